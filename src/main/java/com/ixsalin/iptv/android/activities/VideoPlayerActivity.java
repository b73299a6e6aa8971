/*
 * Plays a single media item full screen, and when it ends moves on to the next series episode or
 * catch-up show. onCreate reads the intent and finds the views. When connection info is present it
 * looks up watch history on a background task, and the result chooses the resume position and
 * calls setupPlayback. setupPlayback wires the chosen engine's callbacks into onRunningTime and
 * onTotalTime, which fill the static fields that saveWatchProgress writes to the database on exit,
 * back, engine switch or exit confirmation. For the exo engine a 500 ms tick drives the seek bar,
 * labels and end detection, while VLC and IJK report through their own listeners.
 */
package com.ixsalin.iptv.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fof.android.vlcplayer.VLCPlayer;
import com.fof.android.vlcplayer.utils.UtilMethods;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.purple.player.media.PurpleVideoView;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.common.TrackSelectionDialog;
import com.ixsalin.iptv.android.fragments.CatchupShowsFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.CatchupShowModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.WatchedVodSeriesHistoryTimeModel;

import apkukrebrands.ixsalin.R;

import app.purple.player.core.database.AppDatabase;
import app.purple.player.core.gestures.AdjustInfo;
import app.purple.player.core.gestures.AdjustListener;
import app.purple.player.core.gestures.BrightnessUtils;
import app.purple.player.core.gestures.GestureListener;
import app.purple.player.core.gestures.PlayerGestureHelper;
import app.purple.player.core.helpers.AppPreferences;
import app.purple.player.core.helpers.CommonMethods;
import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import app.purple.player.core.utils.AppUtils;
import app.purple.player.core.utils.LocaleUtils;
import app.purple.player.core.utils.RequestCodes;
import app.purple.player.core.viewmodel.PlayerViewModel;
import app.purple.player.core.viewmodel.ViewModelFactory;
import app.shared.logging.AppLogger;
import app.shared.tasks.BackgroundTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

import secured.strings.runtime.codec.support.internal.StringDecoder;

/**
 * Full-screen player for one media item, using one of three engines selected by playerType: VLC,
 * IJK through ixsaLin, or exo. Advancing to the next episode or show, and switching engine,
 * both start a new instance of this activity and finish the current one. The watch position is
 * held in statics and written to history.
 */
public class VideoPlayerActivity extends AppCompatActivity implements PlayerControlView.VisibilityListener, PlaybackPreparer, View.OnClickListener {

    /**
     * Seek steps in milliseconds for the on-screen buttons: 30000 ms forward, 10000 ms back.
     */
    public static final int FORWARD_SEEK_MS = 30000;
    public static final int REWIND_SEEK_MS = 10000;

    /**
     * These statics outlive the activity. Each new instance, including the one started for the
     * next episode or a player switch, overwrites them. saveWatchProgress copies whatever they
     * hold when its task runs, not the values at the moment it was called.
     */
    public static String mediaName = "";
    public static String streamId = "";
    public static String streamType = "";
    /**
     * totalLength and playedLength hold millisecond counts as decimal strings. Only onTotalTime
     * and onRunningTime write them, and only for positive values. An empty playedLength is what
     * makes saveWatchProgress skip writing, so nothing reaches the database before the first
     * positive position report.
     */
    public static String totalLength = "";
    public static String playedLength = "";
    /**
     * isVod and isSeriesEpisode each get one of two fixed values in setupPlayback, chosen by
     * whether the media URL contains a fixed substring. Only new history rows receive them;
     * updating an existing row leaves its stored flags as they were.
     */
    public static String isVod = "";
    public static String isSeriesEpisode = "";
    /**
     * The media URL of the item most recently set up by any instance, stored in new history rows
     * next to the stream id and the source type.
     */
    public static String playingUrl = "";
    public static String isVlc = "";
    /**
     * Set when the class loads and again in initViews, so each instance records its own start time
     * in milliseconds since the epoch.
     */
    public static String firstWatchedTime = String.valueOf(System.currentTimeMillis());
    /**
     * -1 until setupPlayback sees connection info. If connectionInfo is null there, the value left
     * by an earlier instance is kept.
     */
    public static long connectionId = -1L;

    private final String logTag = StringDecoder.decode("ScKit-65e1b5d93c2defcb4d9ee73abfb5b971aef6dcb53a901a131fcf3b37c71e6792", "ScKit-6c2370244535e48e");
    /**
     * Request code sent with the settings screen that requestOverlayPermission opens.
     * onActivityResult compares the result's code against it and, on a match, runs the history
     * load again. That makes it the second way into setupPlayback after onCreate, so playback can
     * start twice if both paths run.
     */
    private final int permissionRequestCode = 11;

    /**
     * Same object as this, assigned at the start of onCreate. The anonymous listeners, dialogs and
     * relaunch intents below use it as their context and reach connectionInfo through it, so
     * nothing that reads it may run before onCreate has assigned it.
     */
    private VideoPlayerActivity activity;

    /**
     * The IJK engine view. It is found in the layout for every engine type, so onPause, onResume,
     * onStop and onDestroy call pause, resume, stopPlayback and release on it even when another
     * engine is active and this view is hidden.
     */
    public PurpleVideoView ixsaLin;
    private PlayerView exoPlayerView;
    /**
     * adPlayerView and dummyView are looked up only at the end of initViews. setVolumeMuted hides
     * the ad view, and the placeholder found again by id, when playback is unmuted on any engine.
     */
    private PlayerView adPlayerView;

    /**
     * Found for every engine type. setupPlayback's IJK and exo branches still call setVisibility
     * on it, and the lifecycle methods pause, stop or release it, so the layout must always
     * contain this view whatever engine is chosen.
     */
    private VLCPlayer vlcPlayer;
    private View dummyView;
    public ImageView btnBack;
    private View controlsInfoView;
    public ImageView btnRewind;
    public ImageView btnPlayPause;
    public ImageView btnFastForward;
    public ImageView btnAspect;
    public ImageView btnAudioTrack;
    public ImageView btnSubtitle;
    public ImageView btnSwitchPlayer;
    public SeekBar seekBar;
    public TextView txtMediaName;
    public TextView txtPosition;
    public TextView txtDuration;
    public TextView txtAspectRatio;
    public View viewSpace;
    public View bottomNavigation;
    public View extraView;
    public View navigationControls;
    public ProgressBar adjustProgressBar;
    public LinearLayout adjustIndicatorWrapper;
    public ImageView adjustIcon;
    /**
     * The source screen passed in the intent. It picks the auto-advance branch at stream end,
     * decides whether saveWatchProgress writes anything, and is copied into streamType. It is an
     * empty string when the extra is absent, and every relaunch passes it on unchanged.
     */
    private String whatFrom;
    /**
     * Index of the playing episode in episodeList, -1 when no position was passed. Every
     * auto-advance adds one before the bounds check and sends the new value as the position extra,
     * so the next instance continues counting from there.
     */
    private int episodePosition;
    /**
     * Starts empty and is replaced only from the JSON stored on the application, for the series
     * source. While it stays empty the end handling finds no next entry, so the series branch
     * launches nothing and the activity just finishes.
     */
    private List<SeriesInfoModel.Episodes> episodeList = new ArrayList<>();
    /**
     * Filled by the query in loadWatchHistory's background step and read in its post-execute step.
     * The VLC and IJK resume callbacks do not read this field; they use the list handed to
     * setupPlayback.
     */
    public List<WatchedVodSeriesHistoryTimeModel> watchedHistory;
    /**
     * historyRestored is true when a history row was found for this stream; saveWatchProgress then
     * updates that row, by watchHistoryId, instead of inserting. seekApplied limits the resume
     * seek to one per instance.
     */
    private boolean historyRestored = false;
    private boolean seekApplied = false;
    /**
     * Uid of the first loaded history row, -1 until one is found. saveWatchProgress updates by
     * this id only when it is not -1, so a restored flag without an id writes nothing at all.
     */
    private long watchHistoryId = -1L;

    public int overlayRequestCode = 1001;

    /**
     * Created only by initExoPlayer, and set to null by onStop and releaseExoPlayer. onResume
     * treats a null player with the exo type as a sign that playback must be set up again from the
     * start, with no resume seek.
     */
    private SimpleExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    /**
     * Only initExoPlayer creates the selector. For the VLC and IJK types it stays null, and
     * handleSubTitle passes that null to the dialog's track check.
     */
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectionParams;
    public PlayerViewModel viewModel;
    private MediaSource mediaSource;
    public AppPreferences preferences;
    /**
     * Parsed from JSON in the intent bundle. Its presence gates the history load, and with it the
     * first setupPlayback call. Every relaunch serialises it back into the new intent so the next
     * instance has it too.
     */
    private ConnectionInfoModel connectionInfo;

    /**
     * Engine selector, starting as the VLC type. readIntentExtras overwrites it from the model
     * and, on a switch, from the intent. isVlcPlayer, isIjkPlayer and isExoPlayer compare it
     * ignoring case, and initViews, setupPlayback, onClick and onKeyDown all branch on those
     * checks.
     */
    public String playerType = RequestCodes.PLAYER_VLC;
    /**
     * True when this instance was started by an engine switch. loadWatchHistory then resumes from
     * history without showing the prompt. The series auto-advance in the VLC and IJK callbacks
     * passes the value on unchanged to the next episode.
     */
    public boolean isSwitchPlayer = false;
    /**
     * -1 means no show has been chosen yet. Each auto-advance increments it before indexing
     * catchupShows.
     */
    public int catchupIndex = -1;
    /**
     * Copied from the application in loadCatchupShows, and only for one source value. Otherwise it
     * stays null, and the catch-up end handling returns early without launching or finishing.
     * catchupIndex indexes into it.
     */
    public ArrayList<CatchupShowModel> catchupShows;
    /**
     * Created in initViews for the VLC and exo types, attached to the VLC info view or to
     * controlsInfoView respectively. It stays null for the IJK type.
     */
    public PlayerGestureHelper gestureHelper = null;

    /**
     * Both hide handlers run their runnables on the main thread, because they change views. This
     * one names the main looper explicitly. controlsHandler is created while the activity object
     * is constructed on that thread.
     */
    public Handler aspectHandler = new Handler(Looper.getMainLooper());
    public Runnable aspectHideRunnable = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE rather than GONE keeps the label's layout space, so nothing shifts when it
            // disappears.
            txtAspectRatio.setText("");
            txtAspectRatio.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Parcelable model from the intent. setupPlayback does nothing while it is null. The
     * engine-switch relaunches send this same object on, while auto-advance builds a fresh model
     * for the next item with its own name, URL and engine.
     */
    private PlayerModel playerModel;
    public RemoteConfigModel remoteConfig;

    private Handler seekHandler;
    /**
     * The 500 ms exo tick subscription. It is disposed when playback pauses, at stream end, before
     * a relaunch and in onDestroy, and progressUpdate replaces it, so at most one feed updates the
     * controls at a time.
     */
    private Disposable progressDisposable;
    /**
     * Set by startFocusLogging and disposed in onDestroy, so the 3000 ms polling ends with the
     * activity.
     */
    private Disposable focusLogDisposable;
    private boolean adCompleted = false;

