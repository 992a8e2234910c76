/*
 * Scroll listener that requests the next page once the last list item comes into view. While
 * LOADING, scroll events are ignored, so only one request is outstanding. setLoadFinished sets
 * FINISHED, which lets a later scroll trigger again. resetCurrentPage rewinds the counter.
 */
package cn.eltevia.running.ui.view.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Recycler插件
 */
public class LoadMoreMonitor extends RecyclerView.OnScrollListener {

  /**
   * Number of the last page requested. It is raised before each loadMore call, so after a reset to
   * 0 the first request asks for page 1.
   */
  int mCurPage = 0;

  enum ScrollState {
        IDLE, LOADING, FINISHED
  }

  public interface ILoadMoreListener {
        void loadMore(int page);
  }

  private ILoadMoreListener mLoadListener;
  private LinearLayoutManager mLinearLayoutManager;

  private int visibleItemCount;
  private int totalItemCount;
  private int firstVisibleItem;

  private ScrollState mState = ScrollState.IDLE;

  public LoadMoreMonitor(ILoadMoreListener loadMoreListener, LinearLayoutManager layoutManager) {
    mLoadListener = loadMoreListener;
    mLinearLayoutManager = layoutManager;
  }

  public void resetCurrentPage(int page) {
    mCurPage = page;
  }

  /**
   * 设置接口查询完成
   */
  public void setLoadFinished() {
    mState = ScrollState.FINISHED;
  }

  @Override
  public void onScrollStateChanged(RecyclerView view, int newState) {
    super.onScrollStateChanged(view, newState);
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    super.onScrolled(view, dx, dy);

    if (mState != ScrollState.LOADING) {
      visibleItemCount = view.getChildCount();
      totalItemCount = mLinearLayoutManager.getItemCount();
      firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

      // Example: with first visible position 15 and 5 children, 15 + 5 >= 20 triggers for 20
      // items. An empty list, or no attached children, never triggers. The child count can include
      // partly shown rows.
      if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != 0 && view.getChildCount() > 0) {
        mState = ScrollState.LOADING;
        ++mCurPage;
        mLoadListener.loadMore(mCurPage);
      }
    }
  }
}
