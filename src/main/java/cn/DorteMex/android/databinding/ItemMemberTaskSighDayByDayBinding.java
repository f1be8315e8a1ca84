/*
 * Binds the item_member_task_sigh_day_by_day layout, a RelativeLayout with a sign icon, a day
 * label and two count labels, one of which has anim in its id. Instances are built only through
 * bind, called directly or from either inflate method. bind fails on the first of the four
 * children it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberTaskSighDayByDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIconSign;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignGetNum;

  /**
   * A separate TextView from tvSignGetNum; both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvSignGetNumAnim;

  private ItemMemberTaskSighDayByDayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIconSign, @NonNull TextView tvSignDay, @NonNull TextView tvSignGetNum,
      @NonNull TextView tvSignGetNumAnim) {
    this.rootView = rootView;
    this.imgIconSign = imgIconSign;
    this.tvSignDay = tvSignDay;
    this.tvSignGetNum = tvSignGetNum;
    this.tvSignGetNumAnim = tvSignGetNumAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskSighDayByDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives a detached root with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskSighDayByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and bind needs that root to find the
    // children under it.
    View root = inflater.inflate(R.layout.item_member_task_sigh_day_by_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskSighDayByDayBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_icon_sign;
      ImageView imgIconSign = ViewBindings.findChildViewById(rootView, id);
      if (imgIconSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_get_num;
      // tv_sign_get_num and tv_sign_get_num_anim are distinct ids resolved separately, so renaming
      // either one in the layout breaks only its own lookup.
      TextView tvSignGetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGetNum == null) {
        break missingId;
      }

      id = R.id.tv_sign_get_num_anim;
      TextView tvSignGetNumAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGetNumAnim == null) {
        break missingId;
      }

      return new ItemMemberTaskSighDayByDayBinding((RelativeLayout) rootView, imgIconSign,
          tvSignDay, tvSignGetNum, tvSignGetNumAnim);
    }
    // Example: if tv_sign_day is absent, the block breaks after the icon lookup succeeds, and the
    // message carries the full resource name ending in :id/tv_sign_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
