/*
 * Runs reads and inserts against tables of the db handle inherited from DatabaseHolder.
 * searchPhrases and findSentences each turn a search term into a LIKE pattern, map at most five
 * matching rows into WordDetail objects and close their cursors before returning. insertHistory
 * and insertSortList each write one row, and WordLengthComparator orders strings by length. Column
 * names come from public mutable fields read at call time.
 */
package app.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Comparator;

import app.model2.WordDetail;
import app.model2.WordEntry;
import app.sound.DatabaseHolder;

public class BookmarkHistoryDatabase extends DatabaseHolder
{
	public String bookmarkTable = "dicBookmarkTbl";
	public String historyTable = "dicHistoryTbl";
	public String sentenceTable = "senTbl";
	public String engTable = "engTbl";
	public String wordColumn = "word";
	public String searchTagColumn = "search_tag";
	public String posColumn = "pos";
	public String engIndexTable = "engTbl";
	public String categoryColumn = "category";
	public String meaningColumn = "meaning";
	public String idColumn = "_id";
	public String sentenceColumn = "sentence";
	public String sentenceKey = "sentence";
	public String haveImageColumn = "have_image";
	public String imgLocationColumn = "img_location";
	public String categoryTwoColumn = "category_two";
	public String scientificNameColumn = "scientific_name";

	public BookmarkHistoryDatabase(Context context)
	{
		super(context);
	}

	public ArrayList<WordDetail> searchPhrases(String word, String reg)
	{
		ArrayList<WordDetail> phrases = new ArrayList<WordDetail>();
		WordDetail wordDetail;
		String table = "phrTbl";
		String[] columns = new String[]
		{idColumn, categoryColumn, sentenceColumn, meaningColumn};
		// The term is bound as a parameter rather than spliced into the SQL, but % and _ inside it
		// still act as LIKE wildcards; for "cell" the pattern is "%cell%", which matches "cell
		// wall" and "germ cell".
		String selection = sentenceColumn + " LIKE?";
		String[] selectionArgs = new String[]
		{"%" + word + "%"};
		String limit = "5";
		String order = sentenceColumn + " DESC";
		String selection1 = sentenceColumn + " LIKE? OR " + "%" + reg + "%";
		String order1 = idColumn + " DESC";
		Cursor cursor = null;

		cursor = db.query(table, columns, selection, selectionArgs, null, null, order, limit);

		if (cursor.getCount() > 0)
		{
			if (cursor.moveToFirst())
			{
				do
				{
					wordDetail = new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(categoryColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(sentenceColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(meaningColumn)));
					phrases.add(wordDetail);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		else
		{
			cursor.close();
			// Only when no sentence contains the term does the search fall back to the meaning
			// column, taking distinct rows with the highest _id first.
			cursor = db.query(true, table, columns, meaningColumn + " LIKE?", new String[]
			{"%" + word + "%"}, null, null, order1, limit);
			if (cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						wordDetail = new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
								cursor.getString(cursor.getColumnIndexOrThrow(categoryColumn)),
								cursor.getString(cursor.getColumnIndexOrThrow(sentenceColumn)),
								cursor.getString(cursor.getColumnIndexOrThrow(meaningColumn)));
						phrases.add(wordDetail);
					}
					while (cursor.moveToNext());
				}
			}
			cursor.close();
		}
		return phrases;
	}

	public ArrayList<WordDetail> findSentences(String phrase)
	{
		ArrayList<WordDetail> sentences = new ArrayList<WordDetail>();
		WordDetail sentencedetail = null;
		// The spaces make the phrase match only between other words: "cell" matches "a cell wall"
		// but not "cell wall" or "a cell", where it touches the start or end.
		String searchQuery = "% " + phrase + " %";
		String order = idColumn + " ASC";
		String[] cols = new String[]
		{idColumn, wordColumn, posColumn, sentenceColumn};
		String selection = sentenceColumn + " LIKE?";
		String[] selectionArgs = new String[]
		{searchQuery};
		String limit = "5";

		Cursor cursor = db.query(sentenceTable, cols, selection, selectionArgs, null, null, order, limit);
		if (cursor.getCount() > 0)
		{
			if (cursor.moveToFirst())
			{
				do
				{
					// The pos column fills the WordDetail's second slot, and the fourth slot is
					// the fixed text "NA".
					sentencedetail = new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)), cursor.getString(cursor.getColumnIndexOrThrow(posColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(sentenceColumn)), "NA");
					sentences.add(sentencedetail);
				}
				while (cursor.moveToNext());
			}
		}
		cursor.close();

		return sentences;
	}

	public void insertHistory(WordEntry w1)
	{
		ContentValues values = new ContentValues();
		values.put(wordColumn, w1.word);
		values.put(meaningColumn, w1.meaning);
		// The entry's example text is stored in the pos column, and the row id that insert returns
		// (-1 on failure) is dropped.
		values.put(posColumn, w1.example);

		db.insert(historyTable, null, values);
	}

	//insert an item into sortlist table
	public long insertSortList(String meaning, String phrase)
	{
		ContentValues values = new ContentValues();
		values.put(categoryColumn, " ");
		values.put(sentenceColumn, phrase);
		values.put(meaningColumn, meaning);

		// Returns the new row id, or -1 if the insert fails; category always gets a single space.
		return db.insert("sortlistTbl", null, values);
	}

	public static class WordLengthComparator implements Comparator<String>
	{
		public WordLengthComparator(BookmarkHistoryDatabase database)
		{
		}

		@Override
		public int compare(String left, String right)
		{
			// Shorter strings sort first and equal lengths compare as 0, so "ant" sorts before
			// "cell"; a null string throws NullPointerException.
			return Integer.compare(left.length(), right.length());
		}
	}
}
