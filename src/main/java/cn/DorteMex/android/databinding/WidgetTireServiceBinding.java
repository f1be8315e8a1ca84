/*
 * Holds typed views for the widget_tire_service layout: a LinearLayout root with a ProgressBar, an
 * IconFontTextView, a TuhuMediumTextView, a plain View and a BridgeWebView. Either inflate
 * overload yields a root that goes through bind, which tries each ID in turn and throws a
 * NullPointerException naming the first child absent; a holder is returned only when all five are
 * present.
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
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binds widget_tire_service; five required children, with viewCancel typed only as View and
 * tvTitle using an ID from cn.dortemex.kf.R.
 */
public final class WidgetTireServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final TuhuMediumTextView tvTitle;

  /**
   * Because bind asks for a plain View, any widget with the view_cancel ID satisfies it; a caller
   * needing a narrower type has to cast.
   */
  @NonNull
  public final View viewCancel;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Private, and its only caller is bind, which passes views that have each passed a null check.
   */
  private WidgetTireServiceBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull IconFontTextView tvClose, @NonNull TuhuMediumTextView tvTitle,
      @NonNull View viewCancel, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.viewCancel = viewCancel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTireServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater for layout params only; adding happens explicitly when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static WidgetTireServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tire_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTireServiceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Order is pb, tv_close, tv_title, view_cancel, webView; since id is overwritten before each
    // lookup, missing tv_close and webView together report tv_close.
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The ID comes from cn.dortemex.kf.R, not this module's R; a tv_title carrying another ID is not
      // found.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast follows all five lookups, so a non-LinearLayout root holding every child
      // fails with ClassCastException only here.
      return new WidgetTireServiceBinding((LinearLayout) rootView, pb, tvClose, tvTitle, viewCancel,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
