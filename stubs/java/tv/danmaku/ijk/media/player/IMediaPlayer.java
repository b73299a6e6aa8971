// Stand-in for ijkplayer's media player interface (ijkplayer is not served): the member the
// player screen calls.
package tv.danmaku.ijk.media.player;

/**
 * Declares only seekTo, while ijkplayer's interface has many more members.
 */
public interface IMediaPlayer {
    void seekTo(long positionMs);
}
