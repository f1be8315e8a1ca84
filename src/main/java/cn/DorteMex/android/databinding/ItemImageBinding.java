/*
 * Binds the item_image layout, rooted in a RelativeLayout, to fields for a RelativeLayout named
 * editDeleteImg, an ImageView and a LinearLayout. inflate builds the tree from the layout and
 * calls bind. bind resolves the three children by id and either returns a full binding or throws,
 * naming the first one absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editDeleteImg;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final LinearLayout lineLayout;

  private ItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editDeleteImg, @NonNull ImageView itemImageView,
      @NonNull LinearLayout lineLayout) {
    this.rootView = rootView;
    this.editDeleteImg = editDeleteImg;
    this.itemImageView = itemImageView;
    this.lineLayout = lineLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that, when attachToParent is true, addView below performs the
    // attach. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // id is overwritten before each of the three lookups, so on a break it names the failing view.
    // For example, with edit_delete_img and item_imageView found but line_layout missing, the
    // error names line_layout.
    missingId: {
      id = R.id.edit_delete_img;
      RelativeLayout editDeleteImg = rootView.findViewById(id);
      if (editDeleteImg == null) {
        break missingId;
      }

      id = R.id.item_imageView;
      ImageView itemImageView = rootView.findViewById(id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.line_layout;
      LinearLayout lineLayout = rootView.findViewById(id);
      if (lineLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found; another root
      // type throws ClassCastException.
      return new ItemImageBinding((RelativeLayout) rootView, editDeleteImg, itemImageView,
          lineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
