/*
 * Shared base and static helpers for Robolectric dialog tests. Subclasses inherit the calls list
 * and the @After hook that closes and clears the AppDatabase singleton. The static helpers drive
 * the paused main looper and reach into the most recently shown dialog. dialog(), view(), text()
 * and click() idle the looper before or after acting, so a lookup sees a dialog that an earlier
 * click opened. listener() builds a proxy for any callback interface that appends every call to
 * calls, so a test can compare the whole sequence as one string. waitFor() and settle() alternate
 * real sleeps with looper idling, so work finished on background threads can post its results back
 * to the main thread.
 */
package app.dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.purple.player.core.database.AppDatabase;

import com.ixsalin.iptv.android.utils.PrefManager;

import org.junit.After;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the dialog and player tests: the shown dialog, clicks, recorded listener calls. */
public class DialogTestSupport {
    /** Calls recorded by listener(): "method" or "method:arg" for each non-Dialog argument. */
    public final List<String> calls = new ArrayList<>();

    /** Each test gets the database of its own application: the singleton is dropped after it. */
    @After
    public void dropDatabase() throws Exception {
        // Background tasks get time to finish first, so none of them touches the database after it
        // has been closed below.
        settle();
        // The private static singleton field is reached by reflection. Setting it to null makes
        // the next getInstance build a new database for the next test's application.
        java.lang.reflect.Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The database is closed only when a test actually created it; the field is then cleared
        // either way.
        if (instance.get(null) != null) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
    }

    /**
     * The proxy implements only the given interface and records each call.
     * onFolderSelected(dialog, "/x") becomes "onFolderSelected:/x", and a call with no arguments
     * is recorded by its name alone.
     */
    @SuppressWarnings("unchecked")
    public <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString are answered by this support object, so the proxy can
            // be printed or compared without being recorded.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            StringBuilder call = new StringBuilder(method.getName());
            // Dialog arguments are skipped, so recorded strings do not depend on dialog identity;
            // a null argument appends "null".
            if (args != null) for (Object a : args) if (!(a instanceof Dialog)) call.append(':').append(a);
            calls.add(call.toString());
            // Boolean methods must get false, because returning null for a primitive return type
            // throws when the proxy unboxes it.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /**
     * Advances the main looper clock by 50 ms, running posted tasks and any delayed ones that fall
     * due in that window.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until done holds, waiting for background tasks (5 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms real sleep plus 50 ms of looper time. If done never holds,
        // this returns quietly and the caller's next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Lets background tasks and the main looper run for a short while. */
    public static void settle() throws InterruptedException {
        // A fixed 20 rounds with no condition: about 200 ms of real time and 1 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Returns the latest dialog Robolectric recorded, which may already be dismissed. Tests
     * therefore check isShowing or keep their own reference.
     */
    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The return type is inferred at the call site, so a wrong view type fails there with a
     * ClassCastException.
     */
    public static <V extends View> V view(int id) {
        return dialog().findViewById(id);
    }

    public static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idling after the click lets the dialog's reaction, such as an error or a newly opened
     * dialog, become visible before the next lookup.
     */
    public static void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Opens the same preferences file the app uses through PrefManager.PREFS_NAME, so a test can
     * read what a dialog stored.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.PREFS_NAME, Activity.MODE_PRIVATE);
    }
}
