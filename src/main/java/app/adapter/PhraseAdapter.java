/*
 * Lists phrase entries showing translation and pronunciation, keeping the full set in allItems and
 * the visible subset in filteredItems, which every count, item and row lookup reads. filter()
 * rebuilds filteredItems from allItems by case-insensitive substring match and refreshes the list.
 * Each row offers sharing, speech through a shared TtsHelper, and a tap that opens the favorite
 * dialog via FavoriteClickListener. That dialog chain reaches back into filteredItems, dbHelper,
 * prefs and context.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;
import app.prefs.SettingsStore;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.wordbook.TtsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhraseAdapter extends BaseAdapter {

    public List<WordDetail> filteredItems = new ArrayList<>();
    public ArrayList<WordDetail> allItems = new ArrayList<>();

    public Activity activity;
    public LayoutInflater inflater;
    public BookmarkHistoryDatabase dbHelper;
    /**
     * speaker is static, so constructing another PhraseAdapter replaces and re-initializes the
     * helper that every instance's speak buttons use.
     */
    public static TtsHelper speaker;
    public SettingsStore prefs;
    /**
     * Package-private so AddFavoriteDialogListener can use it for its toasts.
     */
    Context context;

    public static class PhraseViewHolder {
        public TextView meaningView;
        public TextView verbView;
        public ImageView shareButton;
        public ImageView speakButton;
        public LinearLayout background;
    }

    public void filter(String charText) {

        // Both the query and each field are lowercased with the default locale; for example "GO"
        // becomes "go" and keeps a row whose pronunciation is "Going". An empty query restores
        // every item.
        charText = charText.toLowerCase(Locale.getDefault());
        filteredItems.clear();
        if (charText.length() == 0) {
            filteredItems.addAll( allItems);

        } else {

            for (WordDetail wp : allItems) {
                if (wp.pronunciation.toLowerCase(Locale.getDefault()).contains(charText) || wp.translation.toLowerCase(Locale.getDefault()).contains(charText)) {
                    filteredItems.add(wp);
                }

            }
        }
        // Filtering changes what getCount and getView return, so the list must be told to rebind.
        notifyDataSetChanged();

    }

    public PhraseAdapter(Activity a, List<WordDetail> drawerItem) {
        activity = a;

        // filteredItems and allItems each get their own ArrayList of drawerItem's elements, so
        // filter() can clear filteredItems without losing entries from allItems.
        filteredItems.addAll(drawerItem);
        inflater = LayoutInflater.from(activity);
        allItems = new ArrayList<>();
        allItems.addAll(drawerItem);
        speaker = new TtsHelper();
        prefs = new SettingsStore(activity);
        // init receives the activity after the helper is created, before any speak button can be
        // tapped.
        speaker.init(activity);
        dbHelper = new BookmarkHistoryDatabase(a);
        this.context= activity;
    }


    @Override
    public int getCount() {

        return filteredItems.size();
    }


    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        PhraseViewHolder holder;

        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {

            holder = new PhraseViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_model_phrase, null);
            holder.meaningView = convertView.findViewById(R.id.textViewSentenceMeaning);
            holder.verbView = convertView.findViewById(R.id.textViewEnglishVerb);
            holder.shareButton = convertView.findViewById(R.id.imageViewShare);
            holder.speakButton = convertView.findViewById(R.id.imageViewSay);
            holder.background = convertView.findViewById(R.id.linearLayoutBack);



            convertView.setTag(holder);
        } else {

            holder = (PhraseViewHolder) convertView.getTag();

        }


        holder.meaningView.setText(filteredItems.get(position).translation);
        holder.verbView.setText(filteredItems.get(position).pronunciation);

        // Stripes follow the index in filteredItems, so after filtering they are recomputed from
        // the new positions.
        if (position % 2 == 0) {

            holder.background.setBackgroundColor(ContextCompat.getColor(activity ,R.color.white));
        } else {
            holder.background.setBackgroundColor(ContextCompat.getColor(activity ,R.color.colorTwo));
        }





        // Listeners are set again on every bind and capture the current position, so a recycled
        // row acts on the item it now displays.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is pronunciation, a newline, then translation, sent through a
                // system chooser.
                activity.startActivity(Intent.createChooser(new Intent(android.content.Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, filteredItems.get(position).pronunciation.toString() + "\n" + filteredItems.get(position).translation.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), "Share via"));
            }
        });

        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speaker.speak(filteredItems.get(position).pronunciation.toString());
            }
        });

        // A new FavoriteClickListener per bind carries this adapter and the row index into the
        // dialog listeners.
        convertView.setOnClickListener(new FavoriteClickListener( this , position));


        return convertView;
    }


}
