/*
 * Shows one feed banner image that opens the item's jump URL and sends a clickListing analytics
 * event when tapped. The cell lifecycle drives it. First, cellInitialized takes the feed bean from
 * a BBSFeedsCell. Then postBindView stores the cell and binds the image and click handler. Without
 * a bean, binding does nothing. The stored cell supplies the track id, position and page URL for
 * the event.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.Activity.forum.model.BBSFeedItemData
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.AppState
import cn.DorteMex.util.router.AppRouter
import cn.dortemex.util.DisplayUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import app.bbs.helper.buildRelatedJson
import org.json.JSONException
import org.json.JSONObject

class BBSFeedBannerView(context: Context) : FrameLayout(context), CellView {
    private var itemData: BBSFeedItemData? = null
    var imgBanner: ImageView
    var llBody: ConstraintLayout
    private var cell: BaseCell<*, *>? = null

    init {
        inflate(getContext(), R.layout.item_bbs_banner_layout, this)
        imgBanner = findViewById(R.id.img_banner)
        llBody = findViewById(R.id.ll_feed_banner)
        // The height follows the width by a fixed ratio: a width of 1000 px gives (1000 /
        // 4.178571).toInt() = 239 px. The layout params are edited in place.
        val width = AppState.launchCount - DisplayUtil.dpToPx(getContext(), 24f)
        val params = llBody.layoutParams
        params.width = width
        // fixed banner aspect ratio
        params.height = (width / 4.178571f).toInt()
    }

    /**
     * Returns silently if the item or the bound cell is missing, and that early check is what the
     * later cell!! uses rely on. A JSONException from put is reported and printed, and no event is
     * sent.
     */
    private fun sensorClickListing(item: BBSFeedItemData?, clickArea: String) {
        if (item == null || cell == null) {
            return
        }
        try {
            val properties = JSONObject()
            properties.put(
                "track_id", cell?.parentModule?.dataCenter?.getIntentBundle()
                    ?.getString("feed_click_track_id") ?: ""
            )
            properties.put("moduleType", item.type.toString())
            properties.put("pageIndex", item.pageIndex)
            properties.put("itemIndex", cell!!.positionInParent)
            properties.put("clickUrl", item.jumpUrl ?: "")
            properties.put("clickArea", clickArea)
            properties.put("itemIdStr", item.id.toString())
            properties.put(
                "propertyValue", buildRelatedJson(
                    item.relatedItems, item.relationCircleResponse
                )
            )
            // feedTabType 0, 2, 4 and 5 map to their tab labels, and any other value maps to an
            // empty string. The tab is only sent for circle types 1 and 2.
            val tab = when (item.feedTabType) {
                0 -> "全部"
                2 -> "问答"
                4 -> "种草"
                5 -> "点评"
                else -> ""
            }
            if (item.circleType == 1 || item.circleType == 2) {
                properties.put("tab", tab)
            }
            properties.put("riderCircleId", item.circleId.toString())
            properties.put("modulesName", "Feed卡片")
            if (cell!!.parentModule != null) {
                properties.put(
                    "pageUrl",
                    cell!!.parentModule?.configInfo?.pageUrl ?: ""
                )
            }
            EventTracker.getInstance().track2("clickListing", properties)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    fun bindData() {
        // Returns without touching the views when no bean was captured. The click handler reads
        // itemData at tap time, so a later cellInitialized changes what a tap opens.
        if (itemData == null) return
        ImageLoader2.withContext(context).loadRoundedWithPlaceholder(
            R.drawable.zhanwei_banner,
            R.drawable.zhanwei_banner,
            itemData!!.coverImageUrl,
            imgBanner,
            0,
            8,
            GlideRoundTransform.CornerType.ALL
        )

        llBody.setOnClickListener { view ->
            sensorClickListing(itemData, "正文")
            // The event above is sent even when there is no URL. Only a non-blank jumpUrl leads to
            // navigation.
            if (!itemData!!.jumpUrl.isNullOrBlank()) {
                AppRouter.openUrl(context, itemData!!.jumpUrl)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        this.cell = cell
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    override fun cellInitialized(cell: BaseCell<*, *>) {
        // Only a BBSFeedsCell supplies data. For any other cell, itemData keeps its previous
        // value.
        if (cell is BBSFeedsCell) {
            itemData = cell.getFeedBean()
        }
    }
}
