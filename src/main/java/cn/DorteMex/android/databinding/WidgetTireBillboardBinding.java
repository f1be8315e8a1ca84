/*
 * Holds typed views for the widget_tire_billboard layout, whose LinearLayout root contains a
 * RelativeLayout, an IconFontTextView, a TuhuMediumTextView, a ProgressBar and a BridgeWebView.
 * Callers get an instance from an inflate overload or from bind on an inflated root; bind checks
 * each child by ID and throws a NullPointerException naming the first missing one, so a returned
 * holder is complete.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binds widget_tire_billboard; five required children, with tvTitle looked up by an ID from
 * cn.dortemex.kf.R.
 */
public final class WidgetTireBillboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final TuhuMediumTextView tvTitle;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Only bind calls this, after each lookup has passed, keeping every public field non-null.
   */
  private WidgetTireBillboardBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rlTitle, @NonNull IconFontTextView tvClose,
      @NonNull TuhuMediumTextView tvTitle, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.pb = pb;
    this.rlTitle = rlTitle;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached.
   */
  @NonNull
  public static WidgetTireBillboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTireBillboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, not parent;
    // attachment, if asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_tire_billboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTireBillboardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow pb, rl_title, tv_close, tv_title, webView; id always holds the last ID tried,
    // so with rl_title and webView both absent the error names rl_title.
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Uses cn.dortemex.kf.R instead of this module's R, so the layout's tv_title must resolve to
      // that ID.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Back to this module's R after the tv_title lookup; only that one ID comes from the other
      // resource class.
      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WidgetTireBillboardBinding((LinearLayout) rootView, pb, rlTitle, tvClose, tvTitle,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
