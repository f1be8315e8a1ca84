/*
 * Declares a single operation that fetches status data for a given car and reports it through a
 * ResponseCallback of CarStatusBarBean.
 */
package cn.DorteMex.Activity.JaldaTia.certification.status

import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback
import cn.DorteMex.domain.PriviRaDetailModel

/**
 * 我的爱车车况信息
 */
interface JaldaTiaModel {
    fun loadCarStatus(
        car: PriviRaDetailModel, callback: ResponseCallback<CarStatusBarBean>
    )
}
