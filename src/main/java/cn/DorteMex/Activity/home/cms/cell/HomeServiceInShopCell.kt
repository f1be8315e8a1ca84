/*
 * Shows in-shop service data delivered through observed live data under a fixed key. Each result
 * is stored and pushed to the attached view. A later bindView replays the stored data, so both
 * paths pick the same card layout by module code.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.text.TextUtils
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.HomeServiceInShopView
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse

class HomeServiceInShopCell : BaseCMSCell<HomeServiceInShopView>() {
  var serviceInfo: HomeInShopServiceResponse? = null

  override fun getClickUrl(): String {
    // Before any result arrives, the click URL is empty.
    return serviceInfo?.getLink() ?: ""
  }

  override fun onAdded() {
    super.onAdded()
    // The safe call on cellView skips the update when no view is attached; bindView renders the
    // stored value later.
    observeLiveData("HOME_IN_SHOP_SERVICE_RESULT", HomeInShopServiceResponse::class.java) { response ->
      serviceInfo = response
      // module "121" uses the second card layout
      if (TextUtils.equals(parentModule?.configInfo?.moduleCode, "121")) {
        cellView?.setServiceCardDataVer2(this@HomeServiceInShopCell, response)
      } else {
        cellView?.setServiceCardData(response)
      }
    }
  }

  override fun bindView(view: HomeServiceInShopView) {
    super.bindView(view)
    setOnClickListener(view, 1)
    // Mirrors the observer's check so a rebind uses the same card layout.
    if (TextUtils.equals(parentModule?.configInfo?.moduleCode, "121")) {
      view.setServiceCardDataVer2(this, serviceInfo)
    } else {
      view.setServiceCardData(serviceInfo)
    }
  }
}
