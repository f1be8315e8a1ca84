/*
 * Pairs one text with one image address; both are nullable and start null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProcessBarInfosBean : Serializable {
    var content: String? = null             //进度条文案
    var imageUrl: String? = null             //进度条图片地址
}
