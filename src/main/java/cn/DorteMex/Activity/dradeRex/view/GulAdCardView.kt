package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.android.R
import cn.DorteMex.ui.AppGlobals
import com.google.android.material.imageview.ShapeableImageView
import com.dortemex.ui.component.cell.BaseCell

/**
 * AD广告
 */
class GulAdCardView(context: Context) : BaseGulView(context), CellView {
    /**
     * Kept across unbinds. Only a later cellInitialized with a DradeRexCell replaces it.
     */
    private var elementInfo: ElementInfoModel? = null

    override fun getLayoutID(): Int {
        return R.layout.gul_ad_view
    }

    override fun initView() {}
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is DradeRexCell) {
            elementInfo = cell.feedBean
        }
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        // Without data from a DradeRexCell the card registers no click and loads no image.
        if (elementInfo != null) {
            AppGlobals.gulCardBound = true
            cell.setOnClickListener(this, 0)
            val mIvMain = findViewById<ShapeableImageView>(R.id.iv_main)
            // Fixed 528:780 ratio, so the image height is itemWidth*780/528.
            loadImgRatio(
                mIvMain, elementInfo?.elementInfo?.headImageUrl,
                528, 780
            )
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
