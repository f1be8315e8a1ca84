/*
 * Binds the item_cell_integral_info_view layout, a RelativeLayout root with two required child
 * views, to typed final fields. inflate builds the tree and passes it to bind. bind looks up both
 * children and throws, naming the first absent id, so every field is non-null once a holder
 * exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemCellIntegralInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuMediumTextView tvPersonCenterIntegralNum;

  @NonNull
  public final TextView tvPersonCenterIntegralTitle;

  private ItemCellIntegralInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuMediumTextView tvPersonCenterIntegralNum,
      @NonNull TextView tvPersonCenterIntegralTitle) {
    this.rootView = rootView;
    this.tvPersonCenterIntegralNum = tvPersonCenterIntegralNum;
    this.tvPersonCenterIntegralTitle = tvPersonCenterIntegralTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellIntegralInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellIntegralInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root while still getting
    // layout params from parent. When attachToParent is true, parent must be non-null because the
    // view is added to it by hand.
    View root = inflater.inflate(R.layout.item_cell_integral_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellIntegralInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if both children are absent, the
    // tv_person_center_integral_num id is the one reported.
    missingId: {
      id = R.id.tv_person_center_integral_num;
      TuhuMediumTextView tvPersonCenterIntegralNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_person_center_integral_title;
      TextView tvPersonCenterIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterIntegralTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check. A tree with a different root type
      // gives ClassCastException here, after both lookups succeed.
      return new ItemCellIntegralInfoViewBinding((RelativeLayout) rootView,
          tvPersonCenterIntegralNum, tvPersonCenterIntegralTitle);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
