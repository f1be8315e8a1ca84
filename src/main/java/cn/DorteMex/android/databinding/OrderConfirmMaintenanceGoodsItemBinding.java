/*
 * Binds the inflated maintenance goods item layout, a LinearLayout root, to typed references for
 * four required descendants. Callers reach bind either directly with an existing view or through
 * one of the two inflate overloads. bind checks the ids in field order and throws
 * NullPointerException naming the first id it cannot find, so a returned instance has all four
 * looked-up references non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmMaintenanceGoodsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout orderConfirmItemGoodsParent;

  @NonNull
  public final ImageView orderConfirmItemProductFreight;

  @NonNull
  public final TuhuBoldTextView orderConfirmItemProductTitle;

  @NonNull
  public final LinearLayout orderConfirmMergeProductModuleParent;

  private OrderConfirmMaintenanceGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderConfirmItemGoodsParent,
      @NonNull ImageView orderConfirmItemProductFreight,
      @NonNull TuhuBoldTextView orderConfirmItemProductTitle,
      @NonNull LinearLayout orderConfirmMergeProductModuleParent) {
    this.rootView = rootView;
    this.orderConfirmItemGoodsParent = orderConfirmItemGoodsParent;
    this.orderConfirmItemProductFreight = orderConfirmItemProductFreight;
    this.orderConfirmItemProductTitle = orderConfirmItemProductTitle;
    this.orderConfirmMergeProductModuleParent = orderConfirmMergeProductModuleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only descendants are searched for the four ids. The root is taken as given and cast to
   * LinearLayout at the return, after every lookup has passed.
   */
  @NonNull
  public static OrderConfirmMaintenanceGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup's id. For example, a layout lacking
    // order_confirm_item_product_title stops right after the freight view and reports the title
    // id, and the module parent is never checked.
    missingId: {
      id = R.id.order_confirm_item_goods_parent;
      LinearLayout orderConfirmItemGoodsParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmItemGoodsParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_item_product_freight;
      ImageView orderConfirmItemProductFreight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmItemProductFreight == null) {
        break missingId;
      }

      id = R.id.order_confirm_item_product_title;
      TuhuBoldTextView orderConfirmItemProductTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmItemProductTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_module_parent;
      LinearLayout orderConfirmMergeProductModuleParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductModuleParent == null) {
        break missingId;
      }

      return new OrderConfirmMaintenanceGoodsItemBinding((LinearLayout) rootView,
          orderConfirmItemGoodsParent, orderConfirmItemProductFreight,
          orderConfirmItemProductTitle, orderConfirmMergeProductModuleParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderConfirmMaintenanceGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmMaintenanceGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the item's own root; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.order_confirm_maintenance_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
