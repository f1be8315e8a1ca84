/*
 * Binds the item_member_task_prize layout, a RelativeLayout holding a prize icon and a tip label,
 * to two final fields. Both inflate methods end in bind, which resolves the icon first and then
 * the tip, and builds the binding only when both are found.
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

public final class ItemMemberTaskPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTaskPrizeIcon;

  @NonNull
  public final TextView tvTaskPrizeTip;

  private ItemMemberTaskPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTaskPrizeIcon, @NonNull TextView tvTaskPrizeTip) {
    this.rootView = rootView;
    this.imgTaskPrizeIcon = imgTaskPrizeIcon;
    this.tvTaskPrizeTip = tvTaskPrizeTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_task_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskPrizeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_task_prize_icon;
      // The icon is checked first, so when both children are missing the error names
      // img_task_prize_icon.
      ImageView imgTaskPrizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskPrizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_prize_tip;
      TextView tvTaskPrizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrizeTip == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemMemberTaskPrizeBinding((RelativeLayout) rootView, imgTaskPrizeIcon,
          tvTaskPrizeTip);
    }
    // getResourceName turns the int id into a readable package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
