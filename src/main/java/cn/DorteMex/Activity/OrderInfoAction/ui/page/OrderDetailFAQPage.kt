/*
 * Page that shows the FAQ list for one order and offers a customer-service button. onPageCreate
 * registers the FAQ module, reads orderId and the device location, then loadFaqData posts them as
 * JSON. On success the returned list is set on the FAQDATA live data that the module observes to
 * build its cells; on failure any server message is shown. onViewCreated wires the back and
 * service buttons and assigns the lateinit recyclerView that getContainerView returns as the host
 * for module containers.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailFaqItemModule
import cn.DorteMex.KeFu.KeFuHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import cn.dortemex.baseutility.util.LocationHelper
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.CustomerReturnService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import schedulers.RxSchedulers

class OrderDetailFAQPage(activity: FragmentActivity?, initData: Bundle?) :
    BasePage(activity, initData) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var order_info_header_back: FrameLayout//返回按钮
    private lateinit var explain_customer_service: IconFontTextView//联系客服View


    /**
     * Read in onPageCreate; sent in the request body and passed to the chat opened from the
     * service button.
     */
    private var orderId : String ? = null

    /**纬度 */
    private var latitude: String ?= ""
    /**经度 */
    private var longitude: String ?= ""

    /**
     * Opens a chat with business source "0" and the same page id the module uses for FAQ taps; any
     * exception from the helper is reported and printed rather than thrown out of the click
     * handler.
     */
    private fun contactCustomerService(orderId: String?) {
        try {
            KeFuHelper.getInstance()
                .setBusinessSource("0")
                .setPageId("Page-Order-topquestions")
                .setOrderId(orderId)
                .setPageUrl("/OrderFAQ")
                .setSourceText("订单FAQ")
                .start(activity)
        } catch (exception: Exception) {
            DTReportAPI.reportException(exception, null)
            exception.printStackTrace()
        }
    }

    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        order_info_header_back = view.findViewById(R.id.order_info_header_back)
        explain_customer_service = view.findViewById(R.id.explain_customer_service)
        // Back closes the whole hosting activity.
        order_info_header_back.setOnClickListener {
            activity.finish()
        }
        // The service button first sends a tracking event, then opens the chat.
        explain_customer_service.setOnClickListener {
            reportServiceClick()
        }
    }

    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onPageCreate(initBundle: Bundle?) {
        super.onPageCreate(initBundle)
        val moduleList = ArrayList<ModuleConfig>()

        // The module class is registered before its config refers to it by TAG; the config index
        // is moduleList.size, which is 0 for this single entry.
        registerModule(OrderDetailFaqItemModule::class.java)
        moduleList.add(ModuleConfig(
            OrderDetailFaqItemModule.TAG,
            "1",
            "OrderStatusModule",
            moduleList.size
        ))

        setModuleList(moduleList)
        orderId = dataCenter.getIntentBundle().getString("orderId")
        // Location is used only when both values are non-blank, so the request never carries one
        // without the other; otherwise both stay empty strings.
        if(!TextUtil.isBlankText(LocationHelper.getLongitude()) && !TextUtil.isBlankText(LocationHelper.getLatitude())) {
            longitude = LocationHelper.getLongitude()
            latitude = LocationHelper.getLatitude()
        }
        // Called last because the request body reads orderId, longitude and latitude set above.
        loadFaqData()
    }

    private fun loadFaqData(){
        // With no location the body holds "lng":"" and "lat":"" beside "channel":"App"; a null
        // orderId leaves that key out, since JSONObject.put with a null value removes the mapping.
        val data = JSONObject()
        data.put("orderId",orderId)
        data.put("channel","App")
        data.put("lng",longitude)
        data.put("lat",latitude)

        val content = data.toString()
        val requestBody: RequestBody? = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The request is subscribed on the io scheduler, and applySchedulers(activity) sets how
        // the result is delivered to the observer below.
        RetrofitManager.getInstance(9).createService(
            CustomerReturnService::class.java
        ).getOrderFAQInfo(requestBody)
            .subscribeOn(RxSchedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Response<List<OrderDetailFaqItemBean>>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    data: Response<List<OrderDetailFaqItemBean>>?
                ) {
                    // Only a successful response with a non-null list reaches the module; an empty
                    // list is still published, and the module skips it.
                    if (isSuccess && data != null && data.data != null){
                        dataCenter.getOrCreateLiveData(OrderDetailFaqItemModule.FAQDATA, List::class.java).setValue(data.getData())
                    } else {
                        // On failure a non-empty server message is shown; a null response or an
                        // empty message shows nothing.
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getMessage())) {
                                NotifyMsgHelper.showMessage(context, data.getMessage())
                            }
                        }
                    }
                }
            })
    }

    fun getSimpleClassName(): String {
        return OrderDetailFAQPage::class.java.simpleName
    }

    override fun onCreateView(parent: ViewGroup?): View {
        // Inflated with attachToRoot false, so parent only supplies layout params and the page's
        // host attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.activity_order_detail_faq, parent, false)
    }

    /**
     * 点击客服按钮
     */
    private fun reportServiceClick() {
        // The click is tracked before the chat opens, with orderId passed even when null.
        TrackUtil.reportClickOrderElement(
            "orderfaq_serviceTel",
            orderId,
            "a1.b458.clickElement"
        )
        contactCustomerService(orderId)
    }
}
