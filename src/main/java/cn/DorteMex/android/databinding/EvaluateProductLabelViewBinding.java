/*
 * Binds the evaluate_product_label_view layout, whose only view is a THDesignTextView root, so no
 * child lookup is needed. bind checks for null, then casts the root, and the same object serves as
 * both getRoot() and tvRemark.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;

public final class EvaluateProductLabelViewBinding implements ViewBinding {
  @NonNull
  private final THDesignTextView rootView;

  @NonNull
  public final THDesignTextView tvRemark;

  private EvaluateProductLabelViewBinding(@NonNull THDesignTextView rootView,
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
  public static EvaluateProductLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateProductLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluate_product_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateProductLabelViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvRemark and rootView refer to one view; a root of another type fails this cast with
    // ClassCastException.
    THDesignTextView tvRemark = (THDesignTextView) rootView;

    return new EvaluateProductLabelViewBinding((THDesignTextView) rootView, tvRemark);
  }
}
