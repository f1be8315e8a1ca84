/*
 * Shows the discount section of the page and drives its pull-to-refresh header. In initModule it
 * registers the discount cell and view, then adds a pull-refresh container and a linear container.
 * onCreated listens on the data center: each "cou_dan_discount" value is turned into a cell and
 * appended, and a "cou_dan_refresh_end" value stops the header. A pull calls onPageRefresh, which
 * posts "cou_dan_refresh" for CouDanProductListModule to reload its list. initModule must run
 * before these observers fire, because they use the containers it creates.
 */
package cn.DorteMex.Activity.coudan.module

import android.content.Context
import com.dortemex.ui.component.json.CustomCellDataParser as CellFactory
import cn.DorteMex.Activity.coudan.cell.CouDanDiscountCell
import cn.DorteMex.Activity.coudan.model.CouDanTabAndDiscountData
import cn.DorteMex.Activity.coudan.view.CouDanDiscountView
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.Style as ContainerStyle
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule as RNModule
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.refresh.PullRefreshContainer

class CouDanDiscountModule(context: Context, bridge: RNBridge, config: ModuleConfig) :
    RNModule(context, bridge, config) {
    private var baseContainer: BaseContainer? = null

    //下拉刷新
    private var refreshContainer: PullRefreshContainer? = null

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "CouDanDiscountCell",
            CouDanDiscountCell::class.java,
            CouDanDiscountView::class.java
        )

        // The header's callback goes through onPageRefresh, and the header keeps spinning until
        // "cou_dan_refresh_end" is posted.
        refreshContainer = createPullRefreshHeader { onPageRefresh(false) }
        addContainer(refreshContainer!!, true)

        val builder = BaseContainer.ContainerBuilder("container-linear", this, "0")
            .setStyle(ContainerStyle(ContainerStyle.Builder()))
        baseContainer = builder.build()
        addContainer(baseContainer!!, true)
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            "cou_dan_discount",
            CouDanTabAndDiscountData::class.java
        ) { data: CouDanTabAndDiscountData? ->
            val cell =
                parseCellFromT(
                    CellFactory(
                        this
                    ), data, "CouDanDiscountCell"
                )
            cell.isExpose = false
            // Cells are appended here and this module never clears them.
            baseContainer?.addCell(cell)
        }

        // The posted Boolean is ignored, so any value on this key completes the refresh.
        observeLiveData("cou_dan_refresh_end", Boolean::class.java) {
            refreshContainer?.completeRefresh()
        }
    }

    override fun onPageRefresh(reload: Boolean) {
        super.onPageRefresh(reload)
        // CouDanProductListModule observes this key, reloads from page 1, and posts
        // "cou_dan_refresh_end" when its response arrives.
        dataCenter.getLiveData("cou_dan_refresh", Boolean::class.java).setValue(true)
    }
}
