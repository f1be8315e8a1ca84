/*
 * Shows the ChePing order's base-info block as one cell in a linear container, and opens the
 * coupon picker or the integral dialog when that cell is clicked. Data arrives through live-data
 * keys. COUPONDATA redraws the cell and stores the order data that both click actions read.
 * FRAGMENTMSNSGER supplies the FragmentManager the coupon dialog is shown with. BASEINFO_DATA
 * copies fields into a separate couponData object without redrawing. A chosen coupon is posted
 * back under COUPON_REFRESH, so the coupon click works only after COUPONDATA and FRAGMENTMSNSGER
 * have both been delivered.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentManager

import coupon.SelectCouponListener

import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.Activity.OrderSubmit.OrderCouponDialogFragment
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePinBaseCell
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChePinBaseView
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.TextUtil

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.track3.OrderTrackReporter

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

class OrderChePinBaseModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    companion object {
        val TAG = OrderChePinBaseModule::class.java.simpleName
        /**
         * Keys are prefixed with the simple class name, giving values like
         * "OrderChePinBaseModule_baseInfoData", so they stay distinct from other modules' keys on
         * the shared data center.
         */
        val BASEINFO_DATA = "$TAG" + "_baseInfoData"
        val COUPONDATA = "$TAG" + "_COUPONDATA"
        val CHANGE_INTEGRAL = "$TAG" + "_changeIntegral"
        val RESULT_CODE_COUPON = 112
        val FRAGMENTMSNSGER = "$TAG" + "_fragment"
        var COUPON_REFRESH = "$TAG" + "_COUPON_REFRESH"
    }


    private var baseContainer: BaseContainer? = null
    private var confirmProductData: ConfirmChePingOrderData? = null
    private var confirmUI: OrderConfirmUI? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Starts as an empty instance rather than null, so the safe-call assignments in the
     * BASEINFO_DATA observer take effect from the first emission.
     */
    private var couponData: ConfirmChePingOrderData? = ConfirmChePingOrderData()

    override fun initModule(registry: CellRegistry?) {
        // The type string must match the one passed to parseCellFromT in the COUPONDATA observer,
        // or the parsed cell has no registered cell or view class.
        registry!!.registerCellType("OrderBaseInfoCell", OrderChePinBaseCell::class.java, OrderChePinBaseView::class.java)

        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "1").setStyle(BackgroundStyle.DefaultStyleBuilder().build()).build()
        addContainer(baseContainer!!, true)

        // The hosting context must be an OrderConfirmUI; any other context makes this cast throw
        // when the module is initialised.
        confirmUI = context as OrderConfirmUI
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, type: Int) {
                // Type 3 opens the integral dialog and type 5 opens the coupon picker; any other
                // type is ignored.
                when (type) {
                    3 -> startIntegralDialog()
                    5 -> {
                        OrderTrackReporter.setViewTrackAction(view, "placeOrder_chepin_coupon", "a1.b423.c195.\$AppClick", null)
                        getCoupon()
                    }
                    else -> {
                        //未知事件
                    }
                }
            }

        })
    }

    override fun onCreated() {
        super.onCreated()

        // Resetting here marks the next coupon dialog as the first one, and clearing the shared
        // proof id lets getCoupon fill it from this order's coupon.
        isFirstLoadCouponDialog = true
        TuHuStateManager.couponProofId = null
        observeLiveData(FRAGMENTMSNSGER, FragmentManager::class.java) {
            fragmentManager = it
        }
        observeLiveData(COUPONDATA, ConfirmChePingOrderData::class.java) {
            setVisible(true)
            confirmProductData = it
            // Clearing before adding keeps exactly one cell however many times COUPONDATA is
            // emitted.
            baseContainer?.clearCells()

            val cell = parseCellFromT(CustomCellDataParser(this), confirmProductData, "OrderBaseInfoCell")
            baseContainer?.addCell(cell)
        }

        // This observer copies fields only and never rebuilds the cell or touches
        // confirmProductData, so the shown cell and the coupon dialog keep using the last
        // COUPONDATA value.
        observeLiveData(BASEINFO_DATA, ConfirmChePingOrderData::class.java) {
            setVisible(true)
            //只更新couponData内的数据
            couponData?.address = it.address
            couponData?.arrivalTimeInfo = it.arrivalTimeInfo
            couponData?.baseInfo = it.baseInfo
            couponData?.coupon = it.coupon
            couponData?.deliveryFeeInfo = it.deliveryFeeInfo
            couponData?.integral = it.integral
            couponData?.payType = it.payType
            couponData?.price = it.price
            couponData?.productAdGiftShrinkInfo = it.productAdGiftShrinkInfo
            couponData?.products = it.products
            couponData?.defaultCar = it.defaultCar
            couponData?.gifts = it.gifts
            couponData?.shopInfo = it.shopInfo
            couponData?.extendInfo = it.extendInfo
            couponData?.invoiceInfo = it.invoiceInfo
            couponData?.chosenProofId = it.chosenProofId
        }
    }

    private fun getCoupon() {
        confirmProductData ?: return
        val arguments = Bundle()
        // couponId is put in the arguments only when the order has a coupon; otherwise the dialog
        // gets no couponId key.
        if (confirmProductData!!.coupon != null) arguments.putString("couponId", confirmProductData!!.coupon.proofId)
        arguments.putSerializable("orderType", "ChePing")
        arguments.putSerializable("ConfirmChePingOrderData", confirmProductData)
        arguments.putSerializable("isChePinSwitch", true)

        // The flag goes through shared state and is set before the dialog is created, so the new
        // dialog can read it.
        TuHuStateManager.firstLoadCouponDialog = isFirstLoadCouponDialog
        val orderCouponDialogFragment = OrderCouponDialogFragment.newInstance(arguments)
        // The order's proof id is stored only when none is set yet, so a non-empty id already in
        // TuHuStateManager is kept.
        if (TextUtils.isEmpty(TuHuStateManager.couponProofId)) TuHuStateManager.couponProofId = confirmProductData?.coupon?.proofId

        orderCouponDialogFragment.setShenceData("ChePing")
        orderCouponDialogFragment.setListener(object : SelectCouponListener {
            override fun getSelectCouponData(couponResults: CouponResults?) {
                // postValue allows delivery from any thread; COUPON_REFRESH observers receive the
                // result, which may be null.
                dataCenter.getOrCreateLiveData(COUPON_REFRESH, CouponResults::class.java).postValue(couponResults)
            }
        })
        // Throws if FRAGMENTMSNSGER has not delivered a FragmentManager yet.
        orderCouponDialogFragment.show(fragmentManager!!, this::class.java.name)

        // Only the first opening after onCreated passes true; every later opening passes false.
        isFirstLoadCouponDialog = false
    }

    /**
     * The initializer runs when the object is constructed, so the flag is already true before
     * onCreated sets it again.
     */
    private var isFirstLoadCouponDialog = true

    private fun startIntegralDialog() {
        confirmUI ?: return
        confirmProductData ?: return
        // Does nothing when the order has no integral info; a null description is passed on as an
        // empty string.
        confirmProductData?.integral?.let { integralInfo ->
            if (confirmUI!!.isContextFinishing(context as Activity))
                confirmUI!!.getOrderIntegral(mContext, TextUtil.nullToEmpty(integralInfo.description))
        }
    }
}
