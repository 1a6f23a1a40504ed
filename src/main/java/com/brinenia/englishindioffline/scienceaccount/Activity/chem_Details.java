/*
 * Shows one entry from IdiomSearchFragment.results at IdiomSearchFragment.selectedPosition and
 * saves its english and bangla text under "title" and "desc". When that list is empty, it shows
 * the saved pair from the "pref" file instead. loadTodayTask reads the task rows through
 * TaskContract, picks today's row for this package and publishes it in the static
 * TaskContract.currentRecord. On each resume with a connected network and a current task, it
 * compares the number of installed applications with a baseline kept in SharedPrefs.counter and
 * the "install_app" int, and on a rise passes an incremented remainDownload to TaskContract.
 * onCreate and then onResume both call loadTodayTask, so the task query runs twice on first
 * display.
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
import app.ui.IdiomSearchFragment;

import com.brinenia.englishindioffline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class chem_Details extends AppCompatActivity {
    public static boolean taskCreated;
    public Cursor cursor;
    /**
     * dates, packageNames and items are parallel lists: index i in each comes from the same cursor
     * row, so a position found in the first two can be used directly in items.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> items = new ArrayList<>();
    public String date;
    public TextView banglaView,titleView;
    public TextView englishView;
    public ImageView backImage;

    public void loadTodayTask() {
        // A fresh query runs on every call, and the cursor is closed at the end of the non-null
        // branch, so the field never holds an open cursor once this method returns.
        cursor = TaskContract.queryTasks(this);

        // The three lists are cleared together before refilling, so the second call from onResume
        // neither appends duplicates nor shifts the indices apart.
        dates.clear();
        packageNames.clear();
        items.clear();
        // On the call from onCreate this prints the date set there; it is recomputed further down.
        System.out.println("Task Testing==Task Created"+date);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                System.out.println("Task Testing==Task Created");

                do {
                    String taskDate = cursor.getString(cursor.getColumnIndex(TaskContract.taskDate));
                    dates.add(taskDate);
                    System.out.println("Task Testing==Task Created"+taskDate);
                    packageNames.add(cursor.getString(cursor.getColumnIndex(TaskContract.packageName)));
                    // TaskRecord reads the cursor at its current row, so it has to be built before
                    // moveToNext advances it.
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
        // Current local date as four-digit year, month and day with zero padding and hyphens; this
        // string is what indexOfTask is given to match against the collected dates.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The record taken is the row dated today for this package.
        int position = TaskContract.indexOfTask(dates, packageNames, date, getPackageName());
        if (position >= 0) {
            System.out.println("Task Position=="+position);
            // The instance field and the static TaskContract.currentRecord get the same record;
            // onResume tests the static one and then reads totals from currentItem.
            currentItem = TaskContract.currentRecord = items.get(position);
        } else {
            // With no match, which includes a null or empty cursor, the shared record is cleared
            // and onResume skips the install check.
            TaskContract.currentRecord = null;
            // TODO: when no task for current date
        }
    }

    public TaskRecord currentItem;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chem__details);

        FrameLayout nativeContainer = findViewById(R.id.native_banner);
        com.brinenia.englishindioffline.ads.AdLoader adLoader = new com.brinenia.englishindioffline.ads.AdLoader(this);
        // Each container gets its own AdLoader: a large template ad in native_banner and an
        // adaptive banner in small_banner below.
        adLoader.loadLargeTemplateAd(nativeContainer);
        FrameLayout bannerContainer = findViewById(R.id.small_banner);
        com.brinenia.englishindioffline.ads.AdLoader bannerAdLoader = new com.brinenia.englishindioffline.ads.AdLoader(this);
        bannerAdLoader.loadAdaptiveBanner(bannerContainer);



        banglaView = findViewById(R.id.bangla);
        englishView = findViewById(R.id.english);
        // Typeface.createFromAsset throws if the font file is missing from assets; the font is set
        // only on banglaView, which is hidden on the next line.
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

        // selectedPosition must be a valid index into results, or get throws. The fallback shows the title
        // and desc read from the "pref" file.
        if (IdiomSearchFragment.results.size() > 0) {
            titleView.setText(IdiomSearchFragment.results.get(IdiomSearchFragment.selectedPosition).english);
            // The title is stored under "title" each time an entry is shown, and the bangla text
            // under "desc" below.
            SharedPrefs.putString(this, "title", IdiomSearchFragment.results.get(IdiomSearchFragment.selectedPosition).english);
            banglaView.setText(IdiomSearchFragment.results.get(IdiomSearchFragment.selectedPosition).bangla);
            // Both views receive the bangla field, and because banglaView is GONE, englishView is
            // the one that displays it.
            englishView.setText(IdiomSearchFragment.results.get(IdiomSearchFragment.selectedPosition).bangla);
            SharedPrefs.putString(this, "desc", IdiomSearchFragment.results.get(IdiomSearchFragment.selectedPosition).bangla);

        }else {
            titleView.setText(getSharedPreferences("pref", MODE_PRIVATE).getString("title", ""));
            englishView.setText(getSharedPreferences("pref", MODE_PRIVATE).getString("desc", ""));
        }
        // loadTodayTask overwrites this with a freshly formatted value of the same form.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Android calls onResume right after onCreate, so today's task is loaded again almost
        // immediately.
        loadTodayTask();

    }




    @Override
    public void onResume() {
        super.onResume();

        loadTodayTask();
        // The static SharedPrefs.counter is reloaded from the persisted "install_app" value on
        // each resume, so the stored baseline drives the comparison below.
        SharedPrefs.counter=SharedPrefs.getInt(this, "install_app",0);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why null is
        // tested before isConnected; while offline the whole install check is skipped.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected){

            if (TaskContract.currentRecord != null) {

                // The total count of installed applications is the only signal used, so a rise
                // caused by any app is treated as an install.
                int number_install_app = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
                System.out.println("number_install_app when onresume======="+ number_install_app);
                int download_count = TaskContract.subtractClamped(currentItem.totalDownload, currentItem.remainDownload);

                System.out.println(" number_install_app when onresume download_count======="+download_count);
                System.out.println(" number_install_app when onresume number_install_app======="+ SharedPrefs.counter);
                // 0 is the default for a missing "install_app", so it means no baseline yet: the
                // current count is saved as the baseline and this resume credits nothing.
                if (SharedPrefs.counter==0){
                    SharedPrefs.counter=number_install_app;
                    SharedPrefs.putInt(this,"install_app",number_install_app);
                }

                // More apps installed than at the last check: update the task's stored count
                if (SharedPrefs.counter<number_install_app){
                    // The inputs are the same as above, since nothing changes currentItem in
                    // between, so the value matches the earlier download_count.
                    download_count = TaskContract.subtractClamped(currentItem.totalDownload, currentItem.remainDownload);
                    System.out.println(" number_install_app when onresume download_count======="+download_count);
                    // This is parsed before download_count is tested, so a non-numeric
                    // remainDownload throws NumberFormatException even when nothing would be
                    // written; "3" becomes 4.
                    int nextRemainDownload = Integer.parseInt(currentItem.remainDownload) + 1;
                    if (download_count > 0) {
                        TaskContract.putValueAndToast(this, TaskContract.remainDownloadColumn, "" + nextRemainDownload);
                    }
                    // The baseline moves to the new count whether or not a write happened, so the
                    // same installs are not credited twice. Example: baseline 150, now 152: one
                    // increment, then a baseline of 152. After removals the count falls below the
                    // baseline, and nothing is credited until it climbs past it.
                    SharedPrefs.counter=number_install_app;
                    SharedPrefs.putInt(this, "install_app",number_install_app);

                }
            }


            else {
                SharedPrefs.getInt(this, "click_count",0).intValue();
            }

        }
    }
}
