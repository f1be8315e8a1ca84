/*
 * Applies drop-down menu choices to the store list screen by writing the owner's fields directly.
 * Tab labels are indexed 0 area, 1 service, 2 sort and 3 filter. Most handlers update state and
 * the matching label, close the menu and reload. Choosing a city instead opens the city picker
 * with request code 4.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.widget.store.OnFilterDoneListener;

class ServeStoreUIFilterDoneListener implements OnFilterDoneListener {
  final ServeStoreUI owner;

  ServeStoreUIFilterDoneListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onAreaSelected(StoreListAreaBean area) {
    // A null area is ignored and the menu stays open.
    if (area != null) {
      owner.currentLocation = area.getRegion();
      owner.dropDownMenu.setPositionIndicatorText(0, owner.currentLocation);
      owner.dropMenuAdapter.updateRegion(owner.currentLocation);
      owner.dropDownMenu.close();
      owner.loadStoreList(true, true);
    }
  }

  @Override
  public final void onChooseCity() {
    ServeStoreUI.markPendingLocationRefresh(owner);
    Intent intent = new Intent(owner.context, ChoiceCityActivity.class);
    intent.putExtra("intoType", "store_list");
    owner.startActivityForResult(intent, 4);
  }

  @Override
  public final void onServiceSelected(int serviceType, StoreFiltration filtration) {
    // Service type 7 requires a filtration: when it is null nothing changes. Otherwise
    // homeServerId takes the service id, while every other type clears it.
    if (7 == serviceType) {
      if (filtration == null)
        return;
      ServeStoreUI.trackShopTypeClick(serviceType, "美容门店", filtration.getServersName());
      owner.homeServerId = String.valueOf(filtration.getServiceId());
      owner.dropDownMenu.setPositionIndicatorText(1, filtration.getServersName());
    } else {
      owner.homeServerId = "";
      owner.dropDownMenu.setPositionIndicatorText(1, (filtration == null) ? "" : filtration.getServersName());
      ServeStoreUI.trackShopTypeClick(serviceType, (filtration == null) ? "" : filtration.getServersName(), "");
    }
    owner.serviceType = serviceType;
    owner.dropDownMenu.close();
    // A service change resets the sort to "HuShi" and its tab label, reloads area and list, then
    // rebuilds the sort menu.
    owner.orderType = "HuShi";
    owner.dropDownMenu.setPositionIndicatorText(2, "默认排序");
    ServeStoreUI.reloadAreaAndStoreList(owner);
    owner.setupSortMenu();
  }

  @Override
  public final void onSortSelected(String sortType) {
    owner.dropDownMenu.setPositionIndicatorText(2, ServeStoreUI.sortIndicatorText(sortType));
    owner.dropDownMenu.close();
    owner.orderType = sortType;
    owner.loadStoreList(true, true);
  }

  @Override
  public final void onFilterSelected(String key, boolean openLive) {
    owner.dropDownMenu.close();
    // If neither the key nor openLive changed, the menu just closes without a reload.
    if (TextUtils.equals(owner.sortKey, key) && owner.openLiveOnly == openLive)
      return;
    owner.openLiveOnly = openLive;
    owner.sortKey = key;
    // No live filter and an empty key label tab 3 "未筛选"; any other combination labels it "筛选".
    if (!owner.openLiveOnly && TextUtils.isEmpty(owner.sortKey)) {
      owner.dropDownMenu.setPositionIndicatorText(3, "未筛选");
    } else {
      owner.dropDownMenu.setPositionIndicatorText(3, "筛选");
    }
    ServeStoreUI.reloadAreaAndStoreList(owner);
  }
}
