/*
 * Connects a FlagshipAllGoodsFragment to the views of its inflated layout. The constructor looks
 * up each view by id under the given root and stores it in a fragment field. unbind later clears
 * those fields. The two calls are meant to run once each, in that order: binding after unbinding
 * needs a new binder, and a second unbind throws.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * Acts as the Unbinder for one fragment instance. The fragment must declare each field assigned
 * here with a type that accepts the view class used in the lookup.
 */
public class FlagshipAllGoodsFragment_ViewBinding implements Unbinder {
  /**
   * This reference is non-null while bindings are live. unbind sets it to null, and that null
   * marks the bindings as cleared.
   */
  private FlagshipAllGoodsFragment target;

  /**
   * Every lookup is the "required" variant, so a layout missing any of these ids makes
   * construction fail with an IllegalStateException, not leave a null field. The quoted field
   * names only serve to make that error message readable.
   */
  @UiThread
  public FlagshipAllGoodsFragment_ViewBinding(FlagshipAllGoodsFragment target, View source) {
    this.target = target;

    // These four pairs form the sort bar: all, sales, price and filter. Each pair has a label
    // TextView and the LinearLayout that wraps it.
    target.mTvSortAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvSortAll'", TextView.class);
    target.mLayoutSortAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLayoutSortAll'", LinearLayout.class);
    target.mTvSortSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSortSales'", TextView.class);
    target.mLayoutSortSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'mLayoutSortSales'", LinearLayout.class);
    target.mTvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvSortPrice'", TextView.class);
    target.mLayoutSortPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLayoutSortPrice'", LinearLayout.class);
    target.mTvSortFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvSortFilter'", TextView.class);
    target.mLayoutSortFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLayoutSortFilter'", LinearLayout.class);
    // An icon and its wrapper, which toggle between list and grid display.
    target.mImgListOrGrid = Utils.findRequiredViewAsType(source, R.id.img_list_or_grid, "field 'mImgListOrGrid'", ImageView.class);
    target.mLayoutListOrGrid = Utils.findRequiredViewAsType(source, R.id.ll_list_or_grid, "field 'mLayoutListOrGrid'", LinearLayout.class);
    // Views for the car info bar and its tips. The bar itself is a RelativeLayout, while the tips
    // wrapper is a LinearLayout.
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mLayoutCarInfoBar = Utils.findRequiredViewAsType(source, R.id.rl_car_info_bar, "field 'mLayoutCarInfoBar'", RelativeLayout.class);
    target.mImgCarInfoTips = Utils.findRequiredViewAsType(source, R.id.iv_car_info_tips, "field 'mImgCarInfoTips'", ImageView.class);
    target.mLayoutCarInfoTips = Utils.findRequiredViewAsType(source, R.id.ll_car_info_tips, "field 'mLayoutCarInfoTips'", LinearLayout.class);
    // Header containers for the car info section and the filter tab. A wrong widget type for any
    // of these ids fails the typed lookup.
    target.mLayoutHeadContainer = Utils.findRequiredViewAsType(source, R.id.fl_head_container, "field 'mLayoutHeadContainer'", FrameLayout.class);
    target.mLayoutCarInfoContainer = Utils.findRequiredViewAsType(source, R.id.layout_car_info_container, "field 'mLayoutCarInfoContainer'", LinearLayout.class);
    target.mLayoutHeadFilterTab = Utils.findRequiredViewAsType(source, R.id.filter_tab, "field 'mLayoutHeadFilterTab'", LinearLayout.class);
    // The two dividers are looked up as plain View with no cast. Any widget type in the layout is
    // therefore accepted for them.
    target.mFilterTopDivider = Utils.findRequiredView(source, R.id.filter_tab_divider, "field 'mFilterTopDivider'");
    target.mCarInfoBottomDivider = Utils.findRequiredView(source, R.id.car_info_bottom_divider, "field 'mCarInfoBottomDivider'");
    // mRecyclerView must be a XRecyclerView in the layout, or the typed lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", XRecyclerView.class);
    // The empty-result area, including the choose-again prompt.
    target.mTvChooseAgain = Utils.findRequiredViewAsType(source, R.id.tv_choose_again, "field 'mTvChooseAgain'", TextView.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    // The header search box and its back, text input, delete and cancel controls. The delete
    // control is bound as a RelativeLayout container, not a button class, so the field type must
    // match that.
    target.mLayoutHeadSearchBox = Utils.findRequiredViewAsType(source, R.id.layout_search_box, "field 'mLayoutHeadSearchBox'", FrameLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    target.mEditShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'mEditShopSearch'", EditText.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_container, "field 'mBtnDelete'", RelativeLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    // A plain View with no type constraint, like the dividers.
    target.mCoverView = Utils.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagshipAllGoodsFragment target = this.target;
    // Guards against a second call. After the first unbind the target is null, and calling again
    // fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared before the fields, so the binder no longer holds the
    // fragment even while the fields are being reset.
    this.target = null;

    // Nulling every view field drops the fragment's references to the views. The fragment can then
    // outlive its view hierarchy without holding it, and any later access to a field sees null.
    target.mTvSortAll = null;
    target.mLayoutSortAll = null;
    target.mTvSortSales = null;
    target.mLayoutSortSales = null;
    target.mTvSortPrice = null;
    target.mLayoutSortPrice = null;
    target.mTvSortFilter = null;
    target.mLayoutSortFilter = null;
    target.mImgListOrGrid = null;
    target.mLayoutListOrGrid = null;
    target.mTvCarInfo = null;
    target.mLayoutCarInfoBar = null;
    target.mImgCarInfoTips = null;
    target.mLayoutCarInfoTips = null;
    target.mLayoutHeadContainer = null;
    target.mLayoutCarInfoContainer = null;
    target.mLayoutHeadFilterTab = null;
    target.mFilterTopDivider = null;
    target.mCarInfoBottomDivider = null;
    target.mRecyclerView = null;
    target.mTvChooseAgain = null;
    target.mLayoutNoData = null;
    target.mLayoutHeadSearchBox = null;
    target.mImgBack = null;
    target.mFlBack = null;
    target.mEditShopSearch = null;
    target.mBtnDelete = null;
    target.mBtnCancel = null;
    target.mCoverView = null;
  }
}
