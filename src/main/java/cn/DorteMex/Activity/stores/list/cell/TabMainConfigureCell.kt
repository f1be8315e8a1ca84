/*
 * Fills a TabStoreConfigureView with the main title and icon image. A tap runs the base class
 * click handling and then opens the cell's router link if it is not empty.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreConfigureView
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.router.AppRouter

class TabMainConfigureCell : BaseCMSCell<TabStoreConfigureView>() {

    override fun bindView(view: TabStoreConfigureView) {
        super.bindView(view)
        view.textView?.text = mainTitle
        GlideImageLoader
            .createForContext(view.context)
            .loadSimple(cellIconImage, view.imageView)

        setOnClickListener(view, 1)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val router = cellRouter
        // An empty router leaves only the base handling from super.onClick, and the view's context
        // may be null here.
        if (!TextUtils.isEmpty(router)) {
            AppRouter.openUrl(v?.context, router)
        }
    }
}
