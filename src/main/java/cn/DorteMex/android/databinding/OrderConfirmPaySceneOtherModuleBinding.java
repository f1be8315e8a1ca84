/*
 * Holds typed references to eight views of the order_confirm_pay_scene_other_module layout, which
 * inflate places directly into a caller-supplied container. inflate rejects a null parent,
 * inflates into that parent with attachment, and then binds the parent, so the parent is what
 * getRoot returns. bind checks each ID in a fixed order and assigns each found view to its
 * declared type. On the first absent ID it throws a NullPointerException naming that ID, so a
 * binding is built only when all eight views are present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmPaySceneOtherModuleBinding implements ViewBinding {
  /**
   * Stored uncast as a View, so bind works on any view that holds the eight IDs below it. After
   * inflate, this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView orderConfirmMergeUserAreaInvoiceName;

  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaInvoiceParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle;

  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaPayAndInvoiceGroup;

  /**
   * Declared as IconFontTextView, so the view under order_confirm_merge_user_area_pay_icon must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaPayIcon;

  @NonNull
  public final TextView orderConfirmMergeUserAreaPayInstallment;

  @NonNull
  public final TextView orderConfirmMergeUserAreaPayName;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserAreaPayParent;

  /**
   * Called only from bind, after all eight lookups have succeeded; it stores the references and
   * makes no checks of its own.
   */
  private OrderConfirmPaySceneOtherModuleBinding(@NonNull View rootView,
      @NonNull TextView orderConfirmMergeUserAreaInvoiceName,
      @NonNull LinearLayout orderConfirmMergeUserAreaInvoiceParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle,
      @NonNull LinearLayout orderConfirmMergeUserAreaPayAndInvoiceGroup,
      @NonNull IconFontTextView orderConfirmMergeUserAreaPayIcon,
      @NonNull TextView orderConfirmMergeUserAreaPayInstallment,
      @NonNull TextView orderConfirmMergeUserAreaPayName,
      @NonNull RelativeLayout orderConfirmMergeUserAreaPayParent) {
    this.rootView = rootView;
    this.orderConfirmMergeUserAreaInvoiceName = orderConfirmMergeUserAreaInvoiceName;
    this.orderConfirmMergeUserAreaInvoiceParent = orderConfirmMergeUserAreaInvoiceParent;
    this.orderConfirmMergeUserAreaInvoiceTitle = orderConfirmMergeUserAreaInvoiceTitle;
    this.orderConfirmMergeUserAreaPayAndInvoiceGroup = orderConfirmMergeUserAreaPayAndInvoiceGroup;
    this.orderConfirmMergeUserAreaPayIcon = orderConfirmMergeUserAreaPayIcon;
    this.orderConfirmMergeUserAreaPayInstallment = orderConfirmMergeUserAreaPayInstallment;
    this.orderConfirmMergeUserAreaPayName = orderConfirmMergeUserAreaPayName;
    this.orderConfirmMergeUserAreaPayParent = orderConfirmMergeUserAreaPayParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPaySceneOtherModuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, so the failure happens here rather
    // than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, so no
    // separate addView step follows.
    inflater.inflate(R.layout.order_confirm_pay_scene_other_module, parent);
    // The parent, not the inflated view, is bound, so the lookups run over the whole container and
    // the binding's root is the caller's own view.
    return bind(parent);
  }

  @NonNull
  public static OrderConfirmPaySceneOtherModuleBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view breaks out with its ID.
    int id;
    // id is reassigned before each lookup, so at any break it holds exactly the ID that failed.
    // The block ends either in the return or in a break.
    missingId: {
      id = R.id.order_confirm_merge_user_area_invoice_name;
      TextView orderConfirmMergeUserAreaInvoiceName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_parent;
      LinearLayout orderConfirmMergeUserAreaInvoiceParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_title;
      // The view is cast to the field's type when assigned. A view of another class under this ID
      // throws ClassCastException, not the missing-view message.
      TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_and_invoice_group;
      LinearLayout orderConfirmMergeUserAreaPayAndInvoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayAndInvoiceGroup == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_icon;
      IconFontTextView orderConfirmMergeUserAreaPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_installment;
      TextView orderConfirmMergeUserAreaPayInstallment = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayInstallment == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_name;
      TextView orderConfirmMergeUserAreaPayName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_parent;
      RelativeLayout orderConfirmMergeUserAreaPayParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayParent == null) {
        break missingId;
      }

      return new OrderConfirmPaySceneOtherModuleBinding(rootView, orderConfirmMergeUserAreaInvoiceName,
          orderConfirmMergeUserAreaInvoiceParent, orderConfirmMergeUserAreaInvoiceTitle,
          orderConfirmMergeUserAreaPayAndInvoiceGroup, orderConfirmMergeUserAreaPayIcon,
          orderConfirmMergeUserAreaPayInstallment, orderConfirmMergeUserAreaPayName,
          orderConfirmMergeUserAreaPayParent);
    }
    // Converts the failing ID to its resource name; for example, a missing
    // order_confirm_merge_user_area_pay_name gives a message ending in
    // id/order_confirm_merge_user_area_pay_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is named, since the checks stop at the first break; the error is an
    // unchecked NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
