package cn.DorteMex.Activity.OrderSubmit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderCouponListModule
import cn.DorteMex.android.R
import com.dortemex.ui.component.core.BaseModulePage
import com.dortemex.ui.component.core.ModuleConfig
import coupon.CouponCountListener
import coupondata.CouponDataKeys

/**
 * One tab of OrderCouponDialogFragment (available or unavailable coupons, by the "isAvaliable"
 * argument): a page hosting OrderCouponListModule, the way MyCenterCouponsPage hosts its modules.
 * The module's selected type, selected coupon and counts are passed on to the dialog's listener.
 */
class OrderCouponFragment : Fragment() {
    private var couponCountListener: CouponCountListener? = null
    private var page: OrderCouponPage? = null

    /**
     * Sets the listener that receives the selected coupon, its type and the tab count.
     */
    fun getCouponListener(listener: CouponCountListener?) {
        couponCountListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = OrderCouponPage(this, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val p = page ?: return null
        val rootView = p.createView(container)
        p.onViewCreated(rootView)
        p.onCreate(savedInstanceState)
        p.onActivityCreated(savedInstanceState)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        page?.onStart()
    }

    override fun onResume() {
        super.onResume()
        page?.onResume()
    }

    override fun onPause() {
        super.onPause()
        page?.onPause()
    }

    override fun onStop() {
        super.onStop()
        page?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        page?.onDestroy()
        page?.onDetach()
    }

    /**
     * The coupon list page: one OrderCouponListModule in a RecyclerView.
     */
    inner class OrderCouponPage(fragment: Fragment, initData: Bundle?) :
        BaseModulePage(fragment, fragment, initData, "/placeOrder") {
        private lateinit var mRecyclerView: RecyclerView
        private val isAvaliable = initData?.getBoolean("isAvaliable", true) ?: true

        override fun getContainerView(): ViewGroup = mRecyclerView

        override fun createView(parent: ViewGroup?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_order_coupon_view, parent, false)
            mRecyclerView = view.findViewById(R.id.rv_coupon)
            return view
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            registerModule(OrderCouponListModule::class.java)
            val list = arrayListOf<ModuleConfig>()
            list.add(
                ModuleConfig(
                    OrderCouponListModule::class.java.simpleName,
                    "0",
                    "OrderCouponListModule",
                    list.size,
                )
            )
            setModuleConfigs(list)
            val owner = this@OrderCouponFragment
            dataCenter.getOrCreateLiveData(CouponDataKeys.COUPON_USE_TYPE, Int::class.java)
                .observe(owner, Observer { type ->
                    if (type != null) {
                        couponCountListener?.getSelectCouponType(type)
                    }
                })
            dataCenter.getOrCreateLiveData(CouponDataKeys.SELECTED_COUPON, CouponResults::class.java)
                .observe(owner, Observer { coupon ->
                    couponCountListener?.getSelectCouponData(coupon)
                })
            // Each tab reports only its own count; the dialog keeps the other label as it was.
            dataCenter.getOrCreateLiveData(CouponDataKeys.COUPON_INFO_DATA, OrderCouponInfoData::class.java)
                .observe(owner, Observer { data ->
                    if (data != null) {
                        if (isAvaliable) {
                            couponCountListener?.getCouponNum(data.availableNum?.toIntOrNull(), null)
                        } else {
                            couponCountListener?.getCouponNum(null, data.unavailableNum?.toIntOrNull())
                        }
                    }
                })
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): OrderCouponFragment {
            val fragment = OrderCouponFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
