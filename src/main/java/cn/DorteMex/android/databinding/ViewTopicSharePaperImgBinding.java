/*
 * Binds view_topic_share_paper_img, whose root is a ShadowLayout, to a ConstraintLayout card, an
 * image view, a CircleImageView and two bold text views. The slCard field is the root itself
 * rather than a looked-up child, so slCard and getRoot return the same object. Both inflate
 * methods create the root and end in bind, which resolves every child before the private
 * constructor runs.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.CircleImageView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ViewTopicSharePaperImgBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clShareImgCard;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TuhuBoldTextView shareTitle;

  @NonNull
  public final CircleImageView shareUserHeader;

  @NonNull
  public final TuhuBoldTextView shareUserName;

  /**
   * Same object as rootView, set in bind without a lookup. It is public so callers can reach the
   * root as a field.
   */
  @NonNull
  public final ShadowLayout slCard;

  private ViewTopicSharePaperImgBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clShareImgCard, @NonNull ImageView shareImg,
      @NonNull TuhuBoldTextView shareTitle, @NonNull CircleImageView shareUserHeader,
      @NonNull TuhuBoldTextView shareUserName, @NonNull ShadowLayout slCard) {
    this.rootView = rootView;
    this.clShareImgCard = clShareImgCard;
    this.shareImg = shareImg;
    this.shareTitle = shareTitle;
    this.shareUserHeader = shareUserHeader;
    this.shareUserName = shareUserName;
    this.slCard = slCard;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicSharePaperImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicSharePaperImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view handed to bind is the ShadowLayout root, not parent.
    // Attaching happens via addView.
    View root = inflater.inflate(R.layout.view_topic_share_paper_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicSharePaperImgBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each missing child breaks out with id still set to it. With share_title and
      // share_user_name both absent, the message names share_title, the third lookup.
      id = R.id.cl_share_img_card;
      ConstraintLayout clShareImgCard = ViewBindings.findChildViewById(rootView, id);
      if (clShareImgCard == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_title;
      TuhuBoldTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_user_header;
      // This assignment fixes the generic type. A share_user_header view that is not a
      // CircleImageView throws ClassCastException here.
      CircleImageView shareUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareUserHeader == null) {
        break missingId;
      }

      id = R.id.share_user_name;
      TuhuBoldTextView shareUserName = ViewBindings.findChildViewById(rootView, id);
      if (shareUserName == null) {
        break missingId;
      }

      // This cast runs after all five lookups succeed, so a missing child is reported before a
      // wrong root type is. A root that is not a ShadowLayout throws ClassCastException here.
      ShadowLayout slCard = (ShadowLayout) rootView;

      return new ViewTopicSharePaperImgBinding((ShadowLayout) rootView, clShareImgCard, shareImg,
          shareTitle, shareUserHeader, shareUserName, slCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
