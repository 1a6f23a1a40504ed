/*
 * Shows bookmarked dictionary entries in a ListView, one row per WordEntry, each row with a delete
 * icon. getView fills a new or recycled row through a ViewHolder. Tapping delete removes the
 * bookmark row from the database by the entry's id, then drops the entry from wordsCopy and words
 * and redraws the list. The constructor also starts a TtsHelper and opens a
 * BookmarkHistoryDatabase, whose db handle the delete listener uses.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.wordbook.TtsHelper;

import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordEntry;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends BaseAdapter {
	public Context context;
	public List<WordEntry> words = new ArrayList<WordEntry>();
	public LayoutInflater inflater;
	public TtsHelper wordbookManager;
	/**
	 * Holds this adapter so the anonymous delete listener can call notifyDataSetChanged on it.
	 */
	public BookmarkAdapter adapter;

    public BookmarkHistoryDatabase database;

	public ArrayList<WordEntry> wordsCopy = new ArrayList<WordEntry>();

	public BookmarkAdapter(final Context context, List<WordEntry> words) {
		super();
		this.context = context;
		// words is the caller's list, not a copy, so deletes here change it too; wordsCopy is a
		// snapshot that deletes update as well.
		this.words = words;
		inflater = LayoutInflater.from(context);
		wordsCopy = new ArrayList<WordEntry>();
		wordsCopy.addAll(words);
		this.adapter = this;
		wordbookManager = new TtsHelper();
		wordbookManager.init(this.context);
        // One database helper per adapter; every delete click goes through its db, bookmarkTable
        // and idColumn fields.
        database = new BookmarkHistoryDatabase(context);

	}

	@Override
	public int getCount() {
		// The count follows the live words list, so a deleted entry disappears from the count on
		// the next redraw.
		return this.words.size();
	}

	@Override
	public Object getItem(int location) {
		return this.words.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids shift after a delete.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row: inflate it and cache its five child views in a
		// ViewHolder on the tag. A recycled row reuses the cached holder and skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dic_single_item_bookmark, null);
			holder.wordView = convertView.findViewById(R.id.textViewWord);
			holder.meaningView = convertView.findViewById(R.id.textViewMeaning);
			holder.posView = convertView.findViewById(R.id.textViewPos);
			holder.sentenceView = convertView.findViewById(R.id.textViewSentence);
			holder.deleteButton = convertView.findViewById(R.id.imageViewDelete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.wordView.setText(words.get(position).word);
		holder.meaningView.setText(words.get(position).meaning);
		holder.posView.setText(words.get(position).example);
		// A type shorter than 4 characters hides the sentence line. For example, "n" gives GONE
		// and "a phrase" shows the text. Both branches set visibility because a recycled row keeps
		// whatever state it had last.
		if(words.get(position).type.length()<4){
			holder.sentenceView.setVisibility(View.GONE);
		} else {
			holder.sentenceView.setVisibility(View.VISIBLE);
			holder.sentenceView.setText(words.get(position).type);
		}

		// The listener is set again on every bind, so a recycled row deletes the entry at the
		// position it now shows.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = words.get(position).id;
				// The id is passed as a bound argument to the "= ?" clause, so only rows whose id
				// column equals this entry's id are deleted.
				database.db.delete(database.bookmarkTable, database.idColumn + " = ?", new String[]{String.valueOf(id)});
				// The copy is updated by object before words is updated by index. After
				// words.remove(position), that index would point at the next entry.
				wordsCopy.remove(words.get(position));
				words.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public TextView wordView;
		public TextView meaningView;
		public TextView posView;
		public TextView sentenceView;
		public ImageView deleteButton;
	}

}
