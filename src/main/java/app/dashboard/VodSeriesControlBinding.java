/*
 * Wraps the vod_series_control_layout hierarchy, a ConstraintLayout holding buttons, a seek bar,
 * texts and spacer views, in 28 typed final fields. Both inflate methods inflate the layout from
 * the fully qualified app R and then call bind, which is also the entry point for a root inflated
 * elsewhere. bind performs 27 id lookups in declaration order and assigns the root itself to
 * container; the constructor runs only when every lookup succeeds. Ids come from two R classes,
 * the imported one for five views and the fully qualified one for the rest, so the layout must
 * carry ids from both. A missing view ends in a NullPointerException naming that id.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fof.android.vlcplayer.R;

public final class VodSeriesControlBinding implements ViewBinding {
    /**
     * Returned by getRoot and also published as container; both refer to the one root instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * adjustIcon, adjustProgressBar and llAdjustIndicatorWrapper are resolved through the imported
     * R, not the fully qualified app R used for the neighbouring button fields.
     */
    @NonNull
    public final ImageView adjustIcon;

    @NonNull
    public final ProgressBar adjustProgressBar;

    /**
     * The eight ImageView fields from here through btnSwitchToPlayerExo are each found by an id in
     * the app R; bind only references them and never creates them.
     */
    @NonNull
    public final ImageView btnAspectPlayerExtra;

    @NonNull
    public final ImageView btnAudioTrackPlayerExtra;

    @NonNull
    public final ImageView btnBackVlcPlayerExtra;

    @NonNull
    public final ImageView btnFastForwardPlayerExtra;

    @NonNull
    public final ImageView btnPlayPausePlayerExtra;

    @NonNull
    public final ImageView btnRewindPlayerExtra;

    @NonNull
    public final ImageView btnSubtitleTrackPlayerExtra;

    @NonNull
    public final ImageView btnSwitchToPlayerExo;

    /**
     * Four ConstraintLayout fields run from here through clNavigationControl1, each found by id
     * inside the root; container is a fifth field of the same type but is the root itself.
     */
    @NonNull
    public final ConstraintLayout clBottomBtnsPlayerExtra;

    @NonNull
    public final ConstraintLayout clBottomNavigationIcPlayerExtra;

    @NonNull
    public final ConstraintLayout clChannelNamePlayerExtra;

    @NonNull
    public final ConstraintLayout clNavigationControl1;

    @NonNull
    public final LinearLayout linearSeekbarPlayerExtra;

    /**
     * Declared as RelativeLayout, so the view under linear_top_bar_vlc_player_extra must be one;
     * the generic findViewById result is cast on assignment and a mismatch throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout linearTopBarVlcPlayerExtra;

    @NonNull
    public final LinearLayout llAdjustIndicatorWrapper;

    @NonNull
    public final LinearLayout llFullChannelInfoPlayerExtra;

    @NonNull
    public final LinearLayout llNavigationPlayerExtra;

    /**
     * Not found by id; bind casts rootView, so this is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView seekDurationPlayerExtra;

    @NonNull
    public final TextView seekPositionPlayerExtra;

    /**
     * The view at seeker_player_extra must be an AppCompatSeekBar or a subclass of it for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatSeekBar seekerPlayerExtra;

    /**
     * spaceLeft, spaceRight and viewspace are typed only as View, so any widget class satisfies
     * their lookups; the first two use ids from the imported R.
     */
    @NonNull
    public final View spaceLeft;

    @NonNull
    public final View spaceRight;

    @NonNull
    public final TextView textMediaNameVlcPlayerExtra;

    @NonNull
    public final TextView txtAspectRatioVlcPlayerExtra;

    @NonNull
    public final View viewspace;

    /**
     * Private and reached only from bind, which passes the root twice: once as rootView and once
     * as container.
     */
    private VodSeriesControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adjustIcon,
            @NonNull ProgressBar adjustProgressBar, @NonNull ImageView btnAspectPlayerExtra,
            @NonNull ImageView btnAudioTrackPlayerExtra, @NonNull ImageView btnBackVlcPlayerExtra,
            @NonNull ImageView btnFastForwardPlayerExtra, @NonNull ImageView btnPlayPausePlayerExtra,
            @NonNull ImageView btnRewindPlayerExtra, @NonNull ImageView btnSubtitleTrackPlayerExtra,
            @NonNull ImageView btnSwitchToPlayerExo, @NonNull ConstraintLayout clBottomBtnsPlayerExtra,
            @NonNull ConstraintLayout clBottomNavigationIcPlayerExtra,
            @NonNull ConstraintLayout clChannelNamePlayerExtra,
            @NonNull ConstraintLayout clNavigationControl1, @NonNull LinearLayout linearSeekbarPlayerExtra,
            @NonNull RelativeLayout linearTopBarVlcPlayerExtra,
            @NonNull LinearLayout llAdjustIndicatorWrapper,
            @NonNull LinearLayout llFullChannelInfoPlayerExtra,
            @NonNull LinearLayout llNavigationPlayerExtra, @NonNull ConstraintLayout container,
            @NonNull TextView seekDurationPlayerExtra, @NonNull TextView seekPositionPlayerExtra,
            @NonNull AppCompatSeekBar seekerPlayerExtra, @NonNull View spaceLeft,
            @NonNull View spaceRight, @NonNull TextView textMediaNameVlcPlayerExtra,
            @NonNull TextView txtAspectRatioVlcPlayerExtra, @NonNull View viewspace) {
        this.rootView = rootView;
        this.adjustIcon = adjustIcon;
        this.adjustProgressBar = adjustProgressBar;
        this.btnAspectPlayerExtra = btnAspectPlayerExtra;
        this.btnAudioTrackPlayerExtra = btnAudioTrackPlayerExtra;
        this.btnBackVlcPlayerExtra = btnBackVlcPlayerExtra;
        this.btnFastForwardPlayerExtra = btnFastForwardPlayerExtra;
        this.btnPlayPausePlayerExtra = btnPlayPausePlayerExtra;
        this.btnRewindPlayerExtra = btnRewindPlayerExtra;
        this.btnSubtitleTrackPlayerExtra = btnSubtitleTrackPlayerExtra;
        this.btnSwitchToPlayerExo = btnSwitchToPlayerExo;
        this.clBottomBtnsPlayerExtra = clBottomBtnsPlayerExtra;
        this.clBottomNavigationIcPlayerExtra = clBottomNavigationIcPlayerExtra;
        this.clChannelNamePlayerExtra = clChannelNamePlayerExtra;
        this.clNavigationControl1 = clNavigationControl1;
        this.linearSeekbarPlayerExtra = linearSeekbarPlayerExtra;
        this.linearTopBarVlcPlayerExtra = linearTopBarVlcPlayerExtra;
        this.llAdjustIndicatorWrapper = llAdjustIndicatorWrapper;
        this.llFullChannelInfoPlayerExtra = llFullChannelInfoPlayerExtra;
        this.llNavigationPlayerExtra = llNavigationPlayerExtra;
        this.container = container;
        this.seekDurationPlayerExtra = seekDurationPlayerExtra;
        this.seekPositionPlayerExtra = seekPositionPlayerExtra;
        this.seekerPlayerExtra = seekerPlayerExtra;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.textMediaNameVlcPlayerExtra = textMediaNameVlcPlayerExtra;
        this.txtAspectRatioVlcPlayerExtra = txtAspectRatioVlcPlayerExtra;
        this.viewspace = viewspace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and has no layout params
     * from a container.
     */
    @NonNull
    public static VodSeriesControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VodSeriesControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified app R, since the unqualified R in this
        // file is the imported one; attachToRoot is false so that addView below does the attaching
        // while the inflater still derives layout params from parent.
        View root = inflater.inflate(apkukrebrands.ixsalin.R.layout.vod_series_control_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView and its descendants are searched; the root must be a ConstraintLayout for the casts
     * at container and at construction.
     */
    @NonNull
    public static VodSeriesControlBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a check fails it still holds the id of that view.
        int id;
        // Any null lookup breaks out of this block to the throw after it; the return inside runs
        // only after all 27 checks pass. Example: if seeker_player_extra is absent, the 21 earlier
        // lookups succeed, id stays at that id, and spaceLeft and the later views are never
        // searched.
        missingId: {
            id = R.id.adjustIcon;
            ImageView adjustIcon = rootView.findViewById(R.id.adjustIcon);
            if (adjustIcon == null) {
                break missingId;
            }

            id = R.id.adjustProgressBar;
            ProgressBar adjustProgressBar = rootView.findViewById(R.id.adjustProgressBar);
            if (adjustProgressBar == null) {
                break missingId;
            }

            // From here the ids switch to the fully qualified app R; ids from both classes must be
            // present in the same inflated hierarchy for the lookups to succeed.
            id = apkukrebrands.ixsalin.R.id.btn_aspect_player_extra;
            ImageView btnAspectPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_aspect_player_extra);
            if (btnAspectPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_audio_track_player_extra;
            ImageView btnAudioTrackPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_audio_track_player_extra);
            if (btnAudioTrackPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_back_vlc_player_extra;
            ImageView btnBackVlcPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_back_vlc_player_extra);
            if (btnBackVlcPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_fastForward_player_extra;
            ImageView btnFastForwardPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_fastForward_player_extra);
            if (btnFastForwardPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_playPause_player_extra;
            ImageView btnPlayPausePlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_playPause_player_extra);
            if (btnPlayPausePlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_rewind_player_extra;
            ImageView btnRewindPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_rewind_player_extra);
            if (btnRewindPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_subtitle_track_player_extra;
            ImageView btnSubtitleTrackPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_subtitle_track_player_extra);
            if (btnSubtitleTrackPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.btn_switch_to_player_exo;
            ImageView btnSwitchToPlayerExo = rootView.findViewById(apkukrebrands.ixsalin.R.id.btn_switch_to_player_exo);
            if (btnSwitchToPlayerExo == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.cl_bottom_btns_player_extra;
            ConstraintLayout clBottomBtnsPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.cl_bottom_btns_player_extra);
            if (clBottomBtnsPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.cl_bottom_navigation_ic_player_extra;
            ConstraintLayout clBottomNavigationIcPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.cl_bottom_navigation_ic_player_extra);
            if (clBottomNavigationIcPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.cl_channel_name_player_extra;
            ConstraintLayout clChannelNamePlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.cl_channel_name_player_extra);
            if (clChannelNamePlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.cl_navigation_control1;
            ConstraintLayout clNavigationControl1 = rootView.findViewById(apkukrebrands.ixsalin.R.id.cl_navigation_control1);
            if (clNavigationControl1 == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.linear_seekbar_player_extra;
            LinearLayout linearSeekbarPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.linear_seekbar_player_extra);
            if (linearSeekbarPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.linear_top_bar_vlc_player_extra;
            RelativeLayout linearTopBarVlcPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.linear_top_bar_vlc_player_extra);
            if (linearTopBarVlcPlayerExtra == null) {
                break missingId;
            }

            // Back to the imported R for this one view, then to the app R again for the next two
            // lookups.
            id = R.id.llAdjustIndicatorWrapper;
            LinearLayout llAdjustIndicatorWrapper = rootView.findViewById(R.id.llAdjustIndicatorWrapper);
            if (llAdjustIndicatorWrapper == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.ll_full_channel_info_player_extra;
            LinearLayout llFullChannelInfoPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.ll_full_channel_info_player_extra);
            if (llFullChannelInfoPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.ll_navigation_player_extra;
            LinearLayout llNavigationPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.ll_navigation_player_extra);
            if (llNavigationPlayerExtra == null) {
                break missingId;
            }

            // Assigned without lookup or null check because the root is the view being bound; it
            // sits between lookups only to follow field order.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = apkukrebrands.ixsalin.R.id.seek_duration_player_extra;
            TextView seekDurationPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.seek_duration_player_extra);
            if (seekDurationPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.seek_position_player_extra;
            TextView seekPositionPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.seek_position_player_extra);
            if (seekPositionPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.seeker_player_extra;
            AppCompatSeekBar seekerPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.seeker_player_extra);
            if (seekerPlayerExtra == null) {
                break missingId;
            }

            // spaceLeft and spaceRight are the last lookups through the imported R; viewspace
            // below uses the app R.
            id = R.id.space_left;
            View spaceLeft = rootView.findViewById(R.id.space_left);
            if (spaceLeft == null) {
                break missingId;
            }

            id = R.id.space_right;
            View spaceRight = rootView.findViewById(R.id.space_right);
            if (spaceRight == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.text_media_name_vlc_player_extra;
            TextView textMediaNameVlcPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.text_media_name_vlc_player_extra);
            if (textMediaNameVlcPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.txt_aspect_ratio_vlc_player_extra;
            TextView txtAspectRatioVlcPlayerExtra = rootView.findViewById(apkukrebrands.ixsalin.R.id.txt_aspect_ratio_vlc_player_extra);
            if (txtAspectRatioVlcPlayerExtra == null) {
                break missingId;
            }

            id = apkukrebrands.ixsalin.R.id.viewspace;
            View viewspace = rootView.findViewById(apkukrebrands.ixsalin.R.id.viewspace);
            if (viewspace == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; several arguments share
            // ImageView, TextView, LinearLayout or ConstraintLayout types, so a swap among them
            // would still compile but bind the wrong view to a field.
            return new VodSeriesControlBinding((ConstraintLayout) rootView, adjustIcon, adjustProgressBar,
                    btnAspectPlayerExtra, btnAudioTrackPlayerExtra, btnBackVlcPlayerExtra,
                    btnFastForwardPlayerExtra, btnPlayPausePlayerExtra, btnRewindPlayerExtra,
                    btnSubtitleTrackPlayerExtra, btnSwitchToPlayerExo, clBottomBtnsPlayerExtra,
                    clBottomNavigationIcPlayerExtra, clChannelNamePlayerExtra, clNavigationControl1,
                    linearSeekbarPlayerExtra, linearTopBarVlcPlayerExtra, llAdjustIndicatorWrapper,
                    llFullChannelInfoPlayerExtra, llNavigationPlayerExtra, container,
                    seekDurationPlayerExtra, seekPositionPlayerExtra, seekerPlayerExtra, spaceLeft,
                    spaceRight, textMediaNameVlcPlayerExtra, txtAspectRatioVlcPlayerExtra,
                    viewspace);
        }
        // getResourceName turns the failed numeric id into a name of the form package:type/entry,
        // for instance ending in id/viewspace, which the message then appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
