/*
 * Shows or hides a single certification guide cell on the forum square page. The guide's
 * parameters come from the page's intent bundle and are re-read on creation, on every page refresh
 * and on every refresh signal. A separate hidden flag is set by the hide signal or by a pull-down
 * refresh, and only a refresh signal carrying true clears it. Every state change ends in
 * renderGuide, which rebuilds the container from scratch.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.content.Context

import cn.DorteMex.Activity.forum.ui.cell.BBSCertificationGuideCell
import cn.DorteMex.Activity.forum.ui.view.BBSCertificationGuideView

import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.CellStyleFactory

import styles.PaddingStyles

import com.dortemex.ui.component.binding.CellRegistry

/**
 * @description: 车友圈-认证引导模块
 */
class BBSCertificationGuideModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * These are the keys under which onCreated observes data center live data: the first re-reads
     * parameters and may un-hide the guide, and the second hides it.
     */
    companion object {
        const val MODULE_CODE = "BbsSquare_CertificationGuideModule"
        const val REFRESH_CERTIFICATION_GUIDE_STATUS = "refresh_certification_guide_status"
        const val HIDE_CERTIFICATION_GUIDE = "hide_certification_guide"
    }

    private var guideContainer: BaseContainer? = null
    private var sourceChannel:String? = null
    /**
     * The default of 2 is not -1, so the guide stays hidden when the intent bundle has no
     * certStatus.
     */
    private var certStatus = 2
    private var isBlock = false
    private var carId: String? = null
    /**
     * Once true, this flag overrides every other condition in renderGuide until a refresh signal
     * with value true arrives.
     */
    private var hasHiddenAfterRefresh = false

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "BBSCertificationGuideCell",
            BBSCertificationGuideCell::class.java,
            BBSCertificationGuideView::class.java
        )
        // A single container holds at most one guide cell, and its margin style is set before
        // build.
        val builder: BaseContainer.ContainerBuilder =
            BaseContainer.ContainerBuilder("container-single", this, moduleIndex)
        val styleBuilder = PaddingStyles.margin(8, 10, 8, 2)
        val style = CellStyleFactory.build(styleBuilder, styleBuilder)
        builder.container.style = style
        guideContainer = builder.build()
        addContainer(guideContainer, true)
    }

    override fun onCreated() {
        super.onCreated()
        updateGuideParams()
        dataCenter.getOrCreateLiveData(
            REFRESH_CERTIFICATION_GUIDE_STATUS,
            Boolean::class.java
        ).observe(this) {
            updateGuideParams()
            // Only an explicit true clears the hidden flag; false or null re-reads the parameters
            // but keeps a hidden guide hidden.
            if (it == true) {
                hasHiddenAfterRefresh = false
            }
            renderGuide()
        }
        dataCenter.getOrCreateLiveData(
            HIDE_CERTIFICATION_GUIDE,
            Boolean::class.java
        ).observe(
            this
        ) {
            hasHiddenAfterRefresh = true
            renderGuide()
        }
        // The first render happens after both observers are attached and uses the parameters just
        // read.
        renderGuide()
    }

    override fun onPageRefresh(isPullToRefresh: Boolean) {
        super.onPageRefresh(isPullToRefresh)
        updateGuideParams()
        // A pull-down refresh hides the guide until the next true refresh signal, while other
        // refreshes leave the flag as it was.
        val shouldHide = dataCenter.dataBundle?.getBoolean(
            "bbs_square_is_pull_down_refresh", false
        ) == true
        if (shouldHide) {
            hasHiddenAfterRefresh = true
        }
        renderGuide()
    }

    private fun updateGuideParams() {
        // Each value falls back to its default when the intent bundle is null, so a missing bundle
        // always yields a hidden guide.
        certStatus = dataCenter.intentBundle?.getInt("certStatus", 2) ?: 2
        isBlock = dataCenter.intentBundle?.getBoolean("isBlock", false) ?: false
        carId = dataCenter.intentBundle?.getString("carId")
        sourceChannel = dataCenter.intentBundle?.getString("sourceChannel")
    }

    private fun renderGuide() {
        // Shown only for status -1, unblocked, with car and channel set, and not hidden since the last refresh
        val shouldShow = certStatus == -1 && !isBlock && !carId.isNullOrBlank() &&
                !sourceChannel.isNullOrBlank() && !hasHiddenAfterRefresh
        // Cells are cleared before the check, so repeated calls never stack a second guide cell.
        guideContainer?.clearCells()
        setVisible(shouldShow)
        if (shouldShow) {
            // The cell is built from an empty JSON object because it takes no data from this
            // module.
            val cellData = parseCellFromJson(JsonObject(), "BBSCertificationGuideCell")
            guideContainer?.addCell(cellData)
        }
    }
}
