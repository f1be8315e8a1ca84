/*
 * Holds typed references to the views of the home_technician_feed layout so callers can reach each
 * child without looking it up again. Either inflate overload builds the view tree from that layout
 * and hands it to bind, which finds every required child by id in a fixed order and constructs the
 * binding only when all are present. The root doubles as the llDradeRex field, so both fields
 * refer to one LinearLayout. Once built, the fields are final and never change.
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
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeTechnicianFeedBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot and also stored as llDradeRex.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ImageView imgHuTag;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llDradeRex;

  @NonNull
  public final RelativeLayout rlMedal;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TuhuMediumTextView tvMedalNum;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TuhuMediumTextView tvTechnicianName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * presence.
   */
  private HomeTechnicianFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ImageView imgHuTag,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llDradeRex,
      @NonNull RelativeLayout rlMedal, @NonNull TextView tvCount, @NonNull TextView tvLevelLabel,
      @NonNull TuhuMediumTextView tvMedalNum, @NonNull TextView tvShopName,
      @NonNull TuhuMediumTextView tvTechnicianName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHuTag = imgHuTag;
    this.llCount = llCount;
    this.llDradeRex = llDradeRex;
    this.rlMedal = rlMedal;
    this.tvCount = tvCount;
    this.tvLevelLabel = tvLevelLabel;
    this.tvMedalNum = tvMedalNum;
    this.tvShopName = tvShopName;
    this.tvTechnicianName = tvTechnicianName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static HomeTechnicianFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies matching layout params, because false is passed to the inflater;
   * attaching is done separately with addView. If attachToParent is true, parent must not be null
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static HomeTechnicianFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_technician_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTechnicianFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the error path
    // below, with id still holding the lookup that failed; the lookups run in field order and the
    // first missing view stops the search.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_hu_tag;
      ImageView imgHuTag = ViewBindings.findChildViewById(rootView, R.id.img_hu_tag);
      if (imgHuTag == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, R.id.ll_count);
      if (llCount == null) {
        break missingId;
      }

      // llDradeRex is the root itself rather than a child lookup, so it can never be missing
      // and is the same object getRoot returns.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      id = R.id.rl_medal;
      RelativeLayout rlMedal = ViewBindings.findChildViewById(rootView, R.id.rl_medal);
      if (rlMedal == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      TextView tvLevelLabel = ViewBindings.findChildViewById(rootView, R.id.tv_level_label);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_medal_num;
      TuhuMediumTextView tvMedalNum = ViewBindings.findChildViewById(rootView, R.id.tv_medal_num);
      if (tvMedalNum == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, R.id.tv_shop_name);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_technician_name;
      TuhuMediumTextView tvTechnicianName = ViewBindings.findChildViewById(rootView, R.id.tv_technician_name);
      if (tvTechnicianName == null) {
        break missingId;
      }

      // The cast to LinearLayout, first made for llDradeRex, means a root of any other type throws
      // ClassCastException instead of the missing-view error.
      return new HomeTechnicianFeedBinding((LinearLayout) rootView, imgCover, imgHuTag, llCount,
          llDradeRex, rlMedal, tvCount, tvLevelLabel, tvMedalNum, tvShopName,
          tvTechnicianName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
