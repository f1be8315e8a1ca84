package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * Brand module payload: the logo shown by OrderSubmitBrandView.
 */
class BrandMindInfo : Serializable {
    var imageUrl: String? = null
}
