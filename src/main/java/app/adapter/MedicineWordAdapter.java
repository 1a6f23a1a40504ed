/*
 * Presents MediBean entries from the public words list as fic_word rows in a ListView, each with
 * english text and bangla text in a Roboto-Light font loaded from assets. getCount, getItem and
 * getItemId map straight onto the list, using the position as the id. A tap on a row's card
 * records the position in PhraseSearchFragment2.selectedPosition and then opens medi_Details via
 * AdHelper.launchWithAd, so that static field is where the selected index is kept.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.beans.MediBean;
import app.ui.PhraseSearchFragment2;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.medi_Details;

import java.util.ArrayList;
import java.util.List;

public class MedicineWordAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Read directly by every adapter method; empty means no rows, and an out-of-range position
     * throws from List.get.
     */
    public List<MediBean> words = new ArrayList<>();
    public Activity activity;

    public MedicineWordAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        MediBean b = words.get(position);

        // A recycled convertView skips inflation and keeps its previous contents, so both texts
        // and the listener are rewritten each time.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.fic_word, null);
        }

        TextView bangla = vi.findViewById(R.id.bangla);
        bangla.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf"));
        TextView english = vi.findViewById(R.id.english);
        english.setText(b.english);
        bangla.setText(b.bangla);
        RelativeLayout cardview = vi.findViewById(R.id.cardview);
        // Setting the listener on each bind keeps the captured position in step with the row now
        // using this view.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, medi_Details.class);
                PhraseSearchFragment2.selectedPosition = position;
                AdHelper.launchWithAd(activity, i);
            }
        });

        return vi;
    }
}
