/*
 * Butter Knife binding that fills the AdvanceTimeDialog view fields from the source view and sends
 * both the confirm and cancel clicks to target.onClick. Both click listeners are debounced. unbind
 * clears the fields and listeners, and it may be called only once.
 */
package cn.DorteMex.widget.advanceTime;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;

public class AdvanceTimeDialog_ViewBinding implements Unbinder {
  private AdvanceTimeDialog target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View confirmClickView;

  private View cancelClickView;

  @UiThread
  public AdvanceTimeDialog_ViewBinding(final AdvanceTimeDialog target, View source) {
    this.target = target;

    View view;
    target.tv_advance_title = Utils.findRequiredViewAsType(source, R.id.advance_title, "field 'tv_advance_title'", TextView.class);
    target.pagerViewPager = Utils.findRequiredViewAsType(source, R.id.page_viewpager, "field 'pagerViewPager'", ViewPager.class);
    // The found view serves as both the confirm field and a click source, so it is first looked up
    // untyped and then cast.
    view = Utils.findRequiredView(source, R.id.advance_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.advance_confirm, "field 'confirm'", Button.class);
    confirmClickView = view;
    // DebouncingOnClickListener drops quick repeat taps, so target.onClick is not run several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pageTabIndicator = Utils.findRequiredViewAsType(source, R.id.page_tab_indicator, "field 'pageTabIndicator'", PageTabIndicator.class);
    // Cancel has no field on the target; it is bound only for its click handler, and onClick must
    // tell the two apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.advance_cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceTimeDialog target = this.target;
    // A second call throws, because the target and views have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_advance_title = null;
    target.pagerViewPager = null;
    target.confirm = null;
    target.pageTabIndicator = null;

    // The listeners are removed so the views no longer hold the binding and, through it, the
    // dialog.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
