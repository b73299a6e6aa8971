/*
 * Holds the remote configuration that PrefManager parses from stored JSON with Gson; fields absent
 * from the JSON stay null or false.
 */
package com.ixsalin.iptv.android.models;

/**
 * The app's remote configuration, kept by the preference manager as JSON.
 */
public class RemoteConfigModel {
    private String version_message;
    /**
     * When true, the version dialog hides its remind-me button.
     */
    private boolean version_force_update;
    private String onlineHeaderKey;
    private String onlineHeaderValue;
    /**
     * The value the settings passcode dialog compares typed input with.
     */
    private String app_settings_passcode;

    public String getVersion_message() {
        return version_message;
    }

    public boolean isVersion_force_update() {
        return version_force_update;
    }

    public String getOnlineHeaderKey() {
        return onlineHeaderKey;
    }

    public String getOnlineHeaderValue() {
        return onlineHeaderValue;
    }

    public String getApp_settings_passcode() {
        return app_settings_passcode;
    }
}
