/*
 * Shows the order detail page's list of common questions. initModule registers the question cell,
 * builds a linear container and maps click event types to actions. onCreated listens for two
 * things: order data, which gives the product type to the exposure helper, and an order id posted
 * under FAQDATA, which starts a POST request for the questions along with the current location. A
 * successful reply replaces orderDetailFaqList and rebuilds the container as a single cell. Clicks
 * either open one question's router or open the full question list screen.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailFAQActivity
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailFaqCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailFaqView
import cn.DorteMex.Activity.order.expose.helper.ModuleExposeHelper
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.util.router.RouterUtil
import cn.dortemex.baseutility.util.LocationHelper

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator


import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.CustomerReturnService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * 订单详情 常见问题列表 Module
 */
class OrderDetailFaqModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig)
    : BaseModule(context, bridge, config){
    companion object instance{
        /**
         * Simple class name, used to build the live-data key below.
         */
        val TAG = OrderDetailFaqModule::class.java.simpleName
        /**
         * Live-data key whose String payload is the order id. Each value posted under it sets
         * orderId and starts a new question request.
         */
        var FAQDATA = "${TAG}_FAQDATA"
    }

    /**
     * Holds the cells handed to the container. resetModule clears it first, so it never holds more
     * than the one list cell.
     */
    private var baseCells = mutableListOf<BaseCell<*,*>>()

    private var baseContainer: BaseContainer? = null      //订单详情 常见问题列表 容器
    private var orderDetailFaqList: MutableList<OrderDetailFaqItemBean> = mutableListOf()  // 常见问题Bean类
    private var orderId: String? = null   //订单ID

    private var moduleExpose : ModuleExposeHelper? = null

    /**
     * Starts as an empty string and stays empty when no location is known. In that case the
     * request sends "" for lng and lat.
     */
    private var lngBegin: String? = "";   //经度
    private var latBegin: String? = "";   //纬度

    private var orderProductType : String? = null;  //订单类型

    /**
     * 组件初始化
     */
    override fun initModule(cellRegistry: CellRegistry?) {
        //常见问题 Cell
        cellRegistry!!.register("OrderDetailFqaCell",OrderDetailFaqCell::class.java,OrderDetailFaqView::class.java)

        // The "13" argument is passed as it stands to the container builder.
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "13").build()
        addContainer(baseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // Event types 0 to 3 are read as positions in orderDetailFaqList, so the cell must
                // only send them for rows that exist. Types 4 and 5 both open the full question
                // list.
                when(eventType){
                    0 -> {
                        getFAQMessage(orderDetailFaqList[0].router)
                    }
                    1 -> {
                        getFAQMessage(orderDetailFaqList[1].router)
                    }
                    2 -> {
                        getFAQMessage(orderDetailFaqList[2].router)
                    }
                    3 -> {
                        getFAQMessage(orderDetailFaqList[3].router)
                    }
                    4 -> {
                        goFAQActivity()
                    }
                    5 -> {
                        goFAQActivity()
                    }
                }
            }
        })
        // The helper is kept in a field so the order-data observer can later give it the order id
        // and product type.
        moduleExpose = ModuleExposeHelper(this)
        addExposeSupport(moduleExpose!!)
    }

    /**
     * 组件创建
     */
    override fun onCreated() {
        super.onCreated()

        // The exposure helper gets whatever orderId holds when this order data arrives, which may
        // still be null if FAQDATA has not been posted yet.
        observeLiveData(OrderInfoDetailPage.orderDataKey, OrderDeatilMessageData::class.java) {
            if (it != null) {
                orderProductType = it.orderProductType
                moduleExpose?.setOrderInfo(orderId,orderProductType)
            }
        }

        observeLiveData(FAQDATA, String::class.java) {
            orderId = it
            // Location is replaced only when both longitude and latitude are non-empty. Otherwise
            // the previous pair is kept, which is "" at first.
            if(!StringUtil.isEmpty(LocationHelper.getLongitude()) && !StringUtil.isEmpty(LocationHelper.getLatitude())){
                lngBegin = LocationHelper.getLongitude()
                latBegin = LocationHelper.getLatitude()
            }
            // Runs on every FAQDATA value, so posting the same order id again fetches the
            // questions again.
            getFAQ()
        }
    }

    /**
     * 发起获取 订单详情 常见问题 网络请求
     */
    @SuppressLint("AutoDispose")
    private fun getFAQ(){
        // The body is JSON with orderId, a fixed channel "App", lng and lat. A null orderId is
        // left out of the object, not sent as a value.
        var jsonObject = JSONObject()
        jsonObject.put("orderId", orderId)
        jsonObject.put("channel", "App")
        jsonObject.put("lng", lngBegin)
        jsonObject.put("lat", latBegin)

        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())

        // The call is subscribed on the io scheduler, and the shared transformer, tied to the
        // activity, handles the result thread.
        RetrofitManager.getInstance(9).createService(CustomerReturnService::class.java)
                .getOrderFAQInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(object : BaseObserver<Response<List<OrderDetailFaqItemBean>>>(){
                    override fun onResponse(isSuccess: Boolean, response: Response<List<OrderDetailFaqItemBean>>?) {
                        // The list is replaced only when the reply succeeded and carries data. On
                        // failure the old list and cells stay, and the server message is shown
                        // only if it is non-empty.
                        if(isSuccess && response != null && response.data != null){
                            orderDetailFaqList.clear()
                            orderDetailFaqList.addAll(response.data!!)
                            resetModule()
                        }else{
                            if (response != null && !TextUtils.isEmpty(response.message)) {
                                NotifyMsgHelper.showMessage(context, response.message)
                            }
                        }
                    }
                })
    }

    /**
     * Module 重置
     */
    private fun resetModule(){
        baseContainer!!.clearCells()
        baseCells.clear()
        // The whole question list becomes one cell of type "OrderDetailFqaCell", so the view draws
        // every row itself.
        var cell = parseCellFromT(CellCreator(this), orderDetailFaqList, "OrderDetailFqaCell")
        baseCells.add(cell)
        baseContainer!!.setCells(baseCells)

        // Exposure tracking is refreshed after the cells are swapped, so it reflects the new list.
        refreshExposeList()
    }

    /**
     * 跳转到FAQ具体问题
     */
    fun getFAQMessage(router: String?){
        // An empty or null router does nothing, so no navigation happens and no error is shown.
        if(!TextUtils.isEmpty(router)){
            RouterUtil.navigate(context, RouterUtil.buildUrlWithParams(null, router))
        }
    }

    /**
     * 跳转到FAQ问题列表（更多问题）
     */
    fun goFAQActivity(){
        // The click is tracked with the current orderId before the new screen opens.
        OrderTrackUtil.trackClickElement("order_customerService_moreQuestions", "a1.b12.c337.clickElement", "", orderId)

        val intent = Intent(context,OrderDetailFAQActivity::class.java)
        // The question list screen receives the order id under the extra key "orderId".
        intent.putExtra("orderId",orderId)
        context.startActivity(intent)
    }
}
