/*
 * Shows a bottom-sheet dialog that lists coupons for a maintenance order and lets the user claim
 * one coupon or every unclaimed coupon at once. The factory packs the order's products, installs,
 * package and ids into the arguments. onViewCreated unpacks them, then initView wires up the list
 * and buttons, and initData posts a JSON request and rebuilds dataList from the response. dataList
 * is the one model shared by the adapter, the sticky-header scroll listener, the single-claim
 * callback and the receive-all button, so every position passed around is an index into it.
 * receiveAll is set while the list is being built and gates the bulk claim.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Install
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintActivityInfoReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPackageList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPositionReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductListReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductX
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.Coupon.adapter.CouponAdapter
import cn.DorteMex.Activity.Coupon.adapter.CouponItemViewHolder
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity
import cn.DorteMex.Activity.Coupon.bean.CouponStatusEntity
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo
import cn.DorteMex.Activity.Coupon.presenter.CouponPresenterImpl
import cn.DorteMex.Activity.Coupon.view.CouponView
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.android.R
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StatisticsUtils
import cn.DorteMex.util.ClickUtils
import cn.DorteMex.util.StringUtils
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.DorteMex.util.DensityUtil
import cn.dortemex.baseutility.util.JsonUtil

import com.core.android.CoreApplication
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder

import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject


/**
 * Implements CouponView so the presenter created in initData can report claim results through
 * showResult. showPromotions and showCoupons have empty bodies, so only the structured-list
 * request and claim results change what is on screen.
 */
class CouponDialogMaintFragment : BaseRxV4DialogFragment(), CouponView {
    var layoutManager: LinearLayoutManager? = null
    var adapter: CouponAdapter? = null
    var presenter: CouponPresenterImpl? = null
    /**
     * Holds mixed rows: CouponBean items, CouponStatusEntity headers and, at index 0, the
     * activities collection when the response has one. Adapter positions are indices into this
     * list.
     */
    var dataList: MutableList<Any> = ArrayList()
    /**
     * Becomes true as soon as any listed coupon has isGet false. The shown code only ever assigns
     * true, so once set it stays set across reloads, and the button handler recomputes the
     * unclaimed GUIDs from dataList each time.
     */
    var receiveAll = false
    private var handler: Handler? = null
    var dismissListener: CouponMaintDismissListener? = null
    private var productList: ArrayList<ProductX>? = null
    private var installList: ArrayList<Install>? = null
    private var packageList: MaintPackageList? = null
    /**
     * Equals productList.size when that list is non-empty and stays 0 otherwise. It is copied into
     * productSize on the best coupon and on the type-0 status row.
     */
    var productCount = 0
    /**
     * Recorded as dataList.size - 1 right after its header is appended, which happens only when
     * productList is non-empty. Otherwise it keeps its earlier value, starting at 0.
     */
    var otherHeaderPosition = 0
    var canNotUseHeaderPosition = 0
    /**
     * These four nullable fields are null when the matching argument was never given.
     * orderInstallType and ignoreInstallType keep that null so the request can leave their keys
     * out.
     */
    private var shopId: Int? = null
    private var packageType: Int? = null
    private var orderInstallType: Int? = null
    private var ignoreInstallType: Boolean? = null

    companion object {
        /**
         * Nullable Int and Boolean values are written only when they are non-null. This lets
         * onViewCreated use keySet to detect that orderInstallType or ignoreInstallType is absent.
         * shopId and packageType are read back with getInt, which yields 0 when the key is
         * missing.
         */
        fun newInstance(
            productList: ArrayList<ProductX>?,
            installList: ArrayList<Install>?,
            packageList: MaintPackageList?,
            packageType: Int?,
            shopId: Int?,
            orderInstallType: Int?,
            ignoreInstallType: Boolean?,
        ) = CouponDialogMaintFragment().apply {
            arguments = Bundle().apply {
                // Null lists are stored as null serializables, and onViewCreated turns them back
                // into null fields.
                putSerializable("productList", productList)
                putSerializable("installList", installList)
                putSerializable("packageList", packageList)
                packageType?.let {
                    putInt("packageType", it)
                }
                shopId?.let {
                    putInt("shopId", it)
                }
                orderInstallType?.let {
                    putInt("orderInstallType", it)
                }
                ignoreInstallType?.let {
                    putBoolean("ignoreInstallType", it)
                }
            }
        }
    }


