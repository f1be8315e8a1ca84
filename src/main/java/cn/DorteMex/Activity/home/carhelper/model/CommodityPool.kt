package cn.DorteMex.Activity.home.carhelper.model

import java.io.Serializable

/**
 * 商品池的标题内容以及内容层
 */
data class CommodityPool(
    val guideComment: String?,/*商品池描述*/
    val guideTitle: String?,/*标题*/
    val poolId: String?,/*商品池id*/
    val shelvesProductList: List<ShelvesProduct>?,/*上架商品信息*/

) : Serializable
