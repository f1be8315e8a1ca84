/*
 * Shows a full-width image cell at a fixed width-to-height ratio that opens a link when tapped.
 * When the container binds a CarHelperDataCell, the image is loaded from the bound data and a
 * click listener is attached. The listener routes to that data's URL only when the URL is not
 * empty.
 */
package cn.DorteMex.Activity.home.carhelper.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperDataCell
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.router.RouterUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import com.dortemex.ui.component.dynamic.view.RatioImageView

class CarHelperBottomGuideCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RatioImageView(context, attrs, defStyleAttr), CellLifecycleListener {

    init {
        init()
    }

    private fun init(){
        // The ratio is set once at construction and never changes with the bound data; FIT_XY
        // stretches the loaded image to fill that box.
        setRatio(10.96875f)
        scaleType = ImageView.ScaleType.FIT_XY
    }



    override fun postBindView(cell: BaseCell<*, *>?) {
        if (cell is CarHelperDataCell) {
            // Nothing is loaded or attached unless the cell is a CarHelperDataCell with non-null
            // data.
            cell.t?.let { data ->
                ImageLoader.with(context).load(data.bottomContent, this)
                // Each bind replaces the previous listener, so a tap always uses the most recently
                // bound data.
                setOnClickListener {
                    if (!TextUtils.isEmpty(data.bottomUrl)) {
                        RouterUtil.open(context, data.bottomUrl)
                    }

                }
            }

        }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

}
