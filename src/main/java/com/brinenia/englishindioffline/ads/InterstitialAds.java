/*
 * Keeps at most one preloaded interstitial in static state shared by every caller, and shows it
 * only when the countdown flag is set. loadInterstitialIfBelowLimit requests an ad while
 * shownCount is under AdConfig.interstitialLimit; a failed primary load falls back once to the Adx
 * unit, and a successful load is stored in interstitialAd. showInterstitial either shows the
 * stored ad or, if none is ready or the timer is still running, requests a load and calls the
 * callback at once. Dismissing an ad restarts the countdown and preloads the next one.
 * timerFinished starts false, so something must set it true before the first show.
 */
package com.brinenia.englishindioffline.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAds {
    /**
     * Replaced on every showInterstitial call and used only to request loads when nothing can be
     * shown.
     */
    public static Activity currentActivity;
    /**
     * Null before the first load, after a failed load and right after a show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Increases only when an ad is actually shown, and is never reset.
     */
    public static int shownCount = 0;
    /**
     * Overwritten by each showInterstitial call; dismiss callbacks read it when they fire, so only
     * the latest caller is notified.
     */
    protected static AdDismissCallback dismissCallback;
    public static boolean timerFinished = false;
    public static CountDownTimer countDownTimer;

    public interface AdDismissCallback {
        void onAdDismissed();
    }

    /**
     * The countdown runs timerIntervalSec times 1000 ms, ticking each second; for example 30 gives
     * 30000 ms. Each tick clears the flag and onFinish sets it, so until the first tick arrives
     * the flag keeps its old value.
     */
    public static void startCountdown() {
        int timerIntervalSec = AdConfig.timerIntervalSec;
        Log.e("Interval_Sec", timerIntervalSec + "");
        countDownTimer = new CountDownTimer(timerIntervalSec * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("G_Startcount", millisUntilFinished + "");
                setTimerFinished(false);
            }

            public void onFinish() {
                Log.e("OnFinish", "Finish");
                setTimerFinished(true);
            }
        };

        countDownTimer.start();
    }

    /**
     * Requests a new ad, and only while shownCount is below the limit;
     * a limit of 0 or less never loads.
     */
    public static void loadInterstitialIfBelowLimit(Activity activity) {
        int interstitialLimit = AdConfig.interstitialLimit;
        Log.e("gicount", shownCount + "");
        Log.e("Interstitial_Count", interstitialLimit + "");
        // With a limit of 3, loads happen while shownCount is 0, 1 or 2, and after the third show
        // no more loads are requested.
        if (shownCount < interstitialLimit) {
            Log.e("gic", shownCount + "");
            loadAdmobInterstitial(activity);
        }
    }


    /**
     * The callback always runs exactly once per path: right away when nothing is shown, or later
     * from the ad's dismiss or fail-to-show callback.
     */
    public static void showInterstitial(Activity activity, AdDismissCallback callback) {
        currentActivity = activity;
        dismissCallback = callback;
        if (isTimerFinished()) {
            Log.e("googleintercounter", shownCount + "");
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                // An ad shows once; the next one comes from a new load.
                interstitialAd = null;
                // The count goes up on the show call itself, whether or not the full-screen
                // display then succeeds.
                shownCount++;
            } else {
                // No ad ready: ask for one for next time and let the caller carry on at once.
                loadInterstitialIfBelowLimit(currentActivity);
                if (dismissCallback != null) {
                    dismissCallback.onAdDismissed();
                }
            }
        } else {
            // Still inside the interval, so the stored ad is kept for a later call and the caller
            // carries on.
            loadInterstitialIfBelowLimit(currentActivity);
            if (dismissCallback != null) {
                dismissCallback.onAdDismissed();
            }
        }
    }

    public static boolean isTimerFinished() {
        return timerFinished;
    }

    public static void setTimerFinished(boolean timerFinished) {
        InterstitialAds.timerFinished = timerFinished;
    }

    /**
     * The primary load path; a failure tries the Adx unit once, and a success stores the ad with
     * callbacks that restart the interval and preload another ad.
     */
    public static void loadAdmobInterstitial(final Activity activity) {
        String admob_interstital_id = AdConfig.admobInterstitialId;
        Log.d("Admob_Interstitial", admob_interstital_id + "");
        InterstitialAd.load(activity, admob_interstital_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadAdxInterstitial(activity);
                Log.i("ContentValues", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The parameter has the same name as the static field, hence the class-qualified
                // assignment.
                InterstitialAds.interstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (dismissCallback != null) {
                            dismissCallback.onAdDismissed();
                        }
                        // Restart the interval and preload the next ad
                        startCountdown();
                        loadInterstitialIfBelowLimit(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show; the caller's flow continues.
                        super.onAdFailedToShowFullScreenContent(adError);
                        // No countdown and no reload here; the next showInterstitial call finds
                        // interstitialAd null and requests a new ad.
                        if (dismissCallback != null) {
                            dismissCallback.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }
        });
    }

    /**
     * Backup load path with AdConfig.adxInterstitialId; if it also fails, interstitialAd stays
     * null and nothing more is tried until another load is requested.
     */
    public static void loadAdxInterstitial(final Activity activity) {
        String adx_interstital_id = AdConfig.adxInterstitialId;
        Log.d("Adx_Interstitial", adx_interstital_id + "");
        InterstitialAd.load(activity, adx_interstital_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAds.interstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (dismissCallback != null) {
                            dismissCallback.onAdDismissed();
                        }
                        // Restart the interval and preload the next ad
                        startCountdown();
                        loadInterstitialIfBelowLimit(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show; the caller's flow continues.
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (dismissCallback != null) {
                            dismissCallback.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }
        });
    }
}
