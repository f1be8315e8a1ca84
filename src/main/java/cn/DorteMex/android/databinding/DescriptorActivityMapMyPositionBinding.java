/*
 * Wraps the inflated position layout in a typed holder. inflate loads the layout resource and
 * passes the result to bind. bind finds the two required child views by id, casts the root to
 * RelativeLayout and stores all three in final fields. Callers then reach the views through the
 * public fields and getRoot, without looking them up again.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class DescriptorActivityMapMyPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImage ivActivityMapMyPositionAvatar;

  @NonNull
  public final RelativeLayout rlActivityMapMyPositionAvatar;

  /**
   * Private, so instances come only from bind, which runs it after every lookup has returned a
   * non-null view.
   */
  private DescriptorActivityMapMyPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImage ivActivityMapMyPositionAvatar,
      @NonNull RelativeLayout rlActivityMapMyPositionAvatar) {
    this.rootView = rootView;
    this.ivActivityMapMyPositionAvatar = ivActivityMapMyPositionAvatar;
    this.rlActivityMapMyPositionAvatar = rlActivityMapMyPositionAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptorActivityMapMyPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptorActivityMapMyPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when a parent is given, because the parent only
    // supplies layout params. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.descriptor_activity_map_my_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptorActivityMapMyPositionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_activity_map_my_position_avatar;
      CircularImage ivActivityMapMyPositionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMapMyPositionAvatar == null) {
        break missingId;
      }

      id = R.id.rl_activity_map_my_position_avatar;
      RelativeLayout rlActivityMapMyPositionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMapMyPositionAvatar == null) {
        break missingId;
      }

      return new DescriptorActivityMapMyPositionBinding((RelativeLayout) rootView,
          ivActivityMapMyPositionAvatar, rlActivityMapMyPositionAvatar);
    }
    // Reached only through break, and id still holds the lookup that failed. For example, a
    // missing rl view makes getResourceName yield a name ending in
    // id/rl_activity_map_my_position_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
