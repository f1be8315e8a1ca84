/*
 * Binds the fragment's list, title and refresh layout from its root view and routes clicks on the
 * close icon to the fragment's onClick. unbind later clears those fields and removes the click
 * listener, and it can run only once.
 */
package cn.DorteMex.Activity.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private LiveGoodsListFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View closeView;

  @UiThread
  public LiveGoodsListFragment_ViewBinding(final LiveGoodsListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the quoted field if the view is absent or of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_goods_body, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsListTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'", TextView.class);
    target.refreshLiveGoods = Utils.findRequiredViewAsType(source, R.id.refresh_live_goods, "field 'refreshLiveGoods'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_list_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsListFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGoodsListTitle = null;
    target.refreshLiveGoods = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
