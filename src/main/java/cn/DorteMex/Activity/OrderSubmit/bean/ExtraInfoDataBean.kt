package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ExtraInfoDataBean :Serializable {
    /**
     * When this is false or null the expected service time is not shown.
     */
    var isShowExpectedServiceTime: Boolean? = null //bool	否	是否展示预计上门服务时间
    var expectedServiceTime: String? = null //string	否	预计服务时间
}
