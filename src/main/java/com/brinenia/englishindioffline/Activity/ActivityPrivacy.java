/*
 * Displays the privacy policy by loading the address in AdConfig.privacyUrl into the layout's
 * WebView once the content view is set.
 */
package com.brinenia.englishindioffline.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdConfig;

public class ActivityPrivacy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(AdConfig.privacyUrl);
    }

}
