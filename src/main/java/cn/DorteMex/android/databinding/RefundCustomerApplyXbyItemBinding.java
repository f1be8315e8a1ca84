/*
 * Wraps a layout whose root is a LinearLayout holding a tick-all icon, name and notice text, a
 * message row, an error row and a product RecyclerView, and exposes those children as final
 * fields. Callers either inflate the layout, optionally adding it to a parent, or bind a view that
 * is already inflated. Both paths end in bind, which looks up every child by id and stops at the
 * first one that is absent, naming it in the exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class RefundCustomerApplyXbyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView checkboxIconTickAll;

  @NonNull
  public final LinearLayout lytErrorMesssage;

  @NonNull
  public final LinearLayout lytMessage;

  /**
   * Nested list inside this item; this class never sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final IconFontTextView txtIconName;

  @NonNull
  public final IconFontTextView txtIconQuestion;

  @NonNull
  public final THDesignTextView txtMessage;

  @NonNull
  public final THDesignTextView txtName;

  @NonNull
  public final THDesignTextView txtNotice;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private RefundCustomerApplyXbyItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView checkboxIconTickAll, @NonNull LinearLayout lytErrorMesssage,
      @NonNull LinearLayout lytMessage, @NonNull RecyclerView recyclerProduct,
      @NonNull IconFontTextView txtIconName, @NonNull IconFontTextView txtIconQuestion,
      @NonNull THDesignTextView txtMessage, @NonNull THDesignTextView txtName,
      @NonNull THDesignTextView txtNotice) {
    this.rootView = rootView;
    this.checkboxIconTickAll = checkboxIconTickAll;
    this.lytErrorMesssage = lytErrorMesssage;
    this.lytMessage = lytMessage;
    this.recyclerProduct = recyclerProduct;
    this.txtIconName = txtIconName;
    this.txtIconQuestion = txtIconQuestion;
    this.txtMessage = txtMessage;
    this.txtName = txtName;
    this.txtNotice = txtNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundCustomerApplyXbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container until some caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundCustomerApplyXbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still turns the root's XML layout attributes into LayoutParams
    // suited to that parent; attachment is left to the branch below.
    View root = inflater.inflate(R.layout.refund_customer_apply_xby_item, parent, false);
    // When this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundCustomerApplyXbyItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if txt_name and txt_notice are both absent only txt_name is
    // reported; id always holds the id of the lookup that failed.
    missingId: {
      id = R.id.checkbox_icon_tick_all;
      IconFontTextView checkboxIconTickAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIconTickAll == null) {
        break missingId;
      }

      id = R.id.lyt_error_messsage;
      LinearLayout lytErrorMesssage = ViewBindings.findChildViewById(rootView, id);
      if (lytErrorMesssage == null) {
        break missingId;
      }

      id = R.id.lyt_message;
      LinearLayout lytMessage = ViewBindings.findChildViewById(rootView, id);
      if (lytMessage == null) {
        break missingId;
      }

      id = R.id.recycler_product;
      RecyclerView recyclerProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProduct == null) {
        break missingId;
      }

      id = R.id.txt_icon_name;
      IconFontTextView txtIconName = ViewBindings.findChildViewById(rootView, id);
      if (txtIconName == null) {
        break missingId;
      }

      id = R.id.txt_icon_question;
      IconFontTextView txtIconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtIconQuestion == null) {
        break missingId;
      }

      id = R.id.txt_message;
      THDesignTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_name;
      THDesignTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      THDesignTextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new RefundCustomerApplyXbyItemBinding((LinearLayout) rootView, checkboxIconTickAll,
          lytErrorMesssage, lytMessage, recyclerProduct, txtIconName, txtIconQuestion, txtMessage,
          txtName, txtNotice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/txt_message, so the message points at the view in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
