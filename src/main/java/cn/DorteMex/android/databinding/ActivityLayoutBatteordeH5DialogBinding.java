/*
 * Binds the activity_layout_batteorde_h5_dialog layout, whose RelativeLayout root is held twice:
 * privately for getRoot and publicly as layoutWatch. inflate creates the tree and passes it to
 * bind, which looks up eight descendants by id in a fixed order, among them a BridgeWebView, a
 * ProgressBar and a loading FrameLayout. If any of them is missing, bind throws a
 * NullPointerException that carries that id's resource name; otherwise every field is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivityLayoutBatteordeH5DialogBinding implements ViewBinding {
  /**
   * The same object as layoutWatch, because bind fills both from the single view passed to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout batteryBody;

  @NonNull
  public final THDesignTextView batteryBt;

  @NonNull
  public final THDesignIconFontTextView batteryClose;

  @NonNull
  public final LinearLayout batteryContent;

  @NonNull
  public final ProgressBar batteryH5Pb;

  @NonNull
  public final FrameLayout batteryLoading;

  @NonNull
  public final THDesignTextView batteryTitle;

  @NonNull
  public final BridgeWebView batteryWebview;

  /**
   * This view is the root itself. findChildViewById does not search the view it is given, so bind
   * assigns the root here rather than looking it up.
   */
  @NonNull
  public final RelativeLayout layoutWatch;

  /**
   * Only bind calls this, after its null checks, and it passes the root twice, as rootView and as
   * layoutWatch.
   */
  private ActivityLayoutBatteordeH5DialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout batteryBody, @NonNull THDesignTextView batteryBt,
      @NonNull THDesignIconFontTextView batteryClose, @NonNull LinearLayout batteryContent,
      @NonNull ProgressBar batteryH5Pb, @NonNull FrameLayout batteryLoading,
      @NonNull THDesignTextView batteryTitle, @NonNull BridgeWebView batteryWebview,
      @NonNull RelativeLayout layoutWatch) {
    this.rootView = rootView;
    this.batteryBody = batteryBody;
    this.batteryBt = batteryBt;
    this.batteryClose = batteryClose;
    this.batteryContent = batteryContent;
    this.batteryH5Pb = batteryH5Pb;
    this.batteryLoading = batteryLoading;
    this.batteryTitle = batteryTitle;
    this.batteryWebview = batteryWebview;
    this.layoutWatch = layoutWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBatteordeH5DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation but is attached to only when attachToParent is
   * true; in that case parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityLayoutBatteordeH5DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_batteorde_h5_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBatteordeH5DialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Before each lookup, id is set to the id being searched for, so a break exits with the
    // missing id in hand. The first failing lookup wins, and the ids after it are not checked.
    missingId: {
      id = R.id.battery_body;
      RelativeLayout batteryBody = ViewBindings.findChildViewById(rootView, id);
      if (batteryBody == null) {
        break missingId;
      }

      id = R.id.battery_bt;
      THDesignTextView batteryBt = ViewBindings.findChildViewById(rootView, id);
      if (batteryBt == null) {
        break missingId;
      }

      id = R.id.battery_close;
      THDesignIconFontTextView batteryClose = ViewBindings.findChildViewById(rootView, id);
      if (batteryClose == null) {
        break missingId;
      }

      id = R.id.battery_content;
      LinearLayout batteryContent = ViewBindings.findChildViewById(rootView, id);
      if (batteryContent == null) {
        break missingId;
      }

      id = R.id.battery_h5_pb;
      ProgressBar batteryH5Pb = ViewBindings.findChildViewById(rootView, id);
      if (batteryH5Pb == null) {
        break missingId;
      }

      id = R.id.battery_loading;
      FrameLayout batteryLoading = ViewBindings.findChildViewById(rootView, id);
      if (batteryLoading == null) {
        break missingId;
      }

      id = R.id.battery_title;
      THDesignTextView batteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTitle == null) {
        break missingId;
      }

      id = R.id.battery_webview;
      // The generic lookup casts to BridgeWebView on assignment, so a plain WebView under this id
      // would throw ClassCastException instead of reaching the null check.
      BridgeWebView batteryWebview = ViewBindings.findChildViewById(rootView, id);
      if (batteryWebview == null) {
        break missingId;
      }

      // Needs no null check because rootView is annotated non-null. The cast throws
      // ClassCastException when the root is not a RelativeLayout, before the constructor runs.
      RelativeLayout layoutWatch = (RelativeLayout) rootView;

      return new ActivityLayoutBatteordeH5DialogBinding((RelativeLayout) rootView, batteryBody,
          batteryBt, batteryClose, batteryContent, batteryH5Pb, batteryLoading, batteryTitle,
          batteryWebview, layoutWatch);
    }
    // The failed id is converted to its resource name, such as the entry battery_webview, so the
    // message identifies the view without a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
