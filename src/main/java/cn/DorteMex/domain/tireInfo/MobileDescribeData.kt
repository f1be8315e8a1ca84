package cn.DorteMex.domain.tireInfo

import android.graphics.drawable.Drawable

import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName

import java.io.Serializable

/**
 * Drawable does not implement Serializable, so cachedDrawable is transient and is left out when
 * the instance is serialized. The type field's binding comes from the CustomParamName annotation
 * on the field.
 */
data class MobileDescribeData(
    var poster: String?,
    var jumpUrl: String?,
    var specialVal: String?,
    var handle: String?,
    var content: String?,
    @field:CustomParamName(ParamName.TYPE)
    var type: Int?,
    @Transient var cachedDrawable: Drawable?
) : Serializable
