/*
 * Holds the views of a login-options layout so callers can reach them without repeated lookups.
 * bind resolves eight children by id in declaration order, takes the root itself as treeLayout,
 * and passes everything to the private constructor. inflate only produces the root from
 * R.layout.layout_other_login first. The first child that cannot be found aborts binding with a
 * NullPointerException carrying its resource name, so code holding an instance can use every field
 * without null checks.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignBadgeView;

public final class LayoutOtherLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignBadgeView badgeLastLogin;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final RelativeLayout llThree;

  @NonNull
  public final LinearLayout llThreeTishi;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final ImageView qqlogin;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for it, so getRoot()
   * and treeLayout refer to one view.
   */
  @NonNull
  public final LinearLayout treeLayout;

  @NonNull
  public final View viewOffsetQq;

  @NonNull
  public final View viewOffsetWx;

  @NonNull
  public final ImageView weixinlogin;

  private LayoutOtherLoginBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignBadgeView badgeLastLogin, @NonNull LinearLayout llQq,
      @NonNull RelativeLayout llThree, @NonNull LinearLayout llThreeTishi,
      @NonNull LinearLayout llWeixin, @NonNull ImageView qqlogin, @NonNull LinearLayout treeLayout,
      @NonNull View viewOffsetQq, @NonNull View viewOffsetWx, @NonNull ImageView weixinlogin) {
    this.rootView = rootView;
    this.badgeLastLogin = badgeLastLogin;
    this.llQq = llQq;
    this.llThree = llThree;
    this.llThreeTishi = llThreeTishi;
    this.llWeixin = llWeixin;
    this.qqlogin = qqlogin;
    this.treeLayout = treeLayout;
    this.viewOffsetQq = viewOffsetQq;
    this.viewOffsetWx = viewOffsetWx;
    this.weixinlogin = weixinlogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. The view is inflated unattached and
   * then added explicitly afterwards.
   */
  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherLoginBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // Each lookup sets id before searching, so the error path after the block reports whichever
    // view was missing. For example, if ll_qq resolves but ll_three does not, the message names
    // ll_three and the later lookups never run.
    missingId: {
      id = R.id.badge_last_login;
      THDesignBadgeView badgeLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (badgeLastLogin == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_three;
      RelativeLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_three_tishi;
      LinearLayout llThreeTishi = ViewBindings.findChildViewById(rootView, id);
      if (llThreeTishi == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.qqlogin;
      ImageView qqlogin = ViewBindings.findChildViewById(rootView, id);
      if (qqlogin == null) {
        break missingId;
      }

      // This step cannot come back null, so it has no break and leaves id unchanged. The cast
      // throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout treeLayout = (LinearLayout) rootView;

      id = R.id.view_offset_qq;
      View viewOffsetQq = ViewBindings.findChildViewById(rootView, id);
      if (viewOffsetQq == null) {
        break missingId;
      }

      id = R.id.view_offset_wx;
      View viewOffsetWx = ViewBindings.findChildViewById(rootView, id);
      if (viewOffsetWx == null) {
        break missingId;
      }

      id = R.id.weixinlogin;
      ImageView weixinlogin = ViewBindings.findChildViewById(rootView, id);
      if (weixinlogin == null) {
        break missingId;
      }

      return new LayoutOtherLoginBinding((LinearLayout) rootView, badgeLastLogin, llQq, llThree,
          llThreeTishi, llWeixin, qqlogin, treeLayout, viewOffsetQq, viewOffsetWx, weixinlogin);
    }
    // Reached only through a break, so id is always assigned here; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
