/*
 * Asks for confirmation before all bookmarks are deleted. A tap builds a dialog with Yes and No
 * buttons and passes this listener to ConfirmDeleteListener and CancelDeleteListener, so they can
 * reach the fragment, its root view and its list.
 */
package app.bookmark;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.brinenia.englishindioffline.R;

class ClearAllClickListener implements View.OnClickListener{
    final BookmarkFragment fragment;
    final View rootView;
    final ListView listView;
    ClearAllClickListener(BookmarkFragment fragment,View rootView,ListView listView){
        this.fragment=fragment;
        this.rootView=rootView;
        this.listView=listView;
    }
    public void onClick(View v) {
        Context context = fragment.context;
        // The builder gets the activity, because a dialog needs an activity-based context rather
        // than the stored application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(context.getString(R.string.string_bookmark_dialog_message));
        builder.setCancelable(true)
                .setPositiveButton(context.getString(R.string.string_yes),new ConfirmDeleteListener(this))
                .setNegativeButton(context.getString(R.string.string_no), new CancelDeleteListener(this));

        AlertDialog alert = builder.create();
        alert.show();


    }
}
