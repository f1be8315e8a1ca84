/*
 * Binds the item_home_cms_subject layout: a ConstraintLayout with a guide view and three included
 * cards, one on the left and two on the right. bind finds each include by ID and binds it at once
 * with that card's own binding class. The holder therefore exposes nested bindings rather than raw
 * views. The two right cards share one binding type, while the left card uses its own.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemHomeCmsSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideLine;

  /**
   * This is a nested binding, not a view; its views are reached through its own fields, such as
   * vLeft.tvMainTitle.
   */
  @NonNull
  public final ItemHomeCmsSubjectLeftItemBinding vLeft;

  @NonNull
  public final ItemHomeCmsSubjectItemBinding vRightBottom;

  @NonNull
  public final ItemHomeCmsSubjectItemBinding vRightTop;

  @NonNull
  public final ConstraintLayout vRoot;

  private ItemHomeCmsSubjectBinding(@NonNull ConstraintLayout rootView, @NonNull View guideLine,
      @NonNull ItemHomeCmsSubjectLeftItemBinding vLeft, @NonNull ItemHomeCmsSubjectItemBinding vRightBottom,
      @NonNull ItemHomeCmsSubjectItemBinding vRightTop, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.vLeft = vLeft;
    this.vRightBottom = vRightBottom;
    this.vRightTop = vRightTop;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCmsSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCmsSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_cms_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCmsSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.v_left;
      // The include is first found as a plain View, so a missing include is reported here with
      // this layout's ID before the nested bind runs.
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }
      // The nested bind casts the include's root to RelativeLayout and throws its own exception if
      // a child inside the card is missing. That error names an ID from the included layout, not
      // from this one.
      ItemHomeCmsSubjectLeftItemBinding binding_vLeft = ItemHomeCmsSubjectLeftItemBinding.bind(vLeft);

      id = R.id.v_right_bottom;
      View vRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRightBottom == null) {
        break missingId;
      }
      // The right cards are bound bottom first, then top, so a fault in the bottom card stops bind
      // before the top card is looked up.
      ItemHomeCmsSubjectItemBinding binding_vRightBottom = ItemHomeCmsSubjectItemBinding.bind(vRightBottom);

      id = R.id.v_right_top;
      View vRightTop = ViewBindings.findChildViewById(rootView, id);
      if (vRightTop == null) {
        break missingId;
      }
      ItemHomeCmsSubjectItemBinding binding_vRightTop = ItemHomeCmsSubjectItemBinding.bind(vRightTop);

      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ItemHomeCmsSubjectBinding((ConstraintLayout) rootView, guideLine, binding_vLeft,
          binding_vRightBottom, binding_vRightTop, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
