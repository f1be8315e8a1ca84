package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import dornerio.CashierCallback
import cn.DorteMex.Activity.OrderSubmit.bean.FatigueExtraInfo
import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.GsonUtils.GsonString
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import java.util.ArrayList
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.RequestBody
import orderaction.OrderActionListener
import threading.RxSchedulers

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener, CashierCallback {

    // The values behind these getters are held by the outer class.
    companion object {
        fun getFirstRequestCode(): Int = OrderSubmitModulePage.accessFirstRequestCode()

        fun getSecondRequestCode(): Int = OrderSubmitModulePage.accessSecondRequestCode()

        fun getThirdRequestCode(): Int = OrderSubmitModulePage.accessThirdRequestCode()

        fun getFourthRequestCode(): Int = OrderSubmitModulePage.accessFourthRequestCode()

        fun getFifthRequestCode(): Int = OrderSubmitModulePage.accessFifthRequestCode()

        fun getSixthRequestCode(): Int = OrderSubmitModulePage.accessSixthRequestCode()

        fun getFirstExtraKey(): String = OrderSubmitModulePage.accessFirstExtraKey()

        fun getSecondExtraKey(): String = OrderSubmitModulePage.accessSecondExtraKey()

        fun getPageTitleConstant(): String = OrderSubmitModulePage.accessPageTitleConstant()

        fun getAddressRequestCode(): Int = OrderSubmitModulePage.accessAddressRequestCode()

        fun getShopRequestCode(): Int = OrderSubmitModulePage.accessShopRequestCode()

        fun getTag() = OrderSubmitModulePage.accessTag()
    }

    @JvmField
    var goodsInfoList: List<GoodsInfo>? = null

    @JvmField
    var extraValue: String? = null

    /**
     * Starts empty, so a type 1 report sent before any pid is added carries an empty pid list.
     */
    @JvmField
    var fatiguePids: MutableList<String> = ArrayList()

    /**
     * Builds and posts a fatigue report as JSON. The request is sent whatever the type, and also
     * when fatigueInfo is null.
     */
    fun updateFatigueInfo(fatigueInfo: KeepFatigueData?, type: Int) {
        // Only type 1 reports carry the selected pids.
        if (fatigueInfo != null && type == 1) {
            // This replaces any extra info already set on fatigueInfo for type 1 reports.
            val info = FatigueExtraInfo()
            info.pids = fatiguePids
            fatigueInfo.fatigueExtraInfo = info
        }
        val mediaType = MediaType.Companion.d("application/json; charset=utf-8")
        // Serialization must come after the pids are attached. Moving it above the type check
        // would leave them out of the body.
        val json: String = GsonString(fatigueInfo)
        val body = RequestBody.create(mediaType, json)
        // The request is subscribed on the IO scheduler, and the compose step ties its delivery to
        // lifecycleOwner.
        RetrofitManager.getInstance(18).createService(OrderInfoAllLoadService::class.java).getReportFatigue(body)
            .subscribeOn(RxSchedulers.io()).compose(BaseObserverSchedulers.applySchedulers(lifecycleOwner))
            .subscribe(object : BaseObserver<Response<Any>>() {
                // The outcome is not used, so a failed report has no effect on the page.
                override fun onResponse(isSuccess: Boolean, response: Response<Any>?) {}
            })
    }

    override fun onStatusChanged(success: Boolean) {}

    override fun onDismiss() {}
}
