/*
 * Binds the autofoil service section: a flow container, an inner LinearLayout and the root itself.
 * Callers get the binding either from inflate, which builds the layout, or from bind on an
 * existing view. bind checks the two children in order and raises an exception naming the first
 * one absent. The root fills two fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.android.R;

public final class IncludeGlassLayoutBuyProgressAutofoilServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardFlowLayout flowlayoutAutofoilTypeSelectedColor;

  @NonNull
  public final LinearLayout llAutofoilService;

  /**
   * Refers to the same view as rootView, since the layout root has this id; changes made through
   * either field affect that single view.
   */
  @NonNull
  public final LinearLayout llIncludeAutofoilService;

  private IncludeGlassLayoutBuyProgressAutofoilServiceBinding(@NonNull LinearLayout rootView,
      @NonNull StandardFlowLayout flowlayoutAutofoilTypeSelectedColor,
      @NonNull LinearLayout llAutofoilService, @NonNull LinearLayout llIncludeAutofoilService) {
    this.rootView = rootView;
    this.flowlayoutAutofoilTypeSelectedColor = flowlayoutAutofoilTypeSelectedColor;
    this.llAutofoilService = llAutofoilService;
    this.llIncludeAutofoilService = llIncludeAutofoilService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGlassLayoutBuyProgressAutofoilServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGlassLayoutBuyProgressAutofoilServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false keeps the returned view as the layout root, so bind gets the
    // root even when a parent is supplied.
    View root = inflater.inflate(R.layout.include_glass_layout_buy_progress_autofoil_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGlassLayoutBuyProgressAutofoilServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowlayout_autofoil_type_selected_color;
      StandardFlowLayout flowlayoutAutofoilTypeSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutAutofoilTypeSelectedColor == null) {
        break missingId;
      }

      id = R.id.ll_autofoil_service;
      LinearLayout llAutofoilService = ViewBindings.findChildViewById(rootView, id);
      if (llAutofoilService == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast directly, so a root that is not a LinearLayout fails
      // with a ClassCastException rather than with the missing-view message.
      LinearLayout llIncludeAutofoilService = (LinearLayout) rootView;

      return new IncludeGlassLayoutBuyProgressAutofoilServiceBinding((LinearLayout) rootView,
          flowlayoutAutofoilTypeSelectedColor, llAutofoilService, llIncludeAutofoilService);
    }
    // Reached only through a break, with id still holding the id of the flow container or the
    // inner layout, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
