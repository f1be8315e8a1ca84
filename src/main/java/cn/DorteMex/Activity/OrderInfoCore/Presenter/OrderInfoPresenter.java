package cn.DorteMex.Activity.OrderInfoCore.Presenter;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;

/**
 * 订单逻辑
 * OrderInfoPresenter.java
 */

public interface OrderInfoPresenter {


    /**
     * 加载订单详情
     */
    void loadOrderDetail(String orderNo, SimpleOrderList pOrderInfoList, int mPosition, String data);

    /**
     * 请求网络 查询库
     * @param isShowLoading         是否显示加载
     */
    void loadOrderByStatus(String mInterval, String mstring, String mNextPage, int pNextPage, boolean isShowLoading);

    /**
     * 加载订单状态
     * @param pStatus               状态
     * @param pNextPage             分页
     * @param pBeginDate            开始日期
     * @param pProductName         商品名
     * @param pEndDate              结束日期
     * @param is_show_b            是否显示加载
     */
    void loadOrdersByType(int pStatus, String pNextPage, String pBeginDate, String pProductName, boolean is_show_b);

    /**
     * 加载订单
     * @param pNextPage             分页
     * @param orderNoSearch         查询单号
     * @param is_show_b             是否显示加载
     */
    void loadOrderSummary(String pNextPage, String type, String orderNoSearch, boolean is_show_b);

    /**
     * 加载订单
     * @param pNextPage        分页
     * @param is_show_p        是否显示加载
     */
    void loadOrdersByPage(String orderList, int pNextPage, String mInterval, int mstring, boolean is_show_p);


}
