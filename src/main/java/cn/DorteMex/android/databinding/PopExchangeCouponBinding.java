/*
 * Binds the pop_exchange_coupon layout: a RelativeLayout root holding an EditText, three
 * LinearLayout containers, a confirm text view and an icon-font close text view. inflate produces
 * the view tree and passes its root to bind. bind resolves the six children in declaration order
 * and builds the holder only if all of them are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopExchangeCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edExchange;

  @NonNull
  public final LinearLayout layoutPopWindow;

  @NonNull
  public final LinearLayout llPopExchangeBg;

  @NonNull
  public final LinearLayout llTitleHeight;

  @NonNull
  public final TextView tvConfirmCoupon;

  @NonNull
  public final IconFontTextView tvCouponClose;

  /**
   * Reached only from bind, after all six lookups succeed.
   */
  private PopExchangeCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edExchange, @NonNull LinearLayout layoutPopWindow,
      @NonNull LinearLayout llPopExchangeBg, @NonNull LinearLayout llTitleHeight,
      @NonNull TextView tvConfirmCoupon, @NonNull IconFontTextView tvCouponClose) {
    this.rootView = rootView;
    this.edExchange = edExchange;
    this.layoutPopWindow = layoutPopWindow;
    this.llPopExchangeBg = llPopExchangeBg;
    this.llTitleHeight = llTitleHeight;
    this.tvConfirmCoupon = tvConfirmCoupon;
    this.tvCouponClose = tvCouponClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and can be
    // placed in a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExchangeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the value handed to bind stays
    // the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_exchange_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExchangeCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several views are
      // absent: the earliest one in this sequence wins.
      id = R.id.ed_exchange;
      EditText edExchange = ViewBindings.findChildViewById(rootView, id);
      if (edExchange == null) {
        break missingId;
      }

      id = R.id.layoutPopWindow;
      LinearLayout layoutPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopWindow == null) {
        break missingId;
      }

      id = R.id.ll_pop_exchange_bg;
      LinearLayout llPopExchangeBg = ViewBindings.findChildViewById(rootView, id);
      if (llPopExchangeBg == null) {
        break missingId;
      }

      id = R.id.ll_title_height;
      LinearLayout llTitleHeight = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHeight == null) {
        break missingId;
      }

      id = R.id.tv_confirm_coupon;
      TextView tvConfirmCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_close;
      IconFontTextView tvCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponClose == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a RelativeLayout.
      return new PopExchangeCouponBinding((RelativeLayout) rootView, edExchange, layoutPopWindow,
          llPopExchangeBg, llTitleHeight, tvConfirmCoupon, tvCouponClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
