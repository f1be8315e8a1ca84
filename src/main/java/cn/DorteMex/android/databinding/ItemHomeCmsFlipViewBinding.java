/*
 * Holds typed references to the views of the item_home_cms_flip_view layout. inflate builds the
 * view tree and hands its root to bind, which finds the grid_vp child, checks that it is present
 * and wraps both in a holder of final fields. The root is a RelativeLayout that also serves as
 * rlRoot, so getRoot() and rlRoot return the same view.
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

import cn.DorteMex.Activity.home.cms.view.FlipViewPager;
import cn.DorteMex.android.R;

public final class ItemHomeCmsFlipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlipViewPager gridVp;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Private, so instances come only from bind after the grid_vp lookup has succeeded.
   */
  private ItemHomeCmsFlipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FlipViewPager gridVp, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.gridVp = gridVp;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCmsFlipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCmsFlipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view yet; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_home_cms_flip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCmsFlipViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.grid_vp;
      FlipViewPager gridVp = ViewBindings.findChildViewById(rootView, id);
      if (gridVp == null) {
        break missingId;
      }

      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemHomeCmsFlipViewBinding((RelativeLayout) rootView, gridVp, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
