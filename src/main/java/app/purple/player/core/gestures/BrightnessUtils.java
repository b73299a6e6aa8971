/*
 * Reads and sets the brightness of the activity's window only, leaving the system setting alone.
 * Companion reports whether the app may write system settings.
 */
package app.purple.player.core.gestures;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The screen brightness of the player's window, from 0 to 1.
 */
public class BrightnessUtils {
    public static final Companion Companion = new Companion();

    public static void setBrightness(float value, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Values outside 0 to 1 are clamped, so a negative value cannot switch the window back to
        // following the system.
        params.screenBrightness = Math.max(0f, Math.min(1f, value));
        activity.getWindow().setAttributes(params);
    }

    /** The window's own brightness, or the system's when the window follows it. */
    public static float getBrightness(Activity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        // A negative value, the window's default, means the window follows the system brightness.
        if (window >= 0f) {
            return window;
        }
        // The system setting runs from 0 to 255 and is scaled to 0–1. When the setting is missing,
        // 128 gives about 0.5.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean canWriteSettings(Context context) {
            return Settings.System.canWrite(context);
        }
    }
}
