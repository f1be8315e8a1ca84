/*
 * Builds a grid entry in code: a 54dp square image centred at the top and a 14sp label centred
 * below it. Both children are created and laid out in the constructor, so callers can fill
 * imageView and textView right after construction.
 */
package cn.DorteMex.Activity.stores.list.cmsView

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.util.ColorUtil
import cn.dortemex.util.DisplayUtil

class TabStoreConfigureView(context: Context) : RelativeLayout(context) {

    lateinit var imageView: ImageView
    lateinit var textView: TextView

    init {
        initView()
    }

    fun initView() {
        imageView =
            ImageView(context)
        textView =
            TextView(context)
        addView(imageView)
        addView(textView)
        // Both dimensions are converted from dp, so the image stays the same physical size on any
        // screen density.
        var rl = LayoutParams(
            DisplayUtil.dpToPx(
                context,
                54f
            ),
            DisplayUtil.dpToPx(
                context,
                54f
            )
        )
        rl.addRule(CENTER_HORIZONTAL)

        imageView.layoutParams = rl
        // The image needs a generated id so the label's BELOW rule can point to it, and it must be
        // set before that rule is built.
        imageView.id = View.generateViewId()

        rl = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // This rule places the label directly under the image, and CENTER_HORIZONTAL lines up both
        // centres.
        rl.addRule(BELOW, imageView.id)
        rl.addRule(CENTER_HORIZONTAL)

        textView.layoutParams = rl

        textView.setTextColor(ColorUtil.parseColor("#FF333333", 0))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

    }
}
