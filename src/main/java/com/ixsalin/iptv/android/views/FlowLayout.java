/*
 * A FrameLayout that only names the six layout codes 1 to 6; the multi-layout dialog reports the
 * tapped tile as one of them, e.g. tile type_4 gives LAYOUT_TYPE_4.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The multi-screen container; the six screen layouts it can take are named here.
 */
public class FlowLayout extends FrameLayout {
    public static final int LAYOUT_TYPE_1 = 1;
    public static final int LAYOUT_TYPE_2 = 2;
    public static final int LAYOUT_TYPE_3 = 3;
    public static final int LAYOUT_TYPE_4 = 4;
    public static final int LAYOUT_TYPE_5 = 5;
    public static final int LAYOUT_TYPE_6 = 6;

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
