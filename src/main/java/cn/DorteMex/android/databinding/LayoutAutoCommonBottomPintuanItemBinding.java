/*
 * Binds the layout_auto_common_bottom_pintuan_item layout, whose root is a LinearLayout, to typed
 * final fields. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds each child by id in a fixed order and builds the binding through the private constructor,
 * or throws naming the first id it could not find. Unlike the other fields, llRoot is not looked
 * up, because it is the root view itself.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignAvatarView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutAutoCommonBottomPintuanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignAvatarView ivGrouperImg;

  @NonNull
  public final ImageView ivGrouperImg2;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llCurrentLeavePeople;

  /**
   * llRoot and the private rootView hold the same object, so a change made through one shows
   * through the other.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlGrouper;

  @NonNull
  public final THDesignCountDownTimerView timerActivity;

  @NonNull
  public final THDesignTextView tvGrouperIcon;

  @NonNull
  public final THDesignTextView tvPeopleNum;

  /**
   * The parameter order must match the single call in bind. llCountDown, llCurrentLeavePeople and
   * llRoot share a type, and so do tvGrouperIcon and tvPeopleNum, so a swap would compile
   * silently.
   */
  private LayoutAutoCommonBottomPintuanItemBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignAvatarView ivGrouperImg, @NonNull ImageView ivGrouperImg2,
      @NonNull LinearLayout llCountDown, @NonNull LinearLayout llCurrentLeavePeople,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlGrouper,
      @NonNull THDesignCountDownTimerView timerActivity, @NonNull THDesignTextView tvGrouperIcon,
      @NonNull THDesignTextView tvPeopleNum) {
    this.rootView = rootView;
    this.ivGrouperImg = ivGrouperImg;
    this.ivGrouperImg2 = ivGrouperImg2;
    this.llCountDown = llCountDown;
    this.llCurrentLeavePeople = llCurrentLeavePeople;
    this.llRoot = llRoot;
    this.rlGrouper = rlGrouper;
    this.timerActivity = timerActivity;
    this.tvGrouperIcon = tvGrouperIcon;
    this.tvPeopleNum = tvPeopleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoCommonBottomPintuanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LayoutAutoCommonBottomPintuanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind; a given parent
    // only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.layout_auto_common_bottom_pintuan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing id aborts the whole bind, so a binding with null fields can never be built.
   */
  @NonNull
  public static LayoutAutoCommonBottomPintuanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_grouper_img;
      THDesignAvatarView ivGrouperImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGrouperImg == null) {
        break missingId;
      }

      id = R.id.iv_grouper_img_2;
      ImageView ivGrouperImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGrouperImg2 == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_current_leave_people;
      LinearLayout llCurrentLeavePeople = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLeavePeople == null) {
        break missingId;
      }

      // No id is assigned before this step because no lookup happens. If the root is not a
      // LinearLayout, the cast throws ClassCastException before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_grouper;
      RelativeLayout rlGrouper = ViewBindings.findChildViewById(rootView, id);
      if (rlGrouper == null) {
        break missingId;
      }

      id = R.id.timer_activity;
      THDesignCountDownTimerView timerActivity = ViewBindings.findChildViewById(rootView, id);
      if (timerActivity == null) {
        break missingId;
      }

      id = R.id.tv_grouper_icon;
      THDesignTextView tvGrouperIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGrouperIcon == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      THDesignTextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      return new LayoutAutoCommonBottomPintuanItemBinding((LinearLayout) rootView, ivGrouperImg,
          ivGrouperImg2, llCountDown, llCurrentLeavePeople, llRoot, rlGrouper, timerActivity,
          tvGrouperIcon, tvPeopleNum);
    }
    // Example: if timer_activity is missing, the first four lookups and rl_grouper pass, and id
    // still names timer_activity when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
