/*
 * Builds a car-helper page that shows four registered modules in a RecyclerView, with a title
 * header laid over the top of the list. It fetches topic page data and hands it to those modules
 * through dataCenter. onPageCreate registers the modules and either loads a remote module chain,
 * when the switch value is "1", or sets a fixed four-module list; if the chain fails or comes back
 * empty, the fixed list is used instead. If the cached default car has a tid but neither peltaVik
 * field, a tid lookup runs first and its result is merged into the vehicle info; otherwise the
 * topic page is requested directly. The topic response picks one of two colour themes, stored in
 * companion vars, and then the data is posted as live data.
 */
package cn.DorteMex.Activity.home.carhelper

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.TirChoose.entity.FifthVehiclePeltaVikDetail
import cn.DorteMex.Activity.TirChoose.entity.TidReg
import cn.DorteMex.Activity.home.carhelper.model.CarHelperData
import cn.DorteMex.Activity.home.carhelper.module.CarHelperBottomContentModule
import cn.DorteMex.Activity.home.carhelper.module.CarHelperRecommendModule
import cn.DorteMex.Activity.home.carhelper.module.CarHelperShelvesModule
import cn.DorteMex.Activity.home.carhelper.module.CarHelperSmartUIModule
import cn.DorteMex.Activity.home.carhelper.view.CarHelperPageStatusView
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigManager
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.CarInfoJson as VehicleParamsUtil
import cn.DorteMex.view.CustomStatusBarView
import cn.DorteMex.view.recyclerview.ScrollHeadAlphaListener

import com.core.android.widget.TitleBar
import com.google.gson.Gson
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.Status

import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.map.LegoObserverTransformer
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.CarHelperService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import com.core.android.listener.TitleBarClickListener

import app.core.support.AppContextHolder
import cn.DorteMex.util.DensityUtil

/**
 * Implements ConfigCategoryItems so the page itself receives the onChainFailed and onChainLoaded
 * callbacks from loadModulesWithCallback.
 */
class CarHelperPage(activity: FragmentActivity?, bundle: Bundle?) : BasePage(activity, bundle), ConfigCategoryItems {

    companion object {
        /**
         * Key under which loadTopicPage posts the CarHelperData response to dataCenter live data.
         */
        const val EXTRA_CONFIG_DATA_KEY = "extraConfigData"

        // 页面主题色与背景资源，默认蓝色主题
        var backgroundColor = cn.dortemex.kf.R.color.colorECF3FE
        /**
         * These companion vars are shared by every instance of the page in the process, and
         * loadTopicPage overwrites all of them on each successful response, so readers see the
         * theme of the latest response. The blue defaults here are repeated in loadTopicPage's
         * else branch, and both places must be kept in step.
         */
        var secondaryBackgroundColor = cn.dortemex.kf.R.color.colorECF2FF
        var accentColor = cn.dortemex.kf.R.color.color4CAFFF
        var textColor = cn.dortemex.kf.R.color.color09518C
        var subtitleColor = cn.dortemex.kf.R.color.color4B5466
        var titleColor = cn.dortemex.kf.R.color.color09518C
        var smartUiBackground = cn.DorteMex.android.R.drawable.bg_car_helper_smart_ui_blue
        var groupHeaderBackground = cn.DorteMex.android.R.drawable.bg_group_header_blue
    }

    /**
     * Created in onCreateView; getContainerView and the theme background both depend on it.
     */
    private var recyclerView: RecyclerView? = null
    private var titleBar: TitleBar? = null
    /**
     * Created in onPageCreate and cleared in onDestroy; the ?. calls make show and dismiss do
     * nothing outside that window.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Dismisses the dialog only if it is showing, then drops the reference so later callbacks
     * cannot show it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        loadingDialog = null
    }

    /**
     * Returns true only when a tid request was started; the caller loads the topic page itself on
     * false. For example, tid "x" with both peltaVik fields empty starts a request, but if either
     * field is set, or tid is null or empty, the result is false.
     */
    private fun tryLoadPeltaVikByTid(): Boolean {
        val vehicleData = ModelsManager.getInstance().cacheDefaultCar
        if (!TextUtils.isEmpty(vehicleData?.tid) &&
            TextUtils.isEmpty(vehicleData.peltaVikForSingle) &&
            TextUtils.isEmpty(vehicleData.specialPeltaVikForSingle)
        ) {
            requestPeltaVik(vehicleData.tid)
            return true
        }
        return false
    }

