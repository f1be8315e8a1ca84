/*
 * Declares the callbacks through which NewOrderInfoActionImpl reports the results of order-screen
 * requests. Each request method calls showLoading() and then, when the server answers, one or more
 * of the other methods. fetchOrderDetail alone spreads a single response over many of them: the
 * address, shop, order, insurance, invoice, card and after-sale fields. The listener must
 * therefore accept a burst of setter calls from one response, in the order the implementation
 * makes them.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.Listener;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterShouhouEntity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHeadModel;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.OrderInfoCancelModel;
import cn.DorteMex.domain.OrderInfomtiomorderDetial;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.domain.Shop;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public interface OnLoadOrderInfoListener {
    /**
     * show loading view
     */
    void showLoading();
    /**
     * 加载本店卡订单 结果
     * @param resp  状态
     */
    void loadStoreCddData(boolean resp);
    /**
     * 订单信息的header模块
     * @param headModel headModel
     */
    void onOrderHeadModelLoaded(OrderInfoHeadModel headModel);
    /**
     * 取消订单原因列表
     * @param list  取消原因
     */
    void onCancelReasonsLoaded(List<OrderInfoCancelModel> list, String msg);
    /**
     * 查询订单状态
     * @param success  状态
     * @param state    订单状态
     */
    void onOrderStateLoaded(boolean success, String state);

    /**轮胎险
     * @param type
     *            轮胎险状态
     * @param typeValue
     *            轮胎险状态内容值
     * @param validDate
     *            轮胎险时间内容
     * @param insuranceCompany
     *            轮胎险保险公司名称
     */
    void setTireInsurance(int type, String typeValue, String validDate, String insuranceCompany);
    /** 推荐 H5 链接地址 **/
    void setOrderRecommendH5(boolean result, String urlh5);
    /** 购买结果以及提示信息 **/
    void setOrderPurchase(boolean result, String order);
    /**
     * Given the order type from the parsed order detail. An empty string is passed when that type
     * is null.
     */
    void setOrderStateType(String type);
    /** 提醒师傅开始工作响应代理 **/
    void isRemindOrderStart(boolean isSuccess);
    /** 取消订单结果 **/
    void isOrderCancelResult(boolean isSuccess, String info);
    /**
     * fetchOrderDetail passes the raw response here before it checks for success, so an
     * unsuccessful response arrives here too and is then followed by onFailureMsg(true).
     */
    void onSuccessResp(Response resp);
    /**
     * 检测订单是否存在操作结果代理
     */
    void isOrderNumber(Response resp);
    /**
     * 获取订单详情 信息代理
     */
    void onFailureMsg(boolean isShow);
    void setFreeInstallation(boolean Installation);
    /**
     * Given -1 when the response has no ReceiveStatus key.
     */
    void setReceiveStatus(int Status);
    void setCouponShop(String Name);
    void setButtonValue(int value);
    void activityAddressViewSuccess(Address address);
    void activityAddressViewFail(boolean isShow);
    void activityShopViewSuccess(Shop shop);
    void activityShopViewFail(boolean isShow);
    void activityOrderViewSuccess(OrderInfomtiomorderDetial orderInfo);
    void activityOrderViewFail(boolean isShow);
    void setTrieXian(OrderInfoItems OrderItem);
    /**
     * Given 100 when the response has no InvoiceStatus key.
     */
    void setInvoiceStatus(int InvoiceStatus);

    void setInvoice(String InvoiceInfo);
    /**
     * Given "" when CardID is absent, and null when it is present but empty or the text "null".
     */
    void setOrderCardID(String CardID);
    void setCustomerCode(int ShoushouCode);
    /**
     * Only called when the ShouhouEntity key exists. It may receive null if that object could not
     * be parsed.
     */
    void setEntityCodeData(OrderAfterShouhouEntity entity);
    void loadShowSaidanButtonText(String text);
}
