/*
 * Reports, by API level alone, whether scoped storage rules apply to the recording dialogs.
 */
package app.dialogs;

import android.os.Build;

/**
 * Storage rules of the recording dialogs.
 */
public class StorageRules {

    /** True when the recording folder cannot be chosen by path: from Android 11 on. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
