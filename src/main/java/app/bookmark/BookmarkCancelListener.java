/*
 * Dialog button handler that dismisses the clear-all bookmarks confirmation by cancelling it,
 * leaving stored bookmarks untouched.
 */
package app.bookmark;

import android.content.DialogInterface;

class BookmarkCancelListener implements DialogInterface.OnClickListener {
    final BookmarkClearClickListener outer;

    BookmarkCancelListener(BookmarkClearClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
