/*
 * Gives typed, non-null access to a page header layout: a relative-layout root holding an image, a
 * linear layout, a nested relative layout and two text views. bind looks up all five children in
 * field order and throws naming the first one absent. Unlike the other bindings here, no field
 * aliases the root, since rlPageBack is a child found by id. The inflate overloads build the tree,
 * attach it only on request, then call bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeLayoutBuyProgressPageHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocationArrow;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RelativeLayout rlPageBack;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private; bind is the only caller, passing the root plus five views it has checked for null.
   */
  private IncludeLayoutBuyProgressPageHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLocationArrow, @NonNull LinearLayout llLocation,
      @NonNull RelativeLayout rlPageBack, @NonNull TextView tvLocation,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.ivLocationArrow = ivLocationArrow;
    this.llLocation = llLocation;
    this.rlPageBack = rlPageBack;
    this.tvLocation = tvLocation;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBuyProgressPageHeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the view that failed. If
      // iv_location_arrow and ll_location are found but rl_page_back is not, the exception names
      // rl_page_back and the two text views are never searched.
      id = R.id.iv_location_arrow;
      ImageView ivLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationArrow == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      // Found by id like the other children, so the root itself does not need to be of any
      // particular type until the RelativeLayout cast in the return below.
      id = R.id.rl_page_back;
      RelativeLayout rlPageBack = ViewBindings.findChildViewById(rootView, id);
      if (rlPageBack == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a RelativeLayout, but only
      // after all five lookups succeed.
      return new IncludeLayoutBuyProgressPageHeadBinding((RelativeLayout) rootView, ivLocationArrow,
          llLocation, rlPageBack, tvLocation, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full resource name, which makes the message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeLayoutBuyProgressPageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBuyProgressPageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView does that only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_layout_buy_progress_page_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
