/*
 * Adds tap and seek callbacks to AdjustListener's brightness and volume methods, so one object
 * receives every gesture the player view reports.
 */
package app.purple.player.core.gestures;

/**
 * What PlayerGestureHelper reports from the gestures on the player's view.
 */
public interface GestureListener extends AdjustListener {
    void onAfterDropSeek();

    void onBeforeDropSeek();

    void onDoubleTap();

    void onDroppingSeek(long position);

    void onSingleTap();
}
