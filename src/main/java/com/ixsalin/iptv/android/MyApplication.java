package com.ixsalin.iptv.android;

import android.app.Application;
import android.content.Context;

import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.PrefManager;

/**
 * The application: holds the settings and what screens hand on to each other while the app runs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private PrefManager prefManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefManager = new PrefManager(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public PrefManager getPrefManager() {
        return prefManager;
    }

    /** The stored remote configuration, or null when none is stored. */
    public static RemoteConfigModel getAppConfig() {
        return instance.prefManager.getRemoteConfig();
    }
}
