/*
 * Runs a single Robolectric test as a command-line harness for the player screen. It reads url,
 * name and engine from system properties, falling back to a localhost movie URL, a sample name and
 * vlc. It then starts VideoPlayerActivity with PlayerLaunch's intent and stream id "42", and waits
 * until one of the three player views has been given a source. Finally it prints which engine view
 * is visible, its name label, and what it received. Nothing is asserted: the printed lines are the
 * result, and only an exception fails the run.
 */
package com.ixsalin.iptv.android.activities;

import android.view.View;
import android.widget.TextView;

import apkukrebrands.ixsalin.R;
import app.dialogs.DialogTestSupport;

import com.fof.android.vlcplayer.VLCPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.purple.player.media.PurpleVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the player screen under Robolectric, the host, as the README's start command:
 * mvn -B test -Dtest=PlayerStart -Durl=URL -Dname=NAME -Dengine=vlc|ijk|exo
 * and prints the engine shown, the name label and what the engine was handed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStart {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("url", "http://localhost:1/movie/user/pass/42.mp4");
        String name = System.getProperty("name", "Example movie");
        String engine = System.getProperty("engine", "vlc");
        // setup() drives create, start and resume, so the activity reads its extras and prepares a
        // player before the views are inspected.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                PlayerLaunch.intent(url, name, engine, "42", PlayerLaunch.CONNECTION_JSON)).setup().get();
        VLCPlayer vlc = player.findViewById(R.id.vlc_player);
        PurpleVideoView ijk = player.findViewById(R.id.ixsaLin);
        PlayerView exo = player.findViewById(R.id.player_view);
        // Waits until any engine has been given a source: a VLC source, an IJK video path, or an
        // Exo player with a current media item. The && binds tighter than ||, so the Exo item is
        // read only when a player is present.
        DialogTestSupport.waitFor(() -> vlc.getSource() != null || ijk.getVideoPath() != null
                || exo.getPlayer() != null && exo.getPlayer().getCurrentMediaItem() != null);
        // Visibility decides which engine is reported, checked in the order VLC, IJK, then Exo by
        // elimination.
        if (vlc.getVisibility() == View.VISIBLE) {
            System.out.println("engine shown: VLC");
            System.out.println("name label:   " + vlc.getMediaNameTextView().getText());
            System.out.println("handed:       " + vlc.getSource() + " headers " + vlc.getHeaders());
        } else if (ijk.getVisibility() == View.VISIBLE) {
            System.out.println("engine shown: IJK");
            System.out.println("name label:   " + ijk.getMediaNameTextView().getText());
            // ", started" is appended only when the IJK view reports it is playing.
            System.out.println("handed:       " + ijk.getVideoPath() + " user agent " + ijk.getUserAgent()
                    + (ijk.isPlaying() ? ", started" : ""));
        } else {
            System.out.println("engine shown: ExoPlayer");
            // In the Exo case the label is read from the activity's
            // text_media_name_vlc_player_extra view, not from the PlayerView.
            System.out.println("name label:   " + ((TextView) player.findViewById(R.id.text_media_name_vlc_player_extra)).getText());
            // Prints the URI of the current media item and whether the player is set to play when
            // ready.
            System.out.println("handed:       " + exo.getPlayer().getCurrentMediaItem().playbackProperties.uri
                    + ", play when ready " + exo.getPlayer().getPlayWhenReady());
        }
    }
}
