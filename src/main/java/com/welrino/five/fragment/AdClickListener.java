/*
 * Click handler that builds a view intent from one ad's link and starts it through the list
 * fragment it was given.
 */
package com.welrino.five.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrino.five.data.network.model.Ad;

class AdClickListener implements View.OnClickListener {
    final NativeAdListFragment fragment;
    final Ad ad;
    AdClickListener(NativeAdListFragment fragment, Ad ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    public void onClick (View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink()));
        fragment.startActivity(intent);
    }
}
