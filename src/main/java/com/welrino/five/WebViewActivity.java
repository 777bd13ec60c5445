/*
 * Single-screen activity: it sets the layout and toolbar, then loads the URL once in onCreate, and
 * nothing loads it again later.
 */
package com.welrino.five;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * Shows the page whose URL comes in the "WEB_VIEW" extra (the privacy policy).
 */
public class WebViewActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        mWebView.loadUrl(getIntent().getStringExtra("WEB_VIEW"));
    }
}
