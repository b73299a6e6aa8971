/*
 * Writes debug logs, turning a null message into the text null.
 */
package app.shared.logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
