/*
 * Fills a TabStoreSecondaryConfigureView with the main title and icon image. A tap runs the base
 * class click handling and then opens the cell's router link, but only when that link is not
 * empty.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreSecondaryConfigureView
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.router.AppRouter

class TabSecondaryConfigureCell : BaseCMSCell<TabStoreSecondaryConfigureView>() {

    override fun bindView(view: TabStoreSecondaryConfigureView) {
        super.bindView(view)
        view.textView?.text = mainTitle
        GlideImageLoader
            .createForContext(view.context)
            .loadSimple(cellIconImage, view.imageView)

        setOnClickListener(view, 1)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val router = cellRouter
        // An empty router means the tap only runs the base click handling.
        if (!TextUtils.isEmpty(router)) {
            AppRouter.openUrl(v.context, router)
        }
    }
}
