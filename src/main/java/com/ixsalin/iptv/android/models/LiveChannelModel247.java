package com.ixsalin.iptv.android.models;

/**
 * A 24/7 channel of a provider's list: the same fields as a live channel. Read from JSON with Gson.
 */
public class LiveChannelModel247 extends LiveChannelModel {
}
