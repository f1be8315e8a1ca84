/*
 * Binds the twenty descendant views of one layout to public final fields, so callers can read the
 * two EditText inputs and fill the other views without their own lookups. Both inflate methods
 * inflate the layout and hand its root to bind, and bind also accepts a root inflated elsewhere.
 * bind finds each child by id in declaration order and calls the private constructor only after
 * all twenty are found, so a returned binding never holds a null field. The root is exposed only
 * through getRoot, not as a named field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class CustomerLogisticsLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only when constructing, so a root of another type fails
   * with ClassCastException after all twenty lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afteTitleAtext;

  @NonNull
  public final TextView afteTitleAtextTXDh;

  @NonNull
  public final TextView customerNotice;

  @NonNull
  public final TextView expressLeft;

  @NonNull
  public final RelativeLayout logisticsCompany;

  @NonNull
  public final TextView logisticsDh;

  @NonNull
  public final TuhuBoldTextView logisticsExpressBtn;

  @NonNull
  public final TuhuBoldTextView logisticsGoodsTop;

  @NonNull
  public final RelativeLayout logisticsGoodsWrap;

  @NonNull
  public final RelativeLayout logisticsMatch;

  @NonNull
  public final TextView logisticsNotice;

  /**
   * The id logistics_price is also looked up as a TextView by CustomerItemYesReturnlnfoBinding;
   * ids are shared across layouts, so the type here follows this layout alone and the cast in bind
   * checks it.
   */
  @NonNull
  public final EditText logisticsPrice;

  @NonNull
  public final TextView logisticsPriceTXL;

  @NonNull
  public final TextView logisticsReason;

  @NonNull
  public final EditText logisticsReasonDh;

  @NonNull
  public final TextView logisticsReasonPrice;

  @NonNull
  public final XRecyclerView logisticsRecyclerView;

  @NonNull
  public final TextView logisticsTX;

  @NonNull
  public final TextView logisticsUserAddress;

  @NonNull
  public final TextView logisticsUserName;

  /**
   * Arguments map to fields purely by position; many parameters share the TextView type, so
   * reordering them here or in bind would silently swap fields without any compile error.
   */
  private CustomerLogisticsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afteTitleAtext, @NonNull TextView afteTitleAtextTXDh,
      @NonNull TextView customerNotice, @NonNull TextView expressLeft,
      @NonNull RelativeLayout logisticsCompany, @NonNull TextView logisticsDh,
      @NonNull TuhuBoldTextView logisticsExpressBtn, @NonNull TuhuBoldTextView logisticsGoodsTop,
      @NonNull RelativeLayout logisticsGoodsWrap, @NonNull RelativeLayout logisticsMatch,
      @NonNull TextView logisticsNotice, @NonNull EditText logisticsPrice,
      @NonNull TextView logisticsPriceTXL, @NonNull TextView logisticsReason,
      @NonNull EditText logisticsReasonDh, @NonNull TextView logisticsReasonPrice,
      @NonNull XRecyclerView logisticsRecyclerView, @NonNull TextView logisticsTX,
      @NonNull TextView logisticsUserAddress, @NonNull TextView logisticsUserName) {
    this.rootView = rootView;
    this.afteTitleAtext = afteTitleAtext;
    this.afteTitleAtextTXDh = afteTitleAtextTXDh;
    this.customerNotice = customerNotice;
    this.expressLeft = expressLeft;
    this.logisticsCompany = logisticsCompany;
    this.logisticsDh = logisticsDh;
    this.logisticsExpressBtn = logisticsExpressBtn;
    this.logisticsGoodsTop = logisticsGoodsTop;
    this.logisticsGoodsWrap = logisticsGoodsWrap;
    this.logisticsMatch = logisticsMatch;
    this.logisticsNotice = logisticsNotice;
    this.logisticsPrice = logisticsPrice;
    this.logisticsPriceTXL = logisticsPriceTXL;
    this.logisticsReason = logisticsReason;
    this.logisticsReasonDh = logisticsReasonDh;
    this.logisticsReasonPrice = logisticsReasonPrice;
    this.logisticsRecyclerView = logisticsRecyclerView;
    this.logisticsTX = logisticsTX;
    this.logisticsUserAddress = logisticsUserAddress;
    this.logisticsUserName = logisticsUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params from the XML are not applied against a
   * container; use the three-argument form when the target parent is known.
   */
  @NonNull
  public static CustomerLogisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerLogisticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.customer_logistics_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, whether inflated here or elsewhere, and
   * either returns a complete binding or throws.
   */
  @NonNull
  public static CustomerLogisticsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit: any missing view breaks out with id still
    // holding that view's id, and the code after the block turns it into the error message.
    missingId: {
      // Lookups run in declaration order and stop at the first null, so if both
      // logistics_price_t_x_l and logistics_userName were absent, only logistics_price_t_x_l would
      // be reported.
      id = R.id.afte_title_atext;
      TextView afteTitleAtext = ViewBindings.findChildViewById(rootView, id);
      if (afteTitleAtext == null) {
        break missingId;
      }

      id = R.id.afte_title_atext_t_x_dh;
      TextView afteTitleAtextTXDh = ViewBindings.findChildViewById(rootView, id);
      if (afteTitleAtextTXDh == null) {
        break missingId;
      }

      id = R.id.customer_notice;
      TextView customerNotice = ViewBindings.findChildViewById(rootView, id);
      if (customerNotice == null) {
        break missingId;
      }

      id = R.id.express_left;
      TextView expressLeft = ViewBindings.findChildViewById(rootView, id);
      if (expressLeft == null) {
        break missingId;
      }

      id = R.id.logistics_company;
      RelativeLayout logisticsCompany = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCompany == null) {
        break missingId;
      }

      id = R.id.logistics_dh;
      TextView logisticsDh = ViewBindings.findChildViewById(rootView, id);
      if (logisticsDh == null) {
        break missingId;
      }

      id = R.id.logistics_express_btn;
      TuhuBoldTextView logisticsExpressBtn = ViewBindings.findChildViewById(rootView, id);
      if (logisticsExpressBtn == null) {
        break missingId;
      }

      id = R.id.logistics_goods_top;
      TuhuBoldTextView logisticsGoodsTop = ViewBindings.findChildViewById(rootView, id);
      if (logisticsGoodsTop == null) {
        break missingId;
      }

      id = R.id.logistics_goods_wrap;
      RelativeLayout logisticsGoodsWrap = ViewBindings.findChildViewById(rootView, id);
      if (logisticsGoodsWrap == null) {
        break missingId;
      }

      id = R.id.logistics_match;
      RelativeLayout logisticsMatch = ViewBindings.findChildViewById(rootView, id);
      if (logisticsMatch == null) {
        break missingId;
      }

      id = R.id.logistics_notice;
      TextView logisticsNotice = ViewBindings.findChildViewById(rootView, id);
      if (logisticsNotice == null) {
        break missingId;
      }

      id = R.id.logistics_price;
      EditText logisticsPrice = ViewBindings.findChildViewById(rootView, id);
      if (logisticsPrice == null) {
        break missingId;
      }

      id = R.id.logistics_price_t_x_l;
      TextView logisticsPriceTXL = ViewBindings.findChildViewById(rootView, id);
      if (logisticsPriceTXL == null) {
        break missingId;
      }

      id = R.id.logistics_reason;
      TextView logisticsReason = ViewBindings.findChildViewById(rootView, id);
      if (logisticsReason == null) {
        break missingId;
      }

      id = R.id.logistics_reason_dh;
      EditText logisticsReasonDh = ViewBindings.findChildViewById(rootView, id);
      if (logisticsReasonDh == null) {
        break missingId;
      }

      id = R.id.logistics_reason_price;
      TextView logisticsReasonPrice = ViewBindings.findChildViewById(rootView, id);
      if (logisticsReasonPrice == null) {
        break missingId;
      }

      id = R.id.logistics_recyclerView;
      // As with every lookup, the found view is cast to the declared field type on assignment, so
      // a view with this id but of another class throws ClassCastException instead of taking the
      // null branch.
      XRecyclerView logisticsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logisticsRecyclerView == null) {
        break missingId;
      }

      id = R.id.logistics_t_x;
      TextView logisticsTX = ViewBindings.findChildViewById(rootView, id);
      if (logisticsTX == null) {
        break missingId;
      }

      id = R.id.logistics_userAddress;
      TextView logisticsUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (logisticsUserAddress == null) {
        break missingId;
      }

      id = R.id.logistics_userName;
      TextView logisticsUserName = ViewBindings.findChildViewById(rootView, id);
      if (logisticsUserName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast of rootView here is the
      // first point where the root's own type is checked.
      return new CustomerLogisticsLayoutBinding((LinearLayout) rootView, afteTitleAtext,
          afteTitleAtextTXDh, customerNotice, expressLeft, logisticsCompany, logisticsDh,
          logisticsExpressBtn, logisticsGoodsTop, logisticsGoodsWrap, logisticsMatch,
          logisticsNotice, logisticsPrice, logisticsPriceTXL, logisticsReason, logisticsReasonDh,
          logisticsReasonPrice, logisticsRecyclerView, logisticsTX, logisticsUserAddress,
          logisticsUserName);
    }
    // getResourceName gives the package:type/entry form, so a missing logistics_reason_dh yields a
    // message ending in id/logistics_reason_dh; if id is not a known resource it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
