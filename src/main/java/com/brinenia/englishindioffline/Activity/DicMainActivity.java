/*
 * Hosts the dictionary screen, swapping one of two search fragments into R.id.frame according to
 * settings.isDictionaryEnabled() and setting the toolbar title to match. The toolbar's navigation
 * arrow, its title and the dictionary menu item all route through switchMode or the two show
 * methods. History and bookmarks open other activities through AdHelper.launchWithAd after
 * settings.setFlag(true), and share opens a chooser. State is kept in SharedPreferences through
 * SettingsStore under the keys "tf", "adTf", "openTf", "dictCounter" and "dictionary", so it
 * persists across launches.
 */
package com.brinenia.englishindioffline.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.bookmark.DictionarySearchFragment;
import app.bookmark.SearchFragment;
import app.prefs.SettingsStore;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.ads.AdLoader;

public class DicMainActivity extends androidx.appcompat.app.AppCompatActivity {
    public Toolbar toolbar;
    public Context context;
    public SettingsStore settings;
    public TextView titleView;
    /**
     * Tap count copied from the "dictCounter" preference, reloaded at each title tap.
     */
    public int dictCounter;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_main);
        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout nativeAdContainer = findViewById(R.id.banner_container);
        new AdLoader(this).loadSmallTemplateAd(nativeAdContainer);

        context = this;
        settings = new SettingsStore(this);

        this.toolbar = findViewById(R.id.toolbar);
        this.titleView = toolbar.findViewById(R.id.toolbar_title);


        // "adTf" is written true only on this path, when getSupportActionBar() returns null.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            SharedPreferences.Editor edit = settings.editor;
            edit.putBoolean("adTf", true);
            edit.commit();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When "tf" is true the arrow does not leave the screen: it calls setFlag(false)
                // and redraws the current mode. Otherwise it finishes the activity.
                if (settings.preferences.getBoolean("tf", false)) {
                    settings.setFlag(false);
                    switchMode();
                } else {
                    if (!settings.preferences.getBoolean("tf", false)) {
                        finish();
                    }
                }
            }
        });

        // The initial fragment and title follow the stored mode, and the mode itself is not
        // changed here.
        if (settings.isDictionaryEnabled()) {
            showEngToOthersFragment();
            titleView.setText(getString(R.string.title_name_ento_others));
        } else {
            showOthersToEngFragment();
            titleView.setText(getString(R.string.title_name_others_to_eng));
        }


        // Tapping the title switches the dictionary direction once "openTf" has been set
        toolbar.findViewById(R.id.toolbar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to 1 when no value has been stored yet.
                dictCounter = settings.preferences.getInt("dictCounter", 1);
                // Once six or more taps have been counted and "openTf" is true, a tap does nothing
                // at all.
                if (dictCounter >= 6) {
                    if (settings.preferences.getBoolean("openTf", false)) {
                        return;
                    }
                }
                // The toggle branch needs both "adTf" (default true) and "openTf". When
                // isDictionaryEnabled() is true it shows the others-to-English fragment and stores
                // "dictionary" false, otherwise the reverse; it then calls setFlag(false) and
                // returns without counting.
                if (settings.preferences.getBoolean("adTf", true)) {
                    if (settings.preferences.getBoolean("openTf", false)) {
                        if (settings.isDictionaryEnabled()) {
                            showOthersToEngFragment();
                            titleView.setText(getString(R.string.title_name_others_to_eng));
                            SharedPreferences.Editor editor = settings.editor;
                            editor.putBoolean("dictionary", false);
                            editor.commit();
                        } else if (!settings.isDictionaryEnabled()) {
                            showEngToOthersFragment();
                            titleView.setText(getString(R.string.title_name_ento_others));
                            SharedPreferences.Editor editor = settings.editor;
                            editor.putBoolean("dictionary", true);
                            editor.commit();
                        }

                        settings.setFlag(false);
                        return;
                    }
                }

                // Reached when the toggle branch did not run. From a fresh install, the first tap
                // reads 1, stores 2 and sets "openTf", and the second tap finds "adTf" defaulting
                // to true with "openTf" set, so it toggles. If "adTf" is stored false, taps keep
                // counting until the stored value reaches 6, after which the early return above
                // applies.
                int counter = ++dictCounter;
                SharedPreferences.Editor editor = settings.editor;
                editor.putInt("dictCounter", counter);
                editor.commit();
                // commit writes synchronously, so both the counter and "openTf" are stored before
                // the handler returns.
                editor.putBoolean("openTf", true);
                editor.commit();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_dictionary, menu);
        return true;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_history) {
            // history items clicked
            settings.setFlag(true);
            // setFlag(true) runs before the launch, so the flag is already stored when the history
            // screen opens.
            AdHelper.launchWithAd(this, new Intent(getApplicationContext(), com.brinenia.englishindioffline.Activity.DicFragmentHistory.class));
            return true;
        }
        if (id == R.id.action_bookmark) {
            // bookmarks clicked
            settings.setFlag(true);
            AdHelper.launchWithAd(this, new Intent(getApplicationContext(), com.brinenia.englishindioffline.Activity.FavActiity.class));
            return true;
        }
        if (id == R.id.action_dictionary) {
            // dictionary clicked
            switchMode();
            // Called after switchMode, which only redraws the fragment and title for the stored
            // mode without toggling it.
            settings.setFlag(false);
            return true;
        }
        if (id == R.id.action_share) {
            // share clicked
            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)).putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The shared text is a store listing address built from this app's package name, so it
            // follows the package id without being edited.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the fragment and title from isDictionaryEnabled() without writing any preference.
     * Only the title-tap toggle changes the stored "dictionary" value.
     */
    public void switchMode() {
        if (settings.isDictionaryEnabled()) {
            showEngToOthersFragment();
            titleView.setText(getString(R.string.title_name_ento_others));
        } else if (!settings.isDictionaryEnabled()) {
            showOthersToEngFragment();
            titleView.setText(getString(R.string.title_name_others_to_eng));
        }
    }

    public void showEngToOthersFragment() {
        DictionarySearchFragment dictionarySearchFragment = new DictionarySearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in R.id.frame, so only one direction is hosted at a
        // time. A new fragment instance is created on every call, and commit schedules the change
        // rather than applying it at once.
        transaction.replace(R.id.frame, dictionarySearchFragment);
        transaction.commit();
    }

    public void showOthersToEngFragment() {

        SearchFragment searchFragment = new SearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Mirrors showEngToOthersFragment with SearchFragment, so calling either method repeatedly
        // just swaps in a fresh instance.
        transaction.replace(R.id.frame, searchFragment);
        transaction.commit();
    }

}
