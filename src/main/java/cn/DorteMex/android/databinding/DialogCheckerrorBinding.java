/*
 * Gives typed access to the dialog_checkerror layout: a progress bar, a cancel icon, a title and a
 * BridgeWebView, each held in a final field. inflate creates the tree from the layout and passes
 * its LinearLayout root to bind, which finds the four children in order and throws on the first
 * one that is missing. bind also works on a root inflated elsewhere, provided that root is a
 * LinearLayout.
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

public final class DialogCheckerrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar batteryH5Pb;

  @NonNull
  public final IconFontTextView ivCancel;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  @NonNull
  public final BridgeWebView webview;

  private DialogCheckerrorBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar batteryH5Pb, @NonNull IconFontTextView ivCancel,
      @NonNull TuhuBoldTextView tvTitle, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.batteryH5Pb = batteryH5Pb;
    this.ivCancel = ivCancel;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckerrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckerrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, if given, only shapes the root's layout params
    // until addView below attaches it.
    View root = inflater.inflate(R.layout.dialog_checkerror, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckerrorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing; for
    // example, a layout without webview breaks at the last step with id set to R.id.webview.
    missingId: {
      id = R.id.battery_h5_pb;
      ProgressBar batteryH5Pb = ViewBindings.findChildViewById(rootView, id);
      if (batteryH5Pb == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      IconFontTextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // Title id is taken from cn.dortemex.kf.R; the layout must reference that id.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the bound root has another type.
      return new DialogCheckerrorBinding((LinearLayout) rootView, batteryH5Pb, ivCancel, tvTitle,
          webview);
    }
    // getResourceName yields package:id/entry, which makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
