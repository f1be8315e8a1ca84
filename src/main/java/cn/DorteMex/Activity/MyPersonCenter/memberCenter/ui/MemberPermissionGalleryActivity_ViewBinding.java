/*
 * Connects MemberPermissionGalleryActivity's four view fields and its back button to views under a
 * given root view, and reverses this in unbind. Each lookup is required, so a missing or wrongly
 * typed view throws during construction. The back button gets a debouncing click listener that
 * calls the activity's onClick.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.dortemex.kf.R;

import pageindicator.indicator.IconFontPageIndicator;

public class MemberPermissionGalleryActivity_ViewBinding implements Unbinder {
  private MemberPermissionGalleryActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewBtnTopLeft;

  @UiThread
  public MemberPermissionGalleryActivity_ViewBinding(MemberPermissionGalleryActivity target) {
    // This form uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPermissionGalleryActivity_ViewBinding(final MemberPermissionGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'tvPageTitle'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.layout_indicator, "field 'layoutIndicator'", IconFontPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBtnTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPermissionGalleryActivity target = this.target;
    // Clearing target on the first call makes any second call throw here, so bindings are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tabStrip = null;
    target.viewpager = null;
    target.layoutIndicator = null;

    // Detaching the listener removes the button's reference to the activity before the field is
    // dropped.
    viewBtnTopLeft.setOnClickListener(null);
    viewBtnTopLeft = null;
  }
}
