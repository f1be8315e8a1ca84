/*
 * Builds a smaller grid entry in code: a 36dp square image centred at the top and a 14sp label
 * centred below it. Layout params and ids are set before the children are added, and both views
 * are ready to fill once the constructor returns.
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

class TabStoreSecondaryConfigureView(context: Context) : RelativeLayout(context) {

    lateinit var imageView: ImageView
    lateinit var textView: TextView

    init {
        initView()
    }

    fun initView() {
        imageView =
            ImageView(context)
        // The image is a square 36dp on each side, converted to pixels for the current screen
        // density.
        var rl = LayoutParams(
            DisplayUtil.dpToPx(
                context,
                36f
            ),
            DisplayUtil.dpToPx(
                context,
                36f
            )
        )
        rl.addRule(CENTER_HORIZONTAL)
        imageView.layoutParams = rl
        // A generated id lets the label's BELOW rule refer to the image; it has to exist before
        // that rule is created.
        imageView.id = View.generateViewId()

        textView =
            TextView(context)
        rl = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        rl.addRule(BELOW, imageView.id)
        rl.addRule(CENTER_HORIZONTAL)

        textView.layoutParams = rl

        textView.setTextColor(ColorUtil.parseColor("#FF333333", 0))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Both children are added last, after their layout params are set, so each one joins with
        // its final positioning rules.
        addView(imageView)
        addView(textView)
    }
}