    /**
     * The empty-tid guard returns before the dialog is shown; tryLoadPeltaVikByTid only calls this
     * with a non-empty tid.
     */
    private fun requestPeltaVik(tid: String) {
        if (TextUtils.isEmpty(tid)) {
            return
        }

        // The dialog stays up until the topic page response dismisses it, since this callback
        // never dismisses it.
        loadingDialog?.show()

        // The tid is wrapped in TidReg, which is nested inside FifthVehiclePeltaVikDetail, and
        // that object is serialised with Gson as the JSON body.
        val tidReg = TidReg().apply {
            this.tid = tid
        }

        val sizeDetail = FifthVehiclePeltaVikDetail().apply {
            this.fifthVehiclePeltaVikDetail = tidReg
        }

        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(sizeDetail)
        )

        val retrofit = RetrofitManager.getInstance(12)
        // The request runs on the io scheduler and the result comes back on the Android main
        // thread, so the callback can go on to show the dialog and touch views.
        retrofit.createService(CarHelperService::class.java)
            .getExactPeltaVik(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<FifthVehiclePeltaVikData>>() {
                // Every path ends in loadTopicPage: a null response, null data or null sizes type
                // loads with null vehicle info, and so does a missing size value.
                override fun onResponse(isSuccess: Boolean, response: Response<FifthVehiclePeltaVikData>?) {

                    if (response == null || response.data == null || response.data.fifthVehicleTireSizesType == null) {
                        loadTopicPage(null)
                        return
                    }

                    val data = response.data.fifthVehicleTireSizesType
                    // Tries defaultPeltaVik first and falls back to frontPeltaVik; isSpecial can
                    // only become true through the fallback. For example, default "" with front
                    // peltaVik "A" and isSpecialPeltaVik true gives loadSize "A" and isSpecial
                    // true.
                    var loadSize = data.defaultPeltaVik
                    var isSpecial = false
                    if (TextUtils.isEmpty(loadSize)) {
                        loadSize = response.data.fifthVehicleTireSizesType.frontPeltaVik?.peltaVik
                        isSpecial = response.data.fifthVehicleTireSizesType.frontPeltaVik?.isSpecialPeltaVik == true
                    }

                    if (TextUtils.isEmpty(loadSize)) {
                        loadTopicPage(null)
                    } else {
                        // Starts from the vehicle info built from the cached car and adds the
                        // found value on top.
                        val vehicleInfo = VehicleParamsUtil.getVehicleInfo(ModelsManager.getInstance().cacheDefaultCar)
                        // A special size goes under "specialPeltaVik" instead of "peltaVik",
                        // matching the two cached-car fields checked in tryLoadPeltaVikByTid.
                        if (isSpecial) {
                            vehicleInfo.put("specialPeltaVik", loadSize)
                        } else {
                            vehicleInfo.put("peltaVik", loadSize)
                        }
                        loadTopicPage(vehicleInfo)
                    }
                }
            })

    }

    /**
     * Sends areaInfo, vehicleInfo, topicId and platform fields as one JSON body; a null
     * vehicleInfo is rebuilt from the cached default car.
     */
    private fun loadTopicPage(vehicleInfo: JSONObject?) {

        loadingDialog?.show()

        val parm = JSONObject()
        parm.put("areaInfo", VehicleParamsUtil.getAreaInfo())
        if (vehicleInfo == null) {
            parm.put("vehicleInfo", VehicleParamsUtil.getVehicleInfo(ModelsManager.getInstance().cacheDefaultCar))
        } else {
            parm.put("vehicleInfo", vehicleInfo)
        }
        // If any put in this block throws, the exception is reported and the request still goes
        // out with whatever fields were added before the failure.
        try {
            val extralData = dataCenter.getIntentBundle()
            parm.put("topicId", extralData.getString("topicId") ?: "")
            // 平台信息
            parm.put("terminal", "android")
            parm.put("noticeChannel", AppContextHolder.getAppChannel() ?: "")
            parm.put("deviceModel", tracking.util.DataHelpUtil.getDeviceModel() ?: "")
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
        }

        val paramString = parm.toString()
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            paramString
        )
        val retrofit = RetrofitManager.getInstance(9)
        retrofit.createService(CarHelperService::class.java)
            .getTopicUndertakePageInfo(requestBody)
            .compose(object : LegoObserverTransformer<Response<CarHelperData>>() {
                override fun action(legoData: String?, response: JSONObject) {
                    dataCenter.setRequestId(legoData)
                    dataCenter.putExtra(
                        "/cl-intelligence-service/intelligence/getTopicUndertakePageInfo",
                        response.toString()
                    )
                }
            })
            .subscribe(object : BaseObserver<Response<CarHelperData>>() {
                override fun onResponse(isSuccess: Boolean, response: Response<CarHelperData>?) {
                    // Success needs isSuccess plus non-null data; anything else dismisses the
                    // dialog and shows the EMPTY status view.
                    if (isSuccess && response != null && response.data != null) {

                        loadingDialog?.dismiss()
                        setLoadingStatus(Status.LoadingStatus.SUCCESS)
                        // A value of 2 selects the yellow theme; any other value resets every
                        // theme var to blue, because the vars outlive earlier pages.
                        if (response.data.topicUndertakePage == 2) {
                            // 设置黄色主题
                            backgroundColor = cn.dortemex.kf.R.color.colorFFF5E7
                            secondaryBackgroundColor = cn.dortemex.kf.R.color.colorFFF7ED
                            accentColor = cn.dortemex.kf.R.color.colorCBB179
                            textColor = cn.dortemex.kf.R.color.color8C6900
                            subtitleColor = cn.dortemex.kf.R.color.color7A6A48
                            titleColor = cn.dortemex.kf.R.color.color8C6900
                            smartUiBackground =
                                cn.DorteMex.android.R.drawable.bg_car_helper_smart_ui_yellow
                            groupHeaderBackground =
                                cn.DorteMex.android.R.drawable.bg_group_header_yellow
                        } else {
                            // 设置蓝色主题
                            backgroundColor = cn.dortemex.kf.R.color.colorECF3FE
                            secondaryBackgroundColor = cn.dortemex.kf.R.color.colorECF2FF
                            accentColor = cn.dortemex.kf.R.color.color4CAFFF
                            textColor = cn.dortemex.kf.R.color.color09518C
                            subtitleColor = cn.dortemex.kf.R.color.color4B5466
                            titleColor = cn.dortemex.kf.R.color.color09518C
                            smartUiBackground =
                                cn.DorteMex.android.R.drawable.bg_car_helper_smart_ui_blue
                            groupHeaderBackground = cn.DorteMex.android.R.drawable.bg_group_header_blue
                        }
                        // 更新RecyclerView背景色
                        recyclerView?.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))

                        // Posted last, so anything that reads the theme vars after receiving this
                        // data sees the new theme.
                        dataCenter.getLiveData(EXTRA_CONFIG_DATA_KEY, CarHelperData::class.java)
                            .postValue(response.data)
                    } else {
                        loadingDialog?.dismiss()
                        setLoadingStatus(Status.LoadingStatus.EMPTY)
                    }
                }
            })
    }

    /**
     * The list fills the RelativeLayout, and the header container is added after it, so the header
     * is drawn on top of the list.
     */
    override fun onCreateView(parent: ViewGroup?): View {
        val content = RelativeLayout(context)
        content.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView = RecyclerView(context)
        content.addView(
            recyclerView,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        // The title bar has a transparent root and no bottom line, so the white header container
        // behind it gives the visible background.
        titleBar = TitleBar(context).apply {
            changeTitleBarColorMode(TitleBar.TitleBarColorMode.WHITE)
            setTitleBarLeftView(cn.dortemex.kf.R.string.back)
            setTitleBarClickListener(object : TitleBarClickListener {
                override fun titleBarLeftViewOnClick() {
                    closePage()
                }

                override fun titleBarCenterViewOnClick() {
                }

                override fun titleBarRightViewOnClick() {
                }
            })
            titleBarRootView.setBackgroundColor(Color.TRANSPARENT)
            titleBarBottomLine.visibility = View.GONE
        }

        val headerContainer = LinearLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            orientation = LinearLayout.VERTICAL
            addView(CustomStatusBarView(context))
            addView(titleBar)
        }

        // The header container is handed to the scroll listener together with 44dp converted to
        // pixels.
        recyclerView?.addOnScrollListener(ScrollHeadAlphaListener(headerContainer, DensityUtil.dp2px(44f), null))

        content.addView(
            headerContainer,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        return content
    }

    /**
     * Order matters: modules are registered and the status view is set before any module list is
     * applied, and the dialog exists before the data requests that show it.
     */
    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)
        registerModuleWithName(
            "CarHelper_CarInfoModule", CarHelperSmartUIModule::class.java
        )

        registerModuleWithName(
            "CarHelper_RecommendModule", CarHelperRecommendModule::class.java
        )

        registerModuleWithName(
            "CarHelper_ShelvesModule", CarHelperShelvesModule::class.java
        )

        registerModuleWithName(
            "CarHelper_BottomContentModule", CarHelperBottomContentModule::class.java
        )
        setLoadingStatusView(CarHelperPageStatusView::class.java)

        // 创建加载弹窗
        loadingDialog = LoadingDialogUtil.createLoadingDialog(activity)
        // 创建页面后请求接口配置并渲染
        if (TextUtils.equals("1", ApiConfigManager.getInstance().getConfigValue(APIConfigEnum.RNModuleSwitch))) {
            dataCenter.setPageName("detailPageMain")
            dataCenter.businessScene = "detailPageMain"
            dataCenter.businessChannel = "carHelper"
            loadModulesWithCallback(false, this)
        } else {
            setupModules()
        }

        // Exactly one of the two requests starts the topic load; the tid path calls loadTopicPage
        // from its response.
        if (!tryLoadPeltaVikByTid()) {
            loadTopicPage(null)
        }
    }

    override fun onViewCreated(view: View) {
        val vehicleName = ModelsManager.getInstance().cacheDefaultCar
        // Shows the cached default car's display name followed by "热门" as the title.
        val vehicleNameStr = ModelsManager.getInstance().getDisplayName(vehicleName)+"热门"
        titleBar?.titleBarCenterView?.text = vehicleNameStr
    }


    /**
     * Turns off clipping so module children can draw outside their bounds.
     */
    override fun getContainerView(): ViewGroup {
        recyclerView?.let {
            it.clipChildren = false
            it.clipToPadding = false
        }
        // Only valid after onCreateView has created the list; before that this throws.
        return recyclerView!!
    }


    /**
     * Each config takes the current list size as both its string id and its index, so the four
     * modules get 0 to 3 in the order they are added, matching the names registered in
     * onPageCreate.
     */
    private fun setupModules() {
        val modules = ArrayList<ModuleConfig>()
        modules.add(
            ModuleConfig(
                "CarHelper_CarInfoModule",
                modules.size.toString(),
                modules.size
            )
        )
        modules.add(
            ModuleConfig(
                "CarHelper_RecommendModule",
                modules.size.toString(),
                modules.size
            )
        )
        modules.add(
            ModuleConfig(
                "CarHelper_ShelvesModule",
                modules.size.toString(),
                modules.size
            )
        )
        modules.add(
            ModuleConfig(
                "CarHelper_BottomContentModule",
                modules.size.toString(),
                modules.size
            )
        )
        setModuleList(modules)
    }

    /**
     * Whether or not the failure is a network error, the page falls back to the fixed module list.
     */
    override fun onChainFailed(networkError: Boolean) {
        setupModules()
    }

    /**
     * A chain that loads but returns no modules also falls back to the fixed list; a non-empty
     * chain is kept as it is.
     */
    override fun onChainLoaded(isListEmpty: Boolean) {
        if (isListEmpty) {
            setupModules()
        }
    }

}
