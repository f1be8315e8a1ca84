/*
 * Turns an invoice reapply dialog layout with a LinearLayout root into a binding of six typed
 * child views: a bottom line, a reapply button text, a RelativeLayout button container, two dot
 * images and an icon. The inflate overloads create the tree and can attach it to a parent, then
 * call bind. bind resolves the ids in field order and throws a NullPointerException that names the
 * first id it cannot find. Callers read the public fields, and getRoot gives back the LinearLayout
 * itself.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class InvoiceReapplyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TuhuMediumTextView btnInvoiceReapply;

  @NonNull
  public final RelativeLayout btnReBtn;

  @NonNull
  public final ImageView invoiceDotBottom;

  @NonNull
  public final ImageView invoiceDotTop;

  @NonNull
  public final ImageView reapplyIcon;

  /**
   * Private, so every instance comes from bind with all six views already checked to be non-null.
   */
  private InvoiceReapplyDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TuhuMediumTextView btnInvoiceReapply,
      @NonNull RelativeLayout btnReBtn, @NonNull ImageView invoiceDotBottom,
      @NonNull ImageView invoiceDotTop, @NonNull ImageView reapplyIcon) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnInvoiceReapply = btnInvoiceReapply;
    this.btnReBtn = btnReBtn;
    this.invoiceDotBottom = invoiceDotBottom;
    this.invoiceDotTop = invoiceDotTop;
    this.reapplyIcon = reapplyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceReapplyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, so its XML
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceReapplyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_reapply_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceReapplyDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds that view's id. For example, if invoice_dot_top is absent, bottom_line through
    // invoice_dot_bottom have already been found and the message names invoice_dot_top.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_invoice_reapply;
      TuhuMediumTextView btnInvoiceReapply = rootView.findViewById(id);
      if (btnInvoiceReapply == null) {
        break missingId;
      }

      id = R.id.btn_re_btn;
      RelativeLayout btnReBtn = rootView.findViewById(id);
      if (btnReBtn == null) {
        break missingId;
      }

      id = R.id.invoice_dot_bottom;
      ImageView invoiceDotBottom = rootView.findViewById(id);
      if (invoiceDotBottom == null) {
        break missingId;
      }

      id = R.id.invoice_dot_top;
      ImageView invoiceDotTop = rootView.findViewById(id);
      if (invoiceDotTop == null) {
        break missingId;
      }

      id = R.id.reapply_icon;
      ImageView reapplyIcon = rootView.findViewById(id);
      if (reapplyIcon == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException.
      return new InvoiceReapplyDialogLayoutBinding((LinearLayout) rootView, bottomLine,
          btnInvoiceReapply, btnReBtn, invoiceDotBottom, invoiceDotTop, reapplyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
