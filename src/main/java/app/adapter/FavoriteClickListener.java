/*
 * Opens a confirmation dialog when a phrase row is tapped. The positive button hands this listener
 * to AddFavoriteDialogListener, which reads the adapter and position from it to save the row; the
 * negative button cancels.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.brinenia.englishindioffline.R;

class FavoriteClickListener implements View.OnClickListener{

    final PhraseAdapter adapter;

    /**
     * Index into the adapter's filteredItems, fixed when getView binds the row.
     */
    final int position;


    FavoriteClickListener(PhraseAdapter adapter, int position){
       this.adapter= adapter;

       this.position= position;

    }

    @Override
    public void onClick(View view) {
        Activity activity;
        activity = adapter.activity;
        AlertDialog.Builder alrtDlg = new AlertDialog.Builder(activity);
        alrtDlg.setTitle(activity.getString(R.string.string_sortlist_dialog));
        // setCancelable(true) also lets the dialog close on back press or an outside tap, without
        // either button being run.
        alrtDlg.setCancelable(true)
                .setPositiveButton(activity.getString(R.string.string_yes), new AddFavoriteDialogListener(this) )
                .setNegativeButton(activity.getString(R.string.string_no), new CancelDialogListener(this) );
        // create alert dialog
        AlertDialog alertDialog = alrtDlg.create();

        // show it
        alertDialog.show();
    }
}
