/*
 * Lists history WordEntry items in a ListView, showing each entry's word, meaning and example text
 * in a row recycled through a ViewHolder. The constructor keeps the caller's list and a snapshot
 * of it in wordsCopy, initialises a TtsHelper, opens the "mypreferences" preferences and creates a
 * BookmarkHistoryDatabase. Each row gets a click listener whose body does nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.wordbook.TtsHelper;

import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordEntry;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	public Context context;
	public List<WordEntry> words = new ArrayList<WordEntry>();
	public LayoutInflater inflater;
	public TtsHelper wordbookManager;

	public ArrayList<WordEntry> wordsCopy = new ArrayList<WordEntry>();

	public HistoryAdapter(final Context context, List<WordEntry> words) {
		super();
		this.context = context;
		// Keeps a reference to the caller's list, not a copy, so the caller's changes appear after
		// notifyDataSetChanged.
		this.words = words;
		inflater = LayoutInflater.from(context);
		wordsCopy = new ArrayList<WordEntry>();
		wordsCopy.addAll(words);
		wordbookManager = new TtsHelper();
		SharedPreferences prefs = this.context.getSharedPreferences(
				"mypreferences", Context.MODE_PRIVATE);
		prefs.edit().commit();
		wordbookManager.init(this.context);
		new BookmarkHistoryDatabase(context);

	}

	@Override
	public int getCount() {
		return this.words.size();
	}

	@Override
	public Object getItem(int location) {
		return this.words.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the entry's id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its three text views are cached in a ViewHolder tag. A
		// recycled row reads the holder back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dic_single_item_history, null);
			holder.wordView = convertView.findViewById(R.id.textViewWord);
			holder.meaningView = convertView.findViewById(R.id.textViewMeaning);
			holder.posView = convertView.findViewById(R.id.textViewPos);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.wordView.setText(words.get(position).word);
		holder.meaningView.setText(words.get(position).meaning);
		// The example text goes into the view held as posView.
		holder.posView.setText(words.get(position).example);
		// Setting a listener makes the row itself clickable, so a tap on the row is handled here
		// and has no effect.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public TextView meaningView;
		public TextView posView;
		public TextView wordView;
	}

}
