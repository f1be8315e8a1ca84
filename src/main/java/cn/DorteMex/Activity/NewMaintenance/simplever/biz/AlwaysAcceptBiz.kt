/*
 * A command whose doCommand returns true for every parameter and never reads it.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase

class AlwaysAcceptBiz : BizCommand() {
    override fun doCommand(param: SimpleBase): Boolean = true
}
