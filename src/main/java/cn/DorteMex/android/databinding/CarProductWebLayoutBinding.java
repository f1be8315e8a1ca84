/*
 * Binds the views of the car_product_web_layout layout to typed final fields, so callers reach the
 * web view, progress bar and header controls without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up twelve child ids under the root in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming it.
 * The constructor runs only when every lookup succeeds, so each public field of a returned binding
 * refers to a real view in the tree that getRoot returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

public final class CarProductWebLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnWebViewActivityBack;

  /**
   * Typed as BridgeWebView, so the view under car_produce_webwiew must be of that class or a
   * subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BridgeWebView carProduceWebwiew;

  @NonNull
  public final ImageView imgWebviewActivityRight;

  @NonNull
  public final ImageView ivCarIconTopCenterDown;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlCarIconTopCenterDown;

  @NonNull
  public final RelativeLayout rlWebviewActivityRightLayout;

  @NonNull
  public final TextView tvCarNameTopCenterDown;

  @NonNull
  public final TextView tvWebViewActivityCenterTitle;

  @NonNull
  public final TextView tvWebViewActivityClose;

  @NonNull
  public final TextView tvWebviewActivityRight;

  @NonNull
  public final RelativeLayout webViewTopLayout;

  private CarProductWebLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnWebViewActivityBack, @NonNull BridgeWebView carProduceWebwiew,
      @NonNull ImageView imgWebviewActivityRight, @NonNull ImageView ivCarIconTopCenterDown,
      @NonNull ProgressBar pb, @NonNull RelativeLayout rlCarIconTopCenterDown,
      @NonNull RelativeLayout rlWebviewActivityRightLayout,
      @NonNull TextView tvCarNameTopCenterDown, @NonNull TextView tvWebViewActivityCenterTitle,
      @NonNull TextView tvWebViewActivityClose, @NonNull TextView tvWebviewActivityRight,
      @NonNull RelativeLayout webViewTopLayout) {
    this.rootView = rootView;
    this.btnWebViewActivityBack = btnWebViewActivityBack;
    this.carProduceWebwiew = carProduceWebwiew;
    this.imgWebviewActivityRight = imgWebviewActivityRight;
    this.ivCarIconTopCenterDown = ivCarIconTopCenterDown;
    this.pb = pb;
    this.rlCarIconTopCenterDown = rlCarIconTopCenterDown;
    this.rlWebviewActivityRightLayout = rlWebviewActivityRightLayout;
    this.tvCarNameTopCenterDown = tvCarNameTopCenterDown;
    this.tvWebViewActivityCenterTitle = tvWebViewActivityCenterTitle;
    this.tvWebViewActivityClose = tvWebViewActivityClose;
    this.tvWebviewActivityRight = tvWebviewActivityRight;
    this.webViewTopLayout = webViewTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarProductWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still lets the inflater use parent to build the
    // root's layout params. When attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.car_product_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductWebLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id holds the view that was not found.
    // For example, if the layout lacks R.id.pb, the first four lookups succeed, id is R.id.pb when
    // the fifth returns null, and the exception names that id.
    missingId: {
      id = R.id.btn_webView_activity_back;
      ImageView btnWebViewActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (btnWebViewActivityBack == null) {
        break missingId;
      }

      id = R.id.car_produce_webwiew;
      BridgeWebView carProduceWebwiew = ViewBindings.findChildViewById(rootView, id);
      if (carProduceWebwiew == null) {
        break missingId;
      }

      id = R.id.img_webview_activity_right;
      ImageView imgWebviewActivityRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWebviewActivityRight == null) {
        break missingId;
      }

      id = R.id.iv_car_icon_top_center_down;
      ImageView ivCarIconTopCenterDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIconTopCenterDown == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_car_icon_top_center_down;
      RelativeLayout rlCarIconTopCenterDown = ViewBindings.findChildViewById(rootView, id);
      if (rlCarIconTopCenterDown == null) {
        break missingId;
      }

      id = R.id.rl_webview_activity_right_layout;
      RelativeLayout rlWebviewActivityRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlWebviewActivityRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_name_top_center_down;
      TextView tvCarNameTopCenterDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNameTopCenterDown == null) {
        break missingId;
      }

      id = R.id.tv_webView_activity_center_title;
      TextView tvWebViewActivityCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewActivityCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_webView_activity_close;
      TextView tvWebViewActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewActivityClose == null) {
        break missingId;
      }

      id = R.id.tv_webview_activity_right;
      TextView tvWebviewActivityRight = ViewBindings.findChildViewById(rootView, id);
      if (tvWebviewActivityRight == null) {
        break missingId;
      }

      id = R.id.webView_top_layout;
      RelativeLayout webViewTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewTopLayout == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type raises a
      // ClassCastException here even though all children were found.
      return new CarProductWebLayoutBinding((LinearLayout) rootView, btnWebViewActivityBack,
          carProduceWebwiew, imgWebviewActivityRight, ivCarIconTopCenterDown, pb,
          rlCarIconTopCenterDown, rlWebviewActivityRightLayout, tvCarNameTopCenterDown,
          tvWebViewActivityCenterTitle, tvWebViewActivityClose, tvWebviewActivityRight,
          webViewTopLayout);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // exact layout entry; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
