/*
 * Builds one filter category row: a title from parentName and a flow layout of tappable labels,
 * each shown as an icon image or as a text chip. Every bind removes and rebuilds all label views,
 * so their look always starts from each label's isSelected flag. A tap flips that flag on the
 * shared label object and restyles only the tapped view, without notifying the adapter. The flag
 * itself is what reset clears and what a rebind redraws.
 */
package cn.DorteMex.widget.store.adapter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.view.TuHuFlowLayout
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OrderTireFilterListView(
    context: Context,
    var adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>
) : LinearLayout(context) {
    var isFromOrder = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_order_tire_filter_list, this, true)

    }

    fun setIsFromOrder(isFromOrder: Boolean) {
        this.isFromOrder = isFromOrder
    }

    fun bindView(item: StoreFilterItemList) {
        findViewById<THDesignTextView>(R.id.filter_list_title).text = item.parentName

        val container = findViewById<TuHuFlowLayout>(R.id.filter_list_container)
        // Rows are recycled, so views from the previously bound category must go before new labels
        // are added.
        container.removeAllViews()
        if (item.labelList.isNotEmpty()) {
            for (c in item.labelList) {
                // Each label gets 4dp on all four sides, converted to pixels for the current
                // display.
                val left = DisplayUtil.dpToPx(context, 4f)
                val top = DisplayUtil.dpToPx(context, 4f)
                // An icon label needs showType 1 and a non-empty icon; anything else, including
                // showType 1 with no icon, falls back to a text chip showing labelName.
                if (c.showType == 1 && !TextUtils.isEmpty(c.icon)) {
                    val img = ImageView(context)
                    val height = DisplayUtil.dpToPx(context, 30f)
                    // Width is AppState.launchCount minus 36dp, divided by 3 in integer pixels;
                    // e.g. 1080 with 36dp at density 3 (108px) gives (1080 - 108) / 3 = 324px, and
                    // the height stays fixed at 30dp.
                    val width = (AppState.launchCount - DisplayUtil.dpToPx(
                        context,
                        36f
                    )) / 3
                    val lp = LayoutParams(width, height)
                    lp.setMargins(left, top, left, top)
                    // CENTER_INSIDE keeps the loaded icon within the 30dp-high box without
                    // cropping.
                    img.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    img.layoutParams = lp

                    ImageLoader2.createForContext(context).loadSimple(c.icon, img)
                    // The initial style mirrors the stored flag: the red stroke background when
                    // selected, the gray one otherwise.
                    if (c.isSelected) {
                        img.setBackgroundResource(
                            cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4
                        )
                    } else {
                        img.setBackgroundResource(
                            R.drawable.bg_no_line_solid_gray2_radius4
                        )
                    }

                    img.setOnClickListener {
                        // The flag lives on the label object, so the new state outlives this view
                        // and is what the next bind and reset see.
                        c.isSelected = !c.isSelected
                        if (c.isSelected) {
                            img.setBackgroundResource(
                                cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4
                            )
                        } else {
                            img.setBackgroundResource(
                                R.drawable.bg_no_line_solid_gray2_radius4
                            )
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    findViewById<TuHuFlowLayout>(R.id.filter_list_container).addView(img, lp)
                } else {
                    val tb = TextView(context)

                    val width = (AppState.launchCount
                            - DisplayUtil.dpToPx(
                        context, 36f
                    )) / 3
                    val height = DisplayUtil.dpToPx(context, 30f)
                    val lp = LayoutParams(width, height)

                    lp.setMargins(left, top, left, top)
                    tb.text = c.labelName
                    tb.gravity = Gravity.CENTER
                    // Selected chips use red text, the red stroke background and fake bold;
                    // unselected ones use blackblue8 text, the gray background and normal weight.
                    if (c.isSelected) {
                        tb.setTextColor(
                            ContextCompat.getColor(
                                context, cn.dortemex.kf.R.color.ued_red6
                            )
                        )
                        tb.setBackgroundResource(
                            cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4
                        )
                        tb.paint.isFakeBoldText = true
                    } else {
                        tb.setTextColor(
                            ContextCompat.getColor(
                                context,
                                cn.dortemex.kf.R.color.ued_blackblue8
                            )
                        )
                        tb.paint.isFakeBoldText = false
                        tb.setBackgroundResource(
                            R.drawable.bg_no_line_solid_gray2_radius4
                        )
                    }
                    // Text size is fixed at 13 scaled pixels.
                    tb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    // Toggles the flag and repeats the same three style changes as the initial
                    // branch above; changing one set without the other would make a tapped chip
                    // look different from a freshly bound one.
                    tb.setOnClickListener {
                        c.isSelected = !c.isSelected
                        if (c.isSelected) {
                            tb.setTextColor(
                                ContextCompat.getColor(
                                    context, cn.dortemex.kf.R.color.ued_red6
                                )
                            )
                            tb.setBackgroundResource(
                                cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4
                            )
                            tb.paint.isFakeBoldText = true
                        } else {
                            tb.setTextColor(
                                ContextCompat.getColor(
                                    context, cn.dortemex.kf.R.color.ued_blackblue8
                                )
                            )
                            tb.paint.isFakeBoldText = false
                            tb.setBackgroundResource(
                                R.drawable.bg_no_line_solid_gray2_radius4
                            )
                        }
                        // Click tracking runs after the restyle, for both image and text labels.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    findViewById<TuHuFlowLayout>(R.id.filter_list_container).addView(tb, lp)

                }

            }
        }
    }
}
