// Stand-in for the IJK-based video view (com.purple.player.media), which is not served: a plain
// view that inflates from a layout and plays nothing.
package com.purple.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PurpleVideoView extends FrameLayout {

    public PurpleVideoView(Context context) {
        this(context, null);
    }

    public PurpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
