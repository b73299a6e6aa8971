/*
 * Describes one scheduled recording, Serializable so it can ride in the alarm's Intent;
 * RecordingAlarmReceiver reads showName and url and derives the recording's length in minutes from
 * endTime minus startTime.
 */
package com.ixsalin.iptv.android.models;

import java.io.Serializable;

/**
 * A recording to start at startTime and end at endTime (milliseconds since the epoch).
 */
public class RecordingScheduleModel implements Serializable {
    /**
     * id and connection_id are plain longs and stay 0 until set.
     */
    private long id;
    private long connection_id;
    /**
     * Passed, with url, to the recording plugin when the alarm fires.
     */
    private String showName;
    private String channelName;
    private long startTime;
    /**
     * The receiver divides endTime minus startTime by 60000 and truncates, so a 90,500 ms span
     * records for 1 minute.
     */
    private long endTime;
    /**
     * The stream address the receiver hands to the recording plugin.
     */
    private String url;
    private String recordpath;
    private String pkgname;
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecordpath() {
        return recordpath;
    }

    public void setRecordpath(String recordpath) {
        this.recordpath = recordpath;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
