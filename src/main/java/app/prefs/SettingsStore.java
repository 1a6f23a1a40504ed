/*
 * Wraps the private preferences file mypreferences with one editor created in the constructor and
 * reused by every setter. Each setter commits at once, so the value is on disk when it returns;
 * the getters read with fixed defaults.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {


    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    //-----------------------------------------------
    //  Constructor to assign the context
    //-----------------------------------------------
    public SettingsStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.commit();
    }

    public int counter =0;

    public void setVersion(int counter) {

        editor.putInt("version", counter);
        editor.commit();

    }

    public void setFlag(boolean val) {

        editor.putBoolean("tf", val);
        editor.commit();

    }

    /**
     * Defaults to true when the key was never written.
     */
    public boolean isDictionaryEnabled() {
        return (preferences.getBoolean("dictionary", true));
    }


    public String getCategory() {
        return (preferences.getString("catagory", "i"));
    }

}
