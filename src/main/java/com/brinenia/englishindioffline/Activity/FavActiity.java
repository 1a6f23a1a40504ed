/*
 * Shows saved bookmarks in two swipeable tabs under a small template ad, with a back arrow that
 * finishes the activity. "Phrases" is backed by BookmarkFragment and "Dictionary" by
 * BookmarkFragment2.
 */
package com.brinenia.englishindioffline.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.bookmark.BookmarkFragment;
import app.bookmark.BookmarkFragment2;

import com.google.android.material.tabs.TabLayout;
import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

public class FavActiity extends androidx.appcompat.app.AppCompatActivity {
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabs;
    public ViewPager viewPager;

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_actiity);

        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout nativeAdContainer = findViewById(R.id.banner_container);
        new AdLoader(this).loadSmallTemplateAd(nativeAdContainer);

        this.backButton = findViewById(R.id.ivback);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavActiity.this.finish();
            }
        });


        this.viewPager = findViewById(R.id.viewPager);
        this.tabs = findViewById(R.id.tabLayout);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Fragments and titles are appended in pairs in the same order, so the two lists must stay
        // aligned when a tab is added or removed.
        this.pagerAdapter.fragments.add(new BookmarkFragment());
        this.pagerAdapter.titles.add("Phrases");

        this.pagerAdapter.fragments.add(new BookmarkFragment2());
        this.pagerAdapter.titles.add("Dictionary");

        this.viewPager.setAdapter(this.pagerAdapter);
        // Called after setAdapter so that TabLayout builds its tabs from the pager's adapter and
        // keeps tab selection and swipes in step.
        this.tabs.setupWithViewPager(this.viewPager);


    }
}
