/*
 * Shows the entry at PhraseSearchFragment2.selectedPosition from PhraseSearchFragment2.results in
 * the activity_chem__details layout and stores its text under "title" and "desc", falling back to
 * those stored strings when the list is empty. loadTodayTask gathers every task row from
 * TaskContract, locates today's row for this package and shares it as TaskContract.currentRecord
 * as well as currentItem. Each onResume reloads that task. While online and with a task present,
 * it checks whether the installed application count has grown past the SharedPrefs.counter
 * baseline and, if so, hands TaskContract remainDownload plus one. onCreate and onResume each run
 * loadTodayTask, so both query on first display.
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
import app.ui.PhraseSearchFragment2;

import com.brinenia.englishindioffline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class medi_Details extends AppCompatActivity {
    public Cursor cursor;
    /**
     * These three lists grow in step, one entry per cursor row, which keeps the index returned by
     * indexOfTask valid for items.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<TaskRecord> items = new ArrayList<>();

    public TextView banglaView;
    public TextView englishView;
    public ImageView backImage;
    public String date;
    public void loadTodayTask() {
        // The cursor is requeried on every call and closed before leaving the non-null branch.
        cursor = TaskContract.queryTasks(this);

        // Clearing all three together before the loop keeps them aligned across the call from
        // onCreate and the one from onResume.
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
                    // Built while the cursor still points at this row; after moveToNext the same
                    // cursor would give the next row's values.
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
        // Today's local date in year-month-day form with hyphens and zero-padded fields, passed to
        // indexOfTask together with this app's package name.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The record taken is the row dated today for this package.
        int position = TaskContract.indexOfTask(dates, packageNames, date, getPackageName());
        if (position >= 0) {
            // Publishing the record in the static TaskContract.currentRecord lets onResume gate on
            // it, while the fields read there come from currentItem.
            currentItem = TaskContract.currentRecord = items.get(position);
        } else {
            // Reached for a null cursor, an empty one or no row for today; clearing the shared
            // record turns off the install check in onResume.
            TaskContract.currentRecord = null;
            // TODO: when no task for current date
        }
    }

    public TaskRecord currentItem;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is activity_chem__details, and the same view ids are looked up below.
        setContentView(R.layout.activity_chem__details);

        FrameLayout nativeContainer = findViewById(R.id.native_banner);
        com.brinenia.englishindioffline.ads.AdLoader adLoader = new com.brinenia.englishindioffline.ads.AdLoader(this);
        adLoader.loadLargeTemplateAd(nativeContainer);
        FrameLayout bannerContainer = findViewById(R.id.small_banner);
        com.brinenia.englishindioffline.ads.AdLoader bannerAdLoader = new com.brinenia.englishindioffline.ads.AdLoader(this);
        // Two separate AdLoader instances fill native_banner with a large template ad and
        // small_banner with an adaptive banner.
        bannerAdLoader.loadAdaptiveBanner(bannerContainer);

        banglaView = findViewById(R.id.bangla);
        englishView = findViewById(R.id.english);
        // This throws at runtime if the asset font is absent; it only affects banglaView, which is
        // set to GONE straight after.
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

        // selectedPosition is used as an index, so it must be below results.size(). An empty list falls
        // back to the last saved "title" and "desc".
        if (PhraseSearchFragment2.results.size() > 0) {
            titleView.setText(PhraseSearchFragment2.results.get(PhraseSearchFragment2.selectedPosition).english);
            // The shown title is persisted under "title", and the bangla text under "desc" two
            // lines down.
            SharedPrefs.putString(this, "title", PhraseSearchFragment2.results.get(PhraseSearchFragment2.selectedPosition).english);
            banglaView.setText(PhraseSearchFragment2.results.get(PhraseSearchFragment2.selectedPosition).bangla);
            // englishView is given the bangla field too, and with banglaView hidden, this is the
            // text the user sees.
            englishView.setText(PhraseSearchFragment2.results.get(PhraseSearchFragment2.selectedPosition).bangla);
            SharedPrefs.putString(this, "desc", PhraseSearchFragment2.results.get(PhraseSearchFragment2.selectedPosition).bangla);

        }else {
            titleView.setText(getSharedPreferences("pref", Context.MODE_PRIVATE).getString("title", ""));
            englishView.setText(getSharedPreferences("pref", Context.MODE_PRIVATE).getString("desc", ""));
        }
        // Overwritten inside loadTodayTask with a newly formatted date.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        loadTodayTask();

    }



    @Override
    public void onResume() {
        super.onResume();

        loadTodayTask();
        // SharedPrefs.counter is static and is refreshed from the saved "install_app" int, so the
        // persisted value is the baseline in use.
        SharedPrefs.counter=SharedPrefs.getInt(this,"install_app",0);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, and in that case, as when it is not
        // connected, nothing below runs.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected){

            if (TaskContract.currentRecord != null) {

                // The count comes from every application PackageManager lists, so any newly
                // installed app raises it.
                int number_install_app = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();

                int download_count = TaskContract.subtractClamped(currentItem.totalDownload, currentItem.remainDownload);

                System.out.println(" number_install_app when onresume download_count======="+download_count);
                System.out.println(" number_install_app when onresume number_install_app======="+ SharedPrefs.counter);

                // A stored value of 0 is treated as no baseline: the current count is saved as
                // the baseline and this resume credits nothing.
                if (SharedPrefs.counter==0){
                    SharedPrefs.counter=number_install_app;
                    SharedPrefs.putInt(this,"install_app",number_install_app);
                }

                // More apps installed than at the last check: update the task's stored count
                if (SharedPrefs.counter<number_install_app){
                    // Recomputed from the same unchanged currentItem values, so it equals the
                    // download_count above.
                    download_count = TaskContract.subtractClamped(currentItem.totalDownload, currentItem.remainDownload);
                    // Integer.parseInt runs before the download_count test and throws
                    // NumberFormatException on a non-numeric remainDownload; "7" yields 8.
                    int nextRemainDownload = Integer.parseInt(currentItem.remainDownload) + 1;
                    if (download_count > 0) {
                        TaskContract.putValueAndToast(this, TaskContract.remainDownloadColumn, "" + nextRemainDownload);
                    }
                    SharedPrefs.counter=number_install_app;
                    // The baseline advances even when download_count is 0 and nothing is written.
                    // Example: baseline 200, count 203: one increment, and the baseline becomes
                    // 203, so three new apps still add only 1.
                    SharedPrefs.putInt(this,"install_app",number_install_app);

                }

            }


            else {
                SharedPrefs.getInt(this,"click_count",0).intValue();
            }

        }

    }
}
