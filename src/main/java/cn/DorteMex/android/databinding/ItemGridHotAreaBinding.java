/*
 * Binds the item_grid_hot_area layout, whose ConstraintLayout root contains an AeView and an
 * ImageView. inflate creates the tree and hands it to bind, which resolves ae_hot_zone, takes the
 * root itself as clHotZone, then resolves iv_hot_zone. The root is stored twice, as rootView and
 * as clHotZone, so both fields refer to the same object. A missing child stops binding with a
 * NullPointerException naming its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.dortemex.splitview.AeView;

public final class ItemGridHotAreaBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AeView aeHotZone;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clHotZone;

  @NonNull
  public final ImageView ivHotZone;

  private ItemGridHotAreaBinding(@NonNull ConstraintLayout rootView, @NonNull AeView aeHotZone,
      @NonNull ConstraintLayout clHotZone, @NonNull ImageView ivHotZone) {
    this.rootView = rootView;
    this.aeHotZone = aeHotZone;
    this.clHotZone = clHotZone;
    this.ivHotZone = ivHotZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridHotAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridHotAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_grid_hot_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridHotAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ae_hot_zone;
      AeView aeHotZone = ViewBindings.findChildViewById(rootView, id);
      if (aeHotZone == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a root that is not a ConstraintLayout fails with
      // ClassCastException after ae_hot_zone is found and before iv_hot_zone is checked.
      ConstraintLayout clHotZone = (ConstraintLayout) rootView;

      id = R.id.iv_hot_zone;
      ImageView ivHotZone = ViewBindings.findChildViewById(rootView, id);
      if (ivHotZone == null) {
        break missingId;
      }

      return new ItemGridHotAreaBinding((ConstraintLayout) rootView, aeHotZone, clHotZone,
          ivHotZone);
    }
    // Only a break reaches here, so id is whichever of the two ids was not found, turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
