package cn.DorteMex.Activity.AutomotiveProducts.View;

/**
 * Implemented by the host page to handle the actions raised by the floating specification panel.
 */
public interface SpecificationBottomFloatingCallback {
    /**
     * 加入购物车、立即购买按钮点击事件
     *
     * @param hasLogin 登录状态
     * @param eventType 事件类型
     * @param deliver   是否配送
     * @param isSet     是否组合购买 组合加入购物车
     */
    void doBtnClickByEventType(boolean hasLogin, String eventType, boolean deliver, boolean isSet);

    /**
     * 点击按钮时打点接口
     *
     * @param targetName   btn Name
     * @param isShowButton 是否出现按钮
     */
    void doBtnClickLog(String targetName, boolean isShowButton);

    /**
     * Each method below corresponds to one button or event on the panel. They take no arguments,
     * so the implementer must read any needed state, such as the selected specification or
     * quantity, from its own fields.
     */
    void doBtnClickFlagship();//品牌旗舰店
    void doBtnClickToOriginalPrice(); //普通车品价格区间 跳转原价商品
    void doBtnClickGroupAddCart(); //组合加入购物车
    void doBtnOkLeftGroupBuy(); //满足组合条件后，看左组商品
    void doBtnOKAddCart(); // 立即加入购物车
    void doBtnOKBuyRightNow(); // 立即购买
    void doBtnClickKeFu(); // 点击了客服按钮

    void doBtnClickCollection(); // 收藏
    void doBtnClickSetRemind(); //设置提醒
    void doBtnClickMaintenanceExchange(); //点击了更改车型按钮
    void doBtnOKMaintenancePackageBuy(); //立即购买
    /**
     * Called when a countdown on the panel ends, so that data whose validity depends on time is
     * reloaded.
     */
    void reGetDataByTimerEnd(); //重新获取数据
}
