/*
 * Exit screen reached from ActivityStart's back press. It goes full screen, loads a large template
 * ad and offers two buttons. Exit closes this activity together with the activities below it in
 * the task sharing its affinity; cancel hands an ActivityStart intent to AdHelper.launchWithAd.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.ads.AdLoader;

public class ActivityThankYou extends AppCompatActivity {

    ImageView cancelButton,exitButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        // Window flags, unlike window features, may be set after setContentView, so this order
        // works.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        FrameLayout adContainerDict = findViewById(R.id.native_banner);
        new AdLoader(this).loadLargeTemplateAd(adContainerDict);

        exitButton = findViewById(R.id.exit_dialog_exit);
        cancelButton = findViewById(R.id.exit_dialog_cancel);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finishAffinity also finishes this activity, so the finish call above only makes
                // that explicit.
                finishAffinity();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is not overridden on this screen, so it simply finishes the activity; only
                // this button returns through the ad helper.
                Intent i=new Intent(ActivityThankYou.this, ActivityStart.class);
                AdHelper.launchWithAd(ActivityThankYou.this, i);
            }
        });
    }
}
