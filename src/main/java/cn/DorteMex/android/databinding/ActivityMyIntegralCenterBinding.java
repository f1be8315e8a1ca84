/*
 * Gives typed access to the activity_my_integral_center layout: a LinearLayout root plus a head
 * LinearLayout, a RecyclerView, an IconFontTextView and three TextViews. inflate creates the tree
 * and passes its root to bind. bind searches for each id in turn and either builds the binding
 * with all six views or throws a NullPointerException naming the first id not found. Only bind
 * reaches the private constructor, so every public field of an instance is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the one view
 * tree it was built from.
 */
public final class ActivityMyIntegralCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout integralCenterLlHead;

  @NonNull
  public final RecyclerView integralCenterRv;

  /**
   * This IconFontTextView is the cn.DorteMex.view.textview type, not the
   * com.core.android.widget.iconfont one used by other bindings, so the layout must declare this
   * class.
   */
  @NonNull
  public final IconFontTextView integralCenterTvPageBack;

  @NonNull
  public final TextView integralCenterTvPageTitle;

  @NonNull
  public final TextView integralCenterTvRule;

  /**
   * Spelled the way the id tv_intergral_remind is; ActivityShoppingPermissionListBinding binds a
   * view with the same id.
   */
  @NonNull
  public final TextView tvIntergralRemind;

  private ActivityMyIntegralCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout integralCenterLlHead, @NonNull RecyclerView integralCenterRv,
      @NonNull IconFontTextView integralCenterTvPageBack,
      @NonNull TextView integralCenterTvPageTitle, @NonNull TextView integralCenterTvRule,
      @NonNull TextView tvIntergralRemind) {
    this.rootView = rootView;
    this.integralCenterLlHead = integralCenterLlHead;
    this.integralCenterRv = integralCenterRv;
    this.integralCenterTvPageBack = integralCenterTvPageBack;
    this.integralCenterTvPageTitle = integralCenterTvPageTitle;
    this.integralCenterTvRule = integralCenterTvRule;
    this.tvIntergralRemind = tvIntergralRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIntegralCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIntegralCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent supplies layout params, and
    // the returned view stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_my_integral_center, parent, false);
    // When attachToParent is true, parent must be non-null, and the root is attached before bind
    // checks its views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIntegralCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup; id holds the most recent id tried,
    // so the message after the block names the view that failed.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup. If two children hold the same id, the first child's
      // subtree wins.
      id = R.id.integral_center_ll_head;
      LinearLayout integralCenterLlHead =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (integralCenterLlHead == null) {
        break missingId;
      }

      id = R.id.integral_center_rv;
      RecyclerView integralCenterRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (integralCenterRv == null) {
        break missingId;
      }

      id = R.id.integral_center_tv_page_back;
      IconFontTextView integralCenterTvPageBack =
          (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (integralCenterTvPageBack == null) {
        break missingId;
      }

      id = R.id.integral_center_tv_page_title;
      TextView integralCenterTvPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integralCenterTvPageTitle == null) {
        break missingId;
      }

      id = R.id.integral_center_tv_rule;
      TextView integralCenterTvRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integralCenterTvRule == null) {
        break missingId;
      }

      id = R.id.tv_intergral_remind;
      TextView tvIntergralRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntergralRemind == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityMyIntegralCenterBinding((LinearLayout) rootView, integralCenterLlHead,
          integralCenterRv, integralCenterTvPageBack, integralCenterTvPageTitle,
          integralCenterTvRule, tvIntergralRemind);
    }
    // Example: if the first five lookups succeed and tv_intergral_remind is absent, id holds that
    // id, and the message is the fixed prefix joined by concat to the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
