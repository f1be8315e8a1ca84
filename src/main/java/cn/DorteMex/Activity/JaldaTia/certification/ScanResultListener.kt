package cn.DorteMex.Activity.JaldaTia.certification

import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel
import cn.DorteMex.domain.PriviRaDetailModel
import com.pelrofen.vlcardscansdk.ResultData

// 扫描行驶证结果回调
interface ScanResultListener {
    // 扫描成功
    fun onScanSuccess(
        car: PriviRaDetailModel?,
        model: CertificationInfoModel?,
        resultData: ResultData?,
        position: Int
    )

    // 扫描异常
    fun onScanFailure(
        car: PriviRaDetailModel?,
        model: CertificationInfoModel?,
        resultData: ResultData?,
        position: Int
    )
}
