/*
 * Binds the dialog_hub_list_free_install_hint layout, whose root is a LinearLayout holding a
 * generic View and a BridgeWebView. inflate creates the layout and hands it to bind. bind looks up
 * both children by id and passes them to the private constructor, or throws naming the first id it
 * cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

public final class DialogHubListFreeInstallHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so whatever view type carries this id is accepted without a cast failure,
   * unlike the BridgeWebView lookup.
   */
  @NonNull
  public final View viewDialogHubListFreeInstallHint;

  @NonNull
  public final BridgeWebView wvDialogHubListFreeInstallHint;

  private DialogHubListFreeInstallHintBinding(@NonNull LinearLayout rootView,
      @NonNull View viewDialogHubListFreeInstallHint,
      @NonNull BridgeWebView wvDialogHubListFreeInstallHint) {
    this.rootView = rootView;
    this.viewDialogHubListFreeInstallHint = viewDialogHubListFreeInstallHint;
    this.wvDialogHubListFreeInstallHint = wvDialogHubListFreeInstallHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubListFreeInstallHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubListFreeInstallHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next step, and only
    // when requested.
    View root = inflater.inflate(R.layout.dialog_hub_list_free_install_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubListFreeInstallHintBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message after the block can name it.
    int id;
    missingId: {
      id = R.id.view_dialog_hub_list_free_install_hint;
      View viewDialogHubListFreeInstallHint = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogHubListFreeInstallHint == null) {
        break missingId;
      }

      // If the view with this id is not a BridgeWebView, the assignment throws ClassCastException
      // rather than taking the null path.
      id = R.id.wv_dialog_hub_list_free_install_hint;
      BridgeWebView wvDialogHubListFreeInstallHint = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogHubListFreeInstallHint == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogHubListFreeInstallHintBinding((LinearLayout) rootView,
          viewDialogHubListFreeInstallHint, wvDialogHubListFreeInstallHint);
    }
    // Example: if the web view is absent, id is R.id.wv_dialog_hub_list_free_install_hint and the
    // NullPointerException message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
