/*
 * Binds the member-permission item: a horizontal scroll view, a permission row, a title, and a
 * more icon-font text view. bind looks up the two views with app ids first and then the two whose
 * ids come from the second R class, stopping at the first one missing. Both inflate overloads end
 * in bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberCenterPermissionBinding implements ViewBinding {
  /**
   * getRoot returns this. bind requires the inflated top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hslMemberPermissions;

  @NonNull
  public final LinearLayout llMemberPermissions;

  @NonNull
  public final IconFontTextView tvMore;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private ItemMemberCenterPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hslMemberPermissions,
      @NonNull LinearLayout llMemberPermissions, @NonNull IconFontTextView tvMore,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.hslMemberPermissions = hslMemberPermissions;
    this.llMemberPermissions = llMemberPermissions;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's own top view. Attaching happens
    // on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_center_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hsl_member_permissions;
      // If hsl_member_permissions is missing, id stays at its value and the error names it without
      // the other three lookups running.
      HorizontalScrollView hslMemberPermissions = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hslMemberPermissions == null) {
        break missingId;
      }

      id = R.id.ll_member_permissions;
      LinearLayout llMemberPermissions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMemberPermissions == null) {
        break missingId;
      }

      // tv_more and tv_title both come from the cn.dortemex.kf ids, while the scroll views use the app
      // ids.
      id = cn.dortemex.kf.R.id.tv_more;
      IconFontTextView tvMore = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when all four children were found.
      return new ItemMemberCenterPermissionBinding((LinearLayout) rootView, hslMemberPermissions,
          llMemberPermissions, tvMore, tvTitle);
    }
    // For example, a missing tv_more leaves id at the tv_more id, so the message ends in
    // id/tv_more and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
