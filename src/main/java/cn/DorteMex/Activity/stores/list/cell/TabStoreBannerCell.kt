/*
 * CMS cell that shows the cell's background image with corner radius 8 and opens the cell router
 * when tapped. An empty image URL hides the view, and a later bind that has a URL shows it again.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.router.RouterUtil

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TabStoreBannerCell: BaseCMSCell<ImageView>() {

    /**
     * An empty router only skips navigation; the base click handling and the click tracking still
     * run.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val cellRouter = cellRouter
        if (!TextUtils.isEmpty(cellRouter)) {
            RouterUtil.open(v.context, cellRouter)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun bindView(view: ImageView) {
        super.bindView(view)
        setOnClickListener(view, 1)
            val imageUrl = cellBackgroundImage
            if (TextUtils.isEmpty(imageUrl)) {
                // Hidden when this bind has no URL; a later bind with a URL shows it again.
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                GlideImageLoader.with(view.context).loadWithRadius(imageUrl, view,8)
            }
    }

}
