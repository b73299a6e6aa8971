/*
 * Builds provider stream addresses from a connection's domain and login, and checks the
 * system-settings write permission.
 */
package app.purple.player.core.helpers;

import android.content.Context;
import android.provider.Settings;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * Stream addresses and permissions the player needs.
 */
public class CommonMethods {

    /** domain/type/user/pass/id.extension, the provider's address of a movie or episode. */
    public static String getSeriesStreamUrl(Context context, ConnectionInfoModel connection, String type,
            String streamId, String extension) {
        // For example, type movie, id 42 and extension mp4 give
        // domain/movie/username/password/42.mp4.
        return connection.getDomain_url() + "/" + type + "/" + connection.getUsername() + "/"
                + connection.getPassword() + "/" + streamId + "." + extension;
    }

    /** True when the app may write system settings (the brightness swipe needs it). */
    public static boolean hasSettingsPermission(Context context) {
        // canWrite reflects the special WRITE_SETTINGS grant that the user gives in system
        // settings, not a normal runtime permission.
        return Settings.System.canWrite(context);
    }
}
