/*
 * Header of the tools list. Its setRollInfo decides whether the scrolling hint strip is shown and,
 * if it is, feeds the strings through a JaldaTiaCellBaseAdapter into the NewsHotBanner.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.JaldaTia.adapter.JaldaTiaCellBaseAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.ResponseTools
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner

class JaldaTiaToolsHeaderView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.cell_love_car_tools_header, this)
    }

    /**
     * 工具滚动提示文案
     */
    fun setRollInfo(tools: ResponseTools?) {
        // With no tools response the strip is hidden and nothing else is touched.
        if (tools == null) {
            findViewById<LinearLayout>(R.id.layout_tools_play_parent)?.visibility = View.GONE
            return
        }
        // A null list becomes a new empty one. A non-null list is used as is, so the default lines
        // added below go into that same list.
        val hintText: MutableList<String> =
            if (tools.hintText == null) ArrayList<String>() else tools.hintText as MutableList<String>
        // Fuel cars with no server hints get two built-in lines. Electric cars get none, so for
        // them an empty list falls through to the hide branch below.
        if (hintText.isEmpty() && !tools.electricCar) {
            hintText.add("\u5982\u4fdd\u517b\u5230\u671f\u65f6\u95f4\u6709\u8bef\uff0c\u8bf7\u67e5\u770b\u662f\u5426\u6dfb\u52a0\u4e86\u6700\u65b0\u8bb0\u5f55")
            hintText.add("\u6700\u8fd1\u6cb9\u8017\u81f3\u5c11\u9700\u8981\u6709\u4e24\u6b21\u52a0\u6ee1\u6cb9\u7684\u8bb0\u5f55\u624d\u80fd\u7b97\u51fa\u54e6~")
        }
        if (hintText.isEmpty()) {
            findViewById<LinearLayout>(R.id.layout_tools_play_parent)
                ?.visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.layout_tools_play_parent)
            ?.visibility = View.VISIBLE
        // A new adapter is built on every call and handed to the banner through InitData.
        val hotNewsProVertical: MyBaseAdapter<String> = JaldaTiaCellBaseAdapter(context)
        hotNewsProVertical.setData(hintText)
        findViewById<NewsHotBanner>(R.id.layout_tools_play)?.InitData(hotNewsProVertical)
    }
}
