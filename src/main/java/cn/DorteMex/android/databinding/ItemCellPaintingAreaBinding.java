/*
 * Wraps the item_cell_painting_area layout. inflate creates its tree and may add it to a parent.
 * bind then finds two images, a LinearLayout, a RecyclerView and a THDesignTextView under a
 * LinearLayout root. If any lookup fails, bind throws with that view's resource name instead of
 * returning a partly filled binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellPaintingAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCarModel;

  @NonNull
  public final ImageView imgCarShadow;

  @NonNull
  public final LinearLayout llArea;

  /**
   * Only the RecyclerView view itself is held here. Its adapter and layout manager are not set by
   * this class.
   */
  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final THDesignTextView tvSurfaceNumFix;

  private ItemCellPaintingAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCarModel, @NonNull ImageView imgCarShadow,
      @NonNull LinearLayout llArea, @NonNull RecyclerView rvTab,
      @NonNull THDesignTextView tvSurfaceNumFix) {
    this.rootView = rootView;
    this.imgCarModel = imgCarModel;
    this.imgCarShadow = imgCarShadow;
    this.llArea = llArea;
    this.rvTab = rvTab;
    this.tvSurfaceNumFix = tvSurfaceNumFix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellPaintingAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellPaintingAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a LinearLayout, because bind casts it to one. The layout's root element
    // decides whether that holds.
    View root = inflater.inflate(R.layout.item_cell_painting_area, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellPaintingAreaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // The five lookups run top to bottom. If, say, img_car_model and img_car_shadow exist but
    // ll_area does not, the break leaves id equal to R.id.ll_area, and that name goes into the
    // exception.
    missingId: {
      id = R.id.img_car_model;
      ImageView imgCarModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCarModel == null) {
        break missingId;
      }

      id = R.id.img_car_shadow;
      ImageView imgCarShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCarShadow == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_surface_num_fix;
      THDesignTextView tvSurfaceNumFix = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSurfaceNumFix == null) {
        break missingId;
      }

      // Every local is non-null here, which matches the @NonNull fields. The root cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemCellPaintingAreaBinding((LinearLayout) rootView, imgCarModel, imgCarShadow,
          llArea, rvTab, tvSurfaceNumFix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
