/*
 * Launch screen. On creation it goes full screen, loads ads into two containers and opens a custom
 * tab when started with a true isFromNotification extra. It also schedules an alarm from the
 * current time, requests missing runtime permissions on API 23 and later, and updates the "gm"
 * preference flag. After that, its buttons lead to the main screen through AdHelper.launchWithAd,
 * to a share chooser carrying a cached PNG, to the store listing, to a developer page and to the
 * privacy screen. Back goes through the same ad helper to the thank-you screen, and qureka opens
 * AdConfig.promoUrl in a custom tab.
 */
package com.brinenia.englishindioffline.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdConfig;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.ads.AdLoader;
import com.brinenia.englishindioffline.ads.AppLaunchHelper;
import com.brinenia.englishindioffline.notrification.AlarmReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityStart extends AppCompatActivity {
    ImageView startButton, moreButton, privacyButton, rateButton, shareButton;

    /**
     * Collects each listed storage, audio, contact and phone-state permission not yet granted. It
     * returns true when none are missing; otherwise it sends them in one request with code 1 and
     * returns false, so the user's answer arrives later through the activity's permission
     * callback, not here.
     */
    private boolean checkAndRequestPermissions() {
        int permissionSendMessage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int ext_perm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audio_perm = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int read_contact = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int write_contact = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        int phone_state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        // A check result other than PERMISSION_GRANTED means the permission is not held, so it
        // joins the request list.
        if (ext_perm != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionSendMessage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (audio_perm != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (read_contact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (write_contact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (phone_state != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        // A presized array is filled directly; for example, two missing permissions give a
        // two-element request.
        String[] strRequestPermission = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        // The request is asynchronous, and onCreate ignores the boolean result and continues at
        // once.
        ActivityCompat.requestPermissions(this, strRequestPermission, 1);
        return false;
    }

    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ActivityStart.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    // Stores the "gm" flag as "0" on first run and switches it to "1" once a network is available.
    private void saveFirstRunFlag(String packageName) {
        // The preferences file is named after the package, and MODE_PRIVATE keeps it private to the app.
        SharedPreferences sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE);
        String getval = sharedPreferences.getString("gm", "");
        if (getval.equals("")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("gm", "0");
            // commit writes synchronously, so the re-read just below sees "0".
            editor.commit();
            getval = sharedPreferences.getString("gm", "");
        }
        // Once the flag is "1" nothing here resets it, so later calls only change it while it is
        // still "0" and a network is up.
        if (isNetworkConnected()) {
            try {
                if (getval.equals("0")) {
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                    editor2.putString("gm", "1");
                    editor2.commit();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Decodes the fsbackground drawable, writes it as a PNG into the external cache, then sends it
     * with a store link as text through a chooser; any failure, including I/O, is rethrown as a
     * RuntimeException.
     */
    private void shareAppImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fsbackground);

        // Every call writes to the same name, so each share overwrites the previous image.
        File file = new File(getExternalCacheDir() + "/" + "image.png");

        try {
            FileOutputStream outputStream = null;
            outputStream = new FileOutputStream(file);
            int quality = 100;
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

            // From API 23 the file goes out through a FileProvider URI with authority
            // <package>.provider, which must match a provider declared in the manifest or
            // getUriForFile throws; older versions pass a plain file URI.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? FileProvider.getUriForFile(ActivityStart.this,
                            getPackageName() + ".provider", file)
                    : Uri.fromFile(file);

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; a null NetworkInfo
     * means no active network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
        return nwInfo != null && nwInfo.isConnectedOrConnecting();
    }

    /**
     * super is not called, so back does not finish this activity by itself; it hands the thank-you
     * screen to AdHelper instead.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(this, ActivityThankYou.class);
        AdHelper.launchWithAd(this, i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        new AppLaunchHelper(this);

        FrameLayout adContainerDict = findViewById(R.id.native_banner);
        new AdLoader(this).loadLargeTemplateAd(adContainerDict);

        FrameLayout adContainerDi = findViewById(R.id.small_banner);
        new AdLoader(this).loadAdaptiveBanner(adContainerDi);

        // Only a true isFromNotification extra opens the tab; a missing extra or false skips it.
        if (getIntent() != null && getIntent().hasExtra("isFromNotification")){
            if (getIntent().getBooleanExtra("isFromNotification",false)){
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();

                // Setting the package limits the custom tab to that one browser package.
                customTabsIntent.intent.setPackage("com.android.chrome");

                customTabsIntent.launchUrl(this, Uri.parse("https://168.win.qureka.com"));
            }
        }
        long timeInMillis = System.currentTimeMillis();
        AlarmReceiver alarmReceiver = new AlarmReceiver();
        // The application context is passed rather than the activity, so the scheduled alarm keeps
        // no reference to this screen.
        alarmReceiver.scheduleAlarm(getApplicationContext(), timeInMillis, 1);

        // Runtime permission requests exist only from API 23; the returned flag is not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkAndRequestPermissions();
        saveFirstRunFlag(getPackageName());

        startButton = findViewById(R.id.ivStart);
        moreButton = findViewById(R.id.ivmore);
        shareButton = findViewById(R.id.ivshare);
        rateButton = findViewById(R.id.ivrate);
        privacyButton = findViewById(R.id.ivprivacy);
        startButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ActivityStart.this, ActivityMain.class);
                AdHelper.launchWithAd(ActivityStart.this, i);
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API 23 storage permission is granted at install, so the image is shared
                // directly. Otherwise a missing READ_EXTERNAL_STORAGE is requested with code 6,
                // and the share is not repeated from this handler.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareAppImage();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            6);
                }

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                } catch (ActivityNotFoundException e) {
                    // Any missing handler for the URL is reported with this connectivity message.
                    Toast.makeText(ActivityStart.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Unlike the start button, this opens the privacy screen directly, without
               // AdHelper.
               Intent i = new Intent(ActivityStart.this, ActivityPrivacy.class);
                startActivity(i);
            }
        });

    }


    /**
     * Builds the same purple-toolbar custom tab as the notification path in onCreate, pinned to
     * the same browser package, but loads AdConfig.promoUrl.
     */
    public void qureka(View view) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.purple_500));
        CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.launchUrl(this, Uri.parse(AdConfig.promoUrl));
    }
}
