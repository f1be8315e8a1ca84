package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleItem

/**
 * Command whose accept returns true for every item.
 */
class AlwaysAcceptBiz : BizCommand() {
    override fun doCommand(param: BaseSimpleItem): Boolean = true
}
