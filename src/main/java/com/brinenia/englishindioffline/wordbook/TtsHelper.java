/*
 * Wraps a TextToSpeech engine: init creates it, and the listener sets US English and marks it
 * ready only on success.
 */
package com.brinenia.englishindioffline.wordbook;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsHelper {

    public TextToSpeech tts = null;
    public boolean ready = false;
    public TextToSpeech.OnInitListener initListener = new TtsInitListener();

    public void init(Context ctx) {
        try {
            tts = new TextToSpeech(ctx, initListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void speak(String text) {
        // Text passed before a successful onInit is dropped; QUEUE_ADD queues behind any speech in
        // progress.
        if (ready) tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    public class TtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int i) {
            if (i == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.US);
                ready = true;
            }
        }
    }
}
