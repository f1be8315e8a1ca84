package cn.DorteMex.Activity.OrderSubmit

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.misc.util.AnalyticsTracker
import listener.CouponDialogListener
import listener.OrderInfoConfirmListener
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts
import cn.DorteMex.Activity.OrderSubmit.bean.OrderProductServices
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.forum.tools.KeyboardHeightObserver
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.TrieServices
import cn.DorteMex.domain.scene.ModuleActionList
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import app.order.contract.OrderSubmitContract
import org.json.JSONArray
import order.confirm.ConfirmLayoutListener
import app.ordersubmit.callback.OrderSubmitCommonView
import advance.AdvanceTimeListener

class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(),
    OrderSubmitContract.Model, OrderSubmitCommonView, View.OnClickListener, AdvanceTimeListener,
    ConfirmLayoutListener {
    private lateinit var tvAddressSelectIcon: IconFontTextView

    private var moduleLoadConducts: MutableList<String?>? = null

    private lateinit var tvAddressSelect: TextView

    private lateinit var addressEditIcon: THDesignIconFontTextView

    private lateinit var editAddressNotes: EditText

    private var goodsInfo: MutableList<GoodsInfo>? = null
    private var goodsArray: JSONArray? = null
    private var pidPrices: JSONArray? = null //pidPrices 商品的价格

    private var servicePidPrices: JSONArray? = null //service 商品的价格
    private var servicePid: JSONArray? = null

    private val INSTALL_GOODS_IMAGE = 0

    private var dialog: Dialog? = null

    private var address: Address? = null

    private val HANDLE_TIME = 0

    private var orderinfoConfirmListener: OrderInfoConfirmListener?=null

    private var mModuleListener: ConfirmLayoutListener?=null

   private var confirmUI:OrderConfirmUI?=null

    private var orderType:String? = null
    private var pid:String = ""
    private var serviceId:String = ""

    private var mLoadTimeObserver: LoadTimeObserver? = null

    private var proofScene: Int = 0

    private lateinit var order_confirm_merge_user_area_parent:LinearLayout

    private fun initTimeObserver() {
        mLoadTimeObserver = LoadTimeObserver().apply {
            setTimeCallback { duration ->
                orderinfoConfirmListener?.onLoadTimeObserver(duration)
            }
        }
    }

    private fun setKeyBoardListener() {
        KeyboardHeightObserver.listen(
            context as Activity,
            object : KeyboardHeightObserver.KeyboardListener {
                // When the keyboard hides, the edit icon reappears and the notes field drops focus
                // and hides its cursor; showing the keyboard reverses this.
                override fun onKeyboardHidden(height: Int) {
                    addressEditIcon.setVisibility(View.VISIBLE)
                    editAddressNotes.clearFocus()
                    editAddressNotes.setCursorVisible(false)
                }

                override fun onKeyboardShown(height: Int) {
                    addressEditIcon.setVisibility(View.GONE)
                    editAddressNotes.setCursorVisible(true)
                }
            })

    }

    private fun initUIStyleView() {
        order_confirm_merge_user_area_parent.apply {
            // Assumes the parent container sits inside a LinearLayout; a different parent type
            // would make this cast fail.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = DisplayUtil.dpToPx(mContext, 12f)
            lp.rightMargin = DisplayUtil.dpToPx(mContext, 12f)
        }
    }

    /**
    安装服务说明
     */
    private fun installServiceDescribe() {
        // Throws if confirmUI has not been set yet.
        confirmUI!!.run {
            getWebViewDescribe(mContext,"https://res.example/StaticPage/instruction/indexGwxz.html")
        }
    }

    private fun onDialogDismiss() {
        // Clearing the reference after dismissing lets a later call dismiss nothing instead of
        // touching a stale dialog.
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * 1.场景营销弹窗
     * 2.场景营销弹窗确认
     * 3.场景营销弹窗关闭
     */
    private fun onSceneMarketing() {
        confirmUI?.run {
            onSceneCouponDialogManager(orderType,object :CouponDialogListener{
                override fun onCouponDialogAction(
                    action: String?,
                    actionList: ModuleActionList?,
                    desc: String?
                ) {
                    // Both confirming and closing the scene-marketing dialog refresh
                    // coupon-dependent modules and reload optional products; any other action is
                    // ignored.
                    when(action) {
                        "click","close" -> {
                            // Marks the request as coming from the scene-marketing dialog before
                            // the reload below.
                            this@BatterOrderConfirmFragment.proofScene = 3
                            this@BatterOrderConfirmFragment.getModuleConducts("UPDATE_COUPON_DATA")
                            this@BatterOrderConfirmFragment.getGetOptionalsForTireOrderProduct()
                        }
                        else -> {

                        }
                    }
                }

                override fun shouldShowSceneMarket(): Boolean {

                    return this@BatterOrderConfirmFragment.isShowSceneMarket()

                }

                override fun onOrderTypeChanged(orderType: String) {
                }
            })
        }
    }


    //追踪
    private fun orderRecordTask(eventName: String?) {

        val province = address?.province
        val city = address?.city
        val district = address?.district

        var productID: String? = null
        val goodsInfo = this.goodsInfo
        // Only the first goods entry is tracked; its key becomes "productID|variantID" when a
        // variant is present.
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            productID = goodsInfo[0].productID
            val variantID = goodsInfo[0].variantID
            if (!TextUtils.isEmpty(variantID)) {
                productID += "|" + goodsInfo[0].variantID
            }
        }

        val componentUrl = "a1.b563.c1217.clickElement"

        AnalyticsTracker.trackClickElement(
            eventName, componentUrl, productID, province,
            city, district
        )
    }

    //选中地址样式调整
    private fun setAddressSelectStyle(isSelect: Boolean) {
        if (isSelect) {
            tvAddressSelect.visibility = View.VISIBLE
            tvAddressSelectIcon.setTextColor(mContext.resources.getColor(R.color.ued_red6))
        } else {
            tvAddressSelect.visibility = View.GONE
            tvAddressSelectIcon.setTextColor(mContext.resources.getColor(R.color.ued_blackblue9))
        }
    }


    private fun setGoodsProducts(
        products: List<NewChePinProducts>?,
        services: List<OrderProductServices>?
    ) {
        // A null or empty product list returns at once, leaving goodsInfo, the arrays, pid and
        // serviceId as they were.
        if (products.isNullOrEmpty()) return

        // Captures the vehicle model from the first existing entry before goodsInfo is cleared, so
        // it can be copied onto the rebuilt list at the end.
        var mGoodsInfos: PriviRaDetailModel? = null
        goodsInfo?.let {
            if (!it.isNullOrEmpty()) {
                mGoodsInfos =
                    if (it[0].getmPriviRaDetailModel() != null) it[0].getmPriviRaDetailModel() else null
            }
            // The list is reused in place rather than replaced; if goodsInfo is null here, nothing
            // is collected below and the service and logging steps that need it are skipped.
            it.clear()
        }

        // All four arrays are recreated on every call so identifiers and prices from an earlier
        // product set never leak into this one.
        goodsArray = JSONArray()
        servicePid = JSONArray()
        pidPrices = JSONArray()
        servicePidPrices = JSONArray()

        val size = products.size


        // 支持一次下多个商品，多个商品使用;分割
        var pid = StringBuilder()
        for (i in 0 until size) {
            val pro = products[i]

            val g = getGoodsInfo(pro)

            goodsInfo?.add(g)

            //拼接商品pids
            if (!TextUtil.isEmpty(pro.pid)) {
                // Builds a ";"-joined pid list. The separator is chosen by index, so if the last
                // product has an empty pid the string ends with a trailing ";", e.g. "A;B;".
                pid.append(if (i == size - 1) pro.pid else pro.pid + ";")
            }

            val productID = TextUtil.nullToEmpty(g.productID)
            val variantID = TextUtil.nullToEmpty(g.variantID)
            val price = TextUtil.parseDouble(g.orderPrice) //采用订单金额

            if (!TextUtil.isEmpty(productID)) {
                // Key is productID, plus "|variantID" when a variant exists, e.g. "P1" with
                // variant "V2" gives "P1|V2"; products without a productID are left out of both
                // arrays.
                val sb = productID + if (TextUtil.isEmpty(variantID)) "" else "|$variantID"
                goodsArray?.put(sb)

                // Pairs the key with the parsed order price, e.g. "P1|V2:199.0", so goodsArray and
                // pidPrices always have the same length and order.
                val price_sb = "$sb:$price"
                pidPrices?.put(price_sb)
            }
        }

        // Only the first service is used, and it is attached to the first goods entry only.
        if (!goodsInfo.isNullOrEmpty() && !services.isNullOrEmpty()) {
            val packageService =
                services[0]

            val trieServices = TrieServices()

            // Quantity is stored as text, e.g. num 2 becomes "2".
            trieServices.seriverQuantity = packageService.num.toString() + ""
            trieServices.productID =
                TextUtil.nullToEmpty(packageService.pid)
            trieServices.productName =
                TextUtil.nullToEmpty(packageService.name)
            trieServices.price =
                TextUtil.nullToEmpty(packageService.price)
            trieServices.productImage =
                TextUtil.nullToEmpty(packageService.imageUrl)
            trieServices.marketingPrice =
                TextUtil.nullToEmpty(packageService.marketingPrice)

            goodsInfo?.get(0)?.setmTrieServices(trieServices)

            //构建接口参数
            val servicePid_ =
                TextUtil.nullToEmpty(packageService.pid)
            servicePid?.put(servicePid_)

            val price_sb = TextUtil.nullToEmpty(servicePid_) + ":" + TextUtil.parseDouble(packageService.price)
            servicePidPrices?.put(price_sb)

            // serviceId keeps its previous value when the service has no pid.
            if (!TextUtil.isEmpty(servicePid_)) {
                serviceId = servicePid_
            }
        }
        this.pid = pid.toString()
        // The page-view event is logged only when at least one product had a productID.
        if (null != goodsArray && goodsArray!!.length() > 0) {
            doLogPlaceOrderPage(
                "showPlaceOrderPage",
                null,
                null,
                servicePid,
                goodsArray,
                pidPrices,
                servicePidPrices
            )
        }

        //  沿用原来goodsInfo的车型信息
        if (!goodsInfo.isNullOrEmpty() && mGoodsInfos != null) {
            // Loops over every index of goodsInfo; the "0 .. 1" fallback is only reached when
            // goodsInfo is null, which the isNullOrEmpty check above already excludes.
            for (i in goodsInfo?.indices ?: 0 .. 1) {
                goodsInfo!![i].setmPriviRaDetailModel(mGoodsInfos)
            }
        }
        setThreadRunnable(INSTALL_GOODS_IMAGE, HANDLE_TIME)
    }

        /**
         * Each queued conduct is applied in the order it was queued, then the queue is emptied so
         * it is not applied again on the next call.
         */
        private fun setModuleConducts() {
            moduleLoadConducts?.let {
                for (conduct in it) {
                    setModuleLayoutByConduct(conduct)
                }
            }
            moduleLoadConducts?.clear()
        }

    private fun setModuleLayoutByConduct(conduct:String?) {
        // "ALL" refreshes every module except the expected-time one; "CHANGE_ADDRESS_INFO" is the
        // same set without the address module. Unknown or null conducts do nothing.
        when (conduct) {
            /** 所有模块调用 */
            "ALL" -> {
                mModuleListener?.confirmAddressLayoutModuleListener()
                mModuleListener?.confirmExcitationWordsLayoutModuleListener()
                mModuleListener?.confirmProductInfoLayoutModuleListener()
                mModuleListener?.confirmPayMethodLayoutModuleListener()
                mModuleListener?.confirmPriceDetailLayoutModuleListener()
                mModuleListener?.confirmServiceProcessLayoutModuleListener()
                mModuleListener?.confirmAgreementLayoutModuleListener()
                mModuleListener?.confirmButtonInfoLayoutModuleListener()
            }
            /** 切换地址后更新其余模块 */
            "CHANGE_ADDRESS_INFO" -> {
                mModuleListener?.confirmExcitationWordsLayoutModuleListener()
                mModuleListener?.confirmProductInfoLayoutModuleListener()
                mModuleListener?.confirmPayMethodLayoutModuleListener()
                mModuleListener?.confirmPriceDetailLayoutModuleListener()
                mModuleListener?.confirmServiceProcessLayoutModuleListener()
                mModuleListener?.confirmAgreementLayoutModuleListener()
                mModuleListener?.confirmButtonInfoLayoutModuleListener()
            }
            /** 仅更新默认地址信息（切换地址信息）*/
            "DEFAULT_ADDRESS_INFO" ->
                mModuleListener?.confirmAddressLayoutModuleListener()
            /** 仅更新预约时间*/
            "EXPECT_SERVICE_TIME" ->
                mModuleListener?.confirmExpectTimeLayoutModuleListener()
            /** 更新优惠相关数据*/
            "UPDATE_COUPON_DATA" -> {
                // Coupon changes only affect payment method, price details and the submit button,
                // so only those three modules refresh.
                mModuleListener?.confirmPayMethodLayoutModuleListener()
                mModuleListener?.confirmPriceDetailLayoutModuleListener()
                mModuleListener?.confirmButtonInfoLayoutModuleListener()
            }
            else -> {
            }
        }
    }
}
