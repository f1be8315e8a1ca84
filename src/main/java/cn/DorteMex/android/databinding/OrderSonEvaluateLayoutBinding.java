/*
 * Binds the three required views of order_son_evaluate_layout: a FrameLayout, a NestedScrollView
 * and a SmartRefreshLayout, all under a LinearLayout root. inflate creates the layout, adds it to
 * parent only when asked, and passes the root to bind. bind checks the three ids in order and
 * throws a NullPointerException naming the first one that is absent. Otherwise it builds the
 * binding through the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSonEvaluateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fameLayoutContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private OrderSonEvaluateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fameLayoutContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.fameLayoutContent = fameLayoutContent;
    this.nestedScrollView = nestedScrollView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSonEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSonEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent; attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.order_son_evaluate_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSonEvaluateLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the failure path reports the view actually missing.
    int id;
    missingId: {
      id = R.id.fameLayout_content;
      FrameLayout fameLayoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fameLayout_content);
      if (fameLayoutContent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new OrderSonEvaluateLayoutBinding((LinearLayout) rootView, fameLayoutContent,
          nestedScrollView, smartRefreshLayout);
    }
    // Example: with fameLayout_content present but nestedScrollView absent, id holds
    // R.id.nestedScrollView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
