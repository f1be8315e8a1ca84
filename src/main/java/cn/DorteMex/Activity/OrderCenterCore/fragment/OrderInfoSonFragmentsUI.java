package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.os.Bundle;

import cn.DorteMex.Activity.OrderCenterCore.fragment.baseCells.BasePageFragment;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.event.EventModule;
import cn.DorteMex.Activity.order.util.WaitGoodsNotifyHelper;
import cn.DorteMex.util.CarTextUtils;

import com.dortemex.ui.component.core.BaseModulePage;

import java.util.ArrayList;
import java.util.List;

import filter.FilterEventData;

/**
 * Order-list tab fragment; its arguments carry the numeric "type" and the "name" tab key.
 */
public class OrderInfoSonFragmentsUI extends BasePageFragment {

  public static final String INFO_SON_FRAGMENT_TAG = "ORDER_INFO_SON_FRAGMENT";
  public static final String SON_FRAGMENT_TAG = "ORDER_SON_FRAGMENT";
  public boolean needRefresh;
  public EventModule sonModule;
  private List<String> filterCategories = new ArrayList<>();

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

  /** Keeps the filter categories chosen in the filter pop-up; the list gets them when published. */
  public void setFilterCategories(List<String> categories) {
    filterCategories = categories != null ? new ArrayList<>(categories) : new ArrayList<>();
  }

  /** Hands the kept filter categories to this tab's list module and asks the visible list to reload. */
  public void publishListState() {
    postFilterCategories();
    onLoadVisible();
  }

  /** The list module reads the categories from the "refresh_key" channel before its next load. */
  private void postFilterCategories() {
    if (module == null) return;
    FilterEventData data = new FilterEventData();
    data.setFilterCategoryCodes(new ArrayList<>(filterCategories));
    module.getDataCenter().getLiveData("refresh_key", FilterEventData.class).postValue(data);
  }

  /**
   * Fires only once the module exists, the view is created and the tab is visible, so hidden tabs
   * don't post.
   */
  @Override
  protected void onLoadVisible() {
    if (module != null && viewCreated && userVisible) {
      postFilterCategories();
      if (sonModule == null) sonModule = new EventModule();
      sonModule.setEventUpdateBusOrderSonList(needRefresh);
      // The channel key must match the one OrderInfoSonPageUI.onCreate observes,
      // "ORDER_SON_FRAGMENT_" plus the name. Missing arguments or a null or blank name give the key
      // with an empty suffix.
      String nameType =
          (getArguments() != null) ? CarTextUtils.emptyIfBlank(getArguments().getString("name")) : "";
      module
          .getDataCenter()
          .getLiveData(SON_FRAGMENT_TAG + "_" + nameType, EventModule.class)
          .postValue(sonModule);
    }
  }
}
