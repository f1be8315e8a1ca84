/*
 * Looks up the four views that MessageInteractViewHolder binds and assigns them to its fields,
 * then clears them in unbind. findRequiredViewAsType fails when an id is missing or the view has a
 * different type.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MessageInteractViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a second call can be detected.
   */
  private MessageInteractViewHolder target;

  @UiThread
  public MessageInteractViewHolder_ViewBinding(MessageInteractViewHolder target,
      View source) {
    this.target = target;

    target.msgCardView = Utils.findRequiredViewAsType(source, R.id.msg_card, "field 'msgCardView'", CardView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.llGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_detail, "field 'llGoDetail'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageInteractViewHolder target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgCardView = null;
    target.tvMsgTime = null;
    target.tvMsgTitle = null;
    target.llGoDetail = null;
  }
}
