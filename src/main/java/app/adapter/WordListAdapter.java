/*
 * Shows FicBean items in a ListView as English and Bangla text on a card. words starts empty, and
 * the caller fills it. Each bind reuses or inflates a row, loads the Roboto-Light.ttf asset font
 * for the Bangla text, and sets a card click. The click stores the row position in
 * FavouriteSearchFragment.selectedPosition and then launches Fic_Details through
 * AdHelper.launchWithAd. The intent carries no extras, so the chosen position travels only through
 * that static field.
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

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.scienceaccount.Activity.Fic_Details;

import app.beans.FicBean;
import app.ui.FavouriteSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseAdapter
{
	public List<FicBean> words;
	public LayoutInflater inflater;

	public Activity activity;
	
	

	@SuppressLint("WrongConstant")
	public WordListAdapter(Activity activity) 
	
	{
		super();
		words=new ArrayList<FicBean>();
		this.activity=activity;
		// The inflater comes from the activity's LAYOUT_INFLATER_SERVICE.
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		FicBean word=words.get(position);

		View view=convertView;
		// Rows are reused when possible, but with no holder the three child views are looked up
		// again on every bind.
		if(view==null)
		{
			view=inflater.inflate(R.layout.fic_word, null);
		}
		
		
		
		TextView banglaTextView=view.findViewById(R.id.bangla);
		TextView englishTextView=view.findViewById(R.id.english);

		RelativeLayout cardview=view.findViewById(R.id.cardview);
		// The font is created from the asset on every bind and is applied only to the Bangla text
		// view.
		Typeface myCustomFont=Typeface.createFromAsset(activity.getAssets(),"Roboto-Light.ttf");
		banglaTextView.setTypeface(myCustomFont);

		englishTextView.setText(word.english);
		banglaTextView.setText(word.bangla);
		cardview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, Fic_Details.class);
				// The position is stored before the launch call so the static field already holds
				// it when the new screen starts.
				FavouriteSearchFragment.selectedPosition=position;
				 AdHelper.launchWithAd(activity,intent);

			}
		});
		return view;
	}

}
