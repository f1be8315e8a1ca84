/*
 * Serializable settings for an empty-state view. Visibility flags default to false, imgType to 0,
 * and both texts to null.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSEmptyAllEntity : Serializable {

    var isShowEmpty = false
    var imgType = 0  // (0、无车型图片（厂商也无，默认图标，1、无车型图片（有厂商）、-1、预览)
    var tips: String? = null  // 提示文案
    var isShowBtn = false
    var isShowBtnIcon = false  // 是否展示按钮前icon
    var btnTips: String? = null  // 按钮文案
}
