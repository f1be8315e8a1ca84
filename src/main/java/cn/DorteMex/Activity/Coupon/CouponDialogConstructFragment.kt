/*
 * Shows a bottom-sheet dialog that requests a structured coupon list for a vehicle, its cart
 * products and cart amount. It flattens the answer into one mixed list of activity, section-title
 * and coupon rows, and lets the user claim one coupon or every unclaimed coupon at once. create()
 * packs the inputs into a Bundle, and onViewCreated reads them back before running initView and
 * then initData. Each successful load rebuilds dataList, which is shared by the adapter, the
 * sticky-header scroll listener, both claim paths and showResult. hasUngetCoupons is set while the
 * list is built and decides how the claim-all button answers.
 */
package cn.DorteMex.Activity.Coupon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.Coupon.adapter.CouponAdapter
import cn.DorteMex.Activity.Coupon.adapter.CouponItemViewHolder
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity
import cn.DorteMex.Activity.Coupon.bean.CouponPostBean
import cn.DorteMex.Activity.Coupon.bean.CouponProductsBean
import cn.DorteMex.Activity.Coupon.bean.CouponStatusEntity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.Coupon.bean.MaintenanceExtra
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo
import cn.DorteMex.Activity.Coupon.bean.RegionData
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenterImpl
import cn.DorteMex.Activity.Coupon.view.CouponView
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigManager
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.dialog.DialogBase
import com.core.android.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import cn.dortemex.baseutility.util.JsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 弹窗形式的优惠券列表
 *
 * 弹窗悬浮弹出-从底部弹出
 */
class CouponDialogConstructFragment : BaseRxV4DialogFragment(), CouponView {

    /**
     * These getters call findViewById on every read and go through requireView(), so reading one
     * before onCreateView has returned a view or after the view is destroyed throws
     * IllegalStateException; only rl_empty tolerates a missing view.
     */
    private val lyt_title: View
        get() = requireView().findViewById<View>(R.id.lyt_title)

    private val btn_coupon_receive: View
        get() = requireView().findViewById<View>(R.id.btn_coupon_receive)

    private val tv_title: TextView
        get() = requireView().findViewById<TextView>(R.id.tv_title)

    private val coupons_close: View
        get() = requireView().findViewById<View>(R.id.coupons_close)

