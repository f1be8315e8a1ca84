/*
 * Routes a main-category click to a biz obtained from a provider. It then invokes the completion
 * callback right after execute returns, without checking any result.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ClickMainCategoryBizProvider
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ClickMainCategoryCommandBiz

/**
 * 点击品类切换主显示品类
 */
class ClickMainCategoryComponent(private val completedCallback: () -> Unit) : ComponentBase() {

    private val clickMainCategoryCommandBiz by lazy {
        ClickMainCategoryBizProvider().get(ClickMainCategoryCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) { // 处理窗口传递找的命令
        clickMainCategoryCommandBiz.execute(param)
        completedCallback.invoke()
    }
}
