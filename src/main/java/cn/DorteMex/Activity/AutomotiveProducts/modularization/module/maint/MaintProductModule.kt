/*
 * Shows the maintenance product block and handles its "more", value card and install fee clicks.
 * initModule registers the product cell type with its view, wires the click handler, and creates
 * the container hidden. Each product detail bean is checked against the maintenance tab status
 * event: when the tab is closed the block is hidden, otherwise one cell is built from the product
 * module, shown only if a price module exists. The bean's product module, choices module and
 * product list are cached for the click handler and for exposure tracking. The detail param
 * observer supplies the pid used in tracking.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.MaintInstallFeeInfoDialogFrament
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintProductCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesModuleX
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductX
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintProductView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.dialog.GreetValueCardRuleDialog
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class MaintProductModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    companion object {
        //产品监听
        const val EVENT_MAINT_PRODUCT_SHOW = "EVENT_MAINT_PRODUCT_SHOW"

        //更多点击
        const val EVENT_MORE_INFO_CLICK = 1

        //价值卡点击
        const val EVENT_VALUE_CART_CLICK = 2

        //查看安装费点击
        const val EVENT_INSTALL_FEE_INFO_CLICK = 3
    }

    /**
     * Built in initModule and updated by the bean observer, so initModule must run first.
     */
    private lateinit var mMainContainer: ComponentContainer
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * These three caches hold the latest bean that passed the tab check; they stay null until then
     * and keep their old values when a bean is dropped because the tab is closed.
     */
    private var mProductModule: ProductModule? = null
    private var mProductList: MutableList<ProductX?>? = null
    private var mChoicesModule: ChoicesModuleX? = null

    override fun initModule(registry: CellRegistry) {
        registry.register(
            "MaintProductModule", MaintProductCell::class.java,
            ViewHolderCreator(
                R.layout.car_product_detail_maint_product,
                MaintProductView::class.java, LinearLayout::class.java
            )
        )

        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventId: Int) {
                // Unlike the price module, the event id is handled whatever the clicked cell's
                // type.
                when (eventId) {
                    EVENT_MORE_INFO_CLICK -> {
                        // "More" posts true for the bottom floating panel, then tracks with the
                        // pid, which is null if no detail param has arrived yet.
                        dataCenter.getEvent("EVENT_SHOW_MAINT_BOTTOM_FLOATING", Boolean::class.java)
                            .post(true)

                        ProductTrackUtils.trackClick(
                            "已选按钮",
                            mProductDetailParam?.pid,
                            ""
                        )
                    }
                    EVENT_VALUE_CART_CLICK -> {
                        // The rule dialog opens only when the cached product module has value card
                        // rule content.
                        mProductModule?.cardExtend?.greatValueCardRuleContent?.let {
                            GreetValueCardRuleDialog.Companion.newInstance(it).show(activity.supportFragmentManager)
                        }
                    }
                    EVENT_INSTALL_FEE_INFO_CLICK -> {
                        // The click is tracked whenever a visual package exists, but the dialog
                        // needs both a non-null price and at least one install service.
                        mProductModule?.visualPackage?.let {
                            ProductTrackUtils.trackClick(
                                "工时费",
                                "",
                                ""
                            )
                            if (it.installServicePrice != null && !it.installServices.isEmpty()) {
                                MaintInstallFeeInfoDialogFrament.newInstance(
                                    it.installServices,
                                    StringUtils.formatPrice(it.installServicePrice)
                                ).show(activity.supportFragmentManager)
                            }
                        }
                    }
                }
            }
        })

        mMainContainer = ComponentContainer.Builder(
            "container-linear",
            this,
            moduleIndex
        ).build()
        addContainer(mMainContainer, true)
        mMainContainer.setVisible(false)
    }

    /**
     * Ignores modelClass and always builds AutoProductViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T? = AutoProductViewModel(
        application,
        AutoProductModel(application),
        dataCenter
    ) as T

    override fun onCreated() {
        super.onCreated()
        observeLiveData<MaintProductBean>(
            mViewModel.buildKey("MAINT_PRODUCT_DETAIL"),
            MaintProductBean::class.java
        ) { bean ->
            val tabClosed =
                dataCenter.getEvent("EVENT_MAINT_TAB_STATUS", Boolean::class.java).getValue() == false
            // Closed means the status event holds false; a null value, such as before any post,
            // counts as open.
            if (tabClosed) {
                mMainContainer.setVisible(false)
                // Returning here also skips updating the caches below.
                return@observeLiveData
            }

            bean?.let {
                // Visibility depends on the price module, while the cell itself is built from the
                // product module.
                it.priceModule?.apply {
                    val cells = arrayListOf<BaseCell<*, *>>()
                    cells.add(
                        parseCellFromT(
                            CustomCellDataParser(this@MaintProductModule),
                            it.productModule,
                            "MaintProductModule"
                        )
                    )
                    mMainContainer.setCells(cells)
                    mMainContainer.setVisible(true)
                } ?: kotlin.run {
                    mMainContainer.setVisible(false)
                }

                // Cached whether or not a price module was present, so clicks can act on a product
                // module that is not displayed.
                mProductModule = it.productModule
                mProductList = it.choicesModule?.productList
                mChoicesModule = it.choicesModule
            }
        }

        observeLiveData<ProductDetailParam?>(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) {
            // Supplies the pid used in click and show tracking.
            mProductDetailParam = it
        }
        observeEventData<Boolean?>(
            EVENT_MAINT_PRODUCT_SHOW,
            Boolean::class.java
        ) {
            // Tracks exposure only on an explicit true, using the cached choices and product list,
            // which are null before any bean is cached.
            if (it == true)
                ProductTrackUtils.trackProductShow(
                    mChoicesModule,
                    mProductList,
                    mProductDetailParam?.pid
                )
        }
    }

    /**
     * Must match the type built in onCreateViewModel.
     */
    override fun onBindViewModel(): Class<AutoProductViewModel> {
       return AutoProductViewModel::class.java
    }
}
