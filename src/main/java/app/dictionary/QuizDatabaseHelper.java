/*
 * Serves the HinQuiz quiz database by copying the asset database/HinQuiz onto the path the
 * framework opens. Both getReadableDatabase and getWritableDatabase check quizFile first. When the
 * file is missing, they let the framework create it, overwrite it with the asset, and then return
 * the framework's database; queryByCategory reads questions through that path.
 */
package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class QuizDatabaseHelper extends SQLiteOpenHelper
{

	public static String dbPath = "/data/data/com.example.englishindioffline/databases";
	String quizTable = "HinQuiz";
	public Context context;
	public File quizFile;

	public QuizDatabaseHelper(Context context)
	{
		super(context, "HinQuiz", null, 1);
		dbPath = context.getDatabasePath("HinQuiz").getAbsolutePath();
		quizFile = new File(dbPath);
		this.context=context;
	}

	public SQLiteDatabase getReadableDatabase()
	{

		if(!quizFile.exists())
		{
			copyDatabaseTo(super.getReadableDatabase().getPath());
		}
		return super.getReadableDatabase();


	}
	public SQLiteDatabase getWritableDatabase()
	{
		if(!quizFile.exists())
		{
			copyDatabaseTo(super.getWritableDatabase().getPath());
		}
		return super.getWritableDatabase();
	}

	public Cursor queryByCategory(String categoryId)
	{

		// categoryId goes into the WHERE text as written, so "3" yields cat_id == 3; the caller
		// must close the returned cursor.
		Cursor mCursor = getReadableDatabase().query("Question", new String[] {"Id","ques_id", "cat_id",
				"question", "ans_a", "ans_b","ans_c","ans_d" },
                "cat_id == "+ categoryId,
                null, null, null, null);
		return mCursor;
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		quizFile = new File(dbPath);
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
		// With write-ahead logging off, changes go straight to the main file instead of a separate
		// -wal file.
		db.disableWriteAheadLogging();
	}

	public void copyDatabaseTo(String path)
	{
		try (InputStream in = context.getAssets().open("database/HinQuiz");
			FileOutputStream out = new FileOutputStream(path, false))
		{
			byte[] buffer = new byte[1024];
			int read;

			while((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}

			out.flush();
		}
		catch(IOException e)
		{
			// On a failed copy the helper closes, the partial file is deleted, and an unchecked
			// SQLiteException carries the IOException up.
			close();
			new File(path).delete();
			throw new SQLiteException("Could not copy database/HinQuiz", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

}
