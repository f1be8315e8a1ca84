/*
 * Binds the found-h5 fragment layout: a FrameLayout root holding a SmartRefreshLayout and a
 * BridgeWebView, both required and looked up by ID. inflate builds the tree and hands it to bind.
 * bind checks the refresh layout first and the web view second, and throws naming the first one
 * that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFoundh5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Found by ID anywhere below the root, so it may sit inside swipeRefreshLayout or beside it;
   * bind does not check which.
   */
  @NonNull
  public final BridgeWebView thWebView;

  private FragmentFoundh5Binding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull BridgeWebView thWebView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.thWebView = thWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundh5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundh5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params, and attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.fragment_foundh5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundh5Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.th_web_view;
      BridgeWebView thWebView = ViewBindings.findChildViewById(rootView, id);
      if (thWebView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The FrameLayout cast fails with
      // ClassCastException for a root of another class.
      return new FragmentFoundh5Binding((FrameLayout) rootView, swipeRefreshLayout, thWebView);
    }
    // For example, if swipeRefreshLayout is present but th_web_view is absent, id was last set to
    // R.id.th_web_view, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
