/*
 * Shows the AnatoBean entries of the public words list in a ListView, inflating fic_word rows that
 * display each entry's english and bangla text, with the bangla view in a Roboto-Light typeface
 * loaded from assets. Positions serve both as item ids and as indexes into words for getItem. A
 * tap on a row's card writes its position into WordSearchFragment2.selectedPosition and then
 * launches anato_Details, so that static field is how the chosen entry's index leaves this class.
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

import app.beans.AnatoBean;
import app.ui.WordSearchFragment2;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.anato_Details;

import java.util.ArrayList;
import java.util.List;

public class AnatomyWordAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    public List<AnatoBean> words = new ArrayList<>();

    public AnatomyWordAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions throw from List.get rather than returning null.
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        AnatoBean b = words.get(position);

        // When convertView is non-null the old row is kept, which is why both texts and the click
        // listener are reset below on each call.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.fic_word, null);
        }

        TextView bangla = vi.findViewById(R.id.bangla);
        bangla.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf"));
        TextView english = vi.findViewById(R.id.english);
        english.setText(b.english);
        bangla.setText(b.bangla);
        RelativeLayout cardview = vi.findViewById(R.id.cardview);
        // position is the final parameter captured by this listener; because the listener is
        // replaced on each bind, it always matches the row currently shown.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, anato_Details.class);
                WordSearchFragment2.selectedPosition = position;
                // The Intent carries no extras; the details activity is started through
                // AdHelper.launchWithAd.
                AdHelper.launchWithAd(activity, i);
            }
        });

        return vi;
    }
}
