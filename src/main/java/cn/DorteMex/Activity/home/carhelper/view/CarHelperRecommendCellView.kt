/*
 * Shows a recommendation block made of a group header image, a bold title and a content text
 * inflated from a layout. On each bind, the header image and the content background colour are
 * taken from the shared values on CarHelperPage, and the subtitle is hidden. Title and content
 * text are filled only when the bound cell is a CarHelperDataCell carrying data. Unbind and
 * initialization do nothing.
 */
package cn.DorteMex.Activity.home.carhelper.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.home.carhelper.CarHelperPage
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperDataCell
import cn.DorteMex.android.R
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class CarHelperRecommendCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CellLifecycleListener {

    init {
        init()
    }

    private fun init(){
        LayoutInflater.from(context).inflate(
            R.layout.layout_car_helper_recommend, this)
        // Turning off clipping lets inflated children draw outside this frame's bounds and
        // padding.
        clipChildren = false;
        clipToPadding = false;
    }



    override fun postBindView(cell: BaseCell<*, *>?) {
        // The styling below runs before the cell type check, so it applies even when the cell
        // carries no usable data.
        findViewById<ImageView>(R.id.img_group_header).setImageResource(CarHelperPage.groupHeaderBackground)
        findViewById<TextView>(R.id.tv_group_head_sub_title).visibility = View.GONE
        val recommendContent = findViewById<TextView>(R.id.tv_recommend_content)
        // The cast fails at runtime unless the content view's background is a GradientDrawable.
        // setColor recolours that drawable in place.
        val drawable = recommendContent.background as GradientDrawable
        drawable.setColor(ContextCompat.getColor(context, CarHelperPage.secondaryBackgroundColor))
        findViewById<TextView>(R.id.tv_recommend_content).background = drawable
        if (cell is CarHelperDataCell) {
            // Without data the title and content keep whatever text they held before this bind.
            cell.t?.let { data ->
                findViewById<TuhuBoldTextView>(R.id.tv_group_head_title).text = data.recommendTitle
                findViewById<TextView>(R.id.tv_recommend_content).text = data.recommendContent
            }

        }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

}
