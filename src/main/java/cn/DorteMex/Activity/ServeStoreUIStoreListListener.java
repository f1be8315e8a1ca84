/*
 * Handles store list adapter events: a shop tap opens its detail, and scrolling to the end loads
 * the next page of stores.
 */
package cn.DorteMex.Activity;

import cn.DorteMex.Activity.stores.list.adapter.StoreListAdapter;
import cn.DorteMex.domain.Shop;

class ServeStoreUIStoreListListener implements StoreListAdapter.AdapterListener {
  final ServeStoreUI owner;

  ServeStoreUIStoreListListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onShopClick(Shop shop) {
    if (shop == null)
      return;
    ServeStoreUI.openShopDetail(owner, shop);
  }

  @Override
  public final void onLoadMore() {
    // An empty list never pages, so no footer state changes.
    if (owner.shopList.isEmpty())
      return;
    // Pages hold 10 stores. With pageIndex 2 and totalCount 25, 20 < 25 so page 3 is requested; at
    // pageIndex 3, 30 ≥ 25 shows the "no more data" footer.
    if (owner.pageIndex * 10 < owner.totalCount) {
      owner.pageIndex++;
      owner.storeListAdapter.setLoadingState("正在加载更多...", true);
      owner.loadStoreList(false, false);
      return;
    }
    owner.storeListAdapter.setLoadingState("没有更多数据了...", false);
  }
}
