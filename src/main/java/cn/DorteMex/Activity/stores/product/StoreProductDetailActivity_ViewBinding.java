/*
 * Looks up the activity's views by id and assigns them to its fields, then clears those fields
 * again when unbound. A binding keeps a reference to the activity until unbind, which may run only
 * once.
 */
package cn.DorteMex.Activity.stores.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.vertical.VerticalViewPager;

public class StoreProductDetailActivity_ViewBinding implements Unbinder {
  private StoreProductDetailActivity target;

  @UiThread
  public StoreProductDetailActivity_ViewBinding(StoreProductDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProductDetailActivity_ViewBinding(StoreProductDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the source view, and the typed variants
    // also throw if the view has another class. Binding stops at the first failure.
    target.mVerticalPager = Utils.findRequiredViewAsType(source, R.id.my_vertical_pager, "field 'mVerticalPager'", VerticalViewPager.class);
    target.serviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'serviceInfo'", TextView.class);
    target.serviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'serviceDetail'", TextView.class);
    target.serviceComments = Utils.findRequiredViewAsType(source, R.id.tv_service_comments, "field 'serviceComments'", TextView.class);
    target.headerShowing = Utils.findRequiredViewAsType(source, R.id.header_container_showing, "field 'headerShowing'", RelativeLayout.class);
    target.mFlRoot = Utils.findRequiredView(source, R.id.fl_activity_store_product_detail_root, "field 'mFlRoot'");
    target.mViewColorBlock = Utils.findRequiredView(source, R.id.sc_activity_store_detail_color_block, "field 'mViewColorBlock'");
    target.mViewBack = Utils.findRequiredView(source, R.id.iv_activity_store_product_detail_back, "field 'mViewBack'");
    target.mViewShare = Utils.findRequiredView(source, R.id.iv_activity_store_product_detail_share, "field 'mViewShare'");
    target.mTitleTab = Utils.findRequiredViewAsType(source, R.id.service_detail_tab, "field 'mTitleTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of repeating the work.
    this.target = null;

    // Nulling each field lets the released views be collected while the activity object is still
    // alive.
    target.mVerticalPager = null;
    target.serviceInfo = null;
    target.serviceDetail = null;
    target.serviceComments = null;
    target.headerShowing = null;
    target.mFlRoot = null;
    target.mViewColorBlock = null;
    target.mViewBack = null;
    target.mViewShare = null;
    target.mTitleTab = null;
  }
}
