/*
 * Renders the header row of the car list: the brand logo goes through GlideImageLoader into the
 * brand image view, and one bold line joins the vehicle's brand, model, displacement and
 * production year.
 */
package cn.DorteMex.Activity.JaldaTia.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.JaldaTia.bean.FourLevelCarBean
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.widget.textview.TuhuBoldTextView
import kotlinx.android.extensions.LayoutContainer

class CarHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View
        get() = itemView

    fun bind(fourLevelCarBean: FourLevelCarBean) {
        GlideImageLoader.with(itemView.context)
                .loadImage(fourLevelCarBean.vehiclesBean.brandLogo, itemView.findViewById<ImageView>(R.id.iv_brand))
        // Fields are joined with single spaces and the year gets the 年生产 suffix, so brand A, model
        // B, displacement 1.6T and year 2018 show as "A B 1.6T 2018年生产".
        itemView.findViewById<TuhuBoldTextView>(R.id.tv_four_level_car).text = fourLevelCarBean.vehiclesBean.brandName + " " +
                fourLevelCarBean.vehiclesBean.modelName + " " + fourLevelCarBean.vehiclesBean.displacement + " " + fourLevelCarBean.vehiclesBean.vinProductYear + "年生产"
    }

}
