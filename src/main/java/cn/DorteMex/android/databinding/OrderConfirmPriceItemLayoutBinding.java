/*
 * Binds the order_confirm_price_item_layout row, exposing four text views named for product count,
 * name, price and standard price. inflate creates the view tree and forwards its root to bind,
 * which finds the four children by ID and either returns a fully populated binding or throws
 * naming the first ID it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

/**
 * Fields are final and non-null once built, so code using a binding can read any of the four views
 * without checks.
 */
public final class OrderConfirmPriceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuRegularTextView confirmProductCount;

  @NonNull
  public final TextView confirmProductName;

  @NonNull
  public final TuhuRegularTextView confirmProductPrices;

  @NonNull
  public final TuhuRegularTextView confirmProductPricesStandard;

  private OrderConfirmPriceItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuRegularTextView confirmProductCount, @NonNull TextView confirmProductName,
      @NonNull TuhuRegularTextView confirmProductPrices,
      @NonNull TuhuRegularTextView confirmProductPricesStandard) {
    this.rootView = rootView;
    this.confirmProductCount = confirmProductCount;
    this.confirmProductName = confirmProductName;
    this.confirmProductPrices = confirmProductPrices;
    this.confirmProductPricesStandard = confirmProductPricesStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.order_confirm_price_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    missingId: {
      // Lookup order decides reporting: if both confirm_product_count and confirm_product_prices
      // are absent, only confirm_product_count is named.
      id = R.id.confirm_product_count;
      TuhuRegularTextView confirmProductCount = ViewBindings.findChildViewById(rootView, id);
      if (confirmProductCount == null) {
        break missingId;
      }

      id = R.id.confirm_product_name;
      TextView confirmProductName = ViewBindings.findChildViewById(rootView, id);
      if (confirmProductName == null) {
        break missingId;
      }

      id = R.id.confirm_product_prices;
      TuhuRegularTextView confirmProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (confirmProductPrices == null) {
        break missingId;
      }

      id = R.id.confirm_product_prices_standard;
      TuhuRegularTextView confirmProductPricesStandard = ViewBindings.findChildViewById(rootView, id);
      if (confirmProductPricesStandard == null) {
        break missingId;
      }

      // Built only when all four lookups succeed; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new OrderConfirmPriceItemLayoutBinding((LinearLayout) rootView, confirmProductCount,
          confirmProductName, confirmProductPrices, confirmProductPricesStandard);
    }
    // Resolves id, still holding the failed lookup, to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
