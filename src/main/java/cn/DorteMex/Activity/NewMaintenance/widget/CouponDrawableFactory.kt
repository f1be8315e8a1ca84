package cn.DorteMex.Activity.NewMaintenance.widget

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

/**
 * Backgrounds for the small coupon tags of the maintenance page (CouponTagViews): white text sits
 * on a filled red rounded rectangle.
 */
object CouponDrawableFactory {

    /**
     * A new drawable on each call, so tags never share mutable state.
     */
    @JvmStatic
    fun createBackground(resources: Resources): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
            setColor(Color.parseColor("#FF270A"))
        }
    }
}
