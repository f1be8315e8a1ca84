/*
 * Wraps the view_item_product layout: a RelativeLayout root and one RelativeLayout child,
 * rl_bbs_product_view, exposed as a public final field. The inflate overloads create the layout
 * and pass it to bind, which finds the child once and builds the holder.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ViewItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBbsProductView;

  private ViewItemProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBbsProductView) {
    this.rootView = rootView;
    this.rlBbsProductView = rlBbsProductView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProductBinding bind(@NonNull View rootView) {
    // With only one child there is a single check, so the id is named directly instead of being
    // tracked through a labeled block. A layout lacking it makes bind throw NullPointerException
    // carrying the resource name.
    RelativeLayout rlBbsProductView = rootView.findViewById(R.id.rl_bbs_product_view);
    if (rlBbsProductView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rl_bbs_product_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewItemProductBinding((RelativeLayout) rootView, rlBbsProductView);
  }
}
