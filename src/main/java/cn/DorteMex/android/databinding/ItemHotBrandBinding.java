/*
 * Binds the item_hot_brand layout, whose root must be a LinearLayout, to typed fields for its
 * image and name views. inflate builds the tree from the layout and passes it to bind. bind looks
 * up the two children by id and builds the binding only if both exist. The root is also exposed as
 * llHotBrand.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemHotBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llHotBrand;

  @NonNull
  public final TextView name;

  private ItemHotBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llHotBrand, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.llHotBrand = llHotBrand;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView below adds
    // the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBrandBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups run image first, then name. The first one that returns null breaks out with id still
    // set to it, so the throw below names that view and the constructor is never reached.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      LinearLayout llHotBrand = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemHotBrandBinding((LinearLayout) rootView, image, llHotBrand, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
