/*
 * Binds the item_cell_integral_info_view_new layout to five typed child fields plus its
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind. bind resolves
 * the children one by one in a fixed order and builds the holder only once all five are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 * Fields are final and set once in the private constructor, so a holder never has missing views
 * and cannot be pointed at another tree.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemCellIntegralInfoViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIntegralNumTips;

  @NonNull
  public final TuhuMediumTextView tvPersonCenterIntegralNum;

  @NonNull
  public final THDesignTextView tvPersonCenterIntegralNumAfter;

  @NonNull
  public final THDesignTextView tvPersonCenterIntegralNumPre;

  @NonNull
  public final TextView tvPersonCenterIntegralTitle;

  private ItemCellIntegralInfoViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIntegralNumTips,
      @NonNull TuhuMediumTextView tvPersonCenterIntegralNum,
      @NonNull THDesignTextView tvPersonCenterIntegralNumAfter,
      @NonNull THDesignTextView tvPersonCenterIntegralNumPre,
      @NonNull TextView tvPersonCenterIntegralTitle) {
    this.rootView = rootView;
    this.tvIntegralNumTips = tvIntegralNumTips;
    this.tvPersonCenterIntegralNum = tvPersonCenterIntegralNum;
    this.tvPersonCenterIntegralNumAfter = tvPersonCenterIntegralNumAfter;
    this.tvPersonCenterIntegralNumPre = tvPersonCenterIntegralNumPre;
    this.tvPersonCenterIntegralTitle = tvPersonCenterIntegralTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellIntegralInfoViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout_ attributes are ignored, and the
    // caller adds and sizes the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellIntegralInfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cell_integral_info_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellIntegralInfoViewNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported. If both the _pre and _after views are
    // missing, tv_person_center_integral_num_after is named because it is checked first.
    missingId: {
      id = R.id.tv_integral_num_tips;
      TextView tvIntegralNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNumTips == null) {
        break missingId;
      }

      id = R.id.tv_person_center_integral_num;
      TuhuMediumTextView tvPersonCenterIntegralNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_person_center_integral_num_after;
      THDesignTextView tvPersonCenterIntegralNumAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterIntegralNumAfter == null) {
        break missingId;
      }

      id = R.id.tv_person_center_integral_num_pre;
      THDesignTextView tvPersonCenterIntegralNumPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterIntegralNumPre == null) {
        break missingId;
      }

      id = R.id.tv_person_center_integral_title;
      TextView tvPersonCenterIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterIntegralTitle == null) {
        break missingId;
      }

      // The unchecked cast means a non-RelativeLayout root fails with ClassCastException here,
      // only after all five lookups have passed.
      return new ItemCellIntegralInfoViewNewBinding((RelativeLayout) rootView, tvIntegralNumTips,
          tvPersonCenterIntegralNum, tvPersonCenterIntegralNumAfter, tvPersonCenterIntegralNumPre,
          tvPersonCenterIntegralTitle);
    }
    // Only reached through a break, so id still holds the lookup that returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
