package com.ixsalin.iptv.android.activities;

import android.app.Activity;

/**
 * A screen of the app that the dialogs name; its own content is not part of this project.
 */
public class MediaListActivity extends Activity {
}
