package com.brinenia.englishindioffline.ads;

import android.app.Activity;
import android.content.Intent;

/** Opens a screen after the interstitial, if one is shown, has been dismissed. */
public class AdHelper {
    public static void launchWithAd(final Activity activity, final Intent intent) {
        InterstitialAds.showInterstitial(activity, new InterstitialAds.AdDismissCallback() {
            @Override
            public void onAdDismissed() {
                activity.startActivity(intent);
            }
        });
    }
}
