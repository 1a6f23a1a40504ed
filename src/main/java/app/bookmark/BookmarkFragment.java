/*
 * Shows the saved rows of sortlistTbl as a searchable list with a clear-all button. onCreateView
 * reads every row into WordDetail objects, hands them to a SortListAdapter and wires three inner
 * listeners to the search box: SearchWatcher filters adapter.items from adapter.allItems,
 * ClearIconWatcher shows the clear icon only while there is text, and ClearTouchListener empties
 * the box when that icon is tapped. The public fields are shared with ClearAllClickListener and
 * ConfirmDeleteListener, which read context and favoriteDao and then replace bookmarks and adapter
 * after deleting everything.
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

import app.adapter.SortListAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;

import java.util.ArrayList;
import java.util.Locale;

public class BookmarkFragment extends Fragment {
    public Context context;
    public BookmarkHistoryDatabase favoriteDao;
    public EditText searchBox;
    public SortListAdapter adapter;
    public Drawable clearIcon;
    public ArrayList<WordDetail> bookmarks = new ArrayList<>();
    private ImageView clearAllButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dic_lv_fragment_book, container, false);
        clearAllButton = view.findViewById(R.id.imageViewDeleteAll);
        // Stores the application context, which outlives the fragment; getActivity() must be
        // non-null here, so this only works while the fragment is attached.
        context = getActivity().getApplicationContext();

        SharedPreferences settings = context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        settings.edit().commit();
        searchBox = view.findViewById(R.id.editText);
        favoriteDao = new BookmarkHistoryDatabase(context);
        bookmarks = new ArrayList<>();
        final Cursor cursor=favoriteDao.db.rawQuery(
                "SELECT * FROM sortlistTbl", null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing and the empty view is shown.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Maps the id, category, sentence and meaning columns, in that order, to the
            // WordDetail constructor; getColumnIndexOrThrow throws if any of these columns is
            // missing.
            WordDetail word = new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(favoriteDao.idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(favoriteDao.categoryColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(favoriteDao.sentenceColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(favoriteDao.meaningColumn)));
            bookmarks.add(word);
            cursor.moveToNext();}

        cursor.close();
        adapter = new SortListAdapter(this.context, bookmarks);
        ListView listView = view.findViewById(R.id.listViewSentence);
        // ListView shows this view instead of rows whenever the adapter reports no items.
        listView.setEmptyView(view.findViewById(R.id.empty));
        listView.setAdapter(adapter);
        searchBox.addTextChangedListener(new SearchWatcher());

        // Only SearchWatcher is attached at this point, so clearing the text runs one empty-query
        // filter that refills adapter.items from adapter.allItems without touching the clear icon.
        searchBox.setText("");
        clearIcon = ContextCompat.getDrawable(this.context, R.drawable.clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        searchBox.setCompoundDrawables(null, null, null, null);
        // setCompoundDrawables draws nothing without bounds; the icon stays 45x45 until
        // ClearIconWatcher sets 35x35 on the first text change.
        clearIcon.setBounds(0,0,45,45);
        searchBox.setOnTouchListener(new ClearTouchListener());
        // Added after the setText call, so the reset above does not trigger it.
        searchBox.addTextChangedListener(new ClearIconWatcher());
        clearAllButton.setOnClickListener(new ClearAllClickListener(this,view,listView));
        return view;
    }

    public class SearchWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Matching is a case-insensitive substring test on pronunciation or translation: the
            // query "Ab" becomes "ab" and keeps a word whose pronunciation is "About".
            String query = searchBox.getText().toString()
                    .toLowerCase(Locale.getDefault());
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            adapter.items.clear();
            // An empty query restores every item from allItems instead of filtering.
            if (lowerQuery.length() == 0) {
                adapter.items.addAll(adapter.allItems);
            } else {
                for (WordDetail word : adapter.allItems) {
                    if (word.pronunciation.toLowerCase(Locale.getDefault()).contains(lowerQuery)
                            || word.translation.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        adapter.items.add(word);
                    }
                }
            }
            // Needed so the ListView redraws from the changed items list.
            adapter.notifyDataSetChanged();
        }

    }



    public class ClearIconWatcher implements TextWatcher {





        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Puts the clear icon in the right-hand slot only while the box holds text, and
            // removes it as soon as the text becomes empty.
            searchBox.setCompoundDrawables(null, null, searchBox.getText().toString().equals("") ? null : clearIcon, null);
            clearIcon.setBounds(0,0,35,35);
        }
    }

    public class ClearTouchListener implements View.OnTouchListener {

        // Clears the search text when the clear icon at the right edge is tapped.
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Fires only on finger-up inside the strip just left of the right padding: with width
            // 600, right padding 20 and an icon 48 wide, x must exceed 532.
            if (BookmarkFragment.this.searchBox.getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() > BookmarkFragment.this.searchBox.getWidth() - BookmarkFragment.this.searchBox.getPaddingRight() - BookmarkFragment.this.clearIcon.getIntrinsicWidth()) {
                BookmarkFragment.this.searchBox.setText("");
                BookmarkFragment.this.searchBox.setCompoundDrawables(null, null, null, null);
            }
            // Returns false so the EditText still handles the touch itself, for example to place
            // the cursor.
            return false;
        }
    }

}
