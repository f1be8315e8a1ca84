/*
 * Wraps one inflated screen layout in an object whose public final fields point at its child
 * views, so callers reach each view without their own lookups. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root to bind. Both routes end in
 * bind, which looks up each required id in a fixed order. It builds the object only when every
 * lookup succeeds. On the first missing id it throws a NullPointerException naming that id, and no
 * binding is returned.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActBbsXhsEditPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditPic;

  @NonNull
  public final Guideline guideLineTab;

  @NonNull
  public final IconFontTextView iftvArrowDown;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final ImageView ivFugu;

  @NonNull
  public final ImageView ivHeibai;

  @NonNull
  public final ImageView ivJiaopian;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final LinearLayout llAddFilter;

  @NonNull
  public final LinearLayout llAddTag;

  @NonNull
  public final LinearLayout llAdjustPic;

  /**
   * The ll prefix does not match the type: bind expects the view with id ll_filter to be a
   * HorizontalScrollView, and code using this field gets that type.
   */
  @NonNull
  public final HorizontalScrollView llFilter;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvAddFilter;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final ViewPager vpImg;

  /**
   * Private, so bind is the only caller; it stores references without checking them, relying on
   * bind to have rejected any null first.
   */
  private ActBbsXhsEditPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditPic, @NonNull Guideline guideLineTab,
      @NonNull IconFontTextView iftvArrowDown, @NonNull IconFontTextView iftvClose,
      @NonNull ImageView ivFugu, @NonNull ImageView ivHeibai, @NonNull ImageView ivJiaopian,
      @NonNull ImageView ivOriginal, @NonNull LinearLayout llAddFilter,
      @NonNull LinearLayout llAddTag, @NonNull LinearLayout llAdjustPic,
      @NonNull HorizontalScrollView llFilter, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvAddFilter, @NonNull TextView tvAddTag, @NonNull TextView tvNext,
      @NonNull TextView tvPhotoNum, @NonNull ViewPager vpImg) {
    this.rootView = rootView;
    this.clEditPic = clEditPic;
    this.guideLineTab = guideLineTab;
    this.iftvArrowDown = iftvArrowDown;
    this.iftvClose = iftvClose;
    this.ivFugu = ivFugu;
    this.ivHeibai = ivHeibai;
    this.ivJiaopian = ivJiaopian;
    this.ivOriginal = ivOriginal;
    this.llAddFilter = llAddFilter;
    this.llAddTag = llAddTag;
    this.llAdjustPic = llAdjustPic;
    this.llFilter = llFilter;
    this.rlHead = rlHead;
    this.tvAddFilter = tvAddFilter;
    this.tvAddTag = tvAddTag;
    this.tvNext = tvNext;
    this.tvPhotoNum = tvPhotoNum;
    this.vpImg = vpImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsXhsEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsXhsEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params, and
    // attaching is left to the addView below. Passing attachToParent true with a null parent calls
    // addView on null and throws.
    View root = inflater.inflate(R.layout.act_bbs_xhs_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsXhsEditPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself serves as clEditPic, and this cast runs before any lookup, so a root that
      // is not a ConstraintLayout fails with ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout clEditPic = (ConstraintLayout) rootView;

      id = R.id.guide_line_tab;
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type on assignment, so a view with this id but of another class throws ClassCastException
      // instead of reaching the null check.
      Guideline guideLineTab = rootView.findViewById(id);
      if (guideLineTab == null) {
        // Breaking leaves id holding the failed lookup's value and skips all later lookups, so
        // only the first missing view in this order is ever reported.
        break missingId;
      }

      id = R.id.iftv_arrow_down;
      IconFontTextView iftvArrowDown = rootView.findViewById(id);
      if (iftvArrowDown == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      IconFontTextView iftvClose = rootView.findViewById(id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.iv_fugu;
      ImageView ivFugu = rootView.findViewById(id);
      if (ivFugu == null) {
        break missingId;
      }

      id = R.id.iv_heibai;
      ImageView ivHeibai = rootView.findViewById(id);
      if (ivHeibai == null) {
        break missingId;
      }

      id = R.id.iv_jiaopian;
      ImageView ivJiaopian = rootView.findViewById(id);
      if (ivJiaopian == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ImageView ivOriginal = rootView.findViewById(id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ll_add_filter;
      LinearLayout llAddFilter = rootView.findViewById(id);
      if (llAddFilter == null) {
        break missingId;
      }

      id = R.id.ll_add_tag;
      LinearLayout llAddTag = rootView.findViewById(id);
      if (llAddTag == null) {
        break missingId;
      }

      id = R.id.ll_adjust_pic;
      LinearLayout llAdjustPic = rootView.findViewById(id);
      if (llAdjustPic == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      HorizontalScrollView llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_add_filter;
      TextView tvAddFilter = rootView.findViewById(id);
      if (tvAddFilter == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      TextView tvAddTag = rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_photo_num;
      TextView tvPhotoNum = rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.vp_img;
      ViewPager vpImg = rootView.findViewById(id);
      if (vpImg == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActBbsXhsEditPicBinding((ConstraintLayout) rootView, clEditPic, guideLineTab,
          iftvArrowDown, iftvClose, ivFugu, ivHeibai, ivJiaopian, ivOriginal, llAddFilter, llAddTag,
          llAdjustPic, llFilter, rlHead, tvAddFilter, tvAddTag, tvNext, tvPhotoNum, vpImg);
    }
    // Example: if tv_next is absent while every earlier id is found, id still holds R.id.tv_next
    // here, and getResourceName returns its full name in package:id/tv_next form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
