/*
 * Plays a loaded sound by its raw resource id and loads the sounds on first use. play starts a
 * SoundLoader thread when the pool or the map is missing but does not wait for it, so that call
 * plays only if loading has already filled the map.
 */
package app.sound;

import android.content.Context;
import android.media.SoundPool;

import app.prefs.AppUtils;

import java.util.HashMap;

public class SoundPlayer {
    public static SoundPool soundPool;
    public static HashMap<Integer, Integer> soundIds;
    public static boolean soundEnabled = true;

    public static void play(Context context, int i) {
        if (soundPool == null || soundIds == null) {
            new Thread(new SoundLoader(context)).start();
        }
        soundEnabled = AppUtils.getDefaultBoolean(context, "game_sound", true);

        // Plays once at full volume and normal rate, only when sound is enabled and the id maps to
        // a positive sound id.
        if (soundEnabled && soundPool != null && soundIds != null && soundIds.get(i) != null && soundIds.get(i) > 0) {
            try {
                soundPool.play(soundIds.get(i), 1.0f, 1.0f, 1, 0, 1.0f);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
