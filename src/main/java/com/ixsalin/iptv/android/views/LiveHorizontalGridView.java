/*
 * A leanback grid fixed to a single row, so D-pad left and right walk the cards in order.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The dashboard's row of app cards: a leanback HorizontalGridView that moves focus along one row.
 */
public class LiveHorizontalGridView extends HorizontalGridView {

    public LiveHorizontalGridView(Context context) {
        // Delegates so instances built in code and inflated ones both get one row.
        this(context, null);
    }

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumRows(1);
    }
}
