/*
 * Shows the home screen, which puts a FavouriteSearchFragment in the content frame and finds
 * today's task record for this app. On create it saves the count of installed apps. On a new
 * calendar day it resets the daily click count. The task lookup runs on both create and resume. It
 * reads every task row into three parallel lists, then stores the matching record in the static
 * TaskContract.currentRecord.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.SharedPrefs;
import app.ui.FavouriteSearchFragment;
import app.beans.TaskContract;
import app.beans.TaskRecord;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Fic_HomeActivity extends AppCompatActivity {
    public Fragment currentFragment;
    public Cursor cursor;
    /**
     * The three lists are filled together, one entry per cursor row, so an index picks the same
     * row in each; indexOfTask's result is used to index tasks.
     */
    public ArrayList<String> taskNames = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> tasks = new ArrayList<>();
    public String today;
    public Handler handler = new Handler();

    // Sets the current record to today's task for this package, if there is one.
    public void loadTasks() {
        this.cursor = TaskContract.queryTasks(this);
        // Clearing first keeps rows from piling up, since loadTasks runs again on every resume.
        this.taskNames.clear();
        this.packageNames.clear();
        this.tasks.clear();
        System.out.println("Task Testing==Task Created" + this.today);
        TaskRecord taskRecord = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                System.out.println("Task Testing==Task Created");
                do {
                    String string = this.cursor.getString(this.cursor.getColumnIndex(TaskContract.taskDate));
                    this.taskNames.add(string);
                    System.out.println("Task Testing==Task Created" + string);
                    this.packageNames.add(this.cursor.getString(this.cursor.getColumnIndex(TaskContract.packageName)));
                    // TaskRecord is built from the cursor at its current row, so it must be added
                    // inside the loop before moveToNext.
                    this.tasks.add(new TaskRecord(this.cursor));
                } while (this.cursor.moveToNext());
            } else {
                System.out.println("Task Testing==Task not Created");
                System.out.println("app install== task not create 111");
            }
            // The cursor is closed only when it is non-null, after all rows have been read.
            this.cursor.close();
        } else {
            System.out.println("app install== task not create");
        }
        // The date is worked out again on each call, so a resume after midnight matches against
        // the new day.
        this.today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The record picked is the row dated today for this package.
        int indexOf = TaskContract.indexOfTask(this.taskNames, this.packageNames, this.today, getPackageName());
        // A negative index means no row matched, so currentRecord is set to null and any earlier
        // record is cleared.
        if (indexOf >= 0) {
            System.out.println("Task Position==" + indexOf);
            taskRecord = this.tasks.get(indexOf);
        }
        TaskContract.currentRecord = taskRecord;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chem__home);
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fic_HomeActivity.this.onBackPressed();
            }
        });
        new AdLoader(this).loadSmallTemplateAd(findViewById(R.id.banner_container));
        ((TextView) findViewById(R.id.title)).setText("Finanacial Dictionary");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.today = simpleDateFormat.format(new Date());
        // The default "0" can never equal a yyyy-MM-dd string, so a first launch counts as a new
        // day.
        String string = getSharedPreferences("pref", Context.MODE_PRIVATE).getString("date", "0");
        System.out.println("Task Testing==" + string);
        // Only the count of installed apps is kept.
        SharedPrefs.counter = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        SharedPrefs.putInt(this, "install_app", SharedPrefs.counter);
        // When the stored date differs from today, the new date is saved and click_count goes back
        // to 0, so the count holds only today's clicks.
        if (!this.today.equals(string)) {
            SharedPrefs.putString(this, "date", this.today);
            SharedPrefs.putInt(this, "click_count", 0);
        }
        this.currentFragment = new FavouriteSearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment is already in content_frame.
        transaction.replace(R.id.content_frame, this.currentFragment);
        transaction.commit();
        // This runs after today has been set above.
        loadTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter comes from the value saved in onCreate; the fresh count below is only
        // printed and is not stored.
        SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
        loadTasks();
        int size = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        System.out.println(" number_install_app when onresume=======" + size);
    }
}
