/*
 * A bottom dialog lets the user pick a renewal term for an existing order and then creates that
 * renewal order. onCreate reads the order, shop and contact arguments and requests the renewal
 * options. The response fills the hint texts and the wheel, and preselects the first option. Wheel
 * callbacks replace renewalInfos and refresh the price and end text. The confirm button posts an
 * order built from renewalInfos and the arguments; on success it opens PayOrderConfirm and
 * finishes the host activity.
 */
package cn.DorteMex.Activity.OrderInfoAction.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.core.android.widget.base.BaseV4DialogFragment
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderInfoAction.bean.CreateOrderSuccessBean
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailPostData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRenewalData
import cn.DorteMex.Activity.OrderInfoAction.bean.RenewalInfos
import cn.DorteMex.Activity.OrderInfoAction.bean.RenewalTipsData
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.DorteMex.widget.wheelView.RecyclerWheelView
import cn.DorteMex.widget.wheelView.bean.ChildWheelData
import com.dortemex.android.bbs.R.id as BbsViewIds
import cn.dortemex.kf.R.id as Id
import cn.dortemex.baseutility.util.JsonUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.JvmStatic
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.CustomerReturnService
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import schedulers.RxSchedulers

class OrderDetailCheckDialog: BaseV4DialogFragment(){

    private lateinit var txt_hint: TuhuBoldTextView

    private lateinit var icon_dismiss: IconFontTextView

    private lateinit var txt_detail_hint: TextView

    private lateinit var wheelView: RecyclerWheelView

    private lateinit var txt_price: TuhuMediumTextView

    private lateinit var txt_time: TuhuRegularTextView

    private lateinit var txt_sure: TextView

    private lateinit var parent:RelativeLayout

    /**
     * Last renewal response. onRenewalSelected indexes into its renewalInfos list, so it must be
     * set before the wheel reports a selection.
     */
    private var renewalData: OrderDetailRenewalData? = null

    /**
     * Currently selected renewal option, read by createOrder. It stays null until a response with
     * at least one option arrives.
     */
    private var renewalInfos: RenewalInfos? = null

    /**
     * Id of the order being renewed, taken from the "orderId" argument. getCheckInfo and
     * createOrder both use it.
     */
    private var orderId: String? = null

    private var shopId: String? = null

    private var name: String? = null

    private var mobilePhone: String? = null


