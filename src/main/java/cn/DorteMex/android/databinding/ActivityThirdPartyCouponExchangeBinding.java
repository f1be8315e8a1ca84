/*
 * Binds the views of the activity_third_party_coupon_exchange layout to typed fields, so callers
 * can reach each child without repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up eight children by id in a fixed order and builds the
 * binding only if every one is found. The first absent child stops the lookups and raises a
 * NullPointerException naming that view's resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityThirdPartyCouponExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnThirdDetailExchange;

  @NonNull
  public final Button btnTopLeft;

  @NonNull
  public final ImageView imgThirdDetailCode;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TuhuBoldTextView tvThirdDetailName;

  @NonNull
  public final TuhuMediumTextView tvThirdDetailPayed;

  private ActivityThirdPartyCouponExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnThirdDetailExchange, @NonNull Button btnTopLeft,
      @NonNull ImageView imgThirdDetailCode, @NonNull LinearLayout llWebView,
      @NonNull TextView textTopCenter, @NonNull TextView tv,
      @NonNull TuhuBoldTextView tvThirdDetailName, @NonNull TuhuMediumTextView tvThirdDetailPayed) {
    this.rootView = rootView;
    this.btnThirdDetailExchange = btnThirdDetailExchange;
    this.btnTopLeft = btnTopLeft;
    this.imgThirdDetailCode = imgThirdDetailCode;
    this.llWebView = llWebView;
    this.textTopCenter = textTopCenter;
    this.tv = tv;
    this.tvThirdDetailName = tvThirdDetailName;
    this.tvThirdDetailPayed = tvThirdDetailPayed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so addView below is the only place the root is
    // attached; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_third_party_coupon_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyCouponExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and leaving id
    // set to the view that was not found. For example, if btnTopLeft is absent, id equals
    // R.id.btnTopLeft and the six lookups after it never run.
    missingId: {
      id = R.id.btn_third_detail_exchange;
      TextView btnThirdDetailExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdDetailExchange == null) {
        break missingId;
      }

      id = R.id.btnTopLeft;
      Button btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      id = R.id.img_third_detail_code;
      ImageView imgThirdDetailCode = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdDetailCode == null) {
        break missingId;
      }

      id = R.id.ll_webView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.textTopCenter;
      TextView textTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopCenter == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_third_detail_name;
      TuhuBoldTextView tvThirdDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDetailName == null) {
        break missingId;
      }

      id = R.id.tv_third_detail_payed;
      TuhuMediumTextView tvThirdDetailPayed = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDetailPayed == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The cast requires the layout's
      // root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityThirdPartyCouponExchangeBinding((LinearLayout) rootView,
          btnThirdDetailExchange, btnTopLeft, imgThirdDetailCode, llWebView, textTopCenter, tv,
          tvThirdDetailName, tvThirdDetailPayed);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
