/*
 * Wraps one inflated copy of layout_common_rank, keeping its RelativeLayout root and three child
 * views. bind looks up the icon and the two text views by id, and reuses the root itself as
 * rlRank. The private constructor only stores these references. Any missing id ends bind with a
 * NullPointerException that names the resource, so inflate never returns a partly filled instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonRankBinding implements ViewBinding {
  /**
   * Also stored as rlRank; both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRankIcon;

  /**
   * Set from the root cast in bind rather than from a lookup, so it never differs from getRoot.
   */
  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final IconFontTextView tvBillboardRight;

  @NonNull
  public final TextView tvRankContent;

  private LayoutCommonRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRankIcon,
      @NonNull RelativeLayout rlRank, @NonNull IconFontTextView tvBillboardRight,
      @NonNull TextView tvRankContent) {
    this.rootView = rootView;
    this.ivRankIcon = ivRankIcon;
    this.rlRank = rlRank;
    this.tvBillboardRight = tvBillboardRight;
    this.tvRankContent = tvRankContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowed to RelativeLayout to match the cast in bind.
    return rootView;
  }

  @NonNull
  public static LayoutCommonRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root itself even with a parent; attaching
    // waits for the branch below, which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_common_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the error path reports iv_rank_icon, because no other id has been
      // set yet.
      id = R.id.iv_rank_icon;
      ImageView ivRankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      // The root view itself is the rank container.
      RelativeLayout rlRank = (RelativeLayout) rootView;

      id = R.id.tv_billboard_right;
      // IconFontTextView comes from the core widget package; the cast throws ClassCastException if
      // the view under this id is some other class.
      IconFontTextView tvBillboardRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillboardRight == null) {
        break missingId;
      }

      id = R.id.tv_rank_content;
      TextView tvRankContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRankContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView is cast again here, and this cast is
      // to the same type as rlRank's.
      return new LayoutCommonRankBinding((RelativeLayout) rootView, ivRankIcon, rlRank,
          tvBillboardRight, tvRankContent);
    }
    // getResourceName converts the failing int back to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
