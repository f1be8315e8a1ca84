/*
 * Binds a layout whose root is a LinearLayout holding an icon font view, an image and a
 * description text. Unlike its other fields, the container field is the root itself rather than a
 * searched child. bind throws a NullPointerException naming the first missing child, and inflate
 * creates the view tree and hands it to bind.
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

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGiftsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This IconFontTextView is the class from com.core.android.widget.iconfont, not the one used in
   * ItemCouponTypeLayoutBinding.
   */
  @NonNull
  public final IconFontTextView imgNext;

  @NonNull
  public final ImageView ivMark;

  /**
   * Same object as rootView: bind assigns the cast root, since findChildViewById never returns the
   * root itself, and no ID is recorded for it, so it can never appear in the missing-view message.
   */
  @NonNull
  public final LinearLayout llGiftsItem;

  @NonNull
  public final TextView tvDesc;

  private ItemGiftsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView imgNext, @NonNull ImageView ivMark,
      @NonNull LinearLayout llGiftsItem, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.ivMark = ivMark;
    this.llGiftsItem = llGiftsItem;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the root comes back rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gifts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break skips to the throw with id set to the failed lookup; if tv_desc is absent, the first
    // two lookups pass and the message ends in id/tv_desc.
    missingId: {
      id = R.id.img_next;
      IconFontTextView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      // The root view itself is the gifts item container.
      LinearLayout llGiftsItem = (LinearLayout) rootView;

      id = cn.dortemex.kf.R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The earlier cast for llGiftsItem already fails for a root that is not a LinearLayout, so
      // this second cast cannot fail.
      return new ItemGiftsLayoutBinding((LinearLayout) rootView, imgNext, ivMark, llGiftsItem,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
