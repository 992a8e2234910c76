/*
 * Binds the three views of the message center onto MessageCenterFragment: the list from
 * recycler_view, the pull-to-refresh wrapper from refresh_layout and the header from title_bar.
 * inject requires each view and casts it to RecyclerView, SwipeRefreshLayout or TitleHeader. It
 * then writes the field directly, so those fields must not be private. reset sets all three back
 * to null.
 */
package cn.eltevia.running.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.TitleHeader;

public class MessageCenterFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.MessageCenterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeader'");
    target.titleHeader = (TitleHeader) finder.castView(view, R.id.title_bar, "field 'titleHeader'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.titleHeader = null;
  }
}
