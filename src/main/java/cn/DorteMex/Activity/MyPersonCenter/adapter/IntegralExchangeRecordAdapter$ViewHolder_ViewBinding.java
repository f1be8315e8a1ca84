/*
 * Connects the views of an exchange-record row to the fields of its RecyclerView holder and
 * releases them again. The constructor finds each view by id in the row, checks it against its
 * widget type and stores it. unbind drops the holder reference and nulls each field, and a second
 * call throws because the target is already gone.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class IntegralExchangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntegralExchangeRecordAdapter.ViewHolder target;

  @UiThread
  public IntegralExchangeRecordAdapter$ViewHolder_ViewBinding(
      IntegralExchangeRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llExchangeRecord = Utils.findRequiredViewAsType(source, R.id.ll_exchange_record, "field 'llExchangeRecord'", LinearLayout.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    // Some field names differ from their ids: rlDetail is the record-detail area, tvCouponName the
    // product name and tvCouponCode the third-party code line.
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_record_detail, "field 'rlDetail'", RelativeLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_exchange_product, "field 'imgProduct'", ImageView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_product_name, "field 'tvCouponName'", TextView.class);
    target.tvExchangePayed = Utils.findRequiredViewAsType(source, R.id.tv_exchange_payed, "field 'tvExchangePayed'", TextView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_third_coupon_code, "field 'tvCouponCode'", TextView.class);
    // The action button is typed as a TextView, matching the holder's field.
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_exchange_record, "field 'btnClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeRecordAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExchangeRecord = null;
    target.tvExchangeTime = null;
    target.rlDetail = null;
    target.imgProduct = null;
    target.tvCouponPrice = null;
    target.tvCouponName = null;
    target.tvExchangePayed = null;
    target.tvCouponCode = null;
    target.btnClick = null;
  }
}
