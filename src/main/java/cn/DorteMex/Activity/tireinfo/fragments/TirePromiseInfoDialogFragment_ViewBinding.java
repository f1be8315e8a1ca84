/*
 * Binds the promise dialog's list view into its field and wires the close view to its
 * onViewClicked. unbind clears both the field and the listener, and a second call throws.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class TirePromiseInfoDialogFragment_ViewBinding implements Unbinder {
  private TirePromiseInfoDialogFragment target;

  /**
   * Kept so that unbind can remove the close view's click listener.
   */
  private View viewClose;

  @UiThread
  public TirePromiseInfoDialogFragment_ViewBinding(final TirePromiseInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing rv_promise or tv_close id fails here, with the quoted description in the exception
    // message.
    target.rvPromise = Utils.findRequiredViewAsType(source, R.id.rv_promise, "field 'rvPromise'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TirePromiseInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPromise = null;

    // The listener captures the dialog fragment, so it is removed so that the view does not keep
    // the fragment reachable.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
