/*
 * Static helpers for logging, the soft keyboard, date parsing and formatting in the default
 * locale, package checks, ExoPlayer's HTTP data sources and the player window's flags. The date
 * helpers signal unparsable input with -1 or null instead of throwing, so callers test for those
 * values.
 */
package app.purple.player.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers shared by the dialogs and the player.
 */
public class AppUtils {

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text null before it reaches Log.d.
        Log.d(tag, String.valueOf(message));
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first, because showSoftInput does nothing for a view that lacks focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Milliseconds of date read with pattern, or -1 when it does not parse. */
    public static long parseDateToMillis(String date, String pattern) {
        try {
            // The text must match pattern in the default locale; it is read in the default time
            // zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // Only ParseException is caught, so a null date or an invalid pattern still throws.
            return -1L;
        }
    }

    /** date read with fromPattern and written with toPattern; null when it does not parse. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            // Parses, then reformats. For example, yyyy-MM-dd HH:mm to HH:mm keeps only the time.
            return new SimpleDateFormat(toPattern, Locale.getDefault())
                    .format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; whether the lookup throws alone decides
            // the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** HTTP sources with the app's user agent, for the ExoPlayer media source factory. */
    public static DataSource.Factory buildDataSourceFactory(Context context, @Nullable TransferListener listener) {
        // Allows redirects between http and https, which the HTTP factory refuses by default.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getPackageName()))
                .setTransferListener(listener)
                .setAllowCrossProtocolRedirects(true);
        // Wraps the HTTP factory, so file, asset and content URIs also play, while network URIs go
        // through the HTTP source.
        return new DefaultDataSourceFactory(context, listener, http);
    }

    /** Full screen with the screen kept on, for the player. */
    public static void applyWindowSettings(Activity activity) {
        // Sets these window flags only; the system bars' immersive mode is not set here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
