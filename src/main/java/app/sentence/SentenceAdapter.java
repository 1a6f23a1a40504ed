/*
 * Binds WordDetail sentences to list rows, highlights chosen text, and offers share, speech and
 * add-to-favourites actions on each row. items is the list being shown, and allItems is a separate
 * list filled at construction, so code that filters items can restore from it. getView reuses row
 * views through ViewHolder, rebuilds the HTML text for the position and attaches fresh click
 * listeners on every bind; the row click goes to FavoriteClickListener, which uses context, items,
 * favoriteDao and prefs. The constructor also initialises a TtsHelper for the say button.
 */
package app.sentence;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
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

public class SentenceAdapter extends BaseAdapter {
    public Context context;
    public List<WordDetail> items = new ArrayList<>();
    public ArrayList<WordDetail> allItems = new ArrayList<>();
    public LayoutInflater inflater;
    public TtsHelper wordBook;
    public SettingsStore prefs;
    public String sharedText;
    public BookmarkHistoryDatabase favoriteDao;
    /**
     * Used as a regex inside the English-text pattern; the constructor overwrites this initial
     * value.
     */
    public String wordHighlight="JJMM";
    /**
     * Used as a regex to find text in the translation, and inserted literally as the highlighted
     * text.
     */
    public String sentenceHighlight="JJJJJMM";
    public SentenceAdapter(Context context, List<WordDetail> items,String wordHighlight,String sentenceHighlight) {
        this.context = context;
        // items is kept by reference, not copied, so changes the caller makes to it appear on the
        // next redraw.
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.allItems = new ArrayList<>();
        // allItems is a new list holding the same WordDetail objects as items at this moment.
        this.allItems.addAll(items);
        wordBook = new TtsHelper();
        prefs = new SettingsStore(this.context);
        wordBook.init(this.context);
        favoriteDao = new BookmarkHistoryDatabase(context);
        this.wordHighlight=wordHighlight;
        this.sentenceHighlight=sentenceHighlight;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids do not stay the same when items is filtered.
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View rowView;
        // A new row is inflated only when there is no view to recycle; its child views are looked
        // up once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.dic_lv_item_model_sentence, null);
            holder.meaningText = rowView.findViewById(R.id.textViewSentenceMeaning);
            holder.englishText = rowView
                    .findViewById(R.id.textViewEnglishSentence);
            holder.shareIcon = rowView.findViewById(R.id.imageViewShare);
            holder.shareIcon2 = rowView.findViewById(R.id.imageViewShare2);
            holder.sayIcon = rowView.findViewById(R.id.imageViewSay);
            holder.meaningLayout = rowView.findViewById(R.id.linearLayoutMeaning);
            holder.backLayout = rowView.findViewById(R.id.linearLayoutBack);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        String stringEnglishText = items.get(position).pronunciation.replaceAll("(?i) (" + wordHighlight + ")", "<font color='#EE0000'>"+" "+"<b>$1</b></font>");

        // A translation of exactly "NA" means there is no meaning: the meaning block is hidden and
        // the second share icon shown. Both visibilities are set in each branch because recycled
        // rows keep the previous row's state.
        if (items.get(position).translation.equals("NA")) {
            holder.meaningLayout.setVisibility(View.GONE);
            holder.shareIcon2.setVisibility(View.VISIBLE);
        }else {
            // Case-sensitive, and a match must be followed by a space, so one at the very end of
            // the text is not highlighted.
            String stringMeaning = items.get(position).translation.replaceAll(sentenceHighlight + " ", "<font color='#d500f9'>" + " " + "<b>" + sentenceHighlight + "</b> </font>");

            holder.meaningLayout.setVisibility(View.VISIBLE);
            holder.shareIcon2.setVisibility(View.GONE);
            // Html.fromHtml with a mode flag exists from API 24 (N); older versions use the
            // single-argument form.
            holder.meaningText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(stringMeaning, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(stringMeaning));
        }

        holder.englishText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(stringEnglishText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(stringEnglishText));

        // Even positions get white and odd positions colorTwo, giving alternating row colours.
        holder.backLayout.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.colorTwo));


        // Shares only the pronunciation for "NA" rows, otherwise pronunciation and translation on
        // two lines. FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that may not be
        // an activity.
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (items.get(position).translation.equals("NA")) {
                    sharedText = items.get(position).pronunciation;
                } else {
                    sharedText = items.get(position).pronunciation
                            +"\n"+ items.get(position).translation;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, SentenceAdapter.this.sharedText);

                context.startActivity(Intent.createChooser(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), "Share via"));
            }
        });

        // Same share action as the first icon, for the icon shown on "NA" rows.
        holder.shareIcon2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (items.get(position).translation.equals("NA")) {
                    sharedText = items.get(position).pronunciation;
                } else {
                    sharedText = items.get(position).pronunciation
                            +"\n"+ items.get(position).translation;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, SentenceAdapter.this.sharedText);

                context.startActivity(Intent.createChooser(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), "Share via"));
            }
        });

        holder.sayIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wordBook.speak(items.get(position).pronunciation);
            }
        });

        // A new listener on every bind captures the current position for the favourites dialog.
        rowView.setOnClickListener(new FavoriteClickListener(this,position));
        return rowView;
    }





    public static class ViewHolder {
        public TextView englishText, meaningText;
        public ImageView shareIcon,shareIcon2, sayIcon;
        public LinearLayout meaningLayout, backLayout;
    }
}
