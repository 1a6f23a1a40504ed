/*
 * Yes-button handler of the clear-all dialog: it deletes every bookmark row, empties the
 * fragment's list and binds a fresh adapter so the list falls back to its empty view.
 */
package app.bookmark;

import android.content.DialogInterface;
import android.view.View;

import app.adapter.BookmarkAdapter;

import com.brinenia.englishindioffline.R;

class BookmarkConfirmListener implements DialogInterface.OnClickListener {
    final BookmarkClearClickListener outer;
    View view;

    BookmarkConfirmListener(BookmarkClearClickListener outer) {
        this.outer = outer;
        this.view = outer.view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A null where clause makes SQLite delete all rows of the table.
        outer.fragment.myDbHelper.db.delete("dicBookmarkTbl", null, null);

        outer.fragment.sen.clear();

        outer.fragment.wordAdapter = new BookmarkAdapter(outer.fragment.context, outer.fragment.sen);
        outer.fragment.listView.setEmptyView(view.findViewById(R.id.empty));
        outer.fragment.listView.setAdapter(outer.fragment.wordAdapter);


    }
}
