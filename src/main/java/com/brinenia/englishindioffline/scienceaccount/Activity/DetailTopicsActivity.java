/*
 * Lists the idioms of one category in a searchable grid and opens a tapped one in DetailActivity.
 * onCreate makes sure the idiom database file exists and queries it by the "id" extra, where id
 * "0" instead keeps every row that has a saved note in the Data_Note preferences. The results fill
 * the idioms list that SearchableListAdapter displays. The search menu item toggles a text field
 * in the action bar whose watcher filters the adapter. A click sends the clicked word and the full
 * list to DetailActivity, and the RESULT_OK it returns on back triggers a grid refresh.
 */
package com.brinenia.englishindioffline.scienceaccount.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SearchableListAdapter;
import app.dictionary.IdiomDatabaseHelper;
import app.model2.WordTranslation;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.io.IOException;
import java.util.ArrayList;

public class DetailTopicsActivity extends AppCompatActivity {
    /**
     * busy blocks re-entry only while an open is in progress.
     */
    public Boolean busy = Boolean.FALSE;
    public SearchableListAdapter adapter;
    public EditText searchField;
    public GridView gridView;
    /**
     * Given to SearchableListAdapter and sent whole to DetailActivity on each click. onCreate
     * fills it after creating the adapter, then calls notifyDataSetChanged.
     */
    public ArrayList<WordTranslation> idioms = new ArrayList();
    public String topicName;
    /**
     * A single watcher instance, added to the search field each time search mode is entered.
     */
    public TextWatcher searchWatcher = new SearchTextWatcher();
    /**
     * True while the action bar shows the search field. Each press of the search item flips it.
     */
    public boolean searching = false;
    /**
     * Grid position of the most recent click handled by IdiomClickListener.
     */
    public int selectedIndex;
    String title;

