/*
 * Loads every row of indexTbl into WordDetail objects and shows them in a grid through
 * CategoryGridAdapter, under a small template ad and with a back arrow that finishes the activity.
 * All the work happens in onCreate, and the grid is filled only when dbHelper is non-null.
 */
package com.brinenia.englishindioffline.Activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import app.adapter.CategoryGridAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;

public class ContentFragmentWBIndex extends androidx.appcompat.app.AppCompatActivity {
    public BookmarkHistoryDatabase dbHelper;
    /**
     * Holds this activity and is passed as the context to CategoryGridAdapter.
     */
    public Activity activity;
    public ArrayList<WordDetail> words = new ArrayList<>();
    public CategoryGridAdapter adapter;
    public GridView gridView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_content_fragment_wbindex);

        FrameLayout nativeAdContainer = findViewById(R.id.banner_container);
        new AdLoader(this).loadSmallTemplateAd(nativeAdContainer);
        this.activity = this;
        this.dbHelper = new BookmarkHistoryDatabase(this);
        activity.getSharedPreferences("mypreferences", Context.MODE_PRIVATE).edit().commit();
        this.backButton = findViewById(R.id.ivback);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentFragmentWBIndex.this.finish();
            }
        });
        if (this.dbHelper != null) {
            ArrayList<WordDetail> list = new ArrayList<>();
            Cursor cursor = this.dbHelper.db.rawQuery("SELECT * FROM indexTbl", null);
            // On an empty table moveToFirst returns false and isAfterLast reports true, so the
            // loop body never runs and the grid gets an empty list.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each WordDetail takes six values in this order: id, categoryColumn,
                // categoryTwoColumn, imgLocationColumn, scientificNameColumn and haveImageColumn.
                // The last is read as a string, and any missing column throws from
                // getColumnIndexOrThrow.
                list.add(new WordDetail(cursor.getInt(cursor.getColumnIndexOrThrow(this.dbHelper.idColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.categoryColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.categoryTwoColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.imgLocationColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.scientificNameColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(this.dbHelper.haveImageColumn))));
                cursor.moveToNext();
            }
            cursor.close();
            this.words = list;
            this.gridView = findViewById(R.id.grid_view);
            this.adapter = new CategoryGridAdapter(this.activity, this.words);
            this.gridView.setAdapter(this.adapter);
        }
    }
}
