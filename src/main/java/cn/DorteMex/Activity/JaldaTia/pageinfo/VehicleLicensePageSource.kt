/*
 * Produces vehicle-license entries for a car detail model by passing VEHICLE_LICENSE_INFO to
 * JaldaTiaPageInfoBuilder. BasicInfoPageSource does the same with BASIC_INFO, so all differences
 * between the two lie in the builder.
 */
package cn.DorteMex.Activity.JaldaTia.pageinfo

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBuilder
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoType
import cn.DorteMex.domain.PriviRaDetailModel

class VehicleLicensePageSource : JaldaTiaPageInfoSource {
    fun buildPageInfos(priviRaDetailModel: PriviRaDetailModel): MutableList<JaldaTiaPageInfoBean> {
        return JaldaTiaPageInfoBuilder.createPageInfos(JaldaTiaPageInfoType.VEHICLE_LICENSE_INFO, priviRaDetailModel)
    }
}
