/*
 * Binds the views of order_evaluate_son_layout, which are inflated straight into a parent supplied
 * by the caller rather than under a top view of their own. inflate adds the layout's views to
 * parent and then binds parent itself, so the binding's root is that parent container. bind looks
 * up nine required views in a fixed order and throws a NullPointerException naming the first one
 * not found. Only when all nine are present is the private constructor called.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.OrderInfoCore.View.EvaluateLPager;
import cn.DorteMex.android.R;

import pageindicator.indicator.RoundCornerIndicaor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderEvaluateSonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout cornerIndicatorParent;

  @NonNull
  public final EvaluateLPager evaluateAutomotivePager;

  @NonNull
  public final RoundCornerIndicaor evaluateAutomotivePagerIndicator;

  @NonNull
  public final TextView evaluateSonAlready;

  /**
   * Bound as a plain View, so a widget of any type with this id is accepted.
   */
  @NonNull
  public final View evaluateSonAlreadyView;

  @NonNull
  public final TextView evaluateSonEvaluate;

  @NonNull
  public final View evaluateSonEvaluateView;

  @NonNull
  public final RelativeLayout sonAlreadyParent;

  @NonNull
  public final RelativeLayout sonEvaluateParent;

  private OrderEvaluateSonLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout cornerIndicatorParent, @NonNull EvaluateLPager evaluateAutomotivePager,
      @NonNull RoundCornerIndicaor evaluateAutomotivePagerIndicator,
      @NonNull TextView evaluateSonAlready, @NonNull View evaluateSonAlreadyView,
      @NonNull TextView evaluateSonEvaluate, @NonNull View evaluateSonEvaluateView,
      @NonNull RelativeLayout sonAlreadyParent, @NonNull RelativeLayout sonEvaluateParent) {
    this.rootView = rootView;
    this.cornerIndicatorParent = cornerIndicatorParent;
    this.evaluateAutomotivePager = evaluateAutomotivePager;
    this.evaluateAutomotivePagerIndicator = evaluateAutomotivePagerIndicator;
    this.evaluateSonAlready = evaluateSonAlready;
    this.evaluateSonAlreadyView = evaluateSonAlreadyView;
    this.evaluateSonEvaluate = evaluateSonEvaluate;
    this.evaluateSonEvaluateView = evaluateSonEvaluateView;
    this.sonAlreadyParent = sonAlreadyParent;
    this.sonEvaluateParent = sonEvaluateParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the views need a container to go into.
   */
  @NonNull
  public static OrderEvaluateSonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so it is checked here; this raises an error
    // named parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // kept, because bind is given parent directly.
    inflater.inflate(R.layout.order_evaluate_son_layout, parent);
    // Binding parent means each lookup searches all of parent's children, including any that
    // parent held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static OrderEvaluateSonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the failure path reports the view that is actually
    // missing.
    missingId: {
      id = R.id.cornerIndicator_parent;
      FrameLayout cornerIndicatorParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cornerIndicator_parent);
      if (cornerIndicatorParent == null) {
        break missingId;
      }

      id = R.id.evaluate_automotivePager;
      EvaluateLPager evaluateAutomotivePager = (EvaluateLPager) ViewBindings.findChildViewById(rootView, R.id.evaluate_automotivePager);
      if (evaluateAutomotivePager == null) {
        break missingId;
      }

      id = R.id.evaluate_automotivePager_indicator;
      RoundCornerIndicaor evaluateAutomotivePagerIndicator = (RoundCornerIndicaor) ViewBindings.findChildViewById(rootView, R.id.evaluate_automotivePager_indicator);
      if (evaluateAutomotivePagerIndicator == null) {
        break missingId;
      }

      id = R.id.evaluate_son_already;
      TextView evaluateSonAlready = (TextView) ViewBindings.findChildViewById(rootView, R.id.evaluate_son_already);
      if (evaluateSonAlready == null) {
        break missingId;
      }

      id = R.id.evaluate_son_already_view;
      View evaluateSonAlreadyView = ViewBindings.findChildViewById(rootView, R.id.evaluate_son_already_view);
      if (evaluateSonAlreadyView == null) {
        break missingId;
      }

      id = R.id.evaluate_son_evaluate;
      TextView evaluateSonEvaluate = (TextView) ViewBindings.findChildViewById(rootView, R.id.evaluate_son_evaluate);
      if (evaluateSonEvaluate == null) {
        break missingId;
      }

      id = R.id.evaluate_son_evaluate_view;
      View evaluateSonEvaluateView = ViewBindings.findChildViewById(rootView, R.id.evaluate_son_evaluate_view);
      if (evaluateSonEvaluateView == null) {
        break missingId;
      }

      id = R.id.son_already_parent;
      RelativeLayout sonAlreadyParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.son_already_parent);
      if (sonAlreadyParent == null) {
        break missingId;
      }

      id = R.id.son_evaluate_parent;
      RelativeLayout sonEvaluateParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.son_evaluate_parent);
      if (sonEvaluateParent == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any View subclass is accepted as the root.
      return new OrderEvaluateSonLayoutBinding(rootView, cornerIndicatorParent,
          evaluateAutomotivePager, evaluateAutomotivePagerIndicator, evaluateSonAlready,
          evaluateSonAlreadyView, evaluateSonEvaluate, evaluateSonEvaluateView, sonAlreadyParent,
          sonEvaluateParent);
    }
    // Example: if cornerIndicator_parent and evaluate_automotivePager are found but the indicator
    // is not, id holds R.id.evaluate_automotivePager_indicator and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
