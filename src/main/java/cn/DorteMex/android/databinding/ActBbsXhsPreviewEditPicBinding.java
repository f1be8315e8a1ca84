/*
 * Binds a preview layout whose ConstraintLayout root doubles as the clEditPic field, giving
 * callers typed references to its header, pager and action views. Both inflate overloads delegate
 * to bind. bind looks up each required id in turn and either returns a binding holding all of them
 * or throws a NullPointerException naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class ActBbsXhsPreviewEditPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditPic;

  @NonNull
  public final Guideline guideLineTab;

  @NonNull
  public final LinearLayout llAddTag;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Typed as android.widget.Space, so the view with id s_head must be that class for bind to
   * succeed.
   */
  @NonNull
  public final Space sHead;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager vpImg;

  /**
   * Only bind constructs this, and only after every lookup has returned a non-null view.
   */
  private ActBbsXhsPreviewEditPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditPic, @NonNull Guideline guideLineTab,
      @NonNull LinearLayout llAddTag, @NonNull LinearLayout llDownload,
      @NonNull RelativeLayout rlHead, @NonNull Space sHead, @NonNull TextView tvAddTag,
      @NonNull TextView tvNext, @NonNull ViewPager vpImg) {
    this.rootView = rootView;
    this.clEditPic = clEditPic;
    this.guideLineTab = guideLineTab;
    this.llAddTag = llAddTag;
    this.llDownload = llDownload;
    this.rlHead = rlHead;
    this.sHead = sHead;
    this.tvAddTag = tvAddTag;
    this.tvNext = tvNext;
    this.vpImg = vpImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsXhsPreviewEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsXhsPreviewEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes layout params, and a true
    // flag with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.act_bbs_xhs_preview_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsXhsPreviewEditPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup; a root of another class throws ClassCastException here.
      ConstraintLayout clEditPic = (ConstraintLayout) rootView;

      id = R.id.guide_line_tab;
      Guideline guideLineTab = rootView.findViewById(id);
      if (guideLineTab == null) {
        // Stops at the first gap and leaves id set to the id that was not found.
        break missingId;
      }

      id = R.id.ll_add_tag;
      LinearLayout llAddTag = rootView.findViewById(id);
      if (llAddTag == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.s_head;
      Space sHead = rootView.findViewById(id);
      if (sHead == null) {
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

      id = R.id.vp_img;
      ViewPager vpImg = rootView.findViewById(id);
      if (vpImg == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clEditPic.
      return new ActBbsXhsPreviewEditPicBinding((ConstraintLayout) rootView, clEditPic, guideLineTab,
          llAddTag, llDownload, rlHead, sHead, tvAddTag, tvNext, vpImg);
    }
    // Example: if s_head is the first id not found, the message names it in package:id/s_head
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
