/*
 * Keeps which episode is selected and at which row in static fields shared by every caller, then
 * asks the list's adapter to redraw so the highlight follows.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;

/**
 * The movie and series lists; only the selected episode is part of this project.
 */
public class MovieSeriesListFragment extends Fragment {
    /** The episode the player moved to, and its position, for the list to show selected. */
    public static SeriesInfoModel.Episodes selectedEpisode;
    /**
     * -1 means no row has been selected yet.
     */
    public static int selectedEpisodePosition = -1;

    public static void updateEpisodeSelection(SeriesInfoModel.Episodes episode, ConnectionInfoModel connection,
            RecyclerView.Adapter<?> adapter, Context context, int position) {
        selectedEpisode = episode;
        selectedEpisodePosition = position;
        // A null adapter only skips the redraw; both fields are set regardless.
        if (adapter != null) {
            // Redraws every row, since both the previously selected row and the new one change.
            adapter.notifyDataSetChanged();
        }
    }
}
