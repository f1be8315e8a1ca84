/*
 * Binds the fragment_cp_commoditys layout, a FrameLayout root wrapping a BridgeWebView. bind looks
 * up only the web view by id and reuses the root as hubDetailNewpulllayout, so that one lookup is
 * the only way bind can end in the missing-view exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCpCommoditysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BridgeWebView hubDetailBridgewebview;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final FrameLayout hubDetailNewpulllayout;

  private FragmentCpCommoditysBinding(@NonNull FrameLayout rootView,
      @NonNull BridgeWebView hubDetailBridgewebview,
      @NonNull FrameLayout hubDetailNewpulllayout) {
    this.rootView = rootView;
    this.hubDetailBridgewebview = hubDetailBridgewebview;
    this.hubDetailNewpulllayout = hubDetailNewpulllayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpCommoditysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpCommoditysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cp_commoditys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpCommoditysBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.hub_detail_bridgewebview;
      BridgeWebView hubDetailBridgewebview = (BridgeWebView) ViewBindings.findChildViewById(rootView, id);
      if (hubDetailBridgewebview == null) {
        break missingId;
      }

      // Taken from the root without a lookup, since a descendant search would never return the
      // root itself; the cast requires a FrameLayout root.
      FrameLayout hubDetailNewpulllayout = (FrameLayout) rootView;
      return new FragmentCpCommoditysBinding((FrameLayout) rootView, hubDetailBridgewebview,
          hubDetailNewpulllayout);
    }
    // Only hub_detail_bridgewebview can be named here, because it is the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
