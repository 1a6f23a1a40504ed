/*
 * Lists BusiBean entries from the public words list, each in a fic_word row with english and
 * bangla text, the bangla view using a Roboto-Light font read from assets. The row position is
 * used as the item id and as the index for getItem and getView. Clicking a row's card saves the
 * position in PhraseSearchFragment.selectedPosition before busi_Details is started, so that static
 * field, not this adapter, tells other code which entry was picked.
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

import app.beans.BusiBean;
import app.ui.PhraseSearchFragment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.busi_Details;

import java.util.ArrayList;
import java.util.List;

public class BusinessWordAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * An empty list gives a count of 0, so no rows are built; a position past its end throws from
     * List.get.
     */
    public List<BusiBean> words = new ArrayList<>();

    public BusinessWordAdapter(Activity activity) {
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
        BusiBean b = words.get(position);

        // Only a missing convertView is inflated; a reused one keeps its old views, so every value
        // is written again below.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.fic_word, null);
        }

        TextView bangla = vi.findViewById(R.id.bangla);
        bangla.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf"));
        TextView english = vi.findViewById(R.id.english);
        english.setText(b.english);
        bangla.setText(b.bangla);
        RelativeLayout cardview = vi.findViewById(R.id.cardview);
        // A new listener is set on each bind, so a recycled card reports the position it is bound
        // to now.
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, busi_Details.class);
                PhraseSearchFragment.selectedPosition = position;
                // The details Intent has no extras and goes through AdHelper.launchWithAd.
                AdHelper.launchWithAd(activity, i);
            }
        });

        return vi;
    }
}
