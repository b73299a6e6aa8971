/*
 * An immutable snapshot of a setting's bounds and value. PlayerGestureHelper takes one when a
 * swipe starts and maps the swipe distance onto the span from min to max.
 */
package app.purple.player.core.gestures;

/**
 * The range of a setting that a swipe adjusts (brightness or volume) and its current value.
 */
public class AdjustInfo {
    private final float min;
    private final float max;
    private final float current;

    public AdjustInfo(float min, float max, float current) {
        this.min = min;
        this.max = max;
        this.current = current;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getCurrent() {
        return current;
    }
}
