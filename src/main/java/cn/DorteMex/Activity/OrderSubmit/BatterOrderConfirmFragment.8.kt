package cn.DorteMex.Activity.OrderSubmit

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout
import cn.DorteMex.android.R
import cn.DorteMex.view.notice.NoticeLayoutTextView
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.kf.R as KfR

import order.confirm.ConfirmLayoutListener
import app.order.contract.OrderSubmitContract
import app.ordersubmit.callback.OrderSubmitCommonView
import timer.AdvanceTimeListener
import app.view2.ViewFinder

/**
 * 电池订单确认 fragment
 */
class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(), OrderSubmitContract.Model,
        OrderSubmitCommonView, View.OnClickListener, AdvanceTimeListener, ConfirmLayoutListener {
    /**
     * Each lateinit view below is assigned only in initView. Reading one before that call, or
     * after a lookup fails, throws.
     */
    private lateinit var order_confirm_noticeText: NoticeLayoutTextView//横幅提示

    private lateinit var distributionModule: LinearLayout
    private lateinit var userInfoContainer: LinearLayout
    private lateinit var userAddressInfo: RelativeLayout
    private lateinit var addressEditIcon: THDesignIconFontTextView
    private lateinit var editAddressNotes: EditText

    /**
     * This is the only view resolved from the customer-service module's resources rather than this
     * app's R. That layout id therefore has to exist in the inflated tree under the KfR id.
     */
    private lateinit var view_line: View

    private lateinit var tvUserName: TextView
    private lateinit var tvUserPhone: TextView
    private lateinit var tvLandMark: TextView
    private lateinit var tvAddressDetail: TextView
    private lateinit var tvAddressSelect: TextView
    private lateinit var tvAddressSelectIcon: IconFontTextView
    private lateinit var order_product_price: TuhuMediumTextView//配件金额

    private lateinit var order_service_price: TuhuMediumTextView//安装费用

    /**
     * Unlike the neighbouring price fields, this one has no inline label. Its meaning comes from
     * the resource id order_coupon_price.
     */
    private lateinit var order_coupon_price: TuhuMediumTextView

    private lateinit var order_deliveryFee_price: TuhuMediumTextView//送货费用

    /**
     * This is the container row for the super member fields that follow it.
     */
    private lateinit var ll_order_super_vip: RelativeLayout

    private lateinit var order_super_vip: TextView//超级会员

    private lateinit var order_super_vip_price: TuhuMediumTextView//超级会员优惠价格

    private lateinit var order_confirm_bottom_total_discount_content: TuhuRegularTextView//优惠显示

    private lateinit var order_confirm_bottom_total_discount_price: TuhuRegularTextView//优惠显示价格

    private lateinit var order_confirm_bottom_total_coupon_price: TextView

    private lateinit var order_confirm_bottom_description_parent: LinearLayout

    private lateinit var order_confirm_bottom_total_price: PriceTextView//总价格

    private lateinit var order_confirm_bottom_order_buy: TuhuBoldTextView//购买按钮

    private lateinit var order_confirm_product_item_parent: LinearLayout//列表父布局

    private lateinit var txt_main_manHourFee: TextView//工时费用

    private lateinit var txt_confirm_describe: TextView

    private lateinit var order_confirm_merge_user_area_parent: LinearLayout//用户信息整体

    private lateinit var order_confirm_merge_user_area_coupon_parent: RelativeLayout//优惠券

    private lateinit var tv_coupon_countdown_group: LinearLayout//优惠券限时toast

    private lateinit var tv_coupon_countdown_name: THDesignTextView//优惠券限时toast Title

    /**
     * A countdown view inside the coupon time-limit group. This class implements
     * AdvanceTimeListener alongside it.
     */
    private lateinit var tv_coupon_countdown: THDesignCountDownTimerView//优惠券限时toast 倒计时

    private lateinit var txt_coupon_name: TextView

    private lateinit var txt_coupon_prices: TuhuRegularTextView

    private lateinit var txt_pay_type_arrow: IconFontTextView

    private lateinit var confirm_integral_parent: LinearLayout//积分父布局

    private lateinit var txt_integral_name: TuhuBoldTextView//积分名称的显示

    private lateinit var txt_integral_content: TuhuRegularTextView//积分的显示
    private lateinit var txt_integral_content_icon: IconFontTextView
    /**
     * This is a SwitchCompat, not a CheckBox. Its checked state is read through the
     * compound-button API, and it is not among the views given this click listener.
     */
    private lateinit var order_confirm_integral_checkbox: SwitchCompat//积分开关

    private lateinit var rlyt_invoice_parent: LinearLayout//发票选择父布局

    private lateinit var txt_invoice_name: TextView

    /**
     * This checkbox is one of the click sources registered in initView.
     */
    private lateinit var checkbox_icon: CheckBox

    private lateinit var battery_confirm_parent: LinearLayout

    private lateinit var order_confirm_battery_time_content: TextView//预计安装时间描述

    private lateinit var order_confirm_battery_times: TextView

    private lateinit var order_confirm_battery_time: TextView//预计电池安装时间显示

    private lateinit var order_confirm_battery_time_title: LinearLayout//电池安装时间显示父布局

    /**
     * This is the entry for choosing a battery booking time, and it is registered as a click
     * source in initView.
     */
    private lateinit var battery_time_parent: RelativeLayout//选择电池预订时间入口

    private lateinit var battery_time_title: TextView//选择电池预订时间标题

    private lateinit var incentiveWordsContainer: LinearLayout//激励文案父布局

    private lateinit var tvIncentiveWords: THDesignTextView//激励文案

    private lateinit var img_coupon: ImageView

    /**
     * The coupon row's icon is bound here but gets no listener of its own. Clicks on the row go
     * through order_confirm_merge_user_area_coupon_parent instead.
     */
    private lateinit var order_confirm_merge_user_area_coupon_icon: IconFontTextView

    private lateinit var order_battery_layout_parent: LinearLayout

    private lateinit var order_battery_shadowLayout: ShadowLayout

    private lateinit var lyt_purchase_Image: RelativeLayout

    private lateinit var icon_purchase: ImageView
    /**
     * Holds the inflated root that every lookup in initView searches. It starts as null, so it has
     * to be set before initView runs. A lookup that fails leaves its lateinit field unassigned,
     * and the first later read of that field throws UninitializedPropertyAccessException.
     */
    private var inflateView: View? = null
    /**
     * Binds every lateinit view field and then registers this fragment as the click listener. Call
     * it exactly once per inflated root, after inflateView is set and before any code reads these
     * fields. Calling it again on a new root rebinds every field to that root, but the listeners
     * stay on the old views unless this method runs again.
     */
    fun initView() {
        // The third argument is a label string for the lookup. Several labels are cut short with
        // an ellipsis, so they are not unique keys and should not be parsed.
        order_confirm_noticeText = ViewFinder.findView(
                inflateView, R.id.order_confirm_noticeText,
                "inflateView!!.findViewBy…order_confirm_noticeText)"
        )
        distributionModule = ViewFinder.findView(
                inflateView, R.id.order_confirm_address_and_user_info_module,
                "inflateView!!.findViewBy…ess_and_user_info_module)"
        )
        userInfoContainer = ViewFinder.findView(
                inflateView, R.id.order_confirm_user_info,
                "inflateView!!.findViewBy….order_confirm_user_info)"
        )
        tvUserName = ViewFinder.findView(
                inflateView, R.id.order_confirm_user_name,
                "inflateView!!.findViewBy….order_confirm_user_name)"
        )
        tvUserPhone = ViewFinder.findView(
                inflateView, R.id.order_confirm_user_phone,
                "inflateView!!.findViewBy…order_confirm_user_phone)"
        )
        userAddressInfo = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_address_info,
                "inflateView!!.findViewBy…_merge_user_address_info)"
        )
        tvLandMark = ViewFinder.findView(
                inflateView, R.id.tv_order_confirm_user_address_mark,
                "inflateView!!.findViewBy…onfirm_user_address_mark)"
        )
        tvAddressDetail = ViewFinder.findView(
                inflateView, R.id.tv_order_confirm_user_detail_address,
                "inflateView!!.findViewBy…firm_user_detail_address)"
        )
        tvAddressSelect = ViewFinder.findView(
                inflateView, R.id.tv_order_confirm_user_detail_address_select,
                "inflateView!!.findViewBy…er_detail_address_select)"
        )
        // This label text matches the one used for tvAddressDetail. The two entries are still told
        // apart by their resource ids, not by the text.
        tvAddressSelectIcon = ViewFinder.findView(
                inflateView, R.id.icon_order_confirm_user_detail_address,
                "inflateView!!.findViewBy…firm_user_detail_address)"
        )
        editAddressNotes = ViewFinder.findView(
                inflateView, R.id.edit_address_notes_info,
                "inflateView!!.findViewBy….edit_address_notes_info)"
        )
        addressEditIcon = ViewFinder.findView(
                inflateView, R.id.icon_edit_address_remark,
                "inflateView!!.findViewBy…icon_edit_address_remark)"
        )
        battery_confirm_parent = ViewFinder.findView(
                inflateView, R.id.battery_confirm_parent,
                "inflateView!!.findViewBy…d.battery_confirm_parent)"
        )
        order_confirm_battery_time_content = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_time_content,
                "inflateView!!.findViewBy…irm_battery_time_content)"
        )
        order_confirm_battery_times = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_times,
                "inflateView!!.findViewBy…er_confirm_battery_times)"
        )
        order_confirm_product_item_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_product_item_parent,
                "inflateView!!.findViewBy…firm_product_item_parent)"
        )
        battery_time_parent = ViewFinder.findView(
                inflateView, R.id.battery_time_parent,
                "inflateView!!.findViewBy…R.id.battery_time_parent)"
        )
        battery_time_title = ViewFinder.findView(
                inflateView, R.id.battery_time_title,
                "inflateView!!.findViewBy…(R.id.battery_time_title)"
        )
        incentiveWordsContainer = ViewFinder.findView(
                inflateView, R.id.order_incentive_words_container,
                "inflateView!!.findViewBy…ncentive_words_container)"
        )
        tvIncentiveWords = ViewFinder.findView(
                inflateView, R.id.tv_order_incentive_words,
                "inflateView!!.findViewBy…tv_order_incentive_words)"
        )
        order_confirm_battery_time = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_time,
                "inflateView!!.findViewBy…der_confirm_battery_time)"
        )
        order_confirm_battery_time_title = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_time_title,
                "inflateView!!.findViewBy…nfirm_battery_time_title)"
        )
        order_confirm_merge_user_area_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_parent,
                "inflateView!!.findViewBy…m_merge_user_area_parent)"
        )
        // The field name says pay type arrow, but it is bound to the merge user area pay icon id.
        // Search for the id, not the field name, when tracing this view in the layout.
        txt_pay_type_arrow = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_pay_icon,
                "inflateView!!.findViewBy…merge_user_area_pay_icon)"
        )
        tv_coupon_countdown_group = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_countdown_group,
                "inflateView!!.findViewBy…a_coupon_countdown_group)"
        )
        tv_coupon_countdown_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_countdown_name,
                "inflateView!!.findViewBy…ea_coupon_countdown_name)"
        )
        tv_coupon_countdown = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_countdown,
                "inflateView!!.findViewBy…er_area_coupon_countdown)"
        )
        txt_coupon_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_name,
                "inflateView!!.findViewBy…ge_user_area_coupon_name)"
        )
        txt_coupon_prices = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_prices,
                "inflateView!!.findViewBy…_user_area_coupon_prices)"
        )
        txt_integral_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_name,
                "inflateView!!.findViewBy…_user_area_integral_name)"
        )
        txt_integral_content = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_content,
                "inflateView!!.findViewBy…er_area_integral_content)"
        )
        txt_integral_content_icon = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_content_icon,
                "inflateView!!.findViewBy…ea_integral_content_icon)"
        )
        order_confirm_integral_checkbox = ViewFinder.findView(
                inflateView, R.id.order_confirm_integral_checkbox,
                "inflateView!!.findViewBy…onfirm_integral_checkbox)"
        )
        txt_invoice_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_invoice_name,
                "inflateView!!.findViewBy…e_user_area_invoice_name)"
        )
        order_product_price = ViewFinder.findView(
                inflateView, R.id.order_product_price,
                "inflateView!!.findViewBy…R.id.order_product_price)"
        )
        order_service_price = ViewFinder.findView(
                inflateView, R.id.order_service_price,
                "inflateView!!.findViewBy…R.id.order_service_price)"
        )
        order_coupon_price = ViewFinder.findView(
                inflateView, R.id.order_coupon_price,
                "inflateView!!.findViewBy…(R.id.order_coupon_price)"
        )
        order_deliveryFee_price = ViewFinder.findView(
                inflateView, R.id.order_deliveryFee_price,
                "inflateView!!.findViewBy….order_deliveryFee_price)"
        )
        ll_order_super_vip = ViewFinder.findView(
                inflateView, R.id.ll_order_super_vip,
                "inflateView!!.findViewBy…(R.id.ll_order_super_vip)"
        )
        order_super_vip = ViewFinder.findView(
                inflateView, R.id.order_super_vip, "inflateView!!.findViewById(R.id.order_super_vip)"
        )
        order_super_vip_price = ViewFinder.findView(
                inflateView, R.id.order_super_vip_price,
                "inflateView!!.findViewBy…id.order_super_vip_price)"
        )
        // The checkbox is found by the bare id checkbox_icon. That id must be unique in this
        // inflated tree, or the lookup may bind the wrong view.
        checkbox_icon = ViewFinder.findView(
                inflateView, R.id.checkbox_icon,
                "inflateView!!.findViewById(R.id.checkbox_icon)"
        )
        order_confirm_bottom_order_buy = ViewFinder.findView(
                inflateView, R.id.order_confirm_bottom_order_buy,
                "inflateView!!.findViewBy…confirm_bottom_order_buy)"
        )
        order_confirm_bottom_total_price = ViewFinder.findView(
                inflateView, R.id.order_confirm_bottom_total_price,
                "inflateView!!.findViewBy…nfirm_bottom_total_price)"
        )
        rlyt_invoice_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_invoice_parent,
                "inflateView!!.findViewBy…user_area_invoice_parent)"
        )
        txt_confirm_describe = ViewFinder.findView(
                inflateView, R.id.order_battery_confirm_describe,
                "inflateView!!.findViewBy…battery_confirm_describe)"
        )
        order_battery_layout_parent = ViewFinder.findView(
                inflateView, R.id.order_battery_layout_parent,
                "inflateView!!.findViewBy…er_battery_layout_parent)"
        )
        order_confirm_merge_user_area_coupon_icon = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_icon,
                "inflateView!!.findViewBy…ge_user_area_coupon_icon)"
        )
        order_battery_shadowLayout = ViewFinder.findView(
                inflateView, R.id.order_battery_shadowLayout,
                "inflateView!!.findViewBy…der_battery_shadowLayout)"
        )
        order_confirm_merge_user_area_coupon_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_parent,
                "inflateView!!.findViewBy…_user_area_coupon_parent)"
        )
        img_coupon = ViewFinder.findView(
                inflateView, R.id.img_coupon,
                "inflateView!!.findViewById(R.id.img_coupon)"
        )
        confirm_integral_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_parent,
                "inflateView!!.findViewBy…ser_area_integral_parent)"
        )
        // The discount content and discount price fields are split across lines only for width.
        // They are resolved the same way as every other field.
        order_confirm_bottom_total_discount_content = ViewFinder.findView(
                inflateView,
                R.id.order_confirm_bottom_total_discount_content,
                "inflateView!!.findViewBy…m_total_discount_content)"
        )
        order_confirm_bottom_total_discount_price = ViewFinder.findView(
                inflateView,
                R.id.order_confirm_bottom_total_discount_price,
                "inflateView!!.findViewBy…tom_total_discount_price)"
        )
        order_confirm_bottom_description_parent = ViewFinder.findView(
                inflateView,
                R.id.order_confirm_bottom_description_parent,
                "inflateView!!.findViewBy…ottom_description_parent)"
        )
        order_confirm_bottom_total_coupon_price = ViewFinder.findView(
                inflateView, R.id.order_confirm_bottom_total_coupon_price,
                "inflateView!!.findViewBy…ottom_total_coupon_price)"
        )
        txt_main_manHourFee = ViewFinder.findView(
                inflateView, R.id.txt_main_manHourFee,
                "inflateView!!.findViewBy…R.id.txt_main_manHourFee)"
        )
        lyt_purchase_Image = ViewFinder.findView(
                inflateView, R.id.lyt_purchase_Image,
                "inflateView!!.findViewBy…(R.id.lyt_purchase_Image)"
        )
        icon_purchase = ViewFinder.findView(
                inflateView, R.id.icon_purchase,
                "inflateView!!.findViewById(R.id.icon_purchase)"
        )
        // view_line comes from the customer-service module's resources
        view_line = ViewFinder.findView(
                inflateView, KfR.id.view_line,
                "inflateView!!.findViewById(R.id.view_line)"
        )
        // Listeners are attached only after all lookups finish, so a failed lookup stops the
        // method before any view receives a click. The shared onClick must tell these ten sources
        // apart by view, since they all route to the same handler.
        checkbox_icon.setOnClickListener(this)
        battery_time_parent.setOnClickListener(this)
        order_confirm_merge_user_area_coupon_parent.setOnClickListener(this)
        // The describe text is clickable as well as displayed, so taps on it reach the shared
        // onClick.
        txt_confirm_describe.setOnClickListener(this)
        rlyt_invoice_parent.setOnClickListener(this)
        // The buy button goes through the same onClick as the edit controls. The handler decides
        // what a tap on it does.
        order_confirm_bottom_order_buy.setOnClickListener(this)
        userInfoContainer.setOnClickListener(this)
        userAddressInfo.setOnClickListener(this)
        addressEditIcon.setOnClickListener(this)
        // The notes field is an EditText that also forwards clicks. A tap on it can both focus it
        // for typing and reach onClick.
        editAddressNotes.setOnClickListener(this)
    }

}
