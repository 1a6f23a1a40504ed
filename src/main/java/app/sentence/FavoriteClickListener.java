/*
 * Attached to each sentence row by SentenceAdapter.getView together with that row's position. A
 * tap opens a Yes/No dialog; Yes hands this listener to AddFavoriteListener, which reads
 * adapter.items at the stored position to save the sentence.
 */
package app.sentence;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.brinenia.englishindioffline.R;

class FavoriteClickListener implements View.OnClickListener {
    final SentenceAdapter adapter;
    /**
     * Index into adapter.items at the time the row view was bound.
     */
    final int position;
    FavoriteClickListener(SentenceAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }
    public void onClick(View v) {
        Context context = adapter.context;
       AlertDialog.Builder builder =new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.string_sortlist_dialog));
        builder.setCancelable(true).setPositiveButton(context.getString(R.string.string_yes),new AddFavoriteListener(this,context))
                .setNegativeButton(context.getString(R.string.string_no), new CancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
