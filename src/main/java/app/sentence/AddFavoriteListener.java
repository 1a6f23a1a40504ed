/*
 * Runs when the add-to-favourites dialog is confirmed for one sentence row. It inserts that row's
 * translation and pronunciation through the adapter's database object and shows a toast with the
 * result; a successful insert also stores 4 under the "memory" key of the adapter's SettingsStore.
 */
package app.sentence;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.prefs.SettingsStore;

import com.brinenia.englishindioffline.R;

class AddFavoriteListener implements DialogInterface.OnClickListener {
    final Context context;
    final FavoriteClickListener favoriteClickListener;
    AddFavoriteListener (FavoriteClickListener favoriteClickListener,Context context) {
        this.favoriteClickListener=favoriteClickListener;
        this.context=context;
    }
    public void onClick(DialogInterface dialog, int which) {
        long isAdded = favoriteClickListener.adapter.favoriteDao.insertSortList(favoriteClickListener.adapter.items.get(favoriteClickListener.position).translation, favoriteClickListener.adapter.items.get(favoriteClickListener.position).pronunciation);

        // A result of -1 is treated as the row already existing, and the preference is left
        // unchanged.
        if (isAdded != -1) {
            Toast.makeText(context, context.getString(R.string.string_successfully_added_favorite), Toast.LENGTH_SHORT).show();
            SettingsStore settingsStore = favoriteClickListener.adapter.prefs;
            settingsStore.editor.putInt("memory", 4);
            settingsStore.editor.commit();
        } else {
            Toast.makeText(context, context.getString(R.string.string_already_exists), Toast.LENGTH_SHORT).show();
        }
    }
}
