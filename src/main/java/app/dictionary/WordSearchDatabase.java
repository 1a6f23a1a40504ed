/*
 * Reads word-search clue words from wordsearch1.db, opened through SQLiteAssetHelper. search picks
 * a table from the language and saved settings and returns the words in random order as Clue
 * objects. countCategories counts rows per category through the public database and tableName
 * fields, which the constructor leaves unset, so a caller must assign them first.
 */
package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import app.callback.WordSearcher;
import app.model.Clue;
import app.prefs.AppUtils;

public class WordSearchDatabase extends SQLiteAssetHelper implements WordSearcher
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
			// Each name is uppercased before binding, so "birds" counts rows whose category is
			// "BIRDS"; entry i of the result holds that count as text.
			cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE category = ? ORDER BY random()", new String[]{category[i].toUpperCase()});
			if (cursor != null)
			{
				catCount[i] = cursor.getCount() + "";
			}
			cursor.close();
		}

		return catCount;
	}

	/**
	 * "Hindi" gives the words of the hindi table; any other language the words of the chosen
	 * category (catName) in the table named by the "en" setting.
	 */
	public List<Clue> search(String language)
	{
		Cursor cursor;
		if (language.equals("Hindi"))
		{
			cursor = getReadableDatabase().rawQuery("SELECT _id, word FROM hindi ORDER BY random()", null);
		}
		else
		{
			// A table name cannot be bound as a ? parameter, so the "en" setting is spliced into
			// the SQL and only the category value is bound.
			String table = AppUtils.getDefaultString(context, "en", "en");
			cursor = getReadableDatabase().rawQuery("SELECT _id, word FROM " + table + " WHERE category = ? ORDER BY random()",
					new String[]{AppUtils.getDefaultString(context, "catName", "")});
		}
		List<Clue> clues = new ArrayList<>();
		while (cursor.moveToNext())
		{
			clues.add(new Clue(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return clues;
	}
}
