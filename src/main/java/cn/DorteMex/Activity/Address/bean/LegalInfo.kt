/*
 * Serializable validity result: a legal flag, plus an illegal type code and reason text.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class LegalInfo : Serializable {
    /**
     * 不合法类型
     */
    var illegalType: Int? = null

    /**
     * 是否合法
     */
    var isLegal: Boolean? = null

    /**
     * 不合法原因
     */
    var illegalReason: String? = null
}
