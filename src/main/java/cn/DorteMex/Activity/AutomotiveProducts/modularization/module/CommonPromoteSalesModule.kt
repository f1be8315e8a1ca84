package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsPromotionDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPromoteSalesCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.PromoteSalesView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.BlackCardConstants
import com.dortemex.sdk.SdkManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellViewConfig
import com.dortemex.ui.component.container.ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickSupportListener
import androidx.lifecycle.ViewModel
import com.dortemex.ui.component.binding.CellRegistry
import wh.CellCreator

/**
 * Shows the promotion and black-card block on the product detail page; one click opens the
 * promotion dialog, the other opens the black-card page.
 */
class CommonPromoteSalesModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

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

    private lateinit var mMainContainer: ComponentContainer

    private var mPromoteSalesList: List<PromoteSales>? = null

    private var mProductDetailParam: ProductDetailParam? = null

    private fun showPromotionDialog(){
        // Passes whatever list the last detail update stored, which may still be null if no list
        // has been received.
        CarGoodsPromotionDialogFragment.newInstance(mPromoteSalesList).show(fragment.fragmentManager)
        ProductTrackUtils.trackClick(mProductDetailParam, "促销信息")
    }

    override fun initModule(registry: CellRegistry) {
        registry.register(
            "CommonPromoteSalesModule",
            CommonPromoteSalesCell::class.java,
            CellViewConfig(
                R.layout.car_product_detail_promotion,
                PromoteSalesView::class.java,
                LinearLayout::class.java
            )
        )
        addClickSupport(object : ClickSupportListener {
            override fun onClick(clickTargetView: View?, cell: BaseCell<*, *>?, eventId: Int) {
                when (eventId) {
                    EVENT_PROMOTION_CLICK -> {
                        showPromotionDialog()
                    }
                    EVENT_MEMBER_CLICK -> {
                        // The black-card page opens and is tracked only when a non-blank URL is
                        // configured; otherwise the click is ignored.
                        if (!BlackCardConstants.blackCardUrl.isNullOrBlank()) {
                            SdkManager.get().openUrl(context, BlackCardConstants.blackCardUrl)
                            ProductTrackUtils.trackClick(mProductDetailParam, "黑卡")
                        }
                    }
                }
            }
        })
        // The container is hidden until detail data arrives and decides whether to show it.
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex).build()

        addContainer(mMainContainer, false)

        mMainContainer.setVisible(false)
    }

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
            mViewModel.getLiveData("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) {
            val promoteSalesModule = it?.promoteSalesModule
            // When the module is missing, the container keeps its previous cells and visibility,
            // and the saved list is not cleared.
            if (promoteSalesModule != null) {
                val cells = arrayListOf<BaseCell<*, *>>()
                cells.add(
                    parseCellFromT(
                        CellCreator(this),
                        promoteSalesModule,
                        "CommonPromoteSalesModule"
                    )
                )
                mMainContainer.setCells(cells)

                //有返回优惠券数据和黑卡的返回标题显示模块,优惠券小于1且没有返回黑卡信息不显示
                val promoteSalesSize = promoteSalesModule.promoteSalesVoList?.size!!
                // The block stays hidden only when there are no promotions and no black-card line;
                // either one alone is enough to show it.
                if (promoteSalesSize < 1 && promoteSalesModule.blackCardOpenInfoVo?.blackCardMemberLineContent == null) {
                    mMainContainer.setVisible(false)
                } else {
                    mMainContainer.setVisible(true)
                }
                // A null list leaves the earlier saved list in place, so the dialog may show list
                // data from an older update.
                promoteSalesModule.promoteSalesVoList?.let { salesList ->
                    mPromoteSalesList = salesList
                }
            }
        }

        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
    }
}
