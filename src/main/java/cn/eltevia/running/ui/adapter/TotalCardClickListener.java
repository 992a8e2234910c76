/*
 * Handles a click on the total card by posting an EventCode of EVENT_CLICK_TOTAL_CARD on the app's
 * event bus; its stored holder and adapter are not read, so subscribers decide what follows.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;

class TotalCardClickListener implements View.OnClickListener {
    final CardAdapter.TotalCardHolder holder;
    final CardAdapter adapter;

    TotalCardClickListener(CardAdapter.TotalCardHolder totalHolder, CardAdapter cardAdapter) {
        holder = totalHolder;
        adapter = cardAdapter;
    }

    @Override
    public void onClick(View v) {
        AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TOTAL_CARD));
    }
}
