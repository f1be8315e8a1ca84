package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * tipType and type are separate codes; contentReplaceInfos is read by the rule for type, where 4
 * means clickable jumps and any other value means text replacement.
 */
class TipsInfosBean : Serializable{
    /**
     * 到手价标记类型
     * <p>
     * 1-标题，可点击，跳转链接
     * <p>
     * 2-描述，展示用
     * <p>
     * 3-弹窗内展示,开发使用
     */
    var tipType: Int? = null

    /**
     * 标签说明，主要为到手价制定的文案
     */
    var title: String? = null

    var description: String? = null

    var content: String? = null

    /**
     * 文案类型
     * <p>
     * 0：那个都没有
     * <p>
     * 1：正常文案（纯文案）
     * <p>
     * 2：bold（加粗）
     * <p>
     * 3：red（红色）
     * <p>
     * 4：click（可点击）
     */
    var type: Int? = null

    /**
     * <p>
     * type != 4 替换文案
     * <p>
     * type == 4，可点击跳转
     */
    var contentReplaceInfos: ArrayList<ContentReplaceInfo>? = null
}
