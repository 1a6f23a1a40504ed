/*
 * Turns the ChemBean entries in the public words list into fic_word rows for a ListView, each
 * showing english and bangla text, the bangla view in a Roboto-Light font from assets. getItemId
 * returns the position itself, and getItem indexes words directly. When a row's card is tapped,
 * its position goes into IdiomSearchFragment.selectedPosition and chem_Details is launched through
 * AdHelper.launchWithAd, so the picked index is shared through that static field.
 */
package app.adapter;

import android.annotation.SuppressLint;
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

import app.beans.ChemBean;
import app.ui.IdiomSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.chem_Details;

import java.util.ArrayList;
import java.util.List;

public class ChemistryWordAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    public List<ChemBean> words = new ArrayList<>();

    /**
     * The annotation only silences a lint check on this constructor; it does not change what
     * getSystemService returns.
     */
    @SuppressLint("WrongConstant")
    public ChemistryWordAdapter(Activity activity) {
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
        ChemBean b = words.get(position);

        // Inflation happens only without a convertView; otherwise the recycled row is refilled, so
        // the text and listener must be set on every call.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.fic_word, null);
        }

        TextView bangla = vi.findViewById(R.id.bangla);
        bangla.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf"));
        TextView english = vi.findViewById(R.id.english);
        english.setText(b.english);
        bangla.setText(b.bangla);
        RelativeLayout cardview = vi.findViewById(R.id.cardview);
        // Rebinding replaces this listener, so the captured position always belongs to the row
        // being displayed.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, chem_Details.class);
                IdiomSearchFragment.selectedPosition = position;
                AdHelper.launchWithAd(activity, i);
            }
        });

        return vi;
    }
}
