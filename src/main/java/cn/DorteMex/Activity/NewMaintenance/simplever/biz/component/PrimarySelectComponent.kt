package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.StringUtils

/**
 * The primary-project bar of the bonus-recommend page (fl_bonus_primary_project in
 * MaintenanceActivityV8): the page's primary scenes by name and the take price of the primary
 * selection (DynamicDataBean.PreferentialInfo.primaryPriceSummary). The tree has no layout for it,
 * so the bar is built in code inside the page's frame.
 */
class PrimarySelectComponent(private val paramConfig: ComponentParamConfig) {

    private var container: FrameLayout? = null
    private var titleText: TextView? = null
    private var priceText: TextView? = null
    private var boundDynamicData: DynamicDataBean? = null

    /** Builds the bar inside [frame] (once). */
    fun initView(frame: FrameLayout) {
        if (container === frame) return
        container = frame
        val context = frame.context
        val padding = DensityUtil.dp2px(context, 12f)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        titleText = TextView(context).apply {
            textSize = 14f
            maxLines = 1
        }
        priceText = TextView(context).apply {
            textSize = 14f
        }
        row.addView(titleText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(priceText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        frame.removeAllViews()
        frame.addView(row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Whether the page data names primary projects (the primary data list is not empty). */
    fun hasPrimaryProject(): Boolean =
        !paramConfig.getNewMaintenanceData()?.maintSceneData?.primaryDataList.isNullOrEmpty()

    /** Shows the primary scenes' names and the primary selection's take price. */
    fun bind(dynamicDataBean: DynamicDataBean?) {
        boundDynamicData = dynamicDataBean
        val sceneData = paramConfig.getNewMaintenanceData()?.maintSceneData
        val primarySceneIds = sceneData?.primaryDataList
            ?.filter { it.type == PrimaryDataType.SCENE.value }
            ?.mapNotNull { it.primaryId }
            .orEmpty()
        titleText?.text = sceneData?.maintScenes
            ?.filter { it.sceneId in primarySceneIds }
            ?.mapNotNull { it.sceneName?.takeIf { name -> name.isNotBlank() } }
            ?.joinToString("+")
            .orEmpty()
        val takePrice = getTotalPrice()
        priceText?.text = if (takePrice > 0.0) "¥" + StringUtils.formatPrice(takePrice) else ""
        container?.visibility = View.VISIBLE
    }

    fun hide() {
        container?.visibility = View.GONE
    }

    fun isShowing(): Boolean = container?.visibility == View.VISIBLE

    /** Pay in clean mode: the page data names no primary project, so only the page's own items go to pay. */
    val selectCleanMode: Boolean
        get() = !hasPrimaryProject()

    /** The pay selector is to confirm the primary selection: the primary bar is showing. */
    val popAuth: Boolean
        get() = isShowing()

    /**
     * Take price of the primary selection from the last bound price data; the page total when the
     * data has no primary summary; 0 before any price data.
     */
    fun getTotalPrice(): Double {
        val data = boundDynamicData ?: return 0.0
        return data.preferentialInfo?.primaryPriceSummary?.takePrice
            ?: data.priceInfo?.totalPrice
            ?: 0.0
    }
}
