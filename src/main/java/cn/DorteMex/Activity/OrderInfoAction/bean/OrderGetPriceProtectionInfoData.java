package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

/**
 * Answer of the price-protection request of the order detail page: Code/Message as every
 * BaseBean, and under Data the router of the price-protection page to open.
 */
public class OrderGetPriceProtectionInfoData extends BaseBean {
    private Data Data;

    public Data getData() {
        return Data;
    }

    public static class Data {
        private String router;

        public String getRouter() {
            return router;
        }
    }
}
