/*
 * Binds item_adapter_after_sale_complaint, keeping its RelativeLayout root and the single
 * AutoFitTextView found under it, built either by inflating the layout or by calling bind on an
 * existing root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.AutoFitTextView;

public final class ItemAdapterAfterSaleComplaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlItemAdapterAfterSaleComplaintRoot;

  @NonNull
  public final AutoFitTextView tvItemAdapterAfterSaleComplaint;

  private ItemAdapterAfterSaleComplaintBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemAdapterAfterSaleComplaintRoot,
      @NonNull AutoFitTextView tvItemAdapterAfterSaleComplaint) {
    this.rootView = rootView;
    this.rlItemAdapterAfterSaleComplaintRoot = rlItemAdapterAfterSaleComplaintRoot;
    this.tvItemAdapterAfterSaleComplaint = tvItemAdapterAfterSaleComplaint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, then adds it to parent
    // only when asked; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_adapter_after_sale_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before the
      // text view is checked.
      RelativeLayout rlItemAdapterAfterSaleComplaintRoot = (RelativeLayout) rootView;

      id = R.id.tv_item_adapter_after_sale_complaint;
      AutoFitTextView tvItemAdapterAfterSaleComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdapterAfterSaleComplaint == null) {
        break missingId;
      }

      return new ItemAdapterAfterSaleComplaintBinding((RelativeLayout) rootView,
          rlItemAdapterAfterSaleComplaintRoot, tvItemAdapterAfterSaleComplaint);
    }
    // Only a missing text view can reach here, since it is the one lookup; its id becomes a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
