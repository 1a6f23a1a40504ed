/*
 * Puts ads into a ViewGroup that the caller passes in, trying up to three sources in turn: a
 * primary ad unit, then a backup unit, then, only when AdConfig.fallbackEnabled is 1, a local
 * image that opens AdConfig.qurekaUrl. Banners run loadAdaptiveBanner, then
 * loadAdaptiveBannerBackup, then showSmallQurekaAd. Large native ads run loadLargeTemplateAd, then
 * loadLargeTemplateAdBackup, then showNativeQurekaAd. Small native ads stop after
 * loadSmallTemplateAdBackup. Each step that adds a view clears the container first, so the last
 * view to arrive replaces whatever was there. Each method catches its own exceptions and only
 * prints their stack traces.
 */
package com.brinenia.englishindioffline.ads;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.brinenia.englishindioffline.R;

/**
 * Needs an Activity because every step inflates layouts, reads resources, builds ad views or
 * launches a tab from it.
 */
public class AdLoader {
    /**
     * Public and not final, so callers can swap the activity that later loads and click handlers
     * will use.
     */
    public Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Image fallback for the banner chain, called only from loadAdaptiveBannerBackup when the
     * backup banner fails and fallbackEnabled is 1.
     */
    private void showSmallQurekaAd(ViewGroup adContainer) {
        try {
            // Passing false uses the container for layout params without attaching, so the view is
            // added only after removeAllViews below.
            View nativeView1 = LayoutInflater.from(activity).inflate(R.layout.activity_small_ads_qureka, adContainer, false);
            ImageView adImageView = nativeView1.findViewById(R.id.ads);
            // Add the ad view to the container
            adContainer.removeAllViews();
            adContainer.addView(nativeView1);
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                    CustomTabsIntent custom = builder.build();
                    // Pins the custom tab intent to one fixed browser package instead of letting
                    // the system choose.
                    custom.intent.setPackage("com.android.chrome");
                    // The URL is read from AdConfig at click time, not at inflation, so a later
                    // change to that field takes effect on the next tap.
                    custom.launchUrl(activity, Uri.parse(AdConfig.qurekaUrl));
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Same image fallback as the small one but with the native-sized layout, reached only from
     * loadLargeTemplateAdBackup; the listener is set before the view is attached.
     */
    private void showNativeQurekaAd(ViewGroup adContainer) {
        try {
            View nativeView1 = LayoutInflater.from(activity).inflate(R.layout.activity_native_ads_qureka, adContainer, false);
            ImageView adImageView = nativeView1.findViewById(R.id.ads);
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                    CustomTabsIntent custom = builder.build();
                    custom.intent.setPackage("com.android.chrome");
                    custom.launchUrl(activity, Uri.parse(AdConfig.qurekaUrl));
                }
            });
            adContainer.removeAllViews();
            adContainer.addView(nativeView1);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Width in dp is the pixel width divided by density, truncated; for example 1080 px at density
     * 2.75 gives 392.7, so 392 dp, and the SDK picks a banner height for that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    /**
     * Builds a fresh AdView on every call and leaves the container untouched until a banner
     * actually loads, so earlier content stays visible while loading.
     */
    public void loadAdaptiveBanner(ViewGroup adContainer) {
        try {
            final AdView adView = new AdView(activity);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(AdConfig.adaptiveBannerId);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The request is sent before the listener is attached; the load result comes back
            // through the listener set just below.
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("Adaptive_Banner", "");
                    try {
                        // Clearing first lets a new banner replace an older banner or a fallback
                        // image instead of stacking under it.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // The failed AdView is dropped and the backup method builds and loads its own
                    // new one.
                    loadAdaptiveBannerBackup(adContainer);
                }

            });

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }


    /**
     * Last ad-network step for banners, identical to the primary except for
     * AdConfig.adaptiveBannerBackupId.
     */
    public void loadAdaptiveBannerBackup(ViewGroup adContainer) {
        try {
            final AdView adView = new AdView(activity);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(AdConfig.adaptiveBannerBackupId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("Adaptive_Banner_2", "");
                    try {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d("Adaptive_Banner_Fail_2", adError.getMessage());
                    // Only the exact value 1 enables the image; any other value leaves the
                    // container as it was, because banner attempts never clear it before a load
                    // succeeds.
                    if (AdConfig.fallbackEnabled == 1) {
                        showSmallQurekaAd(adContainer);
                    }
                }

            });

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }


