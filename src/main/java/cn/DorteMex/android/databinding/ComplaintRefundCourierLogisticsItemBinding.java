/*
 * Wraps the courier logistics item layout used in a complaint refund, exposing six text views and
 * one plain View as typed fields. The inflate overloads build the tree from
 * R.layout.complaint_refund_courier_logistics_item and pass it to bind. bind looks up seven ids in
 * a fixed order and either returns a binding holding final references or throws, naming the first
 * missing id.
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

import cn.DorteMex.android.R;

public final class ComplaintRefundCourierLogisticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expressCode;

  @NonNull
  public final TextView expressCodeName;

  @NonNull
  public final TextView expressCompanyCode;

  @NonNull
  public final TextView expressCompanyName;

  @NonNull
  public final TextView expressFee;

  @NonNull
  public final TextView expressFeeName;

  /**
   * Declared as plain View, so bind accepts any view type under express_logistics_lien and callers
   * get only View methods.
   */
  @NonNull
  public final View expressLogisticsLien;

  private ComplaintRefundCourierLogisticsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expressCode, @NonNull TextView expressCodeName,
      @NonNull TextView expressCompanyCode, @NonNull TextView expressCompanyName,
      @NonNull TextView expressFee, @NonNull TextView expressFeeName,
      @NonNull View expressLogisticsLien) {
    this.rootView = rootView;
    this.expressCode = expressCode;
    this.expressCodeName = expressCodeName;
    this.expressCompanyCode = expressCompanyCode;
    this.expressCompanyName = expressCompanyName;
    this.expressFee = expressFee;
    this.expressFeeName = expressFeeName;
    this.expressLogisticsLien = expressLogisticsLien;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintRefundCourierLogisticsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays detached; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintRefundCourierLogisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below so bind receives
    // the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.complaint_refund_courier_logistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintRefundCourierLogisticsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the failing view; if
      // expressCode and expressCodeName resolve but expressCompany_code does not, the message
      // names expressCompany_code and the last four ids are skipped.
      id = R.id.expressCode;
      TextView expressCode = ViewBindings.findChildViewById(rootView, id);
      if (expressCode == null) {
        break missingId;
      }

      id = R.id.expressCodeName;
      TextView expressCodeName = ViewBindings.findChildViewById(rootView, id);
      if (expressCodeName == null) {
        break missingId;
      }

      // The field expressCompanyCode is bound to the id spelled expressCompany_code, so renaming
      // either side in the layout means changing this line.
      id = R.id.expressCompany_code;
      TextView expressCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (expressCompanyCode == null) {
        break missingId;
      }

      id = R.id.expressCompanyName;
      TextView expressCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (expressCompanyName == null) {
        break missingId;
      }

      id = R.id.expressFee;
      TextView expressFee = ViewBindings.findChildViewById(rootView, id);
      if (expressFee == null) {
        break missingId;
      }

      id = R.id.expressFeeName;
      TextView expressFeeName = ViewBindings.findChildViewById(rootView, id);
      if (expressFeeName == null) {
        break missingId;
      }

      id = R.id.express_logistics_lien;
      View expressLogisticsLien = ViewBindings.findChildViewById(rootView, id);
      if (expressLogisticsLien == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ComplaintRefundCourierLogisticsItemBinding((LinearLayout) rootView, expressCode,
          expressCodeName, expressCompanyCode, expressCompanyName, expressFee, expressFeeName,
          expressLogisticsLien);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
