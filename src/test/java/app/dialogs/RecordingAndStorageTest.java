/*
 * Robolectric tests for CustomDialogs' recording and storage dialogs, driven through the real
 * dialog views by id with DialogTestSupport. The recording tests type into fields, press OK, and
 * check the field errors. They also check either the chooser intent handed to the recording plugin
 * or the screen opened when the plugin is absent. The schedule test additionally checks the row
 * stored in recording_schedule and the alarm that later fires it. The storage tests walk the
 * storage dialog's RecyclerView rows, then check the folder reported to a listener or written to
 * preferences. Each test gets its own resumed SplashActivity and, through the inherited @After
 * hook, a fresh database.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apkukrebrands.ixsalin.R;
import app.purple.player.core.database.AppDatabase;
import app.purple.player.core.utils.AppSettings;
import app.purple.player.core.utils.RequestCodes;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.activities.FragmentLoaderActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RecordingAndStorageTest extends DialogTestSupport {
    /**
     * Same pattern as the dialog's date fields; Locale.US keeps the formatted digits ASCII
     * regardless of the device locale.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
    /**
     * setup() runs create, start and resume, so dialogs can be shown on it. JUnit builds a new
     * instance, and so a new activity, for every test.
     */
    private final Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    /**
     * Only uid 7 is set. The 24/7 channel's connection_id 7 matches it, and one test checks that
     * uid 7 reaches the started screen.
     */
    private final ConnectionInfoModel connection = new Gson().fromJson("{\"uid\":7}", ConnectionInfoModel.class);
    private final LiveChannelModel247 channel247 =
            new Gson().fromJson("{\"connection_id\":7,\"name\":\"News 24\"}", LiveChannelModel247.class);

    /**
     * Sets text directly on a view of the latest dialog, standing in for typing.
     */
    private static void set(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /**
     * Returns the error shown on the field, or null when none is set.
     */
    private static String error(int id) {
        CharSequence e = ((TextView) view(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * The long multiplier avoids int overflow. Seconds are dropped by the pattern, so
     * inMinutes(-60) gives the current minute one hour back, e.g. 14:37:45 becomes 13:37.
     */
    private static String inMinutes(int minutes) {
        return FORMAT.format(System.currentTimeMillis() + minutes * 60_000L);
    }

    private void installPlugin() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = AppSettings.recordingPluginPackage;
        info.activityInfo.name = AppSettings.recordingPluginPackage + ".RecordActivity";
        // The double-brace anonymous subclass sets the public packageName field in its
        // initializer.
        shadowOf(activity.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = AppSettings.recordingPluginPackage;
        }});
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), info);
    }

    @Test
    public void simpleRecordingSendsNameUrlAndMinutesToInstalledPlugin() {
        installPlugin();
        CustomDialogs.showStartRecordingDialog(activity, channel247, "News", "http://tv.example/live/1.ts", connection);
        String name = text(R.id.et_name);
        // The suggested name is built from the show name with a "News_" prefix and has no
        // extension yet.
        assertTrue(name, name.startsWith("News_") && !name.endsWith(".mp4"));
        set(R.id.et_name, "Evening News!");
        // Duration is still empty, so OK is refused with the duration error.
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.dialog_duration_error), error(R.id.et_duration));
        set(R.id.et_duration, "99999999999");
        // An eleven-digit duration is beyond int range; the dialog must refuse it and stay open.
        click(R.id.btn_ok);
        assertTrue(dialog().isShowing());
        set(R.id.et_duration, "30");
        click(R.id.btn_ok);
        // The plugin is reached through a chooser that wraps the actual ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // "Evening News!" becomes "Evening_News_.mp4": the space and the '!' are each replaced by
        // '_', then .mp4 is appended.
        assertEquals("Evening_News_.mp4", send.getStringExtra("recoding_file_name"));
        assertEquals("http://tv.example/live/1.ts", send.getStringExtra("downloadUrl"));
        assertEquals(30, send.getIntExtra("minute", 0));
        assertEquals(AppSettings.recordingPluginPackage, send.getPackage());
        // A successful hand-off dismisses the recording dialog.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void recordingWithoutPluginOpensPluginScreenAndEmptyNameIsRefused() {
        // No plugin is installed in this test, so OK leads to the plugin screen instead of a
        // chooser.
        CustomDialogs.showStartRecordingDialog(activity, channel247, "News", "http://tv.example/1.ts", connection);
        set(R.id.et_name, "");
        // An empty name is refused before the duration is checked.
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.dialog_enter_name), error(R.id.et_name));
        set(R.id.et_name, "News");
        set(R.id.et_duration, "5");
        click(R.id.btn_ok);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentLoaderActivity.class.getName(), started.getComponent().getClassName());
        // The plugin screen is FragmentLoaderActivity, selected by req_name, and receives the
        // connection with its uid 7 intact.
        assertEquals(RequestCodes.REQ_RECORDING_PLUGIN, started.getStringExtra("req_name"));
        assertEquals(7, ((ConnectionInfoModel) started.getSerializableExtra("connectionInfoModel")).getUid());
    }

    @Test
    public void scheduleModeChecksTimesStoresScheduleAndAlarmHandsItToPlugin() throws Exception {
        LiveChannelModel channel = new Gson().fromJson("{\"connection_id\":7,\"name\":\"Sport\"}", LiveChannelModel.class);
        CustomDialogs.showScheduleRecordingDialog(activity, channel, "Match", "http://tv.example/2.ts", connection);
        set(R.id.et_duration, "99999999999");
        // Duration is validated in immediate mode too, before the schedule fields are opened.
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.dialog_duration_error), error(R.id.et_duration));
        // The header toggles the schedule fields from hidden to visible.
        click(R.id.header_schedule_recording);
        assertEquals(View.VISIBLE, view(R.id.ll_schedule_recording_field).getVisibility());
        // Each OK stops at the first failing check, in this order: missing start, missing end,
        // start not after now, end not after start. The steps below fill the fields one at a time
        // to reach each check.
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.dialog_enter_start_time), error(R.id.et_start_time));
        set(R.id.et_start_time, inMinutes(-60));
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.dialog_enter_end_time), error(R.id.et_end_time));
        set(R.id.et_end_time, inMinutes(30));
        click(R.id.btn_ok);
        // Start one hour ago with end 30 minutes ahead fails on the start time.
        assertEquals("Start time should be grater than current time.", error(R.id.et_start_time));
        set(R.id.et_start_time, inMinutes(60));
        click(R.id.btn_ok);
        // Start 60 minutes ahead with end only 30 ahead fails on the end time.
        assertEquals("End time should be grater than start time.", error(R.id.et_end_time));
        // Kept before the final OK, because after dismissal dialog() may no longer return this
        // dialog.
        Dialog recording = dialog();
        set(R.id.et_end_time, inMinutes(120));
        click(R.id.btn_ok);
        assertFalse(recording.isShowing());

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        // Storing the schedule and setting the alarm happen off the main thread, so this polls
        // until an alarm exists.
        waitFor(() -> shadowAlarms.peekNextScheduledAlarm() != null);
        // Parsing the same formatted minute yields the expected trigger: now plus 60 minutes,
        // truncated to the minute.
        long start = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).parse(inMinutes(60)).getTime();
        assertEquals(start, shadowAlarms.peekNextScheduledAlarm().getTriggerAtMs());
        try (Cursor c = AppDatabase.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT showName, channelName, url, startTime, endTime FROM recording_schedule", null)) {
            assertTrue(c.moveToFirst());
            // The stored show name gets the same .mp4 extension as an immediate recording.
            assertTrue(c.getString(0).endsWith(".mp4"));
            assertEquals("Sport", c.getString(1));
            assertEquals("http://tv.example/2.ts", c.getString(2));
            assertEquals(start, c.getLong(3));
            // The end time is 120 minutes ahead and the start 60, so the end is 60 × 60,000 =
            // 3,600,000 ms after the start.
            assertEquals(start + 3_600_000L, c.getLong(4));
        }
        // Firing the alarm starts the plugin flow from the application context, so the started
        // activity is read from the application's shadow. With no plugin installed, that activity
        // is FragmentLoaderActivity.
        shadowAlarms.fireAlarm(shadowAlarms.peekNextScheduledAlarm());
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentLoaderActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void dateTimePickerWritesChosenTime() {
        CustomDialogs.showStartRecordingDialog(activity, channel247, "Film", "http://tv.example/3.ts", connection);
        Dialog recording = dialog();
        click(R.id.header_schedule_recording);
        // Tapping the start field opens a DatePickerDialog; confirming it then opens a
        // TimePickerDialog.
        click(R.id.et_start_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, Calendar.MARCH, 4);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 5);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Calendar.MARCH is month index 2 but is written as 03. The date parts and 21:05 fill
        // dd-MM-yyyy HH:mm.
        assertEquals("04-03-2031 21:05", ((TextView) recording.findViewById(R.id.et_start_time)).getText().toString());
    }

    /**
     * A RecyclerView creates view holders only after a layout pass. Measuring and laying it out at
     * 800×800 binds the rows, so findViewHolderForAdapterPosition does not return null.
     */
    private static RecyclerView list() {
        RecyclerView list = view(R.id.recycler_storage);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    /**
     * Clicks the bound row, then idles so the list refresh and any label changes are applied.
     */
    private static void clickRow(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void storageDialogOpensFoldersGoesBackAndReportsFolder() {
        File primary = Environment.getExternalStorageDirectory();
        // Gives the primary volume one subfolder to list and open.
        assertTrue(new File(primary, "Movies").mkdirs());
        CustomDialogs.showStorageDialog(activity, "Pick", listener(DialogCallbacks.StorageListener.class));
        assertEquals("Pick", text(R.id.text_title));
        // At the starting list, OK stays hidden until a folder has been entered.
        assertEquals(View.GONE, view(R.id.btn_ok).getVisibility());
        clickRow(0);
        assertEquals(primary.getAbsolutePath(), text(R.id.text_current_folder));
        assertEquals(View.VISIBLE, view(R.id.btn_ok).getVisibility());
        // Inside the primary volume there are two rows: row 0, which the next step shows leads up,
        // and Movies.
        assertEquals(2, list().getAdapter().getItemCount());
        clickRow(0);
        // Going up from the primary volume reaches /storage, where OK is hidden again.
        assertEquals("/storage", text(R.id.text_current_folder));
        assertEquals(View.GONE, view(R.id.btn_ok).getVisibility());
        clickRow(0);
        // Row 0 returns into the primary volume, and row 1 opens Movies.
        clickRow(1);
        click(R.id.btn_ok);
        // Exactly one callback is expected, carrying the Movies path.
        assertEquals("[onFolderSelected:" + new File(primary, "Movies").getAbsolutePath() + "]", calls.toString());
    }

    @Test
    public void changeDirectorySetsRecordingPath() {
        CustomDialogs.showStartRecordingDialog(activity, channel247, "Film", "http://tv.example/3.ts", connection);
        // Kept because the storage dialog opened next becomes the latest dialog.
        Dialog recording = dialog();
        click(R.id.btn_change_directory);
        assertEquals(activity.getString(R.string.str_select_recording_folder), text(R.id.text_title));
        clickRow(0);
        // Choosing the primary volume both stores recording_path and updates the label in the
        // recording dialog beneath.
        click(R.id.btn_ok);
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(primary, prefs().getString("recording_path", null));
        assertEquals(primary, ((TextView) recording.findViewById(R.id.text_recording_path)).getText().toString());
    }

    @Test
    public void removableVolumeWithoutAccessAsksForIt() {
        // Robolectric's app files folder lies outside its primary external storage: a second volume.
        String files = activity.getExternalFilesDirs(null)[0].getAbsolutePath();
        // The volume root is everything before "/Android/"; for example,
        // "/x/vol/Android/data/pkg/files" gives "/x/vol".
        String volume = files.substring(0, files.indexOf("/Android/"));
        CustomDialogs.showStorageDialog(activity, "Pick", listener(DialogCallbacks.StorageListener.class));
        // The starting list holds two rows: the primary volume and this second volume.
        assertEquals(2, list().getAdapter().getItemCount());
        clickRow(1);
        // The instruction text names the volume that needs access.
        assertTrue(text(R.id.text_instruction).contains(volume));
        click(R.id.btn_ok);
        // OK then asks for access to a document tree with an activity started for a result.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
