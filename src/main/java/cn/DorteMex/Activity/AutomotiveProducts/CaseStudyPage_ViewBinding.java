/*
 * Binds the eight view fields of a CaseStudyPage from an inflated view and clears them later. The
 * constructor looks up each view by id and casts it to the field's type. unbind releases them and
 * may run only once.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class CaseStudyPage_ViewBinding implements Unbinder {
  private CaseStudyPage target;

  @UiThread
  public CaseStudyPage_ViewBinding(CaseStudyPage target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted string names the field
    // in that error.
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", RelativeLayout.class);
    target.mIftCaseStudyBack = Utils.findRequiredViewAsType(source, R.id.ift_case_study_back, "field 'mIftCaseStudyBack'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_case_study_list, "field 'mRv'", RecyclerView.class);
    target.mIvCarGoods = Utils.findRequiredViewAsType(source, R.id.iv_car_goods, "field 'mIvCarGoods'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mLlMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'mLlMarketPrice'", LinearLayout.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStudyPage target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later unbind call is caught by the check above.
    this.target = null;

    // Drops the page's references to the views, so the old view tree is not kept reachable through
    // the page.
    target.mRlBottomView = null;
    target.mIftCaseStudyBack = null;
    target.mRv = null;
    target.mIvCarGoods = null;
    target.mGoodsName = null;
    target.mLlMarketPrice = null;
    target.mGoodsPrice = null;
    target.mMarketPrice = null;
  }
}
