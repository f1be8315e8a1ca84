/*
 * Connects TirePkActivity's @BindView fields and its click handler to the views of its layout, and
 * disconnects them again. The constructor looks up each view by id; ButterKnife throws if a view
 * is missing or of the wrong type. Clicks on the back area, tv_check and tv_hide go to
 * onViewClicked through debouncing listeners. The three clickable views are kept so that unbind
 * can detach their listeners after clearing the activity's fields.
 */
package cn.DorteMex.Activity.TirChoose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.TirChoose.view.fixtablelayout.FixTableLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.textview.IconFontTextView;

public class TirePkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TirePkActivity target;

  private View backClickView;
  private View checkClickView;
  private View hideClickView;

  @UiThread
  public TirePkActivity_ViewBinding(TirePkActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TirePkActivity_ViewBinding(final TirePkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_activity_tire_list_back, "field 'llActivityTireListBack' and method 'onViewClicked'");
    target.llActivityTireListBack = Utils.castView(view, R.id.ll_activity_tire_list_back, "field 'llActivityTireListBack'", LinearLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvActivityTireListTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_tire_list_title, "field 'tvActivityTireListTitle'", TextView.class);
    target.tvActivityTireListSwitchScale = Utils.findRequiredViewAsType(source, R.id.tv_activity_tire_list_switch_scale, "field 'tvActivityTireListSwitchScale'", TextView.class);
    target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
    target.llNonePk = Utils.findRequiredViewAsType(source, R.id.ll_none_pk, "field 'llNonePk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", IconFontTextView.class);
    checkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTirePk = Utils.findRequiredViewAsType(source, R.id.ll_tire_pk_hide, "field 'llTirePk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", TextView.class);
    hideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TirePkActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActivityTireListBack = null;
    target.tvActivityTireListTitle = null;
    target.tvActivityTireListSwitchScale = null;
    target.fixTableLayout = null;
    target.llNonePk = null;
    target.tvCheck = null;
    target.llTirePk = null;
    target.tvHide = null;

    // Detaching the listeners drops the references from the views back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    checkClickView.setOnClickListener(null);
    checkClickView = null;
    hideClickView.setOnClickListener(null);
    hideClickView = null;
  }
}
