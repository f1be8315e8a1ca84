/*
 * Finds each view that MessageBigMultipleViewHolder needs inside the source view and assigns it to
 * the holder's fields, then sets those fields back to null in unbind. findRequiredViewAsType fails
 * when an id is missing or the view has another type, and its message names the field from the
 * quoted description. The constructor has to run before the holder uses any of these fields.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MessageBigMultipleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  private MessageBigMultipleViewHolder target;

  @UiThread
  public MessageBigMultipleViewHolder_ViewBinding(MessageBigMultipleViewHolder target,
      View source) {
    this.target = target;

    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.msgCardView = Utils.findRequiredViewAsType(source, R.id.msg_card, "field 'msgCardView'", CardView.class);
    target.llBigImageMsg = Utils.findRequiredViewAsType(source, R.id.ll_big_img, "field 'llBigImageMsg'", LinearLayout.class);
    // Looks the view up with the cn.dortemex.kf R id, matching the holder's @BindView.
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.ivMsgBigImage = Utils.findRequiredViewAsType(source, R.id.iv_msg_big_image, "field 'ivMsgBigImage'", ImageView.class);
    target.tvMsgDescription = Utils.findRequiredViewAsType(source, R.id.tv_msg_description, "field 'tvMsgDescription'", TextView.class);
    target.tvGoDetail = Utils.findRequiredViewAsType(source, R.id.tv_go_detail, "field 'tvGoDetail'", TextView.class);
    target.llGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_detail, "field 'llGoDetail'", RelativeLayout.class);
    target.llTextContainer = Utils.findRequiredViewAsType(source, R.id.ll_text_container, "field 'llTextContainer'", LinearLayout.class);
    target.llMultipleItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_multiple_item_container, "field 'llMultipleItemContainer'", LinearLayout.class);
    target.tvMsgOvertime = Utils.findRequiredViewAsType(source, R.id.tv_msg_overtime, "field 'tvMsgOvertime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageBigMultipleViewHolder target = this.target;
    // A second unbind hits this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields are null, which is why setCardPressed checks
    // msgCardView before using it.
    target.tvMsgTime = null;
    target.msgCardView = null;
    target.llBigImageMsg = null;
    target.tvMsgTitle = null;
    target.ivMsgBigImage = null;
    target.tvMsgDescription = null;
    target.tvGoDetail = null;
    target.llGoDetail = null;
    target.llTextContainer = null;
    target.llMultipleItemContainer = null;
    target.tvMsgOvertime = null;
  }
}
