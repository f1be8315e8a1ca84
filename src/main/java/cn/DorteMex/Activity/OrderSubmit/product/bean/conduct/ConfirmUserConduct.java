package cn.DorteMex.Activity.OrderSubmit.product.bean.conduct;

/**
 * 用户行为
 */
public @interface ConfirmUserConduct {

    /**
     * 选购更多产品
     */
    String UPDATE_OPTIONAL_INFO = "UPDATE_OPTIONAL_INFO";


    /**
     * 选择/取消服务
     */
    String INSURANCE_OPTION = "INSURANCE_OPTION";

    /**
     * 默认地址
     */
    String DEFAULT_ADDRESS_INFO = "DEFAULT_ADDRESS_INFO";

    /**
     * 切换地址
     */
    String CHANGE_ADDRESS_INFO = "CHANGE_ADDRESS_INFO";

    /**
     * 选择/取消优惠券
     */
    String COUPON_INFO = "COUPON_INFO";

    /**
     * 选择/取消优惠券
     */
    String COUPON_INFO_UPDATE = "UPDATE_COUPON_DATA";

    /**
     * 刷新优惠券，主要是满减，超过价格需要降低优惠券
     */
    String COUPON_UP_INFO = "COUPON_UP_INFO";


    /**
     * 选择/取消积分
     */
    String INTEGRAL_INFO = "INTEGRAL_INFO";

    /**
     * 默认选择的门店
     */
    String DEFAULT_SHOP = "DEFAULT_SHOP";

    /**
     * 价格信息
     */
    String PRICE_INFO = "PRICE_INFO";


    /**
     * 可选项
     */
    String OPTIONAL_INFO = "OPTIONAL_INFO";

    /**
     * 选择/取消选择支付渠道
     */
    String PAY_TYPE = "PAY_TYPE";

    /**
     * 选择/取消回收方式
     */
    String RETRIEVED_INFO = "RETRIEVED_INFO";

    /**
     * 默认支付
     */
    String SELECT_PAY_METHOD = "SELECT_PAY_METHOD";


    /**
     * 切换多门店
     */
    String SWITCH_MULTI_SHOP = "SWITCH_MULTI_SHOP";

    /**
     * all
     */
    String ALL = "ALL";

    /**
     * all
     */
    String ALL_CONDUCT = "ALL_CONDUCT";

    /**
     * 配送费用
     */
    String DELIVERY_FEE_INFO = "DELIVERY_FEE_INFO";

    /**
     * 期望到店时间/预计送达时间
     */
    String EXPECT_SERVICE_TIME = "EXPECT_SERVICE_TIME";

    /**
     * 收货地址校验不通过提示语
     */
    String LOCATION_TIP_INFO = "LOCATION_TIP_INFO";

    /**
     * 配送费用
     */
    String DELIVERY_FEE_RULE = "DELIVERY_FEE_RULE";

    /**
     * 产品赠品列表
     */
    String PRODUCT_GIFT_LIST = "PRODUCT_GIFT_LIST";

    /**
     * 产品服务列表
     */
    String PRODUCT_SERVICE_LIST = "PRODUCT_SERVICE_LIST";

    /**
     * ==》用户信息
     */
    String USER_INFO = "USER_INFO";

    /**
     * 根据收货地址、门店ID获取所属城市
     */
    String REGION_BY_ADDRESSES = "REGION_BY_ADDRESSES";

    /**
     * ==》到店时间
     */
    String ORDER_ARRIVED_TIME = "ORDER_ARRIVED_TIME";

    /**
     * ==》发票
     */
    String INVOICE_CONFIG = "INVOICE_CONFIG";

}
