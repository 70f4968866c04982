package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The video call's callers and the dates of the scheduled calls.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * A string because queries bind their arguments as text.
     */
    public static final String DEFAULT_CALLER_ID = "1";

    public DbHelper(Context context) {
        super(context, "video_call.db", null, 1);
    }

    /** Creates the tables and stores the default caller, the caller of video 1. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // With INTEGER affinity the text "1" is stored and matched as the integer 1, so "id = ?"
        // with "1" finds the row.
        db.execSQL("CREATE TABLE callers (id INTEGER PRIMARY KEY, name TEXT, number TEXT, ringtone TEXT, vibrate TEXT, audio TEXT, style TEXT, media TEXT)");
        // date is the primary key, so storing the same date twice throws in insertCallDate.
        db.execSQL("CREATE TABLE call_dates (date TEXT PRIMARY KEY, video TEXT)");
        ContentValues caller = new ContentValues();
        caller.put("id", DEFAULT_CALLER_ID);
        caller.put("name", "Linnea");
        caller.put("number", "");
        caller.put("ringtone", "default");
        caller.put("vibrate", "off");
        caller.put("audio", "no_audio");
        caller.put("style", "lolipop");
        caller.put("media", "not_select");
        // onCreate runs once, when the file is first created; the default caller is never inserted
        // again.
        db.insert("callers", null, caller);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<String> getDefaultCaller() {
        return getCaller(DEFAULT_CALLER_ID);
    }

    /** Returns the caller's columns in table order (id, name, number, ringtone, vibrate, audio, style, media), or an empty list. */
    public List<String> getCaller(String id) {
        List<String> caller = new ArrayList<>();
        // A null projection returns every column, in table order.
        Cursor cursor = getReadableDatabase().query("callers", null, "id = ?", new String[]{id}, null, null, null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                caller.add(cursor.getString(i));
            }
        }
        cursor.close();
        return caller;
    }

    /** Stores the date of a scheduled call; a date already stored throws SQLiteConstraintException. */
    public void insertCallDate(String date, String video) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("video", video);
        getWritableDatabase().insertOrThrow("call_dates", null, values);
    }

    /** The video number of the call scheduled last, or 1 when none is stored. */
    public int getLatestCallVideo() {
        // The highest rowid is the row inserted last.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT video FROM call_dates ORDER BY rowid DESC LIMIT 1", null);
        // The video is stored as text; a value that is not a whole number makes parseInt throw
        // NumberFormatException.
        int video = cursor.moveToFirst() ? Integer.parseInt(cursor.getString(0)) : 1;
        cursor.close();
        return video;
    }
}
