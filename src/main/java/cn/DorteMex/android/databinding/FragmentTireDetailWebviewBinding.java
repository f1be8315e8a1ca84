/*
 * Binds the fragment_tire_detail_webview layout, whose root is a NewPullLayout holding a
 * BridgeWebView, to typed fields. inflate creates the tree and passes its root to bind, which
 * fails fast if the web view is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewPullLayout;

public final class FragmentTireDetailWebviewBinding implements ViewBinding {

  @NonNull
  private final NewPullLayout rootView;

  @NonNull
  public final NewPullLayout tireDetailNewpulllayout;

  @NonNull
  public final BridgeWebView trieDetailWebview;

  private FragmentTireDetailWebviewBinding(@NonNull NewPullLayout rootView,
      @NonNull NewPullLayout tireDetailNewpulllayout, @NonNull BridgeWebView trieDetailWebview) {
    this.rootView = rootView;
    this.tireDetailNewpulllayout = tireDetailNewpulllayout;
    this.trieDetailWebview = trieDetailWebview;
  }

  @Override
  @NonNull
  public NewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTireDetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTireDetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tire_detail_webview, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTireDetailWebviewBinding bind(@NonNull View rootView) {
    // The pull layout field is the root view itself, cast without a lookup, so it and getRoot
    // return the same object.
    NewPullLayout tireDetailNewpulllayout = (NewPullLayout) rootView;

    // Only one child is looked up here, so its ID is used directly in the error below instead of
    // being tracked through a labeled block.
    BridgeWebView trieDetailWebview = rootView.findViewById(R.id.trie_detail_webview);
    if (trieDetailWebview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.trie_detail_webview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentTireDetailWebviewBinding((NewPullLayout) rootView, tireDetailNewpulllayout,
        trieDetailWebview);
  }
}
