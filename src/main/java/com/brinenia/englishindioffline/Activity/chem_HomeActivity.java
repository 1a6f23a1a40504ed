/*
 * Shows the Chemistry Dictionary screen with a back button, an ad banner and an
 * IdiomSearchFragment in content_frame. onCreate saves the installed-app count and resets the
 * stored date and click count when the day changes. Each onResume reloads the task rows and puts
 * the one for today and this package into the static TaskContract.currentRecord. It may also post
 * delayedCheck three seconds later, and onPause removes it again.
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
import app.ui.IdiomSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;
import com.brinenia.englishindioffline.scienceaccount.Activity.chem_Details;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class
chem_HomeActivity extends AppCompatActivity {

	public Fragment fragment;
	public Cursor cursor;
	public ArrayList<String> names = new ArrayList<String>();
	public ArrayList<String> packageNames = new ArrayList<String>();
	public ArrayList<TaskRecord> tasks = new ArrayList<TaskRecord>();
	public Handler handler = new Handler();
	/**
	 * The same instance is posted by onResume and removed by onPause, which is what lets
	 * removeCallbacks find it.
	 */
	public Runnable delayedCheck = new InstallCheckRunnable();
	public String today;

	/**
	 * Clears and refills the parallel lists names, packageNames and tasks, one entry per cursor
	 * row, then picks today's record from tasks by index. In this class it is called only from
	 * onResume.
	 */
	public void loadTasks() {


		cursor = TaskContract.queryTasks(this);
		names.clear();
		packageNames.clear();
		tasks.clear();
		// today still holds the value set in onCreate or by the last load.
		System.out.println("Task Testing==Task Created" +today);
		// A null or empty cursor leaves the three lists empty.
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
					TaskRecord record = new TaskRecord(cursor);
					tasks.add(record);

				} while (cursor.moveToNext());
			} else {
				System.out.println("Task Testing==Task not Created");
				System.out.println("app install== task not create 111");

			}
			// Closed after the last row is read.
			cursor.close();
		} else {
			System.out.println("app install== task not create");

		}
		TaskRecord currentRecord = null;
		// Recomputed so a resume on a later day matches the new date.
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The record chosen is the row dated today for this package.
		int currentPosition = TaskContract.indexOfTask(names, packageNames, today, getPackageName());
		// A negative index keeps currentRecord null, and that null still replaces any earlier
		// record below.
		if (currentPosition >= 0) {
			System.out.println("Task Position==" + currentPosition);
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
		title.setText("Chemistry Dictionary");
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		SharedPreferences read = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// The default "0" never equals a yyyy-MM-dd date, so the first run always resets.
		String lastdate = read.getString("date", "0");
		System.out.println("Task Testing==" + lastdate);
		// The live installed-app count is kept in the static SharedPrefs.counter and saved as
		// "install_app".
		SharedPrefs.counter = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
		SharedPrefs.putInt(this, "install_app", SharedPrefs.counter);
		// a new day resets the stored date and the click count
		if (!today.equals(lastdate)) {
			SharedPrefs.putString(this, "date", today);
			SharedPrefs.putInt(this, "click_count", 0);
		}
		fragment = new IdiomSearchFragment();
		FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
		fragmentManager.replace(R.id.content_frame, this.fragment);
		// replace swaps out whatever fragment content_frame held.
		fragmentManager.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Takes the count saved in onCreate, not the live one.
		SharedPrefs.counter = SharedPrefs.getInt(this, "install_app", 0);
		// This is the only call to loadTasks here, so tasks are read when the screen first shows
		// and each time it returns.
		loadTasks();
		int limit = this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
		System.out.println(" number_install_app when onresume=======" + limit);
		// Posted only when the saved count is at least the live one: 120 saved and 120 now posts
		// it, while 120 saved and 121 now does not.
		if (SharedPrefs.counter >= limit) {
			this.handler.postDelayed(this.delayedCheck, 3000);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume posts the check again.
		this.handler.removeCallbacks(this.delayedCheck);
	}

	public class InstallCheckRunnable implements Runnable {

		public void run() {
			boolean openedSettings = chem_Details.taskCreated;
		}
	}
}
