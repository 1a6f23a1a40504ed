/*
 * Shows the entry picked in WordSearchFragment beside two ads, and on each resume checks the
 * device's installed-app count against today's task record. onCreate reads the static results list
 * at the static selectedPosition and saves the title and description through SharedPrefs. When the
 * list is empty, it reads them back from the "pref" preferences file instead. loadRecords copies
 * every TaskContract row into three parallel lists and stores the row for today and this package
 * in the static TaskContract.currentRecord. onResume runs only when online with a record set: it
 * compares the installed count with the baseline under "install_app" and, on a rise, writes
 * remainDownload plus one through TaskContract.
 */
package com.brinenia.englishindioffline.scienceaccount.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.beans.TaskContract;
import app.beans.TaskRecord;
import app.prefs.SharedPrefs;
import app.ui.WordSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class acc_Details extends AppCompatActivity {
    public TextView banglaView;
    public Cursor cursor;
    public TextView englishView;
    public ImageView imageView;
    /**
     * All three lists grow together from one cursor row per index, so the position found in dates
     * and packageNames also selects the right TaskRecord.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> items = new ArrayList<>();
    /**
     * Today as yyyy-MM-dd, compared with each row's taskDate.
     */
    public String date;
    /**
     * Assigned only when loadRecords finds today's row; onResume uses it only behind the
     * TaskContract.currentRecord check, which is set at the same time.
     */
    public TaskRecord selectedItem;
    public TextView titleView;

    // Loads the stored tasks and picks today's task for this package, if any
    public void loadRecords() {
        // A new cursor is opened on every call and closed below after all rows are copied.
        this.cursor = TaskContract.queryTasks(this);
        // Clearing first stops the calls from onCreate and onResume from appending the same rows
        // twice.
        this.dates.clear();
        this.packageNames.clear();
        this.items.clear();
        System.out.println("Task Testing==Task Created" + this.date);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                System.out.println("Task Testing==Task Created");
                do {
                    String string = this.cursor.getString(this.cursor.getColumnIndex(TaskContract.taskDate));
                    this.dates.add(string);
                    System.out.println("Task Testing==Task Created" + string);
                    this.packageNames.add(this.cursor.getString(this.cursor.getColumnIndex(TaskContract.packageName)));
                    // TaskRecord reads the cursor's current row, so it must be built before
                    // moveToNext moves on.
                    this.items.add(new TaskRecord(this.cursor));
                } while (this.cursor.moveToNext());
            } else {
                System.out.println("Task Testing==Task not Created");
                System.out.println("app install== task not create 111");
            }
            this.cursor.close();
        } else {
            System.out.println("app install== task not create");
        }
        // Recomputed so the lookup uses the current day even if the activity stays open past
        // midnight.
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The record taken is the row dated today for this package.
        int position = TaskContract.indexOfTask(this.dates, this.packageNames, this.date, getPackageName());
        // A negative position means no row for today and this package; currentRecord is then set
        // to null so onResume skips the install check.
        if (position >= 0) {
            TaskRecord taskRecord = this.items.get(position);
            this.selectedItem = taskRecord;
            TaskContract.currentRecord = taskRecord;
            return;
        }
        TaskContract.currentRecord = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chem__details);
        FrameLayout bigNativeView = findViewById(R.id.native_banner);
        // Separate AdLoader instances fill the large template slot and the adaptive banner slot.
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadLargeTemplateAd(bigNativeView);
        FrameLayout smallNativeView = findViewById(R.id.small_banner);
        AdLoader smallAdLoader = new AdLoader(this);
        smallAdLoader.loadAdaptiveBanner(smallNativeView);
        this.banglaView = findViewById(R.id.bangla);
        this.englishView = findViewById(R.id.english);
        // createFromAsset throws if Roboto-Light.ttf is missing from the assets folder.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        this.banglaView.setTypeface(mFont);
        // The hidden view is still given the description below.
        this.banglaView.setVisibility(View.GONE);
        this.titleView = findViewById(R.id.title);
        this.imageView = findViewById(R.id.back_img);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image behaves like the system back key.
                acc_Details.this.onBackPressed();
            }
        });
        // selectedPosition must be a valid index into a non-empty results list, or get throws.
        if (WordSearchFragment.results.size() > 0) {
            // The english field becomes the title and the bangla field fills both text views; both
            // strings are saved under "title" and "desc" for the branch below.
            this.titleView.setText(WordSearchFragment.results.get(WordSearchFragment.selectedPosition).english);
            SharedPrefs.putString(this, "title", WordSearchFragment.results.get(WordSearchFragment.selectedPosition).english);
            this.banglaView.setText(WordSearchFragment.results.get(WordSearchFragment.selectedPosition).bangla);
            this.englishView.setText(WordSearchFragment.results.get(WordSearchFragment.selectedPosition).bangla);
            SharedPrefs.putString(this, "desc", WordSearchFragment.results.get(WordSearchFragment.selectedPosition).bangla);
        } else {
            // Restores the saved strings, or empty text when none have been saved.
            this.titleView.setText(getSharedPreferences("pref", Context.MODE_PRIVATE).getString("title", ""));
            this.englishView.setText(getSharedPreferences("pref", Context.MODE_PRIVATE).getString("desc", ""));
        }
        // loadRecords sets date again itself, so this value only shows up in its first log line.
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so task rows changed while paused are used in the check below.
        loadRecords();
        // The stored baseline replaces the static counter each time; 0 means none has been stored.
        SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so offline resumes
        // count nothing.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (TaskContract.currentRecord != null) {
                // Only the size of the installed list is compared with the baseline.
                int number_install_app = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
                System.out.println(" number_install_app when onresume download_count=======" + TaskContract.subtractClamped(this.selectedItem.totalDownload, this.selectedItem.remainDownload));
                System.out.println(" number_install_app when onresume number_install_app=======" + SharedPrefs.counter);
                // With no baseline, the current count is saved as the baseline, so that resume
                // credits nothing and the next one compares against it.
                if (SharedPrefs.counter == 0) {
                    SharedPrefs.counter = number_install_app;
                    SharedPrefs.putInt(this, "install_app", number_install_app);
                }
                // More apps installed than last recorded: count one more download for the task
                if (SharedPrefs.counter < number_install_app) {
                    // Example: baseline 40, 42 now installed, remainDownload "3": new_total is 4,
                    // written only if subtractClamped(totalDownload, remainDownload) is above 0. A
                    // single resume credits one download even if several apps were added.
                    int t = TaskContract.subtractClamped(this.selectedItem.totalDownload, this.selectedItem.remainDownload);
                    // parseInt throws NumberFormatException when remainDownload is not a plain
                    // integer.
                    int new_total = Integer.parseInt(this.selectedItem.remainDownload) + 1;
                    if (t > 0) {
                        // The new count is written as a string to the remainDownload column.
                        TaskContract.putValueAndToast(this, TaskContract.remainDownloadColumn, "" + new_total);
                    }
                    // The baseline advances even when nothing was written, so the same installs
                    // are not counted again.
                    SharedPrefs.counter = number_install_app;
                    SharedPrefs.putInt(this, "install_app", number_install_app);
                    return;
                }
                return;
            }
            SharedPrefs.getInt(this, "click_count", 0).intValue();
        }
    }
}
