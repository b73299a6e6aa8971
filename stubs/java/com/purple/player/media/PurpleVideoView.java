// Stand-in for the IJK-based video view (com.purple.player.media), which is not served. It plays
// nothing: it keeps what the player screen hands it (path, user agent, listener, seek position,
// play state, controls) so a try can read it back, and reports to the listener only what the
// caller tells it through getPlayerListener().
package com.purple.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Position changes only through the media player handed out by getMediaPLayer, which stores the
 * value it is given, and through moveForward and moveBackward, which step it ten seconds with a
 * floor of zero (5000 back gives 0). resume plays only once a path is set, and every enable call
 * except the volume pair ignores its argument.
 */
public class PurpleVideoView extends FrameLayout {
    private static final long STEP_MS = 10000L;
    private final TextView mediaName;
    private final IMediaPlayer mediaPlayer = position -> this.position = position;
    private String videoPath;
    private String userAgent;
    private PurpleListener listener;
    private long position;
    private boolean playing;
    private boolean controllerShown;
    private boolean volumeEnabled = true;

    public PurpleVideoView(Context context) {
        this(context, null);
    }

    public PurpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaName = new TextView(context);
        addView(mediaName);
    }

    public void setVideoPath(String path, String userAgent) {
        this.videoPath = path;
        this.userAgent = userAgent;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setPlayerListener(PurpleListener listener) {
        this.listener = listener;
    }

    public PurpleListener getPlayerListener() {
        return listener;
    }

    public TextView getMediaNameTextView() {
        return mediaName;
    }

    public IMediaPlayer getMediaPLayer() {
        return mediaPlayer;
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Nothing reports a length to this stand-in. */
    public long getDuration() {
        return 0L;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = videoPath != null;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void release(boolean clearTargetState) {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playpauseonclick() {
        playing = !playing;
    }

    public void enableSwitchPlayer(boolean enable) {
    }

    public void enableAudioTracks(boolean enable) {
    }

    public void enableBackwardButton(boolean enable) {
    }

    public void enableForwardButton(boolean enable) {
    }

    public void enableSubTitle(boolean enable) {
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
        position += STEP_MS;
    }

    public void moveBackward() {
        position = Math.max(0L, position - STEP_MS);
    }

    public interface PurpleListener {
        void RunningTime(String str, long time);

        void TotalTime(String str, long time);

        void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent);

        void onCompletion(IMediaPlayer iMediaPlayer);

        boolean onError(IMediaPlayer iMediaPlayer, int what, int extra);

        void onExit();

        boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra);

        void onPlaying(Object... objArr);

        void onPrepared(IMediaPlayer iMediaPlayer);

        void onSeekComplete(IMediaPlayer iMediaPlayer);

        void onSwitchPlayer();

        void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText);

        void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen);
    }
}
