/*
 * Installs a GestureDetector as the view's touch listener and turns what it detects into
 * GestureListener calls. Each gesture starts with onDown, which clears the swiping flag. The first
 * vertical scroll takes a snapshot of brightness or volume, chosen by where the finger went down.
 * Every later scroll sets that snapshot plus the total distance moved. This class does not call
 * the seek callbacks.
 */
package app.purple.player.core.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on the player's view into GestureListener calls: a single or double tap, and a
 * vertical swipe that sets the brightness on the left half and the volume on the right half. A
 * swipe over the view's whole height covers the setting's whole range.
 */
public class PlayerGestureHelper {
    private final GestureListener listener;
    private final View view;
    /**
     * True from the first vertical scroll of a gesture until the next onDown.
     */
    private boolean swiping;
    /** The adjusted setting as it stood when the swipe began. */
    private AdjustInfo swipeStart;

    public PlayerGestureHelper(GestureListener listener, View view) {
        this.listener = listener;
        this.view = view;
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                swiping = false;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PlayerGestureHelper.this.listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                PlayerGestureHelper.this.listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent e, float distanceX, float distanceY) {
                // Mostly horizontal moves are ignored, as is a scroll with no down event. Ties
                // count as horizontal: distanceX 10 and distanceY 10 is ignored.
                if (start == null || Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                // The side is fixed by where the finger went down, so crossing the middle during a
                // swipe does not switch settings.
                boolean brightness = start.getX() < PlayerGestureHelper.this.view.getWidth() / 2f;
                // Only the first scroll of a gesture takes the snapshot; later ones reuse it.
                if (!swiping) {
                    swipeStart = brightness ? PlayerGestureHelper.this.listener.getBrightnessInfo()
                            : PlayerGestureHelper.this.listener.getVolumeInfo();
                }
                swiping = true;
                // Screen y grows downward, so the start minus the current y is positive for an
                // upward swipe.
                adjust(brightness, start.getY() - e.getY());
                return true;
            }
        });
        // Returns true only while a swipe is in progress, so taps and other touches also reach the
        // view's own touch handling.
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event) && swiping);
    }

    /**
     * Sets the value the swipe started from plus the whole distance swiped so far, so that small
     * moves add up. swiped is positive for a swipe up, which raises the setting.
     */
    private void adjust(boolean brightness, float swiped) {
        AdjustInfo info = swipeStart;
        // At least 1 pixel, so a view that is not yet laid out cannot cause a division by zero.
        float height = Math.max(1, view.getHeight());
        // Example: volume 0 to 15 at 5, a view 1000 px high and the finger 400 px up give 5 + 0.4
        // × 15 = 11.
        float value = info.getCurrent() + swiped / height * (info.getMax() - info.getMin());
        // Clamped, so a swipe longer than the range stops at min or max.
        value = Math.max(info.getMin(), Math.min(info.getMax(), value));
        if (brightness) {
            listener.changeBrightnessImpl(value);
        } else {
            listener.changeSystemVolumeImpl(value);
        }
    }
}
