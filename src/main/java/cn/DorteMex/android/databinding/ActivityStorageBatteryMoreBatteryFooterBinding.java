/*
 * Binds the activity_storage_battery_more_battery_footer layout, a RelativeLayout root with an
 * image view and a text view among its descendants. bind looks up the two children by id and
 * exposes the root twice, through getRoot and through rlActivityStorageBatteryMoreRoot, which
 * refer to the same object.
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

public final class ActivityStorageBatteryMoreBatteryFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityStorageBatteryDivider;

  /**
   * Refers to the same RelativeLayout as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout rlActivityStorageBatteryMoreRoot;

  @NonNull
  public final TextView tvActivityStorageBatteryMore;

  private ActivityStorageBatteryMoreBatteryFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivityStorageBatteryDivider,
      @NonNull RelativeLayout rlActivityStorageBatteryMoreRoot,
      @NonNull TextView tvActivityStorageBatteryMore) {
    this.rootView = rootView;
    this.ivActivityStorageBatteryDivider = ivActivityStorageBatteryDivider;
    this.rlActivityStorageBatteryMoreRoot = rlActivityStorageBatteryMoreRoot;
    this.tvActivityStorageBatteryMore = tvActivityStorageBatteryMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBatteryMoreBatteryFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBatteryMoreBatteryFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the footer's own root rather than parent,
    // which bind needs to find the children.
    View root = inflater.inflate(R.layout.activity_storage_battery_more_battery_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBatteryMoreBatteryFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_activity_storage_battery_divider;
      ImageView ivActivityStorageBatteryDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStorageBatteryDivider == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup and no null check, because findChildViewById
      // searches only the root's descendants and could never return the root itself.
      RelativeLayout rlActivityStorageBatteryMoreRoot = (RelativeLayout) rootView;

      // id is overwritten only now; the root step above leaves it untouched, so a failure here
      // makes the message name the text view.
      id = R.id.tv_activity_storage_battery_more;
      TextView tvActivityStorageBatteryMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStorageBatteryMore == null) {
        break missingId;
      }

      return new ActivityStorageBatteryMoreBatteryFooterBinding((RelativeLayout) rootView,
          ivActivityStorageBatteryDivider, rlActivityStorageBatteryMoreRoot,
          tvActivityStorageBatteryMore);
    }
    // Reached only when one of the two lookups returned null, with id still holding the id of the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
