/*
 * Holds typed references to the five named children of the settings_aboutus layout under its
 * LinearLayout root. These are three LinearLayout containers, a progress bar and a BridgeWebView.
 * inflate creates the tree and passes it to bind. bind looks the children up in declaration order
 * and builds the holder only when all are present. Otherwise it throws naming the first absent id.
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

public final class SettingsAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callBtn;

  @NonNull
  public final LinearLayout cartFootview;

  @NonNull
  public final LinearLayout chatBtn;

  /**
   * A ProgressBar found by id pb; bind throws if that view is of another class.
   */
  @NonNull
  public final ProgressBar pb;

  /**
   * BridgeWebView comes from the cn.DorteMex.SafeWebViewBridge.jsbridge package, so the view with
   * id set_webview must be that class for the typed lookup to succeed.
   */
  @NonNull
  public final BridgeWebView setWebview;

  private SettingsAboutusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callBtn,
      @NonNull LinearLayout cartFootview, @NonNull LinearLayout chatBtn, @NonNull ProgressBar pb,
      @NonNull BridgeWebView setWebview) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.cartFootview = cartFootview;
    this.chatBtn = chatBtn;
    this.pb = pb;
    this.setWebview = setWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root joins parent only through addView below when attachToParent is true, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.settings_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAboutusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id assignment precedes its lookup, so for example a missing pb leaves id equal to
    // R.id.pb, and the three containers already found are dropped.
    missingId: {
      id = R.id.call_btn;
      LinearLayout callBtn = ViewBindings.findChildViewById(rootView, R.id.call_btn);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.cart_footview;
      LinearLayout cartFootview = ViewBindings.findChildViewById(rootView, R.id.cart_footview);
      if (cartFootview == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      LinearLayout chatBtn = ViewBindings.findChildViewById(rootView, R.id.chat_btn);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, R.id.pb);
      if (pb == null) {
        break missingId;
      }

      id = R.id.set_webview;
      BridgeWebView setWebview = ViewBindings.findChildViewById(rootView, R.id.set_webview);
      if (setWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even though every child
      // was found.
      return new SettingsAboutusBinding((LinearLayout) rootView, callBtn, cartFootview, chatBtn, pb,
          setWebview);
    }
    // Reached only through a break; reports the resource name of the first child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