    class IdiomClickListener implements AdapterView.OnItemClickListener {
        IdiomClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
            if (!DetailTopicsActivity.this.busy.booleanValue()) {
                DetailTopicsActivity.this.busy = Boolean.TRUE;
                DetailTopicsActivity.this.selectedIndex = i;
                Intent intent = new Intent(DetailTopicsActivity.this, DetailActivity.class);
                // The word is read from SearchableListAdapter.filteredItems at the clicked position,
                // while the whole idioms list is sent as "list". DetailActivity matches that word
                // against the list to pick its start page.
                intent.putExtra("id", SearchableListAdapter.filteredItems.get(i).getWord());
                intent.putExtra("name", DetailTopicsActivity.this.topicName);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", DetailTopicsActivity.this.idioms);
                intent.putExtras(bundle);
                DetailTopicsActivity.this.startActivityForResult(intent, 0);
                // startActivityForResult returns without waiting for DetailActivity, so busy is
                // cleared within this same call.
                DetailTopicsActivity.this.busy = Boolean.FALSE;
            }
        }
    }

    public class SearchTextWatcher implements TextWatcher {
        public SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SearchableListAdapter adapter = DetailTopicsActivity.this.adapter;
            // The query is upper-cased before filtering, so typing "break" filters with "BREAK".
            // notifyDataSetChanged then redraws the grid.
            adapter.new ItemFilter().filter(s.toString().toUpperCase());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Counts requests accepted by openDetail. A call made while busy is true is not counted.
     */
    public int openCount = 0;

    /**
     * Same launch as IdiomClickListener, but for a position supplied by the caller. An exception
     * while building or starting the intent is printed and busy is cleared, so later opens still
     * go through.
     */
    public void openDetail(int position) {
        if (!this.busy.booleanValue()) {
            this.busy = Boolean.TRUE;
            this.openCount++;
            try {
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("id", SearchableListAdapter.filteredItems.get(position).getWord());
                intent.putExtra("name", this.topicName);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", this.idioms);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                this.busy = Boolean.valueOf(false);
            } catch (Exception e) {
                e.printStackTrace();
                this.busy = Boolean.valueOf(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is what DetailActivity returns on back, so returning from a detail screen refreshes
        // the grid.
        if (resultCode == RESULT_OK) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_topics);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout smallAdView = findViewById(R.id.small_banner);
        AdLoader adLoader = new AdLoader(DetailTopicsActivity.this);
        adLoader.loadAdaptiveBanner(smallAdView);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.gridView = findViewById(R.id.gvList);
        this.adapter = new SearchableListAdapter(this, this.idioms);
        this.gridView.setAdapter(this.adapter);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.gridView.getLayoutParams();
        params.bottomMargin = 0;
        this.gridView.setLayoutParams(params);
        String id = getIntent().getStringExtra("id");
        this.topicName = getIntent().getStringExtra("name");
        this.title = this.topicName;
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(this.title);
        IdiomDatabaseHelper dbHelper = new IdiomDatabaseHelper(this);
        try {
            SQLiteDatabase db;

            // Puts the database file in place before it is opened by path. An IOException from
            // this step becomes the Error thrown at the end of onCreate.
            dbHelper.copyIfMissing();
            try {
                // Opens dbDir + "idiom.db", creating the file if absent. The helper is then closed
                // and reopened through getReadableDatabase, and the rows are read from that second
                // handle.
                dbHelper.database = SQLiteDatabase.openDatabase(IdiomDatabaseHelper.dbDir + "idiom.db", null, SQLiteDatabase.CREATE_IF_NECESSARY);
                dbHelper.close();
                db = dbHelper.getReadableDatabase();
                ArrayList<WordTranslation> list;
                Cursor c;
                int i;
                // id must be non-null. "0" selects the noted-idioms view, and any other value is
                // bound as categoryid.
                if (id.equals("0")) {
                    list = new ArrayList();
                    try {
                        c = db.rawQuery("SELECT * from idiom order by _id", null);
                        if (c != null) {
                            // On a fresh cursor, moveToNext goes to the first row. On an empty
                            // result it lands after the last row, so the loop body never runs.
                            c.moveToNext();
                        }
                        while (!c.isAfterLast()) {
                            // Column 0 of each row is the key into Data_Note. A row is kept only
                            // when a non-empty note is stored under that key, so with no saved
                            // notes the list stays empty.
                            SharedPreferences getNote = getSharedPreferences("Data_Note", Context.MODE_PRIVATE);
                            String Checknote = getNote.getString(c.getString(0), "");

                            if (!Checknote.equals("")) {
                                // Columns 0 to 4 of SELECT * go to the WordTranslation constructor
                                // in table order, so this call depends on the idiom table's column
                                // layout.
                                list.add(new WordTranslation(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
                            }

                            c.moveToNext();
                        }
                        c.close();
                    } catch (SQLException mSQLException) {
                        mSQLException.toString();
                    }
                    if (list.size() > 0) {
                        for (i = 0; i < list.size(); i++) {
                            this.idioms.add(list.get(i));
                        }
                    }
                } else {
                    list = new ArrayList();
                    try {
                        // The category id is bound as a query parameter, not concatenated into the
                        // SQL.
                        c = db.rawQuery("SELECT * from idiom where categoryid = ?  order by _id", new String[]{id});
                        if (c != null) {
                            c.moveToNext();
                        }
                        while (!c.isAfterLast()) {
                            list.add(new WordTranslation(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
                            c.moveToNext();
                        }
                        c.close();
                    } catch (SQLException mSQLException) {
                        mSQLException.toString();
                    }
                    if (list.size() > 0) {
                        for (i = 0; i < list.size(); i++) {
                            this.idioms.add(list.get(i));
                        }
                    }
                }
                dbHelper.close();
                this.adapter.notifyDataSetChanged();
                // The click listener is set only after loading succeeds.
                this.gridView.setOnItemClickListener(new IdiomClickListener());
            } catch (SQLException mSQLException) {
                mSQLException.toString();
                // SQL failures while opening the database are rethrown, ending onCreate.
                throw mSQLException;
            }
        } catch (IOException ioe) {
            ioe.toString();
            // An IOException from copying the database becomes an Error with this message.
            throw new Error("UnableToCreateDatabase");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topics, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.timKiem) {
            // Leaving search: clearing the text fires the watcher with an empty query, then the
            // title and Up button return and the keyboard is hidden.
            if (this.searching) {
                item.setIcon(getResources().getDrawable(R.drawable.ic_search_white));
                this.searchField.setText("");
            } else {
                item.setIcon(getResources().getDrawable(R.drawable.ic_clear_white));
            }
            ActionBar ab = getSupportActionBar();
            if (this.searching) {
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowCustomEnabled(false);
                ab.setTitle(this.title);
                this.searching = false;
                View view = getCurrentFocus();
                if (view != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } else {
                // Entering search: setCustomView(int) inflates a new copy of the layout each time,
                // so the field is looked up again and the watcher is added to that new field.
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayShowHomeEnabled(true);
                ab.setDisplayShowCustomEnabled(true);
                ab.setCustomView(R.layout.idio_action_bar);
                View customNav = ab.getCustomView();
                this.searchField = customNav.findViewById(R.id.edtTimKiem);
                this.searchField.addTextChangedListener(this.searchWatcher);
                this.searchField.requestFocus();
                this.searching = true;
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.searchField, InputMethodManager.SHOW_IMPLICIT);
            }
            // Returning true marks the search item as handled, so it is not passed on to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
