/*
 * Backs a filterable ListView of WordTranslation items, showing each meaning as the title and each
 * note as the description. allItems and filteredItems are static, so all instances share them, and
 * each new adapter replaces both with the caller's list. ItemFilter builds a new list of items
 * whose upper-cased meaning contains the constraint. publishResults swaps that list into
 * filteredItems and refreshes. Tapping a title or description calls openDetail with the row
 * position on the context, which must be a DetailTopicsActivity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.scienceaccount.Activity.DetailTopicsActivity;

import app.model2.WordTranslation;

import java.util.ArrayList;

public class SearchableListAdapter extends BaseAdapter implements Filterable {
    public Context context;
    public static ArrayList<WordTranslation> allItems;
    public static ArrayList<WordTranslation> filteredItems;
    
    public SearchableListAdapter(Context context, ArrayList<WordTranslation> items) {
        // Both static fields start as the same list object, so until a text filter runs,
        // filteredItems and allItems are identical.
        SearchableListAdapter.filteredItems = items;
        this.context = context;
        SearchableListAdapter.allItems = items;
    }
    
    @Override
    public int getCount() {
        // Count and rows come from filteredItems, which publishResults replaces with each filter
        // result.
        return filteredItems.size();
    }
    
    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    
    @Override
    public Filter getFilter() {
        // A new ItemFilter is returned on each call; it keeps no state of its own and works only
        // on the static lists.
        return new ItemFilter();
    }
    
    public static class ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // The row is inflated only when no view is recycled; the ViewHolder tag then saves
        // repeated findViewById calls.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.idio_item_lv, parent, false);
            holder = new ViewHolder();
            holder.titleView = view.findViewById(R.id.tvTieuDe);
            holder.descriptionView = view.findViewById(R.id.tvMoTa);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        // The item comes from filteredItems, so position is an index into the current filtered
        // result, and openDetail receives that filtered index.
        final WordTranslation item = filteredItems.get(position);
        // A null entry leaves the row's texts and listeners as they were from any earlier bind.
        if (item != null) {
            holder.titleView.setText(item.getMeaning());
            holder.descriptionView.setText(item.getNote());
            
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DetailTopicsActivity) context).openDetail(position);
                }
            });
            holder.descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DetailTopicsActivity) context).openDetail(position);
                }
            });
        }
        
        return view;
    }
    
    public class ItemFilter extends Filter {
        /**
         * Filter runs performFiltering on a worker thread and then publishResults on the UI
         * thread.
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            
            FilterResults results = new FilterResults();
            
            final ArrayList<WordTranslation> listResult = new ArrayList<WordTranslation>();
            
            // Filtering always searches allItems, not the previous result.
            if (allItems == null) {
                // This runs only if allItems was never set; it rebuilds the source from the
                // current filteredItems.
                allItems = new ArrayList<WordTranslation>(filteredItems);
            }
            
            if (constraint == null || constraint.length() == 0) {
                // no filter: return the full original list
                
                results.count = allItems.size();
                results.values = allItems;
                
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    final WordTranslation item = allItems.get(i);
                    // A match is any substring of the upper-cased meaning. For example, meaning
                    // "run" becomes "RUN", and the constraint "UN" is found at index 1, so the
                    // item is kept.
                    if (item.getMeaning().toUpperCase()
                            .indexOf(constraint.toString()) >= 0) {
                        listResult.add(allItems.get(i));
                    }
                }
                results.count = listResult.size();
                results.values = listResult;
            }
            return results;
        }
        
        @Override
        public void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // set filteredItems to the filtered result
            filteredItems = (ArrayList<WordTranslation>) results.values;
            // Redraws the list from the new filteredItems; getCount now returns the result's size.
            notifyDataSetChanged();
        }
    }
}
