/*
 * Wraps the evaluate_product_label layout, whose root is a single THDesignTextView, in a binding.
 * inflate builds the view, and bind adopts it without any child lookups, so tvRemark and getRoot
 * return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class EvaluateProductLabelBinding implements ViewBinding {
  @NonNull
  private final THDesignTextView rootView;

  @NonNull
  public final THDesignTextView tvRemark;

  private EvaluateProductLabelBinding(@NonNull THDesignTextView rootView,
      @NonNull THDesignTextView tvRemark) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public THDesignTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateProductLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluate_product_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateProductLabelBinding bind(@NonNull View rootView) {
    // This null check is the only one bind makes, and the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here. The cast result serves as both
    // tvRemark and the root.
    THDesignTextView tvRemark = (THDesignTextView) rootView;

    return new EvaluateProductLabelBinding((THDesignTextView) rootView, tvRemark);
  }
}