    override fun showPromotions(couponBeans: MutableList<PromotionInfo>?) {

    }

    override fun showCoupons(coupons: MutableList<CouponBean>?) {

    }

    /**
     * position is the adapter index passed to applyCoupon. A position no longer inside dataList
     * is skipped.
     */
    override fun showResult(position: Int, result: BaseBean?) {

        // A null result ends here with no row update and no message.
        if (result == null) {
            return
        }
        val ruleQuoteGuids: MutableList<String> = ArrayList()
        // The check rejects both out-of-range indices and header rows. For example, position 3
        // with a dataList of size 3 is skipped, and so is a position that holds a
        // CouponStatusEntity.
        if (position in dataList.indices && dataList[position] is CouponBean) {
            (dataList?.get(position) as CouponBean).isGet = result.isSuccessful
            adapter?.notifyDataSetChanged()
            val guid = (dataList[position] as CouponBean).getRuleGUID
            ruleQuoteGuids.add(guid)
        }
        // The server message is shown whether the claim succeeded or failed.
        if (result.message != null) {
            NotifyMsgHelper.showMessage(mContext, result.message, view)
        }
    }

    /**
     * Builds the request payload and replaces dataList with the server's coupon sections. It can
     * run more than once, for example after a bulk claim, and it creates the presenter only on the
     * first call.
     */
    fun initData() {
        if (presenter == null) {
            presenter = CouponPresenterImpl(this, this)
        }
        val dataMap = mutableMapOf<String, Any?>()
        val postDataMap = mutableMapOf<String, Any?>()
        // Vehicle data comes from the default car. Without one, the vehicle key is left out of
        // postData entirely.
        val priviRaDetailModel = ModelsManager.getInstance().getDefaultCar()
        if (priviRaDetailModel != null) {
            val vehicleBean = VehicleBean().apply {
                vehicleId = priviRaDetailModel.vehicleID
                tid = priviRaDetailModel.tid
                onRoadTime = priviRaDetailModel.onRoadMonth
                properties = JaldaTiaUtil.parsePropertyList(priviRaDetailModel.propertyList)
                carId = priviRaDetailModel.pkid
                displacement = priviRaDetailModel.paiLiang
                productionYear = priviRaDetailModel.nian
                // An empty trip distance is sent as 0 instead of being parsed.
                distance =
                    if (StringUtils.isEmpty(priviRaDetailModel.tripDistance)) 0 else StringUtils.parseInt(
                        priviRaDetailModel.tripDistance
                    )
                // This replaces the properties assigned above only when the propertyList text is
                // non-empty and parses into at least one entry.
                if (!StringUtils.isEmpty(priviRaDetailModel.propertyList)) {
                    val propertyLists: MutableList<PropertyList> =
                        JaldaTiaUtil.parsePropertyList(priviRaDetailModel.propertyList)
                    if (propertyLists.isNotEmpty()) {
                        properties = propertyLists
                    }
                }
            }
            postDataMap["vehicle"] = vehicleBean
        }
        // Each location value is requested with "" as its default. City and province ids go
        // through toIntOrNull, so empty or non-numeric text becomes null.
        val position = MaintPositionReq().apply {
            latitude = LocationUtil.getLatitude(AppContextHolder.getContext(), "")
            longitude = LocationUtil.getLongitude(CoreApplication.getInstance(), "")
            districtName = LocationUtil.getDistrict(CoreApplication.getInstance(), "")
            cityName = LocationUtil.getCity(CoreApplication.getInstance(), "")
            cityId = LocationUtil.getCityId(CoreApplication.getInstance(), "")?.toIntOrNull()
            provinceName = LocationUtil.getProvince(CoreApplication.getInstance(), "")
            provinceId = LocationUtil.getProvinceId(CoreApplication.getInstance(), "")?.toIntOrNull()
        }
        postDataMap.put("position", position)
        val installs: MutableList<MutableMap<String, Any?>> = mutableListOf()
        // Null entries are skipped. Each remaining install becomes a small map with just count and
        // serviceId.
        installList?.forEach { install ->
            install?.let {
                installs.add(mutableMapOf<String, Any?>().apply {
                    put("count", it.count)
                    put("serviceId", it.serviceId)
                })
            }

        }
        postDataMap.put("installList", installs)
        // The package is sent only for packageType 1 or 2. A missing packageType argument reads as
        // 0, so the key is omitted in that case.
        if (packageType == 1 || packageType == 2) {
            postDataMap["packageList"] = packageList as MaintPackageList
        }
        val productReqs = ArrayList<MaintProductListReq>()

        // Each non-null product is mapped to a request item. canUseCoupon falls back to false when
        // activityInfo or its flag is null.
        this.productList?.forEach {
            it?.let { productX ->
                productReqs.add(MaintProductListReq().apply {
                    originSku = productX.originalSku
                    activityInfo = MaintActivityInfoReq().apply {
                        activityId = productX.activityInfo?.activityId
                        activityName = productX.activityInfo?.activityName
                        canUseCoupon = productX.activityInfo?.canUseCoupon ?: false
                    }
                    skuId = productX.skuId
                    count = productX.count
                    partType = productX.partType
                    packageType = productX.packageType
                })
            }
        }
        postDataMap.put("productList", productReqs)
        postDataMap["orderChannel"] = "8手机"
        // A missing shop id is sent as 0.
        postDataMap["shopId"] = shopId ?: 0
        // These optional flags are added only when the argument was present at creation.
        orderInstallType?.let {
            postDataMap["orderInstallType"] = it
        }
        ignoreInstallType?.let {
            postDataMap["ignoreInstallType"] = it
        }
        // The envelope nests the order data under postData, with apiVersion and channel beside it
        // at the top level.
        dataMap["postData"] = postDataMap
        dataMap.put("apiVersion", AppContextHolder.getVersionName())
        dataMap.put("channel", "Android")
        // The whole map is serialized to JSON and sent as a UTF-8 application/json body.
        val json: String = JsonUtil.GsonString(dataMap)
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        presenter?.loadCouponStructuredList(body, object : ResponseCallback<CouponBeanEntity?>() {
            override fun onSuccess(couponBeanEntity: CouponBeanEntity?) {
                // The list is cleared and handed to the adapter before anything else, so old rows
                // disappear even when the response turns out to be null.
                dataList.clear()
                adapter?.setData(dataList)
                // A null entity shows the empty-state layout and adds no rows.
                if (couponBeanEntity == null) {
                    val mRl = view?.findViewById<RelativeLayout?>(R.id.rl_empty)
                    mRl?.visibility = View.VISIBLE
                    return
                }

                // True when the response has no best coupon. It decides the fallback status row
                // and the margin flag on the unavailable-section header.
                var isNullCanUseInfo: Boolean
                // The best coupon goes first with statusType 0, carrying the order totals and the
                // product count for the adapter to display.
                if (couponBeanEntity.maxCanUseCoupon != null && !TextUtils.isEmpty(couponBeanEntity.maxCanUseCoupon.getRuleGUID)) {
                    couponBeanEntity.maxCanUseCoupon.statusType = 0
                    couponBeanEntity.maxCanUseCoupon.totalMoney = couponBeanEntity.totalMoney
                    couponBeanEntity.maxCanUseCoupon.canUseCouponProductMoney = couponBeanEntity.canUseCouponProductMoney
                    couponBeanEntity.maxCanUseCoupon.productSize = productCount
                    dataList.add(couponBeanEntity.maxCanUseCoupon)
                    isNullCanUseInfo = false
                    if (!couponBeanEntity.maxCanUseCoupon.isGet && !receiveAll) {
                        receiveAll = true
                    }
                } else {
                    isNullCanUseInfo = true
                }
                // The other-usable section adds a counted header only when products exist, and
                // each coupon in it gets statusType 1. For example, 2 coupons with products
                // present give a header whose title ends in (2), then the 2 coupons.
                if (couponBeanEntity.otherCanUseCoupon != null && couponBeanEntity.otherCanUseCoupon.size > 0) {
                    if (!productList.isNullOrEmpty()) {
                        val status = CouponStatusEntity()
                        status.type = 1
                        status.title = "其他可用的券(" + couponBeanEntity.otherCanUseCoupon.size + ")"
                        dataList.add(status)
                        otherHeaderPosition = dataList.size - 1
                    }
                    for (i in couponBeanEntity.otherCanUseCoupon.indices) {
                        (couponBeanEntity.otherCanUseCoupon[i] as CouponBean).statusType = 1
                        if (!productList.isNullOrEmpty()) {
                            (couponBeanEntity.otherCanUseCoupon[i] as CouponBean).showTitle =
                                "其他可用的券(" + couponBeanEntity.otherCanUseCoupon.size + ")"
                        }
                        if (!(couponBeanEntity.otherCanUseCoupon[i] as CouponBean).isGet && !receiveAll) {
                            receiveAll = true
                        }
                    }
                    dataList.addAll(couponBeanEntity.otherCanUseCoupon)
                } else {
                    // When there is neither a best coupon nor any other usable coupon, a type-0
                    // status row carrying the money totals takes their place, but only if products
                    // exist.
                    if (isNullCanUseInfo) {
                        if (!productList.isNullOrEmpty()) {
                            val statusCanUse = CouponStatusEntity()
                            statusCanUse.type = 0
                            statusCanUse.canUseCouponProductMoney = couponBeanEntity.canUseCouponProductMoney
                            statusCanUse.totalMoney = couponBeanEntity.totalMoney
                            statusCanUse.productSize = productCount
                            dataList.add(statusCanUse)
                        }
                    }
                }
                // The unavailable section gets statusType 2 with a counted header and a visible
                // reason when products exist. Without products it gets statusType 1, no header and
                // no reason. The header's isMargin is true only when no best coupon was added.
                if (couponBeanEntity.canNotUseCoupon != null && couponBeanEntity.canNotUseCoupon.size > 0) {
                    if (!productList.isNullOrEmpty()) {
                        val canNot = CouponStatusEntity()
                        canNot.type = 1
                        canNot.title = "暂不可用的券(" + couponBeanEntity.canNotUseCoupon.size + ")"
                        canNot.isMargin = isNullCanUseInfo
                        dataList.add(canNot)
                        canNotUseHeaderPosition = dataList.size - 1
                    }
                    for (i in couponBeanEntity.canNotUseCoupon.indices) {
                        if (!productList.isNullOrEmpty()) {
                            (couponBeanEntity.canNotUseCoupon[i] as CouponBean).statusType = 2
                        } else {
                            (couponBeanEntity.canNotUseCoupon[i] as CouponBean).statusType = 1
                        }
                        if (!productList.isNullOrEmpty()) {
                            (couponBeanEntity.canNotUseCoupon[i] as CouponBean).showTitle = "暂不可用的券(" + couponBeanEntity.canNotUseCoupon.size + ")"
                        }
                        (couponBeanEntity.canNotUseCoupon[i] as CouponBean).isShowReason = !productList.isNullOrEmpty()
                        if (!(couponBeanEntity.canNotUseCoupon[i] as CouponBean).isGet && !receiveAll) {
                            receiveAll = true
                        }
                    }
                    dataList.addAll(couponBeanEntity.canNotUseCoupon)
                }
                // Inserting activities at index 0 moves every row added above down by one.
                if (!couponBeanEntity.activities.isNullOrEmpty()) {
                    dataList.add(0, couponBeanEntity.activities)
                }
                // A plain coupon title header goes in at index 1 only when both activities and a
                // best coupon exist. For example, activities, a best coupon and one other coupon
                // with products give: activities, title header, best coupon, other-section header,
                // other coupon.
                if (!couponBeanEntity.activities.isNullOrEmpty()) {
                    if (couponBeanEntity.maxCanUseCoupon != null && !TextUtils.isEmpty(couponBeanEntity.maxCanUseCoupon.getRuleGUID)) {
                        val status = CouponStatusEntity()
                        status.type = 1
                        status.title = "优惠券"
                        dataList.add(1, status)
                    }

                }
                // The adapter receives the rebuilt list only when it has rows; otherwise the
                // empty-state layout is shown.
                if (dataList.size > 0) {
                    adapter?.setData(dataList)
                    val mRl = view?.findViewById<RelativeLayout?>(R.id.rl_empty)
                    mRl?.visibility = View.GONE
                } else {
                    val mRl = view?.findViewById<RelativeLayout?>(R.id.rl_empty)
                    mRl?.visibility = View.VISIBLE
                }
            }

            // On error only the empty-state layout is shown. dataList and receiveAll keep whatever
            // the previous load left in them.
            override fun onError(errMessage: String) {
                val mRl = view?.findViewById<RelativeLayout?>(R.id.rl_empty)
                mRl?.visibility = View.VISIBLE
            }

        })
    }

