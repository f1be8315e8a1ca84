/*
 * Binds the fragment_hubcommoditys layout, whose root is a NewPullLayout, and exposes its bridge
 * web view together with the root. Only hub_detail_bridgewebview is resolved by ID. bind reuses
 * the root view for hubDetailNewpulllayout, so that field and getRoot return the same object.
 * inflate feeds the newly inflated root into bind, and a missing web view ends in a
 * NullPointerException naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewPullLayout;

public final class FragmentHubcommoditysBinding implements ViewBinding {
  @NonNull
  private final NewPullLayout rootView;

  @NonNull
  public final BridgeWebView hubDetailBridgewebview;

  /**
   * This is the same object as rootView; no separate lookup is done for it.
   */
  @NonNull
  public final NewPullLayout hubDetailNewpulllayout;

  private FragmentHubcommoditysBinding(@NonNull NewPullLayout rootView,
      @NonNull BridgeWebView hubDetailBridgewebview,
      @NonNull NewPullLayout hubDetailNewpulllayout) {
    this.rootView = rootView;
    this.hubDetailBridgewebview = hubDetailBridgewebview;
    this.hubDetailNewpulllayout = hubDetailNewpulllayout;
  }

  @Override
  @NonNull
  public NewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubcommoditysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubcommoditysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the NewPullLayout root; it is
    // added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hubcommoditys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubcommoditysBinding bind(@NonNull View rootView) {
    // id lets the error message name hub_detail_bridgewebview if its lookup fails.
    int id;
    missingId: {
      id = R.id.hub_detail_bridgewebview;
      BridgeWebView hubDetailBridgewebview = rootView.findViewById(id);
      if (hubDetailBridgewebview == null) {
        break missingId;
      }

      // This cast and the one below throw ClassCastException if the root is not a NewPullLayout.
      NewPullLayout hubDetailNewpulllayout = (NewPullLayout) rootView;

      return new FragmentHubcommoditysBinding((NewPullLayout) rootView, hubDetailBridgewebview,
          hubDetailNewpulllayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
