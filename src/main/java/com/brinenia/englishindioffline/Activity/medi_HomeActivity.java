/*
 * Shows the Medical Die Dictionary screen with a back button, an ad banner and a
 * PhraseSearchFragment2 in content_frame. onCreate stores the installed-app count, resets the
 * saved date and click count on a new day, and loads the task rows. loadTasks keeps the rows in
 * three parallel lists and writes the one matching today and this package into the static
 * TaskContract.currentRecord. onResume puts the saved install count back into SharedPrefs.counter
 * and loads again, so the current record follows each return to the screen.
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
import app.ui.PhraseSearchFragment2;
import app.beans.TaskRecord;
import app.beans.TaskContract;
import app.db.QueryUtils;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class medi_HomeActivity extends AppCompatActivity {

    public Fragment fragment;
    public Cursor cursor;
    /**
     * Each cursor row adds one entry to names, packageNames and tasks, keeping the three lists
     * aligned by index.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> tasks = new ArrayList<>();
    public Handler handler = new Handler();
    public String today;

    /**
     * Refills the lists from TaskContract.queryTasks and then sets the current record. It runs
     * from both onCreate and onResume; the clear calls keep the second run from duplicating rows.
     */
    public void loadTasks() {


        cursor = TaskContract.queryTasks(this);
        names.clear();
        packageNames.clear();
        tasks.clear();
        // Shows the date left by onCreate or the previous load; the fresh value is taken further
        // down.
        System.out.println("Task Testing==Task Created" + today);
        // With a null cursor or no rows, all three lists stay empty.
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
                    // Read from the row the cursor is on.
                    TaskRecord record = new TaskRecord(cursor);
                    tasks.add(record);

                } while (cursor.moveToNext());
            } else {
                System.out.println("Task Testing==Task not Created");
                System.out.println("app install== task not create 111");

            }
            // Closed after every row is read.
            cursor.close();
        } else {
            System.out.println("app install== task not create");

        }
        TaskRecord currentRecord = null;
        // Taken again on each load so a later day finds its own row.
        today = QueryUtils.currentDate(new SimpleDateFormat("yyyy-MM-dd"));
        // The record taken is the row dated today for this package.
        int currentPosition = TaskContract.indexOfTask(names, packageNames, today, getPackageName());
        // Without a match the index is negative and null is stored, replacing the previous record.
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
        title.setText("Medical Die Dictionary");
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SharedPreferences read = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The default "0" cannot match a yyyy-MM-dd date, so a first run always resets.
        String lastdate = read.getString("date", "0");
        System.out.println("Task Testing==" + lastdate);
        // The live installed-app count goes into the static SharedPrefs.counter and is saved under
        // "install_app".
        SharedPrefs.counter = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        SharedPrefs.putInt(this, "install_app", SharedPrefs.counter);
        // a new day resets the stored date and the click count
        if (!today.equals(lastdate)) {
            SharedPrefs.putString(this, "date", today);
            SharedPrefs.putInt(this, "click_count", 0);
        }
        fragment = new PhraseSearchFragment2();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // Replaces any fragment already shown in content_frame.
        fragmentManager.replace(R.id.content_frame, this.fragment);
        fragmentManager.commit();
        loadTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the value saved in onCreate, not the live count.
        SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
        loadTasks();
        // The live installed-app count is only handed to QueryUtils.printLabeled here.
        QueryUtils.printLabeled(" number_install_app when onresume=======", getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size(), System.out);

    }
}
