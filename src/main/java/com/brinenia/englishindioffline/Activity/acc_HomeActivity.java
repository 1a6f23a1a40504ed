/*
 * Hosts WordSearchFragment under an Accounting title with a banner ad, and keeps some daily
 * bookkeeping in preferences. onCreate records the installed-app count and, when today differs
 * from the date read from the pref file, stores the date and resets click_count. Both onCreate and
 * onResume call refreshTaskList. It reads the task rows into three parallel lists and publishes
 * the row for today and this package as TaskContract.currentRecord, or null when no row matches.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.SharedPrefs;
import app.beans.TaskContract;
import app.beans.TaskRecord;
import app.db.QueryUtils;
import app.ui.WordSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class acc_HomeActivity extends AppCompatActivity {

    /**
     * The three lists run in parallel, so the same index refers to the same row of the task query;
     * taskNames holds the TaskContract.taskDate column.
     */
    public ArrayList<String> taskNames = new ArrayList();
    public ArrayList<String> packageNames = new ArrayList();
    public ArrayList<TaskRecord> entries = new ArrayList();
    public Cursor cursor;
    public Handler handler = new Handler();
    public Fragment contentFragment;

    public String today;

    public void refreshTaskList() {
        this.cursor = TaskContract.queryTasks(this);
        // Clearing first keeps repeated calls from onCreate and onResume from appending duplicate
        // rows.
        this.taskNames.clear();
        this.packageNames.clear();
        this.entries.clear();

        System.out.println("Task Testing==Task Created" + this.today);
        if (this.cursor != null) {
            if (this.cursor.moveToFirst()) {
                System.out.println("Task Testing==Task Created");
                do {
                    String taskName = this.cursor.getString(this.cursor.getColumnIndex(TaskContract.taskDate));
                    this.taskNames.add(taskName);
                    System.out.println("Task Testing==Task Created" + taskName);
                    this.packageNames.add(this.cursor.getString(this.cursor.getColumnIndex(TaskContract.packageName)));
                    // TaskRecord reads the cursor's current row, so it must be built before
                    // moveToNext.
                    this.entries.add(new TaskRecord(this.cursor));
                } while (this.cursor.moveToNext());
            } else {
                System.out.println("Task Testing==Task not Created");
                System.out.println("app install== task not create 111");
            }
            // The cursor is closed once it has been read; the lists keep the values.
            this.cursor.close();
        } else {
            System.out.println("app install== task not create");
        }
        // today is recomputed on every call, so a resume on a later day looks up that day's row.
        String today = QueryUtils.currentDate(new SimpleDateFormat("yyyy-MM-dd"));
        this.today = today;
        TaskRecord record = null;
        // currentRecord becomes null unless one row holds both today's date and this package name.
        int currentIndex = TaskContract.indexOfTask(this.taskNames, this.packageNames, today, getPackageName());
        if (currentIndex >= 0) {
            QueryUtils.printLabeled("Task Position==", currentIndex, System.out);
            record = this.entries.get(currentIndex);
        }
        TaskContract.currentRecord = record;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chem__home);
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                acc_HomeActivity.this.onBackPressed();
            }
        });

        FrameLayout adContainer = findViewById(R.id.banner_container);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadSmallTemplateAd(adContainer);

        ((TextView) findViewById(R.id.title)).setText("Accounting");
        // Formatted as yyyy-MM-dd so it can be compared as text with the date saved in
        // preferences.
        this.today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The fallback 0 never equals a formatted date, so a first run counts as a new day.
        String lastUsageDate = getSharedPreferences("pref", Context.MODE_PRIVATE).getString("date", "0");
        System.out.println("Task Testing==" + lastUsageDate);
        // The number of installed applications is kept both in the static SharedPrefs.counter and
        // in preferences under install_app.
        int install = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        SharedPrefs.counter = install;
        SharedPrefs.putInt(this, "install_app", install);
        // On a new day the stored date is replaced and click_count starts again at 0.
        if (!this.today.equals(lastUsageDate)) {
            SharedPrefs.putString(this, "date", this.today);
            SharedPrefs.putInt(this, "click_count", 0);
        }
        this.contentFragment = new WordSearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment fills content_frame, replacing any fragment already there.
        transaction.replace(R.id.content_frame, this.contentFragment);
        transaction.commit();
        refreshTaskList();
    }

    public void onResume() {
        super.onResume();
        // The counter is restored from the value saved in onCreate rather than counted again; only
        // the log line below counts afresh.
        SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
        refreshTaskList();
        QueryUtils.printLabeled(" number_install_app when onresume=======", getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size(), System.out);
    }

}
