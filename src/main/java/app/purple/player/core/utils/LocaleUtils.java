/*
 * Returns a context whose resources use Locale.getDefault(), so a screen shows its strings in the
 * app's current language. Only the first locale of the current configuration is compared.
 */
package app.purple.player.core.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen the app's current locale.
 */
public class LocaleUtils {

    /** context itself when it already has the default locale, else a copy configured with it. */
    public static Context wrap(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = Locale.getDefault();
        // When the first locale already matches, no copy is made and the same context comes back.
        if (locale.equals(configuration.getLocales().get(0))) {
            return context;
        }
        Configuration wrapped = new Configuration(configuration);
        wrapped.setLocale(locale);
        return context.createConfigurationContext(wrapped);
    }
}
