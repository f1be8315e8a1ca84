/*
 * Binds layout_order_submit_service, whose LinearLayout root holds a bold text view, a ProgressBar
 * and a BridgeWebView. bind looks up the three children in that order. The root itself also fills
 * layoutWatch, so only the three children can cause the missing-id exception.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutOrderSubmitServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView batteryBt;

  @NonNull
  public final ProgressBar batteryH5Pb;

  /**
   * Declared as the project's BridgeWebView. bind checks only that the view exists and has this
   * type.
   */
  @NonNull
  public final BridgeWebView batteryWebview;

  @NonNull
  public final LinearLayout layoutWatch;

  private LayoutOrderSubmitServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView batteryBt, @NonNull ProgressBar batteryH5Pb,
      @NonNull BridgeWebView batteryWebview, @NonNull LinearLayout layoutWatch) {
    this.rootView = rootView;
    this.batteryBt = batteryBt;
    this.batteryH5Pb = batteryH5Pb;
    this.batteryWebview = batteryWebview;
    this.layoutWatch = layoutWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching, so attachment happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.layout_order_submit_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.battery_bt;
      TuhuBoldTextView batteryBt = ViewBindings.findChildViewById(rootView, id);
      if (batteryBt == null) {
        break missingId;
      }

      // The ProgressBar comes second, so a layout missing both it and battery_bt reports
      // battery_bt.
      id = R.id.battery_h5_pb;
      ProgressBar batteryH5Pb = ViewBindings.findChildViewById(rootView, id);
      if (batteryH5Pb == null) {
        break missingId;
      }

      id = R.id.battery_webview;
      BridgeWebView batteryWebview = ViewBindings.findChildViewById(rootView, id);
      if (batteryWebview == null) {
        break missingId;
      }

      // No lookup is done here: layoutWatch is the root itself, so it cannot be missing and is the
      // same object getRoot returns.
      LinearLayout layoutWatch = (LinearLayout) rootView;

      return new LayoutOrderSubmitServiceBinding((LinearLayout) rootView, batteryBt, batteryH5Pb,
          batteryWebview, layoutWatch);
    }
    // Example: if battery_webview is absent, id holds R.id.battery_webview and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
