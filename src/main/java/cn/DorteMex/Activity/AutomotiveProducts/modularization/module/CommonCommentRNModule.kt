/*
 * Hosts the comment section as an RN-backed module and links it to the page's top tabs. When
 * product detail carries a comment list, it posts true on AUTO_SHOW_COMMON_TAB. A
 * scroll-to-comment event is answered with a smooth-scroll request aimed at the main container's
 * start position. After onModuleConfigChanged has picked that container, an idle-scroll listener
 * sets the tab status by how near the first visible item is to it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.Base.lego.rn.module.RNSimpleModule
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTitleView
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.container.listener.ScrollListener

class CommonCommentRNModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    RNSimpleModule(context, bridge, config) {
    private lateinit var mMainContainer: BaseContainer
    /**
     * Start position of the main container, refreshed on every scroll state change; it is -1 until
     * the first change.
     */
    private var mItemPosition = -1

    override fun initModule(registry: CellRegistry?) {
        super.initModule(registry)
        registry?.registerCellType(
            "commonComment",
            JsonBaseCell.NoExposeBaseCell::class.java,
            GULTitleView::class.java
        )

    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData("AUTO_PRODUCT_DETAIL", AutoProductBean::class.java) {
            // Nothing is posted when the comment list is null, so the tab is not reported as
            // shown; a non-null empty list still posts true.
            if (null != it && null != it?.commentModel && null != it?.commentModel?.commentInfoVoList) {
                dataCenter.getLiveData("AUTO_SHOW_COMMON_TAB", Boolean::class.java).postValue(true)
            }
        }
        observeEventData(AUTO_EVENT_SCROLL_TO_COMMENT_RN, Boolean::class.java) {
            // Example: a 360 dp wide screen gives r = 360 + 88 - 12 = 436.
            val screenWidth: Int =
                DensityUtil.px2dip(context, DensityUtil.getScreenWidth(context).toFloat())
            // scroll offset derived from the screen width in dp
            val r = (screenWidth + 88 - 12).toFloat()
            // Reads mMainContainer, so this event must come after onModuleConfigChanged has set
            // it; before that, the lateinit access throws.
            setEventData(
                "EVENT_SMOOTH_SCROLL_POSITION_AUTO",
                AutoProductTabScrollData::class.java,
                AutoProductTabScrollData(mMainContainer.startPosition, r)
            )
        }
    }

    override fun onRNCellException(s: String?, s1: String?) {

    }

    override fun onModuleConfigChanged(z: Boolean) {
        super.onModuleConfigChanged(z)
        if (containerList.isNotEmpty()) {
            // The loop keeps overwriting, so the last valid container in iteration order becomes
            // the main one. If none is valid, mMainContainer stays unset and the listener call
            // below throws.
            for ((_, v) in containerList) {
                if (v != null && v.isValid) {
                    mMainContainer = v
                }

            }
        }

        mMainContainer.setOnScrollListener(object : ScrollListener {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, state: Int) {
                recyclerView?.let {
                    val orientationStr = recyclerView.layoutManager
                    mItemPosition = mMainContainer.startPosition
                    if (orientationStr is LinearLayoutManager) {
                        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the tab status changes
                        // only when scrolling stops.
                        if (state == 0) {

                            val firstVisibleItemPosition =
                                orientationStr.findFirstVisibleItemPosition()
                            // Example with start position 10: a first visible item of 9 or 10
                            // sends 1, 8 or lower sends 0, and 11 or higher sends nothing, so the
                            // last status stays.
                            if (firstVisibleItemPosition <= mItemPosition && firstVisibleItemPosition >= (mItemPosition - 1)) {
                                setEventData("EVENT_CHANGE_TOP_TAB_STATUS_AUTO", Int::class.java, 1)
                            }
                            if (firstVisibleItemPosition < (mItemPosition - 1)) {
                                setEventData("EVENT_CHANGE_TOP_TAB_STATUS_AUTO", Int::class.java, 0)
                            }

                        }
                    }


                }


            }

            override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int, i3: Int) {
            }

        })
    }

    companion object {
        const val AUTO_EVENT_SCROLL_TO_COMMENT_RN = "AUTO_EVENT_SCROLL_TO_COMMENT_RN"
    }
}
