/*
 * Binds a layout with a LinearLayout root to nine child views, among them an EditText, several
 * text views and LinearLayout and RelativeLayout containers. The inflate overloads inflate one
 * layout resource and hand its root to bind, and bind also takes an existing tree. bind searches
 * the ids in declaration order and either returns a binding with all nine fields set or throws,
 * naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemChepinProductPayBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, returned by getRoot and never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first view bind searches for. If it is absent, the message names its id and none of the
   * other eight are looked up.
   */
  @NonNull
  public final EditText chepinEditText;

  @NonNull
  public final TextView orderConfirmMergeUserAreaInvoiceName;

  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaInvoiceParent;

  /**
   * The view under this id must be of the custom bold text class, since the lookup result is cast
   * to it on assignment.
   */
  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle;

  /**
   * The view under this id must be an instance of the icon-font text class, or assignment in bind
   * fails with ClassCastException.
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
   * This is the last lookup in bind. Finding it means all nine children are present.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaRemarkParent;

  /**
   * Private, so bind is the only way to build one, and it passes only views it has found.
   */
  private ItemChepinProductPayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText chepinEditText, @NonNull TextView orderConfirmMergeUserAreaInvoiceName,
      @NonNull LinearLayout orderConfirmMergeUserAreaInvoiceParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle,
      @NonNull IconFontTextView orderConfirmMergeUserAreaPayIcon,
      @NonNull TextView orderConfirmMergeUserAreaPayInstallment,
      @NonNull TextView orderConfirmMergeUserAreaPayName,
      @NonNull RelativeLayout orderConfirmMergeUserAreaPayParent,
      @NonNull LinearLayout orderConfirmMergeUserAreaRemarkParent) {
    this.rootView = rootView;
    this.chepinEditText = chepinEditText;
    this.orderConfirmMergeUserAreaInvoiceName = orderConfirmMergeUserAreaInvoiceName;
    this.orderConfirmMergeUserAreaInvoiceParent = orderConfirmMergeUserAreaInvoiceParent;
    this.orderConfirmMergeUserAreaInvoiceTitle = orderConfirmMergeUserAreaInvoiceTitle;
    this.orderConfirmMergeUserAreaPayIcon = orderConfirmMergeUserAreaPayIcon;
    this.orderConfirmMergeUserAreaPayInstallment = orderConfirmMergeUserAreaPayInstallment;
    this.orderConfirmMergeUserAreaPayName = orderConfirmMergeUserAreaPayName;
    this.orderConfirmMergeUserAreaPayParent = orderConfirmMergeUserAreaPayParent;
    this.orderConfirmMergeUserAreaRemarkParent = orderConfirmMergeUserAreaRemarkParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChepinProductPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is standalone until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChepinProductPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False keeps inflate returning the layout root, not the parent, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_chepin_product_pay, parent, false);
    if (attachToRoot) {
      // Requires a non-null parent whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because the final return casts it. The children are found
   * only among its descendants, never the root itself.
   */
  @NonNull
  public static ItemChepinProductPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, going straight to building the error
    // message.
    missingId: {
      // id is set before each search, so after a failed lookup it still names that view.
      id = R.id.chepin_editText;
      EditText chepinEditText = ViewBindings.findChildViewById(rootView, id);
      if (chepinEditText == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_name;
      TextView orderConfirmMergeUserAreaInvoiceName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceName == null) {
        break missingId;
      }

      // Typed as LinearLayout, so a different container type declared under this id fails with
      // ClassCastException at assignment.
      id = R.id.order_confirm_merge_user_area_invoice_parent;
      LinearLayout orderConfirmMergeUserAreaInvoiceParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_title;
      TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceTitle == null) {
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

      id = R.id.order_confirm_merge_user_area_remark_parent;
      LinearLayout orderConfirmMergeUserAreaRemarkParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaRemarkParent == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point, so every argument passed to the constructor
      // is a found view.
      return new ItemChepinProductPayBinding((LinearLayout) rootView, chepinEditText,
          orderConfirmMergeUserAreaInvoiceName, orderConfirmMergeUserAreaInvoiceParent,
          orderConfirmMergeUserAreaInvoiceTitle, orderConfirmMergeUserAreaPayIcon,
          orderConfirmMergeUserAreaPayInstallment, orderConfirmMergeUserAreaPayName,
          orderConfirmMergeUserAreaPayParent, orderConfirmMergeUserAreaRemarkParent);
    }
    // Example: if chepin_editText were missing, id would still be R.id.chepin_editText, and
    // getResourceName would return it in the package:id/chepin_editText form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller either gets a complete binding or an exception, never a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
