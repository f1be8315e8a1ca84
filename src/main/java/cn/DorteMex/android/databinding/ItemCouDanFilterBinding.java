/*
 * Binds the item_cou_dan_filter layout, a LinearLayout root with nine named descendants, to public
 * typed fields. inflate builds the tree and passes it to bind. bind looks up each descendant in a
 * fixed order, stops at the first absent id and throws with its resource name; otherwise it builds
 * one instance through the private constructor. The fields are final, so every view reference in a
 * returned binding stays valid for as long as the caller keeps it.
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

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouDanFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both arrow fields use IconFontTextView, so the views at these ids must be of that type or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView ifArrowDown;

  @NonNull
  public final IconFontTextView ifArrowUp;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlSales;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final View vCenter;

  /**
   * Called only from bind, after all nine views have been found.
   */
  private ItemCouDanFilterBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ifArrowDown, @NonNull IconFontTextView ifArrowUp,
      @NonNull LinearLayout llAll, @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlSales,
      @NonNull TextView tvAll, @NonNull TextView tvPrice, @NonNull TextView tvSales,
      @NonNull View vCenter) {
    this.rootView = rootView;
    this.ifArrowDown = ifArrowDown;
    this.ifArrowUp = ifArrowUp;
    this.llAll = llAll;
    this.rlPrice = rlPrice;
    this.rlSales = rlSales;
    this.tvAll = tvAll;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-specific layout params; the caller adds it to a
   * container later.
   */
  @NonNull
  public static ItemCouDanFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouDanFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below; calling with true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cou_dan_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouDanFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      // The lookup order decides which id the error names: if both arrows are missing,
      // if_arrow_down is reported.
      id = R.id.if_arrow_down;
      IconFontTextView ifArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ifArrowDown == null) {
        break missingId;
      }

      id = R.id.if_arrow_up;
      IconFontTextView ifArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ifArrowUp == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_sales;
      RelativeLayout rlSales = ViewBindings.findChildViewById(rootView, id);
      if (rlSales == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // tv_price is taken from cn.dortemex.kf.R while the other ids use the app's R; the layout must
      // carry this exact id.
      id = cn.dortemex.kf.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.v_center;
      // Declared as plain View, so any view type carrying v_center passes this lookup.
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another type fails here
      // rather than with the missing-view message.
      return new ItemCouDanFilterBinding((LinearLayout) rootView, ifArrowDown, ifArrowUp, llAll,
          rlPrice, rlSales, tvAll, tvPrice, tvSales, vCenter);
    }
    // Uses the id from the failed lookup, whether it came from the app's R or from
    // cn.dortemex.kf.R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
