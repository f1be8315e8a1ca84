/*
 * Inflates or wraps the activity_mainhomeh5xby layout and keeps typed references to its
 * LinearLayout root, its ProgressBar and its BridgeWebView. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. Any binding that bind returns has every field
 * non-null; if a view is absent, bind throws instead.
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

public final class ActivityMainhomeh5xbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar counh5Pb;

  @NonNull
  public final BridgeWebView mainhomexbyWebview;

  private ActivityMainhomeh5xbyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar counh5Pb, @NonNull BridgeWebView mainhomexbyWebview) {
    this.rootView = rootView;
    this.counh5Pb = counh5Pb;
    this.mainhomexbyWebview = mainhomexbyWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainhomeh5xbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainhomeh5xbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_mainhomeh5xby, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainhomeh5xbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counh5_pb;
      ProgressBar counh5Pb = ViewBindings.findChildViewById(rootView, id);
      if (counh5Pb == null) {
        break missingId;
      }

      id = R.id.mainhomexby_webview;
      BridgeWebView mainhomexbyWebview = ViewBindings.findChildViewById(rootView, id);
      if (mainhomexbyWebview == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new ActivityMainhomeh5xbyBinding((LinearLayout) rootView, counh5Pb, mainhomexbyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
