/*
 * Binds the zero-button layout, a LinearLayout root with one TuhuBoldTextView, through the same
 * inflate-then-bind path as the other bindings here. The view is found by btn_order_buy, the same
 * id name the bottom bar binding looks up. If it is absent, bind throws instead of building an
 * instance.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutOrderSubmitModuleButtonZeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView btnOrderBuy;

  private LayoutOrderSubmitModuleButtonZeroBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView btnOrderBuy) {
    this.rootView = rootView;
    this.btnOrderBuy = btnOrderBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitModuleButtonZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitModuleButtonZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only informs layout params. The
    // explicit addView below attaches when asked.
    View root = inflater.inflate(R.layout.layout_order_submit_module_button_zero, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitModuleButtonZeroBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its id.
    int id;
    // A break leaves id as R.id.btn_order_buy, so the exception message names that entry.
    missingId: {
      id = R.id.btn_order_buy;
      TuhuBoldTextView btnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderBuy == null) {
        break missingId;
      }

      return new LayoutOrderSubmitModuleButtonZeroBinding((LinearLayout) rootView, btnOrderBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
