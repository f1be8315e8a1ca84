/*
 * Binds the fragment_hubcommodity layout, whose LinearLayout root holds a ProgressBar, an
 * ExtendedScrollView and a BridgeWebView, into one object with final fields. inflate creates the
 * hierarchy and passes its root to bind. bind resolves the three children by ID in the order pb,
 * scroll_view, webview and throws on the first absent one, naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.ExtendedScrollView;

public final class FragmentHubcommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ExtendedScrollView scrollView;

  @NonNull
  public final BridgeWebView webview;

  private FragmentHubcommodityBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull ExtendedScrollView scrollView, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.pb = pb;
    this.scrollView = scrollView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubcommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubcommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root, which bind casts to LinearLayout;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hubcommodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubcommodityBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried: if pb and scroll_view are found but webview is not, the break
    // leaves id at R.id.webview for the message.
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ExtendedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHubcommodityBinding((LinearLayout) rootView, pb, scrollView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
