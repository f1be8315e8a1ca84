/*
 * Binds the item_cell_storage_battery_process layout to typed view references. Both inflate
 * overloads build the view tree from that layout and pass its root to bind, which looks up the two
 * required descendants by id and keeps them, with the RelativeLayout root, in one instance. bind
 * can also be called on its own with a view already inflated from this layout.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellStorageBatteryProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBatteryBg;

  @NonNull
  public final LinearLayout layoutBatteryBg;

  /**
   * Private, so every instance comes from bind after both lookups have returned non-null views;
   * the final fields are never reassigned.
   */
  private ItemCellStorageBatteryProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBatteryBg, @NonNull LinearLayout layoutBatteryBg) {
    this.rootView = rootView;
    this.ivBatteryBg = ivBatteryBg;
    this.layoutBatteryBg = layoutBatteryBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStorageBatteryProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStorageBatteryProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attaching is left to
    // the next step; a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_storage_battery_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStorageBatteryProcessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_battery_bg;
      ImageView ivBatteryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryBg == null) {
        break missingId;
      }

      id = R.id.layout_battery_bg;
      LinearLayout layoutBatteryBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryBg == null) {
        break missingId;
      }

      return new ItemCellStorageBatteryProcessBinding((RelativeLayout) rootView, ivBatteryBg,
          layoutBatteryBg);
    }
    // Reached only when a lookup returned null, and id still holds that lookup's id, so if both
    // views are absent the message names iv_battery_bg, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
