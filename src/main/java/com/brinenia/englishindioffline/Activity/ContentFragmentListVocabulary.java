/*
 * Lists every row of the wbTbl table from BookmarkHistoryDatabase as WordDetail entries and lets
 * the user filter them by typing. onCreate reads all rows once through a raw query, hands the list
 * to VocabularyAdapter and attaches two watchers to the search field. FilterTextWatcher rebuilds
 * the adapter's visible words from its allItems list, while ClearIconWatcher shows a clear icon at
 * the right end whenever the field has text. ClearTouchListener empties the field when that icon
 * is tapped, which fires both watchers again.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.adapter.VocabularyAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;
import java.util.Locale;

public class ContentFragmentListVocabulary extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public Context appContext;
    public BookmarkHistoryDatabase dbHelper;
    public ArrayList<WordDetail> vocabularyList = new ArrayList<>();
    public VocabularyAdapter adapter;
    public EditText searchEditText;
    public Drawable clearIcon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_fragment_list_vocabulary);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout adContainerDi = findViewById(R.id.small_banner);
        new AdLoader(this).loadAdaptiveBanner(adContainerDi);

        appContext = getApplicationContext();
        searchEditText = findViewById(R.id.editText);

        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.txttitle);
        titleText.setText("Vocabulary");

        dbHelper = new BookmarkHistoryDatabase(appContext);
        ArrayList<WordDetail> wordList = new ArrayList<>();

        String selectQuery = "SELECT * FROM wbTbl";
        // rawQuery runs on the calling thread, so the whole table is read on the UI thread during
        // onCreate.
        Cursor cursor = dbHelper.db.rawQuery(selectQuery, null);

        // With no rows the list stays empty and the empty view set below is displayed.
        if(cursor.getCount()>0) {

            if (cursor.moveToFirst()) {
                do {

                    // getColumnIndexOrThrow throws IllegalArgumentException if a column name from
                    // dbHelper is absent from the result.
                    int id =  cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn));
                    String wordName =  cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.wordColumn));
                    String wordMeaning =  cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.meaningColumn));

                    wordList.add(new WordDetail(id,wordName,wordMeaning));

                } while (cursor.moveToNext());
            }
        }

        cursor.close();

        vocabularyList = wordList;

        adapter = new VocabularyAdapter(appContext, vocabularyList);
        ListView listView = findViewById(R.id.listViewSentence);

        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new FilterTextWatcher());

        // The filter watcher is already attached, so this setText runs afterTextChanged once with
        // an empty query and fills the visible list from allItems; the clear-icon watcher is added
        // later and is not invoked by it.
        searchEditText.setText("");

        clearIcon = ContextCompat.getDrawable(appContext, R.drawable.clear);
        // setCompoundDrawables uses whatever bounds the drawable already has, so bounds must be
        // set before the icon is shown; the final size is 35 by 35 pixels.
        clearIcon.setBounds(0,0,clearIcon.getIntrinsicWidth(),clearIcon.getIntrinsicHeight());
        searchEditText.setCompoundDrawables(null,null,null,null);
        clearIcon.setBounds(0, 0,35,35);

        searchEditText.setOnTouchListener(new ClearTouchListener());
        searchEditText.addTextChangedListener(new ClearIconWatcher());
    }

    /**
     * Rebuilds adapter.words from adapter.allItems on every change. An empty query restores
     * everything; otherwise entries match on a case-insensitive substring of the word or
     * translation, in the default locale.
     */
    public class FilterTextWatcher implements TextWatcher {

        public FilterTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            VocabularyAdapter adapter = ContentFragmentListVocabulary.this.adapter ;
            String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
            if (adapter != null) {

                String charText = text.toLowerCase(Locale.getDefault());
                // words is cleared before it is refilled, so it must be a list separate from
                // allItems, or the clear would also erase the source.
                adapter.words.clear();

                // An empty query copies every item back. For example, typing "ap" keeps entries
                // whose word or translation contains "ap", such as "Apple".
                if (charText.length() == 0) {
                    adapter.words.addAll(adapter.allItems);
                } else {
                    for (WordDetail words : adapter.allItems) {
                        if (words.word.toLowerCase(Locale.getDefault()).contains(charText) || words.translation.toLowerCase(Locale.getDefault()).contains(charText)) {
                            adapter.words.add(words);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    public class ClearTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 is the right-hand drawable; while no icon is shown, the touch is left alone.
            if (searchEditText.getCompoundDrawables()[2] == null) {
                return false;
            }

            // Only the finger lift is acted on, so one tap clears the field once.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            // Clears the text when the touch lands on the clear icon at the right edge.
            if (event.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight() - clearIcon.getIntrinsicWidth()) {

                // setText("") triggers FilterTextWatcher, which restores the full list.
                searchEditText.setText("");
                searchEditText.setCompoundDrawables(null, null, null, null);
            }
            // Returning false lets the EditText handle the same touch, so focus and cursor
            // placement still work.
            return false;
        }
    }

    public class ClearIconWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text removes the icon and any text shows it, so the icon's presence tells
            // ClearTouchListener whether a tap should clear.
            searchEditText.setCompoundDrawables(null, null, searchEditText.getText().toString().equals("") ? null : clearIcon, null);
            // The bounds are set again after each change to keep the icon at 35 by 35.
            clearIcon.setBounds(0, 0,35,35);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
