package com.ixsalin.iptv.android.models;

/**
 * A 24/7 channel of a provider's list. Read from JSON with Gson.
 */
public class LiveChannelModel247 {
    private long connection_id;
    private String name;

    public long getConnection_id() {
        return connection_id;
    }

    public String getName() {
        return name;
    }
}
