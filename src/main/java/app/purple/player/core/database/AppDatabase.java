/*
 * Keeps two SQLite tables in one file behind a single shared helper. watch_history records how far
 * each movie or episode was played, per connection and stream. recording_schedule holds planned
 * recordings, and DialogUtils.scheduleRecording uses a schedule's row id as the alarm's request
 * code. Every read and write runs synchronously on the calling thread, so callers such as that
 * BackgroundTask keep the work off the main thread. Both tables are created once, in onCreate, at
 * schema version 1.
 */
package app.purple.player.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.models.WatchedVodSeriesHistoryTimeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: watch history of movies and episodes, and scheduled recordings.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String NAME = "ixsalin.db";
    private static final String WATCH_HISTORY = "watch_history";
    private static final String RECORDING_SCHEDULE = "recording_schedule";
    /**
     * The one helper for the process, created on first use.
     */
    private static AppDatabase instance;

    private AppDatabase(Context context) {
        // Version 1. Raising it makes existing installs call onUpgrade with the old and new
        // numbers instead of onCreate.
        super(context, NAME, null, 1);
    }

    /**
     * synchronized, so two threads calling at the same first moment cannot create two helpers. The
     * application context is stored, so no activity is kept alive.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Played length, total length, first-watched time and the is* flags are all TEXT, so they
        // come back as the exact strings written.
        db.execSQL("CREATE TABLE " + WATCH_HISTORY + " (uid INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " connection_id INTEGER, stream_id TEXT, stream_type TEXT, playname TEXT, playingurl TEXT,"
                + " currentlyplayedlength TEXT, totallength TEXT, firstwatcheddatetime TEXT, isvlc TEXT,"
                + " isvod TEXT, isseriesepisode TEXT)");
        // Start and end times are INTEGER, matching the millisecond value that scheduleRecording
        // hands to the alarm.
        db.execSQL("CREATE TABLE " + RECORDING_SCHEDULE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " connection_id INTEGER, showName TEXT, channelName TEXT, startTime INTEGER, endTime INTEGER,"
                + " url TEXT, recordpath TEXT, pkgname TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The history rows of streamId on the connection uid, newest first. */
    public List<WatchedVodSeriesHistoryTimeModel> getWatchHistory(long uid, String streamId) {
        List<WatchedVodSeriesHistoryTimeModel> list = new ArrayList<>();
        // The ? arguments bind uid and streamId as values. Try-with-resources closes the cursor
        // even when a column lookup throws.
        try (Cursor c = getReadableDatabase().query(WATCH_HISTORY, null, "connection_id = ? AND stream_id = ?",
                new String[]{String.valueOf(uid), streamId}, null, null, "uid DESC")) {
            // An empty list comes back when nothing matches; uid DESC puts the most recently
            // inserted row first.
            while (c.moveToNext()) {
                WatchedVodSeriesHistoryTimeModel m = new WatchedVodSeriesHistoryTimeModel();
                // getColumnIndexOrThrow throws IllegalArgumentException for an absent column
                // instead of reading index -1.
                m.setUid(c.getLong(c.getColumnIndexOrThrow("uid")));
                m.setConnection_id(c.getLong(c.getColumnIndexOrThrow("connection_id")));
                m.setStream_id(c.getString(c.getColumnIndexOrThrow("stream_id")));
                m.setStream_type(c.getString(c.getColumnIndexOrThrow("stream_type")));
                m.setPlayname(c.getString(c.getColumnIndexOrThrow("playname")));
                m.setPlayingurl(c.getString(c.getColumnIndexOrThrow("playingurl")));
                m.setCurrentlyplayedlength(c.getString(c.getColumnIndexOrThrow("currentlyplayedlength")));
                m.setTotallength(c.getString(c.getColumnIndexOrThrow("totallength")));
                m.setFirstwatcheddatetime(c.getString(c.getColumnIndexOrThrow("firstwatcheddatetime")));
                m.setIsvlc(c.getString(c.getColumnIndexOrThrow("isvlc")));
                m.setIsvod(c.getString(c.getColumnIndexOrThrow("isvod")));
                m.setIsseriesepisode(c.getString(c.getColumnIndexOrThrow("isseriesepisode")));
                list.add(m);
            }
        }
        return list;
    }

    public long addWatchHistory(WatchedVodSeriesHistoryTimeModel m) {
        ContentValues v = new ContentValues();
        v.put("connection_id", m.getConnection_id());
        v.put("stream_id", m.getStream_id());
        v.put("stream_type", m.getStream_type());
        v.put("playname", m.getPlayname());
        v.put("playingurl", m.getPlayingurl());
        v.put("currentlyplayedlength", m.getCurrentlyplayedlength());
        v.put("totallength", m.getTotallength());
        v.put("firstwatcheddatetime", m.getFirstwatcheddatetime());
        v.put("isvlc", m.getIsvlc());
        v.put("isvod", m.getIsvod());
        v.put("isseriesepisode", m.getIsseriesepisode());
        // Returns the new uid, which updateWatchHistory takes, or -1 when the insert fails.
        return getWritableDatabase().insert(WATCH_HISTORY, null, v);
    }

    public void updateWatchHistory(String playedLength, long uid) {
        ContentValues v = new ContentValues();
        v.put("currentlyplayedlength", playedLength);
        // Changes only the played length of that row; an unknown uid updates nothing and raises no
        // error.
        getWritableDatabase().update(WATCH_HISTORY, v, "uid = ?", new String[]{String.valueOf(uid)});
    }

    /** Stores the schedule and returns its id. */
    public long addRecordingSchedule(RecordingScheduleModel m) {
        ContentValues v = new ContentValues();
        v.put("connection_id", m.getConnection_id());
        v.put("showName", m.getShowName());
        v.put("channelName", m.getChannelName());
        v.put("startTime", m.getStartTime());
        v.put("endTime", m.getEndTime());
        v.put("url", m.getUrl());
        v.put("recordpath", m.getRecordpath());
        v.put("pkgname", m.getPkgname());
        v.put("status", m.getStatus());
        // The id is -1 when the row could not be written.
        return getWritableDatabase().insert(RECORDING_SCHEDULE, null, v);
    }

    public void deleteRecordingSchedule(long id) {
        // Deleting an unknown id does nothing.
        getWritableDatabase().delete(RECORDING_SCHEDULE, "id = ?", new String[]{String.valueOf(id)});
    }
}
