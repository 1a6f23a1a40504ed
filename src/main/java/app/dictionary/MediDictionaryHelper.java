/*
 * Keeps the dictionary_medi database as a copy of the asset of the same name, with no tables
 * created by SQL. Construct the helper first so the static dbPath points at the real file.
 * copyFromAssets then closes this helper, overwrites that file and reopens it, and the framework's
 * version check against 115 decides which of the created and upgraded flags is raised.
 */
package app.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediDictionaryHelper extends SQLiteOpenHelper
{
	public static String dbName = "dictionary_medi";
	String assetName = "dictionary_medi";
	public static String dbDir = "/data/start.Biology.Dictionary.ExampleVendor/databases/";
	public static String dbPath = dbDir + dbName;
	public static String oldDbPath = dbDir + "old_" + dbName;
	public Context context;

	public boolean created = false;
	public boolean upgraded = false;

	public MediDictionaryHelper(Context context)
	{
		super(context, "dictionary_medi", null, 115);
		this.context = context;
		MediDictionaryHelper.dbPath = context.getDatabasePath("dictionary_medi").getAbsolutePath();
	}

	public void copyFromAssets() throws IOException
	{
		close();
		final InputStream myInput = context.getAssets().open("dictionary_medi");
		// Open the db file as the output stream
		final FileOutputStream myOutput = new FileOutputStream(dbPath);
		// transfer bytes from the input file to the output file
		final byte[] buffer = new byte[1024];
		int length;
		try
		{
			while((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();

			getWritableDatabase().close();
		}
		catch (Throwable ex)
		{
			if (myInput != null)
			{
				myInput.close();
			}
			myOutput.close();
			new File(dbPath).delete();
			throw ex;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The framework calls this for a file at version 0, such as a copied asset with no version
		// stored or a fresh empty database; the hook itself adds no tables.
		created = true;
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		upgraded = true;
	}
}
