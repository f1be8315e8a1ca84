/*
 * Binds the invoice_state_dialog_layout layout, exposing a Button, a RelativeLayout and a
 * ClearEditText below a LinearLayout root. inflate always routes the new root through bind. bind
 * finds the three children by id and builds the binding, or throws a NullPointerException naming
 * the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ClearEditText;

public final class InvoiceStateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInvoiceEmail;

  @NonNull
  public final RelativeLayout btnReBtn;

  @NonNull
  public final ClearEditText invoiceEmailText;

  /**
   * Private, so instances exist only after bind has found every view. Each field is therefore
   * non-null for the binding's lifetime.
   */
  private InvoiceStateDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInvoiceEmail, @NonNull RelativeLayout btnReBtn,
      @NonNull ClearEditText invoiceEmailText) {
    this.rootView = rootView;
    this.btnInvoiceEmail = btnInvoiceEmail;
    this.btnReBtn = btnReBtn;
    this.invoiceEmailText = invoiceEmailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params. When attachToParent is true the root is
   * added explicitly, which requires a non-null parent.
   */
  @NonNull
  public static InvoiceStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_state_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceStateDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Lookups go in the order btn_invoice_email, btn_re_btn, invoice_email_text. The first one
    // that returns null sets the id reported below, even if later ones would also fail.
    missingId: {
      id = R.id.btn_invoice_email;
      Button btnInvoiceEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceEmail == null) {
        break missingId;
      }

      id = R.id.btn_re_btn;
      RelativeLayout btnReBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnReBtn == null) {
        break missingId;
      }

      id = R.id.invoice_email_text;
      ClearEditText invoiceEmailText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEmailText == null) {
        break missingId;
      }

      // This cast succeeds only if the root handed to bind is a LinearLayout.
      return new InvoiceStateDialogLayoutBinding((LinearLayout) rootView, btnInvoiceEmail,
          btnReBtn, invoiceEmailText);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
