package cn.DorteMex.Activity.JaldaTia.pageinfo

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBuilder
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoType
import cn.DorteMex.domain.PriviRaDetailModel

class BasicInfoPageSource : JaldaTiaPageInfoSource {
    /**
     * Builds the basic info entries; only the type passed to JaldaTiaPageInfoBuilder differs from
     * VehicleLicensePageSource.
     */
    fun buildPageInfos(priviRaDetailModel: PriviRaDetailModel): MutableList<JaldaTiaPageInfoBean> {
        return JaldaTiaPageInfoBuilder.createPageInfos(JaldaTiaPageInfoType.BASIC_INFO, priviRaDetailModel)
    }
}
