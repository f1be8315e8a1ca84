/*
 * Gives typed access to the views of the add_car layout: a LinearLayout root plus eleven public
 * view fields. Either inflate overload inflates the layout and passes the new root to bind. bind
 * looks up ten of the fields by id, takes the root itself as the eleventh, and builds an instance
 * only when every lookup succeeds. If a lookup fails, it throws instead. All fields are final and
 * set once in the private constructor, so a binding always refers to the same views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.JaldaTia.viewUtil.ProgressBarView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager addCarViewpager;

  @NonNull
  public final AppBarLayout carAppBarLayout;

  @NonNull
  public final CoordinatorLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutIconRightsTips;

  @NonNull
  public final LinearLayout layoutRightsTips;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout layoutSelectCarBrand;

  /**
   * A separate view from slidingTabStripTitle, found under its own id, ll_sliding_tab_strip_title.
   */
  @NonNull
  public final LinearLayout llSlidingTabStripTitle;

  @NonNull
  public final FrameLayout onlyShowManualSelectCarLayout;

  @NonNull
  public final ProgressBarView progressBar;

  @NonNull
  public final PagerSlidingTabStrip slidingTabStripTitle;

  @NonNull
  public final THDesignTextView tvAddCarBrandHint;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private AddCarBinding(@NonNull LinearLayout rootView, @NonNull ViewPager addCarViewpager,
      @NonNull AppBarLayout carAppBarLayout, @NonNull CoordinatorLayout fragmentContainer,
      @NonNull LinearLayout layoutIconRightsTips, @NonNull LinearLayout layoutRightsTips,
      @NonNull LinearLayout layoutSelectCarBrand, @NonNull LinearLayout llSlidingTabStripTitle,
      @NonNull FrameLayout onlyShowManualSelectCarLayout, @NonNull ProgressBarView progressBar,
      @NonNull PagerSlidingTabStrip slidingTabStripTitle,
      @NonNull THDesignTextView tvAddCarBrandHint) {
    this.rootView = rootView;
    this.addCarViewpager = addCarViewpager;
    this.carAppBarLayout = carAppBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.layoutIconRightsTips = layoutIconRightsTips;
    this.layoutRightsTips = layoutRightsTips;
    this.layoutSelectCarBrand = layoutSelectCarBrand;
    this.llSlidingTabStripTitle = llSlidingTabStripTitle;
    this.onlyShowManualSelectCarLayout = onlyShowManualSelectCarLayout;
    this.progressBar = progressBar;
    this.slidingTabStripTitle = slidingTabStripTitle;
    this.tvAddCarBrandHint = tvAddCarBrandHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from
    // it, and the view is added by hand only when asked. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all ten looked-up ids; any other root
   * type fails the casts with a ClassCastException.
   */
  @NonNull
  public static AddCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so the error names the first one missing in this order. For
      // example, if both progress_bar and tv_add_car_brand_hint are absent, the message names
      // progress_bar.
      id = R.id.add_car_viewpager;
      ViewPager addCarViewpager = ViewBindings.findChildViewById(rootView, id);
      if (addCarViewpager == null) {
        break missingId;
      }

      id = R.id.car_app_bar_layout;
      AppBarLayout carAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (carAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      CoordinatorLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_icon_rights_tips;
      LinearLayout layoutIconRightsTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconRightsTips == null) {
        break missingId;
      }

      id = R.id.layout_rights_tips;
      LinearLayout layoutRightsTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightsTips == null) {
        break missingId;
      }

      // The cast needs no null check, because the root is never null here; this is why no id check
      // guards this field.
      LinearLayout layoutSelectCarBrand = (LinearLayout) rootView;

      id = R.id.ll_sliding_tab_strip_title;
      LinearLayout llSlidingTabStripTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSlidingTabStripTitle == null) {
        break missingId;
      }

      id = R.id.only_show_manual_select_car_layout;
      FrameLayout onlyShowManualSelectCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyShowManualSelectCarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sliding_tab_strip_title;
      PagerSlidingTabStrip slidingTabStripTitle = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabStripTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_car_brand_hint;
      THDesignTextView tvAddCarBrandHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCarBrandHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new AddCarBinding((LinearLayout) rootView, addCarViewpager, carAppBarLayout,
          fragmentContainer, layoutIconRightsTips, layoutRightsTips, layoutSelectCarBrand,
          llSlidingTabStripTitle, onlyShowManualSelectCarLayout, progressBar, slidingTabStripTitle,
          tvAddCarBrandHint);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
