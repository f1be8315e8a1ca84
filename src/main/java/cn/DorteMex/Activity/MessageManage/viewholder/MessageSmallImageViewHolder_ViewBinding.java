/*
 * Connects a small-image holder's ten fields to the views in its row and clears them on unbind.
 * The constructor resolves each id in the row view. The holder's own constructor styles
 * rlMultipleItem and dividerMultipleItem right after ButterKnife.bind returns, so both must
 * resolve here first. unbind may be called only once.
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

public class MessageSmallImageViewHolder_ViewBinding implements Unbinder {
  private MessageSmallImageViewHolder target;

  @UiThread
  public MessageSmallImageViewHolder_ViewBinding(MessageSmallImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, when an id is missing from
    // the row or its view has a different type than the cast.
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.msgCardView = Utils.findRequiredViewAsType(source, R.id.msg_card, "field 'msgCardView'", CardView.class);
    // The title comes from the cn.dortemex.kf resource ids and must match the holder's @BindView
    // annotation.
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.rlMultipleItem = Utils.findRequiredViewAsType(source, R.id.rl_multiple_item, "field 'rlMultipleItem'", RelativeLayout.class);
    target.tvMultipleItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_multiple_item_title, "field 'tvMultipleItemTitle'", TextView.class);
    target.imgMultipleItemIcon = Utils.findRequiredViewAsType(source, R.id.img_multiple_item_icon, "field 'imgMultipleItemIcon'", ImageView.class);
    // The divider field is typed as a plain View, so it is fetched without a cast, and any view
    // type with this id is accepted.
    target.dividerMultipleItem = Utils.findRequiredView(source, R.id.divider_multiple_item, "field 'dividerMultipleItem'");
    target.tvGoDetail = Utils.findRequiredViewAsType(source, R.id.tv_go_detail, "field 'tvGoDetail'", TextView.class);
    target.llGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_detail, "field 'llGoDetail'", RelativeLayout.class);
    target.tvMultipleItemOvertime = Utils.findRequiredViewAsType(source, R.id.tv_multiple_item_overtime, "field 'tvMultipleItemOvertime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSmallImageViewHolder target = this.target;
    // A null target means the bindings were already cleared. Because target is nulled before the
    // fields, every repeated call stops here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.msgCardView = null;
    target.tvMsgTitle = null;
    target.rlMultipleItem = null;
    target.tvMultipleItemTitle = null;
    target.imgMultipleItemIcon = null;
    target.dividerMultipleItem = null;
    target.tvGoDetail = null;
    target.llGoDetail = null;
    target.tvMultipleItemOvertime = null;
  }
}
