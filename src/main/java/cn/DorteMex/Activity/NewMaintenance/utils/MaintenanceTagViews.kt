/*
 * Turns a MaintenanceTag into a small 10sp tag view. The plain tag takes both its text color and
 * its 2px outline from tagColor, so they always match. The OEM tag pairs a filled "原厂" block with
 * an outlined block holding the tag text, both in a fixed color. The outer right margins are raw
 * pixels (10), while the padding is converted from dp.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import com.dortemex.android.maintenance.R
import kotlin.jvm.JvmStatic

object MaintenanceTagViews {

    @JvmStatic
    fun createTagView(context: Context, tag: MaintenanceTag): View = TextView(context)
            .apply {
                text = tag.tag
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                // Text and outline colors both come from ColorUtil.parseColor on the same tagColor
                // with the same second argument, so they always agree.
                setTextColor(ColorUtil.parseColor(tag.tagColor, 0))
                setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5)
                setPadding(DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f))
                (background.mutate() as GradientDrawable).setStroke(2, ColorUtil.parseColor(tag.tagColor, 0))
                layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 10 here is in pixels, not dp, so the gap between tags shrinks on dense
                    // screens.
                    setMargins(0, 0, 10, 0)
                }
            }

    @JvmStatic
    fun createOemTagView(context: Context, tag: MaintenanceTag): View = LinearLayout(context)
            .apply {
                // The 10px right margin separates this tag from the next one.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply { rightMargin = 10 }
                addView(TextView(context)
                        .apply {
                            layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Left block: the fixed "原厂" label in white on a left-rounded filled
                            // shape.
                            text = "原厂"
                            setTextColor(context.resources.getColor(R.color.white))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            setBackgroundResource(R.drawable.bg_shape_96a0ff_left_radius_2)
                            setPadding(DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f))
                        })
                // Right block: the tag text in color96A0FF on a right-rounded shape, added second
                // so it sits right of "原厂".
                addView(TextView(context)
                        .apply {
                            text = tag.tag
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            setTextColor(context.resources.getColor(R.color.color96A0FF))
                            layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The 2dp right margin here is inside the row, between the text
                                // block and the row's own end.
                                rightMargin = DensityUtil2.dp2px(2f)
                            }
                            // The outline is 2px in color96A0FF, the same color as the text, so
                            // the right block reads as an outlined box beside the filled left
                            // block.
                            setBackgroundResource(R.drawable.bg_shape_right_corners_2_width_0_5)
                            (background as GradientDrawable).setStroke(2, context.resources.getColor(R.color.color96A0FF))
                        })
            }

}
