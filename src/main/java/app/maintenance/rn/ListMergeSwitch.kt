/*
 * Answers every string test with the stored "listMerge" boolean, ignoring the tested code.
 */
package app.maintenance.rn

import cn.DorteMex.prefetch.StringPredicate
import cn.DorteMex.util.SpUtil

class ListMergeSwitch : StringPredicate {
    override fun matches(testCode: String?): Boolean {
        return SpUtil.getBoolean("listMerge")
    }
}
