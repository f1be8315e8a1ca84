package cn.DorteMex.Activity.NewMaintenance

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.CouponDialogConstructFragment
import cn.DorteMex.Activity.Coupon.bean.CouponChildrenProductBean
import cn.DorteMex.Activity.Coupon.bean.CouponProductActivityInfoBean
import cn.DorteMex.Activity.Coupon.bean.CouponProductsBean
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.XbyChangeData
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenancePreferentialInfoFragment
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.GreatValueCardActions
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceActivityTracker
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceLoginHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceSession
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.dialog.MaintenanceMileageDialogV2
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.android.maintenance.R
import config.MaintenanceConfig
import contract.MaintenanceContract.MaintenanceContractView

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
  MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

  //车型
  private var currentCar: PriviRaDetailModel? = null

  /**
   * 页面结构数据
   */
  var newMaintenanceDataBean: NewMaintenanceData? = null

  //活动相关数据
  var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null
  private var dynamicDataBeanGlobal: DynamicDataBean? = null

  //清空ActivityId标记
  private var isClearActivityId = false

  //进店省相关数据
  private var mGreetValueCardBean: GreatValueCardBean? = null

  private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null

  private val maintenancePresenter: MaintenanceSimplePresenterImpl = MaintenanceSimplePresenterImpl(this, this)


  //活动Id
  var activityID: String? = ""
  private var baoyangType: String? = ""

  //算法id
  private var algorithmRankId: String? = ""

  lateinit var sourceElement: String

  private var mPreXbyChangeData: XbyChangeData? = null

  private fun openCouponCenterDialog(view: View) {
    // Without a login the coupon center is not opened; the user is sent to login with request code
    // 10011 instead.
    if (!UserUtil.getInstance().isLogin) {
      MaintenanceLoginHelper.getInstance().toLogin(this, "maintenanceCoupon", 10011)
      return
    }
    val productList = ArrayList<CouponProductsBean>()
    MaintenanceSceneUtils.flattenCategoryItems(computeCategoryList).map { category ->
      category.usedItems.filter { item ->
        item.resultType == MaintenanceItemResultType.PRODUCT.getValue()
      }.forEach { item ->
        val product = item.product
        //子商品单品券
        val childProductList = ArrayList<CouponChildrenProductBean>()
        product.childrenProducts?.forEach { childProductData: GreatValueCardChildrenProduct ->
          childProductList.add(CouponChildrenProductBean().apply {
            // The child count is converted with toInt, so a non-numeric count throws here rather
            // than being skipped.
            count = childProductData.count.toInt()
            packageType = childProductData.packageType ?: ""
            maintenanceType = childProductData.partType ?: ""
            productId = childProductData.pid ?: ""
          })
        }
        productList.add(CouponProductsBean().apply {
          // Only activity, pricing-activity and discount-activity categories carry the page
          // activityID; all other products send an empty id so coupon matching treats them as
          // plain goods.
          activityId =
            if (category.isActivity || category.isPricingActivityItem || category.isDiscountActivityItem) activityID else ""
          count = product.count
          maintenanceType = item.baoYangType
          marketingPrice = product.marketingPrice
          memberPlusPrice = product.memberPlusPrice
          originalPrice = product.price
          packageType = category.packageType
          // The price sent for coupon matching follows a fixed precedence: an available activity
          // price first, then the Plus member price if the user is a member, the price is
          // non-empty and the category is not a pricing activity, and the list price otherwise.
          price = if (MaintenanceActivityInfoHelper.isActivityPriceAvailable(category, product)) {
            product.activityInfo.activityPrice
          } else if (UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(product.memberPlusPrice) && !category.isPricingActivityItem) {
            product.memberPlusPrice
          } else {
            product.price
          }
          productId = product.pid
          activityInfo = product.activityInfo?.run {
            CouponProductActivityInfoBean().apply {
              activityId = this@run.activityId
              activityPrice = this@run.activityPrice
              activityType = this@run.activityType
              canBuyCount = this@run.canBuyCount
              useCoupon = this@run.isUseCoupon
            }
          }
          //子商品列表
          childProducts = childProductList.takeIf { category.packageType == "bynk" }
          partServiceType = item.currentPartServiceType?.partServiceType ?: ""
        })
      }
    }
    val couponList = ArrayList<MaintenanceCouponRequestParam>().also {
      pageExternalBeenGlobal?.coupons?.let { coupons ->
        it.addAll(coupons.map { data ->
          MaintenanceCouponRequestParam(
            data.isGet,
            data.copywriting,
            data.style,
            data.promtionThreshold,
            data.discount,
            data.couponType,
            data.promtionName,
            data.getRuleGUID,
            "",
            "",
            "",
            null
          )
        })
      }
    }
    // Outside the cleared-activity state the coupon dialog and the price request both get an empty
    // category type, so baoyangType only reaches them after isClearActivityId is set.
    val categoryType = if (isClearActivityId) baoyangType else ""

    CouponDialogConstructFragment.newInstance(
      currentCar ?: PriviRaDetailModel(),
      productList,
      couponList,
      StringUtil.parseDouble(MaintenanceSession.Store.CartSessionHolder.get()),
      newMaintenanceDataBean?.activityConfigType,
      dynamicDataBeanGlobal?.packageInfo?.size ?: 0,
      categoryType,
      personalizationUniversalCouponRequestExtraParams
    ).setGuidListener(object : CouponDialogConstructFragment.GuidListener {
      override fun onGuidsReceived(guidList: List<String>) {
        // Only coupons whose rule GUID came back from the dialog are marked as received; the price
        // is then recomputed so the page reflects the newly held coupons.
        pageExternalBeenGlobal?.coupons?.filter {
          guidList.contains(it.getRuleGUID)
        }?.forEach {
          it.isGet = true
        }
        priceChanged()
      }
    })?.show(supportFragmentManager)

    MaintenanceActivityTracker.trackCouponCenterClick(
      view,
      "${dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon?.promtionThreshold},${dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon?.discount}",
      pageExternalBeenGlobal?.run {
        // The tracking event takes the id of the first "ByBestFriend" activity, or an empty string
        // when none exists.
        activityList?.firstOrNull {
          it.activityType == "ByBestFriend"
        }?.activityId
      } ?: ""
    )

  }

  //打开更多分类全页面rn
  private fun openMoreCategoryFragment() {
    rnMoreCategoryComponent
      .open()
  }

  private fun openNextPage() {
    maintenanceExposeManager.reportExposure()
    // The preferential info dialog is dismissed only while it is attached and shown, so the next
    // step never opens over it.
    maintenancePreferentialInfoFragment?.takeIf {
      it.isAdded && it.isVisible
    }?.run {
      dismissPreferentialInfoDialog(supportFragmentManager.beginTransaction())
    }
    // With direct pay enabled the next step is the same as tapping the pay button; otherwise the
    // bonus page opens.
    if (CouponCenterHelper.isDirectPayEnabled()) {
      findViewById<TuhuBoldTextView>(R.id.tv_go_pay).performClick()
    } else {
      openBonusPage()
    }
    val data = primarySelectComponent.getTotalPrice()
    MaintenanceRouter.trackNextStep(
      data,
      currentCar,
      algorithmRankId,
      mPageInstanceId,
      mSourcePageInstanceId,
      sourceElement,
      newMaintenanceDataBean?.maintSceneData?.let { MaintenanceSceneUtils.toSceneList(it) },
      computeCategoryList,
      mGreetValueCardBean,
      newMaintenanceDataBean?.maintSceneData,
      1
    )
  }

  private fun popMileageDialogV2(
    isNeedSyncData: Boolean = false
  ) {
    MaintenanceMileageDialogV2.newInstance(currentCar,
      distanceOrEstimateMileage,
      { mileage: Int ->
        currentCar?.let {
          // A mileage of 0 clears the trip distance to an empty string instead of storing "0".
          it.tripDistance = if (mileage == 0) "" else mileage.toString()
          setCarData("编辑里程")
        }
      },
      object : PopMileageDialogV2Callback {
        override fun xbyPre() {
          getDefaultGreatCard("change")
        }

        override fun xbyCallback() {
          // The price is recomputed after the xby callback only when the caller asked for data
          // sync.
          if (isNeedSyncData) {
            priceChanged()
          }
        }

        override fun hideTopLoadingActivity() {
        }
      }).show(supportFragmentManager)
    // A missing mileage is reported as "0" in the tracking event.
    MaintenanceRouter.trackMileageDialog("", distanceOrEstimateMileage ?: "0", "展示", "里程周期", "")
  }

  private fun priceChanged(
    callback: () -> Unit = {},
    source: String = "",
  ) {
    // A null list, rather than an empty one, is sent when the page has no coupon data; an empty
    // coupon list still yields an empty list.
    val couponIdList: List<String>? = if (pageExternalBeenGlobal != null && pageExternalBeenGlobal?.coupons != null) {
      ArrayList<String>().also { guidList ->
        pageExternalBeenGlobal?.coupons?.forEach {
          guidList.add(it.getRuleGUID)
        }
      }
    } else null
    var categoryType = if (isClearActivityId) baoyangType else ""
    // The first "xby" category item is compared with the snapshot from the previous price change.
    // A differing snapshot reloads the default great-value card before the new price is requested.
    val xbyChangeData = CategoryListUtils.getCategoryItems(computeCategoryList).find {
      it.packageType == "xby"
    }?.let {
      GreatValueCardActions.toXbyChangeData(it)
    }
    if (xbyChangeData != null && GreatValueCardActions.isChanged(xbyChangeData, mPreXbyChangeData)) {
      getDefaultGreatCard("change")
    }
    // The snapshot is stored even when it is null, so removing the "xby" item and adding it back
    // counts as a change.
    mPreXbyChangeData = xbyChangeData
    //进店省数据处理
    GreatValueCardActions.updateGreatValueCard(this, mGreetValueCardBean, nkDhCategoryItem)
    // The simple price change path receives the callback and source; the presenter path ignores
    // both.
    if (MaintenanceConfig.isSimplePriceChangeEnabled()) {
      simplePriceChangeInvoke(callback = callback, source = source)
    } else {
      maintenancePresenter.requestPriceChange(
        currentCar, computeCategoryList, activityID,
        MaintenanceSession.Store.CartSessionHolder.get(),
        categoryType, couponIdList
      )
    }
  }

  private fun primaryPageUI() {
    val styleManager = PageStyleManager
    styleManager.setPageStyle(PageStyle.PRIMARY_RECOMMEND_PAGE)
    headUI(false)
    // Exactly one of the optimized bottom bar and the next-step bar is visible, and ll_bottom is
    // hidden in both cases.
    if (CouponCenterHelper.isBottomOptimizeEnabled()) {
      findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
      findViewById<View>(R.id.ll_bottom).visibility = View.GONE
      bottomToolBarComponent.update(styleManager.getPageStyle(), dynamicDataBeanGlobal)
    } else {
      findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.GONE
      findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.VISIBLE
      findViewById<View>(R.id.ll_bottom).visibility = View.GONE
      bottomToolBarComponent.hide()
    }
  }
}
