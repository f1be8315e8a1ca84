package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.track2.ElementTracker
import listener.OrderActionListener
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductPostExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.android.R
import cn.DorteMex.domain.SceneItemInfo
import cn.DorteMex.domain.SceneProductInfo
import cn.DorteMex.domain.SceneTradeSubmitInfo
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import dornerio.CashierCallback

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener,
    CashierCallback {

    //支付信息
    private var paymentInfo: PaymentInfoParentBean? = null
    private var paymentPostInfo: PaymentPostInfoBean? = null
    //配送信息
    private var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    //商品信息
    private var productItems: MutableList<ProductItemInfosBean>? = null
    //地区信息
    private var areaInfo: AreaInfoBean? = null
    //订单页面提交参数
    private var orderModulePostData: OrderModulePostData? = null
    //当前是否是团购单
    private var groupId: String? = null
    private var shrinkInfo: ShrinkInfoData? = null
    //超值购数据
    private var superValueInfo: SuperValueItemInfoBean? = null
    //联系人信息
    private var contactInfo: ContactInfoBean? = null
    //车型信息
    private var vehicleData: VehicleData? = null
    //车品加购数据
    private var chePinAddData: ChePinAddData? = null
    //商品类别
    private var productCategory: String? = null
    private var selectedCount: Int? = null
    //轮胎下单的营销场景
    private var sceneMarketingManager: SceneMarketingManager? = null
    //优惠信息
    private var discountInfoParam: DiscountInfoParamBean? = null

    private var fragmentManager: FragmentManager? = null
    //库存弹窗
    private var outOfStockDialog: Dialog? = null
    //超值购商品选中下标
    private var selectedProductIndex: Int? = null
    //优惠券操作类型
    private var couponOperation: Int? = null
    private var pageSource: String? = null
    //修改超值惠/加价购原因
    private var changeSource = "default"
    //无货弹窗曝光埋点参数
    private var exposeParams = mutableListOf<String>()

    fun getShrinkInfo(): ShrinkInfoData? = shrinkInfo

    fun startTireScene() {
        if (productCategory == "Tires") {
            val tradeSubmitInfo = SceneTradeSubmitInfo()
            // A changed-coupon proof id is carried only when the coupon operation is a change and
            // the chosen id is non-blank; otherwise proofId is left unset.
            if (couponOperation == OPERATION_COUPON_CHANGED && discountInfoParam?.chosenProofId != null && discountInfoParam?.chosenProofId?.isNotBlank() == true) {
                tradeSubmitInfo.proofId = discountInfoParam?.chosenProofId
            }
            // Runs after the proof id assignment and is passed true when the discount info is
            // missing or coupons are not in use, so a null discount counts as not using a coupon.
            tradeSubmitInfo.setProofId(!(discountInfoParam?.isUseCoupon ?: false))
            tradeSubmitInfo.shopId = deliveryInfoParam?.shopInfoParam?.shopId.orEmpty()
            tradeSubmitInfo.orderChannel = "8手机"
            tradeSubmitInfo.orderPayMethod = paymentPostInfo?.paymentCategory
            tradeSubmitInfo.shopDistance =
                TextUtil.toDistance(contactInfo?.deliveryInfo?.shopInfo?.distance)
            tradeSubmitInfo.deliveryType = deliveryInfoParam?.deliveryType
            // A null or blank groupId marks a non-group order; only a non-blank id sets this to
            // true.
            tradeSubmitInfo.isGroupBuyOrder = groupId?.isBlank() == false
            val itemInfos: MutableList<SceneItemInfo> = ArrayList()
            val productInfos: MutableList<SceneProductInfo> = ArrayList()
            // A null product list yields an empty tireMain package rather than skipping the scene
            // request.
            for (bean in productItems.orEmpty()) {
                val productInfo = SceneProductInfo()
                productInfo.pid = bean.pid
                productInfo.activityId = bean.activityId
                productInfo.num = bean.productNum
                productInfo.activityType = bean.activityType
                productInfo.productType = (bean.productType)
                productInfos.add(productInfo)
            }
            // Every tire product goes into one SceneItemInfo tagged "tireMain", so the scene sees
            // a single package whatever the number of products.
            val itemInfoSuper = SceneItemInfo()
            itemInfoSuper.packageType = "tireMain"
            itemInfoSuper.productInfos = (productInfos)
            itemInfos.add(itemInfoSuper)
            tradeSubmitInfo.itemInfos = (itemInfos)
            sceneMarketingManager?.startFloatScene(
                tradeSubmitInfo,
                60
            )
        }
    }

    /**
     * 显示无货弹窗
     */
    fun showOutOfStockDialog(message: String) {
        // Dismisses any earlier instance first, so only one out-of-stock dialog is on screen and
        // the field always points at the one shown.
        outOfStockDialog?.dismiss()
        ElementTracker.trackShow(
            "outStock_Pop",
            "a1.b423.c1335.showElement",
            exposeParams
        )
        val dialog = ExplainSingleDialog.Builder(context, R.layout.explain_dialog_comment)
            .setContent(message).setCancelVisible(true).setConfirmVisible(true).setCancelText("取消")
            .setConfirmText("仍然购买")
            .apply {
                setDialogCallback(object : ExplainSingleDialog.DialogCallback {
                    override fun onConfirm(o: Any?, aType: String?, aRid: String?) {
                        ElementTracker.trackClick(
                            "outStock_Pop",
                            "a1.b423.c1335.clickElement",
                            "仍然购买"
                        )
                        // Confirming submits the order anyway, despite the stock message, and only
                        // then closes the dialog.
                        submitOrder()
                        outOfStockDialog?.dismiss()
                    }

                    override fun onExtraAction(o: Any?, aRid: String?) {}
                    override fun onCancel() {
                        ElementTracker.trackClick(
                            "outStock_Pop",
                            "a1.b423.c1335.clickElement",
                            "取消"
                        )
                        // Cancelling also closes the secondary coupon dialog, if any, before
                        // finishing the activity, so nothing is left over the closing page.
                        getCouponDialogSecondary(this@OrderSubmitModulePage)?.dismiss()
                        activity?.finish()
                    }
                })
            }.build()
        outOfStockDialog = dialog
        outOfStockDialog?.show()
    }

    /**
     * 收集超值购优惠商品
     */
    fun collectSuperValueProducts(collectScene: Int) {
        //商品
        if (productItems == null) {
            // Items are appended to the existing list, so calling this twice without clearing it
            // adds the same super-value products again.
            productItems = mutableListOf()
        }
        if (superValueInfo?.superValueItemInfos.orEmpty().isNotEmpty()) {
            for (index in 0 until superValueInfo?.superValueItemInfos.orEmpty().size) {
                val productItem = ProductItemInfosBean()
                // In scene 1 the count from chePinAddData is written back to the item at its
                // position before that item is read, so the stored selectNum and the posted count
                // agree.
                if (collectScene == 1) {
                    if (chePinAddData?.position == index) {
                        superValueInfo?.superValueItemInfos?.get(index)?.selectNum =
                            chePinAddData?.selectCount

                    }
                }

                //加价购商品
                if (superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.superValueItemType == 4 && TextUtils.equals(
                        changeSource,
                        "changeSuper"
                    )
                ) {
                    // An add-on item is posted only when an index is selected and falls inside
                    // superValueItemList; with 3 entries, index 3 is skipped. The non-null
                    // assertions throw if the info or list is missing.
                    if (selectedProductIndex != null &&
                        superValueInfo?.superValueItemInfos?.get(
                            index
                        )?.superValueItemList?.size!! > selectedProductIndex!!
                    ) {
                        val pid =
                            superValueInfo?.superValueItemInfos?.get(index)?.superValueItemList?.get(
                                selectedProductIndex!!
                            )?.productInfo?.pid

                        productItem.pid = pid
                        // Add-on items are posted with a count of 0, unlike super-value items,
                        // which carry their selected count.
                        productItem.productNum = 0
                        productItem.productType = 4
                        productItem.activityId =
                            superValueInfo?.superValueItemInfos?.get(index)?.superValueItemList?.get(
                                selectedProductIndex!!
                            )?.productInfo?.activityId
                        val extraInfo = ProductPostExtraInfoBean()
                        extraInfo.superValueItemType = 4
                        productItem.extraInfo = extraInfo
                        productItems?.add(productItem)
                    }
                }
                //超惠购商品
                else if (superValueInfo?.superValueItemInfos?.get(index)?.selectNum!! > 0) {
                    val pid =
                        superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.productInfo?.pid
                    productItem.pid = pid
                    productItem.productNum = superValueInfo?.superValueItemInfos?.get(index)?.selectNum
                    productItem.productType = 4
                    productItem.activityId =
                        superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.productInfo?.activityId
                    val extraInfo = ProductPostExtraInfoBean()
                    extraInfo.superValueItemType =
                        superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.superValueItemType
                    productItem.extraInfo = extraInfo
                    productItems?.add(productItem)
                }
            }
        }
        // The post data is created on first use and always ends up referencing the same mutable
        // product list, so later additions to productItems show in the submitted parameters.
        if (orderModulePostData == null) {
            orderModulePostData = OrderModulePostData()
        }
        orderModulePostData?.productInfoParam = productItems
    }
}
