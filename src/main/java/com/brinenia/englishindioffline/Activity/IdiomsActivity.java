/*
 * Shows the idiom categories in a grid, each with how many idioms it holds, and opens
 * DetailTopicsActivity through AdHelper.launchWithAd for the tapped category. onCreate binds
 * WordListAdapter2 to the topics list first. It then queries the idiom database, appends the rows
 * to that same list and notifies the adapter. The search menu item toggles the action bar between
 * its title and a custom text field, and SearchTextWatcher passes every edit of that field to the
 * adapter's filter. A small template ad is loaded into the banner container at start.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.content.Intent;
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

import app.adapter.WordListAdapter2;
import app.dictionary.IdiomDatabaseHelper;
import app.beans.StringTriple;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.ads.AdLoader;
import com.brinenia.englishindioffline.scienceaccount.Activity.DetailTopicsActivity;

import java.io.IOException;
import java.util.ArrayList;

public class IdiomsActivity extends AppCompatActivity {
    public WordListAdapter2 adapter;
    public GridView gridView;
    /**
     * Backing list handed to the adapter in onCreate and filled from the database after
     * setAdapter; each entry holds a category id, name and idiom count as strings.
     */
    public ArrayList<StringTriple> topics = new ArrayList();
    public int selectedPosition;
    public EditText searchField;
    /**
     * True while the action bar shows the search field instead of the title; only the search menu
     * item flips it.
     */
    public boolean searchActive = false;
    /**
     * One watcher instance, added to each new search field created when search opens.
     */
    public TextWatcher searchWatcher = new SearchTextWatcher();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_idioms);
        FrameLayout adContainer = findViewById(R.id.banner_container);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadSmallTemplateAd(adContainer);

        gridView = findViewById(R.id.gvList);
        adapter = new WordListAdapter2(this, topics);
        gridView.setAdapter(adapter);
        // Sets the grid's bottom margin to zero, overriding whatever margin the layout gave it.
        ViewGroup.MarginLayoutParams gvParams = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
        gvParams.bottomMargin = 0;
        gridView.setLayoutParams(gvParams);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                IdiomsActivity.this.selectedPosition = position;
                Intent intent = new Intent(IdiomsActivity.this, DetailTopicsActivity.class);
                // The position is looked up in adapter.items, the adapter's own list, not in
                // topics; first is the category _id and second its name, as read by the query
                // below.
                intent.putExtra("id", adapter.items.get(position).first);
                intent.putExtra("name", adapter.items.get(position).second);
                AdHelper.launchWithAd(IdiomsActivity.this, intent);
            }
        });

        String SQL_DB_NAME = "idiom.db";
        IdiomDatabaseHelper idiomDatabaseHelper = new IdiomDatabaseHelper(this);
        try {
            // An IOException from this step becomes an Error, so the activity cannot go on without
            // the database file.
            idiomDatabaseHelper.copyIfMissing();
            try {
                idiomDatabaseHelper.database = SQLiteDatabase.openDatabase(IdiomDatabaseHelper.dbDir + SQL_DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
                idiomDatabaseHelper.close();
                // The query below runs on the database returned here, not on the one assigned to
                // the helper's field just above.
                SQLiteDatabase database = idiomDatabaseHelper.getReadableDatabase();
                ArrayList<StringTriple> arrayList = new ArrayList<>();
                try {
                    // Returns one row per category in _id order; the third column counts idiom
                    // rows whose categoryid equals that category's _id, so a category with no
                    // idioms reports 0.
                    Cursor cursor = database.rawQuery("SELECT _id, name, (select count(_id)from idiom where categoryid = categories._id) as count FROM categories order by _id", null);
                    if (cursor != null) {
                        // This first move places the cursor on the first row; on an empty result
                        // it goes straight past the end and the loop adds nothing.
                        cursor.moveToNext();
                    }
                    while (!cursor.isAfterLast()) {
                        arrayList.add(new StringTriple(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (SQLException e) {
                    // A failed query is swallowed, so the grid shows whatever rows were read
                    // before the failure, or none.
                    e.toString();
                }
                // Rows are appended to topics, the list the adapter already holds, rather than
                // replacing that list.
                if (arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        this.topics.add(arrayList.get(i));
                    }
                }
                idiomDatabaseHelper.close();
                // Needed because topics changed after setAdapter; without it the grid would not
                // redraw with the loaded categories.
                this.adapter.notifyDataSetChanged();
            } catch (SQLException e) {
                e.toString();
                throw e;
            }
        } catch (IOException e2) {
            e2.toString();
            throw new Error("UnableToCreateDatabase");
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topics, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every other item goes to the default handling.
        if (item.getItemId() != R.id.timKiem) {
            return super.onOptionsItemSelected(item);
        }
        if (this.searchActive) {
            item.setIcon(getResources().getDrawable(R.drawable.ic_search));
            // Clearing the text fires searchWatcher, so the adapter is filtered once more with
            // empty text before the field is hidden.
            this.searchField.setText("");
        } else {
            item.setIcon(getResources().getDrawable(R.drawable.ic_clear));
        }
        ActionBar actionBar = getSupportActionBar();
        if (this.searchActive) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            this.searchActive = false;
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // Setting the custom view by layout id inflates a fresh view each time search opens,
            // so the field and its watcher are set up again every time.
            actionBar.setCustomView(R.layout.idio_action_bar);
            this.searchField = actionBar.getCustomView().findViewById(R.id.edtTimKiem);
           this.searchField.addTextChangedListener(searchWatcher);
            this.searchField.requestFocus();
            this.searchActive = true;
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.searchField, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }

    public class SearchTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change passes the whole current text to the adapter's filter, not just the
            // changed part.
            adapter.getFilter().filter(s);
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
