/*
 * Inflates or wraps a RelativeLayout-rooted layout and exposes twenty-three required child views
 * as final fields, among them a Lottie animation view, price text views and two plain View fields.
 * Both inflate overloads funnel into bind, which resolves the children in a fixed order and stops
 * at the first absent one with a NullPointerException naming it. Most ids come from the app's R
 * class, but two are taken from cn.dortemex.kf.R, so the layout depends on ids declared in that
 * module as well. The binding keeps no state beyond these references, and getRoot hands back the
 * same root passed to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMaintPriceDetailDialogBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot, typed as RelativeLayout to match the cast in
   * bind.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LottieAnimationView aeLoading;

  @NonNull public final ImageView ivImage;

  @NonNull public final LinearLayout llInstall;

  @NonNull public final LinearLayout llInstallPriceDetail;

  @NonNull public final LinearLayout llProduct;

  @NonNull public final LinearLayout llProductPriceDetail;

  @NonNull public final LinearLayout llPurchaseSure;

  @NonNull public final RelativeLayout rlInstallTotalPrice;

  @NonNull public final RelativeLayout rlProductTotalPrice;

  @NonNull public final RelativeLayout rlTakePrice;

  @NonNull public final RelativeLayout rlTip;

  @NonNull public final RelativeLayout rlTop;

  @NonNull public final IconFontTextView tvChangeToProject;

  @NonNull public final IconFontTextView tvClose;

  @NonNull public final THDesignPriceTextView tvInstallTotalPrice;

  @NonNull public final THDesignPriceTextView tvProductTotalPrice;

  @NonNull public final THDesignTextView tvPurchaseSureText;

  @NonNull public final THDesignPriceTextView tvTakePrice;

  @NonNull public final THDesignTextView tvTakePriceDesc;

  @NonNull public final THDesignTextView tvTipText;

  @NonNull public final THDesignTextView tvTitle;

  /**
   * Declared as plain View, so any widget carrying view_install satisfies bind; callers get only
   * the View API.
   */
  @NonNull public final View viewInstall;

  @NonNull public final View viewProduct;

  /**
   * Takes the views in the same order bind finds them; the constructor does no checks of its own,
   * so it relies on bind having rejected nulls.
   */
  private LayoutMaintPriceDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aeLoading, @NonNull ImageView ivImage,
      @NonNull LinearLayout llInstall, @NonNull LinearLayout llInstallPriceDetail,
      @NonNull LinearLayout llProduct, @NonNull LinearLayout llProductPriceDetail,
      @NonNull LinearLayout llPurchaseSure, @NonNull RelativeLayout rlInstallTotalPrice,
      @NonNull RelativeLayout rlProductTotalPrice, @NonNull RelativeLayout rlTakePrice,
      @NonNull RelativeLayout rlTip, @NonNull RelativeLayout rlTop,
      @NonNull IconFontTextView tvChangeToProject, @NonNull IconFontTextView tvClose,
      @NonNull THDesignPriceTextView tvInstallTotalPrice,
      @NonNull THDesignPriceTextView tvProductTotalPrice,
      @NonNull THDesignTextView tvPurchaseSureText, @NonNull THDesignPriceTextView tvTakePrice,
      @NonNull THDesignTextView tvTakePriceDesc, @NonNull THDesignTextView tvTipText,
      @NonNull THDesignTextView tvTitle, @NonNull View viewInstall, @NonNull View viewProduct) {
    this.rootView = rootView;
    this.aeLoading = aeLoading;
    this.ivImage = ivImage;
    this.llInstall = llInstall;
    this.llInstallPriceDetail = llInstallPriceDetail;
    this.llProduct = llProduct;
    this.llProductPriceDetail = llProductPriceDetail;
    this.llPurchaseSure = llPurchaseSure;
    this.rlInstallTotalPrice = rlInstallTotalPrice;
    this.rlProductTotalPrice = rlProductTotalPrice;
    this.rlTakePrice = rlTakePrice;
    this.rlTip = rlTip;
    this.rlTop = rlTop;
    this.tvChangeToProject = tvChangeToProject;
    this.tvClose = tvClose;
    this.tvInstallTotalPrice = tvInstallTotalPrice;
    this.tvProductTotalPrice = tvProductTotalPrice;
    this.tvPurchaseSureText = tvPurchaseSureText;
    this.tvTakePrice = tvTakePrice;
    this.tvTakePriceDesc = tvTakePriceDesc;
    this.tvTipText = tvTipText;
    this.tvTitle = tvTitle;
    this.viewInstall = viewInstall;
    this.viewProduct = viewProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, so its parent is the container only when attachToParent was
    // true or the caller attached it.
    return rootView;
  }

  @NonNull
  public static LayoutMaintPriceDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintPriceDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself, still sized by parent's layout
    // params; attaching afterwards keeps bind working on that root rather than on the container.
    View root = inflater.inflate(R.layout.layout_maint_price_detail_dialog, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintPriceDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out to the error path below with id still set to
    // the view that was missing, so the first absent view in this order is the one reported; for
    // example, if both aeLoading and tv_title are missing, the message names aeLoading.
    missingId: {
      id = R.id.aeLoading;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // for a missing id, which the check below turns into the error path.
      LottieAnimationView aeLoading = ViewBindings.findChildViewById(rootView, id);
      if (aeLoading == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_install;
      LinearLayout llInstall = ViewBindings.findChildViewById(rootView, id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.ll_install_price_detail;
      LinearLayout llInstallPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llInstallPriceDetail == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_price_detail;
      LinearLayout llProductPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llProductPriceDetail == null) {
        break missingId;
      }

      id = R.id.ll_purchase_sure;
      LinearLayout llPurchaseSure = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseSure == null) {
        break missingId;
      }

      id = R.id.rl_install_total_price;
      RelativeLayout rlInstallTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallTotalPrice == null) {
        break missingId;
      }

      id = R.id.rl_product_total_price;
      RelativeLayout rlProductTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlProductTotalPrice == null) {
        break missingId;
      }

      id = R.id.rl_take_price;
      RelativeLayout rlTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePrice == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_change_to_project;
      IconFontTextView tvChangeToProject = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeToProject == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R, not the app's R, so renaming tv_close in that module
      // changes which view is found here.
      id = cn.dortemex.kf.R.id.tv_close;
      // The IconFontTextView type is enforced only by the cast on assignment, so a view with this
      // id but of another class throws ClassCastException here rather than taking the missing-view
      // path.
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_install_total_price;
      THDesignPriceTextView tvInstallTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_total_price;
      THDesignPriceTextView tvProductTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_sure_text;
      THDesignTextView tvPurchaseSureText = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseSureText == null) {
        break missingId;
      }

      id = R.id.tv_take_price;
      THDesignPriceTextView tvTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePrice == null) {
        break missingId;
      }

      id = R.id.tv_take_price_desc;
      THDesignTextView tvTakePriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      THDesignTextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // As with tv_close, tv_title is resolved through cn.dortemex.kf.R rather than cn.DorteMex.android.R.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_install;
      View viewInstall = ViewBindings.findChildViewById(rootView, id);
      if (viewInstall == null) {
        break missingId;
      }

      id = R.id.view_product;
      View viewProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct == null) {
        break missingId;
      }

      // Only reached when all twenty-three lookups succeeded; the cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new LayoutMaintPriceDetailDialogBinding((RelativeLayout) rootView, aeLoading, ivImage,
          llInstall, llInstallPriceDetail, llProduct, llProductPriceDetail, llPurchaseSure,
          rlInstallTotalPrice, rlProductTotalPrice, rlTakePrice, rlTip, rlTop, tvChangeToProject,
          tvClose, tvInstallTotalPrice, tvProductTotalPrice, tvPurchaseSureText, tvTakePrice,
          tvTakePriceDesc, tvTipText, tvTitle, viewInstall, viewProduct);
    }
    // Turns the failing id into its package:type/entry name; getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
