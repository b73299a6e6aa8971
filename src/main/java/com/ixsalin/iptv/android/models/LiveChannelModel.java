/*
 * One channel as Gson reads it, a name and a connection_id; LiveChannelModel247 extends it without
 * adding fields.
 */
package com.ixsalin.iptv.android.models;

/**
 * A live channel of a provider's list. Read from JSON with Gson.
 */
public class LiveChannelModel {
    private long connection_id;
    private String name;

    public long getConnection_id() {
        return connection_id;
    }

    public String getName() {
        return name;
    }
}
