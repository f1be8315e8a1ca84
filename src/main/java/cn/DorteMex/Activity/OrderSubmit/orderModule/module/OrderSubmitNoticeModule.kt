/*
 * Renders bottom-tips info as a single cell in a draggable floating container, aligned
 * bottom-right with a relative Y of 60. It also publishes the same BottomTipsInfo through live
 * data keyed by NOTICE_COUPON_LINE. initModule registers the "NoticeModule" cell type and adds the
 * container. Each config change clears that container, reparses the JSON, and then either fills
 * the container and posts the data or hides the module. There is no click handling.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import cn.DorteMex.Activity.OrderSubmit.bean.BottomTipsInfo
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitNoticeCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitNoticeView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.container.DraggableFloatContainer.DraggableFloatParams
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.JsonUtils

class OrderSubmitNoticeModule(
    context: Context?, bridge: ModuleBridge, config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private var data: BottomTipsInfo? = null
    private var contentData: OrderModuleContentBean? = null
    private var baseContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {

        // The registry is force-unwrapped, so a null registry throws. The type string must match
        // the one used in parseCellFromT below.
        registry!!.registerCellType(
            "NoticeModule",
            OrderSubmitNoticeCell::class.java,
            OrderSubmitNoticeView::class.java
        )

        baseContainer = BaseContainer.ContainerBuilder(
            "container-float-drag",
            this,
            "12"
        ).apply {
            container.style = DraggableFloatParams.DraggableFloatParamsBuilder().setAlignType("bottomRight")
                .setRelativeY(60).build()
        }.build()

        baseContainer?.let { addContainer(it, true) }
    }

    override fun onModuleConfigChanged(isChanged: Boolean) {
        super.onModuleConfigChanged(isChanged)
        val content = mModuleConfig.getContent()
        // Cleared before parsing, so null or non-object content leaves the container empty with
        // visibility unchanged.
        baseContainer?.clearCells()
        content?.let { json ->
            if (json.isJsonObject) {
                contentData = JsonUtils.fromJson(json.toString(), OrderModuleContentBean::class.java)
                if (contentData?.bottomTipsInfo != null) {
                    setVisible(true)
                    data = contentData?.bottomTipsInfo
                    // postValue delivers asynchronously on the main thread, so observers may get
                    // the data after the cell is built. When bottomTipsInfo is missing nothing is
                    // posted, and observers keep the previous value.
                    dataCenter.getOrCreateLiveData(
                        NOTICE_COUPON_LINE,
                        BottomTipsInfo::class.java
                    ).postValue(data)
                    val cell = parseCellFromT(
                        CustomCellDataParser(this@OrderSubmitNoticeModule), data, "NoticeModule"
                    )
                    baseContainer?.updateCells(listOf(cell))
                } else {
                    setVisible(false)
                }
            }
        }
    }

    companion object NoticeModuleCompanion {
        val noticeCouponLine: String
            get() = NOTICE_COUPON_LINE
        val tag: String
            get() = TAG
        private val TAG = "OrderSubmitNoticeModule"
        @JvmField
        val NOTICE_COUPON_LINE = "_OrderSubmitNotice_CouponLine"
    }
}
