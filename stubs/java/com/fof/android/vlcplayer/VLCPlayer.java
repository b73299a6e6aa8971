// Stand-in for the VLC player engine's view (com.fof.android.vlcplayer), which is not served: a
// plain view that inflates from a layout and plays nothing.
package com.fof.android.vlcplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCPlayer extends FrameLayout {

    public VLCPlayer(Context context) {
        this(context, null);
    }

    public VLCPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
