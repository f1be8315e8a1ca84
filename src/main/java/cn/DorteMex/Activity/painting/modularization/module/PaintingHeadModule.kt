/*
 * Builds the top of the painting page: an auto-scrolling banner carousel filled by a network
 * request, with a fixed head cell below it. initModule registers the cell types, adds both
 * containers and installs the click handler. onCreated then waits for a region event, and each
 * posted RegionData sends the default car and the location as a JSON body. The reply's nested
 * banner items are flattened into banner cells, and the first image's proportions set the top
 * margin published for the video area. A failed or empty reply hides the banner and publishes the
 * default margin instead.
 */
package cn.DorteMex.Activity.painting.modularization.module

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.DorteMex.Activity.Coupon.bean.RegionData
import cn.DorteMex.Activity.painting.modularization.cell.PaintingBannerCell
import cn.DorteMex.Activity.painting.modularization.cell.PaintingHeadCell
import cn.DorteMex.Activity.painting.modularization.model.CmsItemInfoResponseList
import cn.DorteMex.Activity.painting.modularization.model.PaintCmsItemInfo
import cn.DorteMex.Activity.painting.modularization.view.PaintingHeadView
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.router.RouterUtil
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BannerContainer
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.BaseContainer.ContainerBuilder
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tracking.EventTracker
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.CarPaintingService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class PaintingHeadModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    companion object {
        //点击车型
        const val CLICK_CAR = 1

        //点击定位
        const val CLICK_LOCATION = 2

        const val PAINT_CLICK_LISTENER_TAG = "PAINT_CLICK_LISTENER_TAG"
    }

    /**
     * Set once in initModule and read later by the response callbacks; it stays null until
     * initModule has run.
     */
    private var mMainContainer: BaseContainer? = null

    @SuppressLint("AutoDispose")
    private fun requestBannerList(data: RegionData?) {
        //1.请求接口获取顶部banner数据
        val requestData = JSONObject()
        try {
            // A null context is passed on to the LocationUtil lookups below, each of which is
            // given an empty-string default.
            val context: Context? = AppContextHolder.getContext()
            requestData.put("orderChannel", "8手机")
            val model: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
            // Without a default car the "vehicle" object is left out of the body entirely, so the
            // server gets only the channel and the area.
            if (model != null) {
                val vehicleJson = JSONObject()
                vehicleJson.put("vehicleId", StringUtils.emptyIfNull(model.vehicleID))
                vehicleJson.put("displacement", StringUtils.emptyIfNull(model.paiLiang))
                vehicleJson.put("productionYear", StringUtils.emptyIfNull(model.nian))
                vehicleJson.put("tid", StringUtils.emptyIfNull(model.tid))
                vehicleJson.put("brand", StringUtils.emptyIfNull(model.brand))
                vehicleJson.put("onRoadTime", StringUtils.emptyIfNull(model.onRoadMonth))
                vehicleJson.put("vehicleName", StringUtils.emptyIfNull(model.vehicleName))
                vehicleJson.put("salesName", StringUtils.emptyIfNull(model.liYangName))
                vehicleJson.put("carId", StringUtils.emptyIfNull(model.pkid))
                vehicleJson.put("distance", StringUtils.emptyIfNull(model.tripDistance))
                vehicleJson.put("nian", StringUtils.emptyIfNull(model.nian))
                vehicleJson.put("paiLiang", StringUtils.emptyIfNull(model.paiLiang))
                requestData.putOpt("vehicle", vehicleJson)
            }

            //省、市、区
            val locationJson = JSONObject()

            //城市
            val city = data?.cityName ?: LocationUtil.getCity(context, "")
            // The posted region overrides the located values field by field, so a RegionData whose
            // cityName is null still falls back to the located city while its district can come
            // from the event.
            locationJson.put("city", city)

            //区县
            val district = data?.districtName ?: LocationUtil.getDistrict(context, "")
            locationJson.put("district", district)

            //省份
            val province = data?.provinceName ?: LocationUtil.getProvince(context, "")
            locationJson.put("province", province)

            //纬度
            locationJson.put("latitude", LocationUtil.getLatitude(context, ""))

            //经度
            locationJson.put("longitude", LocationUtil.getLongitude(context, ""))
            // Latitude and longitude always come from LocationUtil, even when a RegionData
            // supplies the names.
            requestData.putOpt("areaInfo", locationJson)

            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = requestData.toString().toRequestBody(
                mediaType
            )

            // The request runs on the IO scheduler and the reply is handled on the main thread,
            // because the callback touches containers and views.
            RetrofitManager.getInstance(9)
                .createService(CarPaintingService::class.java)
                .getPaintChannelPageMarketingPositionResource(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Response<List<PaintCmsItemInfo>?>?>() {
                    override fun onResponse(
                        isSuccess: Boolean,
                        response: Response<List<PaintCmsItemInfo>?>?
                    ) {
                        // A reply that arrives after the activity has finished is dropped, so
                        // nothing is drawn into a closed screen.
                        if (Util.isActivityFinished(activity)) {
                            return
                        }

                        var imageUrl: String? = null
                        if (isSuccess && response != null
                            && response.data != null && !response.data!!.isEmpty()
                        ) {
                            //banner列表
                            val list = ArrayList<CmsItemInfoResponseList?>()
                            // Each top-level item may hold its own list of banners, and they are
                            // joined in reply order into one flat list. For example, items holding
                            // 2 and 1 banners give three banner cells.
                            for (info in response.data ?: emptyList()) {
                                if (info.cmsItemInfoResponseList != null) {
                                    list.addAll(info.cmsItemInfoResponseList!!)
                                }
                            }

                            //2.替换banner展示下层内容
                            val imageCells = parseCellListFromT(
                                CustomCellDataParser(this@PaintingHeadModule),
                                list, "PaintingBannerCell"
                            )
                            val mainContainer = mMainContainer
                            mainContainer?.setVisible(true)

                            // Only the first banner's image decides the video offset; an empty
                            // flattened list passes null and so gives the default margin.
                            imageUrl = list.getOrNull(0)?.imgUrl
                            notifyLoadingVideo(imageUrl)

                            mMainContainer!!.setCells(imageCells)

                            //曝光打点
                            EventTracker.trackBannerExposure()
                        } else {
                            // An unsuccessful, null or empty reply hides the banner and resets the
                            // video offset, so a banner from an earlier region does not stay on
                            // screen.
                            val mainContainer = mMainContainer
                            mainContainer?.setVisible(false)

                            notifyLoadingVideo(null)
                        }
                    }
                })
        } catch (e: JSONException) {
            // A JSONException thrown while the body is being built is handled like an empty reply.
            // If the activity is still alive, the banner is hidden, the error is reported and the
            // default margin is published.
            if (Util.isActivityFinished(activity)) {
                return
            }

            val mainContainer = mMainContainer
            mainContainer?.setVisible(false)

            //上报与打印异常
            DTReportAPI.reportError(e, null)
            e.printStackTrace()

            notifyLoadingVideo(null)
        }
    }

    override fun initModule(registry: CellRegistry) {
        //banner
        registry.registerCell(
            "PaintingBannerCell",
            PaintingBannerCell::class.java,
            ImageView::class.java
        )

        // The banner container is added before the head container, and the head content stays in
        // place whether or not banners load.
        val containerBuilder = ContainerBuilder(
            "container-banner",
            this, "2"
        )

        //样式框架
        val styleBuilder =
            BannerContainer.BannerConfig.BannerConfigBuilder()
        styleBuilder.setScrollInterval(3000)
        styleBuilder.setPadding(4, 4, 4, 4)
        styleBuilder.setInfinite(true) // auto-scroll runs by the scroll interval set above

        //间距比
        val widthPixels = ScreenUtil.screenWidth
        // The ratio comes out as 25/6 whatever the screen width is. For example, 1080 / (1080 * 6
        // / 25f) = 1080 / 259.2 ≈ 4.17, so the banner's width is about 4.17 times its height.
        styleBuilder.setAspectRatio(widthPixels / (widthPixels * 6 / 25f))
        styleBuilder.setMargin(12, 0, 12, 0)

        val blockProvider = styleBuilder.build()

        val mainContainer = containerBuilder.setStyle(blockProvider).build()

        mMainContainer = mainContainer
        addContainer(mainContainer, true)

        registry.registerCell(
            "PaintingHeadCell",
            PaintingHeadCell::class.java,
            PaintingHeadView::class.java
        )

        val container = ContainerBuilder(
            "container-linear", this, "2"
        ).build()

        // The head cell is built from an empty JSON object, so it carries no data of its own.
        val headCell = parseCellFromJson(
            JsonObject(),
            "PaintingHeadCell"
        )
        headCell.setExpose(false)

        container.setCells(listOf(headCell))

        addContainer(container, true)

        //设置点击事件
        addClickSupport(object : ClickService {
            // Only banner cells that hold a non-empty jumpUrl react. The tracked label counts from
            // 1, so the first banner (positionInParent 0) is logged as "banner1".
            override fun onClick(targetView: View, cell: BaseCell<*, *>?, position: Int) {
                if (cell is PaintingBannerCell) {
                    if (cell.t != null) {
                        val info = cell.t as CmsItemInfoResponseList?
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.jumpUrl)) {
                                //跳转链接
                                RouterUtil.navigate(activity, info.jumpUrl)

                                //点击打点
                                EventTracker.trackBannerClick("banner" + (cell.positionInParent + 1))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The margin published here positions the video area below the banner. It starts at 80dp and
     * adds the banner's height at the screen width less 24dp, scaled by the image's
     * height-to-width ratio. For example, at density 3 on a 1080px screen with a 750x180 image:
     * 240 + (1080 - 72) * 180 / 750 = 240 + 241 = 481. The integer division drops the fraction.
     */
    fun notifyLoadingVideo(url: String?) {
        //默认top为80
        var top = DensityUtil.dp2px(activity, 80f)
        if (url != null) {
            val wh = ImageLoader.getInstance(activity).getImageSize(url)
            val width = wh[0]
            val height = wh[1]
            // If the image size is unknown or zero, the banner's height is left out, so a division
            // by zero cannot happen.
            if (width > 0 && height > 0) {
                top += (ScreenUtil.screenWidth - DensityUtil.dp2px(activity, 24f)) * height / width
            }
        }
        setEventData("post_video_margin_top", Int::class.java, top)
    }

    override fun onCreated() {
        super.onCreated()
        // This observer is the only place a banner request starts, and every RegionData posted
        // under this key sends a fresh request.
        observeEventData("post_refresh_cms_banner", RegionData::class.java) { data ->
            requestBannerList(data)
        };
    }
}
