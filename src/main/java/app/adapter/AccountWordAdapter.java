/*
 * Feeds AccBean entries from the public words list into a ListView, one fic_word row per entry
 * showing its english and bangla text. getCount, getItem and getItemId all index words directly,
 * so a row's id equals its position. Tapping a row's card stores that position in
 * WordSearchFragment.selectedPosition and then starts acc_Details through AdHelper.launchWithAd,
 * so the chosen index leaves this class through that static field.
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

import app.beans.AccBean;
import app.ui.WordSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.acc_Details;

import java.util.ArrayList;
import java.util.List;

public class AccountWordAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Filled by the caller; with an empty list getCount is 0 and getView is never asked for a row.
     */
    public List<AccBean> words = new ArrayList<>();

    public AccountWordAdapter(Activity activity) {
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
        AccBean b = words.get(position);

        // A non-null convertView is reused as it is, so the text and the click listener below are
        // set again on every call.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.fic_word, null);
        }

        TextView bangla = vi.findViewById(R.id.bangla);
        bangla.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf"));
        TextView english = vi.findViewById(R.id.english);
        english.setText(b.english);
        bangla.setText(b.bangla);
        RelativeLayout cardview = vi.findViewById(R.id.cardview);
        // The listener is replaced on every bind, so a recycled row's click uses the position it
        // shows now, not the one it was first built for.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, acc_Details.class);
                WordSearchFragment.selectedPosition = position;
                AdHelper.launchWithAd(activity, i);
            }
        });

        return vi;
    }
}
