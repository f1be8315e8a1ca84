package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * buttons may be null or empty, and content and operationInfo may be absent too.
 */
class KeepPopupInfoData : Serializable {
    //（Object）服务操作信息,具体查看OperationData类
    var operationInfo: OperationData? = null

    //替换文案
    var replaceText: String? = null

    //(int) 服务类型
    var serviceType: Int? = null

    //（string）	活动副标题
    var subTitle: String? = null

    //（string）	活动标题
    var title: String? = null

    //（int）	标题类型
    var titleType: Int? = null

    //（int）	类型
    var type: Int? = null

    //（Array）按钮信息（对象数组），具体查看KeepButtonData类
    var buttons: List<KeepButtonData>? = null

    //（Object）留存弹窗内容信息，具体查看KeepPopContentData类
    var content: KeepPopContentData? = null
}
