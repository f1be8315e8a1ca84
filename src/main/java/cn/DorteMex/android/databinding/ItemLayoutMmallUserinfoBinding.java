/*
 * Binds the item_layout_mmall_userinfo layout, a LinearLayout root, to nine required child views.
 * These are a circular image, a VIP image, two linear containers, two relative containers and
 * three text views. inflate produces the tree and passes it to bind. bind checks each ID in turn,
 * and one shared error path reports the first missing one. A returned binding therefore has every
 * field set.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutMmallUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircularImage is looked up and cast like the platform views; the layout must declare this
   * exact type under img_userpic, or the cast fails.
   */
  @NonNull
  public final CircularImage imgUserpic;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LinearLayout layoutUserInteger;

  @NonNull
  public final LinearLayout layoutUserLevel;

  /**
   * layoutUserpic and rlayoutContainer are both RelativeLayouts and are told apart only by their
   * IDs.
   */
  @NonNull
  public final RelativeLayout layoutUserpic;

  @NonNull
  public final RelativeLayout rlayoutContainer;

  @NonNull
  public final TextView tvIntegerNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUserName;

  /**
   * The argument order must match the call in bind; mismatched views of the same type, such as the
   * three TextViews, would still compile but be swapped.
   */
  private ItemLayoutMmallUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImage imgUserpic, @NonNull ImageView imgVip,
      @NonNull LinearLayout layoutUserInteger, @NonNull LinearLayout layoutUserLevel,
      @NonNull RelativeLayout layoutUserpic, @NonNull RelativeLayout rlayoutContainer,
      @NonNull TextView tvIntegerNum, @NonNull TextView tvLevel, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgUserpic = imgUserpic;
    this.imgVip = imgVip;
    this.layoutUserInteger = layoutUserInteger;
    this.layoutUserLevel = layoutUserLevel;
    this.layoutUserpic = layoutUserpic;
    this.rlayoutContainer = rlayoutContainer;
    this.tvIntegerNum = tvIntegerNum;
    this.tvLevel = tvLevel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMmallUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent for layout params but never attaches. attachToParent decides
   * whether addView runs, and when it does parent must be non-null.
   */
  @NonNull
  public static ItemLayoutMmallUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_mmall_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMmallUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the nine checks exit to one error path, carrying the failed ID
    // in id.
    missingId: {
      // IDs mix snake_case and camelCase, such as img_userpic and imgVip; each must match the
      // layout exactly.
      id = R.id.img_userpic;
      CircularImage imgUserpic = (CircularImage) ViewBindings.findChildViewById(rootView, id);
      if (imgUserpic == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layoutUserInteger;
      LinearLayout layoutUserInteger = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInteger == null) {
        break missingId;
      }

      id = R.id.layoutUserLevel;
      LinearLayout layoutUserLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }

      id = R.id.layout_userpic;
      RelativeLayout layoutUserpic = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserpic == null) {
        break missingId;
      }

      id = R.id.rlayoutContainer;
      RelativeLayout rlayoutContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutContainer == null) {
        break missingId;
      }

      id = R.id.tvIntegerNum;
      TextView tvIntegerNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegerNum == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ItemLayoutMmallUserinfoBinding((LinearLayout) rootView, imgUserpic, imgVip,
          layoutUserInteger, layoutUserLevel, layoutUserpic, rlayoutContainer, tvIntegerNum,
          tvLevel, tvUserName);
    }
    // For example, if every view up to tvLevel is found but tvUserName is not, id is
    // R.id.tvUserName and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
