/*
 * Holds a channel's catch-up screen, and builds the timeshift address of a past show from the
 * connection and the show.
 */
package com.ixsalin.iptv.android.fragments;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.models.CatchupShowModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * The catch-up list of a channel; only the address of a show is part of this project.
 */
public class CatchupShowsFragment extends Fragment {

    /** domain/timeshift/user/pass/minutes/start/stream_id.ts, the provider's address of a past show. */
    public static String buildCatchupUrl(ConnectionInfoModel connection, CatchupShowModel show, String start,
            long durationMinutes) {
        // For user u, password p, 60 minutes, start S and stream id 7, this gives
        // domain/timeshift/u/p/60/S/7.ts, with start inserted as given.
        return connection.getDomain_url() + "/timeshift/" + connection.getUsername() + "/" + connection.getPassword()
                + "/" + durationMinutes + "/" + start + "/" + show.getStream_id() + ".ts";
    }
}
