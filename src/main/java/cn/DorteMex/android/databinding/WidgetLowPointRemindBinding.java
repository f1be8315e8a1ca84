/*
 * Holds typed references to the widget_low_point_remind layout: a LinearLayout root with a
 * BridgeWebView, a ProgressBar, an IconFontTextView and a TuhuBoldTextView. Both inflate overloads
 * end in bind, which resolves the four children in a fixed order and throws a NullPointerException
 * naming the first one missing. Three IDs come from this module's R and tv_title from
 * cn.dortemex.kf.R, so bind depends on two resource classes.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class WidgetLowPointRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BridgeWebView bridgeWeb;

  @NonNull
  public final ProgressBar pbH5;

  @NonNull
  public final IconFontTextView tvCancel;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private; bind supplies every view after its null check, so no field of a returned holder is
   * null.
   */
  private WidgetLowPointRemindBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView bridgeWeb, @NonNull ProgressBar pbH5,
      @NonNull IconFontTextView tvCancel, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bridgeWeb = bridgeWeb;
    this.pbH5 = pbH5;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLowPointRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds to parent only when attachToParent is true; with true, parent
   * must not be null or addView throws NullPointerException.
   */
  @NonNull
  public static WidgetLowPointRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_low_point_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLowPointRemindBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is bridge_web, pb_h5, tv_cancel, tv_title; if pb_h5 and tv_title are both
    // missing, id still holds pb_h5's ID when the block is left, so that is the name reported.
    missingId: {
      id = R.id.bridge_web;
      BridgeWebView bridgeWeb = ViewBindings.findChildViewById(rootView, id);
      if (bridgeWeb == null) {
        break missingId;
      }

      id = R.id.pb_h5;
      ProgressBar pbH5 = ViewBindings.findChildViewById(rootView, id);
      if (pbH5 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      IconFontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This ID is read from cn.dortemex.kf.R, not this module's R; the view in the layout must carry
      // that ID or the lookup fails.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a non-LinearLayout root that holds every
      // child fails here with ClassCastException.
      return new WidgetLowPointRemindBinding((LinearLayout) rootView, bridgeWeb, pbH5, tvCancel,
          tvTitle);
    }
    // id holds whichever ID was last assigned, including the cn.dortemex.kf one, so the message still
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
