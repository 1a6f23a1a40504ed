/*
 * Handles the No button of the add-to-favourites dialog by cancelling it, so nothing is inserted.
 */
package app.sentence;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final FavoriteClickListener favoriteClickListener;

    CancelListener(FavoriteClickListener favoriteClickListener) {
        this.favoriteClickListener=favoriteClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
