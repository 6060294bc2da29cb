/*
 * Feeds a pull-to-refresh list with a fixed set of rows that all use one layout. Positions serve
 * as both items and IDs, and no data is bound to the rows.
 */
package app.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.ResourceUtil;

/**
 * Description<br>
 * 下拉刷新列表的adapter
 *
 */

public class PullRefreshAdapter extends BaseAdapter {

    public Context context;

    public PullRefreshAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at 20, whatever data exists.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled views are returned unchanged, because no per-position data is bound.
        if (convertView == null) {

            // The layout is looked up by name at run time through ResourceUtil rather than through
            // an R constant.
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "cs_adapter_item_pullrefresh"), null);

        }


        return convertView;
    }

}
