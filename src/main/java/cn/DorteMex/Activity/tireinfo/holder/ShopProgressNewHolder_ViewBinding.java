/*
 * Butter Knife binding for ShopProgressNewHolder. The constructor stores five views from the
 * source view into the holder's fields. It also attaches a debounced click listener to the process
 * strip that calls the holder's onClick, which is how its @OnClick takes effect. unbind clears the
 * fields and detaches that listener, and may be called only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.android.R;

public class ShopProgressNewHolder_ViewBinding implements Unbinder {
  private ShopProgressNewHolder target;

  private View shopProcessView;

  @UiThread
  public ShopProgressNewHolder_ViewBinding(final ShopProgressNewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and the error text names both if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.shopping_liucheng, "field 'mShopProcess' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not a RelativeLayout.
    target.mShopProcess = Utils.castView(view, R.id.shopping_liucheng, "field 'mShopProcess'", RelativeLayout.class);
    shopProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGradientLine = Utils.findRequiredView(source, R.id.jianbian_line, "field 'mIvGradientLine'");
    target.mIvChooseTire = Utils.findRequiredViewAsType(source, R.id.xuanluntai_pic, "field 'mIvChooseTire'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProgressNewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopProcess = null;
    target.mIvGradientLine = null;
    target.mIvChooseTire = null;
    target.llRoot = null;
    target.tvProductType = null;

    // Removing the listener drops the inner class that references the holder.
    shopProcessView.setOnClickListener(null);
    shopProcessView = null;
  }
}