    /**
     * Unlike the banners, this clears the container and adds the layout at once, with both
     * templates hidden, so the old content is gone before the result arrives.
     */
    public void loadLargeTemplateAd(ViewGroup adContainer) {
        try {
            View nativeView1 = LayoutInflater.from(activity).inflate(R.layout.am_activity_native_ads_temp, adContainer, false);
            TemplateView template = nativeView1.findViewById(R.id.my_template_large);
            TemplateView template1 = nativeView1.findViewById(R.id.my_template_small);
            // The shared layout holds both a large and a small template; hiding both leaves an
            // empty slot until a load succeeds, and only the large one is shown later.
            template1.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
            adContainer.removeAllViews();
            adContainer.addView(nativeView1);

            // Written with its full package name because this class is also called AdLoader.
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(
                    activity, AdConfig.nativeAdId);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("NativeAds", "Loaded");
                    // The builder sets no values, so every field of this style is null or 0; how
                    // those values are applied is up to TemplateView.
                    NativeAdStyle styles =
                            new NativeAdStyle.NativeAdStyleBuilder().
                                    build();

                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            });

            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("Admob_native_fail", "");
                    // On failure this inflates a second copy of the layout and replaces the first
                    // in the container.
                    loadLargeTemplateAdBackup(adContainer);
                }

            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Same as loadLargeTemplateAd with AdConfig.nativeBackupAdId; if this fails and
     * fallbackEnabled is not 1, the container keeps the layout with both templates hidden.
     */
    public void loadLargeTemplateAdBackup(ViewGroup adContainer) {
        try {
            View nativeView1 = LayoutInflater.from(activity).inflate(R.layout.am_activity_native_ads_temp, adContainer, false);
            TemplateView template = nativeView1.findViewById(R.id.my_template_large);
            TemplateView template1 = nativeView1.findViewById(R.id.my_template_small);
            template1.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
            adContainer.removeAllViews();
            adContainer.addView(nativeView1);

            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(
                    activity, AdConfig.nativeBackupAdId);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("NativeAds_2", "Loaded");
                    NativeAdStyle styles =
                            new NativeAdStyle.NativeAdStyleBuilder().
                                    build();
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            });

            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("Admob_native_fail_2", "");
                    if (AdConfig.fallbackEnabled == 1) {
                        // The image fallback removes the hidden template layout and puts the
                        // clickable image in its place.
                        showNativeQurekaAd(adContainer);
                    }
                }

            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Mirrors loadLargeTemplateAd but shows my_template_small; note that template and template1
     * swap roles compared with the large methods.
     */
    public void loadSmallTemplateAd(ViewGroup adContainer) {
        try {
            View nativeView = LayoutInflater.from(activity).inflate(R.layout.am_activity_native_ads_temp, adContainer, false);
            TemplateView template = nativeView.findViewById(R.id.my_template_small);
            TemplateView template1 = nativeView.findViewById(R.id.my_template_large);
            template1.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
            adContainer.removeAllViews();
            adContainer.addView(nativeView);
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(
                    activity, AdConfig.nativeAdId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    NativeAdStyle styles = new NativeAdStyle.NativeAdStyleBuilder().
                            build();
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            });
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("Native_Banner", "Native_Banner" + " onAdFailedToLoad:=======>>>> " + loadAdError.toString());
                    // Failure goes to the backup unit, which inflates and adds a fresh copy of the
                    // layout.
                    loadSmallTemplateAdBackup(adContainer);
                }

            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step of the small native chain; there is no image fallback, so on failure the
     * container keeps the layout with both templates hidden.
     */
    public void loadSmallTemplateAdBackup(ViewGroup adContainer) {
        try {
            View nativeView = LayoutInflater.from(activity).inflate(R.layout.am_activity_native_ads_temp, adContainer, false);
            TemplateView template = nativeView.findViewById(R.id.my_template_small);
            TemplateView template1 = nativeView.findViewById(R.id.my_template_large);
            template1.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
            adContainer.removeAllViews();
            adContainer.addView(nativeView);
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(
                    activity, AdConfig.nativeBackupAdId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    NativeAdStyle styles = new NativeAdStyle.NativeAdStyleBuilder().
                            build();
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            });
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("Native_Banner_2", "Native_Banner" + " onAdFailedToLoad:=======>>>> " + loadAdError.toString());
                }

            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
