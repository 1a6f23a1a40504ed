/*
 * Handles the No button of the clear-all dialog by cancelling the dialog, leaving the table and
 * the list untouched.
 */
package app.bookmark;

import android.content.DialogInterface;

class CancelDeleteListener  implements DialogInterface.OnClickListener{
    final ClearAllClickListener clearAllClickListener;
    CancelDeleteListener(ClearAllClickListener clearAllClickListener){
        this.clearAllClickListener=clearAllClickListener;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
