/*
 * Shows the promotion section of the maintenance product detail page and opens the coupon or
 * promotion dialogs when its cell is clicked. initModule registers the cell type, installs the
 * click listener and adds a hidden container. onCreated subscribes to MAINT_PRODUCT_DETAIL, which
 * decides whether a single cell is shown and caches product, install, package and shop data in the
 * module's fields. The click handlers read those cached fields later, so a click before the first
 * emission passes nulls to the dialogs. Tracking calls use whatever ProductDetailParam
 * AUTO_PRODUCT_DETAIL_SENSOR last delivered.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.MaintPromotionDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.View.CouponDialogMaintFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintPromoteSalesCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Install
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPackageList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPromoteSales
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductX
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintPromoteSalesView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

class MaintPromoteSalesModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * Ids matched against the id argument in the click listener; any other id falls through the
     * when block and does nothing.
     */
    companion object {
        const val EVENT_COUPON_CLICK = 0x1
        const val EVENT_MAINT_PROMOTION_CLICK = 0x7d0
    }

    /**
     * Assigned in initModule and used by the onCreated observer, so initModule must run first or
     * the lateinit access throws.
     */
    private lateinit var mMainContainer: ComponentContainer
    /**
     * Stays null until AUTO_PRODUCT_DETAIL_SENSOR emits; until then tracking receives a null param
     * and a null pid.
     */
    private var mProductDetailParam: ProductDetailParam? = null
    private var mAid: String? = null
    /**
     * This field and the other cached fields down to mIgnoreInstallType are overwritten on every
     * MAINT_PRODUCT_DETAIL emission, including emissions that hide the section.
     */
    private var mProductList: List<ProductX>? = null
    private var mInstallList: List<Install>? = null
    private var mPackageList: MaintPackageList? = null
    private var mPackageType: Int? = null
    private var mCount = 1
    private var mPid: String? = null
    private var mShopId: Int? = null
    private var mOrderInstallType: Int? = null
    private var mIgnoreInstallType: Boolean? = null
    /**
     * Updated only when the section is shown, so an emission that hides the section leaves the
     * previous list in place.
     */
    private var mPromoteSalesList: List<MaintPromoteSales>? = null
    /**
     * Opens the dialog with the list from the last visible emission, then records a section
     * exposure under a fixed label and a promotion exposure for the current pid.
     */
    private fun showPromotionDialog() {
        val dialogFragment = MaintPromotionDialogFragment.newInstance(
            mPromoteSalesList
        )
        dialogFragment.show(fragment.fragmentManager)
        ProductTrackUtils.trackSectionExposure(mProductDetailParam, "促销信息")
        ProductTrackUtils.trackPromotionExposure(mProductDetailParam?.pid)
    }
    override fun initModule(registry: CellRegistry) {
        // The key string must match the one passed to parseCellFromT in onCreated, because that
        // key links parsed data to this cell class and view holder.
        registry.register(
            "MaintPromoteSalesModule",
            MaintPromoteSalesCell::class.java,
            ViewHolderCreator(
                R.layout.car_product_detail_maint_promotion,
                MaintPromoteSalesView::class.java,
                LinearLayout::class.java
            )
        )
        addClickSupport(object : ClickSupportListener() {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, id: Int) {
                when (id) {
                    EVENT_COUPON_CLICK -> {
                        // The casts require the cached lists to be ArrayList instances or null;
                        // mPackageType, mShopId and the install-type flags come from the same
                        // emission.
                        CouponDialogMaintFragment.FACTORY
                            .newInstance(
                                mProductList as ArrayList<ProductX>?,
                                mInstallList as ArrayList<Install>?,
                                mPackageList,
                                mPackageType,
                                mShopId,
                                mOrderInstallType,
                                mIgnoreInstallType
                            )
                            .setDismissListener(object : CouponDialogMaintFragment.CouponMaintDismissListener {
                                // Posts true under EVENT_COUPON_LIST_DISMISS_REFRESH so that
                                // whatever observes that key is notified when the coupon dialog
                                // closes.
                                override fun onDismiss() {
                                    setEventData(
                                        "EVENT_COUPON_LIST_DISMISS_REFRESH", Boolean::class.java, true
                                    )
                                }
                            })
                            ?.show(activity.supportFragmentManager)
                        // Runs even if the safe call skipped show on a null dialog, so the click
                        // is tracked either way.
                        ProductTrackUtils.trackPromotionClick(mProductDetailParam?.pid)
                    }
                    EVENT_MAINT_PROMOTION_CLICK -> {
                        showPromotionDialog()
                    }
                }
            }
        })
        // Starts hidden; only the MAINT_PRODUCT_DETAIL observer makes it visible, and only when
        // there is promotion content.
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex)
            .build()
        addContainer(mMainContainer, true)
        mMainContainer.isVisible = false
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> =AutoProductViewModel::class.java

    /**
     * Ignores modelClass and always builds an AutoProductViewModel from the application, a new
     * AutoProductModel and the data center; the unchecked cast holds only when the requested class
     * is the one from onBindViewModel.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.liveDataOf("MAINT_PRODUCT_DETAIL"),
            MaintProductBean::class.java
        ) {
            it?.apply {
                val bean = promoteSalesModule
                val isSalePromotionEmpty = bean?.promotionSalesVoList.isNullOrEmpty()
                val isCouponListEmpty = bean?.couponList.isNullOrEmpty()
                val isActivityListEmpty = bean?.activityList.isNullOrEmpty()
                // True only when promotions, coupons and activities are all null or empty.
                val isTitleEmpty = isSalePromotionEmpty && isCouponListEmpty && isActivityListEmpty
                var bannerDisplayEmpty = false
                //只有活动列表时，存在空的或不展示的活动则隐藏模块
                if (bean != null && isSalePromotionEmpty && isCouponListEmpty && !isActivityListEmpty) {
                    // Example: promotions and coupons empty, activities [display=true,
                    // display=false]; any finds the second entry, so the module hides. If every
                    // activity has display=true, the result is false and the cell is shown. A null
                    // entry also counts as not displayed.
                    bannerDisplayEmpty = bean.activityList?.any { isActivity ->
                        isActivity?.isDisplay != true
                    } == true
                }
                // Shown only when the bean exists, at least one list has content, and the
                // activity-only case has no hidden activity.
                if (bean != null && !(isTitleEmpty || bannerDisplayEmpty)) {
                    val cells =
                        mutableListOf<BaseCell<*, *>>(this@MaintPromoteSalesModule.parseCellFromT(CustomCellDataParser(this@MaintPromoteSalesModule),bean, "MaintPromoteSalesModule"))
                    // Cells are replaced, not appended, so each new MAINT_PRODUCT_DETAIL emission
                    // leaves a single cell in the container.
                    mMainContainer.setCells(cells)
                    mMainContainer.isVisible = true
                    mPromoteSalesList = bean.promotionSalesVoList
                } else {
                    mMainContainer.isVisible = false
                }
                // Cached whatever the visibility result, so the coupon dialog gets data from the
                // latest emission; a null productModule or choicesModule makes the matching fields
                // null.
                mProductList = productModule?.productList
                mInstallList = productModule?.installServiceList
                mPackageList = productModule?.packageList
                mPackageType = productModule?.packageType
                mShopId = choicesModule?.shopVo?.shopId
                mOrderInstallType = choicesModule?.orderInstallType
                mIgnoreInstallType = choicesModule?.ignoreInstallType
            }
        }
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { productDetailParam: ProductDetailParam? ->
            mProductDetailParam = productDetailParam
        }
        observeEventData("EVENT_ACTIVITY_ID",
            String::class.java) { aid -> mAid = aid }

        observeEventData("EVENT_COUNT", Int::class.java) { count->
            mCount = count
        }
    }

}
