/*
 * Shows an empty-page placeholder: a centred vertical stack of an image above a 14sp grey text.
 * The image, text and colours are fixed at construction. Binding and unbinding do nothing. When
 * the cell is initialized, the view may take an explicit height from the cell's extra data.
 */
package cn.DorteMex.Activity.home.carhelper.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.dortemex.kf.R
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.placeholder.BaseLoadingStatusCellView

class CarHelperPageStatusView(context: Context) : BaseLoadingStatusCellView(context) {

  init {
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER
    addView(ImageView(context).apply {
      setImageResource(R.drawable.icon_emty_tuhu3d_02)
    })
    addView(TextView(context).apply {
      setTextColor(ContextCompat.getColor(context, R.color.color4B5466))
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
      text = resources.getString(cn.DorteMex.android.R.string.tip_page_empty)
    }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
      topMargin = DensityUtil.dp2px(context, 12f)
    })
  }

  override fun postBindView(cell: BaseCell<*, *>?) {

  }

  override fun postUnBindView(cell: BaseCell<*, *>?) {

  }

  override fun cellInitialized(cell: BaseCell<*, *>?) {
    // The `!!` throws if the container passes a null cell, so this callback assumes a real cell is
    // always supplied.
    val extras = cell!!.extraData
    val height = extras.getFloat("height")
    // A height of zero or less keeps the existing layout height. A positive value is truncated to
    // whole pixels, so 480.7 becomes 480.
    if (height > 0) {
      layoutParams.height = height.toInt()
    }
  }
}
