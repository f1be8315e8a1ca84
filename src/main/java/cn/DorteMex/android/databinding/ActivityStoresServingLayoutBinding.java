/*
 * Binds the store serving layout to typed views. Its FrameLayout root also serves as one of the
 * public fields. bind takes the root as flActivityStoreProductDetailRoot without a search, then
 * looks up the vertical pager and the header container, and throws naming the first one that is
 * missing. The inflate overloads feed their inflated root into bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.vertical.VerticalViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStoresServingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so both fields refer to the root FrameLayout.
   */
  @NonNull
  public final FrameLayout flActivityStoreProductDetailRoot;

  @NonNull
  public final VerticalViewPager myVerticalPager;

  @NonNull
  public final LinearLayout serviceHeaderContainer;

  private ActivityStoresServingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flActivityStoreProductDetailRoot,
      @NonNull VerticalViewPager myVerticalPager,
      @NonNull LinearLayout serviceHeaderContainer) {
    this.rootView = rootView;
    this.flActivityStoreProductDetailRoot = flActivityStoreProductDetailRoot;
    this.myVerticalPager = myVerticalPager;
    this.serviceHeaderContainer = serviceHeaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoresServingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoresServingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. Attaching happens below only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_stores_serving_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoresServingLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This view is the root itself, so it needs no lookup or null check. The cast runs before
      // any search, so a root of another type fails with ClassCastException before id is set.
      FrameLayout flActivityStoreProductDetailRoot = (FrameLayout) rootView;

      id = R.id.my_vertical_pager;
      VerticalViewPager myVerticalPager = ViewBindings.findChildViewById(rootView, id);
      if (myVerticalPager == null) {
        break missingId;
      }

      id = R.id.service_header_container;
      LinearLayout serviceHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceHeaderContainer == null) {
        break missingId;
      }

      return new ActivityStoresServingLayoutBinding((FrameLayout) rootView,
          flActivityStoreProductDetailRoot, myVerticalPager, serviceHeaderContainer);
    }
    // This is reached only through a break, and each break follows an assignment to id, so id
    // names the missing pager or header container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
