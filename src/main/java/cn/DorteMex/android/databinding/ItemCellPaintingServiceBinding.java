/*
 * Wraps the item_cell_painting_service layout, which has one required child, a
 * SubsamplingScaleImageView, under a RelativeLayout root. inflate creates the tree, may add it to
 * a parent, and hands the root to bind. bind finds that child or throws with its resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellPaintingServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the library view type, so callers can use its image-source and scaling methods
   * directly without casting.
   */
  @NonNull
  public final SubsamplingScaleImageView imgPaintingIntro;

  private ItemCellPaintingServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView imgPaintingIntro) {
    this.rootView = rootView;
    this.imgPaintingIntro = imgPaintingIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellPaintingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellPaintingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params without making the inflater
    // return the parent.
    View root = inflater.inflate(R.layout.item_cell_painting_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellPaintingServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.img_painting_intro;
      // Cast to SubsamplingScaleImageView, so a view with this id of another type throws
      // ClassCastException, not the missing-view exception.
      SubsamplingScaleImageView imgPaintingIntro = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPaintingIntro == null) {
        break missingId;
      }

      // Reached only when the single lookup succeeded, so the field is never null.
      return new ItemCellPaintingServiceBinding((RelativeLayout) rootView, imgPaintingIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
