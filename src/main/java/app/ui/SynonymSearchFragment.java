/*
 * Searches a local SQLite words table for rows whose en_word begins with the typed text and shows
 * them through a MethodWordAdapter. onCreateView prepares the helper, adapter and views, attaches
 * a text watcher and runs the first search. Each search is a SynonymQueryTask: it reads rows on a
 * background thread and, back on the UI thread, swaps the adapter's data, updates the static
 * results and toggles the empty-state view. Every task reads the fragment's database and views, so
 * these must be set before the first task starts.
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

import app.adapter.MethodWordAdapter;
import app.beans.MetheBean;
import app.dictionary.MetheDictionaryHelper;

import com.brinenia.englishindioffline.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SynonymSearchFragment extends Fragment {
    /**
     * Shared by all instances of this class, and replaced whenever any search completes.
     */
    public static List<MetheBean> results = new ArrayList<>();
	public static int selectedPosition = 0;
    public View rootView;
    public ListView listView;
    public EditText searchInput;
    public TextView emptyView;
    public MethodWordAdapter adapter;
    MetheDictionaryHelper database;

    /**
     * The system needs a public no-argument constructor to recreate a fragment.
     */
    public SynonymSearchFragment() {
    }

    public void runSearch() {
        String term = searchInput.getText().toString();
        new SynonymQueryTask(database, adapter).execute(term);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fic_main, container, false);

        listView = rootView.findViewById(R.id.list_item);

        database = new MetheDictionaryHelper(getContext());
        database.getWritableDatabase();
        try {
            // If copyFromAssets fails, an Error is thrown and the view is never returned.
            database.copyFromAssets();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }

        adapter = new MethodWordAdapter(getActivity());
        listView.setAdapter(adapter);
        searchInput = rootView.findViewById(R.id.input);
        emptyView = rootView.findViewById(R.id.empty);
        searchInput.addTextChangedListener(new SynonymSearchWatcher());
        // Puts the cursor after any existing text. Moving the selection changes no text, so the
        // watcher does not fire.
        searchInput.setSelection(searchInput.getText().length());
        runSearch();

        return rootView;
    }

    /**
     * Single-use task: it holds the helper and adapter passed in, and execute can be called on it
     * only once.
     */
    public class SynonymQueryTask extends AsyncTask<String, Void, List<MetheBean>> {
        public MetheDictionaryHelper database;
        public MethodWordAdapter adapter;

        public SynonymQueryTask(MetheDictionaryHelper database, MethodWordAdapter adapter) {
            this.database = database;
            this.adapter = adapter;
        }

        @Override
        public List<MetheBean> doInBackground(String... names) {
            String s = names[0];

            SQLiteDatabase db = database.getReadableDatabase();
            // The search term is bound as an argument so quotes in it cannot break the query
            String query = "SELECT * FROM " + "words"
                    + " WHERE en_word LIKE ?";
            // The term gets a trailing "%" for prefix matching: typing "car" yields "car%",
            // matching "cardiac" but not "scar".
            Cursor cursor = db.rawQuery(query, new String[]{s + "%"});
            List<MetheBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Reads columns by index: an int id from column 0 and three strings from columns 1
                // to 3.
                MetheBean bean = new MetheBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                list.add(bean);
            }
            cursor.close();
            db.close();

            return list;
        }

        @Override
        public void onPostExecute(List<MetheBean> results2) {
            if (results2 == null) {
                new AlertDialog.Builder(adapter.activity).setTitle("Sorry!")
                        .setMessage("Your phone doesn't support pre-built database")
                        .setNeutralButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SynonymSearchFragment.this.getActivity().finish();
                            }
                        }).create().show();
            } else {
                adapter.words = results2;
                adapter.notifyDataSetChanged();
            }
            results = results2;

            // Shows the empty view only when the search returned no rows, for example a term
            // matching no en_word.
            if (results.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public class SynonymSearchWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String s = searchInput.getText().toString();
            // Takes the full current text from the field rather than the changed span in the
            // callback arguments.
            new SynonymQueryTask(database, adapter).execute(s);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
