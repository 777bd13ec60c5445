/*
 * ViewPager subclass with no behaviour of its own; the constructor taking AttributeSet is the one
 * that layout inflation calls.
 */
package com.welrino.five.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pagers (today, favorite, highlight), used as a layout tag.
 */
public class FiveViewPager extends ViewPager {

    public FiveViewPager(Context context) {
        super(context);
    }

    public FiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
