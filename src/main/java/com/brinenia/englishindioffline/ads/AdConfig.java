package com.brinenia.englishindioffline.ads;

/**
 * Ad unit ids, links and limits read by the ad helpers and the start screen. An empty updateUrl
 * and updateVersions show no update dialog.
 */
public class AdConfig {
    public static String promoUrl = "https://168.win.qureka.com";
    public static String qurekaUrl = "https://168.win.qureka.com";
    public static String privacyUrl = "file:///android_asset/privacy.html";
    public static String updateUrl = "";
    public static String updateVersions = "";

    public static String adaptiveBannerId = "ca-app-pub-3940256099942544/9214589741";
    public static String adaptiveBannerBackupId = "ca-app-pub-3940256099942544/6300978111";
    public static String nativeAdId = "ca-app-pub-3940256099942544/2247696110";
    public static String nativeBackupAdId = "ca-app-pub-3940256099942544/1044960115";
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String adxInterstitialId = "ca-app-pub-3940256099942544/8691691433";

    /** 1 shows the app's own image in an ad slot when no ad could be loaded. */
    public static int fallbackEnabled = 1;
    public static int timerIntervalSec = 30;
    public static int interstitialLimit = 5;
}
