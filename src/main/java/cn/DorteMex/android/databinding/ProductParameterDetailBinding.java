/*
 * Binds the product_parameter_detail layout. The two inflate methods build the tree and pass it to
 * bind, which requires four children below a LinearLayout root. Three of them are cast to specific
 * types, and include1 is kept as a plain View. The private constructor stores them in public final
 * fields. A missing child makes bind throw with that child's resource name, so a returned binding
 * has no null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductParameterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btProParUp;

  /**
   * Declared as plain View, so any view type carrying this ID is accepted without a cast.
   */
  @NonNull
  public final View include1;

  @NonNull
  public final LinearLayout llProductParameterAdd;

  @NonNull
  public final BridgeWebView wvGoods;

  private ProductParameterDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btProParUp,
      @NonNull View include1, @NonNull LinearLayout llProductParameterAdd,
      @NonNull BridgeWebView wvGoods) {
    this.rootView = rootView;
    this.btProParUp = btProParUp;
    this.include1 = include1;
    this.llProductParameterAdd = llProductParameterAdd;
    this.wvGoods = wvGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductParameterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductParameterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new view and not the parent. addView below
    // does the attaching when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_parameter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductParameterDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each search, so after a break it names the view that was not found. For
    // example, a missing wv_goods is reported only after the other three were found.
    missingId: {
      id = R.id.bt_pro_par_up;
      Button btProParUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btProParUp == null) {
        break missingId;
      }

      id = R.id.include1;
      // Only the null check applies here, since there is no cast. This lookup can break out but
      // cannot throw ClassCastException.
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }

      id = R.id.ll_product_parameter_add;
      LinearLayout llProductParameterAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductParameterAdd == null) {
        break missingId;
      }

      id = R.id.wv_goods;
      // The cast requires the view to be the imported BridgeWebView type; a plain web view with
      // this ID throws ClassCastException.
      BridgeWebView wvGoods = (BridgeWebView) ViewBindings.findChildViewById(rootView, id);
      if (wvGoods == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only its
      // children. A non-LinearLayout root throws ClassCastException.
      return new ProductParameterDetailBinding((LinearLayout) rootView, btProParUp, include1,
          llProductParameterAdd, wvGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
