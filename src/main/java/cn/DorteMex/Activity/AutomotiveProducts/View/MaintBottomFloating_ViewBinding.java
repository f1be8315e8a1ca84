package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public final class MaintBottomFloating_ViewBinding implements Unbinder {
  private MaintBottomFloating target;

  private View tvBillboardRight;

  private View carGuigeCancle;

  private View widgetPurchaseStoreRoot;

  private View tvMoreShop;

  private View ivSingleProductImage;

  @UiThread
  public MaintBottomFloating_ViewBinding(final MaintBottomFloating target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_billboard_right, "method 'onClick'");
    tvBillboardRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.car_guige_cancle, "method 'onClick'");
    carGuigeCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_purchase_store_root, "method 'onClick'");
    widgetPurchaseStoreRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "method 'onClick'");
    tvMoreShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_product_image, "method 'onClick'");
    ivSingleProductImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBillboardRight.setOnClickListener(null);
    tvBillboardRight = null;
    carGuigeCancle.setOnClickListener(null);
    carGuigeCancle = null;
    widgetPurchaseStoreRoot.setOnClickListener(null);
    widgetPurchaseStoreRoot = null;
    tvMoreShop.setOnClickListener(null);
    tvMoreShop = null;
    ivSingleProductImage.setOnClickListener(null);
    ivSingleProductImage = null;
  }
}
