/*
 * Gives typed access to the views of the after_grid_item layout: a LinearLayout root, two
 * ImageViews and three nested LinearLayouts. inflate builds the view tree and passes the root to
 * bind. bind looks up the five ids in order and constructs a binding only if all are found;
 * otherwise it throws, naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AfterGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView afterImageDelete;

  @NonNull
  public final LinearLayout afterOrImageWrapP;

  @NonNull
  public final ImageView afterOrderItemImage;

  @NonNull
  public final LinearLayout imageOrdeinWrapContent;

  /**
   * Found by id below the root, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout warpGridAfter;

  /**
   * Private; only bind calls it, and it passes views already checked for null.
   */
  private AfterGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView afterImageDelete,
      @NonNull LinearLayout afterOrImageWrapP, @NonNull ImageView afterOrderItemImage,
      @NonNull LinearLayout imageOrdeinWrapContent, @NonNull LinearLayout warpGridAfter) {
    this.rootView = rootView;
    this.afterImageDelete = afterImageDelete;
    this.afterOrImageWrapP = afterOrImageWrapP;
    this.afterOrderItemImage = afterOrderItemImage;
    this.imageOrdeinWrapContent = imageOrdeinWrapContent;
    this.warpGridAfter = warpGridAfter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view to parent only when attachToParent is true, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.after_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root; another root type passes all lookups and then fails at the cast.
   */
  @NonNull
  public static AfterGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id the error reports: after_ImageDelete is checked first and
      // warp_grid_after last.
      id = R.id.after_ImageDelete;
      ImageView afterImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (afterImageDelete == null) {
        break missingId;
      }

      id = R.id.after_or_Image_wrap_p;
      LinearLayout afterOrImageWrapP = ViewBindings.findChildViewById(rootView, id);
      if (afterOrImageWrapP == null) {
        break missingId;
      }

      id = R.id.after_order_item_Image;
      ImageView afterOrderItemImage = ViewBindings.findChildViewById(rootView, id);
      if (afterOrderItemImage == null) {
        break missingId;
      }

      id = R.id.image_ordein_wrap_content;
      LinearLayout imageOrdeinWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (imageOrdeinWrapContent == null) {
        break missingId;
      }

      id = R.id.warp_grid_after;
      LinearLayout warpGridAfter = ViewBindings.findChildViewById(rootView, id);
      if (warpGridAfter == null) {
        break missingId;
      }

      return new AfterGridItemBinding((LinearLayout) rootView, afterImageDelete, afterOrImageWrapP,
          afterOrderItemImage, imageOrdeinWrapContent, warpGridAfter);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
