package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import android.graphics.drawable.Drawable
import java.io.Serializable

/**
 * Every field is nullable. Drawable is not Serializable, so serializing with a non-null
 * cachedDrawable throws NotSerializableException.
 */
data class AutoMobileDescribeData(
        var poster: String?,
        var jumpUrl: String?,
        var specialVal: String?,
        var handle: String?,
        var content: String?,
        var type: Int?,
        var cachedDrawable: Drawable?
):Serializable
