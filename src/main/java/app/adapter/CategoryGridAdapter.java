/*
 * Shows a grid of categories, each cell drawing an image whose drawable name is the item's note
 * and a title taken from its example field. Tapping a cell saves the category choice into
 * SettingsStore preferences and then opens CategoryWBDetailsActivity through AdHelper. The intent
 * carries no extras, so that choice travels only through the saved preferences. Cell borders
 * rotate through three drawables by grid position.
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
import app.prefs.AppUtils;
import app.prefs.SettingsStore;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.wordbook.CategoryWBDetailsActivity;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<WordDetail> items;
    public SettingsStore prefs;

    public CategoryGridAdapter(Activity activity, ArrayList<WordDetail> items) {
        this.activity = activity;
        this.items = items;
        new BookmarkHistoryDatabase(activity);
        prefs = new SettingsStore(activity);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {


        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            // Inflating with a null parent means the grid's layout params are not applied to the
            // XML root when the cell is created.
            view = layoutInflater.inflate(R.layout.single_item_gird_view, null);
        }


        TextView textViewTitleText = view.findViewById(R.id.textViewTitleText);

        ImageView imageView = view.findViewById(R.id.imageView);

        // getIdentifier looks up a drawable whose resource name equals note and returns 0 when no
        // drawable of that name exists.
        imageView.setImageResource(activity.getResources().getIdentifier(items.get(position).note, "drawable", activity.getPackageName()));
        textViewTitleText.setText(items.get(position).example);

        // The "dayNight" flag defaults to false, and only the true case sets a text color here, so
        // otherwise the title keeps its layout color.
        if (prefs.preferences.getBoolean("dayNight", false)) {
            textViewTitleText.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Three values are written for the next screen: "catagory" from partOfSpeech,
                // "catagoryTwo" from example, and "imageViewonoff", which is true only when source
                // equals "yes". Each commit() writes synchronously before the activity is started.
                prefs.editor.putString("catagory", items.get(position).partOfSpeech);
                prefs.editor.commit();
                prefs.editor.putString("catagoryTwo", items.get(position).example);
                prefs.editor.commit();

                if (items.get(position).source.equals("yes")) {
                    prefs.editor.putBoolean("imageViewonoff", true);
                } else {
                    prefs.editor.putBoolean("imageViewonoff", false);
                }
                prefs.editor.commit();

                // FLAG_ACTIVITY_NEW_TASK is added before AdHelper.launchWithAd receives the
                // activity and intent.
                Intent intent = new Intent(activity, CategoryWBDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdHelper.launchWithAd(activity ,intent);

            }
        });


        LinearLayout backGroundlLayout = view.findViewById(R.id.android_custom_gridview_layout);


        // Positions 0 to 13 cycle through gri_bor1, gri_bor2 and gri_bor3, which matches position
        // % 3; for example position 7 gives 7 % 3 = 1, so gri_bor2. Positions 14 and above match
        // no branch and receive no background call here.
        if (position == 0) {

            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor1 , backGroundlLayout);

        } else if (position == 1) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor2 , backGroundlLayout);


        } else if (position == 2) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor3 , backGroundlLayout);


        } else if (position == 3) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor1 , backGroundlLayout);


        } else if (position == 4) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor2 , backGroundlLayout);


        } else if (position == 5) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor3 , backGroundlLayout);


        } else if (position == 6) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor1 , backGroundlLayout);


        } else if (position == 7) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor2 , backGroundlLayout);


        } else if (position == 8) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor3 , backGroundlLayout);


        } else if (position == 9) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor1 , backGroundlLayout);


        } else if (position == 10) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor2 , backGroundlLayout);


        } else if (position == 11) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor3 , backGroundlLayout);


        } else if (position == 12) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor1 , backGroundlLayout);


        } else if (position == 13) {
            AppUtils.setBackgroundResource(activity ,R.drawable.gri_bor2 , backGroundlLayout);


        }


        return view;
    }


}
