/*
 * Backs the single recommended-store card on the store list. parseWithData copies the store fields
 * out of the cell's extraData, bindView passes the name and bizType to TabStoreMarketView and
 * hooks up clicks, and onClick routes by bizType. "waitinstall" opens MapUI with the coordinates
 * and a Shop built from the same fields, "oftengo" opens the /shop route with the shop id, and any
 * other value opens nothing, although a clickElement event is still sent. The fields hold real
 * values only after parseWithData has run.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreMarketView
import cn.DorteMex.Activity.stores.map.MapUI
import cn.DorteMex.domain.Shop
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.router.AppRouter
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.JsonBaseCell
import org.json.JSONObject
import app.router3.Router2

class TabStoreMarketingCell : JsonBaseCell<TabStoreMarketView>() {

    /**
     * The store fields start empty and are overwritten only by parseWithData; bindView, onClick
     * and the click tracking read them afterwards.
     */
    var shopId: String = ""
    var shopName: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var distance: String = ""
    var address: String = ""
    var bizType: String = ""

    /**
     * Sends a clickElement event with the fixed element id, the shop id and a type label taken
     * from bizType. "waitinstall" and "oftengo" each map to their own label, and any other value
     * maps to an empty string. Every exception is reported and printed, so a tracking failure does
     * not interrupt the click.
     */
    private fun sensorClickElement() {
        try {
            val trackParams = JSONObject().apply {
                put("elementId", "tabShopList_recommended")
                put("shopId", shopId ?: "")
                put(
                    "type", when (bizType) {
                        "waitinstall" -> "待安装"
                        "oftengo" -> "常去门店"
                        else -> ""
                    }
                )
            }
            EventTracker.getInstance().track2("clickElement", trackParams)
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    override fun onAdded() {
        super.onAdded()
        // Clears isExpose every time the cell is added to its container.
        isExpose = false
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // When the view or its context is null, nothing happens, including tracking.
        view?.context?.let { context ->
            when (bizType) {
                "waitinstall" -> {
                    // Latitude and longitude travel as the raw strings read from extraData, not as
                    // numbers.
                    val intent = Intent(context, MapUI::class.java)
                    intent.putExtra("lat", latitude)
                    intent.putExtra("lng", longitude)
                    intent.putExtra("isShopList", false)
                    // The store name goes into carParName, and the Shop is attached as an intent
                    // extra, so its type must be one that putExtra accepts (Parcelable or
                    // Serializable).
                    val shop = Shop().apply {
                        address = this@TabStoreMarketingCell.address
                        carParName = this@TabStoreMarketingCell.shopName
                        distance = this@TabStoreMarketingCell.distance
                        shopId = this@TabStoreMarketingCell.shopId
                    }
                    intent.putExtra("shop", shop)
                    context.startActivity(intent)
                }
                "oftengo" -> {
                    // The id goes under the key "shopID", and the bundle is turned into a /shop
                    // URL that the router starts.
                    val bundle = Bundle().apply { putSerializable("shopID", shopId) }
                    Router2.fromUrl(AppRouter.buildUrlWithBundle(bundle, "/shop"))
                        .start(context)
                }
            }
            // Tracking runs after the branch, so it also fires for an unknown bizType that
            // navigated nowhere.
            sensorClickElement()
        }
    }

    override fun bindView(view: TabStoreMarketView) {
        super.bindView(view)
        // Registers this cell as the view's click handler so that taps reach onClick.
        setOnClickListener(view, 1)
        view.bindView(shopName, bizType)
    }

    override fun parseWithData(jsonObject: JsonObject) {
        super.parseWithData(jsonObject)

        // Reads every field from extraData, which super.parseWithData has to fill first. The JSON
        // keys carry a "shop" prefix that the field names drop.
        shopId = extraData.optString("shopId")
        shopName = extraData.optString("shopName")
        latitude = extraData.optString("shopLatitude")
        longitude = extraData.optString("shopLongitude")
        distance = extraData.optString("shopDistance")
        address = extraData.optString("shopAddress")
        bizType = extraData.optString("bizType")
    }

}
