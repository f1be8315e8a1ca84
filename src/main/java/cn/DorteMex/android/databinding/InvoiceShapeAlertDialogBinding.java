/*
 * Binds the invoice_shape_alert_dialog layout: a LinearLayout root with one Button and two
 * TextViews. inflate delegates to bind, which looks up all three children by id. It builds the
 * binding only when each is present, and otherwise throws with the missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class InvoiceShapeAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button invoiceCodeButton;

  @NonNull
  public final TextView invoiceCodeContent;

  @NonNull
  public final TextView invoiceShapeTips;

  /**
   * Called only by bind, after every lookup succeeded, so all three view fields are non-null.
   */
  private InvoiceShapeAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button invoiceCodeButton, @NonNull TextView invoiceCodeContent,
      @NonNull TextView invoiceShapeTips) {
    this.rootView = rootView;
    this.invoiceCodeButton = invoiceCodeButton;
    this.invoiceCodeContent = invoiceCodeContent;
    this.invoiceShapeTips = invoiceShapeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceShapeAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params while inflating. The root is attached with
   * addView only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static InvoiceShapeAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_shape_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceShapeAlertDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // With three lookups, the reported id is the first one absent, checked in this order:
    // invoice_code_button, invoice_code_content, invoice_shape_tips.
    missingId: {
      id = R.id.invoice_code_button;
      Button invoiceCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCodeButton == null) {
        break missingId;
      }

      id = R.id.invoice_code_content;
      TextView invoiceCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCodeContent == null) {
        break missingId;
      }

      id = R.id.invoice_shape_tips;
      TextView invoiceShapeTips = ViewBindings.findChildViewById(rootView, id);
      if (invoiceShapeTips == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or this line throws
      // ClassCastException.
      return new InvoiceShapeAlertDialogBinding((LinearLayout) rootView, invoiceCodeButton,
          invoiceCodeContent, invoiceShapeTips);
    }
    // The id left at break time becomes a resource name via getResourceName, so the error names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
