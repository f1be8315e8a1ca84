/*
 * Binds layout photo_item, a FrameLayout holding several image views, an authentic mark, a
 * self-authentic mark and a bought label. inflate builds the tree and hands the root to bind. bind
 * checks each required child in turn. The holder field does not need a lookup, because it is the
 * root itself. A returned binding therefore has every field set, and photoItemHold and getRoot
 * return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView giveawayPsoriasisImgView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivAuthentic;

  @NonNull
  public final ImageView ivAuthenticSelf;

  /**
   * The same object as rootView; see the assignment in bind.
   */
  @NonNull
  public final FrameLayout photoItemHold;

  @NonNull
  public final ImageView psoriasisImgView;

  @NonNull
  public final TextView tvBought;

  private PhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView giveawayPsoriasisImgView, @NonNull ImageView imgView,
      @NonNull ImageView ivAuthentic, @NonNull ImageView ivAuthenticSelf,
      @NonNull FrameLayout photoItemHold, @NonNull ImageView psoriasisImgView,
      @NonNull TextView tvBought) {
    this.rootView = rootView;
    this.giveawayPsoriasisImgView = giveawayPsoriasisImgView;
    this.imgView = imgView;
    this.ivAuthentic = ivAuthentic;
    this.ivAuthenticSelf = ivAuthenticSelf;
    this.photoItemHold = photoItemHold;
    this.psoriasisImgView = psoriasisImgView;
    this.tvBought = tvBought;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When the item is attached, that happens on the
    // next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // If a lookup fails, id is left set to the missing view's id, so the exception below can name
    // it.
    int id;
    // Four lookups run before the holder is assigned and two run after it. A missing view in
    // either group breaks out to the throw.
    missingId: {
      id = R.id.giveawayPsoriasisImgView;
      ImageView giveawayPsoriasisImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giveawayPsoriasisImgView == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_authentic;
      ImageView ivAuthentic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthentic == null) {
        break missingId;
      }

      id = R.id.iv_authentic_self;
      ImageView ivAuthenticSelf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthenticSelf == null) {
        break missingId;
      }

      // The root view itself is the photo item holder.
      FrameLayout photoItemHold = (FrameLayout) rootView;

      // Runs after the holder assignment, which cannot fail, so the previous successful lookup was
      // iv_authentic_self.
      id = R.id.psoriasisImgView;
      ImageView psoriasisImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (psoriasisImgView == null) {
        break missingId;
      }

      id = R.id.tv_bought;
      TextView tvBought = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBought == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as photoItemHold. Both fields
      // therefore point to the same FrameLayout.
      return new PhotoItemBinding((FrameLayout) rootView, giveawayPsoriasisImgView, imgView,
          ivAuthentic, ivAuthenticSelf, photoItemHold, psoriasisImgView, tvBought);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
