/*
 * Binds a list of GuideItem rows to a ListView, showing each row's label in one TextView of a
 * reused row layout. The list is owned by the caller: after setItems, notifyDataSetChanged must be
 * called before the view shows the new rows. A null list makes getCount throw.
 */
package cn.eltevia.running.logic.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.eltevia.running.R;

import java.util.List;

public class GuideAdapter extends BaseAdapter {

    /**
     * Stored in each row view's tag, so findViewById runs only once, when that row is first
     * inflated.
     */
    public static class ViewHolder {
        public String label;

        public TextView descriptionView;
    }

    private Context context = null;

    private List<MobileDataDetector.GuideItem> items = null;

    public GuideAdapter(Context context, List<MobileDataDetector.GuideItem> items) {
        super();

        this.context = context;
        this.items = items;
    }

    public void setItems(List<MobileDataDetector.GuideItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows arrive as convertView with their holder already attached, so only new rows are
     * inflated. The label is rebound in both cases, so a reused view never keeps an old row's
     * text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MobileDataDetector.GuideItem item = this.items.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.crash_detail_item, null);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_crash_detail_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.descriptionView.setText(item.label);
        return convertView;
    }

}
