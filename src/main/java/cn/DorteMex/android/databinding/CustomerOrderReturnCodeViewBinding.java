/*
 * Binds a layout whose LinearLayout root contains an ImageView and two custom text views, exposing
 * those three and the root as fields. bind looks up the three children in order, treats the root
 * itself as layoutReturnCodeContainer, and builds the binding only when all three are found.
 * Otherwise it throws, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class CustomerOrderReturnCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDimensionalBarcode;

  /**
   * The same object as the root returned by getRoot; bind assigns it by casting rather than by
   * lookup, because the id search covers only descendants.
   */
  @NonNull
  public final LinearLayout layoutReturnCodeContainer;

  @NonNull
  public final THDesignTextView tvReturnCode;

  @NonNull
  public final THDesignTextView tvReturnCodeTips;

  private CustomerOrderReturnCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDimensionalBarcode,
      @NonNull LinearLayout layoutReturnCodeContainer, @NonNull THDesignTextView tvReturnCode,
      @NonNull THDesignTextView tvReturnCodeTips) {
    this.rootView = rootView;
    this.ivDimensionalBarcode = ivDimensionalBarcode;
    this.layoutReturnCodeContainer = layoutReturnCodeContainer;
    this.tvReturnCode = tvReturnCode;
    this.tvReturnCodeTips = tvReturnCodeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerOrderReturnCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerOrderReturnCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the root, not the parent, comes back for bind; attaching,
    // if requested, follows through addView.
    View root = inflater.inflate(R.layout.customer_order_return_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerOrderReturnCodeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dimensional_barcode;
      ImageView ivDimensionalBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivDimensionalBarcode == null) {
        break missingId;
      }

      // This cast comes after the barcode lookup, so a missing iv_dimensional_barcode is reported
      // before a root of the wrong type would raise ClassCastException.
      LinearLayout layoutReturnCodeContainer = (LinearLayout) rootView;

      id = R.id.tv_return_code;
      THDesignTextView tvReturnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCode == null) {
        break missingId;
      }

      id = R.id.tv_return_code_tips;
      THDesignTextView tvReturnCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCodeTips == null) {
        break missingId;
      }

      return new CustomerOrderReturnCodeViewBinding((LinearLayout) rootView, ivDimensionalBarcode,
          layoutReturnCodeContainer, tvReturnCode, tvReturnCodeTips);
    }
    // id holds the last id tried, for example tv_return_code_tips when the first two lookups
    // succeeded and that one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
