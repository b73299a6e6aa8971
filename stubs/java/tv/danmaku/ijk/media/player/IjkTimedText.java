// Stand-in for ijkplayer's timed text (ijkplayer is not served): only handed to listeners.
package tv.danmaku.ijk.media.player;

/**
 * Empty here, while ijkplayer's class holds text and its bounds.
 */
public class IjkTimedText {
}
