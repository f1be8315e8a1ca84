package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ExpandCommandBiz2
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ParamBizFactory

class BynkExpandComponent(
    private val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit
) : BaseComponent() {

    /**
     * Built on first use from the shared param config.
     */
    private val expandCommandBiz by lazy {
        // 获取命令业务对象工厂
        ParamBizFactory(paramConfig)
            .create(ExpandCommandBiz2::class.java)
    }

    override fun handleParam(param: CommandParam) {
        // The callback runs only when execute returns true; on false the param is dropped without
        // notice.
        if(expandCommandBiz.execute(param)) {
            completedCallback()
        }
    }
}
