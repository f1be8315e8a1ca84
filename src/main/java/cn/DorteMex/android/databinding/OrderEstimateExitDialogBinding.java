/*
 * Wraps the view tree of the order_estimate_exit_dialog layout in an object whose public final
 * fields hold its fifteen looked-up views. Either inflate overload builds the tree and hands it to
 * bind, which finds every required view below the root and passes all of them to the private
 * constructor. bind can also be called on its own for a tree that was inflated elsewhere. A
 * binding exists only once all fifteen views are found, so no field is null, and the object keeps
 * no state beyond these references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderEstimateExitDialogBinding implements ViewBinding {
  /**
   * Root of the tree; it stays private and is exposed through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor to the view carrying the matching id;
   * btnOkTipsTitle is typed TextView despite its name.
   */
  @NonNull
  public final Button btnCancelTips;

  @NonNull
  public final Button btnOkTips;

  @NonNull
  public final TextView btnOkTipsTitle;

  @NonNull
  public final View chakan;

  @NonNull
  public final LinearLayout exitLayout2;

  @NonNull
  public final RelativeLayout ordetTextLayout;

  @NonNull
  public final View ordetTextLayoutFgx;

  @NonNull
  public final LinearLayout ordetTextLayoutImg;

  @NonNull
  public final TextView textExitDialog;

  @NonNull
  public final LinearLayout topEstima;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsAddress;

  @NonNull
  public final TextView tvTipsMoney;

  @NonNull
  public final TextView tvTipsName;

  @NonNull
  public final TextView tvTipsShopname;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor only stores references and checks nothing.
   */
  private OrderEstimateExitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelTips, @NonNull Button btnOkTips, @NonNull TextView btnOkTipsTitle,
      @NonNull View chakan, @NonNull LinearLayout exitLayout2,
      @NonNull RelativeLayout ordetTextLayout, @NonNull View ordetTextLayoutFgx,
      @NonNull LinearLayout ordetTextLayoutImg, @NonNull TextView textExitDialog,
      @NonNull LinearLayout topEstima, @NonNull TextView tvTips, @NonNull TextView tvTipsAddress,
      @NonNull TextView tvTipsMoney, @NonNull TextView tvTipsName,
      @NonNull TextView tvTipsShopname) {
    this.rootView = rootView;
    this.btnCancelTips = btnCancelTips;
    this.btnOkTips = btnOkTips;
    this.btnOkTipsTitle = btnOkTipsTitle;
    this.chakan = chakan;
    this.exitLayout2 = exitLayout2;
    this.ordetTextLayout = ordetTextLayout;
    this.ordetTextLayoutFgx = ordetTextLayoutFgx;
    this.ordetTextLayoutImg = ordetTextLayoutImg;
    this.textExitDialog = textExitDialog;
    this.topEstima = topEstima;
    this.tvTips = tvTips;
    this.tvTipsAddress = tvTipsAddress;
    this.tvTipsMoney = tvTipsMoney;
    this.tvTipsName = tvTipsName;
    this.tvTipsShopname = tvTipsShopname;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use the root as
   * one without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays unattached; the
   * caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static OrderEstimateExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderEstimateExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_estimate_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout, not just one made by inflate.
   */
  @NonNull
  public static OrderEstimateExitDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both btn_cancel_tips and tv_tips are absent, the
      // checks stop at btn_cancel_tips and only that id is reported.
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

      id = R.id.chakan;
      // Typed as plain View, so a widget of any class with this id passes the lookup.
      View chakan = ViewBindings.findChildViewById(rootView, id);
      if (chakan == null) {
        break missingId;
      }

      id = R.id.exit_layout2;
      LinearLayout exitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout2 == null) {
        break missingId;
      }

      id = R.id.ordet_text_layout;
      RelativeLayout ordetTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordetTextLayout == null) {
        break missingId;
      }

      id = R.id.ordet_text_layout_fgx;
      View ordetTextLayoutFgx = ViewBindings.findChildViewById(rootView, id);
      if (ordetTextLayoutFgx == null) {
        break missingId;
      }

      id = R.id.ordet_text_layout_img;
      LinearLayout ordetTextLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (ordetTextLayoutImg == null) {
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

      id = R.id.tv_tips_address;
      TextView tvTipsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAddress == null) {
        break missingId;
      }

      id = R.id.tv_tips_money;
      TextView tvTipsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips_name;
      TextView tvTipsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsName == null) {
        break missingId;
      }

      id = R.id.tv_tips_shopname;
      TextView tvTipsShopname = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsShopname == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new OrderEstimateExitDialogBinding((LinearLayout) rootView, btnCancelTips, btnOkTips,
          btnOkTipsTitle, chakan, exitLayout2, ordetTextLayout, ordetTextLayoutFgx,
          ordetTextLayoutImg, textExitDialog, topEstima, tvTips, tvTipsAddress, tvTipsMoney,
          tvTipsName, tvTipsShopname);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // a name of the form package:id/entry, e.g. ending in id/tv_tips, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
