/*
 * Wraps an optional list of banner items as one serializable module; the list itself may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.tireList.TireListBannerItem
import java.io.Serializable

data class BannerModule(val bannerVoList: List<TireListBannerItem>?) : Serializable
