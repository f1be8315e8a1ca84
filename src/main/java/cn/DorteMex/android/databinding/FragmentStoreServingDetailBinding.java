/*
 * Binds the fragment_store_serving_detail layout, whose root is a NewPullLayout holding a
 * BridgeWebView. Both inflate overloads feed bind, which looks up the web view by id, takes the
 * root itself by cast and builds the binding. A missing web view ends in an exception that names
 * its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewPullLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStoreServingDetailBinding implements ViewBinding {
  @NonNull
  private final NewPullLayout rootView;

  @NonNull
  public final BridgeWebView servingWebview;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than by id
   * lookup.
   */
  @NonNull
  public final NewPullLayout storeServingDetailNewpulllayout;

  private FragmentStoreServingDetailBinding(@NonNull NewPullLayout rootView,
      @NonNull BridgeWebView servingWebview,
      @NonNull NewPullLayout storeServingDetailNewpulllayout) {
    this.rootView = rootView;
    this.servingWebview = servingWebview;
    this.storeServingDetailNewpulllayout = storeServingDetailNewpulllayout;
  }

  @Override
  @NonNull
  public NewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreServingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreServingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, attaching is left to the addView below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_serving_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreServingDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.serving_webview;
      BridgeWebView servingWebview = ViewBindings.findChildViewById(rootView, id);
      if (servingWebview == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // the view it is given. The cast throws ClassCastException if the root is not a
      // NewPullLayout.
      NewPullLayout storeServingDetailNewpulllayout = (NewPullLayout) rootView;

      return new FragmentStoreServingDetailBinding((NewPullLayout) rootView, servingWebview,
          storeServingDetailNewpulllayout);
    }
    // Reached only when the web view lookup fails, so id always holds R.id.serving_webview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
