package app.purple.player.core.utils;

/**
 * Settings shared by the screens while the app runs.
 */
public class AppSettings {
    /** 1 default, 2 latest or recently added, 3 A–Z, 4 Z–A. */
    public static int currentSortType = 1;
    /** Package of the recording plugin that records a stream to a file. */
    public static String recordingPluginPackage = "com.ixsalin.recordingplugin";
}
