/*
 * Binds fragment_hub_new_detail and exposes a LinearLayout container and a DetailsScrollView found
 * by ID under a LinearLayout root. bind checks both in order and either returns a fully populated
 * binding or throws NullPointerException naming the missing ID. The inflate overloads only create
 * the view tree and delegate to bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.DetailsScrollView;

public final class FragmentHubNewDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 详情容器
   */
  @NonNull
  public final LinearLayout llHubInfoHolderContainer;

  /**
   * Despite its name, this is a child looked up by scrollview_root, not the view returned by
   * getRoot; that root is the LinearLayout held in rootView.
   */
  @NonNull
  public final DetailsScrollView scrollviewRoot;

  private FragmentHubNewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHubInfoHolderContainer,
      @NonNull DetailsScrollView scrollviewRoot) {
    this.rootView = rootView;
    this.llHubInfoHolderContainer = llHubInfoHolderContainer;
    this.scrollviewRoot = scrollviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_hub_new_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubNewDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // The container is checked first, so when both views are missing the error names
    // ll_hub_info_holder_container.
    missingId: {
      id = R.id.ll_hub_info_holder_container;
      LinearLayout llHubInfoHolderContainer = rootView.findViewById(R.id.ll_hub_info_holder_container);
      if (llHubInfoHolderContainer == null) {
        break missingId;
      }

      id = R.id.scrollview_root;
      DetailsScrollView scrollviewRoot = rootView.findViewById(R.id.scrollview_root);
      if (scrollviewRoot == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentHubNewDetailBinding((LinearLayout) rootView, llHubInfoHolderContainer,
          scrollviewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
