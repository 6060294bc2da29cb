/*
 * Provides autocomplete suggestions for a search box from a caller-supplied list of strings.
 * SearchFilter builds a new list of case-insensitive prefix matches, capped at maxMatch, and
 * publishResults swaps it into items, which is what the list displays. Each row has a delete area
 * that removes the entry from both the shown list and the original list. The original list is the
 * caller's own object, so deletions are visible to the caller through getOriginalList.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnerel.commonsurport.MLog;
import com.sybera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description<br>
 * 搜索自动补全的adapter
 *
 */
public class AutoSearchAdapter extends BaseAdapter implements Filterable {

    private Context context;

    /**
     * Held only while copying originalValues for an empty prefix. The prefix-matching branch and
     * row deletion do not take it.
     */
    private final Object lock = new Object();//操作列表的锁

    private ArrayList<String> originalValues;//原始内容

    private SearchFilter filter;//搜索过滤器

    /**
     * Empty until the first published filter result, so getCount is 0 before any filtering.
     */
    private List<String> items = new ArrayList<String>();//过滤后的内容

    /**
     * A value of 0 or less means no cap on prefix matches.
     */
    private int maxMatch = 10;//最多显示多少项提示

    public AutoSearchAdapter(Context context, ArrayList<String> mOriginalValues, int maxMatch) {
        super();
        this.context = context;
        this.originalValues = mOriginalValues;
        this.maxMatch = maxMatch;
    }

    public ArrayList<String> getOriginalList() {
        return originalValues;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter();
            // Runs one filtering pass directly when the filter is first created. Its result is
            // discarded, so items is unchanged.
            filter.performFiltering("aaddsfdsaf");
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        MLog.i("enter auto search adapter 3");
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SearchItemHolder holder = null;
        if (convertView == null) {
            holder = new SearchItemHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_auto_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.searchText);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.searchDelete_layout);
            convertView.setTag(holder);
        } else {
            holder = (SearchItemHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position));


        // A new listener is attached on every bind, capturing this row's position. It removes that
        // entry from items, then removes the first equal string from originalValues.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originalValues.remove(items.remove(position));
                notifyDataSetChanged();//刷新界面
            }
        });

        return convertView;
    }

    public class SearchItemHolder {
        public TextView text;
        public RelativeLayout deleteLayout;
    }


    public class SearchFilter extends Filter {

        private SearchFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // A null or empty prefix returns a copy of every original entry, and maxMatch is not
            // applied.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<String> list = new ArrayList<String>(
                            originalValues);
                    results.values = list;
                    results.count = list.size();
                }


            } else {
                String prefixString = prefix.toString().toLowerCase();

                int count = originalValues.size();
                ArrayList newValues = new ArrayList(count);

                for (int i = 0; i < count; i++) {
                    String value = originalValues.get(i);
                    String valueText = value.toLowerCase();

                    // 忽略大小写的前缀匹配
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    }

                    // With maxMatch 10, the loop stops right after the 10th match is added. Later
                    // entries are not scanned.
                    if (maxMatch > 0 && newValues.size() > maxMatch - 1) {
                        break;
                    }

                }


                results.values = newValues;
                results.count = newValues.size();
            }


            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Android calls this on the UI thread after performFiltering. An empty result
            // invalidates the list so the dropdown can hide, instead of just refreshing it.
            items = (List<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }

    }

}
