/*
 * Drives a slide-up bottom sheet for a maintenance product: it keeps the current product, shop and
 * install-type choice, builds a request from them plus the default car and device location, and
 * asks the presenter for bottom data. When the callback returns, requestBottomData stores the
 * result and runs the bind methods in a fixed order; they read shared fields (productBean,
 * adapted, showProject, tabType) to fill and toggle the views looked up in onBindView. Quantity
 * buttons, install-type toggles and shop changes change that state and request again, so every
 * user action goes through the presenter before the sheet is redrawn. show2 fires the first
 * request when its slide-in starts. hide (when it starts a close), onHidden and updateWithShop
 * with a new product call clearState, so nothing from an earlier response is reused.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Button
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Install
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.InstallTypeButton
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPackageList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductX
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBeanForMaint
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.PositionBean
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.dortemex.util.DisplayUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer
import cn.DorteMex.view.XGGScrollView
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.android.R as AppR
import cn.DorteMex.android.tire.R as TireR
import cn.dortemex.kf.R as KfR
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.DensityUtil

import com.core.android.CoreApplication
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder

import contract.AutomotiveProductContract

import java.util.Collections

import org.json.JSONException
import org.json.JSONObject

/**
 * 保养商品详情底部悬浮层。
 */
class MaintBottomFloating(
    context: Context,
    private val mProductPresenter: AutomotiveProductContract.Presenter,
    private var maintProductBean: MaintProductBean?,
    private var mOriginSkuid: String,
    private val mAid: String?,
    private var mSingleCount: Int,
    private var mSourcePath: String?,
    private val mUseShopStockStrategy: Boolean
) : BaseFloatinglayer(context, AppR.layout.package_bottom_dialog) {

    fun unbindViews() {
        if (unbinder != null) unbinder!!.unbind()
    }

    // ========================================================= 视图

    var scrollView: XGGScrollView? = null

    /**
     * Shown by bindAdaptation only when the latest response says the product does not fit the car;
     * the product and price areas are hidden at the same time.
     */
    var carNotMatchLayout: LinearLayout? = null

    var notMatchHint: TextView? = null

    var packagePriceLayout: LinearLayout? = null

    var singlePriceLayout: LinearLayout? = null

    var buyNumLayout: LinearLayout? = null

    /**
     * Price widget for project/package mode, filled by bindPackagePrice. singleActivityPriceLayout
     * is the single-product counterpart, filled by bindSingleProduct.
     */
    var activityPriceLayout: THDesignPriceLayoutView? = null

    var singleActivityPriceLayout: THDesignPriceLayoutView? = null

    /**
     * Used by bindSingleProduct for the preferential message in single mode. singleProductTipNew
     * below is the one bindPackagePrice fills in package mode.
     */
    var singleProductTip: THDesignTextView? = null

    var singleProductTipNew: THDesignTextView? = null

    var singleProductName: TextView? = null

    var singleProductImage: ImageView? = null

    var singleCountHint: TextView? = null

    var singleBuyCountView: TextView? = null

    var singleAddView: ImageView? = null

    var singleMinusView: ImageView? = null

    var productNameView: TextView? = null

    /**
     * productsLayout holds one MaintPackageProductItemView per product and is emptied and rebuilt
     * by bindProductList. productsRoot is the outer container whose visibility bindAdaptation
     * controls.
     */
    var productsLayout: LinearLayout? = null

    var productsRoot: LinearLayout? = null

    var buyCountView: TextView? = null

    var limitedCountView: TextView? = null

    /**
     * Holds one TextView per install service from createServiceView. servicesLayout below is the
     * section that bindInstallServices shows or hides as a whole.
     */
    var installLayout: LinearLayout? = null

    // 安装服务展示区
    var servicesLayout: LinearLayout? = null

    var carInfoView: TextView? = null

    var carAdapterLayout: RelativeLayout? = null

    var carAdapterHint: TextView? = null

    var gotoAdapterView: TextView? = null

    var arrowRight: TextView? = null

    var storeRoot: LinearLayout? = null

    /**
     * Always given a new adapter holding a single shop, the one from the response's shopVo.
     */
    var recommendRecycler: RecyclerView? = null

    // 配送/到店选项
    var shopOrHomeLayout: LinearLayout? = null

    var homeLayout: LinearLayout? = null

    var homeTitle: THDesignTextView? = null

    var homeSubtitle: THDesignTextView? = null

    var shopLayout: LinearLayout? = null

    var shopTitle: THDesignTextView? = null

    var shopSubtitle: THDesignTextView? = null

    // 套餐升级提示
    var packageUpgradeMsgView: THDesignTextView? = null

    var packageUpgradeLayout: LinearLayout? = null

    /**
     * Its text and click handler are replaced on every bindButton call, so the action always
     * matches the latest response.
     */
    var okButton: TextView? = null

    // ========================================================= 状态字段

    private val inflater: LayoutInflater
    private val imageLoader: ImageLoader
    /**
     * Set in onBindView and used only by unbindViews.
     */
    private var unbinder: Unbinder? = null
    /**
     * Optional host callback. Every call site checks it for null, so events are dropped while it
     * is unset.
     */
    var listener: MaintBottomListener? = null

    // 后端返回的底部数据
    private var productBean: MaintProductBottomBean? = null
    /**
     * 0 means no shop. Set by bindShop, updateWithShop and clearState; buildBottomRequest sends
     * any negative value as 0.
     */
    var shopId = 0
    private var shopVo: ShopVo? = null
    /**
     * Copy of adaptationFlag from the latest response. bindAdaptation, refreshAdaptation and
     * bindInstallServices all branch on it.
     */
    private var adapted = false
    /**
     * Default car read in bindCarInfo. Null means the user has no car; this drives the "add car"
     * state in refreshAdaptation, and the value is passed to the shop selector.
     */
    private var carModel: PriviRaDetailModel? = null

    // 套餐/单品标识
    private var showProject = false
    private var tabType = 1

    // 配送/到店状态
    private var orderInstallType: Int? = null   // 1 = 配送到店
    /**
     * Stays false until the user taps an unselected install-type option, and is then sent as true
     * on every later request. clearState leaves it as it is.
     */
    private var installSelected = false

    /**
     * Set by updateProductData. The value "button" hides the quantity row in bindSingleProduct.
     */
    private var sourceType: String? = ""

    /**
     * Callbacks to the host screen. onBottomDataRefresh fires after a request whose notifyListener
     * flag is true, even when the response was null, and then carries the previously stored
     * productBean.
     */
    interface MaintBottomListener {
        fun onUpgradeClick()                       // 点击套餐升级提示
        fun onChangeShop()                         // 切换门店
        fun onBuyClick(couponRuleId: String?)      // 购买（自动领券规则）
        fun onBottomDataLoaded(bean: MaintProductBottomBean?)
        fun onBottomDataRefresh(bean: MaintProductBottomBean?, changeShop: Boolean)  // 数据更新
        fun onFloatingClosed()
    }

    init {
        imageLoader = ImageLoader.init(context)
        inflater = LayoutInflater.from(context)
        setupView()
    }

    override fun onBindView(resourceView: ViewGroup) {
        unbinder = ButterKnife.bind(this, resourceView)
        scrollView = resourceView.findViewById(KfR.id.center)
        carNotMatchLayout = resourceView.findViewById(AppR.id.car_not_match_view)
        notMatchHint = resourceView.findViewById(AppR.id.tv_not_match_hint)
        packagePriceLayout = resourceView.findViewById(AppR.id.ll_package_price_layout)
        singlePriceLayout = resourceView.findViewById(AppR.id.ll_single_price_layout)
        buyNumLayout = resourceView.findViewById(AppR.id.ll_buy_num)
        activityPriceLayout = resourceView.findViewById(AppR.id.tv_activity_price)
        singleActivityPriceLayout = resourceView.findViewById(AppR.id.tv_single_activity_price)
        singleProductTip = resourceView.findViewById(AppR.id.tv_single_product_tip)
        singleProductTipNew = resourceView.findViewById(AppR.id.tv_single_product_tip_new)
        singleProductName = resourceView.findViewById(AppR.id.tv_single_product_name)
        singleProductImage = resourceView.findViewById(AppR.id.iv_single_product_image)
        singleCountHint = resourceView.findViewById(AppR.id.tv_single_count_hint)
        singleBuyCountView = resourceView.findViewById(AppR.id.tv_single_display_buy_count)
        singleAddView = resourceView.findViewById(AppR.id.iv_single_add_count)
        singleMinusView = resourceView.findViewById(AppR.id.iv_single_minus_count)
        productNameView = resourceView.findViewById(KfR.id.tv_product_name)
        productsLayout = resourceView.findViewById(AppR.id.ll_products_layout)
        productsRoot = resourceView.findViewById(AppR.id.ll_products_root)
        buyCountView = resourceView.findViewById(AppR.id.tv_display_buy_count)
        limitedCountView = resourceView.findViewById(KfR.id.widget_purchase_time_limited_count)
        installLayout = resourceView.findViewById(AppR.id.ll_install_layout)
        servicesLayout = resourceView.findViewById(AppR.id.ll_services_layout)
        carInfoView = resourceView.findViewById(AppR.id.tv_car_info)
        carAdapterLayout = resourceView.findViewById(AppR.id.rl_car_adapter)
        carAdapterHint = resourceView.findViewById(AppR.id.tv_car_adapter_hint)
        gotoAdapterView = resourceView.findViewById(AppR.id.tv_goto_adapter)
        arrowRight = resourceView.findViewById(TireR.id.tv_arrow_right)
        storeRoot = resourceView.findViewById(AppR.id.widget_purchase_store_root)
        recommendRecycler = resourceView.findViewById(AppR.id.rv_recommend_shop)
        shopOrHomeLayout = resourceView.findViewById(AppR.id.ll_to_shop_or_home)
        homeLayout = resourceView.findViewById(AppR.id.ll_to_home)
        homeTitle = resourceView.findViewById(AppR.id.tv_to_home_title)
        homeSubtitle = resourceView.findViewById(AppR.id.tv_to_home_subtitle)
        shopLayout = resourceView.findViewById(AppR.id.ll_to_shop)
        shopTitle = resourceView.findViewById(AppR.id.tv_to_shop_title)
        shopSubtitle = resourceView.findViewById(AppR.id.tv_to_shop_subtitle)
        packageUpgradeMsgView = resourceView.findViewById(AppR.id.tv_package_upgrade_msg)
        packageUpgradeLayout = resourceView.findViewById(AppR.id.ll_package_upgrade_msg)
        okButton = resourceView.findViewById(AppR.id.bottom_btn_ok)
    }

    @SuppressLint("SetTextI18n")
    private fun createServiceView(install: Install): View {
        val baseText = TextView(context)
        var result = install.serviceName
        val count = install.count
        if (count != null) {
            val c = count.toInt()
            if (c > 1) {
                result = "$result x$c"
            }

            val activityPrice = install.activityPrice
            if (activityPrice != null) {
                val p = activityPrice
                // The price shown is the line total, the unit activity price multiplied by the
                // count.
                result = "$result ¥" + StringUtils.formatPrice(c * p.toDouble())
            }
        }
        baseText.setText(result)
        baseText.setTextColor(Color.parseColor("#4B5466"))
        baseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        return baseText
    }

    /**
     * Only stores the inputs; it does not request. Call requestBottomData or show the sheet
     * afterwards. orderInstallType is reset from the product's choicesModule, or to null if either
     * is absent.
     */
    fun updateProductData(
        productBean: MaintProductBean?,
        shopId: Int,
        count: Int,
        sourcePath: String?,
        sourceType: String?
    ) {
        this.maintProductBean = productBean
        this.shopId = shopId
        this.mSourcePath = sourcePath
        this.mSingleCount = count
        this.sourceType = sourceType

        // productBean is not cleared here, so the next request still sends the install and product
        // lists from the previous response.
        val choices = productBean?.choicesModule
        this.orderInstallType = choices?.orderInstallType
    }

    /**
     * 请求底部数据并刷新各区域。
     */
    fun requestBottomData(changeSku: Boolean, changeShop: Boolean, notifyListener: Boolean) {
        val req = buildBottomRequest(changeSku, changeShop)
        mProductPresenter.getMaintBottomData(
            req
        ) { bottomBean ->
            if (bottomBean != null) {
                this@MaintBottomFloating.productBean = bottomBean
                this@MaintBottomFloating.adapted = bottomBean.adaptationFlag

                // 顶部：车辆行
                bindCarInfo()
                // 顶部：适配提示
                refreshAdaptation()
                // 商品展示
                bindAdaptation(bottomBean.showProduct)
                // 安装服务列表
                bindInstallServices(bottomBean.showInstall, bottomBean.installList)
                // 门店区
                bindShop(bottomBean.showShop, bottomBean.shopVo)

                // 配送/到店选项
                bindInstallTypes(bottomBean.installTypeButtonList)

                //底部确定按钮
                bindButton(bottomBean.button)

                // 打点
                val adaptTag = if (adapted) "适配" else "不适配"
                // Uses the same single-versus-project test as buildBottomRequest, so the exposure
                // tag matches the tagType that was sent.
                val packageTag = if (!showProject && tabType != 2) "单品" else "项目"
                ProductTrackUtils.trackFloatingExpose(packageTag, adaptTag, bottomBean.mainProductCategory)
            }
            // 通知监听方刷新结果
            if (notifyListener && this@MaintBottomFloating.listener != null) {
                this@MaintBottomFloating.listener!!.onBottomDataRefresh(this@MaintBottomFloating.productBean, changeShop)
            }
        }
    }

    /**
     * Default handler for the OK button when the response carries no button: records the click,
     * then slides the sheet out.
     */
    fun confirmAndClose() {
        ProductTrackUtils.trackClick("确定", productBean?.mainProductCategory)
        hide()
    }

    /**
     * 设置套餐/单品模式并显示弹窗。
     */
    fun showWithTabMode(isProject: Boolean, tabType: Int) {
        this.showProject = isProject
        this.tabType = tabType
        this.show2()
    }

    /**
     * 解析自动领券 rule id。
     */
    fun getAutoReceiveCouponRuleId(button: Button?): String? {
        if (button == null) return null
        return if (TextUtils.equals(
                "baoyang",
                button.autoReceiveCouponType
            ) && !TextUtils.isEmpty(button.autoReceiveCouponRuleGuId)
        ) {
            button.autoReceiveCouponRuleGuId
        } else null
    }

    /**
     * 更新商品与门店，显示中时重新请求底部数据。
     */
    fun updateWithShop(
        newProductBean: MaintProductBean?,
        shopId: String,
        changeSku: Boolean,
        changeShop: Boolean
    ) {
        if (newProductBean != null) {
            this.clearState()
            this.maintProductBean = newProductBean
        }
        if (!TextUtils.isEmpty(shopId)) {
            this.shopId = shopId.toInt()
        }

        if (isShowing()) {
            requestBottomData(changeSku, changeShop, true)
        }
    }

    /**
     * Resets only the shop, shopVo, response and product. installSelected, orderInstallType,
     * adapted, showProject and tabType keep their values.
     */
    fun clearState() {
        shopId = 0
        shopVo = null
        productBean = null
        maintProductBean = null
    }

    // ============================================================
    //  数据请求（入参构造）
    // ============================================================

    /**
     * 构造底部数据请求体。
     */
    fun buildBottomRequest(changeVehicle: Boolean, changeShop: Boolean): MaintProductBottomPostReq {
        val req = MaintProductBottomPostReq()
        req.setApiVersion(AppContextHolder.getVersionName())
        req.setChannel("Android")

        val bottomReq = MaintProductBottomRequest()
        bottomReq.setSourcePath(StringUtils.nullToEmpty(mSourcePath))
        bottomReq.setSelected(installSelected)
        bottomReq.setOrderInstallType(orderInstallType)
        // hasProject becomes true only when the product has both a tabSwitchModule and its
        // tabList.
        bottomReq.setHasProject(false)
        if (maintProductBean != null) {
            if (maintProductBean!!.tabSwitchModule != null && maintProductBean!!.tabSwitchModule.tabList != null) {
                bottomReq.setHasProject(true)
            }
        }
        bottomReq.setSourceType(StringUtils.nullToEmpty(sourceType))
        var ignoreInstallType: Boolean? = null
        if (maintProductBean != null) {
            if (maintProductBean!!.choicesModule != null) {
                ignoreInstallType = maintProductBean!!.choicesModule.ignoreInstallType
            }
        }
        bottomReq.setIgnoreInstallType(ignoreInstallType)
        val totalPrice = maintProductBean?.priceModule?.priceInfo?.totalPrice
        bottomReq.setCommonDetailTotalTakePrice(totalPrice)
        // Single mode always sends tagType 2. Otherwise the default is 1, then the second
        // priceListInfo entry's tabId if that entry is chosen, else the first entry's, and finally
        // priceInfo.tabId overrides both when priceInfo exists. Example: entries with tabIds 3 and
        // 4, the second chosen, and priceInfo.tabId 5 gives 5; without priceInfo it gives 4. A
        // null tabId falls back to 1.
        if (!showProject && tabType != 2) {
            bottomReq.setTagType(2)
        } else {
            bottomReq.setTagType(1)
            if (maintProductBean != null) {
                if (maintProductBean!!.priceModule != null) {
                    val priceList = maintProductBean!!.priceModule!!.priceListInfo
                    if (priceList != null) {
                        if (priceList.size > 1 && priceList[1].choose) {
                            bottomReq.setTagType(priceList[1].tabId ?: 1)
                        } else {
                            bottomReq.setTagType(priceList[0].tabId ?: 1)
                        }
                    }
                }
                if (maintProductBean!!.priceModule != null && maintProductBean!!.priceModule!!.priceInfo != null) {
                    bottomReq.setTagType(maintProductBean!!.priceModule!!.priceInfo.tabId ?: 1)
                }
            }
        }

        bottomReq.setChangeVehicle(changeVehicle)
        bottomReq.setChangeShop(changeShop)
        bottomReq.setUseShopStockStrategy(mUseShopStockStrategy)
        bottomReq.setShopId(shopId)
        // Example: shopId -1 is sent as 0, the same value used for "no shop".
        if (shopId < 0) bottomReq.setShopId(0)
        bottomReq.setAppVersion(AppContextHolder.getVersionName())
        // Prefers the last response's install list so that any change it carried is sent back.
        // Before the first response, it uses the product's installServiceList.
        if (productBean != null) {
            bottomReq.setInstallList(productBean!!.installList)
        } else {
            var installList: List<Install>? = null
            if (maintProductBean != null) {
                if (maintProductBean!!.installServiceModule != null) {
                    installList = maintProductBean!!.installServiceModule.installServiceList
                }
            }
            bottomReq.setInstallList(installList)
        }
        if (maintProductBean != null) {
            // -1 stands in for an absent productModule, so packageList is attached only when
            // packageType is 1 or 2.
            if ((if (maintProductBean!!.productModule != null) maintProductBean!!.productModule.packageType else -1) == 1
                || (if (maintProductBean!!.productModule != null) maintProductBean!!.productModule.packageType else -1) == 2
            ) {
                var packageList: MaintPackageList? = null
                if (maintProductBean!!.productModule != null) {
                    packageList = maintProductBean!!.productModule.packageList
                }
                bottomReq.setPackageList(packageList)
            }
        }
        // The +/- handlers change count directly on the ProductX objects in
        // productBean.productList, so sending this list is what passes the new quantities to the
        // server.
        if (productBean != null) {
            bottomReq.setProductList(productBean!!.productList)
        } else {
            var productList: List<ProductX>? = null
            if (maintProductBean != null) {
                if (maintProductBean!!.choicesModule != null) {
                    productList = maintProductBean!!.choicesModule.productList
                }
            }
            bottomReq.setProductList(productList)
        }
        // 车辆信息
        val vehicle = VehicleBeanForMaint()
        val model = ModelsManager.getInstance().getDefaultCar()
        if (model != null) {
            vehicle.vehicleId = model.vehicleID
            vehicle.tid = model.tid
            vehicle.onRoadTime = model.onRoadMonth
            if (!StringUtils.isNullOrEmpty(model.propertyList)) {
                val properties = JaldaTiaUtil.parseMaintProperties(model.propertyList)
                if (!properties.isEmpty()) {
                    // Copies each parsed property's key into its property field before the list is
                    // attached. Null entries are skipped, not removed.
                    for (forMaint in properties) {
                        if (forMaint != null) {
                            forMaint.setProperty(forMaint.getPropertyKey())
                        }
                    }
                    vehicle.properties = properties
                }
            }
            vehicle.carId = model.pkid
            vehicle.displacement = model.paiLiang
            vehicle.productionYear = model.nian
            // An empty tripDistance is sent as 0; anything else goes through StringUtils.parseInt.
            vehicle.distance = if (StringUtils.isNullOrEmpty(model.tripDistance)) 0 else StringUtils.parseInt(
                model.tripDistance
            )
            bottomReq.setVehicle(vehicle)
        }
        //位置信息
        val positionBean = PositionBean()
        positionBean.setLatitude(LocationUtil.getLatitude(CoreApplication.getInstance(), ""))
        positionBean.setLongitude(LocationUtil.getLongitude(CoreApplication.getInstance(), ""))
        positionBean.setDistrictName(LocationUtil.getDistrict(CoreApplication.getInstance(), ""))
        positionBean.setCityName(LocationUtil.getCity(CoreApplication.getInstance(), ""))
        positionBean.setCityId(if (TextUtils.isEmpty(LocationUtil.getCityId(CoreApplication.getInstance(), ""))) null else Integer.valueOf(LocationUtil.getCityId(CoreApplication.getInstance(), "")))
        positionBean.setProvinceName(LocationUtil.getProvince(CoreApplication.getInstance(), ""))
        positionBean.setProvinceId(if (!TextUtils.isEmpty(LocationUtil.getProvinceId(CoreApplication.getInstance(), ""))) Integer.valueOf(LocationUtil.getProvinceId(CoreApplication.getInstance(), "")) else null)
        bottomReq.setOrderChannel("8手机")
        bottomReq.setPosition(positionBean)
        req.setPostData(bottomReq)

        return req
    }

    // ============================================================
    //  绑定方法
    // ============================================================

    // ============================================================
    //  其它必要绑定：车辆 / 适配 / 门店 / 配送 / 套餐 / 按钮
    // ============================================================

    /**
     * 车辆行：显示当前爱车车型。
     */
    @SuppressLint("SetTextI18n")
    fun bindCarInfo() {
        val model = ModelsManager.getInstance().getDefaultCar()
        carModel = model
        if (model != null) {
            val vehicleName = ModelsManager.getInstance().getDisplayName(model)
            var vehicleInfo: String
            if (TextUtils.isEmpty(model.liYangName)) {
                vehicleInfo = StringBuilder().append(vehicleName).append(' ')
                    .append(StringUtils.nullToEmpty(model.paiLiang))
                    .append(' ').append(model.nian).toString()
            } else {
                vehicleInfo = StringBuilder().append(vehicleName).append(' ').append(
                    model.liYangName
                ).toString()
            }
            if (TextUtils.isEmpty(vehicleInfo)) {
                if (carInfoView != null) {
                    carInfoView!!.setText("请添加您的爱车")
                }
            } else {
                if (carInfoView != null) {
                    carInfoView!!.setText("车型：$vehicleInfo")
                }
                if (carInfoView != null) {
                    carInfoView!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            KfR.color.color050912
                        )
                    )
                }
            }
        } else {
            if (carInfoView != null) {
                carInfoView!!.setText("请添加您的爱车")
            }
        }
    }

    /**
     * 顶部适配提示："此商品与爱车适配" / "此商品与爱车不适配" / 未选车 "我们将根据您的车型适配商品"。
     */
    fun refreshAdaptation() {
        if (carModel != null) {
            if (adapted) {
                //车辆识别框
                if (carAdapterLayout != null) {
                    carAdapterLayout!!.setVisibility(View.VISIBLE)
                }
                // Reads the default car again, so carModel reflects the current default even if it
                // changed after bindCarInfo.
                carModel = ModelsManager.getInstance().getDefaultCar()

                if (arrowRight != null) {
                    arrowRight!!.setVisibility(View.GONE)
                }
                if (carAdapterHint != null) {
                    carAdapterHint!!.setText("此商品与爱车适配")
                }
                if (carAdapterHint != null) {
                    carAdapterHint!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            KfR.color.color00BC6B
                        )
                    )
                }
                if (gotoAdapterView != null) {
                    gotoAdapterView!!.setVisibility(View.GONE)
                }
            } else {
                if (carAdapterHint != null) {
                    carAdapterHint!!.setText("此商品与爱车不适配")
                }
                if (carAdapterHint != null) {
                    carAdapterHint!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            KfR.color.colorFF270A
                        )
                    )
                }
                if (gotoAdapterView != null) {
                    gotoAdapterView!!.setVisibility(View.GONE)
                }
            }
        } else {
            if (carAdapterHint != null) {
                carAdapterHint!!.setText("我们将根据您的车型适配商品")
            }
            if (carAdapterHint != null) {
                carAdapterHint!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        KfR.color.colorFF270A
                    )
                )
            }
            if (gotoAdapterView != null) {
                gotoAdapterView!!.setVisibility(View.VISIBLE)
            }
            if (gotoAdapterView != null) {
                gotoAdapterView!!.setText("去添加")
            }
            if (arrowRight != null) {
                arrowRight!!.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 商品展示区：适配否 → carNotMatchLayout + 隐藏商品区；
     * 适配是 → carNotMatchLayout 隐藏，单品显示单品面板，套餐按 showProduct 显示商品列表。
     */
    fun bindAdaptation(showProduct: Boolean) {
        if (!adapted) {
            // 不适配：显示占位 + 隐藏商品区
            carNotMatchLayout?.setVisibility(View.VISIBLE)
            productsRoot?.setVisibility(View.GONE)
            packagePriceLayout?.setVisibility(View.GONE)
            singlePriceLayout?.setVisibility(View.GONE)

            if (!showProject && tabType != 2) {
                notMatchHint?.setText("当前商品与您的爱车不适配")
            } else {
                notMatchHint?.setText("当前项目与您的爱车不适配")
            }

            bindProductName()
        } else {
            carNotMatchLayout?.setVisibility(View.GONE)

            bindProductName()

            if (!showProject && tabType != 2) {
                productsRoot?.setVisibility(View.GONE)
                bindSingleProduct()
            } else {
                //套餐
                productsRoot?.setVisibility(View.VISIBLE)
                bindPackagePrice()

                // 根据后台返回的字段决定是否展示商品列表
                if (showProduct) {
                    bindProductList()
                    productsRoot?.setVisibility(View.VISIBLE)
                } else {
                    productsRoot?.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * 门店选择区：
     * - shopVo 有有效门店时展示推荐门店；
     * - showShop 决定门店区是否展示。
     */
    fun bindShop(showShop: Boolean, shopVo: ShopVo?) {
        if (shopVo == null || shopVo.shopId == null || shopVo.shopId == 0) {
            shopId = 0
            this.shopVo = null
            if (storeRoot != null) storeRoot!!.setVisibility(View.GONE)
        } else {
            shopVo.setDefaultShopFlag(true)
            if (storeRoot != null) storeRoot!!.setVisibility(View.VISIBLE)
            //店铺推荐
            val layoutManager = LinearLayoutManager(context)
            recommendRecycler?.setLayoutManager(layoutManager)
            val shopAdapter = ShopListContainer.ShopListAdapter(context)
            shopAdapter.setOnItemClickListener(object : ShopListContainer.ShopListAdapter.ShopItemListener {
                // "Change shop" on the shop row opens the same selector as the more-shops views in
                // onClick.
                override fun onChangeShopClick(position: Int) {
                    this@MaintBottomFloating.launchShopSelector()
                }

                override fun onItemClick(position: Int) {
                }
            })
            recommendRecycler?.setAdapter(shopAdapter)
            recommendRecycler?.setVisibility(View.VISIBLE)
            val shopList = ArrayList<ShopVo>()
            shopList.add(shopVo)
            shopAdapter.setData(shopList)
            shopId = shopVo.shopId!!
            this.shopVo = shopVo
        }
        if (!showShop) {
            if (storeRoot != null) storeRoot!!.setVisibility(View.GONE)
        } else {
            if (storeRoot != null) storeRoot!!.setVisibility(View.VISIBLE)
        }
    }

    /** 商品名称区：套餐/展开套餐 → 显示 priceInfo.displayName；单品 → 隐藏。 */
    fun bindProductName() {
        if (showProject || tabType == 2) {
            if (productNameView != null) {
                productNameView!!.setVisibility(View.VISIBLE)
            }
            if (productNameView != null) {
                productNameView!!.setText(productBean?.priceInfo?.displayName)
            }
        } else {
            if (productNameView != null) {
                productNameView!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 配送/到店选项及套餐升级提示：installTypes 为两项时显示，否则隐藏。
     */
    fun bindInstallTypes(installTypes: List<InstallTypeButton>?) {
        if (installTypes != null && installTypes.size == 2) {
            //套餐升级提示 tv_package_upgrade_msg
            if (packageUpgradeLayout != null) {
                packageUpgradeLayout!!.setVisibility(View.GONE)
            }
            // The prompt is hidden first and shown again only for a non-empty message. Tapping it
            // closes the sheet before calling onUpgradeClick.
            if (productBean != null) {
                val packageUpgradeMsg = productBean!!.packageUpgradeMsg
                if (packageUpgradeMsg != null) {
                    if (!TextUtils.isEmpty(packageUpgradeMsg)) {
                        if (packageUpgradeLayout != null) {
                            packageUpgradeLayout!!.setVisibility(View.VISIBLE)
                        }
                        if (packageUpgradeMsgView != null) {
                            packageUpgradeMsgView!!.setText(packageUpgradeMsg)
                        }
                        if (packageUpgradeLayout != null) {
                            packageUpgradeLayout!!.setOnClickListener { v: View? ->
                                hide()
                                if (listener != null) listener!!.onUpgradeClick()
                            }
                        }
                    } else {
                        if (packageUpgradeLayout != null) {
                            packageUpgradeLayout!!.setVisibility(View.GONE)
                        }
                    }
                }
            }
            //配送/到店
            if (shopOrHomeLayout != null) {
                shopOrHomeLayout!!.setVisibility(View.VISIBLE)
            }
            //显示配送/到店
            if (homeTitle != null) {
                homeTitle!!.setText(StringUtils.nullToEmpty(installTypes.get(0).getName()))
            }
            if (homeSubtitle != null) {
                homeSubtitle!!.setText(StringUtils.nullToEmpty(installTypes.get(0).getSubTitle()))
            }
            if (installTypes.get(0).getSelected() == true) {
                if (homeLayout != null) {//选中样式
                    homeLayout!!.setBackgroundResource(KfR.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5)
                }
                if (homeTitle != null) {
                    homeTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                }
                if (homeSubtitle != null) {
                    homeSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                }
            } else {//未选中样式
                if (homeLayout != null) {
                    homeLayout!!.setBackgroundResource(KfR.drawable.bg_shape_f5f5f5_radius_8)
                }
                if (homeTitle != null) {
                    homeTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                }
                if (homeSubtitle != null) {
                    homeSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                }
            }
            //点击切换
            if (homeLayout != null) {
                // The click listeners capture this list, so "already selected" means selected in
                // the response that drew them, and tapping that option does nothing. Tapping the
                // other option marks the choice as user-made, adopts its orderInstallType,
                // requests again, and restyles both options right away without waiting for the
                // reply.
                homeLayout!!.setOnClickListener { v: View? ->
                    if (installTypes.get(0).getSelected() != true) {
                        installSelected = true
                        orderInstallType = installTypes.get(0).getOrderInstallType()
                        requestBottomData(false, false, true)

                        //打点：配送到店、配送到家
                        if (installTypes.get(0).getOrderInstallType() == 1) {
                            ProductTrackUtils.trackClick(
                                "配送到店",
                                productBean?.mainProductCategory
                            )
                        } else {
                            ProductTrackUtils.trackClick(
                                "配送到家",
                                productBean?.mainProductCategory
                            )
                        }

                        //更新样式
                        if (homeLayout != null) {
                            homeLayout!!.setBackgroundResource(KfR.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5)
                        }
                        if (homeTitle != null) {
                            homeTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                        }
                        if (homeSubtitle != null) {
                            homeSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                        }
                        if (shopLayout != null) {
                            shopLayout!!.setBackgroundResource(KfR.drawable.bg_shape_f5f5f5_radius_8)
                        }
                        if (shopTitle != null) {
                            shopTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                        }
                        if (shopSubtitle != null) {
                            shopSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                        }
                    }
                }
            }
            if (shopTitle != null) {
                shopTitle!!.setText(StringUtils.nullToEmpty(installTypes.get(1).getName()))
            }
            if (shopSubtitle != null) {
                shopSubtitle!!.setText(StringUtils.nullToEmpty(installTypes.get(1).getSubTitle()))
            }
            if (installTypes.get(1).getSelected() == true) {
                if (shopLayout != null) {
                    shopLayout!!.setBackgroundResource(KfR.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5)
                }
                if (shopTitle != null) {
                    shopTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                }
                if (shopSubtitle != null) {
                    shopSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                }
            } else {
                if (shopLayout != null) {
                    shopLayout!!.setBackgroundResource(KfR.drawable.bg_shape_f5f5f5_radius_8)
                }
                if (shopTitle != null) {
                    shopTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                }
                if (shopSubtitle != null) {
                    shopSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                }
            }
            if (shopLayout != null) {
                shopLayout!!.setOnClickListener { v: View? ->
                    if (installTypes.get(1).getSelected() != true) {
                        installSelected = true
                        orderInstallType = installTypes.get(1).getOrderInstallType()
                        requestBottomData(false, false, true)

                        //打点：配送到店、配送到家
                        if (installTypes.get(1).getOrderInstallType() == 1) {
                            ProductTrackUtils.trackClick(
                                "配送到店",
                                productBean?.mainProductCategory
                            )
                        } else {
                            ProductTrackUtils.trackClick(
                                "配送到家",
                                productBean?.mainProductCategory
                            )
                        }

                        if (shopLayout != null) {
                            shopLayout!!.setBackgroundResource(KfR.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5)
                        }
                        if (shopTitle != null) {
                            shopTitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                        }
                        if (shopSubtitle != null) {
                            shopSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_red6))
                        }

                        if (homeLayout != null) {
                            homeLayout!!.setBackgroundResource(KfR.drawable.bg_shape_f5f5f5_radius_8)
                        }
                        if (homeTitle != null) {
                            homeTitle!!.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    KfR.color.ued_blackblue9
                                )
                            )
                        }
                        if (homeSubtitle != null) {
                            homeSubtitle!!.setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
                        }
                    }
                }
            }
        } else {
            //隐藏配送选项
            if (shopOrHomeLayout != null) {
                shopOrHomeLayout!!.setVisibility(View.GONE)
            }
        }
    }

    /** 套餐价格区：总价、价格描述、参考价与优惠提示。 */
    @SuppressLint("SetTextI18n")
    fun bindPackagePrice() {
        if (showProject || tabType == 2) {
            if (packagePriceLayout != null) {
                packagePriceLayout!!.setVisibility(View.VISIBLE)
            }
            if (singlePriceLayout != null) {
                singlePriceLayout!!.setVisibility(View.GONE)
            }
            //项目-套餐 总价
            if (productBean != null && productBean!!.priceInfo != null && productBean!!.priceInfo.totalPrice != null) {
                val totalPrice = productBean!!.priceInfo.totalPrice
                if (activityPriceLayout != null) activityPriceLayout!!.setSalePrice(
                    StringUtils.nullToEmpty(
                        totalPrice!!.toDouble().toString()
                    ), StringUtils.nullToEmpty(productBean?.priceInfo?.installServicePriceRemark)
                )
            }
            if (productBean != null && productBean!!.priceInfo != null && productBean!!.priceInfo.priceDesc != null) {
                if (activityPriceLayout != null) activityPriceLayout!!.setCommonDescTag(
                    StringUtils.nullToEmpty(
                        productBean!!.priceInfo.priceDesc
                    )
                )
            }
            if (productBean != null && productBean!!.priceInfo != null && productBean!!.priceInfo.totalReferencePrice != null) {
                val totalRefer = productBean!!.priceInfo.totalReferencePrice
                if (activityPriceLayout != null) activityPriceLayout!!.setComparePrice(
                    null,
                    StringUtils.formatPrice(totalRefer!!.toDouble()),
                    false
                )
            }
            if (productBean != null && productBean!!.priceInfo != null && productBean!!.priceInfo.floatLayerPreferentialMsg != null) {
                if (singleProductTipNew != null) singleProductTipNew!!.setText(
                    StringUtils.nullToEmpty(
                        productBean!!.priceInfo.floatLayerPreferentialMsg
                    )
                )
                if (singleProductTipNew != null) singleProductTipNew!!.setVisibility(View.VISIBLE)
            } else {
                if (singleProductTipNew != null) singleProductTipNew!!.setVisibility(View.GONE)
            }
        } else {
            if (packagePriceLayout != null) {
                packagePriceLayout!!.setVisibility(View.GONE)
            }
        }
    }

    /** 项目内商品列表。 */
    fun bindProductList() {
        val productTagAbTest = ProductTrackUtils.isAbTestEnabled("WB_detail_projectTab_new", productBean?.abTestResults)
        if (productsLayout != null) {
            productsLayout!!.removeAllViews()
        }
        val productList = productBean?.productList
        if (productList != null) {
            for (product in productList) {
                val productView = MaintPackageProductItemView(context, product, productTagAbTest)
                productView.setOnCountClickListener(object : MaintPackageProductItemView.OnCountClickListener {
                    override fun onAddClick() {
                        ProductTrackUtils.trackClick("加", productBean?.mainProductCategory)
                        // Quantities can change only when the response's packageType is 0; any
                        // other value, or null, shows the limit toast.
                        if (productBean?.packageType != null &&
                            productBean != null && productBean?.packageType == 0
                        ) {
                            if (product.buyLimit != null) {
                                // A buyLimit of -1 means no limit. Example: with buyLimit 3,
                                // counts go 1→2→3; a tap at 3 shows the toast, disables add and
                                // logs the limit event without requesting.
                                if (product.buyLimit == -1 || product.count < product.buyLimit!!) {
                                    product.count = product.count + 1
                                    if (product.count > 1) {
                                        productView.setMinusBtnEnable()
                                    }
                                    requestBottomData(false, false, true)
                                } else {
                                    NotifyMsgHelper.showToast(
                                        context,
                                        "亲，您的购买数量超过限制啦",
                                        false
                                    )
                                    productView.setAddBtnUnable()
                                    ProductTrackUtils.trackBuyLimitExceeded()
                                    return
                                }
                            } else {
                                product.count = product.count + 1
                                if (product.count > 1) {
                                    productView.setMinusBtnEnable()
                                }
                                requestBottomData(false, false, true)
                            }
                        } else {
                            NotifyMsgHelper.showToast(context, "亲，您的购买数量超过限制啦", false)
                        }
                    }

                    override fun onMinusClick() {
                        ProductTrackUtils.trackClick("减", productBean?.mainProductCategory)
                        if (productBean?.packageType != null &&
                            productBean != null && productBean?.packageType == 0
                        ) {
                            // The count never drops below 1. Reaching 1 disables minus; a lower
                            // count re-enables add when it is under the limit, then a new request
                            // is sent.
                            if (product.count > 1) {
                                product.count = product.count - 1

                                if (product.buyLimit != null) {
                                    if (product.buyLimit == -1 || product.count < product.buyLimit!!) {
                                        productView.setAddBtnEnable()
                                    }
                                }
                                // 实时检测
                                requestBottomData(false, false, true)
                            } else {
                                NotifyMsgHelper.showToast(context, "该商品不可再减少了哦~", false)
                                productView.setMinusBtnUnable()
                            }
                        } else {
                            NotifyMsgHelper.showToast(context, "该商品不可再减少了哦~", false)
                        }
                    }
                })
                if (productsLayout != null) productsLayout!!.addView(productView)
            }
        }
    }

    /**
     * 底部确定按钮：文案默认"确定"，button 下发之后覆盖。
     * - eventType=10：购买；
     * - eventType=14：弹 toast。
     */
    fun bindButton(button: Button?) {
        if (button != null) {
            if (okButton != null) {
                okButton!!.setText(StringUtils.nullToEmpty(button.buttonTitle))
            }
            if (okButton != null) {
                okButton!!.setOnClickListener { v: View? ->
                    if (button.eventType != null && button.eventType == 10) {
                        // eventType=10：购买（携带自动领券规则）
                        if (listener != null) listener!!.onBuyClick(
                            getAutoReceiveCouponRuleId(
                                button
                            )
                        )
                        ProductTrackUtils.trackClick("购买", productBean?.mainProductCategory)
                    } else if (button.eventType != null && button.eventType == 14) {
                        // eventType=14：提示 toast
                        if (!TextUtils.isEmpty(button.toastContent)) {
                            val snackbar = NotifyMsgHelper.showSnackbar(
                                context,
                                button.toastContent,
                                false,
                                Gravity.CENTER
                            )
                            if (snackbar != null) {
                                snackbar.f0()
                            }
                        }
                    }
                }
            }
        } else {
            if (okButton != null) {
                okButton!!.setText("确定")
            }
            if (okButton != null) {
                okButton!!.setOnClickListener { v: View? ->
                    confirmAndClose()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindSingleProduct() {
        if (productBean != null && productBean!!.productList != null) {
            val productFirst = productBean!!.productList[0]
            if (productFirst != null) mSingleCount = productFirst.count
        }

        if (singlePriceLayout != null) {
            singlePriceLayout!!.setVisibility(View.VISIBLE)
        }
        if (packagePriceLayout != null) {
            packagePriceLayout!!.setVisibility(View.GONE)
        }

        // 商品图片（skuImage 后端未返回则不加载）
        if (productBean?.priceInfo?.skuImage != null) {
            ImageLoader.init(context).loadRoundImage(
                productBean!!.priceInfo.skuImage, singleProductImage,
                4
            )
        }
        // 价格
        if (productBean?.priceInfo?.totalPrice != null) {
            val totalPrice = productBean?.priceInfo?.totalPrice
            if (singleActivityPriceLayout != null)
                singleActivityPriceLayout!!.setSalePrice(
                    StringUtils.nullToEmpty(totalPrice!!.toDouble().toString()),
                    StringUtils.nullToEmpty(productBean?.priceInfo?.installServicePriceRemark)
                )
        }
        if (productBean?.priceInfo?.priceDesc != null)
            if (singleActivityPriceLayout != null)
                singleActivityPriceLayout!!.setCommonDescTag(StringUtils.nullToEmpty(productBean!!.priceInfo.priceDesc))
        if (productBean?.priceInfo?.totalReferencePrice != null) {
            val refer = productBean?.priceInfo?.totalReferencePrice
            if (singleActivityPriceLayout != null) singleActivityPriceLayout!!.setComparePrice(
                null,
                StringUtils.formatPrice(refer!!.toDouble()),
                false
            )
        }

        if (productBean?.priceInfo?.displayName != null) {
            if (singleProductName != null)
                singleProductName!!.setText(StringUtils.nullToEmpty(productBean!!.priceInfo.displayName))
            if (singleProductName != null) singleProductName!!.setVisibility(View.VISIBLE)
        } else {
            if (singleProductName != null) singleProductName!!.setVisibility(View.GONE)
        }

        if (productBean?.priceInfo?.floatLayerPreferentialMsg != null) {
            if (singleProductTip != null) singleProductTip!!.setText(
                StringUtils.nullToEmpty(
                    productBean!!.priceInfo.floatLayerPreferentialMsg
                )
            )
            if (singleProductTip != null) singleProductTip!!.setVisibility(View.VISIBLE)
        } else {
            if (singleProductTip != null) singleProductTip!!.setVisibility(View.GONE)
        }

        // 数量提示（后端 suggestTips 动态文案）
        if ("button" == sourceType) {
            if (buyNumLayout != null) buyNumLayout!!.setVisibility(View.GONE)
            if (singleCountHint != null) singleCountHint!!.setVisibility(View.GONE)
        } else {
            if (buyNumLayout != null) buyNumLayout!!.setVisibility(View.VISIBLE)
            if (singleCountHint != null) singleCountHint!!.setVisibility(View.VISIBLE)

            val productFirst = productBean?.productList?.get(0)
            val suggestTips = productFirst?.suggestTips
            if (suggestTips != null) {
                singleCountHint?.text = suggestTips
            }
        }
        val singleCount = productBean?.productList?.get(0)?.count
        if (singleCount != null) {
            singleBuyCountView?.text = singleCount.toString()
        }

        val productFirst0 = productBean?.productList?.get(0)
        if (productFirst0 != null) {
            // 数量减
            singleMinusView?.setOnClickListener { v ->
                ProductTrackUtils.trackClick("减", productBean?.mainProductCategory)
                if (productBean?.packageType != null &&
                    productBean != null && productBean?.packageType == 0
                ) {
                    if (productFirst0.count > 1) {
                        productFirst0.count = productFirst0.count - 1
                        if (productFirst0.buyLimit != null) {
                            if (productFirst0.buyLimit == -1 || productFirst0.count < productFirst0.buyLimit!!) {
                                singleAddView?.setBackgroundResource(AppR.drawable.bg_buy_count_add_for_maint)
                                singleAddView?.setClickable(true)
                            }
                        }
                        // 实时检测
                        requestBottomData(false, false, true)
                    } else {
                        NotifyMsgHelper.showToast(context, "该商品不可再减少了哦~", false)
                        singleMinusView?.setBackgroundResource(AppR.drawable.bg_buy_count_minux_unable_for_maint)
                        singleMinusView?.setClickable(false)
                    }
                } else {
                    NotifyMsgHelper.showToast(context, "该商品不可再减少了哦~", false)
                }
            }
            // 数量加
            singleAddView?.setOnClickListener { v ->
                ProductTrackUtils.trackClick("加", productBean?.mainProductCategory)
                if (productBean?.packageType != null &&
                    productBean != null && productBean?.packageType == 0
                ) {
                    if (productFirst0.buyLimit != null) {
                        if (productFirst0.buyLimit == -1 || productFirst0.count < productFirst0.buyLimit!!) {
                            productFirst0.count = productFirst0.count + 1

                            if (productFirst0.count > 1) {
                                singleMinusView?.setBackgroundResource(AppR.drawable.bg_buy_count_minux_for_maint)
                                singleMinusView?.setClickable(true)
                            }
                            // 实时检测
                            requestBottomData(false, false, true)
                        } else {
                            NotifyMsgHelper.showToast(context, "亲，您的购买数量超过限制啦", false)
                            singleAddView?.setBackgroundResource(AppR.drawable.bg_buy_count_add_unable_for_maint)
                            singleAddView?.setClickable(false)
                            ProductTrackUtils.trackBuyLimitExceeded()
                        }
                    } else {
                        productFirst0.count = productFirst0.count + 1
                        if (productFirst0.count > 1) {
                            singleMinusView?.setBackgroundResource(AppR.drawable.bg_buy_count_minux_for_maint)
                            singleMinusView?.setClickable(true)
                        }
                        // 实时检测
                        requestBottomData(false, false, true)
                    }
                } else {
                    NotifyMsgHelper.showToast(context, "亲，您的购买数量超过限制啦", false)
                }
            }
        }
    }

    /* ---------------- 辅助 ---------------- */

    fun bindInstallServices(showInstall: Boolean, installServiceList: List<Install>?) {
        if (adapted && installServiceList != null && !installServiceList.isEmpty() && showInstall) {
            if (servicesLayout != null) {
                servicesLayout!!.setVisibility(View.VISIBLE)
            }
            if (installLayout != null) {
                installLayout!!.removeAllViews()
            }
            var i = 0
            while (i < installServiceList.size) {
                val install = installServiceList[i]
                val rootView = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (i != 0) {
                    rootView.setMargins(
                        0,
                        DensityUtil.dp2px(context, 9f),
                        0,
                        0
                    )
                } else {
                    rootView.setMargins(0, 0, 0, 0)
                }
                if (installLayout != null) installLayout!!.addView(
                    createServiceView(
                        install
                    ), rootView
                )
                i++
            }
        } else {
            if (servicesLayout != null) {
                servicesLayout!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Records the click and opens the shop selector with request code 8, passing the strategy ids,
     * the services as "pids", the products as JSON keyed by sku, the current shopId and car.
     * onChangeShop is called right after the navigate call returns.
     */
    private fun launchShopSelector() {
        ProductTrackUtils.trackClick(
            "更换门店",
            productBean?.mainProductCategory
        )
        val result = Intent()
        result.putExtra("whichStoreList", 1)
        result.putExtra("pageSourceAB", "modularProductDetail")
        result.putExtra("source", FilterRouterAtivityEnums.placeOrder.format)
        if (productBean != null) {
            val strategyIds = productBean!!.shopStrategyIds
            if (strategyIds != null) {
                result.putStringArrayListExtra(
                    "strategyIdList",
                    ArrayList(strategyIds)
                )
            }
        }
        result.putExtra("ShowType", 1)
        if (productBean != null) {
            val installList = productBean!!.installList
            if (installList != null) {
                result.putExtra("pids", joinServiceIds(installList))
            }
        }
        result.putExtra(
            "Products",
            productsToJson(
                if (productBean != null) productBean!!.productList else null
            )
        )
        result.putExtra("orderType", "BaoYang")
        result.putExtra("serviceType", 2)
        result.putExtra("shopId", shopId.toString())
        result.putExtra("car", carModel)
        result.putExtra("activityId", StringUtils.nullToEmpty(""))
        result.putExtra("SelectResult", true)
        RouterBuilder.build(FilterRouterAtivityEnums.selectShop.format)
            .setExtras(result.extras)
            .setRequestCode(8).navigate(context)

        if (listener != null) listener!!.onChangeShop()
    }

    /**
     * Maps each skuId to its count. Example: [("a",2),("b",1)] gives {"a":2,"b":1}. A repeated
     * skuId keeps the later count, and a null list gives "{}". A JSONException is reported and the
     * JSON built so far is returned.
     */
    fun productsToJson(productList: List<ProductX>?): String {
        val json = JSONObject()
        try {
            if (productList != null) {
                for (item in productList) {
                    json.put(item.skuId, item.count)
                }
            }
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
        return json.toString()
    }

    /**
     * Joins service ids with ";" and no trailing separator. Example: ids 11, 12, 13 give
     * "11;12;13"; an empty list gives "".
     */
    fun joinServiceIds(installList: List<Install>): String {
        var buffer = ""
        var i = 0
        val size = installList.size
        while (i < size) {
            buffer += if (i != size - 1) {
                "${installList[i].serviceId};"
            } else {
                "${installList[i].serviceId}"
            }
            i++
        }
        return buffer
    }

    /**
     * 隐藏动画：内容区向下滑出，背景淡出。
     */
    override fun hide() {
        val closing = !isAnimating
        if (!isAnimating) {
            isAnimating = true
            isShowing = false

            val animSet = AnimatorSet()
            val contentAni = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0f, DisplayUtil.getScreenHeight(context).toFloat())
            val backAni = ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0.6f, 0f)
            animators.clear()
            Collections.addAll(animators, contentAni)
            Collections.addAll(animators, backAni)
            animSet.playTogether(animators)
            animSet.setDuration(300)
            animSet.start()
            contentAni.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    maskLayout.setVisibility(View.GONE)
                    contentView.setVisibility(View.GONE)
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    maskLayout.setVisibility(View.GONE)
                    contentView.setVisibility(View.GONE)
                    isAnimating = false
                }

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        Handler().postDelayed({
            if (isAnimating) {
                if (contentView != null && contentView.getVisibility() != View.GONE) contentView.setVisibility(
                    View.GONE
                )
            }
        }, 300)
        // State is cleared at the start of the close, not when it ends, so a response arriving
        // during the slide-out is stored into fields that were just reset.
        if (closing) clearState()
    }

    /**
     * 直接隐藏悬浮层（无动画）。
     */
    override fun onHidden() {
        contentView.setTranslationY(-ScreenUtil.screenHeight.toFloat())
        maskLayout.setVisibility(View.GONE)
        contentView.setVisibility(View.GONE)
        isAnimating = false
        isShowing = false
        clearState()
    }

    /**
     * Ignored while any animation is running. The bottom-data request is fired when the slide-in
     * starts, so data loads in parallel with the animation. isShowing becomes true only when the
     * animation ends, which means updateWithShop does not request again during those 300 ms.
     */
    override fun show2() {
        if (isAnimating) return
        hasShown = true
        isAnimating = true

        val animSet = AnimatorSet()
        maskLayout.setVisibility(View.VISIBLE)
        contentView.setVisibility(View.VISIBLE)
        val contentAni = ObjectAnimator.ofFloat(
            contentView, View.TRANSLATION_Y, DisplayUtil.getScreenHeight(context).toFloat(), 0f
        )
        val backAni = ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0f, 0.6f)
        animators.clear()
        Collections.addAll(animators, contentAni)
        Collections.addAll(animators, backAni)
        animSet.playTogether(animators)
        animSet.setDuration(300)
        contentAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                isShowing = true
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationStart(animation: Animator) {
                requestBottomData(false, false, false)
            }
        })
        animSet.start()
    }

    @OnClick(
        KfR.id.car_guige_cancle,
        AppR.id.tv_billboard_right,
        AppR.id.iv_single_product_image,
        AppR.id.tv_more_shop,
        AppR.id.widget_purchase_store_root
    )
    @SuppressLint("NonConstantResourceId", "SetTextI18n")
    fun onClick(v: View) {
        when (v.id) {
            KfR.id.car_guige_cancle, AppR.id.tv_billboard_right -> {
                ProductTrackUtils.trackClick("关闭", productBean?.mainProductCategory)
                hide()
            }
            AppR.id.iv_single_product_image -> {
                val skuImage = productBean?.priceInfo?.skuImage
                if (skuImage != null) {
                    val urlList = ArrayList<String>()
                    urlList.add(skuImage)
                    val context = context
                    if (context is AppCompatActivity)
                        PhotoUiFragment.newInstance(
                            0,
                            urlList,
                            "",
                            null
                        ).show(context.getSupportFragmentManager())
                }
            }
            AppR.id.tv_more_shop, AppR.id.widget_purchase_store_root -> {
                launchShopSelector()
            }
            else -> {
            }
        }
    }

    /**
     * Left empty on purpose; the sheet does not react to intents passed through onIntent.
     */
    override fun onIntent(intent: Intent?) {
        // 本弹窗不处理 Intent 回调。
    }
}
