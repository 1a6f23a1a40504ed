/*
 * Displays the entry at SynonymSearchFragment.selectedPosition from SynonymSearchFragment.results
 * and records its english and bangla text under "title" and "desc", which are shown instead
 * whenever the list is empty. loadTodayTask loads all task rows via TaskContract into three
 * parallel lists, then selects the row for today's date and this package as currentItem and the
 * static TaskContract.currentRecord. onResume reloads that task and, when a network is connected
 * and a task exists, compares the installed application count with the SharedPrefs.counter
 * baseline persisted as "install_app". On an increase it sends remainDownload plus one to
 * TaskContract and moves the baseline up. The query runs from both onCreate and onResume.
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
import app.ui.SynonymSearchFragment;

import com.brinenia.englishindioffline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class methe_Details extends AppCompatActivity {
    public Cursor cursor;
    /**
     * Row i of the cursor supplies entry i of dates, packageNames and items, so a match position
     * in the first two indexes the right TaskRecord.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> items = new ArrayList<>();
    public TextView banglaView;
    public TextView englishView;
    public ImageView backImage;
    public String date;
    public void loadTodayTask() {
        // A new query is made on every call, and the cursor is closed inside the non-null branch
        // once read.
        cursor = TaskContract.queryTasks(this);

        // All three are emptied before the loop, so calling this again on resume rebuilds them
        // rather than appending a second copy.
        dates.clear();
        packageNames.clear();
        items.clear();
        System.out.println("Task Testing==Task Created"+date);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                System.out.println("Task Testing==Task Created");

                do {
                    String taskDate = cursor.getString(cursor.getColumnIndex(TaskContract.taskDate));
                    dates.add(taskDate);
                    System.out.println("Task Testing==Task Created"+taskDate);
                    packageNames.add(cursor.getString(cursor.getColumnIndex(TaskContract.packageName)));
                    // TaskRecord takes its values from the row the cursor is on now, so it must
                    // precede moveToNext.
                    items.add(new TaskRecord(cursor));
                } while (cursor.moveToNext());
            } else {
                System.out.println("Task Testing==Task not Created");
                // TODO: when no tasks available
                System.out.println("app install== task not create 111");
            }
            cursor.close();
        } else {
            System.out.println("app install== task not create");
            // TODO: when no tasks available
        }
        // Formatted from the device's current local time as year-month-day with hyphens;
        // indexOfTask matches this against the collected dates for getPackageName().
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The record taken is the row dated today for this package.
        int position = TaskContract.indexOfTask(dates, packageNames, date, getPackageName());
        if (position >= 0) {
            // One assignment sets both the shared static record and currentItem; onResume checks
            // the former and reads totalDownload and remainDownload from the latter.
            currentItem = TaskContract.currentRecord = items.get(position);
        } else {
            // With no row for today, or no rows at all, the shared record becomes null and the
            // install check in onResume is skipped.
            TaskContract.currentRecord = null;
            // TODO: when no task for current date
        }
    }

    public TextView titleView;

    public TaskRecord currentItem;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chem__details);


        FrameLayout nativeContainer = findViewById(R.id.native_banner);
        com.brinenia.englishindioffline.ads.AdLoader adLoader = new com.brinenia.englishindioffline.ads.AdLoader(this);
        adLoader.loadLargeTemplateAd(nativeContainer);
        FrameLayout bannerContainer = findViewById(R.id.small_banner);
        com.brinenia.englishindioffline.ads.AdLoader bannerAdLoader = new com.brinenia.englishindioffline.ads.AdLoader(this);
        // The large template ad goes into native_banner and the adaptive banner into small_banner,
        // each through its own AdLoader.
        bannerAdLoader.loadAdaptiveBanner(bannerContainer);
        banglaView = findViewById(R.id.bangla);
        englishView = findViewById(R.id.english);
        // The font comes from the app's assets and goes only to banglaView, which is hidden below;
        // a missing asset makes createFromAsset throw.
        Typeface typefaceEng = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        banglaView.setTypeface(typefaceEng);
        banglaView.setVisibility(View.GONE);
        titleView = findViewById(R.id.title);
        backImage = findViewById(R.id.back_img);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reads results at selectedPosition without a bounds check, so the index must be in range. With
        // no results, the last saved "title" and "desc" are shown instead.
        if (SynonymSearchFragment.results.size() > 0) {
            titleView.setText(SynonymSearchFragment.results.get(SynonymSearchFragment.selectedPosition).english);
            // Each shown entry overwrites the stored "title", and "desc" is overwritten two lines
            // down.
            SharedPrefs.putString(this, "title", SynonymSearchFragment.results.get(SynonymSearchFragment.selectedPosition).english);
            banglaView.setText(SynonymSearchFragment.results.get(SynonymSearchFragment.selectedPosition).bangla);
            // Both text views get the bangla field; only englishView is visible, so it carries
            // that text.
            englishView.setText(SynonymSearchFragment.results.get(SynonymSearchFragment.selectedPosition).bangla);
            SharedPrefs.putString(this, "desc", SynonymSearchFragment.results.get(SynonymSearchFragment.selectedPosition).bangla);

        }else {
            titleView.setText(getSharedPreferences("pref", Context.MODE_PRIVATE).getString("title", ""));
            englishView.setText(getSharedPreferences("pref", Context.MODE_PRIVATE).getString("desc", ""));
        }
        // loadTodayTask assigns date again with the same format.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        loadTodayTask();

    }



    @Override
    public void onResume() {
        super.onResume();

        loadTodayTask();
        // The static counter is reset from the stored "install_app" int on each resume rather than
        // carried over in memory.
        SharedPrefs.counter=SharedPrefs.getInt(this,"install_app",0);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, and both null and a disconnected
        // network leave the task untouched.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected){

            if (TaskContract.currentRecord != null) {

                // Any application added to the device raises this count, so it is not tied to a
                // particular package.
                int number_install_app = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();

                int download_count = TaskContract.subtractClamped(currentItem.totalDownload, currentItem.remainDownload);

                System.out.println(" number_install_app when onresume download_count======="+download_count);
                System.out.println(" number_install_app when onresume number_install_app======="+ SharedPrefs.counter);
                // The missing-key default 0 stands for no baseline: the current count is saved
                // as the baseline and this resume credits nothing.
                if (SharedPrefs.counter==0){
                    SharedPrefs.counter=number_install_app;
                    SharedPrefs.putInt(this,"install_app",number_install_app);
                }

                // More apps installed than at the last check: update the task's stored count
                if (SharedPrefs.counter<number_install_app){
                    // currentItem is unchanged since the first computation, so this repeats the
                    // same result.
                    download_count = TaskContract.subtractClamped(currentItem.totalDownload, currentItem.remainDownload);
                    // Parsing happens before the positive check, so a non-numeric remainDownload
                    // throws NumberFormatException regardless; "0" becomes 1.
                    int nextRemainDownload = Integer.parseInt(currentItem.remainDownload) + 1;
                    if (download_count > 0) {
                        TaskContract.putValueAndToast(this, TaskContract.remainDownloadColumn, "" + nextRemainDownload);
                    }
                    SharedPrefs.counter=number_install_app;
                    // The stored baseline follows the new count even when download_count is not
                    // above 0. Example: baseline 120, count 121: one increment, and the baseline
                    // becomes 121; uninstalling apps lowers the count, and nothing is credited
                    // until it rises above 121.
                    SharedPrefs.putInt(this,"install_app",number_install_app);

                }

            }


            else {
                SharedPrefs.getInt(this,"click_count",0).intValue();

            }

        }

    }
}
