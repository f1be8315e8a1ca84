/*
 * Wraps the empty-state layout in a binding whose fields are checked once in bind, in the order
 * image, message text, change-city text. Inflate creates the tree and funnels into bind, and the
 * first absent child aborts with a NullPointerException naming its id.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEmptyPaintingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it never
   * triggers the missing-id path.
   */
  @NonNull
  public final LinearLayout llEmptyRoot;

  @NonNull
  public final TextView tvCarEmptyMsg;

  @NonNull
  public final TextView tvChangeCity;

  private LayoutEmptyPaintingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout llEmptyRoot, @NonNull TextView tvCarEmptyMsg,
      @NonNull TextView tvChangeCity) {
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
  public static LayoutEmptyPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyPaintingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so after a break the shared id variable tells the
      // error path which view was absent.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view error if the layout's root
      // is not a LinearLayout.
      LinearLayout llEmptyRoot = (LinearLayout) rootView;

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

      return new LayoutEmptyPaintingBinding((LinearLayout) rootView, imgEmpty, llEmptyRoot,
          tvCarEmptyMsg, tvChangeCity);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
