/*
 * Dismisses the favorite confirmation dialog by cancelling it when the negative button is pressed.
 */
package app.adapter;

import android.content.DialogInterface;

class CancelDialogListener  implements DialogInterface.OnClickListener {

    final FavoriteClickListener parent;

    CancelDialogListener(FavoriteClickListener parent){ this.parent= parent;}

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();}

}
