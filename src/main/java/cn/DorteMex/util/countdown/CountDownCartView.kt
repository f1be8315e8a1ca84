/*
 * A horizontal countdown widget that inflates its own layout and shows hours, minutes and seconds
 * as two-digit text. The title starts hidden. changeTextColor turns the dividers white and reveals
 * the title, and nothing in this class hides it again. showCountDown only formats the values it is
 * given, so the caller drives the ticking.
 */
package cn.DorteMex.util.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.R
import com.core.android.R.id as IdResources

class CountDownCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private lateinit var sec: TextView
    private lateinit var min: TextView
    private lateinit var hou: TextView
    private lateinit var tv_divider_1: TextView
    private lateinit var tv_divider_2: TextView
    private lateinit var tv_title: THDesignTextView

    init {
        init(context)
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 15 stays "15".
     */
    private fun getDouble(time: Long): String {
        return if (time < 10) "0$time" else time.toString()
    }

    private fun init(context: Context) {
        // Passing this as root attaches the inflated children directly to this LinearLayout, and
        // the findViewById lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.countdown_cart_layout, this)
        sec = findViewById(IdResources.seckill_text_s)
        min = findViewById(IdResources.seckill_text_m)
        hou = findViewById(IdResources.seckill_text_h)
        tv_divider_1 = findViewById(IdResources.tv_divider_1)
        tv_divider_2 = findViewById(IdResources.tv_divider_2)
        tv_title = findViewById(IdResources.tv_title)
        tv_title.visibility = View.GONE
    }

    /**
     * 改变字体颜色
     */
    fun changeTextColor() {
        tv_divider_1.setTextColor(context.resources.getColor(R.color.white))
        tv_divider_2.setTextColor(context.resources.getColor(R.color.white))
        tv_title.visibility = View.VISIBLE
    }

    fun showCountDown(hours: Long, minutes: Long, seconds: Long) {
        hou.text = getDouble(hours)
        min.text = getDouble(time = minutes)
        sec.text = getDouble(time = seconds)
    }
}
