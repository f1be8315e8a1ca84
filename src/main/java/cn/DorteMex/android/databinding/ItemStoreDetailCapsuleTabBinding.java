/*
 * Binds the item_store_detail_capsule_tab layout, a FrameLayout root with two TextViews, to typed
 * fields. The inflate methods create the view tree and hand it to bind. bind resolves each child
 * in a fixed order, and the first one missing aborts with a NullPointerException naming that id,
 * so a returned binding has both views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreDetailCapsuleTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCapsule;

  @NonNull
  public final TextView tvCertification;

  private ItemStoreDetailCapsuleTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCapsule, @NonNull TextView tvCertification) {
    this.rootView = rootView;
    this.tvCapsule = tvCapsule;
    this.tvCertification = tvCertification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailCapsuleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailCapsuleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_detail_capsule_tab, parent, false);
    // attachToParent set to true requires a non-null parent, since the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailCapsuleTabBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the throw reports the first view that failed. If
      // both views are missing, the message names tv_capsule, because the second lookup is never
      // reached.
      id = R.id.tv_capsule;
      TextView tvCapsule = ViewBindings.findChildViewById(rootView, id);
      if (tvCapsule == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after both children were found.
      return new ItemStoreDetailCapsuleTabBinding((FrameLayout) rootView, tvCapsule,
          tvCertification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
