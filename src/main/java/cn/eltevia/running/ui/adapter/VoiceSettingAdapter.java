/*
 * Shows string options in a RecyclerView, with an arrow beside the one equal to selectedValue.
 * Clicking a row makes its string the selection, rebinds every row so only matching rows show the
 * arrow, and posts the new value in a StringHolder on the event bus.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.StringHolder;

public class VoiceSettingAdapter extends RecyclerListAdapter<String> {

    private String selectedValue;

    public VoiceSettingAdapter(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    @Override
    public void onBindItem(RecyclerItemHolder holderRaw, int position) {
        if (holderRaw instanceof TextHolder) {
            TextHolder holder = (TextHolder) holderRaw;
            holder.name.setText(getItem(position));
            // INVISIBLE keeps the arrow's space, so titles stay aligned. Matching uses equals, so
            // every equal string shows an arrow, and a null selection shows none.
            holder.arrow.setVisibility(getItem(position).equals(selectedValue) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.text_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View convertView, int viewType) {
        return new TextHolder(convertView);
    }

    class TextHolder extends RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.title)
        TextView name;

        @InjectView(R.id.arrow)
        ImageView arrow;

        public TextHolder(View rootView) {
            super(rootView);
            ButterKnife.inject(this, rootView);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position as it is currently laid out.
            selectedValue = getItem(getLayoutPosition());
            // A full refresh is needed because the previously selected row must also hide its
            // arrow.
            notifyDataSetChanged();
            AppContext.getEventBus().post(new StringHolder(selectedValue));
        }
    }
}
