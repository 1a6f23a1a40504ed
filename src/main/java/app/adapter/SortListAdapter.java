/*
 * Shows saved favorite entries, each row with copy, delete, email and speak buttons. Deleting
 * removes the entry from the "sortlistTbl" table by its id, then from both in-memory lists, and
 * rebinds the list. Copy and email build the same text: pronunciation alone when the translation
 * is "NA", otherwise pronunciation, a newline and translation. Row positions come from items, so
 * every handler reads the row index captured at its last bind.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.wordbook.TtsHelper;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public BookmarkHistoryDatabase dbHelper;
    public List<WordDetail> items = null;
    /**
     * Self-reference used by click handlers to call notifyDataSetChanged on this adapter.
     */
    public SortListAdapter owner;
    public TtsHelper speaker;
    public ArrayList<WordDetail> allItems;
    public Context context;
    /**
     * Shared field overwritten by each copy or email click just before it is used.
     */
    public String shareText;

    public SortListAdapter(Context context,
            ArrayList<WordDetail> drawerItem) {

        this.context = context;
        // items is the caller's list itself, so deletions below also remove from it. allItems is a
        // separate copy that deletes update as well.
        this.items = drawerItem;
        inflater = LayoutInflater.from(context);
        allItems = new ArrayList<>();
        allItems.addAll(drawerItem);
        owner = this;
        speaker = new TtsHelper();

        speaker.init(this.context);
        dbHelper = new BookmarkHistoryDatabase(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {

        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SortViewHolder holder;

        if (convertView == null) {

            holder = new SortViewHolder();
            convertView = inflater.inflate(R.layout.listview_single_model_sort_list, null);
            holder.meaningView = convertView.findViewById(R.id.textViewSentenceMeaning);
            holder.verbView = convertView.findViewById(R.id.textViewEnglishVerb);
            holder.background = convertView.findViewById(R.id.layoutBackGround);
            holder.copyButton = convertView.findViewById(R.id.imageViewCopy);
            holder.shortlistButton = convertView.findViewById(R.id.imageViewShotList);
            holder.emailButton = convertView.findViewById(R.id.imageViewEmail);
            holder.speakButton = convertView.findViewById(R.id.imageViewSpeak);

            convertView.setTag(holder);
        } else {

            holder = (SortViewHolder) convertView.getTag();

        }

        // "NA" marks a missing translation; the view is hidden, and the else branch makes it
        // visible again in case a recycled row had been hidden.
        if (items.get(position).translation.equals("NA")) {
            holder.meaningView.setVisibility(View.GONE);

        } else {
            holder.meaningView.setVisibility(View.VISIBLE);
            holder.meaningView.setText(items.get(position).translation);

        }

        holder.verbView.setText(items.get(position).pronunciation);

        // Even positions get white and odd ones colorTwo, so stripes shift after a delete and
        // rebind.
        if (position % 2 == 0) {

            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTwo));
        }

        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speaker.speak(items.get(position).pronunciation);
            }
        });
        holder.emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (items.get(position).translation.equals("NA")) {
                    shareText = items.get(position).pronunciation;
                } else {
                    shareText = items.get(position).pronunciation + "\n" + items.get(position).translation;
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // The message/rfc822 type targets email-style apps, and the intent is started
                // directly rather than through a chooser, so ActivityNotFoundException is caught
                // and shown as a toast when none can handle it.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.shortlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BookmarkHistoryDatabase dbHelper = SortListAdapter.this.dbHelper;
                Log.e("list=", "delete id=" + items.get(position).id);

                String Delete_SQL;
                int deleteItemId = items.get(position).id;
                // The WHERE clause uses a ? placeholder on idColumn, and the id is bound as a
                // string argument.
                Delete_SQL = dbHelper.idColumn + "=?";
                dbHelper.db.delete("sortlistTbl", Delete_SQL, new String[]{String.valueOf(deleteItemId)});

                Log.e("list=", "delete=" + Delete_SQL + deleteItemId);
                // allItems.remove gets the element from items before items.remove(position) drops
                // it; in the other order it would receive the next row's element instead. Rows
                // after the removed one shift down, and notifyDataSetChanged rebinds them with
                // their new positions.
                allItems.remove(items.get(position));
                items.remove(position);
                owner.notifyDataSetChanged();
                Toast.makeText(context, context.getString(R.string.string_deleted_dialog), Toast.LENGTH_SHORT).show();

            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (items.get(position).translation.equals("NA")) {
                    shareText = items.get(position).pronunciation;
                } else {
                    shareText = items.get(position).pronunciation + "\n" + items.get(position).translation;
                }

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the same text the email button would send, under the label
                // "label".
                ClipData clip = ClipData.newPlainText("label", shareText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getString(R.string.string_copy_dialog) + " \n", Toast.LENGTH_SHORT).show();

            }
        });

        return convertView;
    }

    public static class SortViewHolder {
        public TextView meaningView;
        public TextView verbView;
        public ImageView copyButton;
        public ImageView shortlistButton;
        public ImageView emailButton;
        public ImageView speakButton;
        public LinearLayout background;
    }

}
