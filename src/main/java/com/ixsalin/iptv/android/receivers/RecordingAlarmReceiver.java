/*
 * Runs when the recording alarm fires: it reads the schedule and login from the Intent, turns the
 * schedule's span into whole minutes and starts the recording plugin through CustomDialogs. The
 * alarm's Intent must carry its extras under the keys below; the OTG flag is false when absent.
 */
package com.ixsalin.iptv.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import app.dialogs.CustomDialogs;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;

/**
 * Fired by the alarm that DialogUtils.scheduleRecording sets: hands the schedule to the recording
 * plugin for its whole length.
 */
public class RecordingAlarmReceiver extends BroadcastReceiver {
    /**
     * The alarm's Intent must use these same key strings, or the extras read back as null.
     */
    public static final String EXTRA_SCHEDULE = "recording_schedule";
    public static final String EXTRA_CONNECTION = "connectionInfoModel";
    public static final String EXTRA_OTG = "ispathotgselected";

    @Override
    public void onReceive(Context context, Intent intent) {
        RecordingScheduleModel schedule = (RecordingScheduleModel) intent.getSerializableExtra(EXTRA_SCHEDULE);
        ConnectionInfoModel connection = (ConnectionInfoModel) intent.getSerializableExtra(EXTRA_CONNECTION);
        // Integer division truncates: a span of 5,399,000 ms gives 89 minutes, not 90.
        int minutes = (int) ((schedule.getEndTime() - schedule.getStartTime()) / 60000L);
        // Screens are started from outside an activity here, so each needs a task of its own.
        Context starter = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent start) {
                super.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        // Passes the wrapped context so any screen the plugin call opens starts with the new-task
        // flag added.
        CustomDialogs.sendToRecordingPlugin(starter, schedule.getShowName(), schedule.getUrl(), minutes, connection,
                intent.getBooleanExtra(EXTRA_OTG, false));
    }
}
