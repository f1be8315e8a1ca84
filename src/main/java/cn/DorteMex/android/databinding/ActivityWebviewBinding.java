/*
 * Binds the activity_webview layout, whose root is a RelativeLayout, to typed references for a
 * WebView, an ImageView, a nested RelativeLayout and a TextView. Both inflate overloads funnel
 * into bind, which resolves the four children by id in a fixed order. It builds the binding only
 * when all four exist, and otherwise throws with the resource name of the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind casts it to RelativeLayout, so a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webviewH5;

  @NonNull
  public final ImageView webviewImBack;

  /**
   * A descendant found by id, distinct from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout webviewRlTitle;

  @NonNull
  public final TextView webviewTvTitle;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webviewH5,
      @NonNull ImageView webviewImBack, @NonNull RelativeLayout webviewRlTitle,
      @NonNull TextView webviewTvTitle) {
    this.rootView = rootView;
    this.webviewH5 = webviewH5;
    this.webviewImBack = webviewImBack;
    this.webviewRlTitle = webviewRlTitle;
    this.webviewTvTitle = webviewTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is the layout root that bind needs;
    // attaching happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides which id appears in the message: if webview_h5 and webview_tv_title are both
      // absent, only webview_h5 is reported.
      id = R.id.webview_h5;
      WebView webviewH5 = ViewBindings.findChildViewById(rootView, id);
      if (webviewH5 == null) {
        break missingId;
      }

      id = R.id.webview_im_back;
      ImageView webviewImBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewImBack == null) {
        break missingId;
      }

      id = R.id.webview_rl_title;
      RelativeLayout webviewRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewRlTitle == null) {
        break missingId;
      }

      id = R.id.webview_tv_title;
      TextView webviewTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTvTitle == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, webviewH5, webviewImBack,
          webviewRlTitle, webviewTvTitle);
    }
    // Runs only after a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
