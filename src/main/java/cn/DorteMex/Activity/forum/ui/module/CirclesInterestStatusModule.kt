/*
 * Shows one status cell for a circle over a background built from a default drawable, an optional
 * image URL and a height computed from the screen. initModule builds the container from the
 * current mCircleDetailData, or an empty BBSCircleDetailData if none has arrived yet, adds one
 * cell and attaches the container. Each INTEREST_INFO emission observed from onCreated replaces
 * the data. It then restyles the existing container with the new background URL, or builds a
 * container if none exists, and swaps in a fresh cell.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.content.Context

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.ui.cell.CarCirclesStatusCell
import cn.DorteMex.Activity.forum.ui.view.CarCirclesStatusView
import cn.DorteMex.util.AppState
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil

import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.CellStyleFactory

import app.imageutil.StatusBarUtil

import style.ContainerStyler

/**
 * 感兴趣车型卡
 */
class CirclesInterestStatusModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {
    private var mBaseContainer: BaseContainer? = null
    /**
     * Latest circle detail; a null emission is replaced with an empty instance, so the cell always
     * gets an object.
     */
    private var mCircleDetailData: BBSCircleDetailData? = null
    /**
     * The background height is the status bar height in dp plus the screen width divided by 2.0380435,
     * also converted to dp. It is computed again on every read.
     */
    private val maxHeight: Int
        get() = DisplayUtil.pxToDp(
            context,
            StatusBarUtil.getStatusBarHeight(context).toFloat()
        ) + DisplayUtil.pxToDp(
            context,
            (context?.resources?.displayMetrics?.widthPixels ?: 0).toFloat() / 2.0380435f
        )

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "CarCirclesStatusCell",
            CarCirclesStatusCell::class.java,
            CarCirclesStatusView::class.java
        )
        // The background image URL is read from mCircleDetailData before the null check below, so
        // with no data yet only the default drawable is configured.
        val styleBuilder = BackgroundStyle.DefaultStyleBuilder().imageRes(R.drawable.icon_bg_circle_default)
            .imageUrl(mCircleDetailData?.backgroundImageUrl).bgHeight(maxHeight)
        val builder = BaseContainer.ContainerBuilder("container-single", this, moduleIndex)
            .setStyle(CellStyleFactory.build(styleBuilder, styleBuilder))
        mBaseContainer = builder.build().also { mBaseContainer = it }
        if (mCircleDetailData == null) {
            mCircleDetailData = BBSCircleDetailData()
        }
        val parseCellFromT = parseCellFromT(
            CustomCellDataParser(this),
            mCircleDetailData,
            "CarCirclesStatusCell"
        )
        // The container is cleared before adding, so it holds a single status cell.
        mBaseContainer?.clearCells()
        mBaseContainer?.addCell(parseCellFromT)
        addContainer(mBaseContainer, true)
    }

    override fun onCreated() {
        super.onCreated()
        // The container is built here only when initModule has not built it; only initModule calls
        // addContainer.
        observeLiveData(
            INTEREST_INFO,
            BBSCircleDetailData::class.java
        ) { bbsCircleDetailData: BBSCircleDetailData? ->
            mCircleDetailData = bbsCircleDetailData ?: BBSCircleDetailData()
            if (mBaseContainer == null) {
                val styleBuilder = BackgroundStyle.DefaultStyleBuilder()
                    .imageRes(R.drawable.icon_bg_circle_default)
                    .imageUrl(mCircleDetailData?.backgroundImageUrl).bgHeight(maxHeight)
                val builder = BaseContainer.ContainerBuilder("container-single", this, moduleIndex)
                    .setStyle(CellStyleFactory.build(styleBuilder, styleBuilder))
                mBaseContainer = builder.build()
            } else {
                // An existing container keeps its identity and is restyled in place with the
                // background for the new data.
                mBaseContainer?.let {
                    val styleBuilder = BackgroundStyle.DefaultStyleBuilder().imageRes(R.drawable.icon_bg_circle_default)
                        .imageUrl(mCircleDetailData?.backgroundImageUrl).bgHeight(maxHeight)
                    ContainerStyler.apply(styleBuilder, styleBuilder, it)
                }
            }
            val parseCellFromT = parseCellFromT(
                CustomCellDataParser(this),
                mCircleDetailData,
                "CarCirclesStatusCell"
            )
            // The old cell is removed before the new one is added, so repeated emissions never
            // stack cells.
            mBaseContainer?.clearCells()
            mBaseContainer?.addCell(parseCellFromT)
        }
    }

    companion object {
        /**
         * LiveData key that other code posts circle detail data to; this module only observes it.
         */
        const val INTEREST_INFO =
            "_interest_info"
    }
}
