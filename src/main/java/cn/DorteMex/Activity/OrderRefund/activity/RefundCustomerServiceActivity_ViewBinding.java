/*
 * Connects a RefundCustomerServiceActivity to its views. The constructor looks up the title text,
 * the item container and the explanation icon by id and stores them in the activity's fields. It
 * then attaches debounced click listeners to the explanation icon and the close control, and both
 * forward to the activity's onClick. unbind reverses this once: it nulls the activity fields and
 * removes both listeners. The two View fields are kept only so that unbind can reach the listeners
 * it set.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class RefundCustomerServiceActivity_ViewBinding implements Unbinder {
  private RefundCustomerServiceActivity target;

  private View explainCustomerServiceView;

  private View refundSaleCloseView;

  @UiThread
  public RefundCustomerServiceActivity_ViewBinding(RefundCustomerServiceActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundCustomerServiceActivity_ViewBinding(final RefundCustomerServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_after_sale_title = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_title, "field 'tv_after_sale_title'", TextView.class);
    target.refund_service_item_parent = Utils.findRequiredViewAsType(source, R.id.refund_service_item_parent, "field 'refund_service_item_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.explain_customer_service, "field 'explain_customer_service' and method 'onClick'");
    target.explain_customer_service = Utils.castView(view, R.id.explain_customer_service, "field 'explain_customer_service'", IconFontTextView.class);
    // The icon is kept here as well as in the activity field so that unbind can still clear its
    // listener.
    explainCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close control gets no activity field, only a listener, so refundSaleCloseView is the
    // only reference through which unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.refund_sale_close, "method 'onClick'");
    refundSaleCloseView = view;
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
    RefundCustomerServiceActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_after_sale_title = null;
    target.refund_service_item_parent = null;
    target.explain_customer_service = null;

    // Removing the listeners stops later clicks from calling into an activity whose bindings were
    // cleared.
    explainCustomerServiceView.setOnClickListener(null);
    explainCustomerServiceView = null;
    refundSaleCloseView.setOnClickListener(null);
    refundSaleCloseView = null;
  }
}