    /**
     * Uses requireView, so it has to run after the view exists. onViewCreated calls it before
     * initData.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "活动优惠"
        // The title bar height is set to 52dp through its LinearLayout params, so this cast
        // depends on that parent type in the layout.
        requireView().findViewById<RelativeLayout>(R.id.lyt_title).apply {
            (layoutParams as LinearLayout.LayoutParams).height =
                DensityUtil.dp2px(this@CouponDialogMaintFragment.context, 52f)
        }
        // Both the close icon and the receive-all button route to this fragment's onClick.
        requireView().findViewById<IconFontTextView>(R.id.coupons_close).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btn_coupon_receive).setOnClickListener(this)
        adapter = CouponAdapter(mContext)
        layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView?>(R.id.coupon_list)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView?>(R.id.coupon_list)?.adapter = adapter
        // Claims one coupon. It logs the click event, takes the rule GUID only when the row at
        // that index is a CouponBean, and otherwise passes null. The presenter reports back
        // through showResult with the same position.
        adapter?.setOnCouponGetListener(object : CouponItemViewHolder.OnCouponClickListener {
            override fun onCouponClick(position: Int) {
                val eventJson = JSONObject()
                var ruleGUID: String? = null
                try {
                    eventJson.put("source", "保养优惠专区")
                    StatisticsUtils.logEvent("coupon_get_btn", eventJson)
                } catch (e: JSONException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
                if (dataList.size > position && dataList[position] is CouponBean) {
                    ruleGUID = (dataList[position] as CouponBean).getRuleGUID
                }
                presenter?.applyCoupon(position, ruleGUID, "")
            }
        })
        // Drives the sticky header from the first visible row. A status row shows its title, and a
        // coupon shows its showTitle. The header is hidden at index 0, for coupons without
        // showTitle, and for any other row type, such as the activities row.
        requireView().findViewById<RecyclerView>(R.id.coupon_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerview: RecyclerView, dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerview, dx, dy)
                val layoutManager = recyclerview.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (dataList?.get(firstVisibleItemPosition) is CouponStatusEntity) {
                        val couponStatusEntity =
                            dataList?.get(firstVisibleItemPosition) as CouponStatusEntity
                        requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).text =
                            couponStatusEntity.title
                        if (firstVisibleItemPosition != 0) {
                            requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).visibility =
                                View.GONE
                        }
                    } else if (dataList?.get(firstVisibleItemPosition) is CouponBean) {
                        val couponBean =
                            dataList?.get(firstVisibleItemPosition) as CouponBean
                        if (!TextUtils.isEmpty(couponBean.showTitle)) {
                            requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).text =
                                couponBean.showTitle
                            if (firstVisibleItemPosition != 0) {
                                requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).visibility =
                                    View.GONE
                            }
                        } else {
                            requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).visibility =
                                View.GONE
                        }

                    } else {
                        requireView().findViewById<TuhuBoldTextView>(R.id.txt_coupon_sticky).visibility =
                            View.GONE
                    }
                }
            }
        })

    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setCouponMaintDismissListener(dismissListener: CouponMaintDismissListener): CouponDialogMaintFragment? {
        this.dismissListener = dismissListener
        return this
    }

    /**
     * Close dismisses the dialog. The receive button claims every unclaimed coupon in dataList.
     * Every click path ends by reporting the view to the analytics helper.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            cn.dortemex.kf.R.id.coupons_close -> {
                dialog?.dismiss()
            }
            cn.dortemex.kf.R.id.btn_coupon_receive -> {
                // A fast repeat click is still tracked, but it does nothing else.
                if (ClickUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Collects the GUIDs of CouponBean rows whose isGet is false. For example, three
                // coupons with isGet false, true, false give 2 GUIDs. Header and activities rows
                // are ignored.
                if (receiveAll && dataList != null && dataList.size > 0) {

                    val ruleQuoteGuids: MutableList<String> = ArrayList()
                    for (i in dataList.indices) {
                        if (dataList[i] is CouponBean && !(dataList[i] as CouponBean).isGet) {
                            val guid = (dataList[i] as CouponBean).getRuleGUID
                            ruleQuoteGuids.add(guid)
                        }
                    }
                    if (ruleQuoteGuids.isNotEmpty()) {
                        presenter!!.queryNewMaintenanceCoupons(
                            ruleQuoteGuids,
                                object : ResponseCallback<Response<String>>() {
                                    // Success and failure both call initData, so the rows and
                                    // their claimed state are reloaded from the server either way.
                                    override fun onSuccess(stringResponse: Response<String>?) {
                                        if (stringResponse != null) {
                                            NotifyMsgHelper.showMessage(mContext, stringResponse.message, view)
                                        }
                                        initData()
                                    }

                                    override fun onError(errMessage: String) {
                                        // A blank error message is replaced by a fixed failure
                                        // text.
                                        NotifyMsgHelper.showMessage(mContext, if (errMessage.isBlank()) "优惠券领取失败" else errMessage, view)
                                        initData()
                                    }
                                })
                    } else {
                        // receiveAll was set, yet every coupon row is now claimed, so a notice is
                        // shown in place of a request.
                        NotifyMsgHelper.showMessage(
                            mContext,
                            "优惠券已领取",
                            view
                        )
                    }
                } else {
                    // With receiveAll false and a non-empty list, the already-claimed notice is
                    // shown. An empty list shows nothing.
                    if (!receiveAll) {
                        if (dataList != null && dataList.size > 0) {
                            NotifyMsgHelper.showMessage(
                                mContext,
                                "优惠券已领取",
                                view
                            )
                        }
                    }
                }
            }
            else -> {//其他状态
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // These window settings run before the dialog's content is set, which requestFeature
        // requires. They also make the window transparent and closable by touching outside it.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog?.window?.attributes
        // Anchors the sheet to the bottom, centered horizontally, and applies the action-sheet
        // animation style.
        params?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params?.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation
        dialog?.window?.attributes = params
        val v: View = inflater.inflate(R.layout.dialog_coupon_maint_auto, container, false)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dismiss listener fires from onDestroy, so it runs whenever the fragment is destroyed,
     * not only when the close button is used.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(this)
            handler = null
        }
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
    }

    /**
     * Sizes the window on every resume to full screen width and 80% of screen height. For example,
     * a height of 2000 px gives 1600 px.
     */
    override fun onResume() {
        if (dialog?.window != null) {
            dialog?.window?.setLayout((ScreenUtil.screenWidth), (ScreenUtil.screenHeight * 0.8).toInt())
        }
        super.onResume()
    }

    /**
     * Arguments are unpacked before initView and initData, because the request payload is built
     * from these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            productList =
                if (getSerializable("productList") != null) getSerializable("productList") as ArrayList<ProductX> else null
            installList =
                if (getSerializable("installList") != null) getSerializable("installList") as ArrayList<Install> else null
            packageList =
                if (getSerializable("packageList") != null) getSerializable("packageList") as MaintPackageList else null
            // getInt returns 0 for a missing key, so shopId and packageType are never null after
            // this.
            shopId = getInt("shopId")
            packageType = getInt("packageType")

            // The keySet check leaves these fields null when absent, so initData omits their keys
            // from the request.
            if (keySet().contains("orderInstallType")) {
                orderInstallType = getInt("orderInstallType")
            }
            if (keySet().contains("ignoreInstallType")) {
                ignoreInstallType = getBoolean("ignoreInstallType")
            }
        }
        // An empty or null product list leaves productCount at 0.
        productList?.let {
            if (it.isNotEmpty()) {
                productCount = it.size
            }
        }
        initView()
        initData()

    }

    /**
     * Implemented by the caller and invoked once from onDestroy.
     */
    interface CouponMaintDismissListener {
        fun onDismiss()
    }
}
