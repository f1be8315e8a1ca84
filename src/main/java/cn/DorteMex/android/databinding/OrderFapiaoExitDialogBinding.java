/*
 * Binds the order_fapiao_exit_dialog layout, holding its two buttons, three texts and two inner
 * LinearLayouts as final fields. The inflate overloads build the tree and call bind, which looks
 * up all seven views and either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Several ids, such as btn_cancel_tips and tv_tips, are shared with the estimate dialog binding;
 * each lookup searches only the tree passed to bind, so the two layouts do not interfere.
 */
public final class OrderFapiaoExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelTips;

  @NonNull
  public final Button btnOkTips;

  @NonNull
  public final TextView btnOkTipsTitle;

  @NonNull
  public final LinearLayout exitLayout2;

  @NonNull
  public final TextView textExitDialog;

  @NonNull
  public final LinearLayout topEstima;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind invokes this constructor, once every view has been found.
   */
  private OrderFapiaoExitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelTips, @NonNull Button btnOkTips, @NonNull TextView btnOkTipsTitle,
      @NonNull LinearLayout exitLayout2, @NonNull TextView textExitDialog,
      @NonNull LinearLayout topEstima, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCancelTips = btnCancelTips;
    this.btnOkTips = btnOkTips;
    this.btnOkTipsTitle = btnOkTipsTitle;
    this.exitLayout2 = exitLayout2;
    this.textExitDialog = textExitDialog;
    this.topEstima = topEstima;
    this.tvTips = tvTips;
  }

  /**
   * Returns the root already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFapiaoExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFapiaoExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens through addView,
    // so a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.order_fapiao_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFapiaoExitDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Checks run in this order; with btn_ok_tips and tv_tips both absent, the error names
      // btn_ok_tips.
      id = R.id.btn_cancel_tips;
      Button btnCancelTips = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTips == null) {
        break missingId;
      }

      id = R.id.btn_ok_tips;
      Button btnOkTips = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTips == null) {
        break missingId;
      }

      id = R.id.btn_ok_tips_title;
      TextView btnOkTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTipsTitle == null) {
        break missingId;
      }

      id = R.id.exit_layout2;
      LinearLayout exitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout2 == null) {
        break missingId;
      }

      id = R.id.text_exit_dialog;
      TextView textExitDialog = ViewBindings.findChildViewById(rootView, id);
      if (textExitDialog == null) {
        break missingId;
      }

      id = R.id.top_estima;
      LinearLayout topEstima = ViewBindings.findChildViewById(rootView, id);
      if (topEstima == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new OrderFapiaoExitDialogBinding((LinearLayout) rootView, btnCancelTips, btnOkTips,
          btnOkTipsTitle, exitLayout2, textExitDialog, topEstima, tvTips);
    }
    // id still holds the lookup that failed, so the message names that view's resource as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
