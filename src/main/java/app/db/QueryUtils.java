/*
 * Static helpers that run a raw SQL query joined from three string parts, format the current time
 * with a given pattern, and print a label followed by an int.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QueryUtils {
    public static Cursor query(String columns, String tableName, String a_word, SQLiteDatabase db, String[] selectionArgs) {
        // The parts are joined with no separator: "SELECT * FROM words WHERE en_word LIKE " + "?"
        // + "" becomes one statement, and its ? is bound from selectionArgs.
        return db.rawQuery(columns + tableName + a_word, selectionArgs);
    }

    public static String currentDate(SimpleDateFormat dateFormat) {
        Date currentDate = new Date();
        return dateFormat.format(currentDate);
    }

    public static void printLabeled(String label, int value, PrintStream stream) {
        stream.println(label + value);

    }
}