    /**
     * Wheel entries, rebuilt on each response. Each entry's id is its index in renewalInfos, so a
     * wheel position maps straight onto that list.
     */
    private val showMothString: MutableList<ChildWheelData> = ArrayList()


    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param bundle Fragment arguments.
         * @return A new instance of OrderDetailCheckDialog.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): OrderDetailCheckDialog {
            // The bundle is read in onCreate under the keys "orderId", "shopId", "name" and
            // "mobilePhone".
            val dialog = OrderDetailCheckDialog()
            dialog.arguments = bundle
            return dialog
        }
    }


    @SuppressLint("AutoDispose")
    private fun createOrder(){

        // The JSON body is assembled inside the try, so a JSONException while building it is
        // reported and no request is sent.
        val body = JSONObject()
        try {
            val productInfos = JSONArray()
            val pInfo = JSONObject()
            // org.json removes a key when put is given null, so with no option selected, pid and
            // renewalMonths are left out of this product entry.
            pInfo.put("pid",renewalInfos?.renewalPid)
            pInfo.put("renewalMonths",renewalInfos?.renewalMonths)

            productInfos.put(pInfo)
            body.put("productInfos",productInfos)
            // The order time uses the device's default time zone and locale, in the form
            // year-month-day hour:minute:second.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            body.put("orderDateTime",sdf.format(Date()))
            body.put("bookType","6")
            body.put("tireOrderType","3")
            body.put("originalOrderId",orderId)

            val paymentInfo = JSONObject()
            paymentInfo.put("paymentCategory",1)
            paymentInfo.put("useIntegral",false)
            body.put("paymentInfo",paymentInfo)
            val orderExtend = JSONObject()
            orderExtend.put("labelType",-1)
            body.put("orderExtend",orderExtend)
            val deliveryInfo = JSONObject()
            // shopId arrives as a string argument but is sent as a number.
            deliveryInfo.put("shopId",TextUtil.parseIntegerSafe(shopId))
            body.put("deliveryInfo",deliveryInfo)
            val contactInfo = JSONObject()
            contactInfo.put("name",name)
            contactInfo.put("mobilePhone",mobilePhone)
            body.put("contactInfo",contactInfo)

            var mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

            var jsonData: String = body.toString()


        // The request body is created from the JSON text with a UTF-8 JSON media type, inside the
        // same try as the body building.
        var requestBody: okhttp3.RequestBody? = okhttp3.RequestBody.create(mediaType,jsonData)



        // The request is subscribed on the io scheduler, and BaseObserverSchedulers applies the
        // activity-bound scheduling before the observer sees the result.
        RetrofitManager.getInstance(12).createService(OrderInfoAllLoadService::class.java)
                .getTireJiCunCreateOrder(requestBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(object : BaseObserver<Response<CreateOrderSuccessBean>?>() {
                    override fun onResponse(z1: Boolean, response: Response<CreateOrderSuccessBean>?) {
                        // z1 is the success flag passed by BaseObserver. On success with data the
                        // flow moves to payment; otherwise the server message is shown if it has
                        // one.
                        if (z1) {
                            if (response != null && response.data != null) {
                                // This local orderId is the newly created order's id. It shadows
                                // the field that holds the original order's id.
                                val orderId = response.data?.orderId
                                val orderNo = response.data?.orderNo
                                val orderPrice = response.data?.paymentResultInfo?.orderPrice
                                // The order price arrives as text and is parsed. For example,
                                // "12.5" passes 1 and "0" passes 0.
                                if (TextUtil.parseDoubleSafe(orderPrice) > 0) {
                                    showOrderDialog(1,orderId)
                                } else {
                                    showOrderDialog(0,orderId)
                                }

                            }
                        }else if (!TextUtils.isEmpty(response?.message)) {
                            NotifyMsgHelper.showMessage(mContext, response?.message)
                        }
                    }

                    // Network or parse failures are handled by the base observer first, then shown
                    // as a message if the throwable has text.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!TextUtils.isEmpty(e.message)) {
                            NotifyMsgHelper.showMessage(mContext, e.message)
                        }
                    }
                })
        }catch (e : Exception)
        {
            // Exceptions from building the body are reported through DTReportAPI and printed, and
            // the dialog stays open.
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
    }

    @SuppressLint("AutoDispose")
    private fun getCheckInfo() {

        val params = OrderDetailPostData()
        // orderId is copied into the request only when it is non-empty and parses to a value above
        // zero. For example, "0" leaves params.orderId unset.
        val orderIdLong = TextUtil.parseLongSafe(orderId)
        if (!TextUtils.isEmpty(orderId) && orderIdLong > 0) {
            params.orderId = orderId
        }
        var mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        var jsonData: String = JsonUtil.GsonString(params)
        var requestBody: RequestBody? = RequestBody.create(mediaType,jsonData)

        RetrofitManager.getInstance(12)
                .createService(CustomerReturnService::class.java)
                .getSubmitOrderRenewalInfo(requestBody)
                .subscribeOn(RxSchedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(object : BaseObserver<Response<OrderDetailRenewalData?>?>() {
                    // There is no failure branch here. On an unsuccessful response the views keep
                    // their layout defaults and the wheel stays empty.
                    override fun onResponse(z1: Boolean, response: Response<OrderDetailRenewalData?>?) {
                        if (z1) {
                            if (response != null && response.data != null) {
                                renewalData = response?.data
                                val renewalTips: RenewalTipsData? = renewalData?.renewalTips
                                if (renewalTips !=null){
                                    // The title replaces the layout text only when non-empty. An
                                    // empty description hides its view instead of leaving blank
                                    // space.
                                    if (!TextUtils.isEmpty(renewalTips?.renewalTitle))
                                    {
                                        txt_hint.text = renewalTips?.renewalTitle
                                    }

                                    if (!TextUtils.isEmpty(renewalTips?.renewalDesc))
                                    {
                                        txt_detail_hint.visibility = View.VISIBLE
                                        txt_detail_hint.text = renewalTips?.renewalDesc
                                    }else{
                                        txt_detail_hint.visibility = View.GONE
                                    }
                                }
                                // Cleared first so a repeated response does not append duplicate
                                // entries to the wheel.
                                showMothString.clear()
                                if (renewalData?.renewalInfos!=null && renewalData?.renewalInfos!!.size > 0){
                                    for (item  in renewalData?.renewalInfos?.indices!!)
                                    {
                                        val childWheelData = ChildWheelData()
                                        childWheelData.title = renewalData?.renewalInfos!!.get(item).renewalMonthsDesc
                                        childWheelData.id = item
                                        showMothString.add(childWheelData)

                                    }
                                    // The wheel's selection callback forwards the position to
                                    // onRenewalSelected, which updates renewalInfos and the texts.
                                    wheelView.setAdapterChildData(showMothString) { tag, position, size -> onRenewalSelected(tag,position,size)
                                    }

                                    wheelView.setCurrentItem(0)
                                    wheelView.setWheelViewMode(false)
                                    wheelView.sendStart()
                                    // The first option is preselected to match setCurrentItem(0).
                                    // This lets the price and end text show before any scroll, and
                                    // gives createOrder a selection.
                                    renewalInfos = renewalData?.renewalInfos!!.get(0)
                                    // renewalPrice is asserted non-null, so an option without a
                                    // price throws here.
                                    txt_price.setText(TextUtil.formatNumberPlain(renewalInfos?.renewalPrice!!))
                                    txt_time.setText(renewalInfos?.renewalEndDescription)
                                }

                            }
                        }

                    }
                })
    }


    // Shows price and end date of the renewal option picked in the wheel
    private fun onRenewalSelected(tag: String?, position: Int, size: Int)
    {
        // The position comes from the wheel, whose entry ids equal list indices. A position
        // outside renewalInfos throws.
        renewalInfos = renewalData?.renewalInfos!!.get(position)
        txt_price.setText(TextUtil.formatNumberPlain(renewalInfos?.renewalPrice!!))
        txt_time.setText(renewalInfos?.renewalEndDescription)
    }

    private fun initView() {
        // Views are looked up through several R classes. The view is non-null only between
        // onCreateView and onDestroyView, so this must run from onViewCreated.
        txt_hint = view!!.findViewById(BbsViewIds.txt_hint)
        icon_dismiss = view!!.findViewById(R.id.icon_dismiss)
        txt_detail_hint = view!!.findViewById(R.id.txt_detail_hint)
        wheelView = view!!.findViewById(R.id.wheelView)
        txt_price = view!!.findViewById(BbsViewIds.txt_price)
        txt_time = view!!.findViewById(R.id.txt_time)
        txt_sure = view!!.findViewById(R.id.txt_sure)
        parent = view!!.findViewById(Id.parent)

        wheelView.setRecyclerWheelViewMargin(parent)

        icon_dismiss.setOnClickListener {
            dismiss()
        }

        // Confirming creates the order from whichever option renewalInfos currently holds.
        txt_sure.setOnClickListener {
            createOrder()
        }
    }

    private fun initWindow() {
        // requestFeature has to happen before content is set, which is why initWindow runs in
        // onCreateView, before the layout is returned.
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.decorView?.setPadding(0, 0, 0, 0)
        // The dialog is pinned to the bottom at full width with its own slide animation, and the
        // modified attributes are written back so the window applies them.
        dialog!!.window?.attributes?.let {
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.windowAnimations = R.style.ActionSheetDialogAnimation
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog!!.window?.attributes = it
        }
    }

    private fun showOrderDialog(type: Int,orderId: String?) {
        val payOrder2 = Intent()
        // PayOrderConfirm receives the new order id with staging switched off.
        payOrder2.setClass(mContext, PayOrderConfirm::class.java)
        payOrder2.putExtra("OrderID", orderId)
        payOrder2.putExtra("hasStages", false)
        payOrder2.putExtra("stages", 0)
        payOrder2.putExtra("orderInfoType", "轮胎")
        startActivity(payOrder2)
        (mContext as BaseRxActivity).finish()
    }

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are read before the request starts. The request's callback writes to views
        // bound in initView, so it relies on the response being delivered after onViewCreated.
        orderId = arguments?.getString("orderId")
        shopId = arguments?.getString("shopId")
        name = arguments?.getString("name")
        mobilePhone = arguments?.getString("mobilePhone")

        getCheckInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initWindow()
        // The layout is inflated with attachToRoot false, because the dialog attaches the returned
        // view itself.
        return inflater.inflate(R.layout.dialog_order_detail_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
