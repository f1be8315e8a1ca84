/*
 * Runs forum searches: search stores the word, prepareRequest either builds a fresh SearchBBSReq
 * with location and default-car data or moves the stored one on by a page, and the result is
 * subscribed to and published through DataCenter live data. The request and queryId fields carry
 * paging state across calls, so a load-more call continues the last query. A first page resets
 * loadSupport and posts a refresh event. Empty or failed responses end loading and post the
 * current offset instead of a bean.
 */
package cn.DorteMex.Activity.search.vm

import android.app.Application

import cn.DorteMex.Activity.JaldaTia.CarInfoUtil
import cn.DorteMex.Activity.dradeRex.bean.AreaInfo
import cn.DorteMex.Activity.search.bean.SearchBBSReq
import cn.DorteMex.Activity.search.bean.SearchBBSResponse
import cn.DorteMex.Activity.search.bean.VehicleBean4Search
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationHelper2
import cn.DorteMex.ui.TuHuApplication
import cn.dortemex.baseutility.util.LocationUtil
import cn.DorteMex.util.StringUtils as NumberParser

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.helper.GuessULikeView as LoadSupport
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel

import net.tsz.afinal.common.observable.BaseObserverWithRequestId

/**
 * Desciption: 论坛搜索请求 ViewModel
 **/
class SearchBBSRequestViewModel(
    application: Application?,
    model: SearchBBSModel?,
    dataCenter: DataCenter?,
    loadSupport: LoadSupport?
) :
    BaseViewModel<SearchBBSModel?>(application, model, dataCenter) {
    /**
     * Kept between calls so load-more can bump its page offset instead of rebuilding it.
     */
    private var request: SearchBBSReq? = null
    /**
     * Taken from the latest non-empty response and sent back with the next page.
     */
    private var queryId: String? = null
    private var searchWord: String? = null
    private var loadSupport: LoadSupport?

    init {
        this.loadSupport = loadSupport
    }

    /**
     * Builds a fresh request from the stored searchWord, the current location and, if one exists,
     * the default car, and passes 1 as the second constructor argument.
     */
    private fun buildRequest(sortType: Int, filters: String?): SearchBBSReq {
        val province = LocationHelper2.getProvince(getApplication<Application>(), "")
        val city = LocationHelper2.getCity(getApplication<Application>(), "")
        val district = LocationHelper2.getDistrict(getApplication<Application>(), "")
        val cityId = LocationHelper2.getCityId(getApplication<Application>(), "")
        val areaInfo = AreaInfo(
            province = province,
            city = city,
            district = district,
            cityId = NumberParser.parseInt(cityId),
            longitude = NumberParser.parseDouble(LocationUtil.getLongitude()),
            latitude = NumberParser.parseDouble(LocationUtil.getLatitude()),
            provinceId = null, locationProvince = null, locationCity = null, address = null
        )
        // A null searchWord or null filters are sent as empty strings.
        val req = SearchBBSReq(searchWord ?: "", 1, sortType, filters ?: "")
        req.locateInfo = areaInfo
        // With no default car, the vehicle field is left unset.
        val vehicle = ModelsManager.getInstance().getDefaultCar()
        if (vehicle != null) {
            val vehicleBean = VehicleBean4Search(
                vehicle.vehicleID,
                vehicle.vehicleName,
                vehicle.paiLiang,
                vehicle.nian,
                vehicle.tid,
                vehicle.peltaVik,
                vehicle.specialPeltaVik,
                vehicle.brand,
                vehicle.onRoadMonth,
                vehicle.pkid,
                vehicle.tripDistance,
                CarInfoUtil.parsePropertyList(vehicle.propertyList),
                vehicle.liYangName
            )
            req.vehicle = vehicleBean
        }
        return req
    }

    /**
     * Returns the request to send and stores it. A fresh search gets a new request, and load-more
     * gets the stored one moved one page on. Load-more with no earlier request falls back to a new
     * one.
     */
    private fun prepareRequest(loadMore: Boolean, sortType: Int, filters: String?): SearchBBSReq? {
        if (loadMore) {
            if (request == null) {
                request = buildRequest(sortType, filters)
            } else {
                // 先设置，因为buildRequest自带 page 的初始页码是 1
                val offset = if (request?.page == null) 0 else request?.page?.offset?:0
                // Example: after a first search at offset 1, two load-more calls send offsets 2
                // and 3.
                request?.page?.offset = offset + 1
                // Ties follow-up pages to the result set of the earlier page.
                request?.queryId = queryId
            }
        } else {
            request = buildRequest(sortType, filters).also {
            }
        }
        return request
    }

    /**
     * Page offset of the stored request, or 0 when there is no request or no page.
     */
    val offset: Int
        get() = (if (request?.page == null) 0 else request?.page?.offset)?:0

    fun getSearchWord(): String? {
        return searchWord
    }

    fun setSearchWord(searchWord: String?) {
        this.searchWord = searchWord
    }

    fun searchDefault(searchWord: String, loadMore: Boolean) {
        search(searchWord, 0, "", loadMore);
    }

    /**
     * sortType and filters only matter when a new request is built; on load-more the stored
     * request keeps its original ones.
     */
    fun search(searchWord: String, sortType: Int, filters: String, loadMore: Boolean) {
        this.searchWord = searchWord
        request = prepareRequest(loadMore, sortType, filters)
        // True for a new search and for load-more without an earlier request, since both rely on
        // the newly built request reporting offset 1.
        val firstPage = request?.page != null && request?.page?.offset == 1
        if (firstPage) {
            loadSupport?.reset()
            mDataCenter
                .getOrCreateEvent("SearchBBSSEARCH_BBS_REFRESHED", Boolean::class.java)
                .postValue(true)
        }
        SearchBBSModel(TuHuApplication.getInstance()).searchBBS(request)
            ?.subscribe(object : BaseObserverWithRequestId<Response<SearchBBSResponse?>?>() {
                override fun onResponse(
                    isSuccessful: Boolean,
                    response: Response<SearchBBSResponse?>?,
                    requstId: String?,
                    errorMsg: String?
                ) {
                    // A null or unsuccessful response is handled the same as an empty list.
                    val resBean = if(response != null && response.isSuccessful) response.data else null
                    if (resBean?.itemList.isNullOrEmpty()) {
                        loadSupport?.loadEnd(true)
                        loadSupport?.setLoadedAll()
                        // Posts the offset, so listeners can tell an empty first page (1) from
                        // running out of pages later (for example 3).
                        mDataCenter.getLiveData("SearchBBSSEARCH_BBS_RESULT_EMPTY", Int::class.java).postValue(offset)
                        return
                    }
                    // queryId changes only on non-empty results, so the next load-more reuses the
                    // last one that returned items.
                    queryId = resBean?.queryId
                    resBean?.localRequestId = requstId
                    mDataCenter.getLiveData("SearchBBSSEARCH_BBS_BEAN_RESULT", SearchBBSResponse::class.java).postValue(resBean)
                    loadSupport?.loadEnd(true)
                }
            })
    }

    companion object {
        private val TAG = SearchBBSRequestViewModel::class.java.simpleName
    }
}
