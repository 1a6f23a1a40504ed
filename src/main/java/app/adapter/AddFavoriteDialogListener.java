/*
 * Handles the yes button of the favorite dialog built by FavoriteClickListener by inserting the
 * tapped row's translation and pronunciation through insertSortList, then reporting the outcome
 * with a toast.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brinenia.englishindioffline.R;

class AddFavoriteDialogListener implements DialogInterface.OnClickListener{

    final FavoriteClickListener parent;

    int position;
    Context context;

    AddFavoriteDialogListener(FavoriteClickListener listener){
        this.parent= listener;

        // Position and context are copied once from the parent listener, so the insert uses the
        // row index captured when that listener was created.
        position= listener.position;
        context=listener.adapter.context;

    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        long value = parent.adapter.dbHelper.insertSortList( parent.adapter.filteredItems.get(position).translation.toString()
                , parent.adapter.filteredItems.get(position).pronunciation.toString());

        // insertSortList returning -1 is shown as already existing; any other value counts as
        // added and stores 4 under the "memory" preference key.
        if (value != -1) {

            Toast.makeText(context, context.getString(R.string.string_successfully_added_favorite), Toast.LENGTH_SHORT).show();
            parent.adapter.prefs.editor.putInt("memory", 4);
            parent.adapter.prefs.editor.commit();

        } else {
            Toast.makeText(context, context.getString(R.string.string_already_exists), Toast.LENGTH_SHORT).show();
        }
    }
}
