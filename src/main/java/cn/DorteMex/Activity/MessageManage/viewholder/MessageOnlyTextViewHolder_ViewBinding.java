/*
 * Connects a text-only holder's fields to the views of its row. The constructor looks up each id
 * in the row view and casts it to the field's type. unbind later clears every field, so the holder
 * no longer references the views. The target reference marks whether bindings are live, and unbind
 * may run only once.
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

public class MessageOnlyTextViewHolder_ViewBinding implements Unbinder {
  private MessageOnlyTextViewHolder target;

  @UiThread
  public MessageOnlyTextViewHolder_ViewBinding(MessageOnlyTextViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type. The row layout must therefore contain all seven ids.
    target.msgCardView = Utils.findRequiredViewAsType(source, R.id.msg_card, "field 'msgCardView'", CardView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    // The title id comes from the cn.dortemex.kf resources, unlike the others. It must match the
    // holder's @BindView.
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgDescription = Utils.findRequiredViewAsType(source, R.id.tv_msg_description, "field 'tvMsgDescription'", TextView.class);
    target.tvGoDetail = Utils.findRequiredViewAsType(source, R.id.tv_go_detail, "field 'tvGoDetail'", TextView.class);
    target.llGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_detail, "field 'llGoDetail'", RelativeLayout.class);
    target.imgMsgOver = Utils.findRequiredViewAsType(source, R.id.img_msg_over, "field 'imgMsgOver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOnlyTextViewHolder target = this.target;
    // A second unbind throws here. Because target is nulled before the fields, every repeated call
    // stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgCardView = null;
    target.tvMsgTime = null;
    target.tvMsgTitle = null;
    target.tvMsgDescription = null;
    target.tvGoDetail = null;
    target.llGoDetail = null;
    target.imgMsgOver = null;
  }
}
