/*
 * Reads display and matching settings from a given SharedPreferences, using key names loaded from
 * string resources. The constructor fills the static key fields, so all instances share them and
 * each construction reloads them; the getters need at least one instance built first.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinenia.englishindioffline.NewPuzzel.custom.PuzzleView;
import com.brinenia.englishindioffline.R;

public class AppPreferences {
    /**
     * Key names, not values; the values live in preferences.
     */
    private static String showGridLine;
    private static String defaultSnapToGrid;
    private static String snapToGrid;
    private static String enableSound;
    private static String deleteAfterFinish;
    private static String enableFullscreen;
    private static String autoScaleGrid;
    private static String reverseMatching;
    private static String grayscale;

    private SharedPreferences preferences;

    public AppPreferences(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        showGridLine = context.getString(R.string.pref_showGridLine);
        snapToGrid = context.getString(R.string.pref_snapToGrid);
        enableSound = context.getString(R.string.pref_enableSound);
        deleteAfterFinish = context.getString(R.string.pref_deleteAfterFinish);
        enableFullscreen = context.getString(R.string.pref_enableFullscreen);
        autoScaleGrid = context.getString(R.string.pref_autoScaleGrid);
        reverseMatching = context.getString(R.string.pref_reverseMatching);
        grayscale = context.getString(R.string.pref_grayscale);
        defaultSnapToGrid = context.getString(R.string.snap_to_grid_def_val);
    }

    /**
     * The stored string must equal a SnapMode constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    public PuzzleView.SnapMode getSnapToGrid() {
        String value = preferences.getString(snapToGrid, defaultSnapToGrid);
        return PuzzleView.SnapMode.valueOf(value);
    }

    /**
     * Grayscale and grid lines default to off.
     */
    public boolean isGrayscale() {
        return preferences.getBoolean(grayscale, false);
    }

    /**
     * Reverse matching is on unless turned off.
     */
    public boolean isReverseMatching() {
        return preferences.getBoolean(reverseMatching, true);
    }

    public boolean isShowGridLine() {
        return preferences.getBoolean(showGridLine, false);
    }
}
