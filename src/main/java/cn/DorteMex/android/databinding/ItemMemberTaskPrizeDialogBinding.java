/*
 * Binds the item_member_task_prize_dialog layout, a LinearLayout with a prize icon, a count label
 * and a tip label. It uses the same icon and tip ids as the plain prize item but adds
 * tv_task_prize_count, and bind requires all three before it builds the binding. Either inflate
 * method creates the root view and passes it to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberTaskPrizeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTaskPrizeIcon;

  @NonNull
  public final TextView tvTaskPrizeCount;

  @NonNull
  public final TextView tvTaskPrizeTip;

  private ItemMemberTaskPrizeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTaskPrizeIcon, @NonNull TextView tvTaskPrizeCount,
      @NonNull TextView tvTaskPrizeTip) {
    this.rootView = rootView;
    this.imgTaskPrizeIcon = imgTaskPrizeIcon;
    this.tvTaskPrizeCount = tvTaskPrizeCount;
    this.tvTaskPrizeTip = tvTaskPrizeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskPrizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskPrizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, so bind receives the
    // LinearLayout. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_member_task_prize_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskPrizeDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_task_prize_icon;
      ImageView imgTaskPrizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskPrizeIcon == null) {
        break missingId;
      }

      // The count view is looked up between the icon and the tip, so a missing count is reported
      // before a missing tip.
      id = R.id.tv_task_prize_count;
      TextView tvTaskPrizeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrizeCount == null) {
        break missingId;
      }

      id = R.id.tv_task_prize_tip;
      TextView tvTaskPrizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrizeTip == null) {
        break missingId;
      }

      // Casting to LinearLayout fixes the root type that getRoot returns.
      return new ItemMemberTaskPrizeDialogBinding((LinearLayout) rootView, imgTaskPrizeIcon,
          tvTaskPrizeCount, tvTaskPrizeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
