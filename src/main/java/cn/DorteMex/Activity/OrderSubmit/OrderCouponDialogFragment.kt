/*
 * Shows the order-submission coupon picker as a bottom dialog with two pages: usable and unusable
 * coupons, each an OrderCouponFragment. The child fragments report back through the
 * CouponCountListener callbacks, which store the selection type and coupon here and update the tab
 * counts. The confirm button hands the stored coupon to the SelectCouponListener, records an
 * analytics event, and closes the dialog. Callers should create the dialog with newInstance, then
 * call setShenceData and setListener before it is shown. onCreate maps orderType to a label,
 * onCreateView sets up the window, and onViewCreated binds the views and builds the pages.
 */
package cn.DorteMex.Activity.OrderSubmit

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
import android.widget.RelativeLayout
import android.widget.TextView

import com.core.android.widget.base.BaseV4DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import coupon.CouponCountListener
import coupon.SelectCouponListener

import cn.DorteMex.Activity.Coupon.CouponPagerAdapter
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.QuanHelpActivity
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.AppState
import cn.DorteMex.view.NoScrollViewPager
import cn.dortemex.kf.R

import app.misc.util.AnalyticsTracker

import com.core.android.widget.iconfont.IconFontTextView

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

/**
 * Receives view clicks through onClick, registered with `this` as the listener, and receives the
 * child fragments' callbacks as their CouponCountListener.
 */
class OrderCouponDialogFragment : BaseV4DialogFragment(), CouponCountListener {
    private lateinit var icon_rule: IconFontTextView
    private lateinit var icon_dismiss: IconFontTextView // 规则 关闭
    private lateinit var rlyt_availiable: RelativeLayout // 可用优惠卷
    private lateinit var tv_availabe: TextView
    private lateinit var view_availabe: View
    private lateinit var rlyt_unavailiable: RelativeLayout // 不可用优惠卷
    private lateinit var tv_unavailiable: TextView
    private lateinit var view_unavailiable: View
    private lateinit var btn_confirm: TextView // 确认提交
    private lateinit var viewpager: NoScrollViewPager
    /**
     * Holds the two pages in order: index 0 is usable coupons and index 1 is unusable. The tab
     * clicks depend on this order when they set viewpager.currentItem.
     */
    private var fragmentList: MutableList<Fragment>? = null
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var avaliableFragment: OrderCouponFragment? = null
    private var unAvaliableFragment: OrderCouponFragment? = null

    private var type = 0 // 选中优惠券的类型 0默认 1可用优惠卷 2不可用优惠券

    /**
     * 用来判断对话框是否在选择可用优惠券页面 用来提交领取优惠券按钮的显示隐藏 默认显示可用tab 值为true
     */
    private var isAvaliable = true
    /**
     * Set by the child fragments through getSelectCouponData. It stays null until a coupon is
     * reported; submitCoupon then replaces it with an empty CouponResults.
     */
    private var selectCoupon // 当前选择的优惠卷的各个信息
            : CouponResults? = null
    /**
     * Stays null unless setListener is called; in that case confirming only dismisses the dialog.
     */
    private var mListener: SelectCouponListener? = null
    /**
     * Set only by setShenceData. Its value selects both the track_id strings and the label in
     * orderTypeStr.
     */
    private var orderType // orderType 订单类型 是区别大视景的关键字
            : String? = null
    /**
     * Filled in onCreate from orderType. It stays null if orderType was not set by then or matches
     * none of the listed keys.
     */
    private var orderTypeStr // orderType 订单类型 用于大视景上报
            : String? = null

    /**
     * 问号icon点击事件
     */
    private fun doubt() {
        // Opens the coupon rules screen. FLAG_ACTIVITY_SINGLE_TOP stops a second copy from
        // stacking when it is already on top.
        val intent = Intent(
                activity, QuanHelpActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // activity!! throws if the fragment is no longer attached when the rule icon is tapped.
        activity!!.overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
        )
    }

