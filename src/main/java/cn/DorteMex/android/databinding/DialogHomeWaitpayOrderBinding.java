/*
 * Binds the dialog_home_waitpay_order layout to typed fields: two THDesignButtonView buttons, an
 * ImageView, two inner LinearLayouts and two THDesignTextView labels. inflate builds the layout,
 * optionally adds it to a parent, and delegates to bind. bind resolves each child by id and stops
 * at the first one that is absent, throwing with that id's resource name. The constructor only
 * runs once every view is in hand, so a binding object never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogHomeWaitpayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnCancel;

  @NonNull
  public final THDesignButtonView btnOk;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final LinearLayout llOrderDesc;

  @NonNull
  public final LinearLayout llOrderTitle;

  @NonNull
  public final THDesignTextView tvDialogSubTitle;

  @NonNull
  public final THDesignTextView tvDialogTitle;

  /**
   * Reachable only through bind, which passes the root plus the seven views in the same order as
   * the fields.
   */
  private DialogHomeWaitpayOrderBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnCancel, @NonNull THDesignButtonView btnOk,
      @NonNull ImageView imgOrder, @NonNull LinearLayout llOrderDesc,
      @NonNull LinearLayout llOrderTitle, @NonNull THDesignTextView tvDialogSubTitle,
      @NonNull THDesignTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imgOrder = imgOrder;
    this.llOrderDesc = llOrderDesc;
    this.llOrderTitle = llOrderTitle;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeWaitpayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the inflated root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeWaitpayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the explicit addView
    // below so the returned root is always the layout's own.
    View root = inflater.inflate(R.layout.dialog_home_waitpay_order, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeWaitpayOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared failure path serve all seven checks. The first null result
    // breaks out, and later ids are not checked.
    missingId: {
      id = R.id.btn_cancel;
      // btn_cancel is checked first. If it is missing, the error names it even when other views
      // are also absent.
      THDesignButtonView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      THDesignButtonView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_order;
      ImageView imgOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgOrder == null) {
        break missingId;
      }

      id = R.id.ll_order_desc;
      LinearLayout llOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDesc == null) {
        break missingId;
      }

      id = R.id.ll_order_title;
      LinearLayout llOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      THDesignTextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      THDesignTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // some other type.
      return new DialogHomeWaitpayOrderBinding((LinearLayout) rootView, btnCancel, btnOk, imgOrder,
          llOrderDesc, llOrderTitle, tvDialogSubTitle, tvDialogTitle);
    }
    // Example: a layout lacking ll_order_desc leaves id at R.id.ll_order_desc, and the thrown
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
