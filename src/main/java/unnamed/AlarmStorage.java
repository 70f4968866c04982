package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The scheduled custom calls, one row each, keyed by the time they were scheduled.
 */
public class AlarmStorage extends SQLiteOpenHelper {

    public AlarmStorage(Context context) {
        // Version 1 with an empty onUpgrade: a schema change needs a new version and upgrade code,
        // or old installs keep the old table.
        super(context, "alarm_storage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insert with the same id fails in saveRecord.
        db.execSQL("CREATE TABLE alarms (id TEXT PRIMARY KEY, name TEXT, phone TEXT, image_path TEXT, video_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the record inside a transaction that commit() ends. A duplicate id throws
     * SQLiteConstraintException and ends the transaction, so the next save starts afresh.
     */
    public void saveRecord(String id, String name, String phone, String imagePath, String videoPath) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("phone", phone);
        values.put("image_path", imagePath);
        values.put("video_path", videoPath);
        // The transaction stays open after this method returns; commit() must follow on this
        // helper.
        db.beginTransaction();
        try {
            db.insertOrThrow("alarms", null, values);
        } catch (SQLiteConstraintException e) {
            // Ending without setTransactionSuccessful rolls the insert back and closes the
            // transaction before rethrowing.
            db.endTransaction();
            throw e;
        }
    }

    public void commit() {
        SQLiteDatabase db = getWritableDatabase();
        // Marks success so endTransaction keeps the insert; getWritableDatabase returns the same
        // open database saveRecord began on.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Makes the record the saved one, which the next submit replaces and the next opening restores.
     */
    public void markScheduled(String id) {
        AppPreferences.getInstance().saveSavedData(id);
    }

    public void deleteRecord(String id) {
        // An id with no row deletes nothing.
        getWritableDatabase().delete("alarms", "id = ?", new String[]{id});
    }

    public String getName(String id) {
        return getField(id, "name");
    }

    public String getPhone(String id) {
        return getField(id, "phone");
    }

    public String getImagePath(String id) {
        return getField(id, "image_path");
    }

    public String getVideoPath(String id) {
        return getField(id, "video_path");
    }

    /** Returns the column of the record, or "" when there is no such record. */
    private String getField(String id, String column) {
        Cursor cursor = getReadableDatabase().query("alarms", new String[]{column}, "id = ?", new String[]{id}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            // Closed in finally so the cursor is released on both the row and the no-row path.
            cursor.close();
        }
    }
}
