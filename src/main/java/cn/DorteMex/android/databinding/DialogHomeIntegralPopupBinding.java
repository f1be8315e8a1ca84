/*
 * Binds the home integral popup layout, whose root is a RelativeLayout, to typed fields for its
 * pay button, close icon, two product images, price and integral containers, and text views.
 * inflate expands R.layout.dialog_home_integral_popup, optionally adds it to a parent, then calls
 * bind. bind resolves thirteen child ids in a fixed order and hands them to the private
 * constructor. A missing view aborts bind with a NullPointerException naming the first id not
 * found, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class DialogHomeIntegralPopupBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, matching the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnPay;

  @NonNull
  public final IconFontTextView ivClose;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  @NonNull
  public final LinearLayout llIntegralPrefix;

  @NonNull
  public final LinearLayout llIntegralTag;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final THDesignTextView tvIntegralPrefix;

  @NonNull
  public final THDesignTextView tvIntegralSuffix;

  @NonNull
  public final THDesignTextView tvPrice;

  @NonNull
  public final THDesignTextView tvSubTitle;

  @NonNull
  public final THDesignTextView tvTitle;

  /**
   * Reachable only through bind, which passes each view only after its null check has passed.
   */
  private DialogHomeIntegralPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnPay, @NonNull IconFontTextView ivClose,
      @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2,
      @NonNull LinearLayout llIntegralPrefix, @NonNull LinearLayout llIntegralTag,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llProducts,
      @NonNull THDesignTextView tvIntegralPrefix, @NonNull THDesignTextView tvIntegralSuffix,
      @NonNull THDesignTextView tvPrice, @NonNull THDesignTextView tvSubTitle,
      @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.llIntegralPrefix = llIntegralPrefix;
    this.llIntegralTag = llIntegralTag;
    this.llPrice = llPrice;
    this.llProducts = llProducts;
    this.tvIntegralPrefix = tvIntegralPrefix;
    this.tvIntegralSuffix = tvIntegralSuffix;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeIntegralPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeIntegralPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attachToParent is true the view is added manually
    // below, and that call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_home_integral_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeIntegralPopupBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup first assigns id, then breaks out if the view is absent; the break leaves id on
    // the failing view and jumps to the throw after the block.
    missingId: {
      id = R.id.btn_pay;
      THDesignButtonView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      IconFontTextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The two product images use separate ids, so a layout that drops either one fails bind even
      // if the other exists.
      id = R.id.iv_product_1;
      ImageView ivProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct1 == null) {
        break missingId;
      }

      id = R.id.iv_product_2;
      ImageView ivProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct2 == null) {
        break missingId;
      }

      id = R.id.ll_integral_prefix;
      LinearLayout llIntegralPrefix = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralPrefix == null) {
        break missingId;
      }

      id = R.id.ll_integral_tag;
      LinearLayout llIntegralTag = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralTag == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_products;
      LinearLayout llProducts = ViewBindings.findChildViewById(rootView, id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.tv_integral_prefix;
      THDesignTextView tvIntegralPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralPrefix == null) {
        break missingId;
      }

      id = R.id.tv_integral_suffix;
      THDesignTextView tvIntegralSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralSuffix == null) {
        break missingId;
      }

      id = R.id.tv_price;
      THDesignTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      THDesignTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The title id is resolved through cn.dortemex.kf.R rather than this module's R, so both must
      // stay in agreement.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups, so a root of another type
      // throws ClassCastException instead of the missing-view message.
      return new DialogHomeIntegralPopupBinding((RelativeLayout) rootView, btnPay, ivClose,
          ivProduct1, ivProduct2, llIntegralPrefix, llIntegralTag, llPrice, llProducts,
          tvIntegralPrefix, tvIntegralSuffix, tvPrice, tvSubTitle, tvTitle);
    }
    // Example: with every view present except tv_price, the lookups stop at tv_price, and the
    // message ends with that resource's package:type/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
