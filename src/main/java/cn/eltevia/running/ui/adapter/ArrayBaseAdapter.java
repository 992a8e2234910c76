/*
 * Backs a ListView-style BaseAdapter with an in-memory list and reuses row views through a holder
 * kept in each view's tag. getView asks getHolder for a holder, then passes it and the position to
 * the subclass's bindViewHolder. getHolder inflates getItemLayoutId() when no recycled view is
 * given, and calls createViewHolder when the view carries no holder yet. Item ids are the
 * positions themselves.
 */
package cn.eltevia.running.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.eltevia.running.common.AppContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayBaseAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();

    public static Drawable transparentBackground = new ColorDrawable(Color.TRANSPARENT);

    public static class ListItemHolder {
        View rootView;

        public ListItemHolder(View root) {
            this.rootView = root;
        }
    }

    /**
     * Appends in the list's order, keeping duplicates, then notifies so the list redraws. The raw
     * List's elements are stored without a type check.
     */
    public void addItems(List list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public List<T> getItems() {
        return this.items;
    }

    /**
     * Empties the list without notifying; a later addItems call sends the notification.
     */
    public void clear() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int i) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
        return this.items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = getHolder(convertView);
        bindViewHolder(holder, position);
        return holder.rootView;
    }

    public abstract void bindViewHolder(ListItemHolder holder, int position);

    public abstract int getItemLayoutId();

    /**
     * Subclasses override this to return a holder that also keeps the row's child views; the
     * default keeps only the root.
     */
    public ListItemHolder createViewHolder(View convertView) {
        return new ListItemHolder(convertView);
    }

    /**
     * Inflating with a null parent means the root's layout_* attributes in the item layout are not
     * applied.
     */
    private ListItemHolder getHolder(View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getContext()).inflate(getItemLayoutId(), null);
        }
        // A recycled view already carries its holder, so it is not wrapped again; a tag of another
        // type throws ClassCastException here.
        ListItemHolder holder = (ListItemHolder) convertView.getTag();
        if (holder == null) {
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }
}
