package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import android.graphics.drawable.Drawable
import java.io.Serializable

/**
 * Every field is nullable. Drawable is not Serializable, so cachedDrawable is transient
 * and is left out when the instance is serialized.
 */
data class AutoMobileDescribeData(
        var poster: String?,
        var jumpUrl: String?,
        var specialVal: String?,
        var handle: String?,
        var content: String?,
        var type: Int?,
        @Transient var cachedDrawable: Drawable?
):Serializable
