/*
 * Lists the saved lookup history from dbHelper.historyTable and lets the user narrow it with a
 * search field or wipe it entirely. onCreate reads the table into WordEntry objects for
 * HistoryAdapter and attaches HistorySearchWatcher, which rebuilds the adapter's words from its
 * wordsCopy on each edit. It also attaches ClearIconWatcher and ClearIconTouchListener, which show
 * and act on a clear icon at the field's right edge. The delete-all button asks for confirmation,
 * deletes every history row and swaps in a fresh adapter over the emptied list. All listeners read
 * the shared fields searchInput, clearIcon, adapter and items that onCreate assigns.
 */
package com.brinenia.englishindioffline.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.core.content.ContextCompat;

import app.adapter.HistoryAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordEntry;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;
import java.util.Locale;

public class DicFragmentHistory extends androidx.appcompat.app.AppCompatActivity {
    public Context context;
    /**
     * Backing list given to HistoryAdapter. The delete-all handler clears it in place and then
     * builds a new adapter over the same list.
     */
    public ArrayList<WordEntry> items = new ArrayList<>();
    public HistoryAdapter adapter;
    public ListView historyList;
    public BookmarkHistoryDatabase dbHelper;
    public ImageView deleteAllButton;
    public EditText searchInput;
    public Drawable clearIcon;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dic_fragment_history);
        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout nativeAdContainer = findViewById(R.id.banner_container);
        new AdLoader(this).loadSmallTemplateAd(nativeAdContainer);

        this.context = getApplicationContext();
        this.context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE).edit().commit();
        this.historyList = findViewById(R.id.listViewSentence);
        this.searchInput = findViewById(R.id.editText);
        this.deleteAllButton = findViewById(R.id.imageViewDeleteAll);
        this.dbHelper = new BookmarkHistoryDatabase(this.context);
        ArrayList<WordEntry> list = new ArrayList<>();
        // Reads all history rows. getColumnIndexOrThrow makes a missing id, word, meaning or pos
        // column throw rather than return -1.
        Cursor cursor = this.dbHelper.db.rawQuery("SELECT * FROM " + this.dbHelper.historyTable, null);
        // For an empty table moveToFirst fails and isAfterLast is true, so items ends up empty and
        // the list shows the R.id.empty view.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new WordEntry(cursor.getInt(cursor.getColumnIndexOrThrow(this.dbHelper.idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.wordColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.meaningColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.posColumn))));
            cursor.moveToNext();
        }
        cursor.close();
        this.items = list;

        // Built with the application context, whereas the delete-all handler later builds its
        // replacement with the activity itself.
        this.adapter = new HistoryAdapter(this.context, this.items);
        this.historyList.setEmptyView(findViewById(R.id.empty));
        this.historyList.setAdapter(this.adapter);
        this.searchInput.addTextChangedListener(new HistorySearchWatcher());

        this.backButton = findViewById(R.id.ivback);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicFragmentHistory.this.finish();
            }
        });

        // Triggers HistorySearchWatcher once with an empty query, which refills the adapter's
        // words from wordsCopy. ClearIconWatcher is attached only after clearIcon is loaded,
        // because its onTextChanged calls clearIcon.setBounds.
        this.searchInput.setText("");
        this.clearIcon = ContextCompat.getDrawable(this.context, R.drawable.clear);
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        this.searchInput.setCompoundDrawables(null, null, null, null);
        // The drawn size is 40 by 40, overriding the intrinsic bounds set just above, while the
        // touch hit zone still uses getIntrinsicWidth.
        this.clearIcon.setBounds(0, 0, 40, 40);
        this.searchInput.setOnTouchListener(new ClearIconTouchListener());
        this.searchInput.addTextChangedListener(new ClearIconWatcher());
        this.deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = DicFragmentHistory.this;
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.string_history_dialog_message));
                    builder.setCancelable(true).setPositiveButton(activity.getString(R.string.string_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            BookmarkHistoryDatabase dbHelper = DicFragmentHistory.this.dbHelper;
                            // A null where clause with null arguments deletes every row of the
                            // history table.
                            dbHelper.db.delete(dbHelper.historyTable, null, null);
                            DicFragmentHistory.this.items.clear();
                            // A new adapter is built over the now-empty items list and reattached,
                            // so the empty view appears. The search field's text is left as it
                            // was.
                            DicFragmentHistory.this.adapter = new HistoryAdapter(DicFragmentHistory.this, DicFragmentHistory.this.items);
                            DicFragmentHistory.this.historyList.setEmptyView(DicFragmentHistory.this.findViewById(R.id.empty));
                            DicFragmentHistory.this.historyList.setAdapter(DicFragmentHistory.this.adapter);
                        }
                    }).setNegativeButton(activity.getString(R.string.string_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The negative button only closes the dialog, so the table and the
                            // list stay as they were.
                            dialogInterface.cancel();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    // Clears the search text when the clear icon at the right edge is tapped
    public class ClearIconTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean beforeIcon = false;
            // Acts only on ACTION_UP while the right drawable is showing.
            if (DicFragmentHistory.this.searchInput.getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Worked example: with a 500-pixel field, right padding 16 and an intrinsic icon
                // width of 48, releases at x up to 436 count as before the icon and are ignored,
                // while a release at x 450 clears the text and removes the icon.
                if (motionEvent.getX() <= DicFragmentHistory.this.searchInput.getWidth() - DicFragmentHistory.this.searchInput.getPaddingRight() - DicFragmentHistory.this.clearIcon.getIntrinsicWidth()) {
                    beforeIcon = true;
                }
                if (!beforeIcon) {
                    DicFragmentHistory.this.searchInput.setText("");
                    DicFragmentHistory.this.searchInput.setCompoundDrawables(null, null, null, null);
                }
            }
            // Returning false lets the EditText handle the touch too, so focus and cursor
            // placement still happen.
            return false;
        }
    }

    public class HistorySearchWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Filtering edits the adapter's lists directly. words is emptied and refilled from
            // wordsCopy, then notifyDataSetChanged is called so the list redraws. Nothing happens
            // while adapter is null.
            HistoryAdapter adapter = DicFragmentHistory.this.adapter;
            String query = DicFragmentHistory.this.searchInput.getText().toString().toLowerCase(Locale.getDefault());
            if (adapter != null) {
                String lowerQuery = query.toLowerCase(Locale.getDefault());
                adapter.words.clear();
                // An empty query restores every entry from wordsCopy.
                if (lowerQuery.length() == 0) {
                    adapter.words.addAll(adapter.wordsCopy);
                } else {
                    // Case-insensitive substring match on meaning or word, both lowercased with
                    // the default locale. For example, the query "hou" keeps an entry whose word
                    // is "House" and drops one whose word and meaning both lack "hou".
                    for (WordEntry entry : adapter.wordsCopy) {
                        if (entry.meaning.toLowerCase(Locale.getDefault()).contains(lowerQuery)
                                || entry.word.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                            adapter.words.add(entry);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Shows the clear icon only while the search field has text
    public class ClearIconWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Empty text removes the right drawable, so the touch listener's null check at index 2
            // then ignores taps. Any text shows clearIcon, resized to 40 by 40.
            DicFragmentHistory.this.searchInput.setCompoundDrawables(null, null, DicFragmentHistory.this.searchInput.getText().toString().equals("") ? null : DicFragmentHistory.this.clearIcon, null);
            DicFragmentHistory.this.clearIcon.setBounds(0, 0, 40, 40);
        }
    }
}
