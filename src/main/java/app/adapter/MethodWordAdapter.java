/*
 * Shows MetheBean entries from the public words list as fic_word rows, each with english text and
 * bangla text drawn in a Roboto-Light font from assets. The list position serves as item id and as
 * the index for getItem and getView. Tapping a row's card puts its position into
 * SynonymSearchFragment.selectedPosition and starts methe_Details through AdHelper.launchWithAd,
 * so the choice is passed on through that static field rather than the Intent.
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

import app.beans.MetheBean;
import app.ui.SynonymSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.methe_Details;

import java.util.ArrayList;
import java.util.List;

public class MethodWordAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Supplied by the caller; an empty list yields no rows, and positions beyond its size throw
     * from List.get.
     */
    public List<MetheBean> words = new ArrayList<>();

    public MethodWordAdapter(Activity activity) {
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
        MetheBean b = words.get(position);

        // Reused rows keep their old text and listener until overwritten below, so each field is
        // set on every call.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.fic_word, null);
        }

        TextView bangla = vi.findViewById(R.id.bangla);
        bangla.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf"));
        TextView english = vi.findViewById(R.id.english);
        english.setText(b.english);
        bangla.setText(b.bangla);
        RelativeLayout cardview = vi.findViewById(R.id.cardview);
        // The listener is replaced whenever the row is rebound, so the captured position is the
        // one currently shown.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, methe_Details.class);
                SynonymSearchFragment.selectedPosition = position;
                AdHelper.launchWithAd(activity, i);
            }
        });

        return vi;
    }
}
