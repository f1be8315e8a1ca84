/*
 * Two independent helpers for circle screens that share no state. calculateImageSize turns an
 * image's original pixel size into a display size bounded by dp-based limits, with one branch for
 * tall images and one for wide or square ones. updateFollowedCircleIds keeps the followed circle
 * ids as a JSON list in SpUtil under AppConfig.KEY_FOLLOWED_CIRCLE_IDS. Each call reads the whole
 * list, changes it and writes it all back.
 */
package cn.DorteMex.Activity.forum.tools

import android.content.Context
import android.view.View
import config.AppConfig
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.SpUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util

object CircleFollowHelper {

    /**
     * Returns [width, height] in pixels, each truncated to Int.
     */
    fun calculateImageSize(itemView: View, originW: Int, originH: Int): Array<Int>{
        // The ratio is computed before the size check, but it is only used when both sizes are
        // positive.
        val ratio = originW / originH.toFloat()
        // The maximum width is the screen width minus 40dp.
        val maxWidth1 = ScreenUtil.getScreenWidth(itemView.context) - DisplayUtil.dpToPxStatic(40f)
        val minHeight = DisplayUtil.dpToPx(itemView.context, 220f)
        val minWidth = DisplayUtil.dpToPx(itemView.context, 100f)
        val maxHeight = DisplayUtil.dpToPx(itemView.context, 466f)
        var mineWidth: Float
        var mineHeight: Float
        // | 竖图，高 > 宽
        if (originW <= 0 || originH <= 0) {
            // 尺寸为0时设置固定大小
            mineWidth = 1.0f * minHeight
            mineHeight = 1.0f * minWidth
        } else if (originH > originW) {
            // Example: 1000x2000 gives ratio 0.5, so width is 233dp, which lies within [220dp,
            // maxWidth1]; height is always 466dp in this branch.
            val lockedHeight = 1f * maxHeight   // 高度预先设置为最大
            mineWidth = lockedHeight * ratio    // 宽 = 高 * ratio（ratio 根据实际图片宽/高计算）
            if (mineWidth < minHeight) {
                mineWidth = minHeight.toFloat()
            }
            if (mineWidth > maxWidth1) {
                mineWidth = maxWidth1.toFloat()
            }
            mineHeight = maxHeight * 1.0f
        } else {
            // -  宽图，高 < 宽，宽度固定为最大宽度
            mineWidth = maxWidth1.toFloat() // 宽度设置为最大
            mineHeight = mineWidth / ratio // 高 = 宽 / ratio
            if (mineHeight < minWidth) {
                mineHeight = minWidth * 1.0f // 小于最小高度则使用最小高度
            }
            if (mineHeight > maxHeight) {
                mineHeight = maxHeight * 1.0f   // 当前高 > 最大高，使用最大高度
            }
        }
        return arrayOf(mineWidth.toInt(), mineHeight.toInt())
    }


    /**
     * 往SP中更新已关注的circleId
     */
    fun updateFollowedCircleIds(context: Context?, isAddCircle: Boolean, circleId: Int?) {
        // Invalid context or null id returns without touching storage.
        if (Util.isContextInvalid(context) || circleId == null) {
            return
        }
        val json = SpUtil.getString(context, AppConfig.KEY_FOLLOWED_CIRCLE_IDS, "")
        var allCircleId: MutableList<Int>?;
        // A blank stored value, or one that parses to nothing, is treated as an empty list, so a
        // removal still writes an empty list back.
        if (json.isNullOrBlank()) {
            allCircleId = ArrayList()
            if (isAddCircle) {
                allCircleId.add(circleId)
            }
        } else {
            allCircleId = JsonUtil.parseList(json, Int::class.java)
            if (allCircleId.isNullOrEmpty()) {
                allCircleId = ArrayList()
                if (isAddCircle) {
                    allCircleId.add(circleId)
                }
            } else {
                // Appends without checking for the id, so repeated adds store duplicates.
                if (isAddCircle) {
                    allCircleId.add(circleId)
                } else {
                    // Removal walks the whole list and drops every entry equal to circleId, not
                    // just the first.
                    val listIterator = allCircleId.listIterator()
                    while (listIterator.hasNext()) {
                        val next = listIterator.next()
                        if (next == circleId) {
                            listIterator.remove()
                        }
                    }
                }
            }
        }
        SpUtil.putString(context, AppConfig.KEY_FOLLOWED_CIRCLE_IDS, JsonUtil.toJson(allCircleId))
    }
}
