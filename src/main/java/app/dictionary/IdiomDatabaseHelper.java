package app.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IdiomDatabaseHelper extends SQLiteOpenHelper
{
	//The Android's default system path of your application database.
	public static String dbDir = "";
	public Context context;
	public SQLiteDatabase database;

	public IdiomDatabaseHelper(Context context)
	{
		super(context, "idiom.db", null, 2);
		IdiomDatabaseHelper.dbDir = context.getApplicationInfo().dataDir + "/databases/";
		this.context = context;
	}

	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	synchronized public void close() {
	    if(database != null) {
	        database.close();
	    }

	    super.close();
	}

	public void copyIfMissing() throws IOException
	{
	    final File dbfile = new File(dbDir + "idiom.db");
	    if(! dbfile.exists()) {
	    	getReadableDatabase();

	        close();
	        try {
	            copyFromAssets();
	        } catch (IOException e) {
	            dbfile.delete();
	            throw new Error("ErrorCopyingDataBase");
	        }
	    }
	}

	public void copyFromAssets() throws IOException
	{
	    //Open your local db as the input stream
	    InputStream myInput = context.getAssets().open("idiom.db");

	    // Open the empty db as the output stream
	    FileOutputStream myOutput = new FileOutputStream(IdiomDatabaseHelper.dbDir + "idiom.db");

	    // transfer bytes from the input file to the output file
	    byte[] buffer = new byte[1024];
	    int length;
	    while ((length = myInput.read(buffer))>0)
	    {
	        myOutput.write(buffer, 0, length);
	    }

	    //Close the streams
	    myOutput.flush();
	    myOutput.close();
	    myInput.close();
	}
}
