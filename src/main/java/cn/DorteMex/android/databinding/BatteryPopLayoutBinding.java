/*
 * Gives typed access to the battery_pop_layout layout: a LinearLayout root holding two required
 * TextViews. inflate builds the view tree and passes it to bind. bind looks up tv_ad_des and then
 * tv_confirm_pop, and creates a binding only when both exist. Otherwise it throws, naming the
 * first id that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BatteryPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdDes;

  @NonNull
  public final TextView tvConfirmPop;

  /**
   * Private; reached only from bind with both text views already checked for null.
   */
  private BatteryPopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdDes,
      @NonNull TextView tvConfirmPop) {
    this.rootView = rootView;
    this.tvAdDes = tvAdDes;
    this.tvConfirmPop = tvConfirmPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; addView runs only when attachToParent is true, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.battery_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes both lookups and then throws ClassCastException at
   * the cast.
   */
  @NonNull
  public static BatteryPopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names tv_ad_des.
      id = R.id.tv_ad_des;
      TextView tvAdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDes == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pop;
      TextView tvConfirmPop = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPop == null) {
        break missingId;
      }

      return new BatteryPopLayoutBinding((LinearLayout) rootView, tvAdDes, tvConfirmPop);
    }
    // id is whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
