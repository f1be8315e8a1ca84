/*
 * Connects Ask2RidersHolder to its layout in the ButterKnife way: the constructor finds view_all
 * in source, stores it in the holder's field, and sends clicks through a debouncing listener to
 * target.onClick. unbind removes that listener and clears both references, so it may be called
 * only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class Ask2RidersHolder_ViewBinding implements Unbinder {
  private Ask2RidersHolder target;

  private View viewAll;

  @UiThread
  public Ask2RidersHolder_ViewBinding(final Ask2RidersHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout has no
    // view_all.
    view = Utils.findRequiredView(source, R.id.view_all, "field 'view_all' and method 'onClick'");
    target.view_all = Utils.castView(view, R.id.view_all, "field 'view_all'", LinearLayout.class);
    viewAll = view;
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
    Ask2RidersHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_all = null;

    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
