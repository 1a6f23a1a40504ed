package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for displaying a list of vocabulary words in a ListView.
 * Each item shows a word and its meaning with a background color based on position.
 */
public class VocabularyAdapter extends BaseAdapter {

    // Inflater to load and render item layouts
    public LayoutInflater inflater;

    // List of vocabulary items to be displayed
    public List<WordDetail> words = null;

    // Copy of all vocabulary items passed to the constructor
    public ArrayList<WordDetail> allItems;

    /**
     * Needed to resolve row background colors.
     */
    public Context context;

    /**
     * Constructor for the adapter.
     * @param context the context in which the adapter is running
     * @param words the list of vocabulary words to display
     */
    public VocabularyAdapter(Context context, List<WordDetail> words) {
        this.context = context;
        // Held by reference, so the caller's later changes to this list show up in getCount and
        // getView.
        this.words = words;
        inflater = LayoutInflater.from(context);

        // A separate ArrayList built from the references in words. Adding to or removing from
        // words afterwards does not change allItems.
        allItems = new ArrayList<WordDetail>();
        allItems.addAll(words);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable if items are reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // If the convertView is null, inflate the layout and cache views
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with a null parent, so the root layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.listview_item_model_vocabulary, null);

            holder.meaningText = convertView.findViewById(R.id.textViewSentenceMeaning);
            holder.verbText = convertView.findViewById(R.id.textViewEnglishVerb);
            holder.backgroundLayout = convertView.findViewById(R.id.linearLayoutBack);

            // The holder is stored as the tag so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set the word and its translation
        holder.meaningText.setText(words.get(position).translation);
        holder.verbText.setText(words.get(position).word);

        // Set alternate background color for even and odd positions
        if (position % 2 == 0) {
            // Even rows are white and odd rows use colorTwo. Both branches set a color because a
            // recycled view keeps its old background.
            holder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTwo));
        }

        return convertView;
    }

    /**
     * ViewHolder pattern for better performance during ListView scrolling.
     * Holds references to views inside each list item to avoid repeated findViewById calls.
     */
    public static class ViewHolder {
        public TextView meaningText; // Displays word meaning
        public TextView verbText;    // Displays the word itself
        public LinearLayout backgroundLayout; // Background container for alternate colors
    }
}
