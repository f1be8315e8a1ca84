package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.DorteMex.android.R

/**
 * 热区模块视图：整张热区图（homesplit_img，按热区分块响应点击）上叠两个 AE 动画（img_ae 小人物、img_ae2 大人物）。
 */
class CmsModularHotZoneView(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_custom_hot_area, this)
    }
}
