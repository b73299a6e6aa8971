/*
 * Read-only holder of one provider login; Serializable so it can travel in Intent extras, as
 * RecordingAlarmReceiver reads it back from its alarm.
 */
package com.ixsalin.iptv.android.models;

import java.io.Serializable;

/**
 * A provider login: the server address and the account on it. Read from JSON with Gson.
 */
public class ConnectionInfoModel implements Serializable {
    private long uid;
    private String domain_url;
    private String username;
    private String password;

    public long getUid() {
        return uid;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
