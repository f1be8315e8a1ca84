/*
 * Connects a ShoppingGiftDialogFragment to its inflated view. The constructor looks up the
 * recycler and the close view, failing if either is absent, and routes close clicks to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ShoppingGiftDialogFragment_ViewBinding implements Unbinder {
  private ShoppingGiftDialogFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View viewTvClose;

  @UiThread
  public ShoppingGiftDialogFragment_ViewBinding(final ShoppingGiftDialogFragment target,
                                                View source) {
    this.target = target;

    View view;
    target.rvSlogan = Utils.findRequiredViewAsType(source, R.id.rv_slogan, "field 'rvSlogan'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot call onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingGiftDialogFragment target = this.target;
    // A second unbind call fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSlogan = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
