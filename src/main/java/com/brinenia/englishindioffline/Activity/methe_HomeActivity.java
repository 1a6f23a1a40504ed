/*
 * Shows the Mathematics Dictionary screen with a back button, an ad banner and a
 * SynonymSearchFragment in content_frame. onCreate keeps the installed-app count, clears the click
 * count when the stored date is not today, and loads the tasks. loadTasks reads all task rows into
 * parallel lists and sets the static TaskContract.currentRecord to the row for today and this
 * package, or null. onResume reloads SharedPrefs.counter from preferences and loads the tasks
 * again whenever the screen comes back.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.content.SharedPreferences;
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
import app.ui.SynonymSearchFragment;
import app.beans.TaskRecord;
import app.beans.TaskContract;
import app.db.QueryUtils;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class methe_HomeActivity extends AppCompatActivity {

    public Fragment fragment;
    public Cursor cursor;
    /**
     * names, packageNames and tasks hold one entry per cursor row in the same order, so an index
     * into one is valid for the others.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> tasks = new ArrayList<>();
    public Handler handler = new Handler();
    public String today;

    /**
     * Rebuilds the lists from TaskContract.queryTasks and picks the current record. Because
     * onCreate and onResume both call it, it clears the lists first so rows are never appended
     * twice.
     */
    public void loadTasks() {


        cursor = TaskContract.queryTasks(this);
        names.clear();
        packageNames.clear();
        tasks.clear();
        // Prints the date from onCreate or the last load; it is renewed below.
        System.out.println("Task Testing==Task Created" + today);
        // No cursor, or a cursor with no rows, leaves the lists empty.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                System.out.println("Task Testing==Task Created");

                do {

                    String name = cursor.getString(cursor
                            .getColumnIndex(TaskContract.taskDate));
                    names.add(name);
                    System.out.println("Task Testing==Task Created" + name);
                    packageNames.add(cursor.getString(cursor
                            .getColumnIndex(TaskContract.packageName)));
                    // Constructed from the cursor's current row.
                    TaskRecord record = new TaskRecord(cursor);
                    tasks.add(record);

                } while (cursor.moveToNext());
            } else {
                System.out.println("Task Testing==Task not Created");
                System.out.println("app install== task not create 111");

            }
            // Closed once every row has been read.
            cursor.close();
        } else {
            System.out.println("app install== task not create");

        }
        TaskRecord currentRecord = null;
        // Taken fresh each load, so a resume on a new day searches for that day.
        today = QueryUtils.currentDate(new SimpleDateFormat("yyyy-MM-dd"));
        // The record used is the row dated today for this package.
        int currentPosition = TaskContract.indexOfTask(names, packageNames, today, getPackageName());
        // A negative index means no match; null is then stored, clearing any earlier record.
        if (currentPosition >= 0) {
            QueryUtils.printLabeled("Task Position==", currentPosition, System.out);
            currentRecord = tasks.get(currentPosition);

        }
        TaskContract.currentRecord = currentRecord;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chem__home);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        FrameLayout banner_container = findViewById(R.id.banner_container);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadSmallTemplateAd(banner_container);
        TextView title=findViewById(R.id.title);
        title.setText("Mathematics Dictionary");
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SharedPreferences read = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The fallback "0" never equals a yyyy-MM-dd date, so the first launch always resets.
        String lastdate = read.getString("date", "0");
        System.out.println("Task Testing==" + lastdate);
        // The live installed-app count is stored in the static SharedPrefs.counter and under
        // "install_app".
        SharedPrefs.counter = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        SharedPrefs.putInt(this, "install_app", SharedPrefs.counter);
        // a new day resets the stored date and the click count
        if (!today.equals(lastdate)) {
            SharedPrefs.putString(this, "date", today);
            SharedPrefs.putInt(this, "click_count", 0);
        }
        fragment = new SynonymSearchFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // Whatever fragment content_frame held is replaced.
        fragmentManager.replace(R.id.content_frame, this.fragment);
        fragmentManager.commit();
        loadTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the count saved in onCreate instead of reading it live.
        SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
        loadTasks();
        // The live installed-app count is only passed to QueryUtils.printLabeled.
        QueryUtils.printLabeled(" number_install_app when onresume=======", getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size(), System.out);


    }
}