    /**
     * 初始化视图
     */
    fun initView() {
        // Relies on the base class's mView being set by the time onViewCreated calls this; each !!
        // throws otherwise.
        icon_rule = mView!!.findViewById(cn.DorteMex.android.R.id.icon_rule)
        icon_dismiss = mView!!.findViewById(cn.DorteMex.android.R.id.icon_dismiss)
        rlyt_availiable = mView!!.findViewById(cn.DorteMex.android.R.id.rlyt_availiable)
        tv_availabe = mView!!.findViewById(cn.DorteMex.android.R.id.tv_availabe)
        view_availabe = mView!!.findViewById(cn.DorteMex.android.R.id.view_availabe)
        rlyt_unavailiable = mView!!.findViewById(cn.DorteMex.android.R.id.rlyt_unavailiable)
        tv_unavailiable = mView!!.findViewById(cn.DorteMex.android.R.id.tv_unavailiable)
        view_unavailiable = mView!!.findViewById(cn.DorteMex.android.R.id.view_unavailiable)
        btn_confirm = mView!!.findViewById(R.id.btn_confirm)
        viewpager = mView!!.findViewById(cn.DorteMex.android.R.id.viewPager)
        // All five views share this fragment's onClick, which branches on view id.
        rlyt_availiable.setOnClickListener(this)
        rlyt_unavailiable.setOnClickListener(this)
        btn_confirm.setOnClickListener(this)
        icon_dismiss.setOnClickListener(this)
        icon_rule.setOnClickListener(this)
    }

    /**
     * 初始化2个fragment
     */
    private fun initFragment() {
        // Each page gets a copy of the dialog's arguments plus its own isAvaliable flag. Because
        // putAll runs after putBoolean, a key of the same name in the caller's arguments would
        // take precedence.
        val args = Bundle()
        args.putBoolean("isAvaliable", true)
        args.putAll(arguments)
        avaliableFragment =
                OrderCouponFragment.createFragment(args)
        // Registers this dialog as the page's listener, so the page's counts and selection flow
        // back through getCouponNum, getSelectCouponType and getSelectCouponData.
        avaliableFragment!!.getCouponListener(this)
        val args2 = Bundle()
        args2.putBoolean("isAvaliable", false)
        args2.putAll(arguments)
        unAvaliableFragment =
                OrderCouponFragment.createFragment(args2)
        unAvaliableFragment!!.getCouponListener(this)
        // The list is reused and cleared, so calling this again leaves exactly two pages, not
        // four.
        if (fragmentList == null) {
            fragmentList = ArrayList()
        }
        fragmentList!!.clear()
        fragmentList!!.add(avaliableFragment!!)
        fragmentList!!.add(unAvaliableFragment!!)
        pagerAdapter = CouponPagerAdapter(childFragmentManager, fragmentList)
        viewpager.adapter = pagerAdapter
        viewpager.offscreenPageLimit = 0
        viewpager.currentItem = 0
        // setScanScroll(false) is called so the NoScrollViewPager changes pages from the tab
        // clicks in onClick.
        viewpager.setScanScroll(false)
        // Starts on the usable page, matching currentItem 0 and the true value of isAvaliable.
        view_availabe.visibility = View.VISIBLE
        //当默认显示可用tab时 此变量为true
        isAvaliable = true
    }

    /**
     * 初始化dialog一些基础布局
     */
    private fun initWindow() {
        dialog!!.let {
            // Runs from onCreateView, before the layout is inflated, because Window.requestFeature
            // must be called before content is added to the window.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(true)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = it.window?.attributes
            // Anchors the dialog to the bottom centre of the screen. The transparent background
            // lets the layout's own shape show.
            attributes?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes?.windowAnimations =
                    cn.DorteMex.android.R.style.ActionSheetDialogAnimation
            it.window?.attributes = attributes
        }
    }

