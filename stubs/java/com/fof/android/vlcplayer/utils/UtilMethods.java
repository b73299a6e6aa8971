// Stand-in for the VLC player library's helpers (not served): the time label the player compares.
package com.fof.android.vlcplayer.utils;

import java.util.Locale;

public class UtilMethods {

    /** Milliseconds as "H:MM:SS", or "MM:SS" under an hour. */
    public static String convertMiliToTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60L % 60L, seconds % 60L)
                : String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
