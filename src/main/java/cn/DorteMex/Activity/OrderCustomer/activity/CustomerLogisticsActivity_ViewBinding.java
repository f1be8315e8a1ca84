/*
 * Connects each bound view field of CustomerLogisticsActivity to its view in the layout and clears
 * them again afterwards. The one-argument constructor searches the window's decor view, and every
 * lookup by id is required to find a view of the stated type. unbind sets all eleven fields and
 * the back-reference to null; a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import butterknife.internal.Utils;

public class CustomerLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public CustomerLogisticsActivity activity;

  @UiThread
  public CustomerLogisticsActivity_ViewBinding(CustomerLogisticsActivity target) {
    // Searches the whole window content, so ButterKnife.bind must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerLogisticsActivity_ViewBinding(CustomerLogisticsActivity activity, View source) {
    this.activity = activity;

    // The quoted field names appear only in the error raised when a view is missing or has another
    // type.
    activity.match = Utils.findRequiredViewAsType(source, R.id.logistics_match, "field 'match'", RelativeLayout.class);
    activity.goodsWrap = Utils.findRequiredViewAsType(source, R.id.logistics_goods_wrap, "field 'goodsWrap'", RelativeLayout.class);
    activity.remark = Utils.findRequiredViewAsType(source, R.id.logistics_notice, "field 'remark'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_recyclerView, "field 'recyclerView'", XRecyclerView.class);
    activity.userName = Utils.findRequiredViewAsType(source, R.id.logistics_userName, "field 'userName'", TextView.class);
    activity.userAddress = Utils.findRequiredViewAsType(source, R.id.logistics_userAddress, "field 'userAddress'", TextView.class);
    activity.companyLayout = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'companyLayout'", RelativeLayout.class);
    activity.tv_reason = Utils.findRequiredViewAsType(source, R.id.logistics_reason, "field 'tv_reason'", TextView.class);
    activity.ed_reason_dh = Utils.findRequiredViewAsType(source, R.id.logistics_reason_dh, "field 'ed_reason_dh'", EditText.class);
    activity.ed_reasonPrice = Utils.findRequiredViewAsType(source, R.id.logistics_price, "field 'ed_reasonPrice'", EditText.class);
    activity.bt_submit = Utils.findRequiredViewAsType(source, R.id.logistics_express_btn, "field 'bt_submit'", TuhuBoldTextView.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    // The back-reference is cleared before the fields so that any later unbind fails at once
    // instead of clearing them again.
    CustomerLogisticsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.match = null;
    activity.goodsWrap = null;
    activity.remark = null;
    activity.recyclerView = null;
    activity.userName = null;
    activity.userAddress = null;
    activity.companyLayout = null;
    activity.tv_reason = null;
    activity.ed_reason_dh = null;
    activity.ed_reasonPrice = null;
    activity.bt_submit = null;
  }
}
