// Stand-in for the VLC player engine's view (com.fof.android.vlcplayer), which is not served. It
// plays nothing: it keeps what the player screen hands it (source, headers, listener, seek
// position, play state, controls) so a try can read it back, and reports to the listener only
// what the caller tells it through getListener().
package com.fof.android.vlcplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class VLCPlayer extends FrameLayout {
    private static final long STEP_MS = 10000L;
    /** The overlay that takes the player's touches. */
    public final FrameLayout rl_info_vlc_player;
    public boolean isPrepared;
    /** Made when a source is set. */
    public MediaPlayer mMediaPlayer;
    private final TextView mediaName;
    private Uri source;
    private Map<String, String> headers;
    private VlcEventChangeListener listener;
    private boolean playing;
    private boolean controllerShown;
    private boolean volumeEnabled = true;

    public VLCPlayer(Context context) {
        this(context, null);
    }

    public VLCPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        rl_info_vlc_player = new FrameLayout(context);
        addView(rl_info_vlc_player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaName = new TextView(context);
        rl_info_vlc_player.addView(mediaName);
    }

    public void initPlayer(VLCPlayer player, Activity activity, boolean isLive) {
    }

    public void setLiveContent(boolean live) {
    }

    public void setIsCatchup(boolean catchup) {
    }

    public void setSource(Uri uri, Map<String, String> headers, VlcEventChangeListener listener) {
        this.source = uri;
        this.headers = headers;
        this.listener = listener;
        this.mMediaPlayer = new MediaPlayer();
        this.isPrepared = true;
        this.playing = true;
    }

    public Uri getSource() {
        return source;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public VlcEventChangeListener getListener() {
        return listener;
    }

    public TextView getMediaNameTextView() {
        return mediaName;
    }

    public long getCurrentProgress() {
        return mMediaPlayer == null ? 0L : mMediaPlayer.time;
    }

    public long getEndtime() {
        return mMediaPlayer == null ? 0L : mMediaPlayer.length;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        mMediaPlayer = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playpauseonclick() {
        playing = !playing;
    }

    public void enableVolume() {
        volumeEnabled = true;
    }

    public void disableVolume() {
        volumeEnabled = false;
    }

    public boolean isVolumeEnabled() {
        return volumeEnabled;
    }

    public void hideShowPlayer(boolean hide) {
        setAlpha(hide ? 0f : 1f);
    }

    public void toggleControls() {
        controllerShown = !controllerShown;
    }

    public boolean isControllerShown() {
        return controllerShown;
    }

    public void hideControl() {
        controllerShown = false;
    }

    public void moveForward() {
        if (mMediaPlayer != null) mMediaPlayer.setTime(mMediaPlayer.time + STEP_MS);
    }

    public void moveBackward() {
        if (mMediaPlayer != null) mMediaPlayer.setTime(Math.max(0L, mMediaPlayer.time - STEP_MS));
    }

    /** The engine's position and length, in milliseconds. */
    public static class MediaPlayer {
        public long time;
        public long length;

        public void setTime(long time) {
            this.time = time;
        }
    }

    public interface VlcEventChangeListener {
        void RunningTime(String str, long time);

        void TotalTime(String str, long time);

        void onEndReached();

        void onExit();

        void onPlaying(Object... objArr);

        void onStarted();

        void onStopped();

        void onSwitchPlayer();

        void onVOut();
    }
}
