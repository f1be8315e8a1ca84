/*
 * A bottom-sheet dialog that lists the packages and prices of a maintenance order. newInstance
 * packs the order data into the arguments Bundle. When the view is created, initView sets up the
 * list and its adapter, then loadArguments reads the Bundle back and calls refreshPriceInfo.
 * refreshPriceInfo turns either the virtual packages or the scene packages into rows through
 * MaintenancePriceInfoConverter, then shows the list or an empty view. initView must run before
 * loadArguments, because refreshPriceInfo notifies the adapter that initView creates.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import com.core.android.widget.base.BaseV4DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.adapter.OriginalCouponAdapter as MaintenanceSimpleCouponAdapter
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenancePackageOrderSceneBean
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo
import cn.DorteMex.android.R
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.ScreenUtil
import windowutil.WindowHelper
import java.io.Serializable
import java.util.ArrayList

class MaintenanceOrderPriceInfoFragment : BaseV4DialogFragment() {

    /**
     * The adapter gets this exact list, so refreshPriceInfo changes it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private val simpleVersionBeans: MutableList<BaseSimpleVersionBean> = ArrayList()

    /**
     * These fields are null or default until loadArguments fills them from the arguments Bundle.
     */
    private var scenePackageTypes: List<MaintenanceOrderScenePackageBean>? = null
    private var virtualPackageConfirmPackageList: List<MaintenancePackageOrderSceneBean>? = null
    private var confirmPackages: List<ConfirmPackages>? = null
    private var priceInfo: ConfirmPriceInfo? = null
    private var niankaComPackage: List<ConfirmPackages>? = null
    private var isPackageOrder = false
    private var projectCount: Int = 0

    private lateinit var maintenanceSimpleCouponAdapter: MaintenanceSimpleCouponAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Android requires requestFeature before any content is added, so the window is set up
        // before the layout is inflated.
        configureDialogWindow()
        return LayoutInflater.from(context).inflate(R.layout.dialog_maintenance_order_price_info, null)
    }

    private fun configureDialogWindow() {
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            window?.let { WindowHelper.setupWindow(0, it) }
            window?.attributes?.apply {
                // The window is anchored to the bottom edge and centered horizontally, so it
                // appears as an action sheet.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation
                // Changes to the attributes object only take effect after it is assigned back to
                // the window.
                window?.attributes = this
            }
        }
    }

    override fun onResume() {
        dialog?.apply {
            // This runs on every resume, so the size is applied again each time: full screen width
            // and 80% of the height. For example, a height of 2000 px gives 1600 px.
            window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Creates the adapter first; the next call fills it.
        initView(view)
        loadArguments()
        // Reports that the dialog was shown to TrackUtil.
        TrackUtil.reportShowContentUrl(
            "a1.b561.c479.d102.showElement",
            "placeOrder_cart_show",
            "",
            "/placeOrder"
        )
    }

    fun initView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rcv_product)
        recyclerView.layoutManager = LinearLayoutManager(context)
        activity?.let {
            maintenanceSimpleCouponAdapter = MaintenanceSimpleCouponAdapter(it, simpleVersionBeans)
            recyclerView.adapter = maintenanceSimpleCouponAdapter
        }
        view.findViewById<TextView>(R.id.icon_cancel).setOnClickListener {
            // commitAllowingStateLoss lets the dialog be removed even after the host has saved its
            // state.
            fragmentManager?.beginTransaction()
                ?.remove(this@MaintenanceOrderPriceInfoFragment)
                ?.commitAllowingStateLoss()
            TrackUtil.reportClickContentUrl(
                "a1.b561.c479.d102.clickElement",
                "placeOrder_cart_close",
                "",
                "/placeOrder"
            )
        }
    }

    private fun refreshPriceInfo() {
        // Package orders convert only virtualPackageConfirmPackageList. Other orders convert the
        // scene packages, confirm packages, price info and niankaComPackage. Null lists are
        // replaced with empty ones, but priceInfo and niankaComPackage are passed on as they are.
        val beanLis = if(isPackageOrder) cn.DorteMex.Activity.OrderSubmit.util.MaintenancePriceInfoConverter().convertVirtualPackages(virtualPackageConfirmPackageList?:emptyList()) else cn.DorteMex.Activity.OrderSubmit.util.MaintenancePriceInfoConverter().convertScenePackages(
            scenePackageTypes?:ArrayList(),
            confirmPackages ?: emptyList(),
            priceInfo,
            niankaComPackage)
        // The rows are replaced only when the conversion returns something. A null or empty result
        // keeps the current rows, which are empty on the first call.
        if (beanLis!=null && beanLis.isNotEmpty()) {
            simpleVersionBeans.clear()
            simpleVersionBeans.addAll(beanLis)
            maintenanceSimpleCouponAdapter.notifyDataSetChanged()
        }
        // The list and the empty view are shown in turn. The count label uses projectCount, which
        // the caller passes in, not the number of converted rows.
        if(simpleVersionBeans.size>0){
            requireView().findViewById<RecyclerView>(R.id.rcv_product).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_package_num).text = "共${projectCount}项"
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcv_product).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_package_num).text = ""
        }
    }

    fun loadArguments() {
        // A missing key or a type mismatch becomes null through the as? cast. The cast to the
        // list's element type is unchecked.
        scenePackageTypes = arguments?.getSerializable("scenePackageTypes") as? List<MaintenanceOrderScenePackageBean>
        confirmPackages = arguments?.getSerializable("confirmPackages") as? List<ConfirmPackages>
        niankaComPackage = arguments?.getSerializable("niankaComPackage") as? List<ConfirmPackages>
        // getInt gives 0 for a missing key; the elvis operator covers the case where arguments is
        // null.
        projectCount = arguments?.getInt("projectCount") ?: 0
        priceInfo = arguments?.getSerializable("priceInfo") as? ConfirmPriceInfo
        isPackageOrder = arguments?.getBoolean("isPackageOrder") ?: false
        virtualPackageConfirmPackageList = arguments?.getSerializable("virtualPackageConfirmPackageList") as? List<MaintenancePackageOrderSceneBean>
        // The rows are rebuilt once, after every field has been read.
        refreshPriceInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {

    }

    companion object {
        fun newInstance(scenePackages: MutableList<MaintenanceOrderScenePackageBean>?,
                        virtualPackageConfirmPackageList: MutableList<MaintenancePackageOrderSceneBean>?,
                        confirmPackages: List<ConfirmPackages>?,
                        projectCount:Int,
                        priceInfo:ConfirmPriceInfo,
                        isPackageOrder:Boolean,
                        niankaComPackage:List<ConfirmPackages>): MaintenanceOrderPriceInfoFragment {
            // The keys written here must match the ones read in loadArguments.
            val fragment = MaintenanceOrderPriceInfoFragment()
            val args = Bundle()
            // as? Serializable stores null when a list is not Serializable, and loadArguments then
            // treats that list as absent.
            args.putSerializable("scenePackageTypes", scenePackages as? Serializable)
            args.putSerializable("virtualPackageConfirmPackageList", virtualPackageConfirmPackageList as? Serializable)
            args.putSerializable("confirmPackages", confirmPackages as? Serializable)
            args.putSerializable("niankaComPackage", niankaComPackage as? Serializable)
            args.putInt("projectCount",projectCount)
            // priceInfo is non-null here, but it can still arrive as null on the read side if it
            // is not Serializable.
            args.putSerializable("priceInfo",priceInfo as? Serializable)
            args.putBoolean("isPackageOrder",isPackageOrder)
            fragment.arguments = args
            return fragment
        }
    }

}
