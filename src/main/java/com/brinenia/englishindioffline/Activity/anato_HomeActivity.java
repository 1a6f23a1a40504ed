/*
 * Shows the Human Anatomy screen: a back button, an ad banner and a WordSearchFragment2 in
 * content_frame. onCreate records the installed-app count and resets the stored date and click
 * count on a new day. loadTasks then reads every task row and puts the one matching today and this
 * package into the static TaskContract.currentRecord. onResume reads the install count back into
 * SharedPrefs.counter and loads the tasks again, so the record is refreshed each time the screen
 * returns.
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
import app.beans.TaskRecord;
import app.beans.TaskContract;
import app.db.QueryUtils;
import app.ui.WordSearchFragment2;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class anato_HomeActivity extends AppCompatActivity {

    public Fragment fragment;
    public Cursor cursor;
    /**
     * names, packageNames and tasks are parallel lists: index i in each comes from the same cursor
     * row, which lets the index found by indexOfTask pick from tasks.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> tasks = new ArrayList<>();
    public Handler handler = new Handler();
    public String today;

    /**
     * Rebuilds the three lists from TaskContract.queryTasks and then sets
     * TaskContract.currentRecord. It runs from onCreate and again from onResume, so on first start
     * it runs twice; clearing the lists first keeps rows from doubling.
     */
    public void loadTasks() {


        cursor = TaskContract.queryTasks(this);
        names.clear();
        packageNames.clear();
        tasks.clear();
        // today here still holds the value from onCreate or from the previous load; it is
        // refreshed further down.
        System.out.println("Task Testing==Task Created" + today);
        // A null cursor, or one with no rows, leaves all three lists empty.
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
                    // The TaskRecord is built from the cursor while it sits on this row.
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
        // Recomputed on each load, so a screen resumed after midnight looks for the new day.
        today = QueryUtils.currentDate(new SimpleDateFormat("yyyy-MM-dd"));
        // The record taken is the row dated today for this package.
        int currentPosition = TaskContract.indexOfTask(names, packageNames, today, getPackageName());
        // A negative index means no match and currentRecord stays null; it is still stored below,
        // replacing any record from an earlier call.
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
        TextView title = findViewById(R.id.title);
        title.setText("Human Anatomy");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = QueryUtils.currentDate(sdf);
        SharedPreferences read = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The default "0" never equals a yyyy-MM-dd date, so on first run the reset below always
        // happens.
        String lastdate = read.getString("date", "0");
        System.out.println("Task Testing==" + lastdate);
        // The installed-app count is kept both in the static SharedPrefs.counter and under
        // "install_app", which onResume reads back.
        SharedPrefs.counter = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        SharedPrefs.putInt(this, "install_app", SharedPrefs.counter);
        // a new day resets the stored date and the click count
        if (!today.equals(lastdate)) {
            SharedPrefs.putString(this, "date", today);
            SharedPrefs.putInt(this, "click_count", 0);
        }
        fragment = new WordSearchFragment2();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in content_frame before adding the new one.
        fragmentManager.replace(R.id.content_frame, this.fragment);
        fragmentManager.commit();
        loadTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the count saved in onCreate, not the live one.
        SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
        loadTasks();
        // The live count is only handed to QueryUtils.printLabeled with System.out here.
        int limit = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        QueryUtils.printLabeled(" number_install_app when onresume=======", limit, System.out);


    }
}
