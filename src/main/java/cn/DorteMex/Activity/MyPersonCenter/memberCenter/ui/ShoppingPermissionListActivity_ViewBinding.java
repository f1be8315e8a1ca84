/*
 * Binds the activity's title text, tab strip and pager by id and routes clicks on the top-left
 * view to the activity's onClick; unbind clears all of these again.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

public class ShoppingPermissionListActivity_ViewBinding implements Unbinder {
  private ShoppingPermissionListActivity target;

  private View viewItvTopLeft;

  @UiThread
  public ShoppingPermissionListActivity_ViewBinding(ShoppingPermissionListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingPermissionListActivity_ViewBinding(final ShoppingPermissionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.textTopCenter, "field 'mTvPageTitle'", TextView.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tab_strip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.itvTopLeft, "method 'onClick'");
    viewItvTopLeft = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPermissionListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mTabStrip = null;
    target.mViewpager = null;

    // The listener is removed so the view no longer refers back to the activity.
    viewItvTopLeft.setOnClickListener(null);
    viewItvTopLeft = null;
  }
}
