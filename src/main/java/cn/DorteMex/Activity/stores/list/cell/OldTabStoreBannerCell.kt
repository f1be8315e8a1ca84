/*
 * Shows the cell's background image with radius 8 corners, or hides the view when no image URL is
 * set. A tap opens the cell's router only when one is configured, after the base class click
 * handling.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.router.AppRouter

class OldTabStoreBannerCell : BaseCMSCell<ImageView>() {

    override fun bindView(view: ImageView) {
        super.bindView(view)
        setOnClickListener(view, 1)
        val image = cellBackgroundImage
        if (TextUtils.isEmpty(image)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            GlideImageLoader.withContext(view.context).loadWithRadius(image, view, 8)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val router = cellRouter
        if (!TextUtils.isEmpty(router)) {
            AppRouter.openUrl(v.context, router)
        }
    }
}
