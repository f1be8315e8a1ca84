/*
 * Shows a maintenance order's price breakdown in a dialog and lets the user tap through to buy.
 * When the view is created, `initView` binds every view and starts the loading animation, and only
 * then does `initData` read the launch arguments. `initData` then sends a request built by
 * `buildBottomPostReq` from the product bean, the default car and the stored location. Each
 * response is kept in `detailBean` and drawn by `renderDetail`, which shows a section only when
 * its data is present. Tapping the tip or the buy area closes the dialog and reports to the host
 * through `PriceDetailListener`.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.MaintPriceDetailItemView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPriceDetailBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBeanForMaint
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.PositionBean
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignPriceTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.dortemex.util.Util
import com.airbnb.lottie.LottieAnimationView
import com.core.android.CoreApplication
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import net.tsz.afinal.common.observable.CommonMaybeObserver

/**
 * description 保养价格明细弹窗
 */
class MaintPriceDetailDialogFragment : BaseRxV4DialogFragment() {

    /**
     * loading
     */
    private lateinit var animView: LottieAnimationView

    /**
     * 关闭
     */
    private lateinit var closeButton: IconFontTextView

    /**
     * tip
     */
    private lateinit var tipLayout: RelativeLayout
    private lateinit var tipText: THDesignTextView

    /**
     * 产品价格
     */
    private lateinit var productLayout: LinearLayout
    private lateinit var productDetailLayout: LinearLayout
    private lateinit var productDivider: View
    private lateinit var productTotalLayout: RelativeLayout
    private lateinit var productTotalPrice: THDesignPriceTextView

    /**
     * 安装价格
     */
    private lateinit var installLayout: LinearLayout
    private lateinit var installDetailLayout: LinearLayout
    private lateinit var installDivider: View
    private lateinit var installTotalLayout: RelativeLayout
    private lateinit var installTotalPrice: THDesignPriceTextView

    /**
     * 到手价
     */
    private lateinit var takePriceLayout: RelativeLayout
    private lateinit var takePriceDesc: THDesignTextView
    private lateinit var takePrice: THDesignPriceTextView

    /**
     * 确定购买
     */
    private lateinit var purchaseSureLayout: LinearLayout
    private lateinit var purchaseSureText: THDesignTextView

    /**
     * title
     */
    private lateinit var titleView: THDesignTextView

