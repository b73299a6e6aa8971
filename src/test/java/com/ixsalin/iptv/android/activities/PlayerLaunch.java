/*
 * Builds the launch intent for VideoPlayerActivity in tests. It carries a PlayerModel holding url,
 * name and engine, the stream id, and optionally a Bundle holding a connection's JSON. The extra
 * keys are produced by StringDecoder.decode when the class loads, and they must equal the keys the
 * activity reads, or it starts without its data. PlayerStart uses intent() together with
 * CONNECTION_JSON.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ixsalin.iptv.android.models.PlayerModel;

import org.robolectric.RuntimeEnvironment;

import secured.strings.runtime.codec.support.internal.StringDecoder;

/** Builds the intent that starts VideoPlayerActivity, under exactly the keys its readIntentExtras reads. */
public class PlayerLaunch {
    /**
     * All five keys are decoded once, at class initialisation, each with the same second argument.
     */
    public static final String KEY_PLAYER_MODEL = StringDecoder.decode("ScKit-e5bb334abf6807ce147ca9efd5ee843f", "ScKit-6fc827d1483766d0");
    public static final String KEY_STREAM_ID = StringDecoder.decode("ScKit-5d2f731b51303f705b49ddb433c87ffa", "ScKit-6fc827d1483766d0");
    public static final String KEY_BUNDLE = StringDecoder.decode("ScKit-acd10469b74d1131f872e9a78413bd3f", "ScKit-6fc827d1483766d0");
    public static final String KEY_CONNECTION = StringDecoder.decode("ScKit-db539ed5324ca22e4aa890066f90e6f1b40939c551f2da5f3e0081796d3d00f0", "ScKit-6fc827d1483766d0");
    public static final String KEY_WHAT_FROM = StringDecoder.decode("ScKit-50d154682fcc1c2804a1ae7d6594eac0", "ScKit-6fc827d1483766d0");
    /**
     * Sample connection with uid 5, a server on localhost port 1, and username and password
     * fields.
     */
    public static final String CONNECTION_JSON =
            "{\"uid\":5,\"domain_url\":\"http://localhost:1\",\"username\":\"user\",\"password\":\"pass\"}";

    /** url, name and engine (vlc, ijk or exo); streamId and a connection when given. */
    public static Intent intent(String url, String name, String engine, String streamId, String connectionJson) {
        PlayerModel model = new PlayerModel();
        model.setMedia_url(url);
        model.setMedia_name(name);
        // The engine name is stored in the model's what field.
        model.setWhat(engine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra(KEY_PLAYER_MODEL, model);
        // The stream id is put in even when it is null.
        intent.putExtra(KEY_STREAM_ID, streamId);
        if (connectionJson != null) {
            Bundle bundle = new Bundle();
            // The connection goes inside a nested Bundle under KEY_BUNDLE, not as a top-level
            // extra. Without connectionJson, no bundle is added at all.
            bundle.putString(KEY_CONNECTION, connectionJson);
            intent.putExtra(KEY_BUNDLE, bundle);
        }
        return intent;
    }
}
