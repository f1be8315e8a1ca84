/*
 * Binds the common bill layout under a LinearLayout root. It holds four ClearEditText inputs, a
 * ScrollGridView, a RippleView, an image, an address location row, and text views for the order
 * number, price, ssq and address location. inflate builds the tree and calls bind. bind resolves
 * all twelve children in a fixed order and constructs the binding only afterwards, so no caller
 * ever gets a partly filled instance. Reading input and handling the submit view are left to
 * whoever holds the fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.ScrollGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommonBillLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText fpAddress;

  @NonNull
  public final ClearEditText fpName;

  @NonNull
  public final ClearEditText fpPhone;

  @NonNull
  public final ClearEditText fpTaitou;

  @NonNull
  public final ScrollGridView gridviewPtfp;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView invoiceOrderNu;

  @NonNull
  public final TextView invoiceOrderPrice;

  @NonNull
  public final LinearLayout llAddressLocation;

  @NonNull
  public final RippleView ptfpSubmit;

  @NonNull
  public final TextView ssq;

  @NonNull
  public final TextView tvAddressLocation;

  /**
   * Twelve views are passed by position and several share a type: four ClearEditText and four
   * TextView. An order mismatch between these parameters and the call in bind would compile but
   * bind the wrong views, for example ssq's view landing in invoiceOrderNu.
   */
  private FragmentCommonBillLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText fpAddress, @NonNull ClearEditText fpName,
      @NonNull ClearEditText fpPhone, @NonNull ClearEditText fpTaitou,
      @NonNull ScrollGridView gridviewPtfp, @NonNull ImageView imageView1,
      @NonNull TextView invoiceOrderNu, @NonNull TextView invoiceOrderPrice,
      @NonNull LinearLayout llAddressLocation, @NonNull RippleView ptfpSubmit, @NonNull TextView ssq,
      @NonNull TextView tvAddressLocation) {
    this.rootView = rootView;
    this.fpAddress = fpAddress;
    this.fpName = fpName;
    this.fpPhone = fpPhone;
    this.fpTaitou = fpTaitou;
    this.gridviewPtfp = gridviewPtfp;
    this.imageView1 = imageView1;
    this.invoiceOrderNu = invoiceOrderNu;
    this.invoiceOrderPrice = invoiceOrderPrice;
    this.llAddressLocation = llAddressLocation;
    this.ptfpSubmit = ptfpSubmit;
    this.ssq = ssq;
    this.tvAddressLocation = tvAddressLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from a container; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the new root itself, which bind needs; inflating
    // with attach set to true would return the parent instead. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_common_bill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBillLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The position of each check decides which id is named when several are missing.
    missingId: {
      id = R.id.fp_address;
      // findChildViewById searches every level below the root, so these views may sit inside
      // nested layouts; only the root itself is never matched.
      ClearEditText fpAddress = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (fpAddress == null) {
        break missingId;
      }

      id = R.id.fp_name;
      ClearEditText fpName = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (fpName == null) {
        break missingId;
      }

      id = R.id.fp_phone;
      ClearEditText fpPhone = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (fpPhone == null) {
        break missingId;
      }

      id = R.id.fp_taitou;
      ClearEditText fpTaitou = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (fpTaitou == null) {
        break missingId;
      }

      id = R.id.gridview_ptfp;
      ScrollGridView gridviewPtfp = (ScrollGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridviewPtfp == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.invoice_order_nu;
      TextView invoiceOrderNu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceOrderNu == null) {
        break missingId;
      }

      id = R.id.invoice_order_price;
      TextView invoiceOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceOrderPrice == null) {
        break missingId;
      }

      id = R.id.ll_address_location;
      LinearLayout llAddressLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddressLocation == null) {
        break missingId;
      }

      id = R.id.ptfp_submit;
      RippleView ptfpSubmit = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (ptfpSubmit == null) {
        break missingId;
      }

      id = R.id.ssq;
      TextView ssq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssq == null) {
        break missingId;
      }

      id = R.id.tv_address_location;
      TextView tvAddressLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast then requires the
      // layout's top element to be a LinearLayout.
      return new FragmentCommonBillLayoutBinding((LinearLayout) rootView, fpAddress, fpName, fpPhone,
          fpTaitou, gridviewPtfp, imageView1, invoiceOrderNu, invoiceOrderPrice, llAddressLocation,
          ptfpSubmit, ssq, tvAddressLocation);
    }
    // Example: a layout lacking both fp_phone and ssq passes the fp_address and fp_name checks and
    // breaks at fp_phone. The message names fp_phone, never ssq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
