/*
 * Serializable step in a progress list, with text, time and check flags.
 */
package cn.DorteMex.Activity.invoice.bean

import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName

import java.io.Serializable

class ProcessDetailListItemBean : Serializable {
    var content : String? = null

    var time : String? = null

    /**
     * Tagged with ParamName.TYPE through CustomParamName, and it defaults to 0.
     */
    @CustomParamName(ParamName.TYPE)
    var viewType : Int = 0

    var isCheck : Boolean? = null//是否是完成状态

    var isShowCheck : Boolean? = null//是否显示徽标
}
