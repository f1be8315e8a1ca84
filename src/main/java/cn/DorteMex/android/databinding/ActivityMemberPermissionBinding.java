/*
 * Binds the activity_member_permission layout to typed fields: a LinearLayout root holding an
 * IconFontPageIndicator, a PagerSlidingTabStrip and a ViewPager. Both inflate overloads end in
 * bind. bind looks up each view by id and is the only caller of the private constructor, so every
 * instance holds all three views as non-null references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

import pageindicator.indicator.IconFontPageIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances keep no state beyond the views; each call to inflate builds a new, separate view tree
 * and a new binding around it.
 */
public final class ActivityMemberPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontPageIndicator layoutIndicator;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMemberPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontPageIndicator layoutIndicator, @NonNull PagerSlidingTabStrip tabStrip,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
    this.tabStrip = tabStrip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout params, so its layout_ attributes
    // from the XML are not applied until a caller sets some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, yet still returns the layout's own root rather than parent, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_member_permission, parent, false);
    // When attachToParent is true, parent must be non-null, since it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so on break id names the first view not
    // found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.layout_indicator;
      IconFontPageIndicator layoutIndicator =
          (IconFontPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.tab_strip;
      PagerSlidingTabStrip tabStrip =
          (PagerSlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityMemberPermissionBinding((LinearLayout) rootView, layoutIndicator, tabStrip,
          viewpager);
    }
    // Example: if layout_indicator and tab_strip are found but viewpager is not, id still holds
    // the viewpager id and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
