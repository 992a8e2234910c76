/*
 * Binds the three view fields of MainTabView that carry @InjectView: it looks each one up by ID
 * among the source's children, casts it to the field's type and assigns it. reset clears them
 * again.
 */
package cn.eltevia.running.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class MainTabView$$ViewInjector<T extends MainTabView> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required. The quoted field name labels the error raised if an ID is missing
     * or the view has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, android.R.id.tabhost, "field 'mFragmentTabHost'");
      target.mFragmentTabHost = (TabFragmentHost) finder.castView(view, android.R.id.tabhost, "field 'mFragmentTabHost'");
      view = (View) finder.findRequiredView(source, R.id.btn_tab_run, "field 'mButtonRun'");
      target.mButtonRun = (Button) finder.castView(view, R.id.btn_tab_run, "field 'mButtonRun'");
      view = (View) finder.findRequiredView(source, R.id.rl_tab_root_view, "field 'mTabRootView'");
      target.mTabRootView = (RelativeLayout) finder.castView(view, R.id.rl_tab_root_view, "field 'mTabRootView'");
    }

    /**
     * Nulling the fields drops the references so the detached views can be collected.
     */
    @Override public void reset(T target) {
      target.mFragmentTabHost = null;
      target.mButtonRun = null;
      target.mTabRootView = null;
    }
}
