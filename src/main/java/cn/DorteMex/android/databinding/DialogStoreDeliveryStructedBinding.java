/*
 * Wraps the dialog_store_delivery_structed layout, exposing an ImageView and a LinearLayout child
 * under a RelativeLayout root. inflate builds the tree and hands it to bind. bind resolves both
 * children in order and builds the instance only if both are present; otherwise it throws with the
 * name of the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStoreDeliveryStructedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStoreDelivery;

  @NonNull
  public final LinearLayout llClose;

  private DialogStoreDeliveryStructedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStoreDelivery, @NonNull LinearLayout llClose) {
    this.rootView = rootView;
    this.ivStoreDelivery = ivStoreDelivery;
    this.llClose = llClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreDeliveryStructedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreDeliveryStructedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Providing parent with attachToRoot false gives layout params matched to parent without
    // attaching. The view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_store_delivery_structed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreDeliveryStructedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_store_delivery is checked first, so if both views were missing, the error names
      // iv_store_delivery.
      id = R.id.iv_store_delivery;
      ImageView ivStoreDelivery = ViewBindings.findChildViewById(rootView, R.id.iv_store_delivery);
      if (ivStoreDelivery == null) {
        break missingId;
      }

      // This id comes from the kf package's R class rather than the app's own R, but it is still
      // searched for under rootView.
      id = cn.dortemex.kf.R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.ll_close);
      if (llClose == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new DialogStoreDeliveryStructedBinding((RelativeLayout) rootView, ivStoreDelivery,
          llClose);
    }
    // Reached only after a break. The id of the failed lookup becomes a package:type/entry string
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
