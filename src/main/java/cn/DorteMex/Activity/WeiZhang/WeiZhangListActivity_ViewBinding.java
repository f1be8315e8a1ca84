/*
 * Connects a WeiZhangListActivity to the views of its layout. A constructor looks up each required
 * view by id under a root view, casts it to the field's type and stores it in the matching field
 * of the activity. Later, unbind sets every one of those fields back to null. The lookups run at
 * once in the constructor, so the binding must be built after the activity's content view is set,
 * and unbind may be called only once per binding.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeiZhangListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is held until unbind, which sets it to null so that a
   * second unbind can be detected.
   */
  private WeiZhangListActivity target;

  @UiThread
  public WeiZhangListActivity_ViewBinding(WeiZhangListActivity target) {
    // Uses the window's decor view as the search root, so any view placed in the activity's
    // content can be found; building this before the layout is set would make the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root of the lookups may be any view that holds all the listed ids, such as a separately
   * inflated layout.
   */
  @UiThread
  public WeiZhangListActivity_ViewBinding(WeiZhangListActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
    // the id is absent under source or the view found is not of the given class, so a layout
    // change that drops or retypes one of these views fails here rather than later at use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.mWeizhangList = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.weizhang_list, "field 'mWeizhangList'", XGGListView.class);
    target.mWeizhangRefreshLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.weizhang_RefreshLayout, "field 'mWeizhangRefreshLayout'", SmartRefreshLayout.class);
    target.mTvWeiZhangTotal = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_weizhang_total, "field 'mTvWeiZhangTotal'", TextView.class);
    target.mTvWeiZhangAllMoney = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_weizhang_all_money, "field 'mTvWeiZhangAllMoney'", TextView.class);
    target.mTvAllDeductMarks = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_weizhang_all_deduct_marks, "field 'mTvAllDeductMarks'", TextView.class);
    target.mWeizhangTishi = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.weizhang_tishi, "field 'mWeizhangTishi'", LinearLayout.class);
    target.mRlWeizhangListLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_weizhang_list_layout, "field 'mRlWeizhangListLayout'", RelativeLayout.class);
    // This id is read from a different resource class than its neighbours; the view it resolves
    // must still be a LinearLayout under source.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.dortemex.kefu.R.id.loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.loading_img, "field 'mLoadingImg'", ImageView.class);
    target.mNoWeizhangImage = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.no_weizhang_image, "field 'mNoWeizhangImage'", ImageView.class);
    target.mTvNoWeizhangShowInfo = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_no_weizhang_show_info, "field 'mTvNoWeizhangShowInfo'", TextView.class);
    target.mNoWeizhangLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.no_weizhang_layout, "field 'mNoWeizhangLayout'", LinearLayout.class);
    target.mNoWeizhangBannerLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.no_weizhang_banner_layout, "field 'mNoWeizhangBannerLayout'", CommonActivityBanner.class);
    target.mLlWeizhangBannerLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_weizhang_banner_layout, "field 'mLlWeizhangBannerLayout'", LinearLayout.class);
    target.mSelectAllCb = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.select_all_cb, "field 'mSelectAllCb'", CheckBox.class);
    target.mPayableAllMoney = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.payable_all_money, "field 'mPayableAllMoney'", PriceTextView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.select_all, "field 'mSelectAll'", RelativeLayout.class);
    target.mGoPay = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.go_pay, "field 'mGoPay'", TuhuBoldTextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.weizhang_notice, "field 'mNoticeLayout'", NoticeLayoutTextView.class);
  }

  /**
   * The CallSuper mark requires any subclass overriding unbind to call this version, or these
   * fields would keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the view fields can still be
    // reset below.
    WeiZhangListActivity target = this.target;
    // A null target means unbind already ran; a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from holding these views once its layout is gone;
    // any field added to the constructor needs a matching line here.
    target.tv_title = null;
    target.mWeizhangList = null;
    target.mWeizhangRefreshLayout = null;
    target.mTvWeiZhangTotal = null;
    target.mTvWeiZhangAllMoney = null;
    target.mTvAllDeductMarks = null;
    target.mWeizhangTishi = null;
    target.mRlWeizhangListLayout = null;
    target.mLoadingLayout = null;
    target.mLoadingImg = null;
    target.mNoWeizhangImage = null;
    target.mTvNoWeizhangShowInfo = null;
    target.mNoWeizhangLayout = null;
    target.mNoWeizhangBannerLayout = null;
    target.mLlWeizhangBannerLayout = null;
    target.mSelectAllCb = null;
    target.mPayableAllMoney = null;
    target.mSelectAll = null;
    target.mGoPay = null;
    target.mBottomLayout = null;
    target.mNoticeLayout = null;
  }
}
