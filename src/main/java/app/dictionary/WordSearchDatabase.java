package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WordSearchDatabase extends SQLiteAssetHelper
{
	public SQLiteDatabase database;
	public Context context;
	public String tableName;

	public WordSearchDatabase(Context context)
	{
		super(context, "wordsearch1.db", null, 1);
		this.context = context;
	}

	public String[] countCategories(String[] category)
	{
		String[] catCount = new String[category.length];

		Cursor cursor;
		for (int i = 0; i < category.length; i++)
		{
			cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE category = ? ORDER BY random()", new String[]{category[i].toUpperCase()});
			if (cursor != null)
			{
				catCount[i] = cursor.getCount() + "";
			}
			cursor.close();
		}

		return catCount;
	}
}
