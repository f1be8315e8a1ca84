/*
 * Inflates or wraps a shop row layout used in multi-shop maintenance orders and exposes its
 * LinearLayout root and seven required children: two RelativeLayout containers, two bold text
 * views, two plain text views and a selection icon. inflate builds the tree and passes it to bind;
 * bind can also be applied to an existing tree. bind looks up all seven ids from the app R class
 * in declaration order and throws on the first one missing. A returned binding therefore has all
 * fields set and final.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaintenanceOrderMultiShopBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout only after all seven lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlShopAddress;

  @NonNull
  public final RelativeLayout rlShopName;

  @NonNull
  public final TuhuBoldTextView tvShopAddress;

  @NonNull
  public final TextView tvShopArriveLabelTime;

  @NonNull
  public final TuhuBoldTextView tvShopDistance;

  @NonNull
  public final TextView tvShopName;

  /**
   * This IconFontTextView is the cn.DorteMex.view.textview type, not the com.core one used by
   * other bindings, so the view in the layout must be of this class or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final IconFontTextView tvShopSelected;

  private ItemMaintenanceOrderMultiShopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlShopAddress, @NonNull RelativeLayout rlShopName,
      @NonNull TuhuBoldTextView tvShopAddress, @NonNull TextView tvShopArriveLabelTime,
      @NonNull TuhuBoldTextView tvShopDistance, @NonNull TextView tvShopName,
      @NonNull IconFontTextView tvShopSelected) {
    this.rootView = rootView;
    this.rlShopAddress = rlShopAddress;
    this.rlShopName = rlShopName;
    this.tvShopAddress = tvShopAddress;
    this.tvShopArriveLabelTime = tvShopArriveLabelTime;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvShopSelected = tvShopSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceOrderMultiShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceOrderMultiShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so root is the layout's own top view, as bind requires.
    View root = inflater.inflate(R.layout.item_maintenance_order_multi_shop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceOrderMultiShopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported by name.
    int id;
    // Checked in this order: address container, name container, address text, arrive time,
    // distance, name text, selection icon. The first absent id ends the block, so if both
    // tv_shop_distance and tv_shop_name are missing, only the distance id is reported.
    missingId: {
      id = R.id.rl_shop_address;
      RelativeLayout rlShopAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShopAddress == null) {
        break missingId;
      }

      id = R.id.rl_shop_name;
      RelativeLayout rlShopName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      // Each cast runs only after the null check fails to trigger on the previous view, and a
      // wrong view class throws ClassCastException rather than the missing-view message.
      TuhuBoldTextView tvShopAddress = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_arrive_label_time;
      TextView tvShopArriveLabelTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopArriveLabelTime == null) {
        break missingId;
      }

      id = R.id.tv_shop_distance;
      TuhuBoldTextView tvShopDistance = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_selected;
      IconFontTextView tvShopSelected = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopSelected == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so no constructor argument is null.
      return new ItemMaintenanceOrderMultiShopBinding((LinearLayout) rootView, rlShopAddress,
          rlShopName, tvShopAddress, tvShopArriveLabelTime, tvShopDistance, tvShopName,
          tvShopSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name, e.g. the message ends with the
    // package, type and entry of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
