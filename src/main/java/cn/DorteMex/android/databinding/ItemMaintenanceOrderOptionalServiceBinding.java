/*
 * Binds the optional-service row layout. inflate builds item_maintenance_order_optional_service
 * and passes the root to bind, which finds four TextView children and stores them with the
 * RelativeLayout root. The fields are final and set once. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaintenanceOrderOptionalServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderOptionalsServicesCount;

  @NonNull
  public final TextView orderOptionalsServicesPrices;

  @NonNull
  public final TextView orderOptionalsServicesPricesStandard;

  @NonNull
  public final TextView tvOptionServiceTag;

  private ItemMaintenanceOrderOptionalServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderOptionalsServicesCount,
      @NonNull TextView orderOptionalsServicesPrices,
      @NonNull TextView orderOptionalsServicesPricesStandard, @NonNull TextView tvOptionServiceTag) {
    this.rootView = rootView;
    this.orderOptionalsServicesCount = orderOptionalsServicesCount;
    this.orderOptionalsServicesPrices = orderOptionalsServicesPrices;
    this.orderOptionalsServicesPricesStandard = orderOptionalsServicesPricesStandard;
    this.tvOptionServiceTag = tvOptionServiceTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceOrderOptionalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceOrderOptionalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so this returns the row root and the parent serves only
    // for layout params. The addView below attaches the row when asked, and a non-null parent is
    // then required.
    View root = inflater.inflate(R.layout.item_maintenance_order_optional_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceOrderOptionalServiceBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the error path below can name the view
    // that failed.
    int id;
    // Lookups run in this order: count, prices, standard price, tag. The first one absent in this
    // order ends the block.
    missingId: {
      id = R.id.order_optionals_services_count;
      TextView orderOptionalsServicesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesCount == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_prices;
      TextView orderOptionalsServicesPrices = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesPrices == null) {
        break missingId;
      }

      id = R.id.order_optionals_services_prices_standard;
      TextView orderOptionalsServicesPricesStandard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderOptionalsServicesPricesStandard == null) {
        break missingId;
      }

      id = R.id.tv_option_service_tag;
      TextView tvOptionServiceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionServiceTag == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMaintenanceOrderOptionalServiceBinding((RelativeLayout) rootView,
          orderOptionalsServicesCount, orderOptionalsServicesPrices,
          orderOptionalsServicesPricesStandard, tvOptionServiceTag);
    }
    // Reached only through a break. It converts the failed id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
