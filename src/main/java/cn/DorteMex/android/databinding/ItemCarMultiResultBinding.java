/*
 * Binds item_car_multi_result, a ConstraintLayout row with a sales-name text view and an icon-font
 * view under tv_select. bind looks both up, tv_sales_name first, and returns a binding only when
 * both exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemCarMultiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSalesName;

  /**
   * Typed as IconFontTextView, so the layout's tv_select view must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView tvSelect;

  private ItemCarMultiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSalesName, @NonNull IconFontTextView tvSelect) {
    this.rootView = rootView;
    this.tvSalesName = tvSalesName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves the caller to add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_multi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarMultiResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tv_sales_name;
      TextView tvSalesName = rootView.findViewById(R.id.tv_sales_name);
      if (tvSalesName == null) {
        break missingId;
      }

      // Reached only once tv_sales_name was found. If tv_select is then missing, id now names
      // tv_select and the message reports it.
      id = R.id.tv_select;
      IconFontTextView tvSelect = rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemCarMultiResultBinding((ConstraintLayout) rootView, tvSalesName, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
