/*
 * String keys passed between screens: one request name for the recording plugin and the names of
 * three player engines.
 */
package app.purple.player.core.utils;

/**
 * Request names and player engine names passed between screens.
 */
public class RequestCodes {
    public static final String REQ_RECORDING_PLUGIN = "req_recording_plugin";
    public static final String PLAYER_VLC = "vlc";
    public static final String PLAYER_IJK = "ijk";
    public static final String PLAYER_EXO = "exo";
}
