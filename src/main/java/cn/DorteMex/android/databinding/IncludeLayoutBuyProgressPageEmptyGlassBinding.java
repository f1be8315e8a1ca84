/*
 * Gives typed, non-null access to an empty-state layout: a linear-layout root holding an image and
 * two text views. bind looks the three children up in field order, with the root itself serving as
 * llEmptyRoot, and throws naming the first child it cannot find. The inflate overloads create the
 * tree, optionally attach it to a parent, and then bind it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeLayoutBuyProgressPageEmptyGlassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llEmptyRoot;

  @NonNull
  public final TextView tvCarEmptyMsg;

  @NonNull
  public final TextView tvChangeCity;

  /**
   * Reached only from bind, after each lookup has returned a non-null view.
   */
  private IncludeLayoutBuyProgressPageEmptyGlassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull LinearLayout llEmptyRoot,
      @NonNull TextView tvCarEmptyMsg, @NonNull TextView tvChangeCity) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmptyRoot = llEmptyRoot;
    this.tvCarEmptyMsg = tvCarEmptyMsg;
    this.tvChangeCity = tvChangeCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBuyProgressPageEmptyGlassBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The image is checked first; if it is missing, the message names img_empty and neither text
      // view is searched.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The root is cast after the image lookup; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      final LinearLayout llEmptyRoot = (LinearLayout) rootView;

      id = R.id.tv_car_empty_msg;
      TextView tvCarEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCarEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_change_city;
      TextView tvChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCity == null) {
        break missingId;
      }

      // The root is passed as both rootView and llEmptyRoot.
      return new IncludeLayoutBuyProgressPageEmptyGlassBinding((LinearLayout) rootView, imgEmpty,
          llEmptyRoot, tvCarEmptyMsg, tvChangeCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name replaces the numeric id so that the failing view can be told from the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeLayoutBuyProgressPageEmptyGlassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBuyProgressPageEmptyGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView; a true attachToParent with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_buy_progress_page_empty_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
