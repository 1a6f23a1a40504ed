/*
 * Builds the shared SoundPool and id map for SoundPlayer and is meant to run on a background
 * thread. Each run creates a new pool, loads the raw sound resources into it and stores a map from
 * each resource id to the pool's sound id. It then reads the game_sound setting, which defaults to
 * true.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import app.prefs.AppUtils;

import com.brinenia.englishindioffline.R;

import java.util.HashMap;

public class SoundLoader implements Runnable {
    Context context;

    public SoundLoader(Context context) {
        this.context = context;
    }

    public void run() {
        // Configured with game usage and sonification content.
        SoundPlayer.soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()).build();


        if (SoundPlayer.soundPool != null) {
            SoundPlayer.soundIds = new HashMap<>();
            // load returns at once while the sound may finish decoding later; putting the same key
            // again overwrites the earlier entry.
            SoundPlayer.soundIds.put(R.raw.victory, SoundPlayer.soundPool.load(context, R.raw.victory, 1));
            SoundPlayer.soundIds.put(R.raw.click, SoundPlayer.soundPool.load(context, R.raw.click, 1));
            SoundPlayer.soundIds.put(R.raw.hint, SoundPlayer.soundPool.load(context, R.raw.hint, 1));
            SoundPlayer.soundIds.put(R.raw.hint, SoundPlayer.soundPool.load(context, R.raw.hint, 1));

            SoundPlayer.soundIds.put(R.raw.victory, SoundPlayer.soundPool.load(context, R.raw.victory, 1));
            SoundPlayer.soundIds.put(R.raw.click, SoundPlayer.soundPool.load(context, R.raw.click, 1));
            SoundPlayer.soundIds.put(R.raw.wrong, SoundPlayer.soundPool.load(context, R.raw.wrong, 1));
            SoundPlayer.soundIds.put(R.raw.timeup, SoundPlayer.soundPool.load(context, R.raw.timeup, 1));

        }

        SoundPlayer.soundEnabled = AppUtils.getDefaultBoolean(context, "game_sound", true);
    }
}
