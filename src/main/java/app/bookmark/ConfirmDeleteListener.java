/*
 * Runs when the clear-all dialog is confirmed: it deletes every row of sortlistTbl, empties the
 * fragment's bookmarks list and puts a new SortListAdapter over that empty list on the ListView.
 */
package app.bookmark;

import android.content.DialogInterface;
import android.view.View;

import app.adapter.SortListAdapter;

import com.brinenia.englishindioffline.R;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final ClearAllClickListener clearAllClickListener;
    View rootView;
    ConfirmDeleteListener(ClearAllClickListener clearAllClickListener){
        this.clearAllClickListener=clearAllClickListener;
        this.rootView=clearAllClickListener.rootView;

    }
    public void onClick(DialogInterface dialog, int which) {
        // A null where clause with null arguments removes all rows.
        clearAllClickListener.fragment.favoriteDao.db.delete("sortlistTbl", null, null);


        clearAllClickListener.fragment.bookmarks.clear();
        // Replacing fragment.adapter also points the fragment's search watcher at the new, empty
        // adapter.
        clearAllClickListener.fragment.adapter = new SortListAdapter(clearAllClickListener.fragment.context, clearAllClickListener.fragment.bookmarks);
        clearAllClickListener.listView.setEmptyView(rootView.findViewById(R.id.empty));
        clearAllClickListener.listView.setAdapter(clearAllClickListener.fragment.adapter);
    }
}
