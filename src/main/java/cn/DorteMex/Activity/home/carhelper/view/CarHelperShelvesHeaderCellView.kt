/*
 * Shows a section header with a background image, a bold title and a subtitle inflated from a
 * layout. Every bind first applies the header image and subtitle colour from the shared values on
 * CarHelperPage. Only a CarHelperShelvesHeaderCell with data then fills the title and subtitle and
 * makes the subtitle visible. Unbind and initialization do nothing.
 */
package cn.DorteMex.Activity.home.carhelper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.home.carhelper.CarHelperPage
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperShelvesHeaderCell
import cn.DorteMex.android.R
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class CarHelperShelvesHeaderCellView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CellLifecycleListener {

  init {
    init()
  }

  private fun init() {
    LayoutInflater.from(context).inflate(R.layout.layout_car_helper_group_header, this)
    // Turning off clipping lets the inflated header children draw beyond this frame's bounds and
    // padding.
    clipChildren = false;
    clipToPadding = false;
  }

  override fun postBindView(cell: BaseCell<*, *>?) {
    findViewById<ImageView>(R.id.img_group_header).setImageResource(CarHelperPage.groupHeaderBackground)
    val tvSubTitle = findViewById<TextView>(R.id.tv_group_head_sub_title)
    // The colour is resolved from the resource id that CarHelperPage holds at bind time, so
    // changing that value affects only later binds.
    tvSubTitle.setTextColor(ContextCompat.getColor(context, CarHelperPage.titleColor))
    if (cell is CarHelperShelvesHeaderCell) {
      // For other cell types, or when the data is null, the title, subtitle text and subtitle
      // visibility stay as they were.
      cell.t?.let {

        findViewById<TuhuBoldTextView>(R.id.tv_group_head_title).text = it.guideTitle
        findViewById<TextView>(R.id.tv_group_head_sub_title).text = it.guideComment
        // The subtitle is made visible only on this path; a bind without data never changes its
        // visibility.
        findViewById<TextView>(R.id.tv_group_head_sub_title).visibility = View.VISIBLE

      }
    }
  }

  override fun postUnBindView(cell: BaseCell<*, *>?) {
  }

  override fun cellInitialized(cell: BaseCell<*, *>?) {
  }

}
