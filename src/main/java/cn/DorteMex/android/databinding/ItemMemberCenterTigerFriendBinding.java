/*
 * Binds the tiger-friend item: a root LinearLayout holding an image and a nested LinearLayout.
 * Either inflate overload inflates the layout and hands its root to bind, which looks up the image
 * and then the nested layout, throwing on the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberCenterTigerFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTigerFriend;

  @NonNull
  public final LinearLayout llTigerFriendScroll;

  private ItemMemberCenterTigerFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTigerFriend, @NonNull LinearLayout llTigerFriendScroll) {
    this.rootView = rootView;
    this.imgTigerFriend = imgTigerFriend;
    this.llTigerFriendScroll = llTigerFriendScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterTigerFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterTigerFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the item's own top view; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_center_tiger_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterTigerFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_tiger_friend;
      // The image is checked first, so if both views are missing the error names img_tiger_friend.
      ImageView imgTigerFriend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTigerFriend == null) {
        break missingId;
      }

      id = R.id.ll_tiger_friend_scroll;
      LinearLayout llTigerFriendScroll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTigerFriendScroll == null) {
        break missingId;
      }

      return new ItemMemberCenterTigerFriendBinding((LinearLayout) rootView, imgTigerFriend,
          llTigerFriendScroll);
    }
    // Reached only by a break, with id naming the view that was not found, as in
    // id/ll_tiger_friend_scroll when only that layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
