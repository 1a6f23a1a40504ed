/*
 * Shows every row of the phrTbl table in a searchable list, with a banner ad at the top and a back
 * arrow that closes the screen. onCreate reads the table into WordDetail objects and hands them to
 * PhraseAdapter. It then wires the search field to two watchers: one passes the lowercased text to
 * the adapter's filter, the other shows a clear icon at the field's right edge only while there is
 * text. ClearIconTouchListener empties the field when that icon is tapped, which runs the filter
 * again and hides the icon. The loading and wiring happen only when dbHelper is non-null.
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

import androidx.core.content.ContextCompat;

import app.adapter.PhraseAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;
import java.util.Locale;

public class ContentFragmentPhraseList extends androidx.appcompat.app.AppCompatActivity {
    public Context context;
    public BookmarkHistoryDatabase dbHelper;
    public PhraseAdapter adapter;
    public ArrayList<WordDetail> phrases = new ArrayList<>();
    public ImageView backButton;
    /**
     * Clear icon drawn at the right of the search field. It is assigned in onCreate before
     * ClearIconWatcher is attached, because that watcher calls setBounds on it for every text
     * change.
     */
    public Drawable clearIcon;
    public EditText searchInput;
    public TextView titleView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_content_fragment_list_vocabulary);

        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout nativeAdContainer = findViewById(R.id.small_banner);
        new AdLoader(ContentFragmentPhraseList.this).loadAdaptiveBanner(nativeAdContainer);


        this.context = getApplicationContext();
        this.context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE).edit().commit();
        this.searchInput = findViewById(R.id.editText);

        this.dbHelper = new BookmarkHistoryDatabase(this.context);
        this.titleView = findViewById(R.id.txttitle);
        this.backButton = findViewById(R.id.ivback);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentFragmentPhraseList.this.finish();
            }
        });
        this.titleView.setText("Phrase");
        if (this.dbHelper != null) {
            ArrayList<WordDetail> list = new ArrayList<>();
            // Reads every phrase row. Each row becomes a WordDetail built from the id, category,
            // sentence and meaning columns, looked up by the names held in dbHelper, so a missing
            // column throws from getColumnIndexOrThrow.
            Cursor cursor = this.dbHelper.db.rawQuery("SELECT * FROM phrTbl", null);
            // With an empty table the loop is skipped and phrases stays an empty list, so the list
            // view falls back to the R.id.empty view set below.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(this.dbHelper.idColumn)),
                                cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.categoryColumn)),
                                cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.sentenceColumn)),
                                cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.meaningColumn))));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            this.phrases = list;
            this.adapter = new PhraseAdapter(this, this.phrases);
            ListView listView = findViewById(R.id.listViewSentence);
            listView.setEmptyView(findViewById(R.id.empty));
            listView.setAdapter(this.adapter);
            this.searchInput.addTextChangedListener(new SearchFilterWatcher());
            // Runs after SearchFilterWatcher is attached and before ClearIconWatcher, so the
            // adapter's filter is called once with an empty query. Attaching ClearIconWatcher
            // before this point would reach clearIcon.setBounds while clearIcon is still null.
            this.searchInput.setText("");
            this.clearIcon = ContextCompat.getDrawable(this.context, R.drawable.clear);
            this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
            this.searchInput.setCompoundDrawables(null, null, null, null);
            // These 35 by 35 bounds replace the intrinsic ones set just above and are what gets
            // drawn, while the touch hit zone still measures with getIntrinsicWidth.
            this.clearIcon.setBounds(0, 0, 35, 35);
            this.searchInput.setOnTouchListener(new ClearIconTouchListener());
            this.searchInput.addTextChangedListener(new ClearIconWatcher());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stop on the tts object of PhraseAdapter's static speaker as this screen is
        // destroyed. Because speaker is static, it is not released along with this instance.
        PhraseAdapter.speaker.tts.stop();
    }



    // Clears the search text when the clear icon at the right edge is tapped
    public class ClearIconTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Index 2 of getCompoundDrawables is the right drawable.
            // The hit zone uses the icon's intrinsic width: a 600-pixel field with 20 right
            // padding and a 48-pixel icon clears only on taps past x = 532.
            if (ContentFragmentPhraseList.this.searchInput.getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() > ContentFragmentPhraseList.this.searchInput.getWidth() - ContentFragmentPhraseList.this.searchInput.getPaddingRight() - ContentFragmentPhraseList.this.clearIcon.getIntrinsicWidth()) {
                ContentFragmentPhraseList.this.searchInput.setText("");
                ContentFragmentPhraseList.this.searchInput.setCompoundDrawables(null, null, null, null);
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself, for cursor placement and focus, even after a clear.
            return false;
        }
    }

    public class SearchFilterWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The filter gets the field's text lowercased with the default locale, so the adapter
            // receives "tea" whether the user typed "Tea" or "TEA".
            ContentFragmentPhraseList.this.adapter.filter(ContentFragmentPhraseList.this.searchInput.getText().toString().toLowerCase(Locale.getDefault()));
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
            // An empty string removes the right drawable, and any other text puts clearIcon there.
            // Bounds are reset to 35 by 35 after each call so the icon keeps that size.
            ContentFragmentPhraseList.this.searchInput.setCompoundDrawables(null, null, ContentFragmentPhraseList.this.searchInput.getText().toString().equals("") ? null : ContentFragmentPhraseList.this.clearIcon, null);
            ContentFragmentPhraseList.this.clearIcon.setBounds(0, 0, 35, 35);
        }
    }
}
