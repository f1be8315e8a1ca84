/*
 * Gives typed access to the activity_htmlgwlc_layout views: a ProgressBar, an ExtendedScrollView,
 * a plain View and a BridgeWebView under a LinearLayout root. inflate builds the tree without
 * attaching and optionally adds it to parent. bind then resolves all four children by id and
 * builds the instance through the private constructor.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.ExtendedScrollView;

public final class ActivityHtmlgwlcLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ExtendedScrollView scrollView;

  /**
   * Typed as plain View, so callers must cast it themselves to reach any more specific API.
   */
  @NonNull
  public final View tittleBar;

  @NonNull
  public final BridgeWebView webview;

  private ActivityHtmlgwlcLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull ExtendedScrollView scrollView, @NonNull View tittleBar,
      @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.pb = pb;
    this.scrollView = scrollView;
    this.tittleBar = tittleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlgwlcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlgwlcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it is done explicitly below, so the
    // root is attached at most once.
    View root = inflater.inflate(R.layout.activity_htmlgwlc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlgwlcLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pb, scroll_view, tittle_bar, webview in that order; any null breaks out with id
    // still holding that view's id.
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ExtendedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityHtmlgwlcLayoutBinding((LinearLayout) rootView, pb, scrollView, tittleBar,
          webview);
    }
    // Builds the message from the resource name of the first missing id, so a layout without
    // webview reports id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
