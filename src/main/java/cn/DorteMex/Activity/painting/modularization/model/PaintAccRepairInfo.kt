/*
 * Serializable record of a URL, tip text, button name, type and explanation text, and the
 * supportAccRepair flag; showTips is its only var, so tip visibility can change without building a
 * new instance.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

data class PaintAccRepairInfo(val url: String?, val tips: String?, var showTips: Boolean?, val buttonName: String?, val buttonType: String?, val supportAccRepair: Boolean?, val buttonExplainText: String?) : Serializable {
    override fun toString(): String {
        return "PaintAccRepairInfo(url=$url, tips=$tips, showTips=$showTips, buttonName=$buttonName, buttonType=$buttonType, supportAccRepair=$supportAccRepair, buttonExplainText=$buttonExplainText)"
    }

}
