/*
 * Static int and string helpers over one preferences file; each write commits synchronously before
 * returning.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method uses the private file "pref".
 */
public class SharedPrefs {

    public static int counter ;
    public static void putInt(Context ctx, String key, int value) {
        SharedPreferences settings = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // Prints every stored pair to standard output, key then value.
        System.out.println("val======="+key+"="+value);
        editor.commit();
    }

    /**
     * Boxes the stored int; defValue comes back when the key is missing.
     */
    public static Integer getInt(Context ctx, String key, int defValue) {
        SharedPreferences settings = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return settings.getInt(key, defValue);
    }

    /**
     * Commits synchronously and prints the pair, the same as putInt.
     */
    public static void putString(Context ctx, String key, String value) {
        SharedPreferences settings = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        System.out.println("val======="+key+"="+value);
        editor.commit();
    }
}
