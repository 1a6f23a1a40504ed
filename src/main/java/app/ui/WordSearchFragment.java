/*
 * Shows a prefix search over the words table of the database reached through AccDictionaryHelper,
 * refreshed on every edit of the input. onCreateView inflates the layout, prepares the database,
 * attaches an AccountWordAdapter to the list and a SearchWatcher to the input, then runs a first
 * search. performSearch starts a SearchTask, whose doInBackground queries through QueryUtils.query
 * and turns rows into AccBean objects off the main thread. onPostExecute hands them to the
 * adapter, saves them in the static results and toggles the empty view. The dialog here comes from
 * the AppCompat AlertDialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brinenia.englishindioffline.R;

import app.adapter.AccountWordAdapter;
import app.beans.AccBean;
import app.db.QueryUtils;
import app.dictionary.AccDictionaryHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WordSearchFragment extends Fragment {

    public View rootView;
    public ListView resultList;
    public EditText searchInput;
    public TextView emptyView;
    public AccountWordAdapter adapter;

    /**
     * Created in onCreateView and passed to each SearchTask, which queries through its own copy of
     * the reference.
     */
    AccDictionaryHelper database;

    /**
     * Static, so the same latest result list is visible to every instance of this fragment; each
     * search result replaces it.
     */
    public static List<AccBean> results = new ArrayList<>();
    public static int selectedPosition = 0;

    /**
     * Each call creates a new SearchTask because an AsyncTask cannot be executed twice. execute
     * runs them one at a time, so answers follow the order of the keystrokes.
     */
    public void performSearch() {
        String keyword = searchInput.getText().toString();

        new SearchTask(database, adapter).execute(keyword);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fic_main, container, false);

        resultList = rootView.findViewById(R.id.list_item);


        // The helper is opened for writing before copyFromAssets runs. A failed copy turns into an
        // Error, and onCreateView stops without returning a view.
        database = new AccDictionaryHelper(getContext());
        database.getWritableDatabase();
        try {
            database.copyFromAssets();

        } catch (IOException e) {
            // signal some error occurred
            throw new Error("Error copying database");
        }

        // Must be set before the first performSearch below, which gives it to the task.
        adapter = new AccountWordAdapter(getActivity());

        resultList.setAdapter(adapter);

        searchInput =  rootView.findViewById(R.id.input);
        emptyView =  rootView.findViewById(R.id.empty);

        searchInput.addTextChangedListener(new SearchWatcher());
        // Puts the cursor after any existing text in the input.
        searchInput.setSelection(searchInput.getText().length());

        // An empty input binds "%", so the first search returns every row of words.
        performSearch(); // auto-search for the first time
        return rootView;
    }


    /**
     * Holds the adapter and helper from performSearch. The query runs on a worker thread in
     * doInBackground, and views change only in onPostExecute on the main thread.
     */
    public class SearchTask extends AsyncTask<String, Void, List<AccBean>> {

        public AccountWordAdapter adapter;
        public AccDictionaryHelper database;

        public SearchTask(AccDictionaryHelper database, AccountWordAdapter adapter) {
            this.database = database;
            this.adapter = adapter;
        }

        @Override
        public List<AccBean> doInBackground(String[] params) {
            final String a_word = params[0];
            SQLiteDatabase db = database.getReadableDatabase();
            // QueryUtils.query joins this prefix, "?" and "" into "SELECT * FROM words WHERE
            // en_word LIKE ?". The keyword with a trailing % is bound to the placeholder, so "tax"
            // becomes "tax%" and matches en_word values beginning with tax, case-insensitively for
            // ASCII. A typed % or _ also works as a wildcard.
            String columns = "SELECT * FROM words WHERE en_word LIKE ";
            Cursor cursor = QueryUtils.query(columns, "?", "", db, new String[]{a_word + "%"});

            List<AccBean> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns 0 to 3 are read by position from SELECT *, so they rely on the table's
                // column order.
                AccBean item = new AccBean(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)
                );
                result.add(item);
            }
            // The cursor is closed after the loop, and the database handle is closed after it.
            cursor.close();
            db.close();
            return result;
        }

        @Override
        public void onPostExecute(final List<AccBean> results) {
            // If the list is null, a dialog with a single Exit button finishes the activity.
            // Otherwise the adapter takes the list and redraws.
            if (results == null) {
                new AlertDialog.Builder(adapter.activity).setTitle("Sorry!")
                        .setMessage("Your phone doesn't support pre-built database")
                        .setNeutralButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WordSearchFragment.this.getActivity().finish();
                            }
                        }).create().show();
            } else {
                adapter.words = results;
                adapter.notifyDataSetChanged();
            }
            WordSearchFragment.results = results;
            // The empty view shows only for a list with no rows.
            emptyView.setVisibility(results.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * onTextChanged is the only callback that acts, so every change to the text starts a full
     * search again.
     */
    public class SearchWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            performSearch();
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
