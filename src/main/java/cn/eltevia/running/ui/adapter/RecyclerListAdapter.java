/*
 * Base for RecyclerView adapters over an in-memory list. onCreateViewHolder inflates
 * getItemLayoutId(viewType) and wraps it through createItemHolder. onBindViewHolder passes the
 * holder through bindItemHolder to the subclass's onBindItem. Subclasses supply the layout id, the
 * holder factory and the binding. Item ids are positions, and every item uses the default view
 * type.
 */
package cn.eltevia.running.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerListAdapter<T> extends RecyclerView.Adapter {

    private List<T> items = new ArrayList<>();

    /**
     * Loaded once, when the class is initialized, so AppContext must already hold a context the
     * first time any adapter class is used.
     */
    public static Drawable defaultBackground = AppContext.getContext().getResources().getDrawable(R.drawable.bg_default_card);

    public static class RecyclerItemHolder extends RecyclerView.ViewHolder {
        View rootView;

        public RecyclerItemHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for every holder that comes from onCreateViewHolder, since
        // inflateItemHolder only returns RecyclerItemHolder.
        bindItemHolder((RecyclerItemHolder) holder, position);
    }

    /**
     * Clears before copying, so passing the list returned by getItems() leaves the adapter empty.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addItems(List list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; edits made through it are not notified.
     */
    public List<T> getItems() {
        return this.items;
    }

    /**
     * Does not notify; a following setItems or addItems redraws.
     */
    public void clear() {
        this.items.clear();
    }

    public RecyclerItemHolder inflateItemHolder(ViewGroup parent, int viewType) {
        Context context = AppContext.getContext();
        // Passing the parent with attachToRoot false applies the parent's layout params, and
        // leaves adding the view to RecyclerView.
        RecyclerItemHolder holder = createItemHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false), viewType);
        return holder;
    }

    public void bindItemHolder(RecyclerItemHolder holder, int position) {
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public abstract int getItemLayoutId(int viewType);

    /**
     * Subclasses must override this; the default throws on the first onCreateViewHolder.
     */
    public RecyclerItemHolder createItemHolder(View convertView, int viewType) {
        throw new RuntimeException("getHolderImpl must be override..");
    }

    public abstract void onBindItem(RecyclerItemHolder holder, int position);

}
