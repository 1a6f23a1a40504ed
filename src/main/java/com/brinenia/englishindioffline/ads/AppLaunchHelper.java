/*
 * Runs app-start work as soon as it is constructed: it may show one or two non-cancelable update
 * dialogs driven by AdConfig, then starts the Mobile Ads SDK, creates an AppOpenManager for the
 * application, marks the interstitial countdown as finished and preloads the first interstitial.
 * Constructing it is the whole trigger, and it shows dialogs, so it belongs on the UI thread.
 */
package com.brinenia.englishindioffline.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.brinenia.englishindioffline.R;

import java.util.Arrays;

public class AppLaunchHelper {
    public AppLaunchHelper(final Activity activity) {

        String update_url = AdConfig.updateUrl;
        // Any non-empty updateUrl shows this dialog, and its button opens that URL through an
        // ACTION_VIEW intent.
        if (!update_url.isEmpty()) {
            Dialog dg = new Dialog(activity, R.style.MyDialog2);
            // The button never dismisses the dialog, so it is still there when the user returns.
            dg.setCancelable(false);
            dg.setContentView(R.layout.dialog_update);
            TextView ok = dg.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(AdConfig.updateUrl));
                    activity.startActivity(i);
                }
            });
            dg.show();
        }


        // The running version is the fixed text "1"; for example, updateVersions "1, 3" splits
        // into "1" and "3" and matches, while "10,2" does not, because whole tokens are compared.
        String version_app = String.valueOf(1);
        String update_versions = AdConfig.updateVersions;
        // The list is read as whole version numbers, whatever separates them. When both checks
        // pass, two dialogs are shown.
        if (Arrays.asList(update_versions.split("\\D+")).contains(version_app)) {
            Dialog dg = new Dialog(activity, R.style.MyDialog2);
            dg.setCancelable(false);
            dg.setContentView(R.layout.dialog_update);
            TextView ok = dg.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store listing for this app's own package name.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                }
            });
            dg.show();
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(activity, initializationStatus -> {
        });
        new AppOpenManager(activity.getApplication());
        // Setting the flag before any countdown lets the first showInterstitial call show an ad
        // right away.
        InterstitialAds.setTimerFinished(true);
        InterstitialAds.loadInterstitialIfBelowLimit(activity);
    }
}
