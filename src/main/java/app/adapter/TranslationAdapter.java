/*
 * Binds AppItem entries to child_item rows in a RecyclerView and lets the user expand at most one
 * row at a time to reveal its button bar. selectedPosition holds the expanded row's index; the
 * dropdown handler changes it and asks for the old and new rows to be rebound, and
 * onBindViewHolder turns it into visibility and arrow icon. The favorite button adds or removes
 * the row's item in savedTranslations, while edit, sound, delete, share and copy go through the
 * static listener cast to Trasltor_MainActivity, so the listener given to the constructor must be
 * that activity.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.AppItem;

import com.brinenia.englishindioffline.Activity.Trasltor_MainActivity;
import com.brinenia.englishindioffline.R;

import java.util.ArrayList;
import java.util.List;

public class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.ItemViewHolder> {

    // Variables
    public Context context;              // Context passed by the caller
    public ArrayList<AppItem> translations;   // List of translations

    /**
     * -1 means no row is expanded; any other value is the adapter position whose button bar is
     * shown.
     */
    public int selectedPosition = -1;
    /**
     * Static, so a single listener serves every instance of this adapter.
     */
    public static OnItemActionListener listener;
    public final LayoutInflater inflater;
    /**
     * Checked with contains, so a row counts as saved when this list holds an item equal to it
     * under AppItem's equals.
     */
    public List<AppItem> savedTranslations;



    /**
     * Callback interface for handling RecyclerView item actions
     */
    public interface OnItemActionListener {}

    /**
     * Constructor for TranslationAdapter
     *
     * @param context             The activity or fragment context
     * @param translations        List of all translation items
     * @param savedTranslations   List of translations marked as favorite
     * @param listener            Callback listener for item actions
     */
    public TranslationAdapter(Context context, ArrayList<AppItem> translations, List<AppItem> savedTranslations, OnItemActionListener listener) {
        this.context = context;
        this.translations = translations;
        this.inflater = LayoutInflater.from(context);
        this.savedTranslations = savedTranslations;
        // Each new adapter overwrites the static field, so holders of an older adapter report to
        // the newest listener.
        TranslationAdapter.listener = listener;
    }

    @Override
    public int getItemCount() {
        return translations.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Holders are recycled, so every view, including the favorite icon and the expanded state,
        // is set again on each bind.
        AppItem item = translations.get(position);

        // Set translation details
        holder.inputText.setText(item.getPackageName());
        holder.outputText.setText(item.getClassName());
        holder.inputFlag.setImageDrawable(item.getIcon());
        holder.outputFlag.setImageDrawable(item.getBanner());
        holder.inputLanguage.setText(item.getSummary());
        holder.outputLanguage.setText(item.getDescription());

        // Set the favorite icon based on the saved status
        boolean isSaved = savedTranslations.contains(item);
        holder.favoriteButton.setImageResource(isSaved ? R.drawable.heart_fill : R.drawable.heart_line);

        // Set default sound icon
        holder.soundButton.setImageResource(R.drawable.ic_sound_on);

        // Expand or collapse this item
        if (selectedPosition == position) {
            // Example: with selectedPosition 4, only the row at position 4 shows layout_buttons;
            // both branches set visibility because a recycled holder may still show the other
            // state.
            holder.layoutButtons.setVisibility(View.VISIBLE);
            holder.dropdownButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down_black_24dp));
        } else {
            holder.dropdownButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up_black_24dp));
            holder.layoutButtons.setVisibility(View.GONE);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = inflater.inflate(R.layout.child_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * ViewHolder class that holds views and listeners for each translation item
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView inputText, outputText;
        public TextView inputLanguage, outputLanguage;
        public ImageView inputFlag, outputFlag;
        public ImageView dropdownButton;
        public ImageView favoriteButton, soundButton;
        public LinearLayout layoutButtons;

        /**
         * Listeners are set once here and read getAdapterPosition when clicked, so they follow
         * whatever row the holder is bound to later. The class is inner, which lets them reach
         * selectedPosition, translations and notifyItemChanged.
         */
        public ItemViewHolder(View view) {
            super(view);

            // Initialize views
            layoutButtons = view.findViewById(R.id.layout_buttons);
            inputText = view.findViewById(R.id.tv_input);
            outputText = view.findViewById(R.id.tv_output);
            inputLanguage = view.findViewById(R.id.tv_languageinput);
            outputLanguage = view.findViewById(R.id.tv_languageoutput);
            inputFlag = view.findViewById(R.id.iv_flag_input);
            outputFlag = view.findViewById(R.id.iv_flag_output);
            dropdownButton = view.findViewById(R.id.btn_dropdown);
            favoriteButton = view.findViewById(R.id.btn_favorite);
            soundButton = view.findViewById(R.id.iv_mice);

            // Set click listeners
            view.findViewById(R.id.translated_text_container).setOnClickListener(this);

            dropdownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                Log.e("@@","Call");
                int i;
                // Example: with row 3 expanded, tapping row 5 rebinds row 3 collapsed, sets
                // selectedPosition to 5, rebinds row 5 and scrolls by 96 pixels; tapping row 5
                // again sets it to -1, rebinds it and scrolls by 0.
                if (selectedPosition == getAdapterPosition()) {
                    selectedPosition = -1;
                    notifyItemChanged(getAdapterPosition());
                    i = 0;
                } else {
                    // the row expanded before is rebound collapsed
                    if (selectedPosition != -1) {
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = getAdapterPosition();
                    // i is the vertical scroll passed to the activity's recyclerView below; a tap
                    // on position 0 never scrolls.
                    i = 96;
                    notifyItemChanged(getAdapterPosition());
                }
                ((Trasltor_MainActivity) TranslationAdapter.listener).recyclerView.scrollBy(0, getAdapterPosition() == 0 ? 0 : i);
                }
            });


            // Edit and a tap on translated_text_container both call onItemClick with this row's
            // position.
            view.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Trasltor_MainActivity) TranslationAdapter.listener).onItemClick(getAdapterPosition());
                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the row's saved state and its heart icon.
                    AppItem item = translations.get(getAdapterPosition());
                    if (savedTranslations.contains(item)) {
                        savedTranslations.remove(item);
                        // The icon is changed here without a rebind; onBindViewHolder sets the
                        // same icon from contains the next time the row is bound.
                        favoriteButton.setImageResource(R.drawable.heart_line);
                    } else {
                        savedTranslations.add(item);
                        favoriteButton.setImageResource(R.drawable.heart_fill);
                    }
                }
            });

            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Trasltor_MainActivity) TranslationAdapter.listener).onItemSpeak(view,getAdapterPosition());
                }
            });

            view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Trasltor_MainActivity) TranslationAdapter.listener).items.remove(getAdapterPosition());
                    // Removal happens on the activity's items list; a full rebind follows because
                    // every later row's position shifts down by one.
                    TranslationAdapter.this.notifyDataSetChanged();
                    // Resetting after the notify call still takes effect, since RecyclerView
                    // rebinds on its next layout pass; it stops the index pointing at whichever
                    // row moves into the deleted slot.
                    selectedPosition = -1;
                }
            });

            view.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Trasltor_MainActivity listener2 = (Trasltor_MainActivity) TranslationAdapter.listener;
                    // Share and copy both take getClassName of the activity's items entry at this
                    // row, the getter whose value onBindViewHolder puts in outputText.
                    listener2.translationParser.shareText(String.valueOf(listener2.items.get(getAdapterPosition()).getClassName()));
                }
            });

            view.findViewById(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Trasltor_MainActivity listener2 = (Trasltor_MainActivity) TranslationAdapter.listener;
                    ((ClipboardManager) listener2.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", String.valueOf(listener2.items.get(getAdapterPosition()).getClassName())));
                    Toast.makeText(listener2, "Text copied", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Bound to translated_text_container in the constructor, so tapping the text area calls
         * onItemClick just as the edit button does.
         */
        @Override
        public void onClick(View view) {
            ((Trasltor_MainActivity) TranslationAdapter.listener).onItemClick(getAdapterPosition());
        }


    }
}
