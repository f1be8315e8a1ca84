/*
 * Binds a layout whose RelativeLayout root holds an ImageView and two TextViews. The inflate
 * overloads create the tree and call bind, which looks up the three children in order and throws a
 * NullPointerException naming the first missing ID. rlProductColor is the root itself, taken
 * between two lookups, so it and getRoot are the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AutoColorSizeTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final RelativeLayout rlProductColor;

  @NonNull
  public final TextView tvAdapter;

  @NonNull
  public final TextView tvColor;

  private AutoColorSizeTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPicture, @NonNull RelativeLayout rlProductColor,
      @NonNull TextView tvAdapter, @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.rlProductColor = rlProductColor;
    this.tvAdapter = tvAdapter;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoColorSizeTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoColorSizeTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. A true value adds the root through addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.auto_color_size_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoColorSizeTextviewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // This cast needs no lookup, so id still holds iv_picture. A root of another type throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout rlProductColor = (RelativeLayout) rootView;

      id = R.id.tv_adapter;
      TextView tvAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapter == null) {
        break missingId;
      }

      // For example, with tv_adapter present and tv_color absent, id becomes tv_color and the
      // break reports that name.
      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      return new AutoColorSizeTextviewBinding((RelativeLayout) rootView, ivPicture, rlProductColor,
          tvAdapter, tvColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
