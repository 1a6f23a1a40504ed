/*
 * Lists StringTriple rows numbered from 1, showing the second field with the third in parentheses,
 * and filters them by a case-insensitive substring of the second field. The constructor points
 * items and allItems at the same list. Filtering only swaps the items reference to a new result
 * list or back to allItems, so allItems stays the full set that every search scans.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.beans.StringTriple;

import com.brinenia.englishindioffline.R;

import java.util.ArrayList;

public class WordListAdapter2 extends BaseAdapter implements Filterable {

    public ArrayList<StringTriple> items;
    public ArrayList<StringTriple> allItems;
    public Context context;

    public WordListAdapter2(Context context, ArrayList<StringTriple> wordIdiomUtensilsList) {
        this.items= wordIdiomUtensilsList;
        this.allItems= wordIdiomUtensilsList;
        this.context = context;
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
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with false applies the list's layout params without attaching the
            // row.
            view = inflater.inflate(R.layout.idio_item_list, parent, false);
            WordViewHolder holder = new WordViewHolder();

            holder.nameView = view.findViewById(R.id.tvName);
            holder.numberView= view.findViewById(R.id.tvNum);

            view.setTag(holder);
        }

        // The holder comes from the tag for both new and recycled views.
        WordViewHolder holder= (WordViewHolder) view.getTag();

        StringTriple data= items.get(position);
        if(data!=null) {
            // Two spaces separate the fields; for example second "Apple" and third "Seb" show as
            // "Apple  (Seb)". The number is the row's index in the current, possibly filtered,
            // items plus one.
            String name= data.second + "  ("+data.third+")";
            holder.nameView.setText(name);
            holder.numberView.setText((position+1)+"");
        }


        return view;
    }

    public static class WordViewHolder {
        public TextView nameView;
        public TextView numberView;
    }

    @Override
    public Filter getFilter() {
        return new WordFilter();
    }
    public class WordFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<StringTriple> filterList = new ArrayList<>();
            // If allItems is null, the current items become the full set to search.
            if (allItems == null) allItems = new ArrayList<>(items);
            // A null or empty constraint returns allItems itself, which restores the full list.
            if (constraint != null && constraint.length() != 0) {

                for (int i = 0; i < allItems.size(); i++) {
                    String s = allItems.get(i).second;
                    // A row matches when the constraint occurs anywhere in the second field,
                    // ignoring case.
                    if (s.toUpperCase().indexOf(constraint.toString().toUpperCase()) >= 0) {
                        filterList.add(allItems.get(i));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;

            } else {
                results.count = allItems.size();
                results.values = allItems;
            }

            return results;

        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering finishes on a worker
            // thread; items now refers to the result list, so counts and numbering follow it.
            items = (ArrayList<StringTriple>) results.values;
            notifyDataSetChanged();
        }
    }

}
