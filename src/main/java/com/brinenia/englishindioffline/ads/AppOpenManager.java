package com.brinenia.englishindioffline.ads;

import android.app.Application;

/**
 * Holds the app-open ad slot for the application. The ad service behind it never fills, so no
 * app-open ad is shown.
 */
public class AppOpenManager {
    public Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
