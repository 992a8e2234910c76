/*
 * On a failed Volley request, stops the message center's pull-to-refresh spinner and marks its
 * load-more monitor finished, so neither is left in a loading state.
 */
package cn.eltevia.running.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageLoadErrorListener implements Response.ErrorListener {
    final MessageCenterFragment fragment;

    MessageLoadErrorListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.loadMoreMonitor.setLoadFinished();
    }
}
