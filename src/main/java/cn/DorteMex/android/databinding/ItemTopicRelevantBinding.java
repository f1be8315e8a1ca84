/*
 * Gives typed access to the fourteen child views of the item_topic_relevant layout, including a
 * Lottie animation view, a SmallBangView and a CircularImage, together with its RelativeLayout
 * root. Both inflate overloads inflate the layout detached, optionally add it to the parent, and
 * call bind. bind looks up the children in declaration order and throws a NullPointerException
 * naming the first absent id, so later ids are never searched. Only when all fourteen are found
 * does it build the binding through the private constructor.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;

import xyz.bribeto.library.bang.SmallBangView;

public final class ItemTopicRelevantBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts it to RelativeLayout only after every child is found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final FrameLayout fl;

  /**
   * A LottieAnimationView from the Lottie library; bind only finds it, and loading or playing any
   * animation is left to callers.
   */
  @NonNull
  public final LottieAnimationView iftvZan;

  @NonNull
  public final CircularImage imgAuthorHead;

  /**
   * imgCover and imgCover43 come from the distinct ids img_cover and img_cover_43, and bind
   * requires both.
   */
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgCover43;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ImageView ivIconPlay;

  @NonNull
  public final LinearLayout llLike;

  /**
   * A SmallBangView from an external library; bind requires it under the sbv_like id.
   */
  @NonNull
  public final SmallBangView sbvLike;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserCar;

  @NonNull
  public final TextView tvVoteCount;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has passed
   * its null check.
   */
  private ItemTopicRelevantBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clImg, @NonNull FrameLayout fl,
      @NonNull LottieAnimationView iftvZan, @NonNull CircularImage imgAuthorHead,
      @NonNull ImageView imgCover, @NonNull ImageView imgCover43, @NonNull ImageView imgHot,
      @NonNull ImageView ivIconPlay, @NonNull LinearLayout llLike, @NonNull SmallBangView sbvLike,
      @NonNull TextView tvAuthorName, @NonNull TextView tvTitle, @NonNull TextView tvUserCar,
      @NonNull TextView tvVoteCount) {
    this.rootView = rootView;
    this.clImg = clImg;
    this.fl = fl;
    this.iftvZan = iftvZan;
    this.imgAuthorHead = imgAuthorHead;
    this.imgCover = imgCover;
    this.imgCover43 = imgCover43;
    this.imgHot = imgHot;
    this.ivIconPlay = ivIconPlay;
    this.llLike = llLike;
    this.sbvLike = sbvLike;
    this.tvAuthorName = tvAuthorName;
    this.tvTitle = tvTitle;
    this.tvUserCar = tvUserCar;
    this.tvVoteCount = tvVoteCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no parent from which to build layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_topic_relevant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicRelevantBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the failing lookup. Example: if tv_user_car is absent, the first eleven
    // lookups succeed, id is R.id.tv_user_car, and tv_vote_count is never searched.
    missingId: {
      id = R.id.cl_img;
      ConstraintLayout clImg = rootView.findViewById(R.id.cl_img);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iftv_zan;
      LottieAnimationView iftvZan = rootView.findViewById(R.id.iftv_zan);
      if (iftvZan == null) {
        break missingId;
      }

      id = R.id.img_author_head;
      CircularImage imgAuthorHead = rootView.findViewById(R.id.img_author_head);
      if (imgAuthorHead == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = rootView.findViewById(R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_cover_43;
      ImageView imgCover43 = rootView.findViewById(R.id.img_cover_43);
      if (imgCover43 == null) {
        break missingId;
      }

      id = R.id.img_hot;
      ImageView imgHot = rootView.findViewById(R.id.img_hot);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.iv_icon_play;
      ImageView ivIconPlay = rootView.findViewById(R.id.iv_icon_play);
      if (ivIconPlay == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(R.id.ll_like);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.sbv_like;
      SmallBangView sbvLike = rootView.findViewById(R.id.sbv_like);
      if (sbvLike == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(R.id.tv_author_name);
      if (tvAuthorName == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.thcrashreporter R class, not from the app R; renaming or
      // removing it there breaks this lookup.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_car;
      TextView tvUserCar = rootView.findViewById(R.id.tv_user_car);
      if (tvUserCar == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = rootView.findViewById(R.id.tv_vote_count);
      if (tvVoteCount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all fourteen
      // lookups succeed.
      return new ItemTopicRelevantBinding((RelativeLayout) rootView, clImg, fl, iftvZan,
          imgAuthorHead, imgCover, imgCover43, imgHot, ivIconPlay, llLike, sbvLike, tvAuthorName,
          tvTitle, tvUserCar, tvVoteCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for tv_title the name
    // comes from the other R class's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
