/*
 * A TextView set up as a dashboard tile: centred, focusable for D-pad navigation and clickable.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A dashboard tile: centred text that takes focus and clicks from the remote and from touch.
 */
public class SevenDashboardTextView extends AppCompatTextView {

    public SevenDashboardTextView(Context context) {
        this(context, null);
    }

    public SevenDashboardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Focusable lets the remote's D-pad land on it; clickable lets the centre key or a tap
        // fire its click listener.
        setFocusable(true);
        setClickable(true);
    }
}
