/*
 * Renders one filter group as a titled flow of fixed-size label chips. Each chip is an image when
 * showType is 1 and the icon is not blank, and text otherwise. bindView rebuilds the chips in
 * label order. Tapping a chip flips isSelected on the label object itself, restyles that chip in
 * place between the red selected look and the gray unselected look, and sends a filter-click track
 * event followed by a view-click event.
 */
package cn.DorteMex.widget.store.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.stores.list.ShopListTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.TuHuFlowLayout
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StoreTabFilterListView(context: Context, var adapter: StoreTabFilterAdapter) : LinearLayout(context) {

    init {
        // The layout is attached to this view once, so bindView can find the title and container
        // by id on every later call.
        LayoutInflater.from(context).inflate(R.layout.layout_store_tab_filter_list, this, true)
    }

    fun bindView(item: StoreFilterItemList) {
        findViewById<THDesignTextView>(R.id.filter_list_title).text = item.parentName
        val container = findViewById<TuHuFlowLayout>(R.id.filter_list_container)
        // Clearing first stops a rebind with another item from appending chips after the old ones;
        // an empty labelList leaves just the title.
        container.removeAllViews()
        if (item.labelList.isNotEmpty()) {
            val topPadding = DisplayUtil.dpToPx(context, 4f)
            val leftPadding = DisplayUtil.dpToPx(context, 4f)
            // three items per row
            val itemWidth = (AppState.screenWidth - DisplayUtil.dpToPx(context, 36f)) / 3
            val itemHeight = DisplayUtil.dpToPx(context, 30f)
            item.labelList.forEach {
                val layoutParams = LayoutParams(itemWidth, itemHeight).apply {
                    setMargins(leftPadding, topPadding, leftPadding, topPadding)
                }
                // A true showType check also proves the label is non-null, which is why this
                // branch uses it without safe calls; a null label or a blank icon falls through to
                // the text branch.
                if (it?.showType == 1 && !TextUtil.isBlankText(it.icon)) {
                    // bind icon
                    val imageItem = ImageView(context).apply {
                        setLayoutParams(layoutParams)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    ImageLoader2.createForContext(context).loadSimple(it.icon, imageItem)
                    // The starting background mirrors the stored flag, so a rebind shows chips
                    // that were already chosen.
                    if (it.isSelected) {
                        imageItem.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4)
                    } else {
                        imageItem.setBackgroundResource(R.drawable.bg_no_line_solid_gray2_radius4)
                    }
                    imageItem.setOnClickListener { view ->
                        it.isSelected = !it.isSelected
                        if (it.isSelected) {
                            imageItem.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4)
                        } else {
                            imageItem.setBackgroundResource(R.drawable.bg_no_line_solid_gray2_radius4)
                        }
                        // Tracking runs on every tap, after the toggle, whether the chip was
                        // selected or cleared.
                        ShopListTrackUtils.trackFilterShopListClick(it.labelName)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    container.addView(imageItem, layoutParams)
                } else {
                    // bind text
                    val tvItem = TextView(context).apply {
                        // A null label yields an empty, unselected text chip.
                        text = it?.labelName
                        gravity = Gravity.CENTER
                    }
                    if (it?.isSelected == true) {
                        tvItem.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6))
                        tvItem.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4)
                        tvItem.paint.isFakeBoldText = true
                    } else {
                        tvItem.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue8))
                        tvItem.setBackgroundResource(R.drawable.bg_no_line_solid_gray2_radius4)
                        // Each branch sets the fake-bold flag explicitly because the click handler
                        // toggles the same chip back and forth.
                        tvItem.paint.isFakeBoldText = false
                    }
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    tvItem.setOnClickListener { view ->
                        if (it == null) return@setOnClickListener
                        it.isSelected = !it.isSelected
                        if (it.isSelected) {
                            tvItem.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6))
                            tvItem.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_stroke_red6_solid_red1_radius4)
                            tvItem.paint.isFakeBoldText = true
                        } else {
                            tvItem.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue8))
                            tvItem.setBackgroundResource(R.drawable.bg_no_line_solid_gray2_radius4)
                            tvItem.paint.isFakeBoldText = false
                        }
                        ShopListTrackUtils.trackFilterShopListClick(it.labelName)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    container.addView(tvItem, layoutParams)
                }
            }
        }
    }
}
