/*
 * Binds the activity_invoiceinfo_layout layout to sixteen typed view fields plus its LinearLayout
 * root. inflate creates the view tree and passes it to bind, which resolves each child id in a
 * fixed order inside a labeled block and builds the binding only when all of them are present. The
 * first absent id breaks out of the block and becomes a resource name in the thrown
 * NullPointerException, so a caller never receives a partly filled binding. The fields are final
 * and are set once, in the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public final class ActivityInvoiceinfoLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with a ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared only as View, so callers must cast it themselves to use anything beyond the base View
   * API. The resource id it comes from is Invoice_info_view, with a capital I.
   */
  @NonNull
  public final View InvoiceInfoView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final Button dzfpSubmit;

  @NonNull
  public final TextView invoiceInfoDescribe;

  @NonNull
  public final ScrollListView invoiceInfoListView;

  @NonNull
  public final TextView invoiceInfoOrderId;

  @NonNull
  public final TextView invoiceInfoPrice;

  @NonNull
  public final TextView invoiceNoeDescribe;

  @NonNull
  public final TextView invoiceShopDescribe;

  @NonNull
  public final LinearLayout invoiceSzieLayout;

  @NonNull
  public final TextView kfpOrderInfo;

  @NonNull
  public final LinearLayout kfpOrderInfoLeft;

  @NonNull
  public final ImageView noeIco;

  @NonNull
  public final ImageView nweIco;

  @NonNull
  public final ImageView shopDotIco;

  /**
   * The parameter order must match the call at the end of bind. Several parameters share the
   * TextView or ImageView type, so a swapped argument would still compile and would bind the wrong
   * view.
   */
  private ActivityInvoiceinfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View InvoiceInfoView, @NonNull RelativeLayout back, @NonNull LinearLayout backColor,
      @NonNull Button dzfpSubmit, @NonNull TextView invoiceInfoDescribe,
      @NonNull ScrollListView invoiceInfoListView, @NonNull TextView invoiceInfoOrderId,
      @NonNull TextView invoiceInfoPrice, @NonNull TextView invoiceNoeDescribe,
      @NonNull TextView invoiceShopDescribe, @NonNull LinearLayout invoiceSzieLayout,
      @NonNull TextView kfpOrderInfo, @NonNull LinearLayout kfpOrderInfoLeft,
      @NonNull ImageView noeIco, @NonNull ImageView nweIco, @NonNull ImageView shopDotIco) {
    this.rootView = rootView;
    this.InvoiceInfoView = InvoiceInfoView;
    this.back = back;
    this.backColor = backColor;
    this.dzfpSubmit = dzfpSubmit;
    this.invoiceInfoDescribe = invoiceInfoDescribe;
    this.invoiceInfoListView = invoiceInfoListView;
    this.invoiceInfoOrderId = invoiceInfoOrderId;
    this.invoiceInfoPrice = invoiceInfoPrice;
    this.invoiceNoeDescribe = invoiceNoeDescribe;
    this.invoiceShopDescribe = invoiceShopDescribe;
    this.invoiceSzieLayout = invoiceSzieLayout;
    this.kfpOrderInfo = kfpOrderInfo;
    this.kfpOrderInfoLeft = kfpOrderInfoLeft;
    this.noeIco = noeIco;
    this.nweIco = nweIco;
    this.shopDotIco = shopDotIco;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which suits callers that add the root to a
   * container themselves, such as setContentView.
   */
  @NonNull
  public static ActivityInvoiceinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The optional parent only provides layout params while inflating; the root is added to it
   * afterward, and only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityInvoiceinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoiceinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceinfoLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    // Ids are checked in the listed order, and the first failure ends the search.
    missingId: {
      id = R.id.Invoice_info_view;
      // findChildViewById searches below the given root and skips the root itself, so none of
      // these ids can match the root view.
      View InvoiceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (InvoiceInfoView == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Looked up through cn.dortemex.kf.R instead of the app R; the layout must carry that id for
      // this lookup to succeed.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.dzfp_submit;
      Button dzfpSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dzfpSubmit == null) {
        break missingId;
      }

      id = R.id.invoice_info_Describe;
      TextView invoiceInfoDescribe = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoDescribe == null) {
        break missingId;
      }

      id = R.id.invoice_info_ListView;
      // The lookup is generic, so the cast to ScrollListView happens on this assignment. A view of
      // another class under this id throws ClassCastException instead of returning null.
      ScrollListView invoiceInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoListView == null) {
        break missingId;
      }

      id = R.id.invoice_info_OrderId;
      TextView invoiceInfoOrderId = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoOrderId == null) {
        break missingId;
      }

      id = R.id.invoice_info_price;
      TextView invoiceInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoPrice == null) {
        break missingId;
      }

      id = R.id.invoice_noe_describe;
      TextView invoiceNoeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNoeDescribe == null) {
        break missingId;
      }

      id = R.id.invoice_shop_describe;
      TextView invoiceShopDescribe = ViewBindings.findChildViewById(rootView, id);
      if (invoiceShopDescribe == null) {
        break missingId;
      }

      id = R.id.invoice_szie_layout;
      LinearLayout invoiceSzieLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSzieLayout == null) {
        break missingId;
      }

      id = R.id.kfp_order_info;
      TextView kfpOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (kfpOrderInfo == null) {
        break missingId;
      }

      id = R.id.kfp_order_info_left;
      LinearLayout kfpOrderInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (kfpOrderInfoLeft == null) {
        break missingId;
      }

      id = R.id.noe_ico;
      ImageView noeIco = ViewBindings.findChildViewById(rootView, id);
      if (noeIco == null) {
        break missingId;
      }

      id = R.id.nwe_ico;
      ImageView nweIco = ViewBindings.findChildViewById(rootView, id);
      if (nweIco == null) {
        break missingId;
      }

      id = R.id.shop_dot_ico;
      ImageView shopDotIco = ViewBindings.findChildViewById(rootView, id);
      if (shopDotIco == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The arguments follow the
      // constructor's parameter order, and views of the same type can be told apart only by their
      // position.
      return new ActivityInvoiceinfoLayoutBinding((LinearLayout) rootView, InvoiceInfoView, back,
          backColor, dzfpSubmit, invoiceInfoDescribe, invoiceInfoListView, invoiceInfoOrderId,
          invoiceInfoPrice, invoiceNoeDescribe, invoiceShopDescribe, invoiceSzieLayout,
          kfpOrderInfo, kfpOrderInfoLeft, noeIco, nweIco, shopDotIco);
    }
    // getResourceName gives the readable name of the failed id, for example invoice_info_price,
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
