/*
 * Binds the invoice FAQ layout. The root is a LinearLayout holding five IconFontTextView views,
 * five RelativeLayout rows, five FAQ text views and a title text view. Both inflate overloads
 * build the view and end in bind, or a caller can pass an already inflated view to bind directly.
 * bind looks up every child by ID and stops at the first one that is absent. Only after all
 * sixteen are found does it call the private constructor, so every public field of a returned
 * binding is non-null and final.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * After construction it performs no further lookups, so each field keeps pointing at the view
 * object bind found, even if the hierarchy changes later.
 */
public final class LayoutInvoiceFaqBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as LinearLayout
   * rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The iconXiala, rlytFaq and txtFaq fields each form a numbered set of five. The first icon has
   * no suffix. They match the IDs iconXiala to iconXiala5, rlyt_faq1 to rlyt_faq5 and txt_faq1 to
   * txt_faq5 that bind looks up.
   */
  @NonNull
  public final IconFontTextView iconXiala;

  @NonNull
  public final IconFontTextView iconXiala2;

  @NonNull
  public final IconFontTextView iconXiala3;

  @NonNull
  public final IconFontTextView iconXiala4;

  @NonNull
  public final IconFontTextView iconXiala5;

  @NonNull
  public final RelativeLayout rlytFaq1;

  @NonNull
  public final RelativeLayout rlytFaq2;

  @NonNull
  public final RelativeLayout rlytFaq3;

  @NonNull
  public final RelativeLayout rlytFaq4;

  @NonNull
  public final RelativeLayout rlytFaq5;

  @NonNull
  public final TextView txtFaq1;

  @NonNull
  public final TextView txtFaq2;

  @NonNull
  public final TextView txtFaq3;

  @NonNull
  public final TextView txtFaq4;

  @NonNull
  public final TextView txtFaq5;

  @NonNull
  public final TextView txtInvoiceTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private LayoutInvoiceFaqBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iconXiala, @NonNull IconFontTextView iconXiala2,
      @NonNull IconFontTextView iconXiala3, @NonNull IconFontTextView iconXiala4,
      @NonNull IconFontTextView iconXiala5, @NonNull RelativeLayout rlytFaq1,
      @NonNull RelativeLayout rlytFaq2, @NonNull RelativeLayout rlytFaq3,
      @NonNull RelativeLayout rlytFaq4, @NonNull RelativeLayout rlytFaq5,
      @NonNull TextView txtFaq1, @NonNull TextView txtFaq2, @NonNull TextView txtFaq3,
      @NonNull TextView txtFaq4, @NonNull TextView txtFaq5, @NonNull TextView txtInvoiceTitle) {
    this.rootView = rootView;
    this.iconXiala = iconXiala;
    this.iconXiala2 = iconXiala2;
    this.iconXiala3 = iconXiala3;
    this.iconXiala4 = iconXiala4;
    this.iconXiala5 = iconXiala5;
    this.rlytFaq1 = rlytFaq1;
    this.rlytFaq2 = rlytFaq2;
    this.rlytFaq3 = rlytFaq3;
    this.rlytFaq4 = rlytFaq4;
    this.rlytFaq5 = rlytFaq5;
    this.txtFaq1 = txtFaq1;
    this.txtFaq2 = txtFaq2;
    this.txtFaq3 = txtFaq3;
    this.txtFaq4 = txtFaq4;
    this.txtFaq5 = txtFaq5;
    this.txtInvoiceTitle = txtInvoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was handed to bind, cast once to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutInvoiceFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvoiceFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from parent without adding it; adding is left to the next step.
    View root = inflater.inflate(R.layout.layout_invoice_faq, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutInvoiceFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the most recent lookup, so a break out of this block leaves it
    // naming the view that was not found; the code after the block reads it for the message.
    missingId: {
      id = R.id.iconXiala;
      // findChildViewById searches the views below rootView and returns null on no match, and the
      // generic return is assigned to the declared type here.
      IconFontTextView iconXiala = ViewBindings.findChildViewById(rootView, id);
      if (iconXiala == null) {
        break missingId;
      }

      id = R.id.iconXiala2;
      IconFontTextView iconXiala2 = ViewBindings.findChildViewById(rootView, id);
      if (iconXiala2 == null) {
        break missingId;
      }

      id = R.id.iconXiala3;
      IconFontTextView iconXiala3 = ViewBindings.findChildViewById(rootView, id);
      if (iconXiala3 == null) {
        break missingId;
      }

      id = R.id.iconXiala4;
      IconFontTextView iconXiala4 = ViewBindings.findChildViewById(rootView, id);
      if (iconXiala4 == null) {
        break missingId;
      }

      id = R.id.iconXiala5;
      IconFontTextView iconXiala5 = ViewBindings.findChildViewById(rootView, id);
      if (iconXiala5 == null) {
        break missingId;
      }

      // Lookups run in field order. If the layout lacked rlyt_faq1, the five icon lookups succeed,
      // this one returns null, and the exception names rlyt_faq1 without the text views ever being
      // checked.
      id = R.id.rlyt_faq1;
      RelativeLayout rlytFaq1 = ViewBindings.findChildViewById(rootView, id);
      if (rlytFaq1 == null) {
        break missingId;
      }

      id = R.id.rlyt_faq2;
      RelativeLayout rlytFaq2 = ViewBindings.findChildViewById(rootView, id);
      if (rlytFaq2 == null) {
        break missingId;
      }

      id = R.id.rlyt_faq3;
      RelativeLayout rlytFaq3 = ViewBindings.findChildViewById(rootView, id);
      if (rlytFaq3 == null) {
        break missingId;
      }

      id = R.id.rlyt_faq4;
      RelativeLayout rlytFaq4 = ViewBindings.findChildViewById(rootView, id);
      if (rlytFaq4 == null) {
        break missingId;
      }

      id = R.id.rlyt_faq5;
      RelativeLayout rlytFaq5 = ViewBindings.findChildViewById(rootView, id);
      if (rlytFaq5 == null) {
        break missingId;
      }

      id = R.id.txt_faq1;
      TextView txtFaq1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq1 == null) {
        break missingId;
      }

      id = R.id.txt_faq2;
      TextView txtFaq2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq2 == null) {
        break missingId;
      }

      id = R.id.txt_faq3;
      TextView txtFaq3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq3 == null) {
        break missingId;
      }

      id = R.id.txt_faq4;
      TextView txtFaq4 = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq4 == null) {
        break missingId;
      }

      id = R.id.txt_faq5;
      TextView txtFaq5 = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq5 == null) {
        break missingId;
      }

      id = R.id.txt_invoice_title;
      TextView txtInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after every child was already found.
      return new LayoutInvoiceFaqBinding((LinearLayout) rootView, iconXiala, iconXiala2, iconXiala3,
          iconXiala4, iconXiala5, rlytFaq1, rlytFaq2, rlytFaq3, rlytFaq4, rlytFaq5, txtFaq1,
          txtFaq2, txtFaq3, txtFaq4, txtFaq5, txtInvoiceTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException even though nothing was dereferenced, so code that
    // handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
