/*
 * Wraps the coupon-dialog layout so callers reach its thirteen child views through typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every required child under the root in a fixed order and calls the private
 * constructor only after all of them are found. A missing child ends the process with an exception
 * that names its resource id, and the root must be a RelativeLayout because bind casts to it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentOrderCouponDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final IconFontTextView iconDismiss;

  @NonNull
  public final IconFontTextView iconRule;

  @NonNull
  public final RelativeLayout layoutCoupon;

  @NonNull
  public final LinearLayout lytBar;

  @NonNull
  public final RelativeLayout rlytAvailiable;

  @NonNull
  public final RelativeLayout rlytUnavailiable;

  @NonNull
  public final TextView tvAvailabe;

  @NonNull
  public final TextView tvUnavailiable;

  @NonNull
  public final View viewAvailabe;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final View viewUnavailiable;

  /**
   * Private, so bind is the only caller and every field set here has already passed a null check;
   * the argument order must match the call at the end of bind.
   */
  private FragmentOrderCouponDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull FrameLayout fragment,
      @NonNull IconFontTextView iconDismiss, @NonNull IconFontTextView iconRule,
      @NonNull RelativeLayout layoutCoupon, @NonNull LinearLayout lytBar,
      @NonNull RelativeLayout rlytAvailiable, @NonNull RelativeLayout rlytUnavailiable,
      @NonNull TextView tvAvailabe, @NonNull TextView tvUnavailiable, @NonNull View viewAvailabe,
      @NonNull NoScrollViewPager viewPager, @NonNull View viewUnavailiable) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.fragment = fragment;
    this.iconDismiss = iconDismiss;
    this.iconRule = iconRule;
    this.layoutCoupon = layoutCoupon;
    this.lytBar = lytBar;
    this.rlytAvailiable = rlytAvailiable;
    this.rlytUnavailiable = rlytUnavailiable;
    this.tvAvailabe = tvAvailabe;
    this.tvUnavailiable = tvUnavailiable;
    this.viewAvailabe = viewAvailabe;
    this.viewPager = viewPager;
    this.viewUnavailiable = viewUnavailiable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached, so the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return the
    // parent instead of the layout's own root and bind would search the wrong view. The parent is
    // still passed so the root picks up layout params from it.
    View root = inflater.inflate(R.layout.fragment_order_coupon_dialog, parent, false);
    // A true flag with a null parent fails on the next line with a NullPointerException, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCouponDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches only below rootView, never rootView itself, and a null result
      // means no descendant carries that id.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.icon_dismiss;
      IconFontTextView iconDismiss = ViewBindings.findChildViewById(rootView, id);
      if (iconDismiss == null) {
        break missingId;
      }

      id = R.id.icon_rule;
      IconFontTextView iconRule = ViewBindings.findChildViewById(rootView, id);
      if (iconRule == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      RelativeLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.lyt_bar;
      LinearLayout lytBar = ViewBindings.findChildViewById(rootView, id);
      if (lytBar == null) {
        break missingId;
      }

      id = R.id.rlyt_availiable;
      RelativeLayout rlytAvailiable = ViewBindings.findChildViewById(rootView, id);
      if (rlytAvailiable == null) {
        break missingId;
      }

      id = R.id.rlyt_unavailiable;
      RelativeLayout rlytUnavailiable = ViewBindings.findChildViewById(rootView, id);
      if (rlytUnavailiable == null) {
        break missingId;
      }

      id = R.id.tv_availabe;
      TextView tvAvailabe = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabe == null) {
        break missingId;
      }

      id = R.id.tv_unavailiable;
      TextView tvUnavailiable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailiable == null) {
        break missingId;
      }

      id = R.id.view_availabe;
      View viewAvailabe = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailabe == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_unavailiable;
      View viewUnavailiable = ViewBindings.findChildViewById(rootView, id);
      if (viewUnavailiable == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentOrderCouponDialogBinding((RelativeLayout) rootView, btnConfirm, fragment,
          iconDismiss, iconRule, layoutCoupon, lytBar, rlytAvailiable, rlytUnavailiable, tvAvailabe,
          tvUnavailiable, viewAvailabe, viewPager, viewUnavailiable);
    }
    // Example: if the layout has every view through layout_coupon but lacks lyt_bar, the first
    // five lookups pass, id is left at lyt_bar, and the message ends with a name of the form
    // package:id/lyt_bar. Only the first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
