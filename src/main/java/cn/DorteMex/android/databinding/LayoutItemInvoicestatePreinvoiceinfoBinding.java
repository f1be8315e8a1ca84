/*
 * Binds the pre-invoice info layout: a LinearLayout root with four LinearLayout containers and six
 * TextViews found by ID. inflate takes the layout resource through a fully qualified R class,
 * while bind reads every view ID through the R class imported at the top. As in the other
 * bindings, bind stops at the first view it cannot find and reports it by name; otherwise it
 * builds an instance whose fields are all non-null.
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

import com.dortemex.android.bbs.R;

public final class LayoutItemInvoicestatePreinvoiceinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHint;

  /**
   * The four txtHintInvoice fields are typed LinearLayout despite their txt prefix. The assignment
   * in bind throws ClassCastException if the view under each of those IDs is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout txtHintInvoiceEmail;

  @NonNull
  public final LinearLayout txtHintInvoiceTitle;

  /**
   * The field name ends in a capital NO, matching the ID txt_hint_invoice_txtNO, while
   * txtInvoiceMessageTxtNo matches txt_invoice_message_txtNo. Code referring to them must use each
   * casing exactly.
   */
  @NonNull
  public final LinearLayout txtHintInvoiceTxtNO;

  @NonNull
  public final LinearLayout txtHintInvoiceType;

  @NonNull
  public final TextView txtInvoiceMessageEmail;

  @NonNull
  public final TextView txtInvoiceMessageTitle;

  @NonNull
  public final TextView txtInvoiceMessageTxtNo;

  @NonNull
  public final TextView txtInvoiceTitle;

  @NonNull
  public final TextView txtInvoiceType;

  /**
   * Private; reached only from bind, which passes ten views it has already checked for null.
   */
  private LayoutItemInvoicestatePreinvoiceinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtHint, @NonNull LinearLayout txtHintInvoiceEmail,
      @NonNull LinearLayout txtHintInvoiceTitle, @NonNull LinearLayout txtHintInvoiceTxtNO,
      @NonNull LinearLayout txtHintInvoiceType, @NonNull TextView txtInvoiceMessageEmail,
      @NonNull TextView txtInvoiceMessageTitle, @NonNull TextView txtInvoiceMessageTxtNo,
      @NonNull TextView txtInvoiceTitle, @NonNull TextView txtInvoiceType) {
    this.rootView = rootView;
    this.txtHint = txtHint;
    this.txtHintInvoiceEmail = txtHintInvoiceEmail;
    this.txtHintInvoiceTitle = txtHintInvoiceTitle;
    this.txtHintInvoiceTxtNO = txtHintInvoiceTxtNO;
    this.txtHintInvoiceType = txtHintInvoiceType;
    this.txtInvoiceMessageEmail = txtInvoiceMessageEmail;
    this.txtInvoiceMessageTitle = txtInvoiceMessageTitle;
    this.txtInvoiceMessageTxtNo = txtInvoiceMessageTxtNo;
    this.txtInvoiceTitle = txtInvoiceTitle;
    this.txtInvoiceType = txtInvoiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemInvoicestatePreinvoiceinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInvoicestatePreinvoiceinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from cn.DorteMex.android.R, while the view IDs in bind come from
    // com.dortemex.android.bbs.R. Both must resolve to the same values, or every lookup fails.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_item_invoicestate_preinvoiceinfo,
        parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws while the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemInvoicestatePreinvoiceinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the ID of the latest lookup, so after a break it names the view that was missing.
    missingId: {
      // This R is com.dortemex.android.bbs.R, the class imported at the top of the file, not the one
      // used for the layout in inflate.
      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_hint_invoice_email;
      LinearLayout txtHintInvoiceEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceEmail == null) {
        break missingId;
      }

      id = R.id.txt_hint_invoice_title;
      LinearLayout txtHintInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceTitle == null) {
        break missingId;
      }

      // For example, if txt_hint_invoice_txtNO were absent, txt_hint and the email and title
      // containers are found, this lookup returns null, and the exception names
      // txt_hint_invoice_txtNO without checking the remaining views.
      id = R.id.txt_hint_invoice_txtNO;
      LinearLayout txtHintInvoiceTxtNO = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceTxtNO == null) {
        break missingId;
      }

      id = R.id.txt_hint_invoice_type;
      LinearLayout txtHintInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceType == null) {
        break missingId;
      }

      id = R.id.txt_invoice_message_email;
      TextView txtInvoiceMessageEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceMessageEmail == null) {
        break missingId;
      }

      id = R.id.txt_invoice_message_title;
      TextView txtInvoiceMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceMessageTitle == null) {
        break missingId;
      }

      id = R.id.txt_invoice_message_txtNo;
      TextView txtInvoiceMessageTxtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceMessageTxtNo == null) {
        break missingId;
      }

      id = R.id.txt_invoice_title;
      TextView txtInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.txt_invoice_type;
      TextView txtInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutItemInvoicestatePreinvoiceinfoBinding((LinearLayout) rootView, txtHint,
          txtHintInvoiceEmail, txtHintInvoiceTitle, txtHintInvoiceTxtNO, txtHintInvoiceType,
          txtInvoiceMessageEmail, txtInvoiceMessageTitle, txtInvoiceMessageTxtNo, txtInvoiceTitle,
          txtInvoiceType);
    }
    // The ID is resolved against the resources of rootView. If that ID value is unknown there,
    // getResourceName throws Resources.NotFoundException before the NullPointerException below is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
