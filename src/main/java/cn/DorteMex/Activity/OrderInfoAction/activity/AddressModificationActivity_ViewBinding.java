/*
 * Butter Knife binding for AddressModificationActivity: it finds four required views and routes
 * each click through a debouncing listener to target.onClick, and unbind detaches those listeners
 * and drops every reference.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class AddressModificationActivity_ViewBinding implements Unbinder {
  public AddressModificationActivity target;

  public View headerBackView;

  public View consigneeView;

  public View shopView;

  public View commitView;

  @UiThread
  public AddressModificationActivity_ViewBinding(AddressModificationActivity target) {
    // With no source view given, the views are searched under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressModificationActivity_ViewBinding(final AddressModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so each of the four ids must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.order_info_header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consignee_information_modification, "method 'onClick'");
    consigneeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_information_modification, "method 'onClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_changes, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    headerBackView.setOnClickListener(null);
    headerBackView = null;
    consigneeView.setOnClickListener(null);
    consigneeView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
