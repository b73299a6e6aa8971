package j.n.e;

import android.os.Build;

/**
 * Storage rules of the recording dialogs.
 */
public class k_2 {

    /** True when the recording folder cannot be chosen by path: from Android 11 (API 30) on. */
    public static boolean q() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
