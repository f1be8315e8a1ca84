/*
 * Binds the item_black_vip_permission layout, a LinearLayout root whose views come in two numbered
 * sets. Each set has a RelativeLayout, an image, a title, a description and a top-right mark text
 * view. inflate builds the tree and hands it to bind. bind looks up all ten children one at a
 * time, in the order of the fields below. It returns a holder only when every lookup succeeds and
 * otherwise throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemBlackVipPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTopRightMark1;

  @NonNull
  public final TextView tvTopRightMark2;

  private ItemBlackVipPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon1, @NonNull ImageView imgIcon2, @NonNull RelativeLayout item1,
      @NonNull RelativeLayout item2, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTopRightMark1, @NonNull TextView tvTopRightMark2) {
    this.rootView = rootView;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.item1 = item1;
    this.item2 = item2;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTopRightMark1 = tvTopRightMark1;
    this.tvTopRightMark2 = tvTopRightMark2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackVipPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's XML layout params are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackVipPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout's root; when attachToParent is true the
    // root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_black_vip_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackVipPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes a single error path for all ten lookups: any null breaks out with id
    // left at the value that failed.
    missingId: {
      // Checks run image 1, image 2, item 1, item 2, then descriptions, titles and marks. If, say,
      // tv_title1 and tv_top_right_mark2 are both missing, only tv_title1 is reported.
      id = R.id.img_icon1;
      ImageView imgIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon1 == null) {
        break missingId;
      }

      id = R.id.img_icon2;
      ImageView imgIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon2 == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_top_right_mark1;
      TextView tvTopRightMark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightMark1 == null) {
        break missingId;
      }

      id = R.id.tv_top_right_mark2;
      TextView tvTopRightMark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightMark2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views. The cast requires the root to
      // be a LinearLayout.
      return new ItemBlackVipPermissionBinding((LinearLayout) rootView, imgIcon1, imgIcon2, item1,
          item2, tvDescription1, tvDescription2, tvTitle1, tvTitle2, tvTopRightMark1,
          tvTopRightMark2);
    }
    // The exception message is built from the resource name, not the numeric id, so it reads as
    // the id's declared name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
