/*
 * Binds the invoice_add_bill layout to typed fields, so callers can reach its text views,
 * ClearEditText fields, XGGListView and containers without repeated lookups. Either inflate
 * overload inflates the layout and passes the new root to bind. bind looks up each required child
 * by resource id in a fixed order and builds the instance only if every one is found; otherwise it
 * throws, naming the first id it missed. All view references are final and set once by the private
 * constructor, so a binding always refers to the views of one inflated tree.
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
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.widget.ClearEditText;

/**
 * Holds the root and nineteen child views. All of them are non-null, because bind fails before
 * construction if any lookup returns null.
 */
public final class InvoiceAddBillBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). bind casts the passed root to this type, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDelete;

  @NonNull
  public final TextView addModify;

  @NonNull
  public final TextView addUpdater;

  @NonNull
  public final ClearEditText billCompanyname;

  @NonNull
  public final TextView billLeft;

  @NonNull
  public final ClearEditText fpBankaccount;

  @NonNull
  public final TextView fpLeft;

  @NonNull
  public final TextView fpRegisterBankLeft;

  @NonNull
  public final TextView fpRegisterBankaccountLeft;

  @NonNull
  public final TextView fpRegisterLeft;

  @NonNull
  public final TextView fpRegisterPhoneLeft;

  @NonNull
  public final ClearEditText fpRegisteraddress;

  @NonNull
  public final ClearEditText fpRegisterbank;

  @NonNull
  public final ClearEditText fpRegisterphone;

  @NonNull
  public final ClearEditText fpTaxpayerNumber;

  @NonNull
  public final XGGListView invoiceTitleData;

  @NonNull
  public final RelativeLayout invoiceTitleLayout;

  @NonNull
  public final LinearLayout layoutBottomWrap;

  @NonNull
  public final LinearLayout topBorderHead;

  /**
   * Private, so bind is the only way to build an instance, and that is what makes the non-null
   * field contract hold. Argument order must match the call in bind: many parameters share the
   * TextView or ClearEditText type, so a swapped pair would still compile.
   */
  private InvoiceAddBillBinding(@NonNull LinearLayout rootView, @NonNull TextView addDelete,
      @NonNull TextView addModify, @NonNull TextView addUpdater,
      @NonNull ClearEditText billCompanyname, @NonNull TextView billLeft,
      @NonNull ClearEditText fpBankaccount, @NonNull TextView fpLeft,
      @NonNull TextView fpRegisterBankLeft, @NonNull TextView fpRegisterBankaccountLeft,
      @NonNull TextView fpRegisterLeft, @NonNull TextView fpRegisterPhoneLeft,
      @NonNull ClearEditText fpRegisteraddress, @NonNull ClearEditText fpRegisterbank,
      @NonNull ClearEditText fpRegisterphone, @NonNull ClearEditText fpTaxpayerNumber,
      @NonNull XGGListView invoiceTitleData, @NonNull RelativeLayout invoiceTitleLayout,
      @NonNull LinearLayout layoutBottomWrap, @NonNull LinearLayout topBorderHead) {
    this.rootView = rootView;
    this.addDelete = addDelete;
    this.addModify = addModify;
    this.addUpdater = addUpdater;
    this.billCompanyname = billCompanyname;
    this.billLeft = billLeft;
    this.fpBankaccount = fpBankaccount;
    this.fpLeft = fpLeft;
    this.fpRegisterBankLeft = fpRegisterBankLeft;
    this.fpRegisterBankaccountLeft = fpRegisterBankaccountLeft;
    this.fpRegisterLeft = fpRegisterLeft;
    this.fpRegisterPhoneLeft = fpRegisterPhoneLeft;
    this.fpRegisteraddress = fpRegisteraddress;
    this.fpRegisterbank = fpRegisterbank;
    this.fpRegisterphone = fpRegisterphone;
    this.fpTaxpayerNumber = fpTaxpayerNumber;
    this.invoiceTitleData = invoiceTitleData;
    this.invoiceTitleLayout = invoiceTitleLayout;
    this.layoutBottomWrap = layoutBottomWrap;
    this.topBorderHead = topBorderHead;
  }

  /**
   * Returns the same root view that was inflated or passed to bind. Every field is a view found
   * beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container. The caller adds it wherever it is needed.
   */
  @NonNull
  public static InvoiceAddBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when a parent is given. The inflater uses the parent
   * only to build the root's layout params, and the root is then added explicitly when
   * attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static InvoiceAddBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_add_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views also go through bind, so the missing-view check applies on every
    // inflation path.
    return bind(root);
  }

  @NonNull
  public static InvoiceAddBillBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each lookup stores its id before searching, then breaks out of this labeled block on null;
    // reaching the end means all nineteen views exist. Lookups run in the order shown. If both
    // add_modify and fp_left are absent, id holds R.id.add_modify at the break, and only that name
    // is reported.
    missingId: {
      id = R.id.add_delete;
      TextView addDelete = ViewBindings.findChildViewById(rootView, id);
      if (addDelete == null) {
        break missingId;
      }

      id = R.id.add_modify;
      TextView addModify = ViewBindings.findChildViewById(rootView, id);
      if (addModify == null) {
        break missingId;
      }

      id = R.id.add_updater;
      TextView addUpdater = ViewBindings.findChildViewById(rootView, id);
      if (addUpdater == null) {
        break missingId;
      }

      id = R.id.bill_companyname;
      ClearEditText billCompanyname = ViewBindings.findChildViewById(rootView, id);
      if (billCompanyname == null) {
        break missingId;
      }

      id = R.id.bill_left;
      TextView billLeft = ViewBindings.findChildViewById(rootView, id);
      if (billLeft == null) {
        break missingId;
      }

      id = R.id.fp_bankaccount;
      ClearEditText fpBankaccount = ViewBindings.findChildViewById(rootView, id);
      if (fpBankaccount == null) {
        break missingId;
      }

      id = R.id.fp_left;
      TextView fpLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpLeft == null) {
        break missingId;
      }

      id = R.id.fp_register_bank_left;
      TextView fpRegisterBankLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisterBankLeft == null) {
        break missingId;
      }

      id = R.id.fp_register_bankaccount_left;
      TextView fpRegisterBankaccountLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisterBankaccountLeft == null) {
        break missingId;
      }

      id = R.id.fp_register_left;
      TextView fpRegisterLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisterLeft == null) {
        break missingId;
      }

      id = R.id.fp_register_phone_left;
      TextView fpRegisterPhoneLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisterPhoneLeft == null) {
        break missingId;
      }

      id = R.id.fp_registeraddress;
      ClearEditText fpRegisteraddress = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisteraddress == null) {
        break missingId;
      }

      id = R.id.fp_registerbank;
      ClearEditText fpRegisterbank = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisterbank == null) {
        break missingId;
      }

      id = R.id.fp_registerphone;
      ClearEditText fpRegisterphone = ViewBindings.findChildViewById(rootView, id);
      if (fpRegisterphone == null) {
        break missingId;
      }

      id = R.id.fp_taxpayer_number;
      ClearEditText fpTaxpayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (fpTaxpayerNumber == null) {
        break missingId;
      }

      id = R.id.invoice_title_data;
      XGGListView invoiceTitleData = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitleData == null) {
        break missingId;
      }

      id = R.id.invoice_title_layout;
      RelativeLayout invoiceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom_wrap;
      LinearLayout layoutBottomWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomWrap == null) {
        break missingId;
      }

      id = R.id.top_border_head;
      LinearLayout topBorderHead = ViewBindings.findChildViewById(rootView, id);
      if (topBorderHead == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout. A view of another type fails
      // here with a ClassCastException rather than the missing-view error.
      return new InvoiceAddBillBinding((LinearLayout) rootView, addDelete, addModify, addUpdater,
          billCompanyname, billLeft, fpBankaccount, fpLeft, fpRegisterBankLeft,
          fpRegisterBankaccountLeft, fpRegisterLeft, fpRegisterPhoneLeft, fpRegisteraddress,
          fpRegisterbank, fpRegisterphone, fpTaxpayerNumber, invoiceTitleData, invoiceTitleLayout,
          layoutBottomWrap, topBorderHead);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message ends in a form such as id/add_delete rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException at bind time, so a layout lacking a required id fails at
    // once instead of leaving a field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
