package cn.DorteMex.Activity.JaldaTia.certification

import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel
import cn.DorteMex.domain.PriviRaDetailModel

/**
 * 认证回调
 */
interface CertificationListener {
    // 开始扫描
    fun onScanStart(isDialog: Boolean)

    // 加载动画弹框
    fun showWaitProcessDialog(isShow: Boolean)

    // 处理车主认证弹框
    fun showCertificationErrorDialog(model: CertificationInfoModel?, carInfo: PriviRaDetailModel?)
}
