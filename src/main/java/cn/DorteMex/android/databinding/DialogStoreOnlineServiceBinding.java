/*
 * Binds four views of the dialog_store_online_service layout: an ImageView, two TextViews and a
 * plain View. inflate builds the tree, attaches it only when asked, and calls bind. bind looks up
 * the IDs in declaration order and stops at the first one missing, throwing a NullPointerException
 * that includes its resource name. Any binding it returns has all four fields non-null. The class
 * adds no behavior of its own, so click handling and text are left to the code that holds the
 * binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStoreOnlineServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogStoreOnlineServiceClose;

  @NonNull
  public final TextView tvDialogStoreOnlineServiceOnline;

  @NonNull
  public final TextView tvDialogStoreOnlineServicePhone;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vDialogStoreOnlineServiceEmpty;

  private DialogStoreOnlineServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogStoreOnlineServiceClose,
      @NonNull TextView tvDialogStoreOnlineServiceOnline,
      @NonNull TextView tvDialogStoreOnlineServicePhone,
      @NonNull View vDialogStoreOnlineServiceEmpty) {
    this.rootView = rootView;
    this.ivDialogStoreOnlineServiceClose = ivDialogStoreOnlineServiceClose;
    this.tvDialogStoreOnlineServiceOnline = tvDialogStoreOnlineServiceOnline;
    this.tvDialogStoreOnlineServicePhone = tvDialogStoreOnlineServicePhone;
    this.vDialogStoreOnlineServiceEmpty = vDialogStoreOnlineServiceEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreOnlineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches, because it passes false and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreOnlineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The addView call below is what
    // actually attaches the root.
    View root = inflater.inflate(R.layout.dialog_store_online_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreOnlineServiceBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dialog_store_online_service_close;
      ImageView ivDialogStoreOnlineServiceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogStoreOnlineServiceClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_store_online_service_online;
      // The result is assigned as TextView. A non-TextView under this ID throws ClassCastException
      // instead of reaching the missing-view message.
      TextView tvDialogStoreOnlineServiceOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStoreOnlineServiceOnline == null) {
        break missingId;
      }

      id = R.id.tv_dialog_store_online_service_phone;
      TextView tvDialogStoreOnlineServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStoreOnlineServicePhone == null) {
        break missingId;
      }

      id = R.id.v_dialog_store_online_service_empty;
      // Because the type is View, this lookup fails only when the ID is absent, never because of a
      // type mismatch.
      View vDialogStoreOnlineServiceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vDialogStoreOnlineServiceEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws here even
      // though all four children were found.
      return new DialogStoreOnlineServiceBinding((LinearLayout) rootView,
          ivDialogStoreOnlineServiceClose, tvDialogStoreOnlineServiceOnline,
          tvDialogStoreOnlineServicePhone, vDialogStoreOnlineServiceEmpty);
    }
    // id still holds the failed lookup's value. For example, when only
    // v_dialog_store_online_service_empty is missing, the message ends in
    // ":id/v_dialog_store_online_service_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
