/*
 * Keeps process-wide state for the app. onCreate stores this object in a static and builds the
 * PrefManager, and the static accessors reach both through that instance, so they fail on a null
 * instance until onCreate has run. Screens also hand data forward through two plain fields, the
 * series episode JSON and the catch-up show list. Both stay as last set until they are
 * overwritten, and every reader sees the same object.
 */
package com.ixsalin.iptv.android;

import android.app.Application;
import android.content.Context;

import com.ixsalin.iptv.android.models.CatchupShowModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.PrefManager;

import java.util.ArrayList;

/**
 * The application: holds the settings and what screens hand on to each other while the app runs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private PrefManager prefManager;
    private String seriesEpisodesJson;
    private ArrayList<CatchupShowModel> catchupShows;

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
        // Each call goes back to the PrefManager; this class keeps no copy of the config.
        return instance.prefManager.getRemoteConfig();
    }

    /** The same stored model as getAppConfig(). */
    public static RemoteConfigModel getRemoteConfig() {
        return getAppConfig();
    }

    /** The episodes of the series being played, as JSON, handed from one player screen to the next. */
    public String getSeriesEpisodesJson() {
        return seriesEpisodesJson;
    }

    public void setSeriesEpisodesJson(String seriesEpisodesJson) {
        this.seriesEpisodesJson = seriesEpisodesJson;
    }

    /** The catch-up shows of the channel being played, in order, set by the catch-up list. */
    public ArrayList<CatchupShowModel> getCatchupShows() {
        return catchupShows;
    }

    public void setCatchupShows(ArrayList<CatchupShowModel> catchupShows) {
        this.catchupShows = catchupShows;
    }
}
