/*
 * Connects ShopProgressHolder's four annotated fields to views by ID and routes clicks on the
 * shopping-process view to the holder's onClick through a debouncing listener. unbind clears the
 * fields, detaches the click listener and may run only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ShopProgressHolder_ViewBinding implements Unbinder {
  private ShopProgressHolder holder;

  private View shopProcessView;

  @UiThread
  public ShopProgressHolder_ViewBinding(final ShopProgressHolder target, View source) {
    this.holder = target;

    View view;
    // A single lookup serves both the field and the click handler. The view is kept in
    // shopProcessView so that unbind can remove its listener after the holder's field is cleared.
    view = Utils.findRequiredView(source, R.id.shopping_liucheng, "field 'mShopProcess' and method 'onClick'");
    target.mShopProcess = Utils.castView(view, R.id.shopping_liucheng, "field 'mShopProcess'", RelativeLayout.class);
    shopProcessView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
    // rapid taps do not start the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvGradientLine = Utils.findRequiredViewAsType(source, R.id.jianbian_line, "field 'mIvGradientLine'", ImageView.class);
    target.mIvChooseTire = Utils.findRequiredViewAsType(source, R.id.xuanluntai_pic, "field 'mIvChooseTire'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopProgressHolder target = holder;
    // Repeated unbind calls throw, because holder is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.mShopProcess = null;
    target.mIvGradientLine = null;
    target.mIvChooseTire = null;
    target.llRoot = null;

    // The listener is detached so the view no longer holds a reference to the holder.
    shopProcessView.setOnClickListener(null);
    shopProcessView = null;
  }
}
