/*
 * Contract letting CustomWidget delegate view creation and attribute handling to custom code.
 */
package app.dsl.widget

import android.content.Context
import android.view.View
import app.json3.JsonWrapper

/**
 * 统一个代理协议，初始化逻辑传递给代理处理
 */
interface CustomWidgetDelegate {
    fun createView(context: Context?, widgetContainer: CustomWidget, type: String): View?

    fun setAttrsParser(attrsParser: JsonWrapper?)
}
