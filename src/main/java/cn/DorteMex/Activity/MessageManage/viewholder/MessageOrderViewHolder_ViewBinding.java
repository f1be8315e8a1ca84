/*
 * Connects an order holder's nine fields to the views in its row by id and clears them again on
 * unbind. Each lookup in the constructor must succeed, and unbind is allowed only once per
 * binding.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MessageOrderViewHolder_ViewBinding implements Unbinder {
  private MessageOrderViewHolder target;

  @UiThread
  public MessageOrderViewHolder_ViewBinding(MessageOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is absent from the row
    // or the view is not of the cast type. The order layout must therefore provide every id below,
    // including the delivery row that bindData may hide.
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.msgCardView = Utils.findRequiredViewAsType(source, R.id.msg_card, "field 'msgCardView'", CardView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.imgOrderIcon = Utils.findRequiredViewAsType(source, R.id.img_order_icon, "field 'imgOrderIcon'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rlDelivery'", RelativeLayout.class);
    target.tvOrderDeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_num, "field 'tvOrderDeliveryNum'", TextView.class);
    target.llGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_detail, "field 'llGoDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOrderViewHolder target = this.target;
    // A null target here means unbind already ran. Because target is nulled before the fields, a
    // repeated call always stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.msgCardView = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.imgOrderIcon = null;
    target.tvOrderTitle = null;
    target.rlDelivery = null;
    target.tvOrderDeliveryNum = null;
    target.llGoDetail = null;
  }
}
