/*
 * Binds the detail_pintuan_tag_layout tree to typed fields: a LinearLayout root plus two image
 * views, a nested LinearLayout and two text views found beneath it. inflate creates the tree and
 * hands its root to bind, which either returns a complete binding or throws with the first id it
 * could not find.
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
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPintuanTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final ImageView ivTagImg;

  /**
   * Obtained by an id lookup, whereas rootView is the view passed to bind and is never looked up.
   */
  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final THDesignTextView tvTagText;

  @NonNull
  public final THDesignTextView tvTagWithBgText;

  private DetailPintuanTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTagIcon, @NonNull ImageView ivTagImg, @NonNull LinearLayout llTag,
      @NonNull THDesignTextView tvTagText, @NonNull THDesignTextView tvTagWithBgText) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.ivTagImg = ivTagImg;
    this.llTag = llTag;
    this.tvTagText = tvTagText;
    this.tvTagWithBgText = tvTagWithBgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPintuanTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPintuanTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, once; with attachToParent true and a null
    // parent, that call fails.
    View root = inflater.inflate(R.layout.detail_pintuan_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPintuanTagLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order and each failure leaves id at its value; e.g. a missing
    // iv_tag_img gives a message naming iv_tag_img even if ll_tag is missing too.
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_img;
      ImageView ivTagImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTagImg == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_text;
      THDesignTextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tv_tag_with_bg_text;
      THDesignTextView tvTagWithBgText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagWithBgText == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires the root to be a LinearLayout.
      return new DetailPintuanTagLayoutBinding((LinearLayout) rootView, ivTagIcon, ivTagImg, llTag,
          tvTagText, tvTagWithBgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
