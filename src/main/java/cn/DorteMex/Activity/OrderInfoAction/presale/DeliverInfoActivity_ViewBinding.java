/*
 * Binds a DeliverInfoActivity's views into its fields and sends clicks from four views to its
 * single onClick, then undoes both in unbind. The constructor looks up each view by id under the
 * source view and stops with an error if a required view is absent or of the wrong type. It also
 * keeps the clickable views so unbind can later remove the listeners it set. unbind may run once;
 * a second call throws because the activity reference is already cleared.
 */
package cn.DorteMex.Activity.OrderInfoAction.presale;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class DeliverInfoActivity_ViewBinding implements Unbinder {
  public DeliverInfoActivity activity;
  /**
   * The clickable views are held here rather than in the activity, so unbind can reach them to
   * detach their listeners.
   */
  public View startAddressParent;
  public View startShopParent;
  public View addDeliverButton;
  public View headerBackButton;

  @UiThread
  public DeliverInfoActivity_ViewBinding(DeliverInfoActivity activity) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the content must already be set or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DeliverInfoActivity_ViewBinding(final DeliverInfoActivity target, View source) {
    this.activity = target;

    // Each Butter Knife lookup throws if the id is missing under source or the view is not the
    // given class; the quoted text only names the field in that error.
    target.deliver_explain_parent = Utils.findRequiredViewAsType(source, R.id.deliver_explain_parent, "field 'deliver_explain_parent'", RelativeLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.deliver_orderId, "field 'tvOrderId'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.order_deliver_username, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.order_deliver_iphone, "field 'tv_user_phone'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.deliver_shop_name, "field 'tv_shop_name'", TextView.class);
    target.deliver_notice_content = Utils.findRequiredViewAsType(source, R.id.deliver_notice_content, "field 'deliver_notice_content'", TextView.class);

    // Looked up without a type because only setOnClickListener is needed on these views.
    this.startAddressParent = Utils.findRequiredView(source, R.id.start_address_parent, "method 'onClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    startAddressParent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share the activity's one onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(clickedView);
      }
    });
    this.startShopParent = Utils.findRequiredView(source, R.id.start_shop_parent, "method 'onClick'");
    startShopParent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    this.addDeliverButton = Utils.findRequiredView(source, R.id.add_deliver, "method 'onClick'");
    addDeliverButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    this.headerBackButton = Utils.findRequiredView(source, R.id.order_info_header_back, "method 'onClick'");
    headerBackButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then clearing the activity first makes a repeated unbind throw instead of
    // clearing the fields twice.
    DeliverInfoActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.deliver_explain_parent = null;
    target.tvOrderId = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_shop_name = null;
    target.deliver_notice_content = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity through target.
    startAddressParent.setOnClickListener(null);
    startAddressParent = null;
    startShopParent.setOnClickListener(null);
    startShopParent = null;
    addDeliverButton.setOnClickListener(null);
    addDeliverButton = null;
    headerBackButton.setOnClickListener(null);
    headerBackButton = null;
  }
}
