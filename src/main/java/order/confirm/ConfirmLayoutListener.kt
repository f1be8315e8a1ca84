package order.confirm

/**
 * des:订单信息模块事件监听
 */
interface ConfirmLayoutListener {
    //支付
    fun confirmPayMethodLayoutModuleListener()
    //按钮
    fun confirmButtonInfoLayoutModuleListener()
    //激励文案
    fun confirmExcitationWordsLayoutModuleListener()
    //价格明细
    fun confirmPriceDetailLayoutModuleListener()
    //享有服务信息
    fun confirmServiceProcessLayoutModuleListener()
    //注意事项
    fun confirmNoticeLayoutModuleListener()
    //地址信息
    fun confirmAddressLayoutModuleListener()
    //商品信息
    fun confirmProductInfoLayoutModuleListener()
    //预约时间
    fun confirmExpectTimeLayoutModuleListener()
    //协议组件
    fun confirmAgreementLayoutModuleListener()

}
