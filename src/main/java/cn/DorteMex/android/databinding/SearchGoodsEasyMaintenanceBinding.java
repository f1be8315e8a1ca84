/*
 * Holds typed references to eleven children of the search_goods_easy_maintenance layout under a
 * FrameLayout root. The children include a CardView, an ImageView, layout containers and several
 * custom text views. Both inflate overloads build the layout and pass it to bind. bind walks the
 * ids in a fixed order and either builds the binding in one constructor call or throws an
 * exception naming the first missing id. The fields are final and set only in the constructor, so
 * a binding always reflects the view tree it was made from.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sollavel.wmzx.customcardview.library.CardView;

public final class SearchGoodsEasyMaintenanceBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type and the cast at the end of bind
   * must match it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the imported customcardview CardView class. The view found under the container id
   * must be that class or a subclass of it.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imgEasyMaintenance;

  @NonNull
  public final LinearLayout llEasyMaintenanceInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TuhuBoldTextView moneyKind;

  @NonNull
  public final RelativeLayout rlEasyMaintenance;

  @NonNull
  public final TextView tvEasyMaintenanceCar;

  @NonNull
  public final TuhuRegularTextView tvEasyMaintenanceOriginalPrice;

  @NonNull
  public final TuhuMediumTextView tvEasyMaintenancePrice;

  @NonNull
  public final TuhuMediumTextView tvEasyMaintenanceTitle;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  /**
   * Each of the twelve references is stored one-to-one in the field of the same name. Argument
   * order must match the call in bind, since several parameters share a type.
   */
  private SearchGoodsEasyMaintenanceBinding(@NonNull FrameLayout rootView,
      @NonNull CardView container, @NonNull ImageView imgEasyMaintenance,
      @NonNull LinearLayout llEasyMaintenanceInfo, @NonNull LinearLayout llTitle,
      @NonNull TuhuBoldTextView moneyKind, @NonNull RelativeLayout rlEasyMaintenance,
      @NonNull TextView tvEasyMaintenanceCar,
      @NonNull TuhuRegularTextView tvEasyMaintenanceOriginalPrice,
      @NonNull TuhuMediumTextView tvEasyMaintenancePrice,
      @NonNull TuhuMediumTextView tvEasyMaintenanceTitle,
      @NonNull TuhuRegularTextView tvMarketPriceIcon) {
    this.rootView = rootView;
    this.container = container;
    this.imgEasyMaintenance = imgEasyMaintenance;
    this.llEasyMaintenanceInfo = llEasyMaintenanceInfo;
    this.llTitle = llTitle;
    this.moneyKind = moneyKind;
    this.rlEasyMaintenance = rlEasyMaintenance;
    this.tvEasyMaintenanceCar = tvEasyMaintenanceCar;
    this.tvEasyMaintenanceOriginalPrice = tvEasyMaintenanceOriginalPrice;
    this.tvEasyMaintenancePrice = tvEasyMaintenancePrice;
    this.tvEasyMaintenanceTitle = tvEasyMaintenanceTitle;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Eleven children are checked from container through tv_market_price_icon. For example, if
   * ll_title and money_kind are both absent, the search stops at ll_title and money_kind is never
   * looked up.
   */
  @NonNull
  public static SearchGoodsEasyMaintenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view of another type under this id throws ClassCastException here rather than reaching the
      // null check.
      CardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_easy_maintenance;
      ImageView imgEasyMaintenance = rootView.findViewById(id);
      if (imgEasyMaintenance == null) {
        break missingId;
      }

      id = R.id.ll_easy_maintenance_info;
      LinearLayout llEasyMaintenanceInfo = rootView.findViewById(id);
      if (llEasyMaintenanceInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.money_kind;
      TuhuBoldTextView moneyKind = rootView.findViewById(id);
      if (moneyKind == null) {
        break missingId;
      }

      id = R.id.rl_easy_maintenance;
      RelativeLayout rlEasyMaintenance = rootView.findViewById(id);
      if (rlEasyMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_easy_maintenance_car;
      TextView tvEasyMaintenanceCar = rootView.findViewById(id);
      if (tvEasyMaintenanceCar == null) {
        break missingId;
      }

      id = R.id.tv_easy_maintenance_original_price;
      TuhuRegularTextView tvEasyMaintenanceOriginalPrice = rootView.findViewById(id);
      if (tvEasyMaintenanceOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_easy_maintenance_price;
      TuhuMediumTextView tvEasyMaintenancePrice = rootView.findViewById(id);
      if (tvEasyMaintenancePrice == null) {
        break missingId;
      }

      id = R.id.tv_easy_maintenance_title;
      TuhuMediumTextView tvEasyMaintenanceTitle = rootView.findViewById(id);
      if (tvEasyMaintenanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = rootView.findViewById(id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeeded. The cast needs the root passed to
      // bind to be a FrameLayout.
      return new SearchGoodsEasyMaintenanceBinding((FrameLayout) rootView, container,
          imgEasyMaintenance, llEasyMaintenanceInfo, llTitle, moneyKind, rlEasyMaintenance,
          tvEasyMaintenanceCar, tvEasyMaintenanceOriginalPrice, tvEasyMaintenancePrice,
          tvEasyMaintenanceTitle, tvMarketPriceIcon);
    }
    // For example, a missing tv_easy_maintenance_price view leaves id at
    // R.id.tv_easy_maintenance_price. The message then ends with that name in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchGoodsEasyMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsEasyMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. A non-null parent only supplies layout
    // parameters, and attachment happens below.
    View root = inflater.inflate(R.layout.search_goods_easy_maintenance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
