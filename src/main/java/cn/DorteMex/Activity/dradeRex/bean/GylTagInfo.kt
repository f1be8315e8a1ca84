package cn.DorteMex.Activity.dradeRex.bean

import android.view.View
import java.io.Serializable

/**
 * 猜你喜欢商品上的活动标签：标签文字 tab，文字、背景和边框颜色，
 * tabPrefixPictureType 为标签样式（如 2 图片前缀、6 拼团人数、7 秒杀倒计时），
 * pintuanCount 为拼团人数文字，seckillFinishTime 为秒杀结束的毫秒时间，gylTagTypeEnum 为埋点用的标签类型
 */
data class GylTagInfo(
    var tab: String? = null,
    var tabPrefixPictureType: Int? = null,
    var fontColor: String? = null,
    var color: String? = null,
    var borderColor: String? = null,
    var pintuanCount: String? = null,
    var seckillFinishTime: Long? = null,
    var gylTagTypeEnum: String? = null,
    var tabPrefixPictureUrl: String? = null
) : Serializable {
    /** Left icon of the label as a drawable resource (0 = none); set by the card before binding. */
    @Transient
    var drawableLeftRes: Int = 0

    /** Left icon of the label as an image URL; used when drawableLeftRes is 0. */
    @Transient
    var drawableLeftUrl: String? = null

    /** A ready-made view shown in place of the plain text label (group-buy count, seckill countdown). */
    @Transient
    var customTagView: View? = null
}
