/*
 * Binds TigerServiceHolder's llRoot and tvTigerService by id and routes clicks on llRoot to
 * onViewClicked; unbind undoes both.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class TigerServiceHolder_ViewBinding implements Unbinder {
  private TigerServiceHolder target;

  private View llRootView;

  @UiThread
  public TigerServiceHolder_ViewBinding(final TigerServiceHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The root is kept here so that unbind can remove its click listener after the holder's field
    // has been cleared.
    llRootView = view;
    // DebouncingOnClickListener ignores a click that comes within the same frame as the last one,
    // so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTigerService = Utils.findRequiredViewAsType(source, R.id.tv_tiger_service, "field 'tvTigerService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TigerServiceHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvTigerService = null;

    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
