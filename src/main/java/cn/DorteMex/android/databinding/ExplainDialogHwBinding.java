/*
 * Binds the explain_dialog_hw layout: a LinearLayout root holding a ProgressBar, a BridgeWebView,
 * a FrameLayout and a title TextView. Inflating delegates to bind, which finds the four children
 * in a fixed order. It builds the binding only when every one is present; otherwise it throws with
 * the first missing id's name. The web view and progress bar come back as separate fields, so any
 * link between them is up to the caller.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

public final class ExplainDialogHwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar batteryH5Pb;

  /**
   * Typed as BridgeWebView, so callers get that class's methods directly without a cast.
   */
  @NonNull
  public final BridgeWebView batteryWebView;

  @NonNull
  public final FrameLayout btnDialogCancel;

  @NonNull
  public final TextView explainReceiveTitle;

  private ExplainDialogHwBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar batteryH5Pb, @NonNull BridgeWebView batteryWebView,
      @NonNull FrameLayout btnDialogCancel, @NonNull TextView explainReceiveTitle) {
    this.rootView = rootView;
    this.batteryH5Pb = batteryH5Pb;
    this.batteryWebView = batteryWebView;
    this.btnDialogCancel = btnDialogCancel;
    this.explainReceiveTitle = explainReceiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent; the result is not attached until the caller adds getRoot
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater, so it returns the root view to bind, and the
    // optional attach is done separately.
    View root = inflater.inflate(R.layout.explain_dialog_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogHwBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup returns null the break leaves behind
    // exactly the id that failed.
    missingId: {
      id = R.id.battery_h5_pb;
      ProgressBar batteryH5Pb = ViewBindings.findChildViewById(rootView, id);
      if (batteryH5Pb == null) {
        break missingId;
      }

      id = R.id.battery_webView;
      BridgeWebView batteryWebView = ViewBindings.findChildViewById(rootView, id);
      if (batteryWebView == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      FrameLayout btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      // Same id as the title in the explain_dialog_h binding, but this lookup searches only this
      // layout's tree.
      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      return new ExplainDialogHwBinding((LinearLayout) rootView, batteryH5Pb, batteryWebView,
          btnDialogCancel, explainReceiveTitle);
    }
    // The message is built from the resource name, such as the entry for battery_webView, not from
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