    /**
     * 提交选择的优惠卷
     */
    private fun submitCoupon() {
        mListener?.let {
            // Guarantees the listener receives a non-null object even when nothing was picked.
            if (selectCoupon == null) selectCoupon = CouponResults()
            // Types 0 and 1 send the coupon with lean = true, and type 2 sends it with lean =
            // false. Any other type skips the listener, but the analytics event below is still
            // recorded.
            when (type) {
                0, 1 -> {
                    selectCoupon?.lean = true
                    it.getSelectCouponData(selectCoupon)
                }
                2 -> {
                    selectCoupon?.lean = false
                    it.getSelectCouponData(selectCoupon)
                }
                else -> {
                }
            }
            val jsonObject = JSONObject()
            try {
                // isDefault is true only when both proof ids are non-empty and equal. For example,
                // a stored id "A" with selected "A" gives true, while a selected null gives false
                // and couponid "".
                if (!TuHuStateManager.couponProofId.isNullOrEmpty()) {
                    if (!selectCoupon?.proofId.isNullOrEmpty()) {
                        if (TextUtils.equals(
                                        selectCoupon?.proofId,
                                        TuHuStateManager.couponProofId
                                )
                        ) {
                            jsonObject.put("isDefault", true)
                        } else {
                            jsonObject.put("isDefault", false)
                        }
                    } else {
                        jsonObject.put("isDefault", false)
                    }
                } else {
                    jsonObject.put("isDefault", false)
                }
                if (!selectCoupon?.proofId.isNullOrEmpty()) {
                    jsonObject.put("couponid", selectCoupon?.proofId)
                } else {
                    jsonObject.put("couponid", "")
                }
                //订单类型
                when (orderType) {
                    "ChePing" -> jsonObject.put("track_id", "a1.b423.c346.d78.\$AppClick")
                    "LunGu" -> jsonObject.put("track_id", "a1.b642.c668.d186.\$AppClick")
                    "Tires" -> jsonObject.put("track_id", "a1.b430.c345.d82.\$AppClick")
                    "BaoYang" -> jsonObject.put("track_id", "a1.b561.c416.d95.\$AppClick")
                    else -> {}
                }
                // orderTypeStr may be null when orderType had no label, for example when
                // setShenceData was not called.
                jsonObject.put("orderType", orderTypeStr)
                //表征订单提交页面
                jsonObject.put("url", "/placeOrder")
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
            btn_confirm?.run {
                AnalyticsTracker.setSensorsViewProperties(this, "coupons_popup_submit", jsonObject)
            }
        }
        // Closes the dialog whether or not a listener exists. dialog!! throws if the dialog has
        // already been released.
        dialog!!.dismiss()
    }

    /**
     * The meaning of the values follows the comment on the type field: 0 default, 1 usable, 2
     * unusable.
     */
    override fun getSelectCouponType(type: Int) {
        this.type = type
    }

    override fun getSelectCouponData(selectCoupon: CouponResults?) {
        this.selectCoupon = selectCoupon
    }

    /**
     * A null count leaves that tab's label unchanged. For example, (3, null) updates only the
     * usable tab to show 3.
     */
    override fun getCouponNum(avaliableNumber: Int?, unAvaliableNumber: Int?) {
        if (avaliableNumber != null) {
            tv_availabe.text = "可用优惠券($avaliableNumber)"
        }
        if (unAvaliableNumber != null) {
            tv_unavailiable.text = "不可用优惠券($unAvaliableNumber)"
        }
    }

    override fun onClick(v: View) {
        val track_id: String
        when (v.id) {
            cn.DorteMex.android.R.id.icon_dismiss -> {
                // Order types with no entry, such as Glass or BEAUTY, send an empty track_id.
                track_id = when (orderType) {
                    "ChePing" -> "a1.b423.c346.d76.\$AppClick"
                    "LunGu" -> "a1.b642.c668.d184.\$AppClick"
                    "Tires" -> "a1.b430.c345.d79.\$AppClick"
                    "BaoYang" -> "a1.b561.c416.d93.\$AppClick"
                    else -> ""
                }
                AnalyticsTracker.bindSensorsViewProperties(
                        icon_dismiss,
                        "coupons_popup_close",
                        "",
                        orderTypeStr,
                        track_id
                )
                dialog?.dismiss()
            }
            cn.DorteMex.android.R.id.icon_rule -> {
                track_id = when (orderType) {
                    "ChePing" -> "a1.b423.c346.d77.\$AppClick"
                    "LunGu" -> "a1.b642.c668.d187.\$AppClick"
                    "Tires" -> "a1.b430.c345.d81.\$AppClick"
                    "BaoYang" -> "a1.b561.c416.d94.\$AppClick"
                    else -> ""
                }
                AnalyticsTracker.bindSensorsViewProperties(
                        icon_rule,
                        "coupons_popup_qa",
                        "",
                        orderTypeStr,
                        track_id
                )
                doubt()
            }
            // Acts only when switching from the unusable tab; tapping the tab already shown does
            // nothing.
            cn.DorteMex.android.R.id.rlyt_availiable -> if (!isAvaliable) {
                AnalyticsTracker.trackTireOrderClick(
                        "coupons_tab", "可用优惠券", orderType
                )
                //切换到可用优惠 提交按钮显示
                isAvaliable = true
                viewpager.currentItem = 0
                view_unavailiable.visibility = View.GONE
                tv_unavailiable.setTextColor(context!!.resources!!.getColor(R.color.color050912))
                view_availabe.visibility = View.VISIBLE
                tv_availabe.setTextColor(context!!.resources!!.getColor(R.color.colorFF270A))
                // The confirm button is visible only on the usable page, so submitCoupon can only
                // be reached from there.
                btn_confirm.setVisibility(View.VISIBLE)
            }
            cn.DorteMex.android.R.id.rlyt_unavailiable -> if (isAvaliable) {
                // Records in shared state that the unusable tab was opened. onViewCreated resets
                // this flag to false each time the dialog's view is created.
                TuHuStateManager.isUnavailableTabChosen = true
                AnalyticsTracker.trackTireOrderClick(
                        "coupons_tab", "不可用优惠券", orderType
                )
                viewpager.currentItem = 1
                isAvaliable = false
                view_availabe.visibility = View.GONE
                tv_unavailiable.setTextColor(context!!.resources!!.getColor(R.color.colorFF270A))
                view_unavailiable.visibility = View.VISIBLE
                tv_availabe.setTextColor(context!!.resources!!.getColor(R.color.color050912))
                btn_confirm.setVisibility(View.GONE)
            }
            R.id.btn_confirm -> submitCoupon()
        }
    }

    /**
     * orderType must already be set through setShenceData here; otherwise orderTypeStr stays null
     * for every report.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orderType 订单类型 是区别大视景的关键字
        when (orderType) {
            "ChePing" -> orderTypeStr = "车品"
            "LunGu" -> orderTypeStr = "轮毂"
            "Tires" -> orderTypeStr = "轮胎"
            "BaoYang" -> orderTypeStr = "保养"
            "Glass" -> orderTypeStr = "汽车玻璃"
            "BEAUTY" -> orderTypeStr = "洗美"
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        initWindow()
        return inflater.inflate(
                cn.DorteMex.android.R.layout.fragment_order_coupon_dialog,
                container,
                false
        )
    }

    override fun onResume() {
        dialog?.window?.setLayout(AppState.launchCount, (0.8 * AppState.lastVersionCode).toInt())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Resets the shared flag before the pages are built, so a value from an earlier dialog
        // does not carry over.
        TuHuStateManager.isUnavailableTabChosen = false
        initFragment()
    }

    /**
     * Call this before the user confirms; without it submitCoupon only dismisses the dialog.
     */
    fun setListener(mListener: SelectCouponListener) {
        this.mListener = mListener
    }

    /**
     * Despite its parameter name, this stores the order type key, not the label; onCreate derives
     * the label from it.
     */
    fun setShenceData(orderTypeStr: String) {
        orderType = orderTypeStr
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): OrderCouponDialogFragment {
            val fragment = OrderCouponDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
