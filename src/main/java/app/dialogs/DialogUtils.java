/*
 * Helpers the dialogs call to pick a date and time, name and schedule recordings, choose the
 * recording folder and tell a TV from a phone. scheduleRecording stores the schedule through
 * AppDatabase on BackgroundTask's single worker thread. Then, on the main thread, it uses the new
 * row id to build an alarm. The alarm later wakes RecordingAlarmReceiver with the schedule, the
 * connection and the OTG flag. The picker writes its text in the same dd-MM-yyyy HH:mm pattern
 * that getDateTimeFormat uses on 24-hour devices.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import apkukrebrands.ixsalin.R;
import app.purple.player.core.database.AppDatabase;
import app.shared.tasks.BackgroundTask;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.receivers.RecordingAlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the dialogs: pickers, recording names and schedules, storage access, device type.
 */
public class DialogUtils {
    /**
     * Request code for requestSdCardAccess; the activity's onActivityResult compares against it to
     * know that the tree picker answered.
     */
    public static final int REQ_SD_CARD_ACCESS = 4010;
    private static final String PICKER_FORMAT = "dd-MM-yyyy HH:mm";

    /** Asks the user to pick the SD card's root, so the app may write there. */
    public static void requestSdCardAccess(Activity activity) {
        // ACTION_OPEN_DOCUMENT_TREE returns the chosen tree as a Uri to onActivityResult, not as a
        // file path.
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQ_SD_CARD_ACCESS);
    }

    /** The programme's name (or "Recording") with the current date and time, as an .mp4 file name. */
    public static String getRecordingFileName(String progName) {
        // An empty or null name falls back to Recording, and other names are trimmed. For example,
        // " News " gives News_ followed by the current dd-MM-yyyy_HH-mm and .mp4.
        String name = TextUtils.isEmpty(progName) ? "Recording" : progName.trim();
        // Locale.US keeps the digits ASCII in any device language, and the dashes and underscore
        // keep colons out of the file name.
        return name + "_" + new SimpleDateFormat("dd-MM-yyyy_HH-mm", Locale.US).format(new Date()) + ".mp4";
    }

    /** A date picker, then a time picker; the choice is written to target as "dd-MM-yyyy HH:mm". */
    public static void showDateTimePicker(Context context, TextView target) {
        Calendar now = Calendar.getInstance();
        // The time picker opens only after a date is set, and both pickers start at the current
        // moment. The true flag makes the time picker 24-hour whatever the device setting.
        new DatePickerDialog(context, (datePicker, year, month, day) -> {
            new TimePickerDialog(context, (timePicker, hour, minute) -> {
                Calendar chosen = Calendar.getInstance();
                // The month is zero-based, as the date picker gives it. Seconds are zeroed because
                // the text has no seconds.
                chosen.set(year, month, day, hour, minute, 0);
                // Clears any validation error left on the field once a value is chosen.
                target.setError(null);
                target.setText(new SimpleDateFormat(PICKER_FORMAT, Locale.US).format(chosen.getTime()));
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The folder picker; the chosen folder becomes the recording path and is shown in pathView. */
    public static void showRecordingPathDialog(Context context, TextView pathView, DialogCallbacks.StorageListener listener) {
        // The preference and the view are updated before the listener runs; the listener may be
        // null.
        CustomDialogs.showStorageDialog(context, context.getString(R.string.str_select_recording_folder), path -> {
            MyApplication.getInstance().getPrefManager().setRecordingPath(path);
            pathView.setText(path);
            if (listener != null) {
                listener.onFolderSelected(path);
            }
        });
    }

    /**
     * Follows the device's 12- or 24-hour setting in the default locale, for display. Text from
     * the picker parses with it only on 24-hour devices.
     */
    public static SimpleDateFormat getDateTimeFormat(Context context) {
        return new SimpleDateFormat(DateFormat.is24HourFormat(context) ? PICKER_FORMAT : "dd-MM-yyyy hh:mm a",
                Locale.getDefault());
    }

    /**
     * Stores the schedule, then sets an alarm for its start that hands it to the recording plugin
     * (RecordingAlarmReceiver).
     */
    public static void scheduleRecording(Context context, RecordingScheduleModel schedule,
            ConnectionInfoModel connectionInfoModel, boolean isPathOtgSelected) {
        // Keeps the application context, so the task holds no activity that may be gone by the
        // time it finishes.
        Context appContext = context.getApplicationContext();
        new BackgroundTask<Void, Long>() {
            @Override
            public Long doInBackground(Void... voids) {
                // Runs on BackgroundTask's worker thread, queued behind any earlier task.
                return AppDatabase.getInstance(appContext).addRecordingSchedule(schedule);
            }

            @Override
            public void onPostExecute(Long id) {
                // The id comes from the insert and is set before the schedule goes into the
                // intent, so the receiver sees it.
                schedule.setId(id);
                Intent intent = new Intent(appContext, RecordingAlarmReceiver.class);
                intent.putExtra(RecordingAlarmReceiver.EXTRA_SCHEDULE, schedule);
                intent.putExtra(RecordingAlarmReceiver.EXTRA_CONNECTION, connectionInfoModel);
                intent.putExtra(RecordingAlarmReceiver.EXTRA_OTG, isPathOtgSelected);
                // The row id is the request code, so each schedule gets its own PendingIntent.
                // FLAG_UPDATE_CURRENT replaces the extras when one with that code already exists.
                // FLAG_IMMUTABLE is required from Android 12 on.
                PendingIntent pending = PendingIntent.getBroadcast(appContext, (int) (long) id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                // set is inexact, so the system may deliver the alarm after startTime. startTime
                // is in wall-clock milliseconds, and RTC_WAKEUP wakes the device.
                alarmManager.set(AlarmManager.RTC_WAKEUP, schedule.getStartTime(), pending);
            }
        }.execute();
    }

    /**
     * True when the UI mode is television or the device declares the leanback feature; either one
     * is enough.
     */
    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
