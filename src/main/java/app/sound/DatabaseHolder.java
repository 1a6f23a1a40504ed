/*
 * Opens a writable database through NnDatabaseHelper; each new instance replaces the shared static
 * helper with its own.
 */
package app.sound;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dictionary.NnDatabaseHelper;

public class DatabaseHolder {
    public SQLiteDatabase db;
    public static NnDatabaseHelper databaseHelper;

    public DatabaseHolder(Context context) {
        databaseHelper = new NnDatabaseHelper(context);
        this.db = databaseHelper.getWritableDatabase();
    }
}
