/*
 * Holds one past programme as Gson reads it; every value, the timestamps included, stays a string,
 * so callers parse them before any arithmetic or comparison.
 */
package com.ixsalin.iptv.android.models;

/**
 * A past programme of a channel that can be played again. Read from JSON with Gson.
 */
public class CatchupShowModel {
    private String stream_id;
    private String programTitle;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String start;
    /** Seconds since the epoch. */
    private String start_timestamp;
    private String stop_timestamp;

    public String getStream_id() {
        return stream_id;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getStart() {
        return start;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getStop_timestamp() {
        return stop_timestamp;
    }
}
