/*
 * Binds the layout activity_invoiced_layout to typed references for its LinearLayout root and
 * fourteen children: two Buttons, an ImageView, five TextViews, three LinearLayouts, a
 * RelativeLayout, a refresh layout and an ExpandableOrderListView. Every instance is created
 * through bind, either from an inflate overload that builds the tree and hands its root over, or
 * from a caller binding a tree it already has. bind finds the children by id in declaration order
 * and calls the private constructor only when all fourteen are found, so every field of a returned
 * object is non-null. The first unmatched id ends the search, and its resource name goes into a
 * NullPointerException.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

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

import cn.DorteMex.android.R;
import cn.DorteMex.view.ExpandableOrderListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityInvoicedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and set once in the constructor to the view bind found, so it refers to a
   * view inside the root's tree.
   */
  @NonNull
  public final Button btnOldVersionLookEmailBill;

  @NonNull
  public final Button invoiceButton;

  @NonNull
  public final LinearLayout invoiceLayoutNull;

  @NonNull
  public final RelativeLayout invoiceWrapBottom;

  @NonNull
  public final TextView invoicedMessageContent;

  @NonNull
  public final ImageView ivOldVersionInvoiceStateImg;

  @NonNull
  public final LinearLayout llMakeOutBillOldVersionPage;

  @NonNull
  public final LinearLayout llOldVersionLayoutExpress;

  /**
   * bind assigns found views to these declared types, ExpandableOrderListView here and
   * SmartRefreshLayout below, so a view with the matching id but another class fails at that
   * assignment.
   */
  @NonNull
  public final ExpandableOrderListView makeOutBillExpressList;

  @NonNull
  public final SmartRefreshLayout makeOutBillSwipeinfoRefreshLayout;

  @NonNull
  public final TextView tvOldVersionExpressInfo;

  @NonNull
  public final TextView tvOldVersionExpressName;

  @NonNull
  public final TextView tvOldVersionExpressYx;

  @NonNull
  public final TextView tvOldVersionInvoiceStateText;

  /**
   * Private: bind is the only caller, and it passes each view only after a null check.
   */
  private ActivityInvoicedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOldVersionLookEmailBill, @NonNull Button invoiceButton,
      @NonNull LinearLayout invoiceLayoutNull, @NonNull RelativeLayout invoiceWrapBottom,
      @NonNull TextView invoicedMessageContent, @NonNull ImageView ivOldVersionInvoiceStateImg,
      @NonNull LinearLayout llMakeOutBillOldVersionPage,
      @NonNull LinearLayout llOldVersionLayoutExpress,
      @NonNull ExpandableOrderListView makeOutBillExpressList,
      @NonNull SmartRefreshLayout makeOutBillSwipeinfoRefreshLayout,
      @NonNull TextView tvOldVersionExpressInfo, @NonNull TextView tvOldVersionExpressName,
      @NonNull TextView tvOldVersionExpressYx, @NonNull TextView tvOldVersionInvoiceStateText) {
    this.rootView = rootView;
    this.btnOldVersionLookEmailBill = btnOldVersionLookEmailBill;
    this.invoiceButton = invoiceButton;
    this.invoiceLayoutNull = invoiceLayoutNull;
    this.invoiceWrapBottom = invoiceWrapBottom;
    this.invoicedMessageContent = invoicedMessageContent;
    this.ivOldVersionInvoiceStateImg = ivOldVersionInvoiceStateImg;
    this.llMakeOutBillOldVersionPage = llMakeOutBillOldVersionPage;
    this.llOldVersionLayoutExpress = llOldVersionLayoutExpress;
    this.makeOutBillExpressList = makeOutBillExpressList;
    this.makeOutBillSwipeinfoRefreshLayout = makeOutBillSwipeinfoRefreshLayout;
    this.tvOldVersionExpressInfo = tvOldVersionExpressInfo;
    this.tvOldVersionExpressName = tvOldVersionExpressName;
    this.tvOldVersionExpressYx = tvOldVersionExpressYx;
    this.tvOldVersionInvoiceStateText = tvOldVersionInvoiceStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoicedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root instead of parent; when attachToParent is true the
    // root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invoiced_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is written before every findViewById, so at any break it names the view that was just
      // not found.
      id = R.id.btn_old_version_look_email_bill;
      Button btnOldVersionLookEmailBill = rootView.findViewById(id);
      if (btnOldVersionLookEmailBill == null) {
        break missingId;
      }

      id = R.id.invoice_button;
      Button invoiceButton = rootView.findViewById(id);
      if (invoiceButton == null) {
        break missingId;
      }

      id = R.id.invoice_Layout_null;
      LinearLayout invoiceLayoutNull = rootView.findViewById(id);
      if (invoiceLayoutNull == null) {
        break missingId;
      }

      id = R.id.invoice_wrap_bottom;
      RelativeLayout invoiceWrapBottom = rootView.findViewById(id);
      if (invoiceWrapBottom == null) {
        break missingId;
      }

      id = R.id.invoiced_message_content;
      TextView invoicedMessageContent = rootView.findViewById(id);
      if (invoicedMessageContent == null) {
        break missingId;
      }

      id = R.id.iv_old_version_invoice_state_img;
      ImageView ivOldVersionInvoiceStateImg = rootView.findViewById(id);
      if (ivOldVersionInvoiceStateImg == null) {
        break missingId;
      }

      id = R.id.ll_make_out_bill_old_version_page;
      LinearLayout llMakeOutBillOldVersionPage = rootView.findViewById(id);
      if (llMakeOutBillOldVersionPage == null) {
        break missingId;
      }

      id = R.id.ll_old_version_layout_express;
      LinearLayout llOldVersionLayoutExpress = rootView.findViewById(id);
      if (llOldVersionLayoutExpress == null) {
        break missingId;
      }

      id = R.id.make_out_bill_express_list;
      ExpandableOrderListView makeOutBillExpressList = rootView.findViewById(id);
      if (makeOutBillExpressList == null) {
        break missingId;
      }

      id = R.id.make_out_bill_swipeinfoRefreshLayout;
      SmartRefreshLayout makeOutBillSwipeinfoRefreshLayout = rootView.findViewById(id);
      if (makeOutBillSwipeinfoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_old_version_express_info;
      TextView tvOldVersionExpressInfo = rootView.findViewById(id);
      if (tvOldVersionExpressInfo == null) {
        break missingId;
      }

      id = R.id.tv_old_version_express_name;
      TextView tvOldVersionExpressName = rootView.findViewById(id);
      if (tvOldVersionExpressName == null) {
        break missingId;
      }

      id = R.id.tv_old_version_express_yx;
      TextView tvOldVersionExpressYx = rootView.findViewById(id);
      if (tvOldVersionExpressYx == null) {
        break missingId;
      }

      id = R.id.tv_old_version_invoice_state_text;
      TextView tvOldVersionInvoiceStateText = rootView.findViewById(id);
      if (tvOldVersionInvoiceStateText == null) {
        break missingId;
      }

      // Reached only after fourteen successful lookups; the cast requires the layout's root
      // element to be a LinearLayout, or this line throws a ClassCastException.
      return new ActivityInvoicedLayoutBinding((LinearLayout) rootView, btnOldVersionLookEmailBill,
          invoiceButton, invoiceLayoutNull, invoiceWrapBottom, invoicedMessageContent,
          ivOldVersionInvoiceStateImg, llMakeOutBillOldVersionPage, llOldVersionLayoutExpress,
          makeOutBillExpressList, makeOutBillSwipeinfoRefreshLayout, tvOldVersionExpressInfo,
          tvOldVersionExpressName, tvOldVersionExpressYx, tvOldVersionInvoiceStateText);
    }
    // Example: if the tree lacks only R.id.make_out_bill_express_list, the first eight lookups
    // succeed and the ninth breaks with id holding that value; getResourceName yields a name of
    // the form package:id/make_out_bill_express_list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind: callers never receive null, only a fully
    // bound object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
