/*
 * Shows the word book entries stored under the category saved in preferences, read from the
 * "wbTbl" table into a list backed by WordPicAdapter, with a banner ad loaded into the layout.
 * Typing in the search field rebuilds the adapter's visible items from its full list by matching
 * word or translation. A second watcher shows a clear icon on the right only while the field has
 * text, and a touch listener empties the field when a release lands over that icon. The adapter
 * must be assigned before the search watcher runs, because the watcher reads it on every change.
 */
package com.brinenia.englishindioffline.wordbook;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.adapter.WordPicAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;
import app.prefs.AppUtils;
import app.prefs.SettingsStore;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryWBDetailsActivity extends AppCompatActivity {
	public EditText txtSearch;
	public Drawable imgClearButton;
	public WordPicAdapter adapter ;
	public ArrayList<WordDetail> wordList = new ArrayList();
	public SettingsStore prefs;
	public Context context;
	public BookmarkHistoryDatabase dbHelper;
    public TextView titleView;
    public ImageView backButton;
    
   
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_wbdetails);
		FrameLayout banner = this.findViewById(R.id.small_banner);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadAdaptiveBanner(banner);
		context = this;
		prefs = new SettingsStore(this);
		txtSearch = this.findViewById(R.id.editText);
        
        dbHelper = new BookmarkHistoryDatabase(context);

		String title = prefs.getCategory();
		// Defaults to false when the key was never written; it is passed to the adapter as its
		// third argument.
		boolean boolvalue = prefs.preferences.getBoolean("imageViewonoff", false);

		// Load the word book entries of the selected category
		ArrayList<WordDetail> wordBook = new ArrayList<>();
		Cursor cursor = dbHelper.db.query("wbTbl", null, dbHelper.categoryColumn + "= ?",
				new String[]{title}, null, null, null);
		// An empty result leaves wordBook empty, so the list shows the empty view set below.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					wordBook.add(new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.wordColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.meaningColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.sentenceColumn)),
							cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.imgLocationColumn))));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		wordList = wordBook;

        titleView = findViewById(R.id.txttitle);

        // Set the text to whatever we want the title to be
        titleView.setText(title);
        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View view)
            {
                finish();
            }

        });
        adapter = new WordPicAdapter(this, wordList, boolvalue);

		ListView listView = findViewById(R.id.listViewSentence);
		View emptyView = findViewById(R.id.empty);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);



		// Setting the text to empty just after this registration fires the watcher once, so the
		// adapter's visible items start as its whole list.
		txtSearch.addTextChangedListener(new SearchFilterWatcher());

		txtSearch.setText("");

		imgClearButton = ContextCompat.getDrawable(context, R.drawable.clear);
		
		imgClearButton.setBounds(0,0,imgClearButton.getIntrinsicWidth(),imgClearButton.getIntrinsicHeight());


		// The field starts empty, so no clear icon is shown yet.
		txtSearch.setCompoundDrawables(null, null, null, null);
		// These 35x35 bounds replace the intrinsic bounds set above; compound drawables are drawn
		// at the bounds they carry.
		imgClearButton.setBounds(0, 0, 35, 35);

		// The listener returns false in every case, so the EditText still handles the touch for
		// focus and cursor placement.
		txtSearch.setOnTouchListener(new ClearTouchListener());

		txtSearch.addTextChangedListener(new ClearIconWatcher());

	}

	public class SearchFilterWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			String searchCharacter = txtSearch.getText().toString().toLowerCase(Locale.getDefault());
			String query = searchCharacter.toLowerCase(Locale.getDefault());
			// Items are cleared before the refill, so they always end up as a subset of allItems,
			// kept in allItems order.
			adapter.items.clear();
			// An empty query restores every entry; otherwise only entries whose word or
			// translation passes AppUtils.containsIgnoreCase are kept.
			if (query.length() == 0) {
				adapter.items.addAll(adapter.allItems);
			} else {
				for (WordDetail detail : adapter.allItems) {
					if (AppUtils.containsIgnoreCase(detail.word, query) || AppUtils.containsIgnoreCase(detail.translation, query)) {
						adapter.items.add(detail);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	public class ClearIconWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Slot 2 is the right-hand drawable; onTextChanged sees the updated text, so the icon
			// vanishes as soon as the field is emptied.
			txtSearch.setCompoundDrawables(null, // left
					null, // top
					txtSearch.getText().toString().equals("") ? null : imgClearButton, // right
					null); // bottom
			imgClearButton.setBounds(0, 0, 35, 35);

		}
	}

	public class ClearTouchListener implements View.OnTouchListener {
		public boolean onTouch(View v, MotionEvent event) {

			// With no right drawable there is nothing to tap, so the touch is ignored.
			if (txtSearch.getCompoundDrawables()[2] == null) {
				return false;
			}
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return false;
			}
			// The hit zone uses the intrinsic width. For example, a width of 600, right padding 20
			// and an intrinsic width of 48 give a zone where x > 532.
			if (event.getX() > txtSearch.getWidth() - txtSearch.getPaddingRight() - imgClearButton.getIntrinsicWidth()) {
				// This also fires both watchers, so the full list comes back and the icon is
				// removed.
				txtSearch.setText("");
				txtSearch.setCompoundDrawables(null, null, null, null);
			}
			return false;

		}
	}

	
}
