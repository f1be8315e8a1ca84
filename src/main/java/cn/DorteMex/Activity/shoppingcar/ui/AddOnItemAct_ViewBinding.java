/*
 * Connects AddOnItemAct's view fields and click handler to the inflated layout, and clears them
 * again. The constructor looks up each required view, keeps the two clickable ones so their
 * listeners can be removed later, and sends both clicks to act.onClick. unbind nulls the
 * activity's fields and detaches those listeners.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddOnItemAct_ViewBinding implements Unbinder {
  private AddOnItemAct target;

  private View backView;

  private View tvBack2ShoppingCarView;

  @UiThread
  public AddOnItemAct_ViewBinding(AddOnItemAct target) {
    // With no root view given, lookups search the window's decor view, which holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOnItemAct_ViewBinding(final AddOnItemAct act, View source) {
    this.target = act;

    View view;
    // findRequiredView throws when the layout has no such id; its message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    act.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    this.backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_back_2_shopping_car, "field 'tvBack2ShoppingCar' and method 'onClick'");
    act.tvBack2ShoppingCar = Utils.castView(view, cn.DorteMex.android.R.id.tv_back_2_shopping_car, "field 'tvBack2ShoppingCar'", TextView.class);
    this.tvBack2ShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onClick(p0);
      }
    });
    // Views that only need a field are found and cast in one step.
    act.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    act.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    act.rvTab = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    act.srl = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    act.rvProduct = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_product, "field 'rvProduct'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOnItemAct target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvBack2ShoppingCar = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.rvTab = null;
    target.srl = null;
    target.rvProduct = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.tvBack2ShoppingCarView.setOnClickListener(null);
    this.tvBack2ShoppingCarView = null;
  }
}