    private val coupon_list: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.coupon_list)

    private val txt_coupon_sticky: TextView
        get() = requireView().findViewById<TextView>(R.id.txt_coupon_sticky)

    // Null once the view is gone (the list may answer after the dialog closed).
    private val rl_empty: View?
        get() = view?.findViewById<View>(R.id.rl_empty)
    /**
     * Created in initView and handed to coupon_list; the load callback reaches it with a null-safe
     * call, so rows only appear if initView has already run.
     */
    var adapter: CouponAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Built on the first initData call and kept for later reloads, such as the one after a
     * claim-all request.
     */
    var presenter: CouponPresenterImpl? = null
    /**
     * The one backing list for every adapter row, mixing activity objects, CouponStatusEntity rows
     * and CouponBean rows; adapter positions, the sticky header and both claim paths all index
     * into it.
     */
    var dataList: MutableList<Any> = ArrayList()

    //是否有未领取的优惠券
    var hasUngetCoupons: Boolean = false

    //车辆
    var vehicle: PriviRaDetailModel? = null

    //维修保养产品列表
    var products: ArrayList<CouponProductsBean>? = null

    //加车子项id列表
    var coupons: ArrayList<MaintenanceCouponRequestParam>? = null

    //购物车金额
    var activityMoney: Double = 0.0;

    var couponItemListener: CouponItemListener? = null

    //活动类型
    var activityType: String? = null

    //加车子项数量
    var productSize: Int = 0
    /**
     * Sent with the request only while the universal-coupon config switch parses to a non-zero
     * value.
     */
    var extra: MaintenanceExtra? = null
    //其他可用的优惠券Index 记录
    var otherTitleIndex = 0

    //暂不可用的优惠券Index
    var canNotUseTitleIndex = 0
    private var handler: Handler? = null
    /**
     * Comma-separated package types, split into a list in initData; the Bundle may set it to null,
     * and then no list is sent.
     */
    var packageTypes: String? = ""


    /**
     * Returns the same instance so the call can be chained after create().
     */
    fun withCouponItemListener(couponItemListener: CouponItemListener): CouponDialogConstructFragment? {
        this.couponItemListener = couponItemListener
        return this
    }


    private fun showGiftResultDialog(context: Context, text: String?, isSuccess: Boolean) {
        val b = DialogBase(context, R.layout.show_get_gifts_dialog)
        val window = b.window
        if (window != null) {
            val attributes = window.attributes
            val e = ScreenUtil.screenWidth
            attributes.height = e / 5
            attributes.width = e / 2
            window.attributes = attributes
        }
        val mGetGiftsText: TextView = b.view.findViewById(R.id.show_text) as TextView
        mGetGiftsText.text = text
        val mGetGiftsImgView: ImageView = b.view.findViewById(R.id.v)
        if (isSuccess)
            mGetGiftsImgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context
                    , R.drawable.iv_activity_car_goods_gifts_dialog_get_success
                )
            )
        else
            mGetGiftsImgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context
                    , R.drawable.iv_activity_car_goods_gifts_dialog_get_fail
                )
            )
        b.setCanceledOnTouchOutside(false)
        b.show()

        @SuppressLint("StaticFieldLeak") val timer: CountDownTimer =
            object : CountDownTimer(2000, 2000) {
                override fun onTick(l: Long) {}
                override fun onFinish() {
                    if (mContext != null && b != null && b.isShowing)
                        b.dismiss()
                }
            }
        timer.cancel()
        timer.start()
    }

    /**
     * Arguments are read first so that initView (which passes activityType to the adapter) and
     * initData (which builds the request) see them; initView must precede initData so the adapter
     * exists before the response arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also {
            // Each key must match the one written in create(); a missing key leaves the field
            // null, while missing number keys fall back to 0.0 and 0 through getDouble and getInt.
            vehicle = if (it.getSerializable("vehicle") != null) it.getSerializable("vehicle") as PriviRaDetailModel else null
            coupons = if (it.getSerializable("coupons") != null) it.getSerializable("coupons") as ArrayList<MaintenanceCouponRequestParam> else null
            products = if (it.getSerializable("products") != null) it.getSerializable("products") as ArrayList<CouponProductsBean> else null
            extra = it.getSerializable("extra") as? MaintenanceExtra
            activityMoney = it.getDouble("activityMoney")
            activityType = it.getString("activityType")
            productSize = it.getInt("productSize")
            packageTypes = it.getString("packageTypeFromHome")
        }
        initView()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //设置非全屏显示 动画
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is configured here because requestFeature must be called before the dialog's
        // content is set, and DialogFragment sets that content from the view this method returns.
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = it.attributes
            // Bottom gravity plus the action-sheet animation style make the dialog slide up from
            // the bottom edge; its size is set later in onResume.
            layoutParams?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams?.windowAnimations = R.style.ActionSheetDialogAnimation
            layoutParams?.also { attr -> it.attributes = attr }
        }
        return inflater.inflate(R.layout.dialog_coupon_structed, container, false)
    }

    /**
     * Builds a CouponPostBean from the stored arguments, the member-plus flag and the current
     * region, serializes it with Gson and posts it as an application/json body; the callback then
     * rebuilds dataList from scratch.
     */
    fun initData() {
        if (presenter == null) {
            presenter = CouponPresenterImpl(this, this)
        }
        val bean = CouponPostBean()
        bean.activityMoney = activityMoney
        bean.coupons = coupons
        bean.products = products
        bean.vehicle = CouponUtils.buildCarInfoJson(vehicle, -1)
        bean.isMemberPlusUser = UserUtil.getInstance().isMemberPlusUser()
        bean.channel = "Android"
        val region = RegionData()
        region.cityId = LocationUtil.getCityId(context, "")
        region.cityName = LocationUtil.getCityName(context, "")
        region.provinceId = LocationUtil.getProvinceId(context, "")
        region.provinceName = LocationUtil.getProvinceName(context, "")
        region.districtName = LocationUtil.getDistrict(context, "")
        bean.region = region
        // For example "a,b" becomes ["a", "b"], while an empty string becomes a one-element list
        // holding an empty string.
        bean.packageTypes = packageTypes?.split(",")
        // The switch defaults to "1", so extra is attached unless the config explicitly parses to
        // 0.
        if (StringUtils.parseInt(
                ApiConfigManager.getInstance().getConfig(
                    APIConfigEnum.MAINTENANCE_PERSONALIZATION_UNIVERSAL_COUPON_PARAMS_SWITCH,
                    "1"
                )
            ) != 0
        ) {
            extra?.let {
                bean.extra = it
            }
        }
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val toJson: String = JsonUtil.GsonString(bean)
        val body: RequestBody = RequestBody.create(JSON, toJson)
        presenter?.loadCouponStructuredList(body, object : ResponseCallback<CouponBeanEntity?>() {
            override fun onSuccess(dataEntity: CouponBeanEntity?) {
                // The list is cleared and pushed to the adapter first, so stale rows disappear
                // even when the response turns out to be null.
                dataList.clear()
                adapter?.setData(dataList)
                if (dataEntity == null) {
                    // rl_empty is nullable because this callback can arrive after the dialog's
                    // view is gone, and then the update is simply skipped.
                    rl_empty?.visibility = View.VISIBLE
                    return
                }
                var isEmpty = true
                // The best coupon gets a row only when its rule GUID is non-empty; it is tagged
                // statusType 0 and given the totals and productSize, and its presence marks the
                // list as non-empty.
                if (dataEntity.maxCanUseCoupon != null && !TextUtils.isEmpty(dataEntity.maxCanUseCoupon.getRuleGUID)) {
                    dataEntity.maxCanUseCoupon.statusType = 0
                    dataEntity.maxCanUseCoupon.totalMoney = dataEntity.totalMoney
                    dataEntity.maxCanUseCoupon.canUseCouponProductMoney =
                        dataEntity.canUseCouponProductMoney
                    dataEntity.maxCanUseCoupon.productSize = productSize
                    dataList.add(dataEntity.maxCanUseCoupon)
                    isEmpty = false
                    if (!dataEntity.maxCanUseCoupon.isGet && !hasUngetCoupons) {
                        hasUngetCoupons = true
                    }
                }
                // A section header (type 1) is added only when the cart has products, and
                // otherTitleIndex records where it landed; with products and 3 such coupons, the
                // header and every coupon's showTitle end in "(3)".
                if (dataEntity.otherCanUseCoupon != null && dataEntity.otherCanUseCoupon.size > 0) {
                    if (products != null && products!!.size > 0) {
                        val couponStatusEntity = CouponStatusEntity()
                        couponStatusEntity.type = 1
                        couponStatusEntity.title = "其他可用的券(" + dataEntity.otherCanUseCoupon.size + ')'
                        dataList.add(couponStatusEntity)
                        otherTitleIndex = dataList.size - 1
                    }
                    // Each coupon's showTitle is set to the same header text so the sticky header
                    // can show the section name while one of its coupons is the top visible row.
                    for (i in 0 until dataEntity.otherCanUseCoupon.size) {
                        (dataEntity.otherCanUseCoupon[i] as CouponBean).statusType = 1
                        if (products != null && products!!.size > 0) {
                            (dataEntity.otherCanUseCoupon[i] as CouponBean).showTitle =
                                "其他可用的券(" + dataEntity.otherCanUseCoupon.size + ')'
                        }
                        if (!(dataEntity.otherCanUseCoupon[i] as CouponBean).isGet && !hasUngetCoupons) {
                            hasUngetCoupons = true
                        }
                    }
                    val otherCanUseCoupon = dataEntity.otherCanUseCoupon
                    dataList.addAll(otherCanUseCoupon)
                } else {
                    // When there are no other usable coupons and no best coupon row but the cart
                    // has products, a type-0 status row carrying the money totals and productSize
                    // takes their place.
                    if (isEmpty && products != null && products!!.size > 0) {
                        val couponStatusEntity = CouponStatusEntity()
                        couponStatusEntity.type = 0
                        couponStatusEntity.canUseCouponProductMoney =
                            dataEntity.canUseCouponProductMoney
                        couponStatusEntity.totalMoney = dataEntity.totalMoney
                        couponStatusEntity.productSize = productSize
                        dataList.add(couponStatusEntity)
                    }
                }
                val canNotUseCoupon = dataEntity.canNotUseCoupon
                // Unusable coupons get statusType 2 and a visible reason when the cart has
                // products, and statusType 1 with no reason otherwise; their header gets isMargin
                // only when no best coupon was added above it.
                if (canNotUseCoupon != null && canNotUseCoupon.size > 0) {
                    if (products != null && products!!.size > 0) {
                        val couponStatusEntity = CouponStatusEntity()
                        couponStatusEntity.type = 1
                        couponStatusEntity.title = "暂不可用的券" + "(" + dataEntity.canNotUseCoupon.size + ")"
                        couponStatusEntity.isMargin = isEmpty
                        dataList.add(couponStatusEntity)
                        canNotUseTitleIndex = dataList.size - 1
                    }
                    for (i in 0 until dataEntity.canNotUseCoupon.size) {
                        if (products != null && products!!.size > 0) {
                            (dataEntity.canNotUseCoupon[i] as CouponBean).statusType = 2
                        } else {
                            (dataEntity.canNotUseCoupon[i] as CouponBean).statusType = 1
                        }
                        if (products != null && products!!.size > 0) {
                            (dataEntity.canNotUseCoupon[i] as CouponBean).showTitle =
                                "暂不可用的券" + "(" + dataEntity.canNotUseCoupon.size + ")"
                        }
                        (dataEntity.canNotUseCoupon[i] as CouponBean).isShowReason =
                            products != null && products!!.size > 0
                        if (!(dataEntity.canNotUseCoupon[i] as CouponBean).isGet && !hasUngetCoupons) {
                            hasUngetCoupons = true
                        }
                    }
                    val canNotUseCoupon = dataEntity.canNotUseCoupon
                    dataList.addAll(canNotUseCoupon)
                }

                // The activity row is inserted at index 0 after all coupon rows are appended, so
                // every row added above moves down by one.
                if (dataEntity.activity != null) {
                    val activityUnits = dataEntity.activity.activityUnits
                    if (activityUnits != null && !activityUnits.isEmpty()) {
                        dataList.add(0, dataEntity.activity as Any)
                    }
                }
                //添加标题
                if (dataEntity.activity != null) {
                    val activityUnits = dataEntity.activity.activityUnits
                    if (activityUnits != null && !activityUnits.isEmpty()) {
                        // A generic title row goes in at index 1, right after the activity row. It
                        // is always added when a best coupon exists, and otherwise only when there
                        // are no products. For example, activity, best coupon and two others with
                        // products give [activity, title, best, header, o1, o2].
                        if (dataEntity.maxCanUseCoupon == null || TextUtils.isEmpty(
                                dataEntity.maxCanUseCoupon.getRuleGUID
                            )
                        ) {
                            if (products == null || products!!.isEmpty()) {
                                val couponStatusEntity = CouponStatusEntity()
                                couponStatusEntity.type = 1
                                couponStatusEntity.title = "优惠券"
                                dataList.add(1, couponStatusEntity)
                            }
                        } else {
                            val couponStatusEntity = CouponStatusEntity()
                            couponStatusEntity.type = 1
                            couponStatusEntity.title = "优惠券"
                            dataList.add(1, couponStatusEntity)
                        }
                    }
                }

                // An empty list leaves the adapter empty and only shows the empty view.
                if (dataList.size > 0) {
                    adapter?.setData(dataList)
                    rl_empty?.visibility = View.GONE
                } else {
                    rl_empty?.visibility = View.VISIBLE
                }
            }

            // dataList is not cleared on failure, so rows from an earlier successful load stay in
            // the adapter behind the empty view.
            override fun onError(errMessage: String) {
                rl_empty?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Fixes the title bar height at 52dp converted to pixels, routes both buttons to this
     * fragment's onClick, and attaches the adapter, layout manager, per-item claim listener and
     * sticky-header scroll listener.
     */
    fun initView() {
        tv_title.text = "领券中心"
        val layoutParams = lyt_title.layoutParams
                as LinearLayout.LayoutParams
        layoutParams.height = CouponUtils.dpToPx(context, 52f)
        coupons_close.setOnClickListener(this)
        btn_coupon_receive.setOnClickListener(this)
        adapter = CouponAdapter(mContext)
        layoutManager = LinearLayoutManager(mContext)

        coupon_list?.apply {
            layoutManager = this@CouponDialogConstructFragment.layoutManager
            adapter = this@CouponDialogConstructFragment.adapter
        }

        adapter?.setOnCouponGetListener(object : CouponItemViewHolder.OnCouponClickListener {
            // Reports the tracking event, then takes the rule GUID only if the position is still
            // inside dataList and holds a CouponBean; otherwise applyCoupon receives a null id
            // together with the position.
            override fun onCouponClick(position: Int) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("source", "保养优惠专区")
                    TrackUtil.reportClickElementObject("coupon_get_btn", jsonObject)
                } catch (e: JSONException) {
                    DTReportAPI.reportError(e, null)
                    e.printStackTrace()
                }
                var ruleId: String? = null
                if (dataList.size > position && dataList[position] is CouponBean) {
                    ruleId = (dataList[position] as CouponBean).getRuleGUID
                }
                presenter?.apply {
                    applyCoupon(position, ruleId, "")
                }
            }
        })

        adapter?.setActivityType(activityType)

        // Recomputes the sticky section title on every scroll event from the first visible row.
        coupon_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager
                if (dataList.isEmpty() || lm == null) return
                //这里通过LayoutManager找到当前显示的第一个条目
                //不管是什么类型的LayoutManager我们都需要通过上面得到的具体布局类型来判断
                if (lm is LinearLayoutManager) {
                    val topPosition = lm.findFirstVisibleItemPosition()
                    val couponTxt = txt_coupon_sticky

                    // Coupon rows and status rows show their title. The title stays hidden at
                    // position 0, where that row is already fully at the top. Activity rows,
                    // untitled coupons and invalid positions also hide it. For example, with
                    // [activity, title, best, header, o1] and o1 at the top, o1's showTitle is
                    // shown.
                    if (topPosition !=  RecyclerView.NO_POSITION && topPosition < dataList.size) {
                        when (val item = dataList[topPosition]) {
                            is CouponBean -> {
                                if (!TextUtils.isEmpty(item.getShowTitle())) {
                                    couponTxt.text = item.getShowTitle()
                                    couponTxt.visibility = if (topPosition != 0) View.VISIBLE else View.GONE
                                } else {
                                    couponTxt.visibility = View.GONE
                                }
                            }
                            is CouponStatusEntity -> {
                                couponTxt.text = item.title
                                couponTxt.visibility = if (topPosition != 0) View.VISIBLE else View.GONE
                            }
                            else -> {
                                couponTxt.visibility = View.GONE
                            }
                        }
                    } else {
                        couponTxt.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The close button dismisses the dialog; the receive button claims every unclaimed coupon row
     * in one request.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.coupons_close -> dialog?.dismiss()
            R.id.btn_coupon_receive -> {
                // A fast repeat click still reports the click to analytics, then returns before
                // any request is made.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return
                }

                // Collects the rule GUIDs of all CouponBean rows not yet claimed; activity and
                // status rows are skipped.
                if (hasUngetCoupons && dataList.size > 0) {
                    val ids = ArrayList<String>()
                    for (i in 0 until dataList.size) {
                        if (dataList[i] is CouponBean) {
                            if (!(dataList[i] as CouponBean).isGet()) {
                                ids.add((dataList[i] as CouponBean).getRuleGUID)
                            }
                        }
                    }

                    if (!ids.isEmpty()) {
                        presenter!!.queryNewMaintenanceCoupons(ids, object : ResponseCallback<Response<String>>() {
                            override fun onSuccess(response: Response<String>?) {
                                if (response != null) {
                                    NotifyMsgHelper.showMessage(
                                        mContext,
                                        response.getMessage(),
                                        view
                                    )
                                }
                                // Both outcomes reload the whole list through initData, so each
                                // row's claimed state is refreshed from the server rather than set
                                // locally.
                                initData()
                            }

                            override fun onError(errMessage: String) {
                                NotifyMsgHelper.showMessage(mContext, if (errMessage.isBlank()) "优惠券领取失败" else errMessage, view)
                                initData()
                            }
                        })
                    } else {
                        // hasUngetCoupons was true but every coupon row is already claimed, so the
                        // "already claimed" message is shown and no request is sent.
                        NotifyMsgHelper.showMessage(mContext, "优惠券已领取", view)
                    }
                } else {
                    // With no unclaimed coupons, the message appears only when the list has rows;
                    // an empty list gives no feedback.
                    if (!hasUngetCoupons) {
                        if (dataList.size > 0) {
                            NotifyMsgHelper.showMessage(mContext, "优惠券已领取", view)
                        }
                    }
                }
            }
        }
        // Reached by every click except the fast-click return, which makes the same tracking call
        // itself before leaving.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(this)
        handler = null
    }

    /**
     * Sizes the window to the full screen width and 80% of the screen height before super runs; on
     * a 2400-pixel-tall screen that gives (2400 * 0.8).toInt() = 1920 pixels.
     */
    override fun onResume() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setLayout(
                ScreenUtil.screenWidth,
                (ScreenUtil.screenHeight * 0.8).toInt()
            )
        }
        super.onResume()
    }

    /**
     * A null result is dropped without a message; otherwise the row's claimed flag follows
     * isSuccessful, the whole adapter is redrawn, and the message matches the outcome.
     */
    override fun showResult(position: Int, baseBean: BaseBean?) {
        if (baseBean == null) {
            return
        }
        val ids: MutableList<String> = ArrayList()
        // A position no longer inside dataList is skipped. The row's claimed state and the message
        // below both follow the server's isSuccessful.
        if (position in dataList.indices && dataList[position] is CouponBean) {
            (dataList[position] as CouponBean).setGet(baseBean.isSuccessful)
            adapter?.notifyDataSetChanged()
            ids.add((dataList[position] as CouponBean).getRuleGUID)
        }
        NotifyMsgHelper.showMessage(mContext, if (baseBean.isSuccessful) "优惠券已领取" else "优惠券领取失败", view)
    }

    override fun showCoupons(coupons: MutableList<CouponBean>?) = TODO("Not yet implemented")

    override fun showPromotions(promotions: MutableList<PromotionInfo>?) = TODO("Not yet implemented")


    /**
     * Callback type stored in couponItemListener through withCouponItemListener.
     */
    interface CouponItemListener {
        fun onCouponIdsSelected(ids: List<String>)

    }

    companion object {

        /**
         * Packs every input into the fragment's arguments under the keys onViewCreated reads;
         * packageType is stored under "packageTypeFromHome", and a null extra reads back as null
         * through the safe cast.
         */
        fun create(
            vehicle: PriviRaDetailModel,
            products: ArrayList<CouponProductsBean>,
            coupons: ArrayList<MaintenanceCouponRequestParam>,
            activityMoney: Double,
            activityType: String? = "",
            productSize: Int,
            packageType: String?,
            extra: MaintenanceExtra? = null
        ): CouponDialogConstructFragment {
            return CouponDialogConstructFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("vehicle", vehicle)
                    putDouble("activityMoney", activityMoney)
                    putSerializable("coupons", coupons)
                    putSerializable("products", products)
                    putSerializable("extra", extra)
                    putString("activityType", activityType)
                    putInt("productSize", productSize)
                    putString("packageTypeFromHome", packageType)
                }
            }
        }
    }
}
