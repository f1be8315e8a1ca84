/*
 * Gives typed access to activity_shopping_permission_list: a LinearLayout root with a
 * PagerSlidingTabStrip, a TextView and a ViewPager. inflate builds the tree, and bind looks each
 * view up by id, returning a binding only when all three are found. It uses the same tab_strip and
 * viewpager ids and view types as ActivityMemberPermissionBinding, but it has no page indicator
 * and adds tv_intergral_remind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so a binding always wraps a tree where all three views were found.
 */
public final class ActivityShoppingPermissionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final TextView tvIntergralRemind;

  @NonNull
  public final ViewPager viewpager;

  private ActivityShoppingPermissionListBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip tabStrip, @NonNull TextView tvIntergralRemind,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabStrip = tabStrip;
    this.tvIntergralRemind = tvIntergralRemind;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_shopping_permission_list, parent, false);
    // parent must be non-null if attachToParent is true; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingPermissionListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id first, so a miss leaves id on the missing
    // view when the block is left.
    missingId: {
      id = R.id.tab_strip;
      PagerSlidingTabStrip tabStrip =
          (PagerSlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.tv_intergral_remind;
      TextView tvIntergralRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntergralRemind == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ActivityShoppingPermissionListBinding((LinearLayout) rootView, tabStrip,
          tvIntergralRemind, viewpager);
    }
    // Example: with tab_strip present and tv_intergral_remind absent, viewpager is never searched,
    // and the message names tv_intergral_remind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