    /**
     * Set by the host through `setListener`; while it is null, the tip and buy taps only close the
     * dialog.
     */
    private var listener: PriceDetailListener? = null
    private var rootView: View? = null
    /**
     * Read from the "shopId" argument, defaulting to 0; `buildBottomPostReq` sends any negative
     * value as 0.
     */
    private var shopId: Int = 0
    /**
     * Picks the dialog title in `renderDetail` and is sent unchanged as the request's sourceType.
     */
    private var sourceType: String = ""
    /**
     * Built on first use, which is the fetch in `initData`.
     */
    private val autoProductModel: AutoProductModel by lazy(MaintPriceDetailDialogFragmentModelFactory)
    /**
     * Holds the last response's data so the buy tap can read its coupon rule id; until a response
     * arrives, that tap sends "".
     */
    internal var detailBean: MaintPriceDetailBean? = null
    /**
     * Source of nearly every request field; it stays null when the fragment was not created with a
     * product bean.
     */
    private var productBean: MaintProductBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window tweaks are applied only when both the dialog and its window exist, as with a
        // fragment shown as a dialog.
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            MaintPriceDetailDialogFragmentWindowSetup(dialog, window)
        }
        rootView =
            inflater.inflate(cn.DorteMex.android.R.layout.layout_maint_price_detail_dialog, container, false)
        return rootView
    }

    /**
     * Runs on each resume, so the size is re-applied every time; for example, a 2000 px tall
     * screen gives a 1600 px tall dialog at full width.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ScreenUtil.screenWidth,
                                  (ScreenUtil.screenHeight * 0.8).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: `initData` leads to `renderDetail` and `stopLoadingAnim`, which touch
        // lateinit views that only `initView` assigns, so reversing the calls would fail on the
        // first access.
        initView(view)
        initData()
    }

    private fun initData() {
        arguments?.apply {
            // The keys here must match those written in `newInstance`; an absent shop id reads as
            // 0 and an absent source type as "".
            productBean = getSerializable("maintProductBean") as MaintProductBean?
            shopId = getInt("shopId", 0)
            sourceType = getString("sourceType", "")
        }
        // The subscription is bound to this fragment's lifecycle, so a response arriving after
        // teardown is not delivered.
        autoProductModel.fetchMaintPriceDetail(buildBottomPostReq())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : CommonMaybeObserver<Response<MaintPriceDetailBean>>() {
                override fun onResponse(response: Response<MaintPriceDetailBean>?) {
                    // When the context is no longer usable, the response is dropped before any
                    // view is touched.
                    if (Util.isContextInvalid(mContext)) {
                        return
                    }
                    // Stored before rendering so the buy button always reports the coupon rule of
                    // the data it shows.
                    detailBean = response?.data
                    renderDetail(response?.data)
                    stopLoadingAnim()
                }

                override fun onError(e: Throwable) {
                    // A failed fetch closes the dialog instead of leaving an empty breakdown on
                    // screen.
                    dismissAllowingStateLoss()
                    stopLoadingAnim()
                    super.onError(e)
                }
            })
    }

    private fun initView(view: View) {
        animView = view.findViewById(R.id.aeLoading)
        // The animation starts as soon as its view is bound and runs until a response or an error
        // arrives.
        startLoading()
        closeButton = view.findViewById(R.id.tv_close)
        closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        tipLayout = view.findViewById(cn.DorteMex.android.R.id.rl_tip)
        // The dialog is dismissed first and the host is told afterwards, so the host can open
        // something else without this dialog on top.
        tipLayout.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onTipClick()
        }
        tipText = view.findViewById(R.id.tv_tip_text)
        productLayout = view.findViewById(R.id.ll_product)
        productDetailLayout = view.findViewById(cn.DorteMex.android.R.id.ll_product_price_detail)
        productDivider = view.findViewById(cn.DorteMex.android.R.id.view_product)
        productTotalLayout = view.findViewById(cn.DorteMex.android.R.id.rl_product_total_price)
        productTotalPrice = view.findViewById(cn.DorteMex.android.R.id.tv_product_total_price)

        installLayout = view.findViewById(cn.DorteMex.android.R.id.ll_install)
        installDetailLayout = view.findViewById(cn.DorteMex.android.R.id.ll_install_price_detail)
        installDivider = view.findViewById(cn.DorteMex.android.R.id.view_install)
        installTotalLayout = view.findViewById(cn.DorteMex.android.R.id.rl_install_total_price)
        installTotalPrice = view.findViewById(cn.DorteMex.android.R.id.tv_install_total_price)

        takePriceLayout = view.findViewById(cn.DorteMex.android.R.id.rl_take_price)
        takePriceDesc = view.findViewById(R.id.tv_take_price_desc)
        takePrice = view.findViewById(cn.DorteMex.android.R.id.tv_take_price)

        purchaseSureLayout = view.findViewById(cn.DorteMex.android.R.id.ll_purchase_sure)
        purchaseSureLayout.setOnClickListener {
            dismissAllowingStateLoss()
            // Sends the coupon rule id from the latest response, or "" when there is no response,
            // button or id.
            listener?.onPurchaseClick(detailBean?.button?.autoReceiveCouponRuleGuId ?: "")
        }
        purchaseSureText = view.findViewById(cn.DorteMex.android.R.id.tv_purchase_sure_text)
        titleView = view.findViewById(R.id.tv_title)
    }

    /**
     * Every section is hidden first and shown again only if its data is present, so calling this
     * again with new data leaves no stale parts from an earlier call.
     */
    internal fun renderDetail(detailBean: MaintPriceDetailBean?) {
        tipLayout.visibility = View.GONE
        // "preferentialLabel" gets the discount title; any other source type, including "", gets
        // the in-store installation title.
        if (TextUtils.equals(sourceType, "preferentialLabel")) {
            titleView.text = "优惠明细"
        } else {
            titleView.text = "到店安装·价格明细"
        }
        // A non-null tip is shown even when it is empty.
        detailBean?.tip?.let {
            tipLayout.visibility = View.VISIBLE
            tipText.text = it
        }
        // The section stays hidden when the list is null or empty.
        productLayout.visibility = View.GONE
        detailBean?.priceInfo?.productPreferential?.let { list ->
            if (!list.isNullOrEmpty()) {
                productLayout.visibility = View.VISIBLE
                // Clearing the container first keeps rows from piling up when the method runs more
                // than once.
                productDetailLayout.removeAllViews()
                list.forEach { priceDetail ->
                    val itemView = MaintPriceDetailItemView(mContext)
                    itemView.showView(priceDetail)
                    productDetailLayout.addView(itemView)
                }
            }
        }
        // The total is shown whenever it is present, even when the row list above it is empty.
        productTotalLayout.visibility = View.GONE
        detailBean?.priceInfo?.productTotalPrice?.let { price ->
            productTotalLayout.visibility = View.VISIBLE
            productTotalPrice.text = StringUtils.formatPrice(price.toDouble())
        }
        installLayout.visibility = View.GONE
        detailBean?.priceInfo?.servicePreferential?.let { list ->
            if (!list.isNullOrEmpty()) {
                installLayout.visibility = View.VISIBLE
                installDetailLayout.removeAllViews()
                list.forEach { priceDetail ->
                    val itemView = MaintPriceDetailItemView(mContext)
                    itemView.showView(priceDetail)
                    installDetailLayout.addView(itemView)
                }
            }
        }
        installTotalLayout.visibility = View.GONE
        detailBean?.priceInfo?.serviceTotalPrice?.let { price ->
            installTotalLayout.visibility = View.VISIBLE
            installTotalPrice.text = StringUtils.formatPrice(price.toDouble())
        }
        // Only the price text is toggled here; its surrounding `takePriceLayout` keeps whatever
        // visibility it already had.
        takePrice.visibility = View.GONE
        detailBean?.priceInfo?.totalPrice?.let { price ->
            takePrice.visibility = View.VISIBLE
            takePrice.text = StringUtils.formatPrice(price.toDouble())
        }
        takePriceDesc.visibility = View.GONE
        detailBean?.priceInfo?.priceDesc?.let { desc ->
            takePriceDesc.visibility = View.VISIBLE
            takePriceDesc.text = desc
        }
        // When a button title is present, the buy area is shown with that text; when the button or
        // its title is missing, the elvis branch hides the whole area.
        detailBean?.button?.buttonTitle?.let { purchaseSureText ->
            purchaseSureLayout.visibility = View.VISIBLE
            this.purchaseSureText.text = purchaseSureText
        } ?: let {
            purchaseSureLayout.visibility = View.GONE
        }
    }

    private fun startLoading() {
        animView.visibility = View.VISIBLE
        animView.playAnimation()
    }

    /**
     * The animation is hidden and its progress reset whether or not it is still running; it is
     * stopped only when it is running.
     */
    internal fun stopLoadingAnim() {
        animView.visibility = View.GONE
        animView.progress = 0f
        if (animView.isAnimating) {
            animView.pauseAnimation()
            animView.cancelAnimation()
        }
    }

    /**
     * Recomputed on every `buildBottomPostReq` call; in the one case that has no rule of its own,
     * it keeps its previous value, which starts out false.
     */
    private var isPackageMode: Boolean = false  //是否是套餐模式
    /**
     * Taken from the product module, with 1 when it is absent; values 1 and 2 always mean package
     * mode.
     */
    private var packageType = 1

    /**
     * 设置底部可点击透传参数
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun buildBottomPostReq(): MaintProductBottomPostReq {
        val mReq = MaintProductBottomPostReq()
        mReq.apiVersion = AppContextHolder.getApiVersion()
        mReq.channel = "Android"
        val mData = MaintProductBottomRequest()
        mData.tagType = 1
        // `isHasProject` becomes true as soon as the tab list has any entry, whether or not that
        // entry is chosen.
        mData.isHasProject = false
        if (productBean?.tabSwitchModule?.tabList != null) {
            for (i in productBean?.tabSwitchModule?.tabList!!) {
                if (i.choose == true) {
                    mData.tagType = i.tabId ?: 1
                }
                mData.isHasProject = true
            }
        }
        packageType = productBean?.productModule?.packageType ?: 1
        // For example, packageType 1 or 2 gives true, and so does a missing product bean. If the
        // bean has a tab module, the result is true only when a chosen tab has tabId 1. Without a
        // tab module, any vehicleProperties gives true.
        isPackageMode = if (packageType == 1 || packageType == 2) {
            true
        } else {
            if (productBean == null) {
                true
            } else {
                if (productBean?.tabSwitchModule != null) {
                    var packageMode = false
                    for (i in productBean?.tabSwitchModule?.tabList.orEmpty()) {
                        if (i.choose == true && i.tabId == 1) {
                            packageMode = true
                        }
                    }
                    packageMode
                } else {
                    if (productBean?.vehicleProperties != null) true else isPackageMode
                }
            }
        }
        // In package mode, the tag comes from the price module; otherwise it is fixed at 2.
        if (isPackageMode || packageType == 2) {
            //服务中，取第二个的tabId
            mData.tagType = 1
            if (!productBean?.priceModule?.priceListInfo.isNullOrEmpty()) {
                // For example, with entries of tabId 5 (not chosen) and 7 (chosen), the tag is 7;
                // if the second entry is not chosen or is missing, it is 5. A null tabId gives 1.
                if (productBean?.priceModule?.priceListInfo!!.size > 1 && productBean?.priceModule?.priceListInfo!![1]?.choose == true) {
                    mData.tagType = productBean?.priceModule?.priceListInfo!![1]?.tabId ?: 1
                } else {
                    mData.tagType = productBean?.priceModule?.priceListInfo!![0]?.tabId ?: 1
                }
            }
            // A non-null priceInfo overrides whatever the price list gave, falling back to 1 when
            // its tabId is null.
            if (productBean?.priceModule?.priceInfo != null) {
                mData.tagType = productBean?.priceModule?.priceInfo!!.tabId ?: 1
            }
        } else {
            mData.tagType = 2//老品场景下
        }
        // A negative shop id, for instance -1, is sent as 0.
        mData.shopId = if (shopId < 0) 0 else shopId
        mData.installList = productBean?.installServiceModule?.installServiceList
        mData.productList = productBean?.choicesModule?.productList
        mData.ignoreInstallType = productBean?.choicesModule?.ignoreInstallType
        val vehicle = VehicleBeanForMaint()
        // The vehicle is attached only when a default car exists; otherwise the request carries no
        // vehicle.
        val maintPriviRaDetail: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
        if (maintPriviRaDetail != null) {
            vehicle.vehicleId = maintPriviRaDetail.vehicleID
            vehicle.tid = maintPriviRaDetail.tid
            vehicle.onRoadTime = maintPriviRaDetail.onRoadMonth
            // Properties are attached only when the parsed list has at least one entry.
            if (!StringUtils.isEmpty(maintPriviRaDetail.propertyList)) {
                val mList =
                    JaldaTiaUtil.parseMaintProperties(maintPriviRaDetail.propertyList)
                if (!mList.isEmpty()) {
                    for (p in mList) {
                        if (p != null) {
                            // Copies each parsed entry's key into `property`, skipping null
                            // entries.
                            p.property = p.propertyKey
                        }
                    }
                    vehicle.properties = mList
                }
            }
            vehicle.carId = maintPriviRaDetail.pkid
            vehicle.displacement = maintPriviRaDetail.paiLiang
            vehicle.productionYear = maintPriviRaDetail.nian
            // An empty trip distance is sent as 0; otherwise it goes through
            // `StringUtils.parseInt`.
            vehicle.distance =
                if (!StringUtils.isEmpty(maintPriviRaDetail.tripDistance)) StringUtils.parseInt(
                    maintPriviRaDetail.tripDistance) else 0
            mData.vehicle = vehicle
        }
        val positionBean = PositionBean()
        positionBean.latitude = LocationUtil.getLatitude(CoreApplication.getInstance(), "")
        positionBean.longitude = LocationUtil.getLongitude(CoreApplication.getInstance(), "")
        positionBean.districtName = LocationUtil.getDistrict(CoreApplication.getInstance(), "")
        positionBean.cityName = LocationUtil.getCity(CoreApplication.getInstance(), "")
        // An empty stored city id becomes null instead of being converted to an Int; the province
        // id below follows the same rule.
        positionBean.cityId =
            if (TextUtils.isEmpty(LocationUtil.getCityId(CoreApplication.getInstance(), "")))
                null else
                LocationUtil.getCityId(CoreApplication.getInstance(), "").toInt()
        positionBean.provinceName =
            LocationUtil.getProvince(CoreApplication.getInstance(), "")
        positionBean.provinceId =
            if (TextUtils.isEmpty(LocationUtil.getProvinceId(CoreApplication.getInstance(), "")))
                null else
                LocationUtil.getProvinceId(CoreApplication.getInstance(), "").toInt()
        mData.orderChannel = "8手机"
        mData.position = positionBean
        mData.sourceType = sourceType
        mData.orderInstallType = productBean?.choicesModule?.orderInstallType
        mReq.postData = mData
        return mReq
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The shop id is stored as a nullable Int; `initData` reads a null one back as 0.
         */
        fun newInstance(shopId: Int?, productBean: MaintProductBean?, sourceType: String): MaintPriceDetailDialogFragment {
            val fragment = MaintPriceDetailDialogFragment()
            val arguments = Bundle()
            arguments.putSerializable("shopId", shopId)
            arguments.putSerializable("maintProductBean", productBean)
            arguments.putSerializable("sourceType", sourceType)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Can be called before or after the dialog is shown, since the listener is read only when a
     * tap happens.
     */
    fun setListener(listener: PriceDetailListener?) {
        this.listener = listener
    }

    /**
     * The dialog's actions for its host: the tip next to the price, and the buy button with the
     * coupon rule to receive first (empty when there is none).
     */
    interface PriceDetailListener {
        fun onTipClick()

        fun onPurchaseClick(autoReceiveCouponRuleGuId: String)
    }
}
