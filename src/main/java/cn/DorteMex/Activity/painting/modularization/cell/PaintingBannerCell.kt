/*
 * Binds one CMS entry to an ImageView by registering a click listener, stretching the image to
 * fill the view, and loading either the entry's image URL or a local drawable resource.
 */
package cn.DorteMex.Activity.painting.modularization.cell

import android.text.TextUtils
import android.widget.ImageView

import cn.DorteMex.Activity.painting.modularization.model.CmsItemInfoResponseList
import cn.DorteMex.util.ImageLoader
import cn.dortemex.kf.R

import com.dortemex.ui.component.cell.BaseCell

class PaintingBannerCell : BaseCell<CmsItemInfoResponseList, ImageView>() {
    override fun bindView(view: ImageView) {
        super.bindView(view)

        setOnClickListener(view, 1)

        val imageUrl = t.imgUrl
        view.scaleType = ImageView.ScaleType.FIT_XY
        // TextUtils.isEmpty is true for both null and empty strings, so a missing URL also falls
        // back to the local resource.
        if (TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(view.context).loadResource(R.drawable.lable_zhanwei, view)
        } else {
            ImageLoader.with(view.context).loadImage(imageUrl, view, 4)
        }
    }


}
