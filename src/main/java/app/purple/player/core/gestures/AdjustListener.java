/*
 * The gesture code reads a setting's range and value through the get methods. It applies new
 * values, already clamped to that range by PlayerGestureHelper, through the change methods.
 */
package app.purple.player.core.gestures;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and sets what the player's vertical swipes adjust.
 */
public interface AdjustListener {
    void changeBrightnessImpl(float value);

    void changeSystemVolumeImpl(float value);

    @NotNull
    AdjustInfo getBrightnessInfo();

    @NotNull
    AdjustInfo getVolumeInfo();
}
