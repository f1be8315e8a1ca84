/*
 * Wraps the item_member_center_permission_balck_card layout in an object whose final fields give
 * typed access to five child views. Both inflate overloads build the tree and hand its root to
 * bind. bind finds each child by id once, in a fixed order, and throws if any is absent, so a
 * finished binding never holds a null view. getRoot returns the LinearLayout root for the caller
 * to attach or display.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemMemberCenterPermissionBalckCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBugBlackVipNow;

  @NonNull
  public final HorizontalScrollView hslMemberPermissions;

  @NonNull
  public final LinearLayout llMemberPermissions;

  @NonNull
  public final TextView tvBlackVipPriceTip;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private ItemMemberCenterPermissionBalckCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBugBlackVipNow, @NonNull HorizontalScrollView hslMemberPermissions,
      @NonNull LinearLayout llMemberPermissions, @NonNull TextView tvBlackVipPriceTip,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnBugBlackVipNow = btnBugBlackVipNow;
    this.hslMemberPermissions = hslMemberPermissions;
    this.llMemberPermissions = llMemberPermissions;
    this.tvBlackVipPriceTip = tvBlackVipPriceTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterPermissionBalckCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterPermissionBalckCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params for parent but still return
    // the layout's own root. With true it would return parent, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.item_member_center_permission_balck_card, parent, false);
    if (attachToParent) {
      // Attaching happens here instead. parent must be non-null whenever attachToParent is true,
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterPermissionBalckCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_bug_black_vip_now;
      ImageView btnBugBlackVipNow = rootView.findViewById(id);
      if (btnBugBlackVipNow == null) {
        break missingId;
      }

      id = R.id.hsl_member_permissions;
      HorizontalScrollView hslMemberPermissions = rootView.findViewById(id);
      if (hslMemberPermissions == null) {
        break missingId;
      }

      id = R.id.ll_member_permissions;
      LinearLayout llMemberPermissions = rootView.findViewById(id);
      if (llMemberPermissions == null) {
        break missingId;
      }

      id = R.id.tv_black_vip_price_tip;
      TextView tvBlackVipPriceTip = rootView.findViewById(id);
      if (tvBlackVipPriceTip == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.thcrashreporter R class, but the lookup still searches
      // only this layout's tree.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TuhuBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemMemberCenterPermissionBalckCardBinding((LinearLayout) rootView,
          btnBugBlackVipNow, hslMemberPermissions, llMemberPermissions, tvBlackVipPriceTip,
          tvTitle);
    }
    // id still holds the first id whose lookup failed. For example, if only hsl_member_permissions
    // is missing, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
