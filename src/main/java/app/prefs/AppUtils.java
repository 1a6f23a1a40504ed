/*
 * Static helpers over the default shared preferences, plus stream reading, layout backgrounds and
 * app-wide quiz state kept in public static fields. Preference writes differ in timing: putBoolean
 * and putString use apply, which saves in the background, while the two index savers use commit,
 * which writes before returning.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.brinenia.englishindioffline.R;

import org.apache.commons.io.output.StringBuilderWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import app.model2.WordTag;

public class AppUtils {

    public static boolean initialized = false;
    public static int quizLevel = 0;
    public static int quizQuestionLimit = 0;
    public static String language = "English";

    public static String quizLevelName;
    public static String quizCategoryId;



    /**
     * Reads from the app's default preferences file; defValue comes back when the key is absent.
     */
    public static String getDefaultString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key,value);
        editor.apply();
    }
    /**
     * Same lookup as getDefaultString; value is the fallback.
     */
    public static String readString(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, value);
    }


    /**
     * Lower-cases only string, with the device locale, so substr must already be lower case to
     * match.
     */
    public static boolean containsIgnoreCase(String string, String substr) {
        return string.toLowerCase(Locale.getDefault()).contains(substr);
    }


    /**
     * Resolves imgId through the context's resources and sets the result as the layout background.
     */
    public static void setBackgroundResource(Context context, int imgId, LinearLayout lay) {
        Drawable drawable = context.getResources().getDrawable(imgId);
        lay.setBackground(drawable);
    }


    /**
     * Drawable resource ids of flag icons, in a fixed order.
     */
    public static final int[]  flagIcons = {R.drawable.saudia,R.drawable.afrikaans};


    /**
     * One mutable list of quiz words; every caller sees the same instance.
     */
    public static ArrayList<WordTag> quizQuestions = new ArrayList<>();

    /**
     * Plain concatenation; a null part appears as the text null.
     */
    public static String concat(String text, String line, String suffix) {
        return text + line + suffix;
    }



    /**
     * Decodes the whole stream with the platform default charset, up to 4096 chars per read, until
     * read returns -1. The stream is left open for the caller.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        Charset defaultCharset = Charset.defaultCharset();

        StringBuilderWriter writer = new StringBuilderWriter();

        if (defaultCharset == null) {
            defaultCharset = Charset.defaultCharset();
        }

        InputStreamReader reader = new InputStreamReader(inputStream, defaultCharset);

        char[] buffer = new char[4096];

        while (true) {
            int count = reader.read(buffer);
            if (-1 == count) {
                break;
            }

            writer.write(buffer, 0, count);
        }

        return writer.toString();
    }

    /**
     * Stores under key pret_input and commits before returning.
     */
    public static void saveInputIndex(Context context, int val) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("pret_input", val);
        edit.commit();
    }

    /**
     * Stores under key pref_output, committed synchronously like saveInputIndex.
     */
    public static void saveOutputIndex(Context context, int val) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("pref_output", val);
        edit.commit();
    }
}
