/*
 * Holds typed references to the views of the activity_live_tv layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required view by id in a fixed order and builds the instance only when all of them are
 * present. Otherwise it throws, naming the first missing id. Every field is final and set once, so
 * an instance reflects the hierarchy as it was at bind time.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;

import apkukrebrands.ixsalin.R;

import com.fof.android.vlcplayer.VLCPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.purple.player.media.PurpleVideoView;

public final class ActivityLiveTvBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; the same object is also exposed publicly as
     * container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * adPlayerView and exoPlayer share the PlayerView type but are distinct views found under
     * different ids, so swapping their ids would compile and still bind.
     */
    @NonNull
    public final PlayerView adPlayerView;

    @NonNull
    public final View dummyView;

    @NonNull
    public final View dummyViewNew;

    @NonNull
    public final PlayerView exoPlayer;

    @NonNull
    public final FrameLayout flPlayInstruction;

    @NonNull
    public final BrowseFrameLayout fragmentContainer;

    @NonNull
    public final TextView liveActivityNoData;

    @NonNull
    public final ImageView mAspect;

    /**
     * Not looked up by id: bind casts the root itself to ConstraintLayout, so container and
     * getRoot return one object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar1;

    /**
     * bind requires every one of these views to be present at once, including both PlayerView
     * instances, purpleVideoView and vlcPlayer.
     */
    @NonNull
    public final PurpleVideoView purpleVideoView;

    @NonNull
    public final TextView textAspect;

    @NonNull
    public final TextView txtOkInstruction;

    @NonNull
    public final VLCPlayer vlcPlayer;

    /**
     * Only bind calls this private constructor, and only after every lookup succeeded, which keeps
     * the NonNull contract on each field.
     */
    private ActivityLiveTvBinding(@NonNull ConstraintLayout rootView,
            @NonNull PlayerView adPlayerView, @NonNull View dummyView,
            @NonNull View dummyViewNew, @NonNull PlayerView exoPlayer,
            @NonNull FrameLayout flPlayInstruction, @NonNull BrowseFrameLayout fragmentContainer,
            @NonNull TextView liveActivityNoData, @NonNull ImageView mAspect,
            @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar1,
            @NonNull PurpleVideoView purpleVideoView, @NonNull TextView textAspect,
            @NonNull TextView txtOkInstruction, @NonNull VLCPlayer vlcPlayer) {
        this.rootView = rootView;
        this.adPlayerView = adPlayerView;
        this.dummyView = dummyView;
        this.dummyViewNew = dummyViewNew;
        this.exoPlayer = exoPlayer;
        this.flPlayInstruction = flPlayInstruction;
        this.fragmentContainer = fragmentContainer;
        this.liveActivityNoData = liveActivityNoData;
        this.mAspect = mAspect;
        this.container = container;
        this.progressBar1 = progressBar1;
        this.purpleVideoView = purpleVideoView;
        this.textAspect = textAspect;
        this.txtOkInstruction = txtOkInstruction;
        this.vlcPlayer = vlcPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root view gets no layout params from a container and is
     * left detached.
     */
    @NonNull
    public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving attachment to the next step; with attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants; rootView must be a ConstraintLayout, otherwise the
     * casts below throw ClassCastException.
     */
    @NonNull
    public static ActivityLiveTvBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress, so after a break it names exactly the view
        // that was absent.
        int id;
        // Each failed check breaks out of this labeled block and falls through to the throw below;
        // the return inside is reached only when all 13 lookups succeed. Example: if dummy_viewNew
        // is absent, the checks for adPlayerView and dummy_view pass, id is left at
        // R.id.dummy_viewNew and the remaining lookups are skipped.
        missingId: {
            id = R.id.adPlayerView;
            PlayerView adPlayerView = rootView.findViewById(R.id.adPlayerView);
            if (adPlayerView == null) {
                break missingId;
            }

            id = R.id.dummy_view;
            View dummyView = rootView.findViewById(R.id.dummy_view);
            if (dummyView == null) {
                break missingId;
            }

            id = R.id.dummy_viewNew;
            View dummyViewNew = rootView.findViewById(R.id.dummy_viewNew);
            if (dummyViewNew == null) {
                break missingId;
            }

            id = R.id.exo_player;
            PlayerView exoPlayer = rootView.findViewById(R.id.exo_player);
            if (exoPlayer == null) {
                break missingId;
            }

            id = R.id.flPlayInstruction;
            FrameLayout flPlayInstruction = rootView.findViewById(R.id.flPlayInstruction);
            if (flPlayInstruction == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            BrowseFrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.live_activity_no_data;
            TextView liveActivityNoData = rootView.findViewById(R.id.live_activity_no_data);
            if (liveActivityNoData == null) {
                break missingId;
            }

            id = R.id.mAspect;
            ImageView mAspect = rootView.findViewById(R.id.mAspect);
            if (mAspect == null) {
                break missingId;
            }

            // The root is used as is, so it needs no null check and no id of its own.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.progressBar1;
            ProgressBar progressBar1 = rootView.findViewById(R.id.progressBar1);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.purpleVideoView;
            PurpleVideoView purpleVideoView = rootView.findViewById(R.id.purpleVideoView);
            if (purpleVideoView == null) {
                break missingId;
            }

            id = R.id.text_aspect;
            TextView textAspect = rootView.findViewById(R.id.text_aspect);
            if (textAspect == null) {
                break missingId;
            }

            id = R.id.txtOkInstruction;
            TextView txtOkInstruction = rootView.findViewById(R.id.txtOkInstruction);
            if (txtOkInstruction == null) {
                break missingId;
            }

            id = R.id.vlc_player;
            VLCPlayer vlcPlayer = rootView.findViewById(R.id.vlc_player);
            if (vlcPlayer == null) {
                break missingId;
            }

            return new ActivityLiveTvBinding((ConstraintLayout) rootView, adPlayerView, dummyView,
                    dummyViewNew, exoPlayer, flPlayInstruction, fragmentContainer,
                    liveActivityNoData, mAspect, container, progressBar1, purpleVideoView,
                    textAspect, txtOkInstruction, vlcPlayer);
        }
        // Resolves the numeric id to its resource name, of the form package:id/vlc_player, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
