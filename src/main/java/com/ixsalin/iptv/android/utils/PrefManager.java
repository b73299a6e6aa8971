/*
 * Reads and writes the app's settings in one private SharedPreferences file. Setters use apply,
 * which updates the in-memory values at once and writes to disk in the background. Most getters
 * read the file on each call with a fallback default, but the series player is copied into a field
 * when the object is built and refreshed only by loadSettings. The remote configuration is stored
 * as one JSON string and parsed with Gson on every read.
 */
package com.ixsalin.iptv.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PrefManager {
    /**
     * Renaming this would leave every existing setting behind in the old file.
     */
    public static final String PREFS_NAME = "ixsalin_prefs";
    /**
     * Key names are the stored format; changing one orphans the value saved under the old name.
     */
    private static final String KEY_REMOTE_CONFIG = "remote_config";
    private static final String KEY_PARENTAL_PASSWORD = "parental_password";
    private static final String KEY_CURRENT_PROVIDER = "current_provider";
    private static final String KEY_RECORDING_PATH = "recording_path";
    private static final String KEY_EXTERNAL_STORAGE_URI = "external_storage_uri";
    private static final String KEY_AUTO_BOOT = "auto_boot";
    private static final String KEY_TV_LAYOUT = "tv_layout";
    private static final String KEY_DEVICE_TYPE_SOURCE = "device_type_source";
    private static final String KEY_APP_EXITED = "app_exited";
    private static final String KEY_REMEMBER_PLAYBACK_CHOICE = "remember_playback_choice";
    private static final String KEY_PLAYBACK_CHOICE = "playback_choice";
    private static final String KEY_SERIES_PLAYER = "series_player";
    /**
     * Fallback for every sort key; the sort dialog shows it as its default row.
     */
    private static final int DEFAULT_SORT = 1;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Cached copy; a later change to series_player is seen only after loadSettings runs again.
     */
    private String seriesPlayer;

    public PrefManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Fills the cache before any getter can be called.
        loadSettings();
    }

    /** Reads again the settings the player caches. */
    public void loadSettings() {
        // PLAYER_EXO is used until a player has been stored.
        seriesPlayer = prefs.getString(KEY_SERIES_PLAYER, app.purple.player.core.utils.RequestCodes.PLAYER_EXO);
    }

    /** The stored remote configuration, or null when none is stored. */
    public RemoteConfigModel getRemoteConfig() {
        String json = prefs.getString(KEY_REMOTE_CONFIG, null);
        // A new Gson per read; JSON missing a field leaves it null or false, e.g.
        // {"version_force_update":false} yields a null version_message.
        return json == null ? null : new Gson().fromJson(json, RemoteConfigModel.class);
    }

    public String getParentalPassword() {
        return prefs.getString(KEY_PARENTAL_PASSWORD, null);
    }

    public String getCurrentProvider() {
        return prefs.getString(KEY_CURRENT_PROVIDER, null);
    }

    public void setCurrentProvider(String provider) {
        // Storing null removes the key, which is how the exit dialog's change-provider button
        // leaves no provider selected.
        prefs.edit().putString(KEY_CURRENT_PROVIDER, provider).apply();
    }

    /** Where recordings go: a folder path, or a tree uri for a USB (OTG) drive. */
    public String getRecordingPath() {
        // Without a stored path, falls back to a Recordings folder under the app's external files
        // directory.
        return prefs.getString(KEY_RECORDING_PATH, context.getExternalFilesDir(null) + "/Recordings");
    }

    public void setRecordingPath(String path) {
        prefs.edit().putString(KEY_RECORDING_PATH, path).apply();
    }

    public String getExternalStorageUri() {
        return prefs.getString(KEY_EXTERNAL_STORAGE_URI, null);
    }

    public void setAutoBootEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_AUTO_BOOT, enabled).apply();
    }

    public void setTvLayout(boolean tvLayout) {
        prefs.edit().putBoolean(KEY_TV_LAYOUT, tvLayout).apply();
    }

    public void setDeviceTypeSource(String source) {
        prefs.edit().putString(KEY_DEVICE_TYPE_SOURCE, source).apply();
    }

    public void setAppExited(boolean exited) {
        prefs.edit().putBoolean(KEY_APP_EXITED, exited).apply();
    }

    public void setRememberPlaybackChoice(boolean remember) {
        prefs.edit().putBoolean(KEY_REMEMBER_PLAYBACK_CHOICE, remember).apply();
    }

    public boolean isResumeChoiceRemembered() {
        // false until the resume dialog saves a remembered choice.
        return prefs.getBoolean(KEY_REMEMBER_PLAYBACK_CHOICE, false);
    }

    /** "resume" or "startover". */
    public void setPlaybackChoice(String choice) {
        prefs.edit().putString(KEY_PLAYBACK_CHOICE, choice).apply();
    }

    public String getResumeOption() {
        // Gives "resume" when no choice has been saved.
        return prefs.getString(KEY_PLAYBACK_CHOICE, "resume");
    }

    public String getSeriesPlayer() {
        return seriesPlayer;
    }

    public int getMovieSortType() {
        // Sort keys are inline literals; each screen keeps its item sort and its category sort
        // under separate keys.
        return prefs.getInt("sort_movie", DEFAULT_SORT);
    }

    public int getSeriesSortType() {
        return prefs.getInt("sort_series", DEFAULT_SORT);
    }

    public int getLiveSortType() {
        return prefs.getInt("sort_live", DEFAULT_SORT);
    }

    public int getChannel247SortType() {
        return prefs.getInt("sort_247", DEFAULT_SORT);
    }

    public int getMovieCategorySortType() {
        return prefs.getInt("sort_category_movie", DEFAULT_SORT);
    }

    public int getSeriesCategorySortType() {
        return prefs.getInt("sort_category_series", DEFAULT_SORT);
    }

    public int getLiveCategorySortType() {
        return prefs.getInt("sort_category_live", DEFAULT_SORT);
    }

    public int getChannel247CategorySortType() {
        return prefs.getInt("sort_category_247", DEFAULT_SORT);
    }
}
