/*
 * Offers one static helper, callable without an instance of this screen, that reads the recording
 * path from preferences through the application.
 */
package com.ixsalin.iptv.android.activities;

import android.app.Activity;

import com.ixsalin.iptv.android.MyApplication;

/**
 * The recording settings screen; its own content is not part of this project.
 */
public class RecordingSettingsActivity extends Activity {

    /** True when recordings go to a USB (OTG) drive, kept as a tree uri rather than a path. */
    public static boolean isOtgPathSelected() {
        return !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/");
    }
}
