/*
 * Binds five cells to five fixed image slots; each slot loads its own prospect image and opens a
 * tracked link when tapped. bindData needs at least five cells and ignores any past the fifth. A
 * cell that is not a BaseCMSCell leaves its slot untouched.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell
import navigation.HomeNavigator

class FiveAreaCellView(context: Context) : FrameLayout(context) {

    /**
     * Filled once in initView in layout order iv_1 to iv_5, so that array index matches cell index
     * in bindData.
     */
    private val imgViews = arrayOfNulls<ImageView>(5)

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_cms_five_area, this)
        imgViews[0] = findViewById(R.id.iv_1)
        imgViews[1] = findViewById(R.id.iv_2)
        imgViews[2] = findViewById(R.id.iv_3)
        imgViews[3] = findViewById(R.id.iv_4)
        imgViews[4] = findViewById(R.id.iv_5)
    }

    fun bindData(cellList: List<BaseCell<*, *>>?, layoutType: String?, moduleId: String?) {
        if (cellList == null || cellList.size < 5) {
            return
        }
        for (index in 0..4) {
            if (cellList[index] is BaseCMSCell) {
                val cell = cellList[index] as BaseCMSCell
                // Material code per slot: index 0 uses PROSPECT, index 1 uses PROSPECT2, and so on
                // up to PROSPECT5 at index 4.
                val propectIndex =
                    if (index == 0) "PROSPECT"
                    else "PROSPECT" + (index + 1)
                val img = cell.getCellMaterial()?.getUrlFormCode(propectIndex)
                val link = cell.getCellMaterial()?.getLink()
                val url = cell.getUri()
                // With no image url, the slot keeps whatever it showed before.
                img?.let {
                    ImageLoader.of(context).load(
                        img,
                        imgViews[index]
                    )
                }
                // The tap opens the cell's uri and material link, with the layout type (blank when
                // null) and the module id as page instance id; context must be an Activity.
                imgViews[index]?.setOnClickListener { view ->
                    HomeNavigator.getInstance().openTrackInfo(context as Activity,
                        HomeTrackInfo(url, link, layoutType ?: "").apply {
                            pageInstanceId = moduleId
                        })
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
