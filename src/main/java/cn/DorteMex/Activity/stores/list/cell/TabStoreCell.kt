/*
 * Handles one store entry in the list. parseWithData turns the cell's JSON into a TabStoreBean,
 * bindView draws it when parsing produced a bean, and a tap opens the shop detail page. onAdded
 * subscribes to the serviceType and tab values that the tab adapter publishes. Because of that
 * subscription, a tap passes the most recently chosen service type, mapped to a tab type.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.os.Bundle
import android.view.View
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.router3.Router2

class TabStoreCell : BaseCMSCell<TabStoreView>() {

    var mServiceType: String? = null

    var mServiceTab: String? = null

    var shop: TabStoreBean? = null

    override fun onAdded() {
        super.onAdded()
        observeLiveData("serviceType", String::class.java) { serviceType: String? ->
            mServiceType = serviceType
        }
        observeLiveData("tab", String::class.java) { tab: String? ->
            mServiceTab = tab
        }
    }

    override fun bindView(view: TabStoreView) {
        super.bindView(view)
        setOnClickListener(view, 1)
        if (shop != null) {
            shop?.let {
                view.bindView(it)
                // Only the first cell in its parent drops the top padding. Its visibility is taken
                // from the bean.
                if (positionInParent == 0) {
                    view.hideTopPadding()
                }
                view.visibility = it.visibility
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val context = view?.context
        val bundle = Bundle()
        bundle.putString("id", shop?.shopBaseInfo?.shopId)
        bundle.putString("tabType", getTabType(mServiceType))
        var categoryIds = ""
        // When the parent module's intent bundle has no beautyTopCategoryIds, an empty string is
        // still put, so the key is always present.
        parentModule?.let { parentModule ->
            parentModule.dataCenter?.intentBundle?.getString("beautyTopCategoryIds")?.let {
                categoryIds = it
            }
        }
        bundle.putString("beautyTopCategoryIds", categoryIds)
        Router2.fromUrl(FilterRouterAtivityEnums.shopDetail.format).withBundle(bundle).open(context)
    }

    override fun parseWithData(jsonObject: JsonObject){
        super.parseWithData(jsonObject)
        shop = Gson().fromJson(jsonObject, TabStoreBeanTypeToken().type)
    }

    /**
     * Maps each two-letter service code to a tab type. A null or unknown code yields an empty
     * string.
     */
    private fun getTabType(serviceType: String?): String = when (serviceType) {
        "BY" -> "maint"
        "PQ" -> "paint"
        "TR" -> "tire"
        "GZ" -> "refit"
        "MR" -> "beauty"
        "QT" -> "other"
        "FW" -> "install"
        else -> ""
    }
}
