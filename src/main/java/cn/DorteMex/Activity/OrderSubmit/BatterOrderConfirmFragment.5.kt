package cn.DorteMex.Activity.OrderSubmit

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData
import cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker
import cn.DorteMex.domain.Address
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackEventReporter
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import reporter.ExceptionReporterUtil
import app.order.contract.OrderSubmitContract
import listener.AdvanceTimeListener
import app.ordersubmit.callback.OrderSubmitCommonView
import order.confirm.ConfirmLayoutListener
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import scheduler.RxSchedulers

class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(), OrderSubmitContract.Model,
    OrderSubmitCommonView, View.OnClickListener,
    AdvanceTimeListener, ConfirmLayoutListener {

    private var mBatteryServiceInfoData: BatteryServiceInfoData? = null

    private var userInfo: Address = Address()
    private var address: Address? = null
    private var isForCity: Boolean = false
    private lateinit var incentiveWordsContainer: LinearLayout
    private lateinit var tvIncentiveWords: THDesignTextView
    private lateinit var tvAddressDetail: TextView
    private lateinit var tvLandMark: TextView
    private lateinit var tvUserPhone: TextView
    private lateinit var tvUserName: TextView
    private lateinit var txt_confirm_describe: TextView

    @SuppressLint("AutoDispose")
    private fun updateFatigueInfo(data: KeepFatigueData?) {
        // The report body is the data object serialised to JSON; a null data is passed to JsonUtil
        // as is.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val json = JsonUtil.toJson(data)
        val body = RequestBody.create(mediaType, json)
        RetrofitManager.getInstance(18)
            .createService(OrderInfoAllLoadService::class.java)
            .getReportFatigue(body)
            .subscribeOn(RxSchedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Any?>() {
                // The result is ignored; the report is sent without affecting the page.
                override fun onResponse(isSuccess: Boolean, response: Any?) {
                }
            })
    }

    /**
     * 同意服务契约
     */
    fun agreeTheDialogTerms(isCheck: Boolean) {
        checkbox_icon.isChecked = isCheck
        // Re-runs the service description check so it reflects the new checkbox state.
        checkServiceDescribe()
    }

    override fun confirmAddressLayoutModuleListener() {
        // Bails out before any view access when the fragment is not attached, since mContext and
        // the lateinit views are not usable then; the case is reported instead of crashing.
        if (!isAdded) {
            ExceptionReporterUtil.reportOrderException(
                "蓄电池",
                "地址信息模块:页面未添加",
                ""
            )
            return
        }
        // Reuses the existing Address when one is set, so fields not copied below, such as
        // addressName and province, keep their earlier values; only cellphone, consignees and
        // addressID are taken from userInfo.
        if (null == address) {
            address = Address()
        }
        // Set on every call that gets past the attach check, even when no address is filled in.
        isForCity = true
        address?.apply {
            cellphone = userInfo.cellphone
            consignees = userInfo.consignees
            addressID = userInfo.addressID
            val name = TextUtil.nullToEmpty(consignees)
            val phone = TextUtil.nullToEmpty(cellphone)
            // TextUtil.nullToEmpty has already turned null into an empty string, so this test
            // treats a blank name together with a blank phone as no recipient, and falls back to a
            // red prompt with the phone hidden.
            if (name.isNullOrBlank() && phone.isNullOrBlank()) {
                // 保底
                tvUserName.text = "请添加收货人信息"
                tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF270A))
                tvUserPhone.visibility = View.GONE
            } else {
                tvUserName.text = name ?: ""
                tvUserPhone.text = phone ?: ""
                // The colour must be reset here because the fallback branch sets it to red and the
                // same view is reused on later calls.
                tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.ued_blackblue8))
                tvUserPhone.visibility = View.VISIBLE
            }
            // 地标信息
            val landMark = addressName
            if (landMark.isNullOrBlank()) {
                tvLandMark.hint = "技师带货上门，请填写实际需要上门安装的地址"
            } else {
                tvLandMark.text = addressName
                tvLandMark.hint = ""
            }
            // 详细地址
            val hasDetailAddressInfo = hasDetailAddressInfo()
            // This branch runs after the landmark branch and overwrites tvLandMark text and hint,
            // so without a detailed address the landmark text is never shown.
            if (!hasDetailAddressInfo) {
                tvLandMark.text = "请选择上门安装地址"
                tvLandMark.hint = ""
                tvAddressDetail.visibility = View.GONE
                setAddressSelectStyle(true)
            } else {
                // The parts are joined with no separator, in province, city, district, detail
                // order; a null part adds nothing.
                val sb = StringBuilder()
                sb.append(TextUtil.nullToEmpty(province))
                sb.append(TextUtil.nullToEmpty(city))
                sb.append(TextUtil.nullToEmpty(district))
                sb.append(TextUtil.nullToEmpty(addressDetail))
                val allAddress = sb.toString()
                tvAddressDetail.visibility = View.VISIBLE
                tvAddressDetail.text = allAddress
                setAddressSelectStyle(false)
            }
            // 采集埋点
            OrderSubmitTracker.recordAddressDetail(hasDetailAddressInfo)
        }
    }

    /**
     * 契约服务模块
     */
    override fun confirmAgreementLayoutModuleListener() {
        val agree = "我已阅读，并同意"
        val dealer = "《安装服务条款》"
        val html =
            "<font color='#999999'>$agree</font><font color='#006CD9'>$dealer</font>"
        // Html.fromHtml is needed so the two font colours in the markup are applied instead of
        // shown as text.
        txt_confirm_describe.text = Html.fromHtml(html)
    }

    private lateinit var checkbox_icon: CheckBox
    private lateinit var order_confirm_bottom_total_price: PriceTextView
    private lateinit var order_confirm_bottom_description_parent: LinearLayout
    private lateinit var order_confirm_bottom_total_coupon_price: TextView
    private lateinit var order_confirm_bottom_total_discount_content: TuhuRegularTextView
    private lateinit var order_confirm_bottom_total_discount_price: TuhuRegularTextView
    override fun confirmButtonInfoLayoutModuleListener() {
        order_confirm_bottom_total_price.setTextColor(mContext.getResources().getColor(R.color.colorFF270A))
        // A null service info or null charge counts as 0.0, which hides the service charge row.
        val serviceCharge = mBatteryServiceInfoData?.serviceCharge ?: 0.0
        if (serviceCharge > 0.0) {
            order_confirm_bottom_description_parent.visibility = View.VISIBLE
            order_confirm_bottom_total_coupon_price.text = getPrice(serviceCharge)
        } else {
            order_confirm_bottom_description_parent.visibility = View.GONE
        }
        // 实际支付价格
        val price: CharSequence? = getPriceStr(mBatteryServiceInfoData?.takeTotalPrice)
        order_confirm_bottom_total_price.text = price
        // 优惠价格
        val promotionTotalPrice = TextUtil.parseDoubleSafe(mBatteryServiceInfoData?.promotionTotalPrice)
        if (promotionTotalPrice > 0.0) {
            order_confirm_bottom_total_discount_price.text = getPrice(promotionTotalPrice)
            order_confirm_bottom_total_discount_content.visibility = View.VISIBLE
            order_confirm_bottom_total_discount_price.visibility = View.VISIBLE
        } else {
            order_confirm_bottom_total_discount_content.visibility = View.GONE
            order_confirm_bottom_total_discount_price.visibility = View.GONE
        }
    }

    override fun confirmExcitationWordsLayoutModuleListener() {
        val words = mBatteryServiceInfoData?.excitationWords?.words
        // The tracking event fires only when words are non-blank, so an empty incentive never
        // reports a show.
        if (!words.isNullOrBlank()) {
            incentiveWordsContainer.visibility = View.VISIBLE
            tvIncentiveWords.text = mBatteryServiceInfoData?.excitationWords?.words ?: ""
            val type = mBatteryServiceInfoData?.excitationWords?.type
            TrackEventReporter.reportShowTrackElement("a1.b563.c1218.showElement3281", type)
        } else {
            incentiveWordsContainer.visibility = View.GONE
        }
    }

}
