/*
 * Copies a SimpleFoldHolder's flag into its category bean and into that bean's nested category
 * item. It ignores other parameters and always returns false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleFoldHolder

class FoldCommandBiz : BizCommand() {
    override fun doCommand(param: SimpleBase): Boolean {
        (param as? SimpleFoldHolder)?.let {
            // A null fold item or bean leaves all fold state unchanged.
            it.foldItem?.simpleCategoryItemBean?.let { categoryBean ->
                categoryBean.isFold = it.flag
                categoryBean.newCategoryItem?.isFold = it.flag
            }
        }
        return false
    }
}
