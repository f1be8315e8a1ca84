/*
 * Binds the refund reason float layout: a LinearLayout root holding a THDesignButtonView and a
 * RecyclerView. inflate creates the tree and calls bind, which resolves the button first, then the
 * list, and throws naming the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatRefundReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnConfirmFloat;

  /**
   * Only located here; the adapter and layout manager are left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FloatRefundReasonBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnConfirmFloat, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnConfirmFloat = btnConfirmFloat;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatRefundReasonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_confirm_float;
      THDesignButtonView btnConfirmFloat = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFloat == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other root class
      // throws ClassCastException here, after both lookups have succeeded.
      return new FloatRefundReasonBinding((LinearLayout) rootView, btnConfirmFloat, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
