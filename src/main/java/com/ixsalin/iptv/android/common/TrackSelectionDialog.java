/*
 * Shows ExoPlayer's TrackSelectionDialogBuilder inside a DialogFragment, so the player's subtitle
 * choice is shown and dismissed through the fragment manager. Callers check hasSelectableTracks
 * first, then build the fragment with createForTrackSelector, which stores the selector and
 * listener that onCreateDialog and onDismiss later read. Both paths find the renderer by scanning
 * the selector's current mapped track info.
 */
package com.ixsalin.iptv.android.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

/**
 * Lets the user choose the subtitle track of the playing media (ExoPlayer-ui's
 * TrackSelectionDialogBuilder, in a DialogFragment).
 */
public class TrackSelectionDialog extends DialogFragment {
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /** True when the playing media has a text track to choose. */
    public static boolean hasSelectableTracks(DefaultTrackSelector trackSelector) {
        // A result of -1 means the scan found no usable text renderer.
        return textRendererIndex(trackSelector) != -1;
    }

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
            DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * Returns the first renderer whose type is text and that has at least one track group. It
     * returns -1 when the mapped info is null or no renderer matches.
     */
    private static int textRendererIndex(DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info != null) {
            for (int i = 0; i < info.getRendererCount(); i++) {
                if (info.getRendererType(i) == C.TRACK_TYPE_TEXT && info.getTrackGroups(i).length > 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The renderer index is looked up again here, so it reflects the tracks at the moment the
        // dialog is built.
        return new TrackSelectionDialogBuilder(requireContext(), getString(apkukrebrands.ixsalin.R.string.str_subtitles),
                trackSelector, textRendererIndex(trackSelector)).build();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first, then the caller's listener, which may be null.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
