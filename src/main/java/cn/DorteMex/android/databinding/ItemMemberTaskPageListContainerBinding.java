/*
 * Holds direct references to the children of the item_member_task_page_list_container layout,
 * whose root is a FrameLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Both paths end in bind, which looks up each required
 * child once and hands them all to the private constructor. The fields are final, so a binding
 * keeps the views found at bind time and never looks them up again.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberTaskPageListContainerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout rather than
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView arrowBottomExpand;

  @NonNull
  public final ScrollListView mlvTask;

  @NonNull
  public final RelativeLayout rlBottomExpand;

  @NonNull
  public final RelativeLayout rlExtraRewardTip;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBottomExpand;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvExtraRewardTip;

  @NonNull
  public final TuhuBoldTextView tvTaskListName;

  private ItemMemberTaskPageListContainerBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView arrowBottomExpand, @NonNull ScrollListView mlvTask,
      @NonNull RelativeLayout rlBottomExpand, @NonNull RelativeLayout rlExtraRewardTip,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvBottomExpand,
      @NonNull TextView tvCountDown, @NonNull TextView tvExtraRewardTip,
      @NonNull TuhuBoldTextView tvTaskListName) {
    this.rootView = rootView;
    this.arrowBottomExpand = arrowBottomExpand;
    this.mlvTask = mlvTask;
    this.rlBottomExpand = rlBottomExpand;
    this.rlExtraRewardTip = rlExtraRewardTip;
    this.rlTitle = rlTitle;
    this.tvBottomExpand = tvBottomExpand;
    this.tvCountDown = tvCountDown;
    this.tvExtraRewardTip = tvExtraRewardTip;
    this.tvTaskListName = tvTaskListName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskPageListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskPageListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; with true it would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_member_task_page_list_container, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskPageListContainerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow_bottom_expand;
      // Each lookup searches the root's descendants, not the root itself. The id variable is set
      // before the call so that after a break it still holds the id that failed.
      IconFontTextView arrowBottomExpand = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomExpand == null) {
        break missingId;
      }

      id = R.id.mlv_task;
      ScrollListView mlvTask = ViewBindings.findChildViewById(rootView, id);
      if (mlvTask == null) {
        break missingId;
      }

      id = R.id.rl_bottom_expand;
      RelativeLayout rlBottomExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomExpand == null) {
        break missingId;
      }

      id = R.id.rl_extra_reward_tip;
      RelativeLayout rlExtraRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (rlExtraRewardTip == null) {
        break missingId;
      }

      // This id is read from the cn.dortemex.kf resource class, not this module's R, so the title
      // view is matched against that package's identifier.
      id = cn.dortemex.kf.R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_expand;
      TextView tvBottomExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomExpand == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_extra_reward_tip;
      TextView tvExtraRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_task_list_name;
      TuhuBoldTextView tvTaskListName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new ItemMemberTaskPageListContainerBinding((FrameLayout) rootView, arrowBottomExpand,
          mlvTask, rlBottomExpand, rlExtraRewardTip, rlTitle, tvBottomExpand, tvCountDown,
          tvExtraRewardTip, tvTaskListName);
    }
    // Example: if mlv_task is absent, id still holds R.id.mlv_task, and getResourceName yields a
    // full name ending in :id/mlv_task, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
