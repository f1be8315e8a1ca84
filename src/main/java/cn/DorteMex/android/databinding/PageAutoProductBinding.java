/*
 * Wraps the page_auto_product layout, whose RelativeLayout root holds one required RecyclerView.
 * inflate creates the layout and calls bind. bind either returns the holder with both references
 * set or throws a NullPointerException naming rv_auto_product.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAutoProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAutoProduct;

  private PageAutoProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAutoProduct) {
    this.rootView = rootView;
    this.rvAutoProduct = rvAutoProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAutoProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAutoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the new root; the one-argument
    // inflate passes null here, which leaves the root without layout params from a parent.
    View root = inflater.inflate(R.layout.page_auto_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAutoProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_auto_product;
      RecyclerView rvAutoProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, the type that getRoot returns.
      return new PageAutoProductBinding((RelativeLayout) rootView, rvAutoProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
