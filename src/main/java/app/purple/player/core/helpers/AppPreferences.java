/*
 * Stores one play counter in its own player_prefs file. A missing value reads as 0, and
 * setPlayCount writes it asynchronously with apply.
 */
package app.purple.player.core.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's own counters.
 */
public class AppPreferences {
    private static final String KEY_PLAY_COUNT = "play_count";
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("player_prefs", Context.MODE_PRIVATE);
    }

    /** How many new position labels the player has shown. */
    public int getPlayCount() {
        return prefs.getInt(KEY_PLAY_COUNT, 0);
    }

    public void setPlayCount(int count) {
        prefs.edit().putInt(KEY_PLAY_COUNT, count).apply();
    }
}
