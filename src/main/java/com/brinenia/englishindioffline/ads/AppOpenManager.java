package com.brinenia.englishindioffline.ads;

import android.app.Application;

/**
 * Holds the application for its app-open ad slot; it requests no ad.
 */
public class AppOpenManager {
    public Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
