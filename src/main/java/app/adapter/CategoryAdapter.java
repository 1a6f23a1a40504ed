/*
 * Feeds a RecyclerView with word categories. The constructor loads icon file names from the assets
 * "category" folder, the names from a string array, and a word count per name from
 * WordSearchDatabase, using a table name read from preferences with "en" as the default.
 * onBindViewHolder indexes all three arrays by the same position, so icons and counts must line up
 * with the names. The item count comes from the names alone. Clicking a card reports its position
 * and upper-cased name to listener.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinenia.englishindioffline.R;

import app.dictionary.WordSearchDatabase;
import app.grid.ResultListener;
import app.prefs.AppUtils;

import java.io.IOException;

public  class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{

    /**
     * Holds the file names in the order AssetManager.list returns them, used by position alongside
     * categoryNames.
     */
    public String[] iconFiles;
    public Context context;
    public String[] categoryNames;
    public ResultListener listener;
    /**
     * Holds one count string per category name, as returned by countCategories.
     */
    public String[] wordCounts;

    public CategoryAdapter(Context context) {
        this.context = context;

        // The try covers the asset listing. If that listing throws, every later line in the block
        // is skipped and the exception is only printed.
        try {
            iconFiles = context.getAssets().list("category");

            categoryNames = context.getResources().getStringArray(R.array.category);

            WordSearchDatabase databaseHelper = new WordSearchDatabase(context);
            // The readable database and the table name are set on the helper before
            // countCategories runs.
            databaseHelper.database = databaseHelper.getReadableDatabase();
            databaseHelper.tableName = AppUtils.getDefaultString(databaseHelper.context, "en", "en");
            wordCounts = databaseHelper.countCategories(categoryNames);
            // The helper is closed right after counting, so the adapter holds no database handle
            // afterwards.
            databaseHelper.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the view to RecyclerView.
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.CategoryViewHolder holder, int position) {

        holder.nameView.setText(categoryNames[position].toUpperCase());

        // Cycles three backgrounds by position: 0 gives bor1, 1 gives bor2, 2 gives bor3, 3 gives
        // bor1 again, and so on up to 13. Positions 14 and above match no case, so a recycled
        // holder there keeps the background from its earlier bind.
        switch (position)
        {

            case 0:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor1));
                break;
            case 1:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor2));
                break;
            case 2:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor3));
                break;
            case 3:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor1));
                break;
            case 4:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor2));
                break;
            case 5:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor3));
                break;
            case 6:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor1));
                break;
            case 7:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor2));
                break;
            case 8:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor3));
                break;
            case 9:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor1));
                break;
            case 10:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor2));
                break;
            case 11:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor3));
                break;
            case 12:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor1));
                break;
            case 13:holder.
                    cardLayout.
                    setBackground(context.getResources().getDrawable(R.drawable.gri_bor2));
                break;
        }

        Glide.with(context)
                .load(Uri.parse("file:///android_asset/category/" + iconFiles[position]))
                .into(holder.imageView);

        // Shows the count followed by a space and the localized "word" string, for example "25 "
        // plus that string.
        holder.countView.setText(wordCounts[position] + " " + context.getString(R.string.word));
    }

    @Override
    public int getItemCount() {
        return categoryNames.length;
    }

    /**
     * This is an inner class rather than static because onClick reads the outer adapter's listener
     * and categoryNames.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout nameBackground;
        public TextView nameView;
        public TextView countView;
        public ImageView imageView;

        public RelativeLayout cardLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageCategory);
            nameView = itemView.findViewById(R.id.textViewCategoryName);
            countView = itemView.findViewById(R.id.textViewCount);

           cardLayout = itemView.findViewById(R.id.relativeLayout);

            nameBackground = itemView.findViewById(R.id.namebg);
           // Only the card layout is clickable; taps elsewhere in the item do not reach onClick.
           cardLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // With no listener set, clicks are ignored.
            if (listener != null) {
                // getAdapterPosition() is called twice, and both calls must give the same index into categoryNames.
                listener.onResult(getAdapterPosition(), categoryNames[getAdapterPosition()].toUpperCase());
            }


        }


    }
}
