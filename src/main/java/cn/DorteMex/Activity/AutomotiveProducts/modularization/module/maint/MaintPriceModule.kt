/*
 * Shows the maintenance price block in a linear container and keeps the data its clicks need.
 * initModule registers the price cell type with its layout and view, attaches the click handler,
 * and creates the container hidden. onCreated then observes the maintenance product detail: each
 * bean rebuilds one price cell, tagged with the selected tab's display name, and rebuilds the
 * cached preferential money list with a total entry appended. The preferential click opens a
 * dialog on that cached list, while the price-detail click only tracks and posts a flag event for
 * some other observer to act on.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.MaintPreferentialDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintPriceCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintPriceView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.util.StringUtils
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class MaintPriceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * Int ids are the click event ids matched in the handler below; the string constants are event
     * names.
     */
    companion object {

        // 优惠点击
        const val EVENT_PREFERENTIAL_CLICK = 0

        // 查看价格明细
        const val EVENT_CHECK_PRICE_PREFERENTIAL_CLICK = 1

        const val EVENT_COUPON_LIST_DISMISS_REFRESH = "EVENT_COUPON_LIST_DISMISS_REFRESH"

        const val EVENT_MAINT_VALUE_CARD_CLICK = "EVENT_MAINT_VALUE_CARD_CLICK"

        const val EVENT_MAINT_AUTO_ACTIVITY_TIME_END = "EVENT_MAINT_AUTO_ACTIVITY_TIME_END"
    }

    /**
     * Built in initModule; the observers in onCreated write to it, so initModule must run before
     * any data arrives or the lateinit access throws.
     */
    private lateinit var mMainContainer: ComponentContainer
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Rebuilt from each bean; null or empty means the preferential click does nothing, and when
     * present its last item is the appended total entry.
     */
    private var mPreferentialMoneyList: MutableList<PreferentialMoney>? = null

    override fun initModule(registry: CellRegistry) {
        registry.register("MaintPriceModule", MaintPriceCell::class.java,
            ViewHolderCreator(
                R.layout.include_fragment_car_detail_title_price_maint,
                MaintPriceView::class.java,
                LinearLayout::class.java
            )
        )

        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventId: Int) {
                // Only clicks from MaintPriceCell with non-null data are handled; anything else is
                // ignored.
                if (cell is MaintPriceCell) {
                    cell.getT()?.let { t: PriceModule? ->
                        when (eventId) {
                            EVENT_PREFERENTIAL_CLICK -> {
                                // The dialog opens only when the last bean produced at least one
                                // preferential entry.
                                if (!mPreferentialMoneyList.isNullOrEmpty()) {
                                    // Tracks the selected tab name when the bean had a tab switch
                                    // module, otherwise the literal "无tab"; the same rule is
                                    // repeated for the price-detail click.
                                    if (t?.isHasMaintTab == true) {
                                        ProductTrackUtils.trackPriceClick(
                                            StringUtils.safeString(
                                                t?.content
                                            )
                                        )
                                    } else {
                                        ProductTrackUtils.trackPriceClick("无tab")
                                    }
                                    // The dialog receives the cached list itself, so it also gets
                                    // the type -1 total entry.
                                    MaintPreferentialDialogFragment.newInstance(mPreferentialMoneyList)
                                        .show(this@MaintPriceModule.fragment.fragmentManager)
                                }
                            }
                            EVENT_CHECK_PRICE_PREFERENTIAL_CLICK -> {
                                if (t?.isHasMaintTab == true) {
                                    ProductTrackUtils.trackPriceClick(
                                        StringUtils.safeString(
                                            t?.content
                                        )
                                    )
                                } else {
                                    ProductTrackUtils.trackPriceClick("无tab")
                                }

                                // No dialog is opened here: true is posted to the named data
                                // center event and whatever observes it shows the price detail.
                                dataCenter.getEvent("EVENT_MAINT_PRICE_INFO_CHECK_DIALOG", Boolean::class.java)
                                    .post(true)
                            }
                        }
                    }
                }
            }
        })

        // The container is tied to this module's index and stays hidden until a bean with a price
        // module arrives.
        mMainContainer =
            ComponentContainer.Builder("container-linear", this, moduleIndex)
                .build()
        addContainer(mMainContainer, true)
        mMainContainer.setVisible(false)
    }

    /**
     * Ignores modelClass and always builds AutoProductViewModel with the shared data center, then
     * casts it unchecked to T.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T? =
        AutoProductViewModel(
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
            bean?.let {
                // Cleared first so a list from an earlier bean cannot survive when the new bean
                // has no preferential data.
                mPreferentialMoneyList = null
                it.priceModule?.let { priceModule: PriceModule ->
                    val cells = arrayListOf<BaseCell<*, *>>()
                    // The tab name comes from the first tab item with choose == true; it is null
                    // when there is no tab module, no tab list, or no chosen item.
                    val tabName = it.tabSwitchModule?.let { tab ->
                        val choose = tab.tabList?.let { list ->
                            list.firstOrNull { tabItem ->
                                tabItem?.choose == true
                            }
                        }
                        choose?.tabDisplayName
                    }
                    // Both fields are set on the price module before it is parsed into the cell,
                    // so the view and the click handler read the same values.
                    priceModule.isHasMaintTab = it.tabSwitchModule != null
                    priceModule.content = tabName
                    cells.add(parseCellFromT(CustomCellDataParser(this@MaintPriceModule), priceModule, "MaintPriceModule"))
                    mMainContainer.setCells(cells)
                    mMainContainer.setVisible(true)

                    // Default source of the preferential list, used when the bean has no
                    // priceListInfo.
                    priceModule.priceInfo?.let { info ->
                        info.preferentialMoneyList?.let { list ->
                            mPreferentialMoneyList = list as MutableList<PreferentialMoney>
                        }
                    }

                    // Example: totalPrice 120.0 with no priceListInfo gives a total of 120.0; a
                    // null priceInfo gives 0.0.
                    var showTotalPrice: Double = priceModule.priceInfo?.totalPrice ?: 0.0
                    priceModule.priceListInfo?.let { listInfo ->
                        mPreferentialMoneyList = listInfo.firstOrNull { it?.choose == true }?.let {
                                info->info.preferentialMoneyList
                        } as? MutableList<PreferentialMoney>

                        showTotalPrice = listInfo.firstOrNull { it?.choose == true }?.totalPrice ?: 0.0
                    }
                    // 有优惠明细时追加一条合计项
                    if (!mPreferentialMoneyList.isNullOrEmpty()) {
                        // The total is added as an extra entry with type -1 and the chosen total
                        // price as its value, only when there are real entries to sum.
                        mPreferentialMoneyList?.add(PreferentialMoney().also {
                            it.value = showTotalPrice
                            it.type = -1
                        })
                    }
                } ?: mMainContainer.setVisible(false)
            }
        }
        observeLiveData<ProductDetailParam?>(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) {
            // Keeps the latest detail param; it is only assigned here.
            mProductDetailParam = it
        }
    }

    /**
     * Must match the type built in onCreateViewModel.
     */
    override fun onBindViewModel(): Class<AutoProductViewModel> {
       return AutoProductViewModel::class.java
    }
}
