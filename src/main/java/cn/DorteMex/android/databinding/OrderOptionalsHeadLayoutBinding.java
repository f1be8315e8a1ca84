/*
 * Holds typed references to the sixteen child views of the order_optionals_head_layout layout, so
 * callers can reach them without doing their own lookups. Both inflate paths create the layout and
 * pass its root to bind. bind looks up each required id in a fixed order and builds the holder
 * only when every one is found. The first missing id stops the lookups and raises a
 * NullPointerException naming that id, so a built instance never has a null field. The root must
 * be a LinearLayout, because bind casts it to one.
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
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderOptionalsHeadLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed through getRoot; it is a LinearLayout
   * because bind casts it to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, set once in the constructor and non-null, because the only
   * caller of the constructor is bind and bind calls it only after all sixteen lookups succeed.
   */
  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProduct;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductCount;

  @NonNull
  public final RelativeLayout orderConfirmMergeProductItemParent;

  @NonNull
  public final LinearLayout orderConfirmMergeProductView;

  @NonNull
  public final TextView orderConfirmProductName;

  /**
   * Uses the IconFontTextView from com.core.android.widget.iconfont, so the layout must declare
   * that class under order_detail_more_ico for the typed lookup in bind to match.
   */
  @NonNull
  public final IconFontTextView orderDetailMoreIco;

  @NonNull
  public final TextView orderDetailProductType;

  @NonNull
  public final TextView orderOptionalsProductCount;

  @NonNull
  public final TextView orderOptionalsProductName;

  @NonNull
  public final LinearLayout orderOptionalsProductParent;

  @NonNull
  public final TextView orderOptionalsServicesCount;

  /**
   * Typed as plain View, so bind accepts any view class under order_optionals_services_line, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View orderOptionalsServicesLine;

  @NonNull
  public final TextView orderOptionalsServicesName;

  @NonNull
  public final LinearLayout orderOptionalsServicesParent;

  @NonNull
  public final TextView orderOptionalsServicesPrices;

  @NonNull
  public final TextView orderOptionalsServicesPricesStandard;

  /**
   * Private, so instances come only from bind; it just stores each reference and does no checking
   * of its own, relying on bind for the non-null guarantee.
   */
  private OrderOptionalsHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuRegularTextView orderConfirmMergeProduct,
      @NonNull TuhuRegularTextView orderConfirmMergeProductCount,
      @NonNull RelativeLayout orderConfirmMergeProductItemParent,
      @NonNull LinearLayout orderConfirmMergeProductView,
      @NonNull TextView orderConfirmProductName, @NonNull IconFontTextView orderDetailMoreIco,
      @NonNull TextView orderDetailProductType, @NonNull TextView orderOptionalsProductCount,
      @NonNull TextView orderOptionalsProductName, @NonNull LinearLayout orderOptionalsProductParent,
      @NonNull TextView orderOptionalsServicesCount, @NonNull View orderOptionalsServicesLine,
      @NonNull TextView orderOptionalsServicesName,
      @NonNull LinearLayout orderOptionalsServicesParent,
      @NonNull TextView orderOptionalsServicesPrices,
      @NonNull TextView orderOptionalsServicesPricesStandard) {
    this.rootView = rootView;
    this.orderConfirmMergeProduct = orderConfirmMergeProduct;
    this.orderConfirmMergeProductCount = orderConfirmMergeProductCount;
    this.orderConfirmMergeProductItemParent = orderConfirmMergeProductItemParent;
    this.orderConfirmMergeProductView = orderConfirmMergeProductView;
    this.orderConfirmProductName = orderConfirmProductName;
    this.orderDetailMoreIco = orderDetailMoreIco;
    this.orderDetailProductType = orderDetailProductType;
    this.orderOptionalsProductCount = orderOptionalsProductCount;
    this.orderOptionalsProductName = orderOptionalsProductName;
    this.orderOptionalsProductParent = orderOptionalsProductParent;
    this.orderOptionalsServicesCount = orderOptionalsServicesCount;
    this.orderOptionalsServicesLine = orderOptionalsServicesLine;
    this.orderOptionalsServicesName = orderOptionalsServicesName;
    this.orderOptionalsServicesParent = orderOptionalsServicesParent;
    this.orderOptionalsServicesPrices = orderOptionalsServicesPrices;
    this.orderOptionalsServicesPricesStandard = orderOptionalsServicesPricesStandard;
  }

  /**
   * Returns the exact view bind received; after inflate with attachToParent true, that view is
   * already a child of the given parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static OrderOptionalsHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets LayoutInflater attach, because with attachToRoot true it would return parent
   * instead of the new layout root, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static OrderOptionalsHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets LayoutInflater build layout params from the root's layout
    // attributes even though attaching is off.
    View root = inflater.inflate(R.layout.order_optionals_head_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports the first absent id in lookup order. For example, if order_confirm_merge_product is
   * found but order_confirm_merge_product_count is not, id still holds the count id when the break
   * fires, and the exception names that id. Views found before the failure are discarded.
   */
  @NonNull
  public static OrderOptionalsHeadLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it can still read the last id
    // tried.
    int id;
    // The block ends in a return, so control reaches the code after it only through one of the
    // breaks, with id set to the lookup that failed.
    missingId: {
      id = R.id.order_confirm_merge_product;
      TuhuRegularTextView orderConfirmMergeProduct = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProduct == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_count;
      TuhuRegularTextView orderConfirmMergeProductCount = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductCount == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_item_parent;
      RelativeLayout orderConfirmMergeProductItemParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductItemParent == null) {
        break missingId;
      }

      // The resource entry is order_confirm_merge_product_View with a capital V, and the reference
      // must match that exact casing in the layout.
      id = R.id.order_confirm_merge_product_View;
      LinearLayout orderConfirmMergeProductView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductView == null) {
        break missingId;
      }

      id = R.id.order_confirm_product_name;
      TextView orderConfirmProductName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmProductName == null) {
        break missingId;
      }

      id = R.id.order_detail_more_ico;
      IconFontTextView orderDetailMoreIco = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailMoreIco == null) {
        break missingId;
      }

      id = R.id.order_detail_product_type;
      TextView orderDetailProductType = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailProductType == null) {
        break missingId;
      }

      id = R.id.order_optionals_product_count;
      TextView orderOptionalsProductCount = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsProductCount == null) {
        break missingId;
      }

      id = R.id.order_optionals_product_name;
      TextView orderOptionalsProductName = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsProductName == null) {
        break missingId;
      }

      id = R.id.order_optionals_product_parent;
      LinearLayout orderOptionalsProductParent = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsProductParent == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_count;
      TextView orderOptionalsServicesCount = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesCount == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_line;
      View orderOptionalsServicesLine = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesLine == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_name;
      TextView orderOptionalsServicesName = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesName == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_parent;
      LinearLayout orderOptionalsServicesParent = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesParent == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_prices;
      TextView orderOptionalsServicesPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesPrices == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_prices_standard;
      TextView orderOptionalsServicesPricesStandard = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesPricesStandard == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new OrderOptionalsHeadLayoutBinding((LinearLayout) rootView, orderConfirmMergeProduct,
          orderConfirmMergeProductCount, orderConfirmMergeProductItemParent,
          orderConfirmMergeProductView, orderConfirmProductName, orderDetailMoreIco,
          orderDetailProductType, orderOptionalsProductCount, orderOptionalsProductName,
          orderOptionalsProductParent, orderOptionalsServicesCount, orderOptionalsServicesLine,
          orderOptionalsServicesName, orderOptionalsServicesParent, orderOptionalsServicesPrices,
          orderOptionalsServicesPricesStandard);
    }
    // getResourceName gives the full name of the id, including package, type and entry, so the
    // message points at the exact layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
