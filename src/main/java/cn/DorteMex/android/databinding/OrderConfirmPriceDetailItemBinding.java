/*
 * Binds the order_confirm_price_detail_item layout, exposing six child views (an icon text view, a
 * title, a price text view and three containers) as final typed fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each child by ID in a fixed order
 * and builds the instance only when all six are present; otherwise it throws a
 * NullPointerException naming the first absent ID. The root must be a LinearLayout and is what
 * getRoot returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmPriceDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView confirmPriceDetailIcon;

  @NonNull
  public final LinearLayout confirmPriceDetailItemParent;

  @NonNull
  public final RelativeLayout confirmPriceDetailParent;

  @NonNull
  public final TuhuRegularTextView confirmPriceDetailPrices;

  @NonNull
  public final TuhuBoldTextView confirmPriceDetailTitle;

  @NonNull
  public final LinearLayout confirmPriceItemParent;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private OrderConfirmPriceDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView confirmPriceDetailIcon,
      @NonNull LinearLayout confirmPriceDetailItemParent,
      @NonNull RelativeLayout confirmPriceDetailParent,
      @NonNull TuhuRegularTextView confirmPriceDetailPrices,
      @NonNull TuhuBoldTextView confirmPriceDetailTitle,
      @NonNull LinearLayout confirmPriceItemParent) {
    this.rootView = rootView;
    this.confirmPriceDetailIcon = confirmPriceDetailIcon;
    this.confirmPriceDetailItemParent = confirmPriceDetailItemParent;
    this.confirmPriceDetailParent = confirmPriceDetailParent;
    this.confirmPriceDetailPrices = confirmPriceDetailPrices;
    this.confirmPriceDetailTitle = confirmPriceDetailTitle;
    this.confirmPriceItemParent = confirmPriceItemParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPriceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-specific layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPriceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; attaching happens below when
    // asked.
    View root = inflater.inflate(R.layout.order_confirm_price_detail_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPriceDetailItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    // id tracks the lookup in progress, so a break leaves the failing ID available for the
    // message.
    missingId: {
      id = R.id.confirm_price_detail_icon;
      // The generic lookup takes its type from this variable; a view with this ID of an
      // incompatible class throws ClassCastException rather than yielding null.
      IconFontTextView confirmPriceDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailIcon == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_item_parent;
      LinearLayout confirmPriceDetailItemParent = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailItemParent == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_parent;
      RelativeLayout confirmPriceDetailParent = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailParent == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_prices;
      TuhuRegularTextView confirmPriceDetailPrices = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailPrices == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_title;
      TuhuBoldTextView confirmPriceDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailTitle == null) {
        break missingId;
      }

      id = R.id.confirm_price_item_parent;
      LinearLayout confirmPriceItemParent = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceItemParent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new OrderConfirmPriceDetailItemBinding((LinearLayout) rootView,
          confirmPriceDetailIcon, confirmPriceDetailItemParent, confirmPriceDetailParent,
          confirmPriceDetailPrices, confirmPriceDetailTitle, confirmPriceItemParent);
    }
    // Converts the last attempted ID to its resource name, for example one ending in
    // id/confirm_price_item_parent if that was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
