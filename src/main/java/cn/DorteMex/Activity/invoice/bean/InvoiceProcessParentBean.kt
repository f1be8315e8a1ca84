package cn.DorteMex.Activity.invoice.bean

import java.io.Serializable

/**
 * 发票处理进度父级bean
 */
class InvoiceProcessParentBean : Serializable {

    /**
     * 时间
     */
    var time: String? = null

    /**
     * 步骤内容
     */
    var content: String? = null
}
