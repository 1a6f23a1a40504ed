/*
 * Shows every stored bookmark in a list with a search box above it. onCreateView reads all rows of
 * the bookmark table into sen, binds a BookmarkAdapter, and attaches three helpers to the search
 * box: a filter that rebuilds the adapter's visible words on each edit, a watcher that shows a
 * clear icon only while there is text, and a touch listener that clears the text when that icon is
 * tapped. The delete-all icon opens a confirmation dialog whose handlers reach back into the
 * public fields sen, wordAdapter, listView and myDbHelper.
 */
package app.bookmark;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brinenia.englishindioffline.R;

import app.adapter.BookmarkAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordEntry;

import java.util.ArrayList;
import java.util.Locale;

public class BookmarkFragment2 extends Fragment {

	public ArrayList<WordEntry> sen = new ArrayList<>();
	public EditText inputSearch;
	public Context context;
	public ListView listView;
	public BookmarkHistoryDatabase myDbHelper;
	public Drawable x;
	public ImageView clear;

	public BookmarkAdapter wordAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dic_lv_fragment_book, container,
				false);

		context = requireContext();
		SharedPreferences pref = context.getSharedPreferences(
				"mypreferences", Context.MODE_PRIVATE);
		pref.edit().commit();

		listView = rootView.findViewById(R.id.listViewSentence);
		inputSearch = rootView.findViewById(R.id.editText);
		clear= rootView.findViewById(R.id.imageViewDeleteAll);

		myDbHelper = new BookmarkHistoryDatabase(context);
		myDbHelper = new BookmarkHistoryDatabase(context);

		// load all bookmarked entries
		ArrayList<WordEntry> list = new ArrayList<>();
		Cursor cursor = myDbHelper.db.rawQuery("SELECT * FROM " + myDbHelper.bookmarkTable, null);
		// On an empty table moveToFirst fails and isAfterLast is already true, so the loop adds
		// nothing and the list shows its empty view.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(new WordEntry(cursor.getInt(cursor.getColumnIndexOrThrow(myDbHelper.idColumn)),
					cursor.getString(cursor.getColumnIndexOrThrow(myDbHelper.wordColumn)),
					cursor.getString(cursor.getColumnIndexOrThrow(myDbHelper.meaningColumn)),
					cursor.getString(cursor.getColumnIndexOrThrow(myDbHelper.posColumn)),
					cursor.getString(cursor.getColumnIndexOrThrow(myDbHelper.sentenceColumn))));
			cursor.moveToNext();
		}
		cursor.close();
		sen = list;
		wordAdapter = new BookmarkAdapter(context, sen);

		listView.setEmptyView(rootView.findViewById(R.id.empty));
		listView.setAdapter(wordAdapter);

		// This watcher is added before the setText below, so that call runs it once with an empty
		// query and fills the visible words from the full copy.
		inputSearch.addTextChangedListener(new BookmarkFilterWatcher());

		inputSearch.setText("");

		// Set the drawable to use for the close/delete button
		x = ContextCompat.getDrawable(context,R.drawable.clear);
		x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());

		// Clear button hidden initially ...
		inputSearch.setCompoundDrawables(null, null, null, null);
		// setCompoundDrawables draws with the drawable's current bounds, so they are fixed at 40
		// by 40 pixels before the icon is first shown.
		x.setBounds(0, 0, 40, 40);

		// ... until some text is entered
		inputSearch.addTextChangedListener(new BookmarkClearWatcher());

		// if the clear button is pressed, clear it. Otherwise do nothing, usual
		// stuff happens
		inputSearch.setOnTouchListener(new BookmarkClearTouchListener());

		clear.setOnClickListener(new BookmarkClearClickListener(this,rootView));

		return rootView;
	}



	public class BookmarkClearWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			// Do nothing, do you?

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// show the x button if there is text in the field
			inputSearch.setCompoundDrawables(null, null,
					inputSearch.getText().toString().equals("") ? null : x, null);
			x.setBounds(0, 0, 40, 40);

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Do nothing, for real :)

		}

	}

	public class BookmarkClearTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Index 2 is the right-hand drawable, so the check runs only while the clear icon is
			// shown.
			if (inputSearch.getCompoundDrawables()[2] != null) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A lift counts as a tap on the icon when it lands in the rightmost strip as
					// wide as the icon's intrinsic width; for example, width 600, right padding 16
					// and icon width 48 accept any x above 536.
					boolean clearButtonClicked = (event.getX() > (inputSearch.getWidth()
							- inputSearch.getPaddingRight() - x
							.getIntrinsicWidth()));

					if (clearButtonClicked) {

						inputSearch.setText("");
						inputSearch.setCompoundDrawables(null, null, null, null);

					}

				}

			}
			// Returning false lets the text field still handle the touch itself, such as placing
			// the cursor.
			return false;


		}

	}

	public class BookmarkFilterWatcher implements TextWatcher {


		@Override
		public void beforeTextChanged(CharSequence cs, int i, int i2, int i3) {

		}

		@Override
		public void onTextChanged(CharSequence cs, int i, int i2, int i3) {

		}

		@Override
		public void afterTextChanged(Editable e) {
			BookmarkAdapter adapter=wordAdapter;
			String query = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
			if (adapter != null) {
				query = query.toLowerCase(Locale.getDefault());
				// The visible list is emptied and refilled from wordsCopy, so wordsCopy must keep
				// the complete set of bookmarks for filtering to recover it.
				adapter.words.clear();

				if (query.length() == 0) {
					adapter.words.addAll(adapter.wordsCopy);
				} else {
					// A bookmark stays when the query occurs anywhere in its word or meaning,
					// ignoring case; for example, the query "ap" keeps "Apple".
					for (WordEntry word : adapter.wordsCopy) {
						if (word.word.toLowerCase(Locale.getDefault()).contains(query) ||
								word.meaning.toLowerCase(Locale.getDefault()).contains(query)) {
							adapter.words.add(word);
						}
					}
				}

				adapter.notifyDataSetChanged();
			}
		}
	}

}
