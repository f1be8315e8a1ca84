/*
 * Binds the web view, loading indicator, back icon, frame container and title of the
 * activity_union_pay_installment layout to typed fields. inflate creates the view tree and calls
 * bind, which resolves the five child views by id in a fixed order. bind builds the binding only
 * when all five are found; otherwise it throws with the name of the first missing id. The root is
 * a LinearLayout, returned unchanged by getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.paysdk.bridge.WLWebView;
import com.dortemex.paysdk.ui.adhesionprogress.DotLoadingView;

public final class ActivityUnionPayInstallmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WLWebView floatPayWebview;

  @NonNull
  public final DotLoadingView floatPayWebviewProcess;

  @NonNull
  public final THDesignIconFontTextView iconBack;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final THDesignTextView tvTitle;

  /**
   * Private; only bind creates instances, after checking that each view is non-null.
   */
  private ActivityUnionPayInstallmentBinding(@NonNull LinearLayout rootView,
      @NonNull WLWebView floatPayWebview, @NonNull DotLoadingView floatPayWebviewProcess,
      @NonNull THDesignIconFontTextView iconBack, @NonNull FrameLayout main,
      @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.floatPayWebview = floatPayWebview;
    this.floatPayWebviewProcess = floatPayWebviewProcess;
    this.iconBack = iconBack;
    this.main = main;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityUnionPayInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnionPayInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root; attachToParent is honored by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_union_pay_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the root possibly already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUnionPayInstallmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if icon_back is missing, float_pay_webview and float_pay_webview_process resolve
    // first, the third lookup fails, and the exception names icon_back without checking main or
    // tv_title.
    missingId: {
      id = R.id.float_pay_webview;
      WLWebView floatPayWebview = ViewBindings.findChildViewById(rootView, id);
      if (floatPayWebview == null) {
        break missingId;
      }

      id = R.id.float_pay_webview_process;
      DotLoadingView floatPayWebviewProcess = ViewBindings.findChildViewById(rootView, id);
      if (floatPayWebviewProcess == null) {
        break missingId;
      }

      id = R.id.icon_back;
      THDesignIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R, not the app's own R, so the view is matched only if the
      // layout carries that resource's id.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's top-level
      // element to be a LinearLayout.
      return new ActivityUnionPayInstallmentBinding((LinearLayout) rootView, floatPayWebview,
          floatPayWebviewProcess, iconBack, main, tvTitle);
    }
    // Converts the id that was current when the block was left into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
