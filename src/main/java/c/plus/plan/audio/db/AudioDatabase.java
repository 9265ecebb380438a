/*
 * Keeps Audio records in SQLite through the platform's open helper. onCreate makes the table on
 * first open, and insert writes a record and copies the row id back into it. delete removes a row
 * by that id, and selectAll reads every row back into new Audio objects.
 */
package c.plus.plan.audio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import c.plus.plan.audio.db.entity.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store of saved audio: one table, a row per {@link Audio}.
 */
public class AudioDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "audio";

    public AudioDatabase(Context context) {
        // Schema version 1 with a null cursor factory; onUpgrade is empty, so raising this number
        // would run no migration.
        super(context, "audio.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, file_path TEXT,"
                + " duration INTEGER, create_at INTEGER, update_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the audio, or replaces the row with the same id. */
    public void insert(Audio audio) {
        ContentValues values = new ContentValues();
        // An id of zero or below is left out so SQLite assigns a new one; a positive id makes the
        // write replace any existing row with that id.
        if (audio.getId() > 0) {
            values.put("id", audio.getId());
        }
        values.put("name", audio.getName());
        values.put("file_path", audio.getFilePath());
        values.put("duration", audio.getDuration());
        values.put("create_at", audio.getCreateAt());
        values.put("update_at", audio.getUpdateAt());
        // insertWithOnConflict returns the new row id, or -1 on failure, and that value is stored
        // into the Audio either way.
        audio.setId(getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    public void delete(Audio audio) {
        // Deletes at most one row, because id is the primary key.
        getWritableDatabase().delete(TABLE, "id = ?", new String[] {String.valueOf(audio.getId())});
    }

    /** All saved audio, newest first. */
    public List<Audio> selectAll() {
        List<Audio> list = new ArrayList<>();
        // Ties on create_at are broken by id descending, so of two rows with equal create_at, id 8
        // comes before id 5. The cursor closes when the block ends, even on an exception.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "create_at DESC, id DESC")) {
            while (c.moveToNext()) {
                Audio audio = new Audio();
                audio.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                audio.setName(c.getString(c.getColumnIndexOrThrow("name")));
                audio.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
                audio.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
                audio.setCreateAt(c.getLong(c.getColumnIndexOrThrow("create_at")));
                audio.setUpdateAt(c.getLong(c.getColumnIndexOrThrow("update_at")));
                list.add(audio);
            }
        }
        return list;
    }
}
