package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.os.Bundle;

import cn.DorteMex.Activity.OrderCenterCore.fragment.baseCells.BasePageFragment;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.event.EventModule;
import cn.DorteMex.Activity.order.util.WaitGoodsNotifyHelper;

import com.dortemex.ui.component.core.BaseModulePage;

/**
 * Order-list tab fragment; its arguments carry the numeric "type" and the "name" tab key.
 */
public class OrderInfoSonFragmentsUI extends BasePageFragment {

  public static final String INFO_SON_FRAGMENT_TAG = "ORDER_INFO_SON_FRAGMENT";
  public static final String SON_FRAGMENT_TAG = "ORDER_SON_FRAGMENT";
  public boolean needRefresh;
  public EventModule sonModule;

  public static OrderInfoSonFragmentsUI newInstance(int type, String nameType) {
    OrderInfoSonFragmentsUI fragment = new OrderInfoSonFragmentsUI();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putString("name", nameType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public BaseModulePage getModule() {
    // The page tag includes the bundle name so each tab gets its own page instance.
    return new OrderInfoSonPageUI(
        this,
        this,
        getArguments(),
        INFO_SON_FRAGMENT_TAG + "_" + WaitGoodsNotifyHelper.getBundleName(getArguments()));
  }

  public void setNeedRefresh(boolean needRefresh) {
    this.needRefresh = needRefresh;
  }

  /**
   * Fires only once the module exists, the view is created and the tab is visible, so hidden tabs
   * don't post.
   */
  @Override
  protected void onLoadVisible() {
    if (module != null && viewCreated && userVisible) {
      if (sonModule == null) sonModule = new EventModule();
      sonModule.setEventUpdateBusOrderSonList(needRefresh);
      // The channel key must match the one OrderInfoSonPageUI.onCreate observes,
      // "ORDER_SON_FRAGMENT_" plus the name. Missing arguments give the key with an empty suffix.
      String nameType = (getArguments() != null) ? getArguments().getString("name") : "";
      module
          .getDataCenter()
          .getLiveData(SON_FRAGMENT_TAG + "_" + nameType, EventModule.class)
          .postValue(sonModule);
    }
  }
}
