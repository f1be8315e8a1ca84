/*
 * Binds the title, sort bar, refresh layout, list and empty view of ThirdPartyCodeListActivity to
 * its fields. It also attaches click listeners to the four views its onClick handles. The
 * constructor looks up each id under one root view and keeps the clicked views in its own fields.
 * unbind, which succeeds only once, nulls the activity's fields and removes those listeners.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThirdPartyCodeListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private ThirdPartyCodeListActivity target;

  /**
   * The clicked views are kept here only so unbind can detach their listeners. Two of them have no
   * matching field on the activity.
   */
  private View tvPageRightTextView;

  private View tvRecommendView;

  private View btnTopLeftView;

  private View rlIntegralSortView;

  @UiThread
  public ThirdPartyCodeListActivity_ViewBinding(ThirdPartyCodeListActivity target) {
    // Searches from the window's decor view, so the content view must be set first, as
    // setUpContentView does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyCodeListActivity_ViewBinding(final ThirdPartyCodeListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once when the id is absent or the view has another type, and
    // names the field in the error message.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.auto_top_center, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto_top_right_text, "field 'tvPageRightText' and method 'onClick'");
    target.tvPageRightText = Utils.castView(view, R.id.auto_top_right_text, "field 'tvPageRightText'", TextView.class);
    tvPageRightTextView = view;
    // Every listener calls the same onClick, which dispatches on the view id. The debouncing base
    // drops a second click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_third_coupon_recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, cn.DorteMex.android.R.id.tv_third_coupon_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegralSort = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_integral_sort, "field 'tvIntegralSort'", TextView.class);
    target.tvIntegralAsc = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_integral_asc, "field 'tvIntegralAsc'", IconFontTextView.class);
    target.tvIntegralDesc = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_integral_desc, "field 'tvIntegralDesc'", IconFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_third_coupon, "field 'recyclerView'", XRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_third_coupon_empty, "field 'llEmpty'", LinearLayout.class);
    // The back button and the sort row get only a listener; onClick identifies them by id alone.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_integral_sort, "method 'onClick'");
    rlIntegralSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyCodeListActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvPageRightText = null;
    target.tvRecommend = null;
    target.tvIntegralSort = null;
    target.tvIntegralAsc = null;
    target.tvIntegralDesc = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llEmpty = null;

    // Detaching the listeners stops the released views from calling back into the activity.
    tvPageRightTextView.setOnClickListener(null);
    tvPageRightTextView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    rlIntegralSortView.setOnClickListener(null);
    rlIntegralSortView = null;
  }
}