    /**
     * Passes brightness and volume straight through to adjustListener, so the gesture helper talks
     * to one object while the device changes are made in one place. Seek drags and double taps are
     * ignored here; only the single tap has behaviour.
     */
    public GestureListener gestureListener = new GestureListener() {
        @Override
        public void changeBrightnessImpl(float value) {
            adjustListener.changeBrightnessImpl(value);
        }

        @Override
        public void changeSystemVolumeImpl(float value) {
            adjustListener.changeSystemVolumeImpl(value);
        }

        @Override
        @NotNull
        public AdjustInfo getBrightnessInfo() {
            return adjustListener.getBrightnessInfo();
        }

        @Override
        @NotNull
        public AdjustInfo getVolumeInfo() {
            return adjustListener.getVolumeInfo();
        }

        @Override
        public void onAfterDropSeek() {
        }

        @Override
        public void onBeforeDropSeek() {
        }

        @Override
        public void onDoubleTap() {
        }

        @Override
        public void onDroppingSeek(long position) {
        }

        @Override
        public void onSingleTap() {
            // Only the VLC type reacts to a single tap. For the exo type a single tap does nothing
            // in this listener.
            if (isVlcPlayer()) {
                View view = vlcPlayer.rl_info_vlc_player
                        .findViewById(com.fof.android.vlcplayer.R.id.llAdjustIndicatorWrapper);
                // ignore taps while the brightness/volume indicator is shown
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    return;
                }
                toggleControlsVisibility();
            }
        }
    };

    /**
     * Turns gesture values into device changes: brightness is applied through BrightnessUtils with
     * the activity, and volume is set on the music stream. The ranges are read fresh on every
     * call, so a volume changed with the hardware keys is seen at the next gesture.
     */
    public AdjustListener adjustListener = new AdjustListener() {
        @Override
        public void changeBrightnessImpl(float value) {
            BrightnessUtils.setBrightness(value, activity);
        }

        @Override
        public void changeSystemVolumeImpl(float value) {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // The float is truncated to an int volume index; for example, 7.8 becomes 7.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) value, AudioManager.FLAG_VIBRATE);
            }
        }

        @Override
        @NotNull
        public AdjustInfo getBrightnessInfo() {
            // Brightness is reported on a 0 to 1 scale.
            return new AdjustInfo(0.0F, 1.0F, BrightnessUtils.getBrightness(activity));
        }

        @Override
        @NotNull
        public AdjustInfo getVolumeInfo() {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int sdk = Build.VERSION.SDK_INT;
            // The minimum stream volume is only queried from API 28; before that the range starts
            // at 0. With no AudioManager, all three values are 0.
            float min = sdk >= Build.VERSION_CODES.P && audioManager != null ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0.0F;
            float max = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0.0F;
            float current = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0.0F;
            return new AdjustInfo(min, max, current);
        }
    };

    private Runnable seekUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null) {
                txtPosition.setText(getFormattedTime(exoPlayer.getCurrentPosition()));
                // Runs 200 ms after a seek so the position label and the stored played length show
                // the new spot without waiting for the next tick. It also restarts the hide
                // countdown.
                onRunningTime(getFormattedTime(exoPlayer.getCurrentPosition()), exoPlayer.getCurrentPosition(), false);
                scheduleControlsHide();
            }
        }
    };

    /**
     * Called from acquireWakeLock during onCreate. Both branches add keep-screen-on.
     * togglePlayPause later clears and restores that flag as playback pauses and resumes, so the
     * screen may sleep only while the exo player is paused.
     */
    private void enableTurnScreenOn() {
        try {
            // From API 27 the activity has its own turn-screen-on call. Older releases need the
            // window flags, including the lock-screen ones. Failures are only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setTurnScreenOn(true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                );
            }
        } catch (Exception e) {
            String msg = StringDecoder.decode("ScKit-e8bcdb08b157561192e29350f96b67c97a84c2811139be0a88aeadd2ede3eade", "ScKit-2f8f30e2b0522a72") + e.getMessage();
            Log.e(StringDecoder.decode("ScKit-4297fbc5ae494c72df2bb3e3e1b6007caadb7afd1d58ef18ed8acc748754eb82", "ScKit-2f8f30e2b0522a72"), msg);
        }
    }

    /**
     * End action of the 10 ms fade-in in toggleControlsVisibility. Focus is requested here, after
     * alpha is back to 1, so the focused button is on screen. Gaining focus also restarts the hide
     * countdown through its focus listener.
     */
    private void showControlsAndFocus() {
        navigationControls.setVisibility(View.VISIBLE);
        btnPlayPause.requestFocus();
    }

    /**
     * Called from the exo listener when the player is ready with playWhenReady set. It fixes the
     * seek bar range, shows the total length, records it in totalLength and restarts the tick
     * feed. A player that never reaches the ready state never gets a tick feed.
     */
    private void updateDurationDisplay() {
        if (exoPlayer != null) {
            // The bar works in milliseconds cast to int, so it covers durations up to
            // Integer.MAX_VALUE ms, about 24.8 days.
            seekBar.setMax((int) exoPlayer.getDuration());
            txtDuration.setText(getFormattedTime(exoPlayer.getDuration()));
            onTotalTime(getFormattedTime(exoPlayer.getDuration()), exoPlayer.getDuration(), false);
            // The progress feed is started only for the exo type. The other engines report time
            // through their own listeners.
            if (isExoPlayer()) {
                progressUpdate();
            }
        }
    }

    /**
     * Starts playerModel on the engine selected by playerType. Nothing happens unless playerModel
     * and its media URL are set. watchHistory is null or empty for a fresh start; otherwise only
     * its first entry supplies the resume position. whatFrom must be non-null here;
     * readIntentExtras sets it to an empty string when the extra is absent.
     */
    private void setupPlayback(List<WatchedVodSeriesHistoryTimeModel> watchHistory) {
        // Each VLC and IJK branch copies this flag into restoreHistory, and their callbacks use
        // that copy because they run later. The exo branch uses the flag at once, right after
        // prepare().
        boolean hasHistory = watchHistory != null && !watchHistory.isEmpty();
        if (playerModel != null) {
            // Settings are reloaded on every setup, including the restart from the VLC end
            // callback. This happens before the remote config and the model's user agent decide
            // the header.
            MyApplication.getInstance().getPrefManager().loadSettings();
            RemoteConfigModel remote = MyApplication.getRemoteConfig();
            Map<String, String> headers = new HashMap<>();
            // At most one header is sent. The model's trimmed user agent takes priority. The
            // remote config header pair is used only when the model has no user agent and the
            // remote value is non-null.
            if (!TextUtils.isEmpty(playerModel.getUser_agent())) {
                headers.put(StringDecoder.decode("ScKit-2ba43ed7682621548e05837667f68f87", "ScKit-b98496306fbd5f2e"),
                        playerModel.getUser_agent().trim());
            } else if (remote != null && remote.getOnlineHeaderValue() != null) {
                headers.put(remote.getOnlineHeaderKey(), remote.getOnlineHeaderValue());
            }
            AppUtils.log(StringDecoder.decode("ScKit-5b4174107b3fecf02497dc75db431cac74e8be451f4ee3d6fb48d0aba8a4afcca24fdf7870ecb6a3ca02eaabae5917dd",
                    "ScKit-b98496306fbd5f2e"), String.valueOf(headers));
            AppUtils.log(StringDecoder.decode("ScKit-5b4174107b3fecf02497dc75db431caca1c08fd60475a03ab1719291d5a9ec36",
                    "ScKit-b98496306fbd5f2e"), String.valueOf(playerModel.getMedia_url()));
            // Everything below needs the URL. With a null URL no engine starts, no statics change,
            // and the screen stays without playback.
            if (playerModel.getMedia_url() != null) {
                String mediaUrl = playerModel.getMedia_url();
                // These statics are written before the engine starts, so a save triggered from any
                // engine callback already carries this item's URL, flags and connection id.
                playingUrl = mediaUrl;
                isVod = mediaUrl.contains(StringDecoder.decode("ScKit-3a5dbc7bf0fda8792b4ca848450faca0", "ScKit-b98496306fbd5f2e"))
                        ? StringDecoder.decode("ScKit-a1c448d7c50abc7d3dac4da979e2fe9f", "ScKit-b98496306fbd5f2e")
                        : StringDecoder.decode("ScKit-2feb4a4bd8ff3719b1f4eb16ba89008c", "ScKit-b98496306fbd5f2e");
                isSeriesEpisode = mediaUrl.contains(StringDecoder.decode("ScKit-cf0caab06f67df314828dccc6cef6dbf", "ScKit-b98496306fbd5f2e"))
                        ? StringDecoder.decode("ScKit-a1c448d7c50abc7d3dac4da979e2fe9f", "ScKit-b98496306fbd5f2e")
                        : StringDecoder.decode("ScKit-2feb4a4bd8ff3719b1f4eb16ba89008c", "ScKit-b98496306fbd5f2e");
                if (connectionInfo != null) {
                    connectionId = connectionInfo.getUid();
                }
                // readIntentExtras set mediaName, then initViews cleared it. It is set again here,
                // so new history rows get this item's name.
                mediaName = playerModel.getMedia_name();
                if (isVlcPlayer()) {
                    vlcPlayer.setVisibility(View.VISIBLE);
                    ixsaLin.setVisibility(View.GONE);
                    vlcPlayer.initPlayer(vlcPlayer, null, false);
                    // Live mode is always off on this path. The catch-up flag is set only when
                    // whatFrom matches one fixed value, compared ignoring case.
                    vlcPlayer.setLiveContent(false);
                    vlcPlayer.setIsCatchup(whatFrom.equalsIgnoreCase(StringDecoder.decode("ScKit-96b56e956e7ea683b7664422d6958e43",
                            "ScKit-b98496306fbd5f2e")));
                    // The exo overlay is hidden because the VLC view has its own controls, toggled
                    // through vlcPlayer.toggleControls.
                    controlsInfoView.setVisibility(View.GONE);
                    final boolean restoreHistory = hasHistory;
                    // This listener is the only way VLC reports back. Position and length reach
                    // the statics through onRunningTime and onTotalTime with fromVlc true. The
                    // end, exit and switch events decide whether to restart, advance, save or
                    // relaunch.
                    vlcPlayer.setSource(Uri.parse(mediaUrl), headers, new VLCPlayer.VlcEventChangeListener() {
                        @Override
                        public void RunningTime(String str, long time) {
                            onRunningTime(str, time, true);
                        }

                        @Override
                        public void TotalTime(String str, long time) {
                            onTotalTime(str, time, true);
                        }

                        @Override
                        public void onEndReached() {
                            // The two positions are compared as formatted labels, so they match
                            // whenever both round to the same second. If they differ, the stream
                            // is treated as having stopped early and setupPlayback runs again with
                            // the same history. seekApplied is already true by then, so the
                            // restart does not repeat the resume seek.
                            if (!UtilMethods.convertMiliToTime(vlcPlayer.getCurrentProgress())
                                    .equalsIgnoreCase(UtilMethods.convertMiliToTime(vlcPlayer.getEndtime()))) {
                                setupPlayback(watchHistory);
                                return;
                            }
                            // episodePosition is advanced before the bounds check. When it runs
                            // past the list, nothing is launched and the code falls through to
                            // finish().
                            if (whatFrom.equalsIgnoreCase("seriesseasons")) {
                                episodePosition = episodePosition + 1;
                                if (episodeList.size() > episodePosition) {
                                    SeriesInfoModel.Episodes curEpisode = episodeList.get(episodePosition);
                                    String url = curEpisode.getSeries_id();
                                    String newID;
                                    // A series id that already contains "http" is used as both the
                                    // URL and the new stream id. Otherwise the URL is built from
                                    // the episode id and container extension, and the episode id
                                    // becomes the stream id.
                                    if (url.contains("http")) {
                                        newID = url;
                                    } else {
                                        newID = curEpisode.getId();
                                        url = CommonMethods.getSeriesStreamUrl(activity, connectionInfo, "series",
                                                curEpisode.getId(), curEpisode.getContainer_extension());
                                    }
                                    MovieSeriesListFragment.updateEpisodeSelection(curEpisode, connectionInfo, null, activity,
                                            episodePosition);
                                    String name = curEpisode.getTitle();
                                    PlayerModel model = new PlayerModel();
                                    model.setMedia_name(name);
                                    model.setMedia_url(url);
                                    model.setUser_agent(null);
                                    // The next episode's engine comes from the saved series player
                                    // preference, not from this instance's type, so a series
                                    // always advances on the preferred engine even after a switch.
                                    model.setWhat(MyApplication.getInstance().getPrefManager().getSeriesPlayer());
                                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                    // The relaunch carries the model, source, stream id, switch
                                    // flags, catch-up index, the connection JSON in a bundle and
                                    // the new position. The episode list itself is not sent as an
                                    // extra.
                                    intent.putExtra("player_model", model);
                                    intent.putExtra("whatfrom", "seriesseasons");
                                    intent.putExtra("Stream_ids", newID);
                                    intent.putExtra("isSwitchPlayer", isSwitchPlayer);
                                    intent.putExtra("isSwitchToVlc", true);
                                    // getSwitchedPlayer gives the next engine in the cycle. It is
                                    // sent on every relaunch, and the new instance applies it only
                                    // when its switch flag is set.
                                    intent.putExtra("switchedPlayer", getSwitchedPlayer());
                                    intent.putExtra("catchUpPosition", catchupIndex);
                                    Gson gson = new Gson();
                                    // Null entries are dropped before the list is serialised. The
                                    // JSON goes through the application instance rather than the
                                    // intent, and readIntentExtras reads it back from there.
                                    List<SeriesInfoModel.Episodes> episodesCopy = new ArrayList<>();
                                    for (int i = 0; i < episodeList.size(); i++) {
                                        if (episodeList.get(i) != null) {
                                            episodesCopy.add(episodeList.get(i));
                                        }
                                    }
                                    String episodesJson = gson.toJson(episodesCopy);
                                    Bundle bundle = new Bundle();
                                    String json = gson.toJson(connectionInfo);
                                    MyApplication.getInstance().setSeriesEpisodesJson(episodesJson);
                                    bundle.putString("connectionInfoModel1", json);
                                    intent.putExtra("bundledata", bundle);
                                    intent.putExtra("position", episodePosition);
                                    VideoPlayerActivity.this.startActivity(intent);
                                    // finish() runs here, and the return skips the finish() at the
                                    // end of the callback, so this instance closes exactly once.
                                    VideoPlayerActivity.this.finish();
                                    return;
                                }
                            } else if (whatFrom.equalsIgnoreCase("catchup")) {
                                // With no show list, nothing is launched and the activity is not
                                // finished either.
                                if (catchupShows == null || catchupShows.isEmpty()) {
                                    return;
                                }
                                catchupIndex++;
                                if (catchupShows.size() > catchupIndex) {
                                    CatchupShowModel showModel = catchupShows.get(catchupIndex);
                                    // Unlike onProgressTick, this callback has no catch around it,
                                    // so a non-numeric start or stop timestamp throws out of it.
                                    long startTimestamp = Long.parseLong(showModel.getStart_timestamp());
                                    long duration = (Long.parseLong(showModel.getStop_timestamp()) - startTimestamp) / 60L;
                                    // The show's start string is converted from one date pattern
                                    // to another before the URL is built. buildCatchupUrl receives
                                    // it together with the computed duration and the connection
                                    // info held by this instance.
                                    String startTime = AppUtils.formatDate(showModel.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd:HH-mm");
                                    String newUrl = CatchupShowsFragment.buildCatchupUrl(activity.connectionInfo, showModel, startTime, duration);
                                    PlayerModel nextModel = new PlayerModel();
                                    nextModel.setMedia_name(showModel.getProgramTitle());
                                    nextModel.setMedia_url(newUrl);
                                    // The next show keeps this instance's engine type, unlike the
                                    // series path, which reads the preferred series player.
                                    nextModel.setWhat(playerModel.getWhat());
                                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                    intent.putExtra("player_model", nextModel);
                                    intent.putExtra("whatfrom", "catchup");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("connectionInfoModel1", new Gson().toJson(activity.connectionInfo));
                                    intent.putExtra("bundledata", bundle);
                                    intent.putExtra("Stream_ids", showModel.getStream_id());
                                    intent.putExtra("catchUpPosition", catchupIndex);
                                    // No finish() in this branch. The shared finish() below closes
                                    // this instance once the next show has started, and also when
                                    // the list has no further show.
                                    activity.startActivity(intent);
                                }
                            }
                            VideoPlayerActivity.this.finish();
                        }

                        @Override
                        public void onExit() {
                            // The engine's exit event saves progress. The save runs in the
                            // background and does not close the activity.
                            saveWatchProgress();
                        }

                        @Override
                        public void onPlaying(Object... objArr) {
                            // seekApplied keeps the resume seek to one per instance, even if
                            // onPlaying is reported more than once. The target is the saved
                            // position minus 2000 ms, so a saved 125000 resumes at 123000 and the
                            // last two seconds play again.
                            if (restoreHistory && watchHistory.get(0).getCurrentlyplayedlength() != null
                                    && !watchHistory.get(0).getCurrentlyplayedlength().equalsIgnoreCase("")
                                    && vlcPlayer.mMediaPlayer != null && !seekApplied) {
                                seekApplied = true;
                                vlcPlayer.mMediaPlayer.setTime(Long.parseLong(watchHistory.get(0).getCurrentlyplayedlength()) - 2000L);
                            }
                        }

                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onStopped() {
                            Log.e("VideoPlayerActivity123_", "OnStopped: called");
                        }

                        // Progress is saved before the relaunch so the new instance, which skips
                        // the resume prompt on a switch, can pick the position up from history.
                        // The new instance takes its engine from getSwitchedPlayer.
                        @Override
                        public void onSwitchPlayer() {
                            saveWatchProgress();
                            if (progressDisposable != null) {
                                progressDisposable.dispose();
                            }
                            if (vlcPlayer != null) {
                                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                intent.putExtra("player_model", playerModel);
                                intent.putExtra("whatfrom", whatFrom);
                                intent.putExtra("isSwitchPlayer", true);
                                intent.putExtra("Stream_ids", VideoPlayerActivity.streamId);
                                intent.putExtra("isSwitchToVlc", false);
                                intent.putExtra("switchedPlayer", getSwitchedPlayer());
                                intent.putExtra("catchUpPosition", catchupIndex);
                                Gson gson = new Gson();
                                Bundle bundle = new Bundle();
                                bundle.putString("connectionInfoModel1", gson.toJson(connectionInfo));
                                intent.putExtra("bundledata", bundle);
                                intent.putExtra("position", episodePosition);
                                VideoPlayerActivity.this.startActivity(intent);
                                VideoPlayerActivity.this.finish();
                            }
                        }

                        @Override
                        public void onVOut() {
                        }
                    });
                    // The title goes into the VLC view's own label; txtMediaName is only set on
                    // the exo path.
                    vlcPlayer.getMediaNameTextView().setText(playerModel.getMedia_name());
                } else if (isIjkPlayer()) {
                    // IJK makes the same layout change as VLC, the other way round: the VLC view
                    // is hidden, this view is shown, and the exo overlay is hidden.
                    vlcPlayer.setVisibility(View.GONE);
                    ixsaLin.setVisibility(View.VISIBLE);
                    controlsInfoView.setVisibility(View.GONE);
                    ixsaLin.getMediaNameTextView().setText(playerModel.getMedia_name());
                    // The IJK path takes a single user agent string: the model's value if it was
                    // put into headers, otherwise a fixed default. A remote config header stored
                    // under a different key is not passed on.
                    String userAgent = headers.containsKey(StringDecoder.decode("ScKit-2ba43ed7682621548e05837667f68f87", "ScKit-b98496306fbd5f2e"))
                            ? headers.get(StringDecoder.decode("ScKit-2ba43ed7682621548e05837667f68f87", "ScKit-b98496306fbd5f2e"))
                            : StringDecoder.decode("ScKit-39db499a1352ec9cfc1f9228da8dc0b406dc61a8d267ac06056c55a1451ad2c1", "ScKit-db963985b64eb27e");
                    // The URL and user agent are set and playback starts at once. The resume seek
                    // waits for onPrepared.
                    ixsaLin.setVideoPath(mediaUrl, userAgent);
                    ixsaLin.start();
                    // The IJK controls get switch, backward, forward and subtitle buttons, and
                    // audio track selection is turned off.
                    ixsaLin.enableSwitchPlayer(true);
                    ixsaLin.enableAudioTracks(false);
                    ixsaLin.enableBackwardButton(true);
                    ixsaLin.enableForwardButton(true);
                    ixsaLin.enableSubTitle(true);
                    final boolean restoreHistory = hasHistory;
                    ixsaLin.setPlayerListener(new PurpleVideoView.PurpleListener() {
                        @Override
                        public void RunningTime(String str, long time) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> RunningTime: called");
                            onRunningTime(str, time, true);
                        }

                        @Override
                        public void TotalTime(String str, long time) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> TotalTime: called");
                            onTotalTime(str, time, true);
                        }

                        @Override
                        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onBufferingUpdate: called");
                        }

                        // Unlike the VLC end callback, a mismatch between position and duration is
                        // only logged here. The next item or finish() follows either way.
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onCompletion: called");
                            String positionLabel = UtilMethods.convertMiliToTime(ixsaLin.getCurrentPosition());
                            String durationLabel = UtilMethods.convertMiliToTime(ixsaLin.getDuration());

                            Log.e("VideoPlayerActivity123_", "OnEndedReached: getCurrentProgress:" + ixsaLin.getCurrentPosition());
                            Log.e("VideoPlayerActivity123_", "OnEndedReached: getCurrentProgress====:" + UtilMethods.convertMiliToTime(ixsaLin.getCurrentPosition()));
                            Log.e("VideoPlayerActivity123_", "OnEndedReached: getEndtime:" + ixsaLin.getDuration());
                            Log.e("VideoPlayerActivity123_", "OnEndedReached: getEndtime:==" + UtilMethods.convertMiliToTime(ixsaLin.getDuration()));
                            if (!positionLabel.equalsIgnoreCase(durationLabel)) {
                                Log.e("VideoPlayerActivity123_", "OnEndedReached: ");
                            }

                            Log.e("VideoPlayerActivity123_", "OnEndedReached: pos before:" + episodePosition);
                            Log.e("VideoPlayerActivity123_", "OnEndedReached: pos after:" + episodePosition);
                            if (whatFrom.equalsIgnoreCase("seriesseasons")) {
                                episodePosition = episodePosition + 1;
                                if (episodeList.size() > episodePosition) {
                                    Log.e("VideoPlayerActivity123_", "OnEndedReached: if");
                                    Log.e("VideoPlayerActivity123_", "OnEndedReached: .............1");
                                    SeriesInfoModel.Episodes episodes = episodeList.get(episodePosition);
                                    String selVodUrl = episodes.getSeries_id();
                                    String newId;
                                    if (selVodUrl.contains("http")) {
                                        newId = selVodUrl;
                                    } else {
                                        newId = episodes.getId();
                                        selVodUrl = CommonMethods.getSeriesStreamUrl(activity, connectionInfo, "series",
                                                episodes.getId(), episodes.getContainer_extension());
                                    }
                                    Log.e("VideoPlayerActivity123_", "OnEndedReached: .............2");
                                    MovieSeriesListFragment.updateEpisodeSelection(episodes, connectionInfo, null, activity, episodePosition);
                                    String title = episodes.getTitle();
                                    PlayerModel nextModel = new PlayerModel();
                                    nextModel.setMedia_name(title);
                                    nextModel.setMedia_url(selVodUrl);
                                    nextModel.setUser_agent(null);
                                    nextModel.setWhat(MyApplication.getInstance().getPrefManager().getSeriesPlayer());
                                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                    intent.putExtra("player_model", nextModel);
                                    intent.putExtra("whatfrom", "seriesseasons");
                                    intent.putExtra("Stream_ids", newId);
                                    intent.putExtra("isSwitchPlayer", isSwitchPlayer);
                                    intent.putExtra("isSwitchToVlc", true);
                                    intent.putExtra("switchedPlayer", getSwitchedPlayer());
                                    intent.putExtra("catchUpPosition", catchupIndex);
                                    Gson gson = new Gson();
                                    List<SeriesInfoModel.Episodes> episodesNew = new ArrayList<>();
                                    for (int p = 0; p < episodeList.size(); p++) {
                                        if (episodeList.get(p) != null) {
                                            episodesNew.add(episodeList.get(p));
                                        }
                                    }
                                    Log.e("VideoPlayerActivity123_", "OnEndedReached: .............3");
                                    String episodesJson = gson.toJson(episodesNew);
                                    Bundle bundle = new Bundle();
                                    String connectionJson = gson.toJson(connectionInfo);
                                    MyApplication.getInstance().setSeriesEpisodesJson(episodesJson);
                                    bundle.putString("connectionInfoModel1", connectionJson);
                                    intent.putExtra("bundledata", bundle);
                                    intent.putExtra("position", episodePosition);
                                    // No finish() here; the code falls through to the single
                                    // finish() after the branches.
                                    VideoPlayerActivity.this.startActivity(intent);
                                } else {
                                    // Past the last episode only logging runs here. The shared
                                    // finish() below then closes the player.
                                    Log.e("VideoPlayerActivity123_", "OnEndedReached: .............5");
                                    Log.e("VideoPlayerActivity123_", "OnEndedReached: else");
                                }
                            } else if (whatFrom.equalsIgnoreCase("catchup")) {
                                // An empty or missing show list returns without finish(), leaving
                                // the ended IJK player open.
                                if (catchupShows == null || catchupShows.isEmpty()) {
                                    return;
                                }
                                catchupIndex++;
                                if (catchupShows.size() > catchupIndex) {
                                    CatchupShowModel model = catchupShows.get(catchupIndex);
                                    long startTimestamp = Long.parseLong(model.getStart_timestamp());
                                    long duration = (Long.parseLong(model.getStop_timestamp()) - startTimestamp) / 60L;
                                    String startTime = AppUtils.formatDate(model.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd:HH-mm");
                                    String newUrl = CatchupShowsFragment.buildCatchupUrl(activity.connectionInfo, model, startTime, duration);
                                    PlayerModel nextModel = new PlayerModel();
                                    nextModel.setMedia_name(model.getProgramTitle());
                                    nextModel.setMedia_url(newUrl);
                                    nextModel.setWhat(playerModel.getWhat());
                                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                    intent.putExtra("player_model", nextModel);
                                    intent.putExtra("whatfrom", "catchup");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("connectionInfoModel1", new Gson().toJson(activity.connectionInfo));
                                    intent.putExtra("bundledata", bundle);
                                    intent.putExtra("Stream_ids", model.getStream_id());
                                    intent.putExtra("catchUpPosition", catchupIndex);
                                    activity.startActivity(intent);
                                }
                            }
                            VideoPlayerActivity.this.finish();
                        }

                        @Override
                        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onError: called");
                            // Both return false, so error and info events are left unhandled by
                            // this listener.
                            return false;
                        }

                        @Override
                        public void onExit() {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onExit: called");
                            saveWatchProgress();
                        }

                        @Override
                        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onInfo: called");
                            return false;
                        }

                        @Override
                        public void onPlaying(Object... objArr) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onPlaying: called");
                        }

                        @Override
                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onPrepared: called");
                            if (restoreHistory && watchHistory.get(0).getCurrentlyplayedlength() != null
                                    && !watchHistory.get(0).getCurrentlyplayedlength().equalsIgnoreCase("")
                                    && !seekApplied) {
                                seekApplied = true;
                                // The same one-time resume as the VLC path, applied in onPrepared.
                                // A saved 125000 ms seeks to 123000 ms.
                                ixsaLin.getMediaPLayer().seekTo(Long.parseLong(watchHistory.get(0).getCurrentlyplayedlength()) - 2000L);
                            }
                        }

                        @Override
                        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onSeekComplete: called");
                        }

                        @Override
                        public void onSwitchPlayer() {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onSwitchPlayer: called");
                            // Same sequence as the VLC switch: save, stop the tick feed, relaunch
                            // with the switch flag and the next engine type, then finish.
                            saveWatchProgress();
                            if (progressDisposable != null) {
                                progressDisposable.dispose();
                            }
                            if (ixsaLin != null) {
                                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                intent.putExtra("player_model", playerModel);
                                intent.putExtra("whatfrom", whatFrom);
                                intent.putExtra("isSwitchPlayer", true);
                                intent.putExtra("Stream_ids", VideoPlayerActivity.streamId);
                                intent.putExtra("isSwitchToVlc", false);
                                intent.putExtra("switchedPlayer", getSwitchedPlayer());
                                intent.putExtra("catchUpPosition", catchupIndex);
                                Gson gson = new Gson();
                                Bundle bundle = new Bundle();
                                bundle.putString("connectionInfoModel1", gson.toJson(connectionInfo));
                                intent.putExtra("bundledata", bundle);
                                intent.putExtra("position", episodePosition);
                                VideoPlayerActivity.this.startActivity(intent);
                                VideoPlayerActivity.this.finish();
                            }
                        }

                        @Override
                        public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onTimedText: called");
                        }

                        @Override
                        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                            Log.e("VideoPlayerActivity123_", "MY IJK-> onVideoSizeChanged: called");
                        }
                    });
                } else {
                    // Exo path: both other engine views are hidden, and the overlay with its own
                    // title label is shown.
                    txtMediaName.setText(playerModel.getMedia_name());
                    vlcPlayer.setVisibility(View.GONE);
                    ixsaLin.setVisibility(View.GONE);
                    exoPlayerView.setVisibility(View.VISIBLE);
                    controlsInfoView.setVisibility(View.VISIBLE);
                    // initViews already creates the exo player for the exo type. This covers setup
                    // running after the player has been released.
                    if (exoPlayer == null) {
                        initExoPlayer();
                    }

                    // playWhenReady is set before any media item exists, so playback starts as
                    // soon as prepare() has loaded enough to play.
                    exoPlayer.setPlayWhenReady(true);
                    btnPlayPause.requestFocus();
                    scheduleControlsHide();
                    // The exo path does not read the headers map built above. The MIME type comes
                    // from the Util calls on the URI.
                    Uri uri = Uri.parse(playerModel.getMedia_url());
                    // inferContentType looks at the URI. The helper returns a MIME type only for
                    // adaptive formats; for other content it returns null and the player detects
                    // the format itself.
                    String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(uri, null));
                    MediaItem.Builder builder = new MediaItem.Builder();
                    builder.setUri(uri)
                            .setMediaMetadata(new MediaMetadata.Builder().setTitle(StringDecoder.decode("ScKit-e317ddb9ccffd45f9c1d5598b37eb59b", "ScKit-db963985b64eb27e")).build())
                            .setMimeType(mimeType);

                    // The true argument resets the position to the start, so the resume seek has
                    // to come after this call.
                    exoPlayer.setMediaItem(builder.build(), true);
                    exoPlayer.prepare();
                    exoPlayerView.hideController();
                    // On the exo path the resume seek is issued right after setup, not from a
                    // callback. The label refresh 200 ms later shows the new position.
                    if (hasHistory && watchHistory.get(0).getCurrentlyplayedlength() != null && !watchHistory.get(0).getCurrentlyplayedlength().equalsIgnoreCase("")) {
                        if (exoPlayer != null && !seekApplied) {
                            seekApplied = true;
                            if (exoPlayer != null) {
                                // For example, a saved 90000 ms resumes at 88000 ms.
                                exoPlayer.seekTo(Long.parseLong(watchHistory.get(0).getCurrentlyplayedlength()) - 2000L);
                                seekHandler.removeCallbacks(seekUpdateRunnable);
                                seekHandler.postDelayed(seekUpdateRunnable, 200L);
                                scheduleControlsHide();
                            }
                        }
                    }
                    // Only drags by the user seek. onProgressTick moves the bar with setProgress,
                    // which reports fromUser as false, so the bar's own updates never turn into a
                    // seek.
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                            if (fromUser && exoPlayer != null) {
                                // progress is already in milliseconds, because setMax took the
                                // duration in ms, so it can go straight to seekTo.
                                exoPlayer.seekTo(progress);
                                seekHandler.removeCallbacks(seekUpdateRunnable);
                                seekHandler.postDelayed(seekUpdateRunnable, 200L);
                                scheduleControlsHide();
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar bar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar bar) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Muting hides and silences the active engine's view. Unmuting shows it, hides the ad view and
     * its placeholder, and marks playerStarted. The VLC and IJK mute steps are posted to the view,
     * so they run after work already queued there. A missing engine view still marks
     * playerStarted.
     */
    private void setVolumeMuted(boolean muted) {
        if (isExoPlayer()) {
            if (exoPlayer != null) {
                exoPlayer.setVolume(muted ? 0.0f : 1.0f);
                exoPlayerView.setVisibility(muted ? View.GONE : View.VISIBLE);
                // playWhenReady follows the mute state, so muting also pauses the exo player and
                // unmuting resumes it.
                exoPlayer.setPlayWhenReady(!muted);
                if (!muted) {
                    playerStarted = true;
                    adPlayerView.setVisibility(View.GONE);
                    findViewById(R.id.dummy_viewNew).setVisibility(View.GONE);
                }
            }
        } else if (isVlcPlayer()) {
            if (vlcPlayer == null) {
                playerStarted = true;
                return;
            }
            if (!muted) {
                playerStarted = true;
                adPlayerView.setVisibility(View.GONE);
                findViewById(R.id.dummy_viewNew).setVisibility(View.GONE);
                vlcPlayer.start();
                vlcPlayer.enableVolume();
                vlcPlayer.setVisibility(View.VISIBLE);
                vlcPlayer.hideShowPlayer(false);
            } else {
                vlcPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        vlcPlayer.hideShowPlayer(true);
                        vlcPlayer.setVisibility(View.GONE);
                        if (vlcPlayer.isPlaying()) {
                            vlcPlayer.pause();
                        }
                        vlcPlayer.setBackgroundColor(Color.BLACK);
                        vlcPlayer.disableVolume();
                    }
                });
            }
        } else if (isIjkPlayer()) {
            if (ixsaLin == null) {
                playerStarted = true;
                return;
            }
            if (!muted) {
                playerStarted = true;
                adPlayerView.setVisibility(View.GONE);
                findViewById(R.id.dummy_viewNew).setVisibility(View.GONE);
                ixsaLin.enableVolume();
                ixsaLin.setVisibility(View.VISIBLE);
            } else {
                ixsaLin.post(new Runnable() {
                    @Override
                    public void run() {
                        ixsaLin.setVisibility(View.GONE);
                        ixsaLin.disableVolume();
                    }
                });
            }
        }
    }

    public void handleSubTitle(View view) {
        // subtitleDialogOpen blocks a second dialog while one is showing and is cleared only in
        // the dismiss callback. trackSelector is only set by initExoPlayer.
        if (!subtitleDialogOpen && TrackSelectionDialog.hasSelectableTracks(trackSelector)) {
            subtitleDialogOpen = true;
            // The dialog works on the exo track selector and is shown through the support fragment
            // manager with no tag. Its dismiss callback is what allows the next press to open
            // another one.
            TrackSelectionDialog.createForTrackSelector(trackSelector, dialogInterface -> onSubtitleDialogDismissed(dialogInterface))
                    .show(getSupportFragmentManager(), null);
        }
    }

    private void onSubtitleDialogDismissed(DialogInterface dialogInterface) {
        subtitleDialogOpen = false;
    }

    private void onSwitchPlayerFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    private void onAspectFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    /**
     * Disposes without clearing the field. Disposing again later, in progressUpdate or onDestroy,
     * has no further effect on a subscription that is already disposed.
     */
    private void disposeProgressSubscription() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    /**
     * Called on every exo state change. Unlike updateDurationDisplay, it leaves the seek bar range
     * and the tick feed alone. It reads the player directly, relying on the listener being
     * attached to a live player.
     */
    private void refreshDurationText() {
        txtDuration.setText(getFormattedTime(exoPlayer.getDuration()));
        onTotalTime(getFormattedTime(exoPlayer.getDuration()), exoPlayer.getDuration(), false);
    }

    private void seekForward() {
        if (exoPlayer != null) {
            // Moves 30000 ms past the current position and keeps focus on the forward button, so
            // repeated presses keep seeking.
            exoPlayer.seekTo((int) exoPlayer.getCurrentPosition() + FORWARD_SEEK_MS);
            btnFastForward.requestFocus();
        }
    }

    private void onAudioFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    private void togglePlayPause() {
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            exoPlayer.setPlayWhenReady(false);
            // The branch that shows the play icon also clears keep-screen-on and stops the
            // progress feed, so a paused screen can sleep and ticks stop. The other branch
            // restores the flag but not the feed; that is restarted through updateDurationDisplay.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            disposeProgressSubscription();
            btnPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            // Without a player, the method returns before the icon or focus changes.
            if (exoPlayer == null) {
                return;
            }
            exoPlayer.setPlayWhenReady(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            btnPlayPause.setImageResource(R.drawable.ic_pause);
        }
        btnPlayPause.requestFocus();
    }

    private void onForwardFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    /**
     * Runs on the main thread for each tick of startFocusLogging's 3000 ms feed. The tick value
     * itself is not used.
     */
    private void logFocusState(Context context, Long tick) throws Exception {
        String tag = StringDecoder.decode("ScKit-ebdb49fa2435c5c7e944cb52139a32596b06104f4ca123632ce4ee5df3cca0b6", "ScKit-2f8f30e2b0522a72");
        // The context is cast to Activity. Any other kind throws inside the try and is only
        // printed.
        if (context != null) {
            try {
                Log.e(StringDecoder.decode("ScKit-4297fbc5ae494c72df2bb3e3e1b6007cdd94d8c1fa4ec892c4a70d3bc8106e36", "ScKit-2f8f30e2b0522a72")
                                + context.getClass().getSimpleName(),
                        StringDecoder.decode("ScKit-ebdb49fa2435c5c7e944cb52139a32594d1f12842c0734f4b5c6b73863f3f536", "ScKit-2f8f30e2b0522a72")
                                + ((Activity) context).getCurrentFocus());
                AppUtils.log(tag, String.valueOf(((Activity) context).getCurrentFocus()));
                AppUtils.log(tag, String.valueOf(((Activity) context).getTaskId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats milliseconds as a clock label, rounded to the nearest second. For example, 61499 ms
     * gives 61 s (1 min 1 s), and 3725000 ms gives 1 h 2 min 5 s. The three-field format is used
     * only when hours are non-zero; otherwise the two-field format is used. Minutes wrap at 60;
     * hours do not.
     */
    public static String getFormattedTime(long timeMs) {
        // an unset time is shown as zero
        long totalSeconds = ((timeMs == C.TIME_UNSET ? 0L : timeMs) + 500L) / 1000L;
        long seconds = totalSeconds % 60L;
        // Example: 4000000 ms plus 500 gives 4000 s, so seconds are 4000 % 60 = 40, minutes 66 %
        // 60 = 6, and hours 1. Rounding turns 59500 ms into 60 s, shown as 1 min 0 s.
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        Formatter formatter;
        if (hours > 0L) {
            formatter = new Formatter(new StringBuilder(), Locale.getDefault())
                    .format(StringDecoder.decode("ScKit-0c80c506c69ef717da19c8fce2171307", "ScKit-2f8f30e2b0522a72"), hours, minutes, seconds);
        } else {
            formatter = new Formatter(new StringBuilder(), Locale.getDefault())
                    .format(StringDecoder.decode("ScKit-e541bdf355389fac94bf53e277234a3b", "ScKit-2f8f30e2b0522a72"), minutes, seconds);
        }
        return formatter.toString();
    }

    /**
     * Per-tick update of the exo controls, plus the auto-advance at the end of the stream. Nothing
     * happens while exoPlayer is missing or getPlayWhenReady() is false.
     */
    private void onProgressTick(Long tick) throws Exception {
        try {
            if (exoPlayer == null || !exoPlayer.getPlayWhenReady()) {
                return;
            }
            // The icon is forced to pause on every tick. This keeps it in step after onResume
            // restarts playback, because onResume does not touch the icon.
            btnPlayPause.setImageResource(R.drawable.ic_pause);
            seekBar.setProgress((int) exoPlayer.getCurrentPosition());
            txtPosition.setText(getFormattedTime(exoPlayer.getCurrentPosition()));
            onRunningTime(getFormattedTime(exoPlayer.getCurrentPosition()), exoPlayer.getCurrentPosition(), false);
            // The end is detected by equal labels, not equal milliseconds. Both values are rounded
            // to whole seconds first, so a position of 5399600 ms and a duration of 5400000 ms
            // both give second 5400 and count as the end.
            String positionLabel = getFormattedTime(exoPlayer.getCurrentPosition());
            String durationLabel = getFormattedTime(exoPlayer.getDuration());
            // act only once the position has reached the end of the stream
            if (durationLabel == null || positionLabel == null
                    || durationLabel.equalsIgnoreCase(StringDecoder.decode("ScKit-2a35e2bf3561c5bf333756e5e8b890e0", "ScKit-83c17979f697b4d3"))
                    || !durationLabel.equalsIgnoreCase(positionLabel)) {
                return;
            }
            // The feed is disposed first so this end handling runs only once. togglePlayPause then
            // takes its pause branch, because the getPlayWhenReady() check at the top of this tick
            // already passed.
            if (progressDisposable != null) {
                progressDisposable.dispose();
            }
            if (exoPlayer == null) {
                return;
            }
            togglePlayPause();
            // As in the VLC and IJK end callbacks, episodePosition is advanced before the bounds
            // check. Past the last entry nothing is launched, but finish() still runs.
            if (whatFrom.equalsIgnoreCase(StringDecoder.decode("ScKit-cd2aab0c69d2426a41618e11e48617c5", "ScKit-83c17979f697b4d3"))) {
                episodePosition++;
                if (episodeList.size() > episodePosition) {
                    SeriesInfoModel.Episodes episodes = episodeList.get(episodePosition);
                    // Same URL rule as the end callbacks. A series id containing the checked
                    // substring serves as both URL and stream id; otherwise the URL is built from
                    // the episode id and container extension.
                    String vodUrl = episodes.getSeries_id();
                    String newId;
                    if (vodUrl.contains(StringDecoder.decode("ScKit-4c3b869a9142d03084d2c602f43ed828", "ScKit-83c17979f697b4d3"))) {
                        newId = vodUrl;
                    } else {
                        newId = episodes.getId();
                        vodUrl = CommonMethods.getSeriesStreamUrl(activity, connectionInfo,
                                StringDecoder.decode("ScKit-999e370a6c784b45c9f3f624a1ec8d84", "ScKit-83c17979f697b4d3"),
                                episodes.getId(), episodes.getContainer_extension());
                    }
                    MovieSeriesListFragment.updateEpisodeSelection(episodes,
                            connectionInfo,
                            null,
                            activity,
                            episodePosition);
                    String name = episodes.getTitle();
                    PlayerModel nextModel = new PlayerModel();
                    nextModel.setMedia_name(name);
                    nextModel.setMedia_url(vodUrl);
                    nextModel.setUser_agent(null);
                    nextModel.setWhat(MyApplication.getInstance().getPrefManager().getSeriesPlayer());
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra(StringDecoder.decode("ScKit-e4941e38403705edeececf29a5ceb337", "ScKit-83c17979f697b4d3"), nextModel);
                    intent.putExtra(StringDecoder.decode("ScKit-7bd789767cc3f443fb9c216e760b935b", "ScKit-83c17979f697b4d3"),
                            StringDecoder.decode("ScKit-cd2aab0c69d2426a41618e11e48617c5", "ScKit-83c17979f697b4d3"));
                    intent.putExtra(StringDecoder.decode("ScKit-cec3adac88d66159ede79aba9d648331", "ScKit-83c17979f697b4d3"), newId);
                    intent.putExtra(StringDecoder.decode("ScKit-66e11ce3d8fbbe2ecf90abd260ab6cd3", "ScKit-83c17979f697b4d3"), isSwitchPlayer);
                    intent.putExtra(StringDecoder.decode("ScKit-73290a0b65db6c2a649f5f29ccb2c38c", "ScKit-83c17979f697b4d3"), false);
                    intent.putExtra(StringDecoder.decode("ScKit-6c3b9a900d825d8867aa2dc6ec4ec086", "ScKit-83c17979f697b4d3"), getSwitchedPlayer());
                    intent.putExtra(StringDecoder.decode("ScKit-bcb4ab5dcaaa7b57d5d114fb5380e1bd", "ScKit-83c17979f697b4d3"), catchupIndex);
                    Gson gson = new Gson();
                    List<SeriesInfoModel.Episodes> episodesCopy = new ArrayList<>();
                    for (int i = 0; i < episodeList.size(); i++) {
                        if (episodeList.get(i) != null) {
                            episodesCopy.add(episodeList.get(i));
                        }
                    }
                    String episodesJson = gson.toJson(episodesCopy);
                    Bundle bundle = new Bundle();
                    String connectionJson = gson.toJson(connectionInfo);
                    // The serialised list goes through the application instance, and only the
                    // position is sent as an extra.
                    MyApplication.getInstance().setSeriesEpisodesJson(episodesJson);
                    bundle.putString(StringDecoder.decode("ScKit-6eab6e79a5178a0bcc75619acf5876a3d0e88f64d60bf7a48050b4e97eeef93b", "ScKit-83c17979f697b4d3"), connectionJson);
                    intent.putExtra(StringDecoder.decode("ScKit-bb48bc4881e55b4826367aea0e169885", "ScKit-83c17979f697b4d3"), bundle);
                    intent.putExtra(StringDecoder.decode("ScKit-1fde662bf32b6de0f7267329436d542d", "ScKit-00fa21268010c180"), episodePosition);
                    // The next episode is started and this instance finished here. The return
                    // skips the shared finish() below.
                    startActivity(intent);
                    finish();
                    return;
                }
            } else {
                // Any other source type returns here without finishing, so the activity stays on
                // the ended item.
                if (!whatFrom.equalsIgnoreCase(StringDecoder.decode("ScKit-30643873b462edb29a4fc9b46a979c83", "ScKit-2f8f30e2b0522a72"))) {
                    return;
                }
                if (catchupShows == null || catchupShows.isEmpty()) {
                    return;
                }
                // catchupIndex advances only after the list is known to hold shows, so an empty
                // list leaves it unchanged.
                catchupIndex++;
                Log.e(StringDecoder.decode("ScKit-5b7b7f5ae46e46d10c6f4cc2c0b4aa6a97756bab5d7c768d0e489b90bac79074", "ScKit-00fa21268010c180"),
                        StringDecoder.decode("ScKit-def4d745873c72cb37a7b86087f5f78b59061aa2578da58d53ac3ad4f00de635fd0506cd7c05e7ad0b42a4a3d1e93cfe", "ScKit-00fa21268010c180") + catchupIndex);
                if (catchupShows.size() > catchupIndex) {
                    CatchupShowModel showModel = catchupShows.get(catchupIndex);
                    // catchupIndex starts at -1 when no position was passed, so the first
                    // increment selects index 0. The timestamp difference divided by 60 is passed
                    // on as the length: start 7200 and stop 10800 give 3600, which becomes 60.
                    long startTimestamp = Long.parseLong(showModel.getStart_timestamp());
                    long duration = (Long.parseLong(showModel.getStop_timestamp()) - startTimestamp) / 60L;
                    String startTime = AppUtils.formatDate(showModel.getStart(),
                            StringDecoder.decode("ScKit-45cd3e5a12694b882ae49b2fdbc8bf0495fb05f82529bb112291a106dce71dbf", "ScKit-00fa21268010c180"),
                            StringDecoder.decode("ScKit-09a904fa3136349323704b7df63f0a93163f4b849f1243f6d4081af95ced0d50", "ScKit-00fa21268010c180"));
                    String newUrl = CatchupShowsFragment.buildCatchupUrl(activity.connectionInfo, showModel, startTime, duration);
                    PlayerModel nextModel = new PlayerModel();
                    nextModel.setMedia_name(showModel.getProgramTitle());
                    nextModel.setMedia_url(newUrl);
                    nextModel.setWhat(playerModel.getWhat());
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra(StringDecoder.decode("ScKit-e4941e38403705edeececf29a5ceb337", "ScKit-83c17979f697b4d3"), nextModel);
                    intent.putExtra(StringDecoder.decode("ScKit-7bd789767cc3f443fb9c216e760b935b", "ScKit-83c17979f697b4d3"),
                            StringDecoder.decode("ScKit-30643873b462edb29a4fc9b46a979c83", "ScKit-2f8f30e2b0522a72"));
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("ScKit-6eab6e79a5178a0bcc75619acf5876a3d0e88f64d60bf7a48050b4e97eeef93b", "ScKit-83c17979f697b4d3"),
                            new Gson().toJson(activity.connectionInfo));
                    intent.putExtra(StringDecoder.decode("ScKit-bb48bc4881e55b4826367aea0e169885", "ScKit-83c17979f697b4d3"), bundle);
                    intent.putExtra(StringDecoder.decode("ScKit-cec3adac88d66159ede79aba9d648331", "ScKit-83c17979f697b4d3"), showModel.getStream_id());
                    intent.putExtra(StringDecoder.decode("ScKit-bcb4ab5dcaaa7b57d5d114fb5380e1bd", "ScKit-83c17979f697b4d3"), catchupIndex);
                    activity.startActivity(intent);
                }
            }
            // Reached either after the next item was launched, or when the list has no further
            // entry. In both cases this instance closes.
            finish();
        } catch (Exception e) {
            // Any failure in a tick is printed and swallowed, including a non-numeric timestamp
            // rejected by Long.parseLong. By the time show timestamps are parsed, the feed has
            // already been disposed.
            e.printStackTrace();
        }
    }

    private void onRewindFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    /**
     * The interval runs on the io scheduler, and each tick is delivered on the main thread, where
     * getCurrentFocus reads the view hierarchy.
     */
    @SuppressLint("LongLogTag")
    public void startFocusLogging(Context context) {
        // Any earlier subscription is disposed first, so repeated calls leave only one logger
        // running.
        if (this.focusLogDisposable != null) {
            this.focusLogDisposable.dispose();
            this.focusLogDisposable = null;
        }
        this.focusLogDisposable = Observable.interval(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> logFocusState(context, tick));
    }

    /**
     * Like isVlcPlayer and isExoPlayer, a null-checked comparison that ignores case.
     */
    public boolean isIjkPlayer() {
        return playerType != null && playerType.equalsIgnoreCase(RequestCodes.PLAYER_IJK);
    }

    /**
     * Fills player, source and position state from the launching intent. Missing int extras
     * default to -1, so the first next-episode or next-show step moves to index 0. When
     * isSwitchPlayer is set, a player type from the intent replaces the model's own type, unless
     * that extra is missing or empty.
     */
    private void readIntentExtras() {
        String CONNECTION_INFO = StringDecoder.decode("ScKit-db539ed5324ca22e4aa890066f90e6f1b40939c551f2da5f3e0081796d3d00f0", "ScKit-6fc827d1483766d0");
        String WHAT_FROM_KEY = StringDecoder.decode("ScKit-50d154682fcc1c2804a1ae7d6594eac0", "ScKit-6fc827d1483766d0");
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The catch-up position is read before anything that can fail, so it survives a failure
        // later in this method.
        catchupIndex = intent.getIntExtra(StringDecoder.decode("ScKit-61a9e3607eb8409e9a0de1e485f2d0ea", "ScKit-6fc827d1483766d0"), -1);
        Log.e(StringDecoder.decode("ScKit-3976529164774e85f0847178e767a636e0f0b640444393b966f5db2897900d67", "ScKit-6fc827d1483766d0"),
                StringDecoder.decode("ScKit-7418cf89f4f56f0b7f4315a782072b2ccf817c3817ae196923cf0e988eff8e6a8fae4835a9e4bd568f8abf442fa8d7ae", "ScKit-6fc827d1483766d0") + catchupIndex);
        isSwitchPlayer = intent.getBooleanExtra(StringDecoder.decode("ScKit-b04d0e0b0d12c8efc2e7a9a63dca4699", "ScKit-6fc827d1483766d0"), false);
        // The model is a Parcelable extra. Without it, playerType keeps its VLC default and
        // setupPlayback later does nothing.
        playerModel = intent.getParcelableExtra(StringDecoder.decode("ScKit-e5bb334abf6807ce147ca9efd5ee843f", "ScKit-6fc827d1483766d0"));
        if (playerModel != null) {
            playerType = playerModel.getWhat();
            mediaName = playerModel.getMedia_name();
        }
        if (isSwitchPlayer) {
            playerType = getIntent().getStringExtra(StringDecoder.decode("ScKit-ad60486a921842e58776a0e0c9c92e82", "ScKit-6fc827d1483766d0"));
            if (playerType == null || playerType.isEmpty()) {
                playerType = playerModel.getWhat();
            }
        }
        try {
            // whatFrom is an empty string when the key is missing. Later code calls
            // equalsIgnoreCase on it directly.
            whatFrom = intent.hasExtra(WHAT_FROM_KEY) ? intent.getStringExtra(WHAT_FROM_KEY) : "";
            episodePosition = intent.getIntExtra(StringDecoder.decode("ScKit-1f98b725deba223d412ac265a21b2f98", "ScKit-6fc827d1483766d0"), -1);
            streamId = intent.getStringExtra(StringDecoder.decode("ScKit-5d2f731b51303f705b49ddb433c87ffa", "ScKit-6fc827d1483766d0"));
            // A missing bundle throws here. The catch logs it, connectionInfo stays null, and the
            // stream type and episode list are never read. whatFrom, episodePosition and streamId
            // are already set by this point.
            Bundle bundle = intent.getBundleExtra(StringDecoder.decode("ScKit-acd10469b74d1131f872e9a78413bd3f", "ScKit-6fc827d1483766d0"));
            Gson gson = new Gson();
            // Connection info is parsed only when the bundle has that key. Otherwise it stays
            // null, the history load is skipped, and onCreate never sets up playback.
            if (bundle.containsKey(CONNECTION_INFO)) {
                // Gson rebuilds the model from the JSON written by the launching screen, or by one
                // of the relaunches in this class.
                this.connectionInfo = gson.fromJson(bundle.getString(CONNECTION_INFO), ConnectionInfoModel.class);
            }
            if (whatFrom != null && !whatFrom.equals("")) {
                // streamType takes the non-empty source value and is stored in new history rows.
                streamType = whatFrom;
                if (streamType.equals(StringDecoder.decode("ScKit-2800c8e178a3edb181ce9de0e5c59068", "ScKit-6fc827d1483766d0"))) {
                    // The episode list comes from the application instance, where the next-episode
                    // code stores it before relaunching. Only the position travels in the intent.
                    String episodesJson = MyApplication.getInstance().getSeriesEpisodesJson();
                    if (episodesJson != null && !episodesJson.equals("")) {
                        // The TypeToken keeps the element type, so Gson builds Episodes objects
                        // rather than generic maps. An empty or missing JSON string leaves the
                        // list empty.
                        episodeList = gson.fromJson(episodesJson, new TypeToken<ArrayList<SeriesInfoModel.Episodes>>() {
                        }.getType());
                    }
                } else if (whatFrom.equalsIgnoreCase(StringDecoder.decode("ScKit-30643873b462edb29a4fc9b46a979c83", "ScKit-2f8f30e2b0522a72"))) {
                    // For this source type the media URL replaces the stream id, so watch history
                    // for it is keyed by URL.
                    streamId = playerModel.getMedia_url();
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode("ScKit-3976529164774e85f0847178e767a636e0f0b640444393b966f5db2897900d67", "ScKit-6fc827d1483766d0"),
                    StringDecoder.decode("ScKit-471e567dd574209533c9307ea6fec3cdd94b8b5f3aa32d2b9c2ccd00945685ce", "ScKit-2f8f30e2b0522a72") + e);
        }
    }

    /**
     * Removing the pending runnable first restarts the 5 s countdown on every interaction instead
     * of queueing several hides.
     */
    private void scheduleControlsHide() {
        controlsHandler.removeCallbacks(hideControlsRunnable);
        controlsHandler.postDelayed(hideControlsRunnable, 5000L);
    }

    /**
     * Builds the exo player: a track selector for the subtitle dialog, a renderer factory with
     * extension renderers on, and a media source factory that uses the player view as its ad view
     * provider. The player is then attached to the view and reports through PlayerEventListener.
     */
    private void initExoPlayer() {
        viewSpace.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.VISIBLE);
        controlsInfoView.setVisibility(View.VISIBLE);
        exoPlayerView.setControllerVisibilityListener(this);
        trackSelector = new DefaultTrackSelector(this);
        trackSelectionParams = new DefaultTrackSelector.ParametersBuilder(this).build();
        // Default parameters are built and applied explicitly, so the subtitle dialog starts from
        // the library defaults.
        trackSelector.setParameters(trackSelectionParams);
        RenderersFactory rendererFactory = createPlayerInstance(this, true);
        dataSourceFactory = AppUtils.buildDataSourceFactory(this, null);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                .setAdViewProvider(exoPlayerView);
        exoPlayer = new SimpleExoPlayer.Builder(this, rendererFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .build();
        exoPlayer.addListener(new PlayerEventListener());
        // The true flag makes exo request and handle audio focus itself.
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        exoPlayer.setPlayWhenReady(true);
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayerView.hideController();
        // The view's retry action goes through preparePlayback, which calls prepare() again.
        exoPlayerView.setPlaybackPreparer(this);
        // seekHandler is only created here. The resume seek in setupPlayback and the seek bar
        // listener both post to it, so both rely on this method having run first.
        seekHandler = new Handler();
    }

    public void showExitDialog() {
        // Full-window dialog with yes and no buttons. No only dismisses, and playback carries on
        // as before.
        final Dialog dialog = new Dialog(activity, R.style.ThemeDialog);
        dialog.setContentView(R.layout.vlc_dialog_exit);
        TextView exitTextView = dialog.findViewById(R.id.text_exit);
        TextView yesTextView = dialog.findViewById(R.id.btn_yes);
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                saveWatchProgress();
                activity.finish();
            }
        });
        // The dialog fills the window. Choosing yes saves progress before finishing.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    private void loadWatchHistoryIfNeeded() {
        // The lookup runs only with connection info; its uid limits the history to this
        // connection.
        if (connectionInfo != null) {
            loadWatchHistory(streamId, playerModel.getMedia_url(), connectionInfo.getUid());
        }
    }

    private void initViews() {
        // Clears the name left by the previous instance and the one readIntentExtras just set.
        // setupPlayback sets it again.
        mediaName = "";
        this.vlcPlayer = findViewById(R.id.vlc_player);
        this.exoPlayerView = findViewById(R.id.player_view);
        this.ixsaLin = findViewById(R.id.ixsaLin);
        this.btnBack = findViewById(R.id.btn_back_vlc_player_extra);
        this.viewSpace = findViewById(R.id.viewspace);
        this.bottomNavigation = findViewById(R.id.cl_bottom_navigation_ic_player_extra);
        // viewSpace starts hidden and only initExoPlayer makes it visible, so it shows only for
        // the exo type.
        this.viewSpace.setVisibility(View.GONE);
        this.txtAspectRatio = findViewById(R.id.txt_aspect_ratio_vlc_player_extra);
        this.txtMediaName = findViewById(R.id.text_media_name_vlc_player_extra);
        this.txtPosition = findViewById(R.id.seek_position_player_extra);
        this.seekBar = findViewById(R.id.seeker_player_extra);
        this.txtDuration = findViewById(R.id.seek_duration_player_extra);
        this.btnRewind = findViewById(R.id.btn_rewind_player_extra);
        this.btnPlayPause = findViewById(R.id.btn_playPause_player_extra);
        this.btnFastForward = findViewById(R.id.btn_fastForward_player_extra);
        this.btnAudioTrack = findViewById(R.id.btn_audio_track_player_extra);
        this.btnAspect = findViewById(R.id.btn_aspect_player_extra);
        this.btnSubtitle = findViewById(R.id.btn_subtitle_track_player_extra);
        this.btnSwitchPlayer = findViewById(R.id.btn_switch_to_player_exo);
        this.navigationControls = findViewById(R.id.cl_navigation_control1);
        this.adjustProgressBar = findViewById(com.fof.android.vlcplayer.R.id.adjustProgressBar);
        this.adjustIndicatorWrapper = findViewById(com.fof.android.vlcplayer.R.id.llAdjustIndicatorWrapper);
        this.adjustIcon = findViewById(com.fof.android.vlcplayer.R.id.adjustIcon);
        this.controlsInfoView = findViewById(R.id.rl_info_vlc_player_extra);
        this.controlsInfoView.setVisibility(View.VISIBLE);
        this.controlsInfoView.setOnClickListener(this);
        // The exo controls start hidden. A tap, the D-pad keys handled in onKeyDown, or the toggle
        // reveals them.
        this.navigationControls.setVisibility(View.GONE);
        // Listeners are set for every engine type. In onClick, the play, forward and rewind
        // handlers act only for the exo type.
        setClickListeners();
        setFocusListeners();
        exoPlayerView.setBackgroundColor(Color.BLACK);
        // The exo player is created here only for the exo type. For VLC and IJK, controlsInfoView
        // loses its click listener and is hidden, because only the exo controls use it.
        if (isVlcPlayer() || isIjkPlayer()) {
            this.controlsInfoView.setOnClickListener(null);
            this.controlsInfoView.setVisibility(View.GONE);
        } else {
            initExoPlayer();
        }
        if (isVlcPlayer()) {
            ixsaLin.setVisibility(View.GONE);
            // Gestures attach to the VLC info view or to controlsInfoView. The IJK type gets no
            // gesture helper here.
            gestureHelper = new PlayerGestureHelper(gestureListener, vlcPlayer.rl_info_vlc_player);
        } else if (isExoPlayer()) {
            ixsaLin.setVisibility(View.GONE);
            gestureHelper = new PlayerGestureHelper(gestureListener, this.controlsInfoView);
        }
        if (isIjkPlayer()) {
            ixsaLin.setVisibility(View.VISIBLE);
            vlcPlayer.setVisibility(View.GONE);
            vlcPlayer.setFocusable(false);
        }
        // From API 23 the settings permission is checked. Without it a settings screen opens, and
        // its result runs the history load again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !CommonMethods.hasSettingsPermission(activity)) {
            requestOverlayPermission(activity, permissionRequestCode);
        }
        firstWatchedTime = String.valueOf(System.currentTimeMillis());
        // One flag value marks the VLC and IJK engines alike, the other marks exo. The flag is
        // stored with each new history entry.
        isVlc = isVlcPlayer() || isIjkPlayer()
                ? StringDecoder.decode("ScKit-899cb8e9b086e424a58f5d8921d39d8a", "ScKit-cbd3a5b7b3c15122")
                : StringDecoder.decode("ScKit-6ccc6bff8bfe622b912b26cc54bc2037", "ScKit-cbd3a5b7b3c15122");
        // Looked up after the engine branch; setVolumeMuted hides them when unmuting.
        adPlayerView = findViewById(R.id.adPlayerView);
        dummyView = findViewById(R.id.dummy_viewNew);
        activity.getResources().getString(R.string.app_name);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestOverlayPermission(Activity activity, int requestCode) {
        // Opens a settings screen for this package only when settings cannot be written yet. A
        // failure to start it is printed, and onCreate carries on.
        if (!BrightnessUtils.Companion.canWriteSettings(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Intent settingsIntent = new Intent(StringDecoder.decode("ScKit-6e76b92f969c68734b36c5527f83ef1d12b4c4605dfcd54180e6a138d2334d0b5a81a70c61c099436676adebaa0f2a05", "ScKit-6fc827d1483766d0"));
                    // The data URI is a fixed prefix plus this package name, so the request is for
                    // this app.
                    settingsIntent.setData(Uri.parse(StringDecoder.decode("ScKit-0c1cf752c7a561694ed1d9f28fe42efa", "ScKit-6fc827d1483766d0") + activity.getPackageName()));
                    activity.startActivityForResult(settingsIntent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String[] permissions = new String[]{StringDecoder.decode("ScKit-842c65eab35bb7806c8a5d5b9c4cc87e8fdf14c7a795e6e43ee7100bd9496e297c72f5e6a9f5b70b0db8cb27bb2ef1a2", "ScKit-6fc827d1483766d0")};
                requestPermissions(permissions, requestCode);
            }
        }
    }

    /**
     * Set to true by setVolumeMuted whenever playback is unmuted or the engine view is missing.
     * Nothing in this class sets it back to false.
     */
    private boolean playerStarted = false;

    private void toggleControlsVisibility() {
        // VLC and IJK toggle their own controllers; only the exo type animates navigationControls
        // here.
        if (isVlcPlayer()) {
            vlcPlayer.toggleControls();
        } else if (isIjkPlayer()) {
            ixsaLin.toggleControls();
        } else if (navigationControls.getVisibility() == View.VISIBLE) {
            // Hiding fades over 400 ms and only then sets GONE. Focus returns to controlsInfoView
            // so key events still have a target.
            navigationControls.animate().alpha(0f).setDuration(400L).withEndAction(new Runnable() {
                @Override
                public void run() {
                    navigationControls.setVisibility(View.GONE);
                    controlsInfoView.requestFocus();
                }
            });
        } else {
            // The hide animation leaves alpha at 0, so showing first restores alpha to 1. Setting
            // VISIBLE alone would leave the controls transparent.
            navigationControls.animate().alpha(1f).setDuration(10L).withEndAction(() -> showControlsAndFocus());
            // The hide countdown starts as soon as the fade-in is queued, not when it ends.
            scheduleControlsHide();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so hideControlsRunnable runs
     * there and can change views.
     */
    public Handler controlsHandler = new Handler();
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // Focus moves to controlsInfoView immediately, before the 400 ms fade ends, so D-pad
            // focus is not left on a button that is about to disappear.
            if (navigationControls.getVisibility() == View.VISIBLE) {
                navigationControls.animate().alpha(0f).setDuration(400L).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        navigationControls.setVisibility(View.GONE);
                    }
                });
                controlsInfoView.requestFocus();
            }
        }
    };

    @Override
    public void attachBaseContext(Context context) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleUtils.wrap.
        super.attachBaseContext(LocaleUtils.wrap(context));
    }

    private boolean subtitleDialogOpen;

    /**
     * Renderers are built from the application context. Extension mode ON adds extension decoders
     * alongside the built-in ones, and the built-in ones are preferred when both can play a
     * stream.
     */
    public static RenderersFactory createPlayerInstance(Context context, boolean contentAvailable) {
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /**
     * btnAspect goes straight to cycleAspectRatio; the other controls share onClick.
     */
    private void setClickListeners() {
        exoPlayerView.setOnClickListener(this);
        btnRewind.setOnClickListener(this);
        btnPlayPause.setOnClickListener(this);
        btnFastForward.setOnClickListener(this);
        btnAudioTrack.setOnClickListener(this);
        btnSubtitle.setOnClickListener(this);
        btnSwitchPlayer.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnAspect.setOnClickListener(view -> cycleAspectRatio(view));
    }

    /**
     * 1 is the starting state; cycleAspectRatio sets the order.
     */
    private int aspectMode = 1;

    /**
     * Cycles 1 → 2 → 3 → 1 from a start of 1, so the first press selects fill. The label shows on
     * every press and clears 3 s after the last one, because the pending hide is removed before
     * reposting.
     */
    private void cycleAspectRatio(View view) {
        scheduleControlsHide();
        aspectHandler.removeCallbacks(aspectHideRunnable);
        aspectHandler.postDelayed(aspectHideRunnable, 3000L);
        if (aspectMode == 1) {
            txtAspectRatio.setVisibility(View.VISIBLE);
            txtAspectRatio.setText(StringDecoder.decode("ScKit-aa9394225c3a300915c05343e6e9e2ba", "ScKit-6d508a24a021e7ce"));
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // All three modes use the same scaling mode. Only the frame's resize mode changes,
            // from fill to fit to zoom.
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aspectMode = 2;
        } else if (aspectMode == 2) {
            txtAspectRatio.setVisibility(View.VISIBLE);
            txtAspectRatio.setText(StringDecoder.decode("ScKit-f5af1e819fe9b7c2458f4e58befec6d7", "ScKit-6d508a24a021e7ce"));
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aspectMode = 3;
        } else if (aspectMode == 3) {
            txtAspectRatio.setVisibility(View.VISIBLE);
            txtAspectRatio.setText(StringDecoder.decode("ScKit-c22a4097e7ba8dca8ec32d2fe0d2bd8e", "ScKit-6d508a24a021e7ce"));
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aspectMode = 1;
        }
    }

    /**
     * Setting exoPlayer to null is what sends onResume down the rebuild path for the exo type.
     */
    private void releaseExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
            mediaSource = null;
        }
    }

    private PowerManager.WakeLock wakeLock;

    private void acquireWakeLock() {
        // Screen flags are set first, so the screen is still kept on even if getting the wake lock
        // fails.
        enableTurnScreenOn();
        try {
            PowerManager pm = (PowerManager) getSystemService(StringDecoder.decode("ScKit-2d1513a1a9cb58c1e94e947ff9359ba9", "ScKit-db963985b64eb27e"));
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        StringDecoder.decode("ScKit-d54f6def1d7216463e21a46930ddd145", "ScKit-db963985b64eb27e"));
                // The wake lock is not reference counted, so a single release frees it no matter
                // how often it was acquired. The timeout of 60 * 1000 = 60000 ms lets it lapse on
                // its own after one minute. onDestroy checks isHeld because the lock may already
                // have lapsed by then.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire(60 * 1000L);
            }
        } catch (Exception e) {
            String msg = StringDecoder.decode("ScKit-1a40b58d49ba412aa87b998ecb7f3d1560d09389986b0b09279d408c9b89fc74", "ScKit-db963985b64eb27e") + e.getMessage();
            Log.e(StringDecoder.decode("ScKit-17e0b389f4dad8164f7f1fb79b95c8f7b204998d70d717a1778206c48331fdc6", "ScKit-db963985b64eb27e"), msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(StringDecoder.decode("ScKit-a26c76722a027f4db56ed0fd4be176396ff47c4e54b1bce8b79f8edb27d6ed45", "ScKit-b6d3575179a3dfeb"),
                StringDecoder.decode("ScKit-f26ccff0ab083dd4276ec9ef2705fbbcf6fb7e9cda8da51c16e372493485c2fc", "ScKit-b6d3575179a3dfeb"));
        // activity is assigned first because setupSystemUi, initViews and the listeners all use
        // it.
        this.activity = this;
        // Remote config and preferences are read before the layout is set. onRunningTime uses
        // preferences for the play count.
        remoteConfig = MyApplication.getRemoteConfig();
        preferences = new AppPreferences(this);
        setupSystemUi();
        // The layout must be set before initViews, which finds every view in it.
        setContentView(R.layout.activity_video_player);
        AppUtils.applyWindowSettings(this);
        acquireWakeLock();
        // Intent extras must be read before initViews, which branches on playerType, and before
        // the history load, which needs streamId, playerModel and connectionInfo.
        readIntentExtras();
        initViews();
        // From onCreate, playback starts only through this history load. Without connection info
        // the load is skipped and setupPlayback is never reached.
        loadWatchHistoryIfNeeded();
        // The show list is only read at stream end, so copying it after the history task has
        // started is enough.
        loadCatchupShows();
    }

    private void loadCatchupShows() {
        String TAG = StringDecoder.decode("ScKit-8411d28de3c31edb01497ec3c5f4a91be21066ad7af60ced814f83df7f4ac99d", "ScKit-cbd3a5b7b3c15122");
        Log.e(TAG, StringDecoder.decode("ScKit-7905b5f610df766c3d48a66c1d439b40499a9e5b3407a46edaa0209dbfa9aa3a", "ScKit-cbd3a5b7b3c15122"));
        // The view model is created for every source. The show list is copied only when whatFrom
        // matches one fixed value.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PlayerViewModel.class);
        Log.e(TAG, StringDecoder.decode("ScKit-7905b5f610df766c3d48a66c1d439b402f3401b138d48afbecc3fe374f1d4799", "ScKit-cbd3a5b7b3c15122") + whatFrom);
        if (whatFrom != null && !whatFrom.isEmpty()
                && whatFrom.equalsIgnoreCase(StringDecoder.decode("ScKit-b51264afda662ed7617e959d4964d7c2", "ScKit-cbd3a5b7b3c15122"))) {
            Log.e(TAG, StringDecoder.decode("ScKit-7905b5f610df766c3d48a66c1d439b4068d65abc40ada7bc14e24c089f615a43", "ScKit-cbd3a5b7b3c15122"));
            if (MyApplication.getInstance().getCatchupShows() != null) {
                // The list is copied so later changes to the application's list cannot shift
                // catchupIndex here. The show objects themselves are shared.
                this.catchupShows = new ArrayList<>();
                this.catchupShows.addAll(MyApplication.getInstance().getCatchupShows());
                Log.e(TAG, StringDecoder.decode("ScKit-7905b5f610df766c3d48a66c1d439b407c40834d0fa6ebb8a2c7dd26dd8f0036", "ScKit-cbd3a5b7b3c15122") + this.catchupShows.size());
            }
        }
    }

    private void setupSystemUi() {
        LocaleUtils.wrap(activity);
        // Vector drawables from resources are enabled only up to API 19.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Any earlier subscription is disposed first, so at most one onProgressTick feed is active. A
     * new one starts only when exoPlayer exists and getPlayWhenReady() is true, the same check that selects the
     * pause branch in togglePlayPause.
     */
    private void progressUpdate() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            // Ticks are timed on the io scheduler and delivered on the main thread, where
            // onProgressTick touches views and the player.
            progressDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> onProgressTick(tick));
        }
    }

    /**
     * Created only in initExoPlayer and attached to that player. The private constructor keeps
     * construction inside this activity.
     */
    public class PlayerEventListener implements Player.EventListener {

        private PlayerEventListener() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // On any playback error the controller is hidden, and prepare() is called again for
            // the same item.
            exoPlayerView.hideController();
            exoPlayer.prepare();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The bar range and the progress feed are set up only when the player is ready and
            // playWhenReady is set. The duration text is refreshed on every change, including
            // while the duration is still unset, which getFormattedTime shows as zero.
            if (playbackState == Player.STATE_READY && playWhenReady) {
                updateDurationDisplay();
            }
            refreshDurationText();
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            // The built-in controller is hidden on every loading change. This activity shows its
            // own navigationControls instead.
            exoPlayerView.hideController();
        }
    }

    private void seekBackward() {
        // Skipped while the reported duration is 0.
        if (exoPlayer != null && exoPlayer.getDuration() != 0L) {
            exoPlayer.seekTo((int) exoPlayer.getCurrentPosition() - REWIND_SEEK_MS);
            btnRewind.requestFocus();
        }
    }

    // player type to hand over when switching: exo -> ijk -> vlc -> exo
    public String getSwitchedPlayer() {
        if (isExoPlayer()) {
            return RequestCodes.PLAYER_IJK;
        }
        if (isIjkPlayer()) {
            return RequestCodes.PLAYER_VLC;
        }
        return RequestCodes.PLAYER_EXO;
    }

    public boolean isExoPlayer() {
        return playerType != null && playerType.equalsIgnoreCase(RequestCodes.PLAYER_EXO);
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    @Override
    public void preparePlayback() {
        if (exoPlayer != null) {
            exoPlayer.prepare();
        }
    }

    /**
     * Every engine view that exists is paused, not only the active one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ixsaLin != null) {
            ixsaLin.pause();
        }
        Log.e(StringDecoder.decode("ScKit-e8124b0c7055ebbc8d809d38896d72bc6c5e0d1dc36934c2e91afd96eb99e3b6", "ScKit-19e4354ddf6e99f0"),
                StringDecoder.decode("ScKit-e78239f20252769b35a7783bce2dbffb", "ScKit-19e4354ddf6e99f0"));
        if (vlcPlayer != null) {
            // A prepared VLC player is paused so onResume can start it again. An unprepared one is
            // stopped, and onResume does not restart it.
            if (vlcPlayer.isPrepared) {
                vlcPlayer.pause();
            } else {
                vlcPlayer.stop();
            }
        }
        if (exoPlayer != null) {
            // Exo pauses by clearing playWhenReady. Each tick then returns early until onResume
            // sets it again.
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending hide runnables are removed so they cannot touch views after destruction.
        controlsHandler.removeCallbacks(hideControlsRunnable);
        aspectHandler.removeCallbacks(aspectHideRunnable);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (vlcPlayer != null) {
            // VLC is released with the activity whichever engine was active, since its view exists
            // for every type.
            vlcPlayer.release();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (focusLogDisposable != null) {
            focusLogDisposable.dispose();
            focusLogDisposable = null;
        }

        if (ixsaLin != null) {
            ixsaLin.release(true);
        }
        // Released last. After onStop there is usually nothing left to release here.
        releaseExoPlayer();
    }

    /**
     * The last position label counted by onRunningTime; empty until the first positive position.
     */
    public String lastPositionLabel = "";

    /**
     * Zero or negative durations are skipped, so totalLength keeps its previous value. Because it
     * is static, that value may come from an earlier instance.
     */
    public void onTotalTime(String totalText, long endTimeMs, boolean fromVlc) {
        if (endTimeMs > 0L) {
            totalLength = String.valueOf(endTimeMs);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ixsaLin != null) {
            // resume and start run for whichever engine views exist, including hidden ones.
            ixsaLin.resume();
        }
        if (vlcPlayer != null && vlcPlayer.isPrepared) {
            vlcPlayer.start();
        }

        // exoPlayerView is set and used in initViews, so which branch runs depends on exoPlayer,
        // which onStop sets to null.
        if (exoPlayerView != null && exoPlayer != null) {
            exoPlayerView.onResume();
            exoPlayer.setPlayWhenReady(true);
        } else if (isExoPlayer() && connectionInfo != null) {
            // onStop released the exo player; playback is set up again, from the start.
            setupPlayback(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for permissionRequestCode, the settings screen's, repeats the history load,
        // which leads into setupPlayback again.
        if (requestCode == permissionRequestCode) {
            loadWatchHistoryIfNeeded();
        }
    }

    /**
     * Back first closes any controls shown by the active engine. Only when none are showing does
     * it ask to exit, and confirming saves progress before finishing.
     */
    @Override
    public void onBackPressed() {
        if (vlcPlayer != null && isVlcPlayer() && vlcPlayer.isControllerShown()) {
            vlcPlayer.hideControl();
            return;
        }

        if (ixsaLin != null && ixsaLin.isControllerShown() && isIjkPlayer()) {
            ixsaLin.hideControl();
            return;
        }
        // The exo controls disappear at once, without the fade used elsewhere.
        if (navigationControls.getVisibility() == View.VISIBLE) {
            navigationControls.setVisibility(View.GONE);
            return;
        }
        // The exit prompt text comes from the VLC library's resources for all three engines.
        CustomDialogs.showConfirmDialog(activity, activity.getResources().getString(com.fof.android.vlcplayer.R.string.exitplayertext),
                new DialogCallbacks.ConfirmListener() {

                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        saveWatchProgress();
                        VideoPlayerActivity.this.finish();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Progress is saved and the feed disposed before relaunching on the next engine. The
        // relaunch happens only while an exo player exists.
        if (v.getId() == R.id.btn_switch_to_player_exo) {
            saveWatchProgress();
            if (progressDisposable != null) {
                progressDisposable.dispose();
            }
            if (exoPlayer != null) {
                // togglePlayPause pauses a playing exo player before the relaunch and clears
                // keep-screen-on.
                togglePlayPause();
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra(StringDecoder.decode("ScKit-6f0f743fb39868a86fc38568afc223ff", "ScKit-b6d3575179a3dfeb"), playerModel);
                intent.putExtra(StringDecoder.decode("ScKit-6845b2cba8349ddea1dac1aafd40fdfa", "ScKit-b6d3575179a3dfeb"), whatFrom);
                intent.putExtra(StringDecoder.decode("ScKit-8e442179360bcfd37a5278a994c6c5a9", "ScKit-b6d3575179a3dfeb"), true);
                intent.putExtra(StringDecoder.decode("ScKit-71703cb7e080c98fa2d3d18ac9225a33", "ScKit-b6d3575179a3dfeb"), streamId);
                intent.putExtra(StringDecoder.decode("ScKit-fa5c8070bbb6e9f8200748ccd394bf68", "ScKit-b6d3575179a3dfeb"), true);
                intent.putExtra(StringDecoder.decode("ScKit-b337b4b3d5eb5934568e523e166272d5", "ScKit-b6d3575179a3dfeb"), getSwitchedPlayer());
                intent.putExtra(StringDecoder.decode("ScKit-36b663d49e692d1e1777e87f9c2eb2f3", "ScKit-b6d3575179a3dfeb"), catchupIndex);
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                String json = gson.toJson(connectionInfo);
                bundle.putString(StringDecoder.decode("ScKit-11492e0fb331d93cbd3cb5a9b4962f8ef5f8ad09fa1b56545e82ece0ba019e41", "ScKit-b6d3575179a3dfeb"), json);
                intent.putExtra(StringDecoder.decode("ScKit-b6dbcb8213721e6e5183fcd32ad5a1d1", "ScKit-b6d3575179a3dfeb"), bundle);
                intent.putExtra(StringDecoder.decode("ScKit-f996ba1bc55b18f58837b3b0bb858aee", "ScKit-b6d3575179a3dfeb"), episodePosition);
                startActivity(intent);
                // finish follows startActivity, so only the new instance remains on the stack for
                // this stream.
                finish();
            }
        } else if (v.getId() == R.id.btn_playPause_player_extra) {
            if (isExoPlayer()) {
                scheduleControlsHide();
                togglePlayPause();
            }
        } else if (v.getId() == R.id.btn_fastForward_player_extra) {
            if (isExoPlayer()) {
                scheduleControlsHide();
                seekForward();
            }
        } else if (v.getId() == R.id.btn_rewind_player_extra) {
            if (isExoPlayer()) {
                scheduleControlsHide();
                seekBackward();
            }
        } else if (v.getId() == R.id.player_view || v.getId() == R.id.rl_info_vlc_player_extra) {
            toggleControlsVisibility();
        } else if (v.getId() == R.id.btn_subtitle_track_player_extra) {
            handleSubTitle(null);
        } else if (v.getId() == R.id.btn_back_vlc_player_extra) {
            showExitDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are routed. Media and D-pad keys go to the active VLC or IJK
        // engine, and that engine's onKeyDown result is returned. The exo type is handled here,
        // and the key then falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (isVlcPlayer()) {
                        // For the exo type this key does nothing here and reaches super.
                        vlcPlayer.playpauseonclick();
                    } else if (isIjkPlayer()) {
                        ixsaLin.playpauseonclick();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (isVlcPlayer()) {
                        // The engine moves itself only while its controller is hidden. The key is
                        // forwarded to the engine's onKeyDown either way, and that result is
                        // returned.
                        if (!vlcPlayer.isControllerShown()) {
                            vlcPlayer.moveBackward();
                        }
                        return vlcPlayer.onKeyDown(keyCode, event);
                    }
                    if (isIjkPlayer()) {
                        if (!ixsaLin.isControllerShown()) {
                            ixsaLin.moveBackward();
                        }
                        return ixsaLin.onKeyDown(keyCode, event);
                    }
                    if (exoPlayer.getDuration() != 0L) {
                        exoPlayer.seekTo(exoPlayer.getCurrentPosition() - FORWARD_SEEK_MS);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (isVlcPlayer()) {
                        if (!vlcPlayer.isControllerShown()) {
                            vlcPlayer.moveForward();
                        }
                        return vlcPlayer.onKeyDown(keyCode, event);
                    }
                    if (isIjkPlayer()) {
                        if (!ixsaLin.isControllerShown()) {
                            ixsaLin.moveForward();
                        }
                        return ixsaLin.onKeyDown(keyCode, event);
                    }
                    if (isExoPlayer()) {
                        exoPlayer.seekTo(exoPlayer.getCurrentPosition() + FORWARD_SEEK_MS);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                            StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbc202ec41ab632e3cec3d92a0f39e064b5", "ScKit-306067ad1d24a2b1"));
                    if (!isVlcPlayer() && !isIjkPlayer()) {
                        Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                                StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbc22f5321a04dc5645defd79b0104488a0", "ScKit-306067ad1d24a2b1"));
                        // Up shows hidden exo controls at full alpha with play/pause focused. That
                        // focus gain starts the hide countdown through the button's focus
                        // listener.
                        if (navigationControls.getVisibility() == View.INVISIBLE || navigationControls.getVisibility() == View.GONE) {
                            Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                                    StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbce716dc147569641dadbd6e6dd0bcced5", "ScKit-306067ad1d24a2b1"));
                            navigationControls.setAlpha(1f);
                            navigationControls.setVisibility(View.VISIBLE);
                            btnPlayPause.requestFocus();
                        }
                    } else {
                        Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                                StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbc1b82b5ab1eb6e6499e67ff4454d89194", "ScKit-306067ad1d24a2b1"));
                        if (isVlcPlayer()) {
                            Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                                    StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbc02ae19c877677b313a0e105decff49b2", "ScKit-306067ad1d24a2b1"));
                            return vlcPlayer.onKeyDown(keyCode, event);
                        }
                        Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                                StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbcd2c63fbd14b25315b59afea741adbaba", "ScKit-306067ad1d24a2b1"));
                        return ixsaLin.onKeyDown(keyCode, event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    Log.e(StringDecoder.decode("ScKit-d861f58df30727283261c65e7be88ad144250bb54938f6551c923aa1febb7304", "ScKit-306067ad1d24a2b1"),
                            StringDecoder.decode("ScKit-bd2801c99e76ee5aae0877ac8d5a2cbceedd73cb897302394f4173fe720f8197", "ScKit-306067ad1d24a2b1"));
                    // Down goes straight to the VLC or IJK engine. For exo it shows hidden
                    // controls the same way as up.
                    if (isVlcPlayer() || isIjkPlayer()) {
                        if (isVlcPlayer()) {
                            return vlcPlayer.onKeyDown(keyCode, event);
                        }
                        return ixsaLin.onKeyDown(keyCode, event);
                    }
                    if (navigationControls.getVisibility() == View.INVISIBLE || navigationControls.getVisibility() == View.GONE) {
                        navigationControls.setAlpha(1f);
                        navigationControls.setVisibility(View.VISIBLE);
                        btnPlayPause.requestFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right seek only on VLC or IJK, and only while that engine's
                    // controller is hidden. For exo they reach super.
                    if (isVlcPlayer()) {
                        if (!vlcPlayer.isControllerShown()) {
                            vlcPlayer.moveBackward();
                        }
                        return vlcPlayer.onKeyDown(keyCode, event);
                    }
                    if (isIjkPlayer()) {
                        if (!ixsaLin.isControllerShown()) {
                            ixsaLin.moveBackward();
                        }
                        return ixsaLin.onKeyDown(keyCode, event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isVlcPlayer()) {
                        if (!vlcPlayer.isControllerShown()) {
                            vlcPlayer.moveForward();
                        }
                        return vlcPlayer.onKeyDown(keyCode, event);
                    }
                    if (isIjkPlayer()) {
                        if (!ixsaLin.isControllerShown()) {
                            ixsaLin.moveForward();
                        }
                        return ixsaLin.onKeyDown(keyCode, event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (!isVlcPlayer() && !isIjkPlayer()
                            && (navigationControls.getVisibility() == View.INVISIBLE || navigationControls.getVisibility() == View.GONE)) {
                        navigationControls.setAlpha(1f);
                        navigationControls.setVisibility(View.VISIBLE);
                        btnPlayPause.requestFocus();
                        // Default handling is skipped only when this key has just revealed the exo
                        // controls. Otherwise the key goes to super.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Non-down actions and keys not consumed above go to the default handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * exoPlayer is null after this method, so releaseExoPlayer at the end has nothing left to
     * release.
     */
    @Override
    public void onStop() {
        // All engines are stopped here. onResume rebuilds the exo player, while the VLC view
        // restarts only if it is still prepared.
        super.onStop();
        if (vlcPlayer != null) {
            vlcPlayer.stop();
        }
        if (ixsaLin != null) {
            ixsaLin.stopPlayback();
        }
        if (exoPlayerView != null) {
            // The view's onPause pairs with exoPlayerView.onResume in onResume.
            exoPlayerView.onPause();
            if (exoPlayer != null) {
                // The player is released directly here and the field cleared, without going
                // through releaseExoPlayer.
                exoPlayer.release();
            }
            exoPlayer = null;
        }
        releaseExoPlayer();
    }

    /**
     * The comparison ignores case. A null playerType matches none of the three types, and
     * getSwitchedPlayer then returns the exo type.
     */
    public boolean isVlcPlayer() {
        return playerType != null && playerType.equalsIgnoreCase(RequestCodes.PLAYER_VLC);
    }

    // counts each new position label once and remembers the latest played position
    public void onRunningTime(String currentText, long currentMs, boolean fromVlc) {
        // Zero or negative positions are ignored entirely. playedLength keeps the last positive
        // value, and the count does not change.
        if (currentMs > 0L) {
            String tag = StringDecoder.decode("ScKit-ee69f72ae60d600cc4c304440f6a39552e80a8044696b2aba97c8819b7bc5c45", "ScKit-6d508a24a021e7ce");
            // Reports that format to the same label add nothing. Two reports inside the same
            // second raise the stored play count by one, not two.
            if (lastPositionLabel.isEmpty() || !lastPositionLabel.equalsIgnoreCase(currentText)) {
                lastPositionLabel = currentText;
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177be3e27495a21c71743aa6edf07abe80e7de93d41d0b23245e1efeb633cfa228e", "ScKit-6d508a24a021e7ce"));
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b17743ec07bad1e636859e3edb8ac40aaef4", "ScKit-6d508a24a021e7ce") + currentText);
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177727e56bf92e250ca5ada32cbca71bf17", "ScKit-6d508a24a021e7ce") + currentMs);
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177789ec5b601ef758ed9498b001a96162d", "ScKit-6d508a24a021e7ce") + fromVlc);
                // The count lives in AppPreferences, so it grows across instances. With exo ticks
                // every 500 ms, positions of 10200 and 10700 ms format to seconds 10 and 11. The
                // label therefore changes about once a second, and ten seconds of playback add
                // about ten.
                int count = preferences.getPlayCount();
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b1778dd70ced9443e91c0bd93d25b0777be0", "ScKit-6d508a24a021e7ce") + count);
                count++;
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177a927aa17c97a2a8142332bab200c57ec", "ScKit-6d508a24a021e7ce") + count);
                preferences.setPlayCount(count);
            } else {
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177be3e27495a21c71743aa6edf07abe80e7de93d41d0b23245e1efeb633cfa228e", "ScKit-6d508a24a021e7ce"));
                AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177292923591b88949748f30836a9781f6db3a438e1d0ec3fdce81865f98453208eb08abda9a0cb8fcac4c0cd2977e4dba5e9ed4a8f690566b3ff121c735caa24db", "ScKit-6d508a24a021e7ce")
                        + currentText
                        + StringDecoder.decode("ScKit-0a214618b096943a3c454074e2a4578a7217ee690303194150bdaa0d9c7c279c", "ScKit-6d508a24a021e7ce")
                        + lastPositionLabel);
            }
            AppLogger.log(tag, StringDecoder.decode("ScKit-700f5559d30d2763336d0dddf344b177be3e27495a21c71743aa6edf07abe80e7de93d41d0b23245e1efeb633cfa228e", "ScKit-6d508a24a021e7ce"));
            // playedLength is updated on every positive report, even when the label repeated.
            playedLength = String.valueOf(currentMs);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Looks up saved progress for this stream on this connection, then decides how setupPlayback
     * is called. No query runs when the URL or the stream id is null or empty. Every path ends in
     * exactly one setupPlayback call: either directly, or from one of the resume dialog buttons.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadWatchHistory(String selectedStreamId, String mediaUrl, long uid) {
        // Reset at the start so a second load, from onActivityResult, does not reuse the previous
        // answer.
        historyRestored = false;
        boolean paramError = mediaUrl == null
                || mediaUrl.equalsIgnoreCase("") || selectedStreamId == null || selectedStreamId.equalsIgnoreCase("");

        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                // paramError is tested here. With bad input no query runs, and onPostExecute sees
                // whatever watchedHistory already held, which is null on a first load.
                if (!paramError) {
                    // The query takes the connection uid and the stream id, so history is per
                    // stream on each connection.
                    watchedHistory = AppDatabase.getInstance(VideoPlayerActivity.this).getWatchHistory(uid, selectedStreamId);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                List<WatchedVodSeriesHistoryTimeModel> filteredHistory = null;
                if (watchedHistory != null && !watchedHistory.isEmpty()) {
                    // Only the first entry is used; its uid identifies the row that later saves
                    // update.
                    watchHistoryId = watchedHistory.get(0).getUid();
                    // From here on, saveWatchProgress updates the found row instead of inserting
                    // one, even if the user then chooses to start over.
                    historyRestored = true;
                    // A player switch skips the resume prompt and uses the history directly, so
                    // the new engine continues from the position the old one saved.
                    if (isSwitchPlayer) {
                        filteredHistory = watchedHistory;
                    } else {
                        // ask whether to resume unless the choice has been saved
                        if (!MyApplication.getInstance().getPrefManager().isResumeChoiceRemembered()) {
                            // The dialog title falls back to a generic alert string when mediaName
                            // is empty.
                            CustomDialogs.showResumeDialog(activity,
                                    mediaName.equalsIgnoreCase("") ?
                                            activity.getResources().getString(R.string.str_alert) : mediaName,
                                    activity.getResources().getString(R.string.resume_instruction),
                                    new DialogCallbacks.ResumeListener() {
                                        @Override
                                        public void onPositive(Dialog dialog) {
                                            setupPlayback(watchedHistory);
                                        }

                                        @Override
                                        public void onNegative(Dialog dialog) {
                                            setupPlayback(null);
                                        }
                                    });
                            // Returning leaves playback to the dialog buttons: resume passes the
                            // full history, and the other button passes null.
                            return;
                        }
                        // With the choice remembered, the saved option decides. "startover" passes
                        // no history, so playback begins without a resume seek.
                        if (!MyApplication.getInstance().getPrefManager().getResumeOption().equalsIgnoreCase("startover")) {
                            filteredHistory = watchedHistory;
                        }
                    }
                } else {
                    historyRestored = false;
                }
                // A null filteredHistory starts from the beginning, because every resume seek in
                // setupPlayback needs history.
                setupPlayback(filteredHistory);
            }
        }.execute(new Void[0]);
    }

    private void onBackFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    private void onSubtitleFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    /**
     * Every control's focus handler restarts the 5 s hide countdown when focus arrives, so D-pad
     * moves across the controls keep them visible.
     */
    private void setFocusListeners() {
        btnPlayPause.setOnFocusChangeListener((view, hasFocus) -> onPlayPauseFocusChange(view, hasFocus));
        btnBack.setOnFocusChangeListener((view, hasFocus) -> onBackFocusChange(view, hasFocus));
        btnSubtitle.setOnFocusChangeListener((view, hasFocus) -> onSubtitleFocusChange(view, hasFocus));
        btnSwitchPlayer.setOnFocusChangeListener((view, hasFocus) -> onSwitchPlayerFocusChange(view, hasFocus));
        btnAspect.setOnFocusChangeListener((view, hasFocus) -> onAspectFocusChange(view, hasFocus));
        btnAudioTrack.setOnFocusChangeListener((view, hasFocus) -> onAudioFocusChange(view, hasFocus));
        btnFastForward.setOnFocusChangeListener((view, hasFocus) -> onForwardFocusChange(view, hasFocus));
        btnRewind.setOnFocusChangeListener((view, hasFocus) -> onRewindFocusChange(view, hasFocus));
    }

    private void onPlayPauseFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleControlsHide();
        }
    }

    /**
     * Stores the current position in watch history through a BackgroundTask. Nothing is saved for
     * the whatFrom value checked first, and nothing is saved before a positive position has been
     * reported. If no history row was loaded, a new row is built from the statics. If one was
     * loaded, only that row's played length is updated, by id.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveWatchProgress() {
        if (whatFrom != null && whatFrom.equalsIgnoreCase(StringDecoder.decode("ScKit-dafebad2be3718ddb28bca5f081f57cb", "ScKit-6fc827d1483766d0"))) {
            Log.e(StringDecoder.decode("ScKit-3976529164774e85f0847178e767a636e0f0b640444393b966f5db2897900d67", "ScKit-6fc827d1483766d0"),
                    StringDecoder.decode("ScKit-958e527a05d16dfd49399f71760bba5d191727712937e4b12239603f5ef5e84537e975fb1ae5af2d7c99a73aa8bfb27f", "ScKit-6fc827d1483766d0"));
            return;
        }
        if (playedLength != null && !playedLength.equalsIgnoreCase("")) {
            new BackgroundTask<Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    if (!historyRestored) {
                        WatchedVodSeriesHistoryTimeModel entry = new WatchedVodSeriesHistoryTimeModel();
                        entry.setConnection_id(connectionId);
                        entry.setCurrentlyplayedlength(playedLength);
                        entry.setTotallength(totalLength);
                        entry.setFirstwatcheddatetime(firstWatchedTime);
                        entry.setIsvlc(isVlc);
                        entry.setIsseriesepisode(isSeriesEpisode);
                        entry.setIsvod(isVod);
                        entry.setPlayingurl(playingUrl);
                        entry.setPlayname(mediaName);
                        // streamId is the key loadWatchHistory queries by, so a row inserted here
                        // is found again on the next play of the same stream on the same
                        // connection.
                        entry.setStream_id(streamId);
                        entry.setStream_type(streamType);
                        AppDatabase.getInstance(VideoPlayerActivity.this).addWatchHistory(entry);
                    } else if (watchHistoryId != -1L) {
                        AppDatabase.getInstance(VideoPlayerActivity.this).updateWatchHistory(playedLength, watchHistoryId);
                    }
                    return null;
                }
            }.execute(new Void[0]);
        }
    }
}
