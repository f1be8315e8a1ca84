/*
 * Wraps the car_unify_sku_bottom_dialog layout so callers reach its thirteen child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds every child, stops at the first one that is absent, and only
 * then calls the private constructor. A caller can also call bind directly on a tree it inflated
 * itself. Once built, an instance only holds these references and keeps no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarUnifySkuBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HeadImage;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final View carGuigeCancle;

  @NonNull
  public final XGGScrollView center;

  @NonNull
  public final RelativeLayout closeIcon;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final RippleView ok;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvChepinDialogTimeLimitedCount;

  @NonNull
  public final TuhuMediumTextView tvItemPrice;

  @NonNull
  public final TextView tvPriceTopDesc;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private CarUnifySkuBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView HeadImage, @NonNull RelativeLayout bottom, @NonNull View carGuigeCancle,
      @NonNull XGGScrollView center, @NonNull RelativeLayout closeIcon,
      @NonNull ImageView imgPriceTopArrow, @NonNull View lineBottom, @NonNull RippleView ok,
      @NonNull RelativeLayout rlPriceTopDesc, @NonNull RelativeLayout top,
      @NonNull TextView tvChepinDialogTimeLimitedCount, @NonNull TuhuMediumTextView tvItemPrice,
      @NonNull TextView tvPriceTopDesc) {
    this.rootView = rootView;
    this.HeadImage = HeadImage;
    this.bottom = bottom;
    this.carGuigeCancle = carGuigeCancle;
    this.center = center;
    this.closeIcon = closeIcon;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.lineBottom = lineBottom;
    this.ok = ok;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.top = top;
    this.tvChepinDialogTimeLimitedCount = tvChepinDialogTimeLimitedCount;
    this.tvItemPrice = tvItemPrice;
    this.tvPriceTopDesc = tvPriceTopDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarUnifySkuBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the returned
    // root stays detached and keeps only what its own attributes give it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarUnifySkuBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater make layout params that suit
    // that parent without adding the view. The add happens below, and only when attachToParent
    // asks for it, so the root is attached at most once.
    View root = inflater.inflate(R.layout.car_unify_sku_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static CarUnifySkuBottomDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the labeled block is left with
    // id still set to that view, and this is how the message below names the view that is missing.
    int id;
    // Lookups run in a fixed order and the first null breaks out. If both bottom and ok were
    // absent, the error names only bottom.
    missingId: {
      id = R.id.HeadImage;
      // findChildViewById searches the descendants of rootView, so the root itself never satisfies
      // any of these ids.
      ImageView HeadImage = ViewBindings.findChildViewById(rootView, R.id.HeadImage);
      if (HeadImage == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.car_guige_cancle;
      View carGuigeCancle = ViewBindings.findChildViewById(rootView, R.id.car_guige_cancle);
      if (carGuigeCancle == null) {
        break missingId;
      }

      id = R.id.center;
      XGGScrollView center = ViewBindings.findChildViewById(rootView, R.id.center);
      if (center == null) {
        break missingId;
      }

      id = R.id.close_icon;
      RelativeLayout closeIcon = ViewBindings.findChildViewById(rootView, R.id.close_icon);
      if (closeIcon == null) {
        break missingId;
      }

      // This id comes from the R class of the tire package rather than the app's own R, and the
      // lookup matches on the value defined there.
      id = cn.DorteMex.android.tire.R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, cn.DorteMex.android.tire.R.id.img_price_top_arrow);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, R.id.line_bottom);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ok;
      RippleView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, R.id.rl_price_top_desc);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_chepin_dialog_time_limited_count;
      TextView tvChepinDialogTimeLimitedCount = ViewBindings.findChildViewById(rootView, R.id.tv_chepin_dialog_time_limited_count);
      if (tvChepinDialogTimeLimitedCount == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TuhuMediumTextView tvItemPrice = ViewBindings.findChildViewById(rootView, R.id.tv_item_price);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, R.id.tv_price_top_desc);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type makes this line
      // throw ClassCastException, even after all thirteen children were found.
      return new CarUnifySkuBottomDialogBinding((LinearLayout) rootView, HeadImage, bottom,
          carGuigeCancle, center, closeIcon, imgPriceTopArrow, lineBottom, ok, rlPriceTopDesc, top,
          tvChepinDialogTimeLimitedCount, tvItemPrice, tvPriceTopDesc);
    }
    // Reached only through a break. getResourceName turns the id into a package:type/entry string,
    // so a missing ok view gives a message ending in id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
