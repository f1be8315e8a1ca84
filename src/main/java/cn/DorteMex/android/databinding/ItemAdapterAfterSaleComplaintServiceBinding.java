/*
 * Wraps a layout whose root is itself the CheckedTextView, so the one public field and getRoot()
 * return the same view, with no child lookups and no missing-view error.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemAdapterAfterSaleComplaintServiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvItemAdapterAfterSaleComplaintService;

  private ItemAdapterAfterSaleComplaintServiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvItemAdapterAfterSaleComplaintService) {
    this.rootView = rootView;
    this.tvItemAdapterAfterSaleComplaintService = tvItemAdapterAfterSaleComplaintService;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; without a parent the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CheckedTextView itself rather than parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.item_adapter_after_sale_complaint_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintServiceBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and produce
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckedTextView.
    CheckedTextView tvItemAdapterAfterSaleComplaintService = (CheckedTextView) rootView;

    return new ItemAdapterAfterSaleComplaintServiceBinding((CheckedTextView) rootView,
        tvItemAdapterAfterSaleComplaintService);
  }
}
