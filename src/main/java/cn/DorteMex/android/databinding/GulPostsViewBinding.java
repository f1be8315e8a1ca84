/*
 * Binds the gul_posts_view layout, whose ConstraintLayout root is exposed both through getRoot and
 * as clItem. inflate creates the root view and hands it to bind. bind looks up five descendants by
 * ID in a fixed order and throws a NullPointerException for the first one absent. The private
 * constructor only stores what bind found, so every field is non-null once an instance exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class GulPostsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ShapeableImageView ivMain;

  @NonNull
  public final ShapeableImageView ivUserHead;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final THDesignTextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private GulPostsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ShapeableImageView ivMain,
      @NonNull ShapeableImageView ivUserHead, @NonNull LinearLayout llUserInfo,
      @NonNull THDesignTextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivMain = ivMain;
    this.ivUserHead = ivUserHead;
    this.llUserInfo = llUserInfo;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulPostsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment; the caller adds the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulPostsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R while the view IDs come from cn.dortemex.kf.R, so both
    // must refer to the same layout definition.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.gul_posts_view, parent, false);
    // When attachToParent is true a parent must be supplied, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulPostsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // clItem is the root itself, cast rather than looked up, so no missing-ID check applies to
      // it; a root of another type fails here with a ClassCastException before any lookup runs.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_main;
      ShapeableImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ShapeableImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and clItem are the same
      // object.
      return new GulPostsViewBinding((ConstraintLayout) rootView, clItem, ivMain, ivUserHead,
          llUserInfo, tvTitle, tvUserName);
    }
    // id is whichever ID was set just before the break; if iv_user_head is absent, for instance,
    // iv_main was already found and the message names iv_user_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
