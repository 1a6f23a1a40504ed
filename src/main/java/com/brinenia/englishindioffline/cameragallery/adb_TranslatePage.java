package com.brinenia.englishindioffline.cameragallery;

import android.os.Bundle;

import com.brinenia.englishindioffline.Activity.Trasltor_MainActivity;

/**
 * The translator screen opened with the text read from a camera or gallery image (extra "text").
 * The text is shown in the input field and translated at once; its lines are joined with spaces,
 * since the input field holds a single line.
 */
public class adb_TranslatePage extends Trasltor_MainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            inputEditText.setText(text.replace('\n', ' '));
            translateInput();
        }
    }
}
