/*
 * Shows the promotion cell on the product detail page and handles two click events from it:
 * opening a promotion dialog and opening a member link taken from app config. initModule registers
 * the cell, installs the click handler and adds a hidden container. The product-detail observer
 * rebuilds the cell whenever promoteSalesModule is present. It shows the container only if there
 * is at least one promotion entry or a member-line text, and it caches the promotion list for the
 * dialog. A second observer caches ProductDetailParam for analytics. When an update carries no
 * promoteSalesModule, visibility, cells and the cached list all keep their previous state.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsPromotionDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPromoteSalesCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.PromoteSalesBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import config.AppConfigHolder
import cn.DorteMex.util.router.RouterUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import androidx.lifecycle.ViewModel
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonPromoteSalesModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * The promotion cell reports these ids as eventId to the ClickService installed in initModule.
     */
    companion object {
        /**
         * 促销信息弹窗
         */
        const val EVENT_PROMOTION_CLICK = 2000
        /**
         * 黑卡跳转
         */
        const val EVENT_MEMBER_CLICK = 2001
    }

    private lateinit var mMainContainer: BaseContainer

    /**
     * Replaced only when an update carries a non-null list, so a later update without a list keeps
     * the old entries for the dialog.
     */
    private var mPromoteSalesList: List<PromoteSales>? = null

    /**
     * Latest value from the sensor key; it is null until that key posts, and in that case the
     * tracking calls receive null.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Passes the cached list, which is still null if no update has carried a promotion list, and
     * then records the click under the promotion label.
     */
    private fun showPromotionDialog(){
        CarGoodsPromotionDialogFragment.newInstance(mPromoteSalesList).show(fragment.fragmentManager)
        AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "促销信息", false)
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CommonPromoteSalesModule",
            CommonPromoteSalesCell::class.java,
            ViewHolderCreator(
                R.layout.car_product_detail_promotion,
                PromoteSalesBinder::class.java,
                LinearLayout::class.java
            )
        )
        // The handler reads fields set by the observers in onCreated, so it acts on whatever data
        // arrived last.
        addClickSupport(object : ClickService {
            override fun onClick(clickTargetView: View?, cell: BaseCell<*, *>?, eventId: Int) {
                when (eventId) {
                    EVENT_PROMOTION_CLICK -> {
                        showPromotionDialog()
                    }
                    EVENT_MEMBER_CLICK -> {
                        // If the configured link is null or blank, both the navigation and the
                        // member tracking call are skipped.
                        if (!AppConfigHolder.config.buyPlusLink.isNullOrBlank()) {
                            RouterUtil.open(context, AppConfigHolder.config.buyPlusLink)
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "黑卡", false)
                        }
                    }
                }
            }
        })
        // The container is built after click support is installed but before onCreated, so the
        // observers can update it; it starts hidden.
        mMainContainer = BaseContainer.Builder("container-linear", this, moduleIndex).build()

        addContainer(mMainContainer, false)

        mMainContainer.setVisible(false)
    }

    /**
     * Each call builds a new AutoProductModel over the shared dataCenter; the unchecked cast
     * assumes modelClass matches onBindViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        val autoProductModel = AutoProductModel(application)
        return AutoProductViewModel(application, autoProductModel, dataCenter) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) {
            // A null bean or a missing promoteSalesModule skips this whole block, so nothing is
            // hidden or cleared.
            val promoteSalesModule = it?.promoteSalesModule
            if (promoteSalesModule != null) {
                val cells = arrayListOf<BaseCell<*, *>>()
                cells.add(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        promoteSalesModule,
                        "CommonPromoteSalesModule"
                    )
                )
                // The cell is refreshed even when the check below will hide it, so the view
                // already holds current data if a later update shows it.
                mMainContainer.updateCells(cells)

                //有返回优惠券数据和黑卡的返回标题显示模块,优惠券小于1且没有返回黑卡信息不显示
                val promoteSalesSize = promoteSalesModule.promoteSalesVoList?.size ?: 0
                // A null list counts as 0. For example, 0 entries with no member line content are
                // hidden, 0 entries with member line content are shown, and 2 entries are shown
                // either way.
                if (promoteSalesSize < 1 && promoteSalesModule.blackCardOpenInfoVo?.blackCardMemberLineContent == null) {
                    mMainContainer.setVisible(false)
                } else {
                    mMainContainer.setVisible(true)
                }
                promoteSalesModule.promoteSalesVoList?.let { salesList ->
                    mPromoteSalesList = salesList
                }
            }
        }

        // Not passed through buildKey, unlike the product-detail key above.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
    }
}
