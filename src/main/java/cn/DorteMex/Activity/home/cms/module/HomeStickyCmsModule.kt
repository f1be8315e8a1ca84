/*
 * Shows CMS-configured image cells pinned to the top in a sticky container with zero offset, zero
 * corner radius and overlapping enabled. Data arrives through live data keyed by the module key
 * and is parsed into HomeCmsStickyCell cells only when its hash differs from the stored one. The
 * cells are then set on the restyled container. Click handling and click exposure tracking are
 * registered once in initModule. When the container is built in the observer, this module becomes
 * its scroll listener.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.HomeCmsStickyCell
import app.exposure2.ClickPlaceListingTracker
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import app.ui.layout.StickyContainer
import com.dortemex.ui.component.container.listener.ScrollListener
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry

/**
 * 吸顶的cms模块
 */
class HomeStickyCmsModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config), ScrollListener {
    //模块的数据hash
    private var mModuleDataHash: String? = null
    /**
     * The last parsed cells; they survive null payloads, which skip parsing but still reach
     * setCells.
     */
    private var baseCells: List<BaseCell<Any?, View?>?>? = null
    private var container: BaseContainer = BaseContainer.Builder("container-sticky", this, "1")
        .build()

    override fun initModule(registry: CellRegistry?) {
        setJsonDataParserParamKey(CmsDataParser())
        // The registration key matches the name passed to parseCellListFromJson below.
        registry?.registerCell(HomeCmsStickyCell::class.java.simpleName, HomeCmsStickyCell::class.java, ImageView::class.java)
        observeLiveData(mModuleConfig.moduleKey, CMSModuleEntity::class.java) { data: CMSModuleEntity? ->
            data?.let {
                // TextUtils.equals treats two nulls as equal, so an entity with a null hash is
                // dropped while no hash is stored yet. A repeated hash exits before the style or
                // cells are touched.
                if (TextUtils.equals(it.hashCode, mModuleDataHash)) {
                    return@observeLiveData
                }
                mModuleDataHash = it.hashCode
                baseCells = parseCellListFromJson(it.items, HomeCmsStickyCell::class.java.simpleName)
            }

            if (container == null) {
                // Unlike the floating module, this style sets no sticky-start flag but a zero
                // offset and zero border radius.
                container = BaseContainer.Builder("container-sticky", this, "1").setStyle(StickyContainer.StickyStyle.StickyStyleBuilder().setOffset(0).setOverlapped(true).setBackgroundColor("").setBorderRadius(0).build())
                    .build()
                    .apply { setScrollListener(this@HomeStickyCmsModule) }
                addContainer(container, true)
            } else {
                container.setStyle(StickyContainer.StickyStyle.StickyStyleBuilder().setOverlapped(true).setOffset(0).setBackgroundColor("").setBorderRadius(0).build())
            }


            // Replaces the container's cells with the stored list, which may be the previous one
            // or null.
            container.setCells(baseCells)

        }

        addClickSupport(StickyClickSupport(this))
        addClickExposeSupport(ClickPlaceListingTracker(mModuleConfig.pageUrl))
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}
    override fun onScrolled(rv: RecyclerView?, offset: Int, totalDy: Int, dy: Int) {


    }


}
