/*
 * Binds the seven child views of a RelativeLayout-rooted layout (icon-font texts, plain texts, an
 * inner RelativeLayout, an ImageView and a CardView) to final typed fields. inflate builds the
 * view from its layout resource and forwards it to bind, which looks up the children by id in turn
 * and throws on the first one absent. getRoot returns the root so it can be placed in a list or
 * container.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemBbsEditShowMediaImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconImgDelete;

  @NonNull
  public final THDesignIconFontTextView iconImgPlay;

  @NonNull
  public final THDesignTextView imgCoverTag;

  @NonNull
  public final RelativeLayout imgGroup;

  @NonNull
  public final THDesignTextView imgNum;

  @NonNull
  public final ImageView ivEditImg;

  @NonNull
  public final CardView llEditImg;

  private ItemBbsEditShowMediaImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignIconFontTextView iconImgDelete,
      @NonNull THDesignIconFontTextView iconImgPlay, @NonNull THDesignTextView imgCoverTag,
      @NonNull RelativeLayout imgGroup, @NonNull THDesignTextView imgNum,
      @NonNull ImageView ivEditImg, @NonNull CardView llEditImg) {
    this.rootView = rootView;
    this.iconImgDelete = iconImgDelete;
    this.iconImgPlay = iconImgPlay;
    this.imgCoverTag = imgCoverTag;
    this.imgGroup = imgGroup;
    this.imgNum = imgNum;
    this.ivEditImg = ivEditImg;
    this.llEditImg = llEditImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsEditShowMediaImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is needed only when attachToParent is true, because addView is then called on it; false
   * leaves attaching to the caller.
   */
  @NonNull
  public static ItemBbsEditShowMediaImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching the view itself, so a non-null parent only
    // supplies layout params and the flag alone decides attaching.
    View root = inflater.inflate(R.layout.item_bbs_edit_show_media_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since the constructor call casts it; imgGroup is found by
   * id, so it is a child distinct from the root.
   */
  @NonNull
  public static ItemBbsEditShowMediaImageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves this block with id holding the first id that failed, so the message below
    // names exactly that view.
    missingId: {
      id = R.id.icon_img_delete;
      THDesignIconFontTextView iconImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconImgDelete == null) {
        break missingId;
      }

      id = R.id.icon_img_play;
      THDesignIconFontTextView iconImgPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconImgPlay == null) {
        break missingId;
      }

      id = R.id.img_cover_tag;
      THDesignTextView imgCoverTag = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverTag == null) {
        break missingId;
      }

      id = R.id.img_group;
      RelativeLayout imgGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgGroup == null) {
        break missingId;
      }

      id = R.id.img_num;
      THDesignTextView imgNum = ViewBindings.findChildViewById(rootView, id);
      if (imgNum == null) {
        break missingId;
      }

      id = R.id.iv_edit_img;
      ImageView ivEditImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImg == null) {
        break missingId;
      }

      id = R.id.ll_edit_img;
      CardView llEditImg = ViewBindings.findChildViewById(rootView, id);
      if (llEditImg == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, which keeps every @NonNull
      // field of the binding filled.
      return new ItemBbsEditShowMediaImageLayoutBinding((RelativeLayout) rootView, iconImgDelete,
          iconImgPlay, imgCoverTag, imgGroup, imgNum, ivEditImg, llEditImg);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing img_num, for
    // instance, is reported by name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
