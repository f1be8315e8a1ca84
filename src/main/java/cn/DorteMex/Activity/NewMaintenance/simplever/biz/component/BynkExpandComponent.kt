/*
 * Runs an expand command through an ExpandCommandBiz made by ParamBizFactory, and calls the
 * completion callback only when the command's execute returns true.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ExpandCommandBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ParamBizFactory

class BynkExpandComponent(
    private val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit
) : ComponentBase() {

    private val expandCommandBiz by lazy {
        // 获取命令业务对象工厂
        ParamBizFactory(paramConfig)
            .create(ExpandCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) {
        // A false result leaves completedCallback uncalled, so nothing downstream is notified.
        if(expandCommandBiz.execute(param)) {
            completedCallback()
        }
    }
}
