/*
 * Runs short 150 ms scale animations on one axis of a view. Calling scaleX and scaleY with the
 * same value grows or shrinks a focused view evenly, and a later call on an axis takes over from a
 * running one.
 */
package app.dialogs;

import android.view.View;

/**
 * Animates a focused view's scale, as CustomDialogs.setFocusScaleListener asks.
 */
public class FocusAnimator {
    private static final long DURATION_MS = 150L;

    public static void scaleX(View view, float scale) {
        view.animate().scaleX(scale).setDuration(DURATION_MS).start();
    }

    public static void scaleY(View view, float scale) {
        view.animate().scaleY(scale).setDuration(DURATION_MS).start();
    }
}
