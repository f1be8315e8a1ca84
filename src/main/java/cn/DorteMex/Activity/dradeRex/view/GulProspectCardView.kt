/*
 * Shows a single image card at a fixed ratio, loading the head image URL from the feed bean
 * captured when a DradeRexCell is initialized.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.ui.FeedRenderFlags
import cn.DorteMex.util.GlideImageLoader
import com.dortemex.ui.component.dynamic.view.RatioImageView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class GulProspectCardView constructor(context: Context?) :
    RatioImageView(context), CellView {

    private var elementInfo: ElementInfoModel? = null

    init {
        setRatio(RATIO)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is DradeRexCell) {
            elementInfo = cell.feedBean
        }
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        // Cells that were never DradeRexCell leave elementInfo null, so binding then skips the
        // render flag, click registration and image load.
        if (elementInfo == null) { return }

        FeedRenderFlags.feedCardRendered = true
        cell.setOnClickListener(this, 0)

        GlideImageLoader.withContext(context)
            .loadSimple(elementInfo?.elementInfo?.headImageUrl, this)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}

    companion object {
        /**
         * Applied once through setRatio in init and not changed anywhere else in this class.
         */
        const val RATIO = 1.25f
    }
}
