/*
 * Binds the activity_integral_product_details layout. inflate turns the layout resource into a
 * view tree under a LinearLayout root, and bind looks up sixteen required child views and passes
 * them with the root to the private constructor. Lookups run in a fixed order and stop at the
 * first absent ID, which is resolved to a resource name and thrown in a NullPointerException.
 * Instances are built only in bind, so each public field is set once and is non-null after
 * construction.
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
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityIntegralProductDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the exact view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although its name starts with btn, this is typed as TuhuBoldTextView, not Button, and so is
   * btnProductExchangeUpgrade, so callers reach it through that type's methods.
   */
  @NonNull
  public final TuhuBoldTextView btnProductExchange;

  @NonNull
  public final TuhuBoldTextView btnProductExchangeUpgrade;

  @NonNull
  public final Button btnTopLeft;

  @NonNull
  public final ImageView imgProductDetail;

  @NonNull
  public final LinearLayout llProductDescribe;

  /**
   * ScrollListView comes from the app's widget package. The binding only stores it and sets no
   * adapter on it.
   */
  @NonNull
  public final ScrollListView lvProductExchangeLimit;

  @NonNull
  public final TextView textProductExchangeDetail;

  @NonNull
  public final TextView textProductExchangeLimit;

  @NonNull
  public final TuhuBoldTextView textProductExchangeLimitTitle;

  @NonNull
  public final TextView textProductExchangeTime;

  @NonNull
  public final TuhuBoldTextView textProductExchangeTimeTitle;

  @NonNull
  public final TuhuMediumTextView textProductInteNum;

  @NonNull
  public final TuhuBoldTextView textProductName;

  @NonNull
  public final TextView textProductTip;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TuhuBoldTextView tv;

  /**
   * The argument order here must match the call at the end of bind. Several parameters share a
   * type (TextView, TuhuBoldTextView), so swapping two of them would still compile but bind each
   * field to the wrong view.
   */
  private ActivityIntegralProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView btnProductExchange,
      @NonNull TuhuBoldTextView btnProductExchangeUpgrade, @NonNull Button btnTopLeft,
      @NonNull ImageView imgProductDetail, @NonNull LinearLayout llProductDescribe,
      @NonNull ScrollListView lvProductExchangeLimit, @NonNull TextView textProductExchangeDetail,
      @NonNull TextView textProductExchangeLimit,
      @NonNull TuhuBoldTextView textProductExchangeLimitTitle,
      @NonNull TextView textProductExchangeTime,
      @NonNull TuhuBoldTextView textProductExchangeTimeTitle,
      @NonNull TuhuMediumTextView textProductInteNum, @NonNull TuhuBoldTextView textProductName,
      @NonNull TextView textProductTip, @NonNull TextView textTopCenter,
      @NonNull TuhuBoldTextView tv) {
    this.rootView = rootView;
    this.btnProductExchange = btnProductExchange;
    this.btnProductExchangeUpgrade = btnProductExchangeUpgrade;
    this.btnTopLeft = btnTopLeft;
    this.imgProductDetail = imgProductDetail;
    this.llProductDescribe = llProductDescribe;
    this.lvProductExchangeLimit = lvProductExchangeLimit;
    this.textProductExchangeDetail = textProductExchangeDetail;
    this.textProductExchangeLimit = textProductExchangeLimit;
    this.textProductExchangeLimitTitle = textProductExchangeLimitTitle;
    this.textProductExchangeTime = textProductExchangeTime;
    this.textProductExchangeTimeTitle = textProductExchangeTimeTitle;
    this.textProductInteNum = textProductInteNum;
    this.textProductName = textProductName;
    this.textProductTip = textProductTip;
    this.textTopCenter = textTopCenter;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The parent only informs the root's layout
    // params, and adding is done separately below.
    View root = inflater.inflate(R.layout.activity_integral_product_details, parent, false);
    // If attachToParent is true with a null parent, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks start here and follow the field order. The first null ends the block, so a layout
      // missing both btnTopLeft and tv reports only btnTopLeft.
      id = R.id.btnProductExchange;
      // The lookup searches beneath rootView, not rootView itself. If the layout repeats an ID,
      // whichever match the search meets first is the one bound.
      TuhuBoldTextView btnProductExchange = ViewBindings.findChildViewById(rootView, R.id.btnProductExchange);
      if (btnProductExchange == null) {
        break missingId;
      }

      id = R.id.btnProductExchangeUpgrade;
      TuhuBoldTextView btnProductExchangeUpgrade = ViewBindings.findChildViewById(rootView, R.id.btnProductExchangeUpgrade);
      if (btnProductExchangeUpgrade == null) {
        break missingId;
      }

      id = R.id.btnTopLeft;
      Button btnTopLeft = ViewBindings.findChildViewById(rootView, R.id.btnTopLeft);
      if (btnTopLeft == null) {
        break missingId;
      }

      id = R.id.imgProductDetail;
      ImageView imgProductDetail = ViewBindings.findChildViewById(rootView, R.id.imgProductDetail);
      if (imgProductDetail == null) {
        break missingId;
      }

      id = R.id.llProductDescribe;
      LinearLayout llProductDescribe = ViewBindings.findChildViewById(rootView, R.id.llProductDescribe);
      if (llProductDescribe == null) {
        break missingId;
      }

      id = R.id.lvProductExchangeLimit;
      ScrollListView lvProductExchangeLimit = ViewBindings.findChildViewById(rootView, R.id.lvProductExchangeLimit);
      if (lvProductExchangeLimit == null) {
        break missingId;
      }

      id = R.id.textProductExchangeDetail;
      TextView textProductExchangeDetail = ViewBindings.findChildViewById(rootView, R.id.textProductExchangeDetail);
      if (textProductExchangeDetail == null) {
        break missingId;
      }

      id = R.id.textProductExchangeLimit;
      TextView textProductExchangeLimit = ViewBindings.findChildViewById(rootView, R.id.textProductExchangeLimit);
      if (textProductExchangeLimit == null) {
        break missingId;
      }

      id = R.id.textProductExchangeLimitTitle;
      TuhuBoldTextView textProductExchangeLimitTitle = ViewBindings.findChildViewById(rootView, R.id.textProductExchangeLimitTitle);
      if (textProductExchangeLimitTitle == null) {
        break missingId;
      }

      id = R.id.textProductExchangeTime;
      TextView textProductExchangeTime = ViewBindings.findChildViewById(rootView, R.id.textProductExchangeTime);
      if (textProductExchangeTime == null) {
        break missingId;
      }

      id = R.id.textProductExchangeTimeTitle;
      TuhuBoldTextView textProductExchangeTimeTitle = ViewBindings.findChildViewById(rootView, R.id.textProductExchangeTimeTitle);
      if (textProductExchangeTimeTitle == null) {
        break missingId;
      }

      id = R.id.textProductInteNum;
      TuhuMediumTextView textProductInteNum = ViewBindings.findChildViewById(rootView, R.id.textProductInteNum);
      if (textProductInteNum == null) {
        break missingId;
      }

      id = R.id.textProductName;
      TuhuBoldTextView textProductName = ViewBindings.findChildViewById(rootView, R.id.textProductName);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.textProductTip;
      TextView textProductTip = ViewBindings.findChildViewById(rootView, R.id.textProductTip);
      if (textProductTip == null) {
        break missingId;
      }

      id = R.id.textTopCenter;
      TextView textTopCenter = ViewBindings.findChildViewById(rootView, R.id.textTopCenter);
      if (textTopCenter == null) {
        break missingId;
      }

      id = R.id.tv;
      TuhuBoldTextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout. The arguments
      // follow the constructor's order exactly.
      return new ActivityIntegralProductDetailsBinding((LinearLayout) rootView,
          btnProductExchange, btnProductExchangeUpgrade, btnTopLeft, imgProductDetail,
          llProductDescribe, lvProductExchangeLimit, textProductExchangeDetail,
          textProductExchangeLimit, textProductExchangeLimitTitle, textProductExchangeTime,
          textProductExchangeTimeTitle, textProductInteNum, textProductName, textProductTip,
          textTopCenter, tv);
    }
    // getResourceName returns the package:type/entry form. It throws Resources.NotFoundException
    // instead if id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, so callers see it as a null failure
    // carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
