/*
 * FrameLayout holding a vertical RecyclerView and a progress bar, with paging wired in. Once
 * inflation finishes, ButterKnife binds both child views and a LoadMoreMonitor is attached as a
 * scroll listener. When the monitor reaches the list end, loadMore posts a SizeHolder carrying the
 * page number on the app event bus. Adapter, decorations and extra scroll listeners are passed
 * through to the inner list.
 */
package cn.eltevia.running.ui.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.SizeHolder;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;
import cn.eltevia.running.ui.view.PaddingItemDecoration;

public class RecyclerLoadingView extends FrameLayout implements LoadMoreMonitor.ILoadMoreListener {

  @InjectView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @InjectView(R.id.pb_loading)
  ProgressBar mProgressBar;


  LoadMoreMonitor mLoadMoreMonitor;
  LinearLayoutManager mLayoutManager;

  public RecyclerLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The child views exist only after inflation has finished. Injection must come before
    // initRecyclerView, which uses mRecyclerView.
    ButterKnife.inject(this);
    initRecyclerView();
  }

  public void progressVisible(boolean visibility) {
    // False uses GONE, so the hidden bar takes no layout space.
    mProgressBar.setVisibility(visibility ? VISIBLE : GONE);
  }

  private void initRecyclerView() {
    mLayoutManager = new LinearLayoutManager(getContext());
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The monitor shares this layout manager, so its item counts and positions describe this list.
    mLoadMoreMonitor = new LoadMoreMonitor(this, mLayoutManager);
    mRecyclerView.addOnScrollListener(mLoadMoreMonitor);
  }

  public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
    mRecyclerView.addOnScrollListener(listener);
  }

  public void removeScrollListener(RecyclerView.OnScrollListener listener) {
    mRecyclerView.removeOnScrollListener(listener);
  }

  public void setDividerPadding(int padding) {
    mRecyclerView.addItemDecoration(new PaddingItemDecoration(padding));
  }

  public void setAdapter(RecyclerListAdapter adapter) {
    // A null adapter is rejected instead of clearing the list.
    if (adapter == null) {
      throw new IllegalArgumentException(" adapter is null!!");
    }
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void loadMore(int page) {
    Logger.log("Tester", "loadMore page : " + page);
    // The requested page reaches other code only through this posted event. The monitor stays
    // LOADING until setLoadFinished is called on it.
    AppContext.getEventBus().post(new SizeHolder(page));
  }
}
