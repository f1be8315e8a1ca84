/*
 * Binds the five child views of the dialog_maintenance_order_price_info layout: an icon view, a
 * RecyclerView, the RelativeLayout rlEmpty and two text views. inflate creates the tree and hands
 * the root to bind. bind finds the children in declaration order and builds the object only if
 * none is missing; otherwise it throws, naming the first absent ID. Holding a binding therefore
 * means all five fields are non-null. Nothing here fills the list or changes visibility, so the
 * caller does that.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMaintenanceOrderPriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iconCancel;

  /**
   * Only the reference is kept, and no adapter is set here, so the caller must attach one before
   * rows can appear.
   */
  @NonNull
  public final RecyclerView rcvProduct;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TuhuBoldTextView tvChooseTag;

  @NonNull
  public final TextView tvPackageNum;

  private DialogMaintenanceOrderPriceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iconCancel, @NonNull RecyclerView rcvProduct,
      @NonNull RelativeLayout rlEmpty, @NonNull TuhuBoldTextView tvChooseTag,
      @NonNull TextView tvPackageNum) {
    this.rootView = rootView;
    this.iconCancel = iconCancel;
    this.rcvProduct = rcvProduct;
    this.rlEmpty = rlEmpty;
    this.tvChooseTag = tvChooseTag;
    this.tvPackageNum = tvPackageNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaintenanceOrderPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaintenanceOrderPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.dialog_maintenance_order_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaintenanceOrderPriceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.icon_cancel;
      IconFontTextView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.rcv_product;
      // If rcv_product is absent, the error names it even though icon_cancel was already found,
      // because id is overwritten before each lookup.
      RecyclerView rcvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcvProduct == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_choose_tag;
      TuhuBoldTextView tvChooseTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTag == null) {
        break missingId;
      }

      id = R.id.tv_package_num;
      TextView tvPackageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageNum == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed. The cast fails unless the layout's root is a
      // LinearLayout.
      return new DialogMaintenanceOrderPriceInfoBinding((LinearLayout) rootView, iconCancel,
          rcvProduct, rlEmpty, tvChooseTag, tvPackageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
