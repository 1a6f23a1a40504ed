/*
 * Handles a tap on the bookmark screen's delete-all icon by opening a cancelable yes/no dialog.
 * The yes button goes to BookmarkConfirmListener, which wipes the bookmarks, and the no button
 * goes to BookmarkCancelListener, which only closes the dialog.
 */
package app.bookmark;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.brinenia.englishindioffline.R;

class BookmarkClearClickListener implements View.OnClickListener {

    final BookmarkFragment2 fragment;
    /**
     * Root view of the fragment layout, kept so the confirm handler can find the empty-list view
     * in it.
     */
    final View view;

    BookmarkClearClickListener(BookmarkFragment2 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        Context context=fragment.context;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(fragment.requireContext());

        builder1.setTitle(context.getString(
                R.string.string_bookmark_dialog_message));

        builder1.setCancelable(true)
                .setPositiveButton(context.getString(R.string.string_yes), new BookmarkConfirmListener(this))
                .setNegativeButton(context.getString(R.string.string_no), new BookmarkCancelListener(this));

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
