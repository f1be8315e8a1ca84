/*
 * Fetches and shows the single recommended-store card on the store tab. initModule registers the
 * cell type, and both onCreated and onResume call loadMarketStore. That method clears the
 * container and then, for a logged-in user only, posts the current coordinates and user id to the
 * store service on an IO thread. On a successful response with data, the main-thread callback
 * parses the payload into a TabStoreMarketingCell, builds the single-cell container on first use,
 * shows the cell and sends a showElement event. Logged-out users and failed calls leave the card
 * empty.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.content.Context
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.stores.list.cell.TabStoreMarketingCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreMarketView
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.baseutility.util.LocationHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.scheduler.MainScheduler
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import schedulers.RxSchedulers

class TabStoreMarketModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var mMainContainer: BaseContainer? = null

    private fun loadMarketStore() {
        val request = HashMap<String, String>()
        request["latitude"] = LocationHelper.getLatitude()
        request["longitude"] = LocationHelper.getLongitude()
        // Clearing first means a stale card disappears on each resume, even if the new request is
        // skipped or fails. This does nothing before the container exists.
        mMainContainer?.updateCells(emptyList())
        if (UserUtil.getInstance().isLoggedIn) {
            // Braces are stripped from the user id, so "{abc}" becomes "abc"; a null id is sent as
            // an empty string.
            request["userId"] = UserUtil.sInstance.getUserId(context)?.replace("{", "")
                ?.replace("}", "") ?: ""
            // Gson serializes the map of latitude, longitude and userId into a single JSON object
            // sent as the body.
            val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                Gson().toJson(request)
            )
            // The request runs on the IO scheduler, and the result is delivered on the main
            // thread, where the container is updated.
            RetrofitManager.getInstance(9).createService(StoreService::class.java).getMarketStore(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(object : BaseObserver<Response<JsonObject>>() {
                    override fun onResponse(isSuccess: Boolean, response: Response<JsonObject>?) {
                        // All three conditions must hold; otherwise the container cleared earlier
                        // stays empty.
                        if (response != null && response.data != null && isSuccess) {
                            val cell = parseCellFromJson(response.data, "TabStoreMarketingCell")

                            if (mMainContainer == null) {
                                val builder =
                                    BaseContainer.ContainerBuilder("container-single", this@TabStoreMarketModule, "1")
                                mMainContainer = builder.build()
                            }
                            mMainContainer?.updateCells(listOf(cell))
                            // addContainer is called on every successful response, not only when
                            // the container is first built.
                            addContainer(mMainContainer, true)
                            sensorShowElement(response.data)
                        }
                    }
                })
        }
    }

    /**
     * Reads shopId and bizType from the response, and a missing key yields null, which becomes an
     * empty id or an empty type label. Exceptions, such as asString on a non-primitive value, are
     * reported and printed instead of thrown.
     */
    private fun sensorShowElement(jsonObject: JsonObject) {
        try {
            val shopId = jsonObject.get("shopId")?.asString
            val bizType = jsonObject.get("bizType")?.asString
            val eventJson = JSONObject().apply {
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
            EventTracker.getInstance().track2("showElement", eventJson)
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "TabStoreMarketingCell",
            TabStoreMarketingCell::class.java,
            TabStoreMarketView::class.java
        )
    }

    override fun onCreated() {
        super.onCreated()
        loadMarketStore()
    }

    override fun onResume() {
        super.onResume()
        loadMarketStore()
    }
}
