/*
 * Wraps the item_cell_change_car_and_location layout in a typed holder. inflate builds the view
 * tree from that layout, optionally adds it to a parent, then passes the root to bind. bind looks
 * up nine child views by id and hands them, together with the RelativeLayout root, to the private
 * constructor. Because bind is the only caller of the constructor, an instance exists only when
 * every one of those views was found. Callers then read the public final fields instead of
 * repeating findViewById.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class ItemCellChangeCarAndLocationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCellChangeCar;

  @NonNull
  public final IconFontTextView ivCellChangeLocation;

  @NonNull
  public final LinearLayout layoutCellChangeCarName;

  @NonNull
  public final LinearLayout layoutCellChangeLocation;

  @NonNull
  public final IconFontTextView tvCellChangeCar;

  @NonNull
  public final TextView tvCellChangeCarName;

  @NonNull
  public final TextView tvCellChangeCarNameTag;

  @NonNull
  public final TextView tvCellChangeLocation;

  @NonNull
  public final IconFontTextView tvCellChangeLocationArrow;

  /**
   * Private, so bind is the only way to build an instance, and it passes views only after checking
   * that each one is non-null.
   */
  private ItemCellChangeCarAndLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCellChangeCar, @NonNull IconFontTextView ivCellChangeLocation,
      @NonNull LinearLayout layoutCellChangeCarName,
      @NonNull LinearLayout layoutCellChangeLocation, @NonNull IconFontTextView tvCellChangeCar,
      @NonNull TextView tvCellChangeCarName, @NonNull TextView tvCellChangeCarNameTag,
      @NonNull TextView tvCellChangeLocation,
      @NonNull IconFontTextView tvCellChangeLocationArrow) {
    this.rootView = rootView;
    this.ivCellChangeCar = ivCellChangeCar;
    this.ivCellChangeLocation = ivCellChangeLocation;
    this.layoutCellChangeCarName = layoutCellChangeCarName;
    this.layoutCellChangeLocation = layoutCellChangeLocation;
    this.tvCellChangeCar = tvCellChangeCar;
    this.tvCellChangeCarName = tvCellChangeCarName;
    this.tvCellChangeCarNameTag = tvCellChangeCarNameTag;
    this.tvCellChangeLocation = tvCellChangeLocation;
    this.tvCellChangeLocationArrow = tvCellChangeLocationArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellChangeCarAndLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellChangeCarAndLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_cell_change_car_and_location, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so callers get the same result in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ItemCellChangeCarAndLocationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.iv_cell_change_car;
      ImageView ivCellChangeCar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCellChangeCar == null) {
        break missingId;
      }

      id = R.id.iv_cell_change_location;
      IconFontTextView ivCellChangeLocation = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCellChangeLocation == null) {
        break missingId;
      }

      id = R.id.layout_cell_change_car_name;
      LinearLayout layoutCellChangeCarName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCellChangeCarName == null) {
        break missingId;
      }

      id = R.id.layout_cell_change_location;
      LinearLayout layoutCellChangeLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCellChangeLocation == null) {
        break missingId;
      }

      id = R.id.tv_cell_change_car;
      IconFontTextView tvCellChangeCar = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellChangeCar == null) {
        break missingId;
      }

      id = R.id.tv_cell_change_car_name;
      TextView tvCellChangeCarName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellChangeCarName == null) {
        break missingId;
      }

      id = R.id.tv_cell_change_car_name_tag;
      TextView tvCellChangeCarNameTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellChangeCarNameTag == null) {
        break missingId;
      }

      id = R.id.tv_cell_change_location;
      TextView tvCellChangeLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellChangeLocation == null) {
        break missingId;
      }

      id = R.id.tv_cell_change_location_arrow;
      IconFontTextView tvCellChangeLocationArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellChangeLocationArrow == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException, not the missing-view exception.
      return new ItemCellChangeCarAndLocationBinding((RelativeLayout) rootView, ivCellChangeCar,
          ivCellChangeLocation, layoutCellChangeCarName, layoutCellChangeLocation, tvCellChangeCar,
          tvCellChangeCarName, tvCellChangeCarNameTag, tvCellChangeLocation,
          tvCellChangeLocationArrow);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
