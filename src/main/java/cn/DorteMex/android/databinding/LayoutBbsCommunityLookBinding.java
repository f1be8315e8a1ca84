/*
 * Binds layout_bbs_community_look, whose root is a LinearLayout, to two image views and a text
 * view, and exposes the root a second time as layoutBbsCommunityBg. inflate builds the tree and
 * hands it to bind. bind returns an instance only when every id lookup succeeds and otherwise
 * throws a NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutBbsCommunityLookBinding implements ViewBinding {
  /**
   * bind sets rootView and layoutBbsCommunityBg from the same object, so changes made through
   * either field affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBbsCommunity;

  @NonNull
  public final ImageView ivBbsCommunityBg;

  @NonNull
  public final LinearLayout layoutBbsCommunityBg;

  @NonNull
  public final TextView tvBbsCommunity;

  private LayoutBbsCommunityLookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBbsCommunity, @NonNull ImageView ivBbsCommunityBg,
      @NonNull LinearLayout layoutBbsCommunityBg, @NonNull TextView tvBbsCommunity) {
    this.rootView = rootView;
    this.ivBbsCommunity = ivBbsCommunity;
    this.ivBbsCommunityBg = ivBbsCommunityBg;
    this.layoutBbsCommunityBg = layoutBbsCommunityBg;
    this.tvBbsCommunity = tvBbsCommunity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsCommunityLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsCommunityLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bbs_community_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCommunityLookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // iv_bbs_community is looked up first, so it is the id reported when it and later ones are
      // all missing.
      id = R.id.iv_bbs_community;
      ImageView ivBbsCommunity = rootView.findViewById(id);
      if (ivBbsCommunity == null) {
        break missingId;
      }

      id = R.id.iv_bbs_community_bg;
      ImageView ivBbsCommunityBg = rootView.findViewById(id);
      if (ivBbsCommunityBg == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is used, so this step cannot fail and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException here, before
      // tv_bbs_community is searched.
      LinearLayout layoutBbsCommunityBg = (LinearLayout) rootView;

      id = R.id.tv_bbs_community;
      TextView tvBbsCommunity = rootView.findViewById(id);
      if (tvBbsCommunity == null) {
        break missingId;
      }

      return new LayoutBbsCommunityLookBinding((LinearLayout) rootView, ivBbsCommunity,
          ivBbsCommunityBg, layoutBbsCommunityBg, tvBbsCommunity);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
