/*
 * Callbacks for order-submit page events: loading finished, changes to price, coupons, address,
 * install shop, products, time or service type, and submit success or failure. None of the methods
 * take arguments, so no changed data comes with a call.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.callback;

public interface OrderSubmitListener {

    /**
     * 页面加载完成
     */
    void onPageLoaded();

    /**
     * 总价发送变化
     */
    void onPriceChanged();

    /**
     * 优惠发生变化
     */
    void onCouponChanged();

    /**
     * 安装方式或地址发生变化
     */
    void onAddressChanged();

    /**
     * 安装门店发生变化
     */
    void onInstallChanged();

    /**
     * 商品列表发生变化
     */
    void onProductChanged();

    /**
     * 时间发生变化
     */
    void onTimeChanged();

    /**
     * 服务类型发生变化
     */
    void onServiceChanged();

    /**
     * 提单成功
     */
    void onSubmitDone();

    /**
     * 提单失败
     */
    void onSubmitFailed();

}
