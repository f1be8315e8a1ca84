/*
 * Lists the pay-start interceptor kinds, each with an integer code.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance.component

enum class StartPayInterceptorType(val type: Int) {
    // 显示选择支付方式
    ShowSelectPayMethod(201),

    Default(0),
}
