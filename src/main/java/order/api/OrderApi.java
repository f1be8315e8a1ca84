/*
 * Wraps the order endpoints: placing a purchase, paging the order list, fetching payment info,
 * deleting an order, reading an order's state and searching by order number. Each method returns
 * at once when the context or the callback is null. Otherwise it fills the shared params field
 * anew, sends through a RequestSender, and turns the JSON reply into calls on OrderCallback. The
 * search request leaves caching at its default, while every other request turns it off. totalPage
 * and totalItem keep the last paging values across list requests. Failure messages on the buy and
 * pay paths go through trimOrNull, while the delete path passes Message on unchanged.
 */
package order.api;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.DorteMex.util.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import callback.OrderCallback;
import app.json2.JsonResponse;
import app.orderinfo.OrderInfoLoader;
import app.request.RequestSender;

public class OrderApi implements OrderInfoLoader {

    //订单列表总页码
    public int totalPage;
    //订单列表总条目数
    public int totalItem;
    //接口请求参数
    public AjaxParams params;
    public Context context;
    public OrderApi(Context context) {
        this.context = context;
    }

    @Override
    public void loadOrderInfo(Context context, int type, String url, String orderNo,
                              String userId, boolean cancelable, boolean showError,
                              final OrderCallback callback) {
        if(context!=null && callback!=null) {
            params = new AjaxParams();
            params.put("orderNo" , orderNo);
            params.put("UserID" , userId);
            RequestSender requestSender = new RequestSender();
            // useCache is cleared before sending, as in every other order request except the
            // search.
            requestSender.useCache = false;
            requestSender.sendParams(context, url, params,
                    showError, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            if (response != null) {
                                // Success calls onBuySuccess. A failure uses the server's trimmed
                                // Message if the key is present, and otherwise a fixed retry text;
                                // a null response goes to onNetworkError.
                                if (response.isSuccess()) {
                                    callback.onBuySuccess();
                                } else {
                                    if (response.hasKey("Message")) {
                                        callback.onBuyFailed(trimOrNull(response.getStringValue("Message")));
                                    } else {
                                        callback.onBuyFailed("购买失败,请稍后重试！");
                                    }
                                }
                            } else {
                                callback.onNetworkError("网络异常，请稍后重试！");
                            }
                        }
                    });
        }
    }

    @Override
    public void loadOrderDetail(Context context, String url, int type, String userId, int loadingPage,
                                boolean cancelable, boolean showError, final OrderCallback callback) {
        if(context!=null && callback!=null) {
            params = new AjaxParams();
            params.put("userId", userId);
            // Type 0 selects the all-orders endpoint and sends no type parameter, while any other
            // type is sent as text to the versioned endpoint; the url argument is always replaced.
            // Example: type 2 and page 3 post userId, type="2", channel=App and pageIndex="3" to
            // /Order/SelectOrdersVersion1.
            boolean isSelectAllOrders = type == 0;
            if (isSelectAllOrders) {
                url = "/Order/SelectAllOrders";
            } else {
                params.put("type", "" + type);
                url = "/Order/SelectOrdersVersion1";
            }
            params.put("channel", "App");
            params.put("pageIndex", "" + loadingPage);
            callback.onLoadStart();
            RequestSender requestSender = new RequestSender();
            requestSender.useCache = false;
            requestSender.sendParams(context, url, params,
                    true, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // onResponse is called only for successful responses, before
                                    // the paging values are read.
                                    callback.onResponse(response);
                                    // A missing TotalItem or TotalPage key leaves the value from
                                    // an earlier call in place. Example: a first page reporting
                                    // TotalPage 5, followed by a reply without the key, still
                                    // reports 5.
                                    if (response.hasKey("TotalItem"))
                                        totalItem = response.getInt("TotalItem");
                                    if (response.hasKey("TotalPage"))
                                        totalPage = response.getInt("TotalPage");
                                    // Without an Orders key, an empty list is passed on.
                                    List<SimpleOrderList> orderModels = new ArrayList<>(0);
                                    if (response.hasKey("Orders"))
                                        orderModels = response.getItemList("Orders", new SimpleOrderList());
                                    callback.onOrdersLoaded(totalPage, totalItem, orderModels);
                                } else {
                                    // An unsuccessful response is reported through onNetworkError
                                    // with the same text as a null one.
                                    callback.onNetworkError("网络异常，请稍后重试！");
                                }
                            } else {
                                callback.onNetworkError("网络异常，请稍后重试！");
                            }
                        }
                    });
        }
    }

    @Override
    public void loadOrderStatus(Context context, int type, String url, String orderNo,
                                String userId, boolean cancelable, boolean showError, final OrderCallback callback) {
        if(context!=null && callback!=null) {
            params = new AjaxParams();
            params.put("orderNo" , orderNo);
            RequestSender requestSender = new RequestSender();
            requestSender.useCache = false;
            requestSender.sendParams(context, url, params,
                    showError, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // orderInfo and payments start as an empty model and an empty
                                    // list, so onPayInfo receives these when PayInfo or Cashier is
                                    // absent.
                                    OrderInfo orderInfo = new OrderInfo();
                                    List<PaySelectPayment> payments = new ArrayList<>(0);
                                    if(response.hasKey("PayInfo")) {
                                        orderInfo = (OrderInfo) response.parseNested("PayInfo", new OrderInfo());
                                    }
                                    if(response.hasKey("Cashier")) {
                                        payments = response.getItemList("Cashier", new PaySelectPayment());
                                    }
                                    // 200 is passed on when the response has no OrderTypeIndex key.
                                    int orderTypeIndex = 200;
                                    if(response.hasKey("OrderTypeIndex")){
                                        orderTypeIndex = response.getInt("OrderTypeIndex");
                                    }
                                    callback.onPayInfo(orderInfo, payments, orderTypeIndex);
                                } else {
                                    // A failure reports the trimmed Message, or a fixed retry text
                                    // when the key is absent; a null response triggers no
                                    // callback.
                                    if(response.hasKey("Message")){
                                        String errorMsg = response.getStringValue("Message");
                                        callback.onPayFailed(trimOrNull(errorMsg));
                                    } else {
                                        callback.onPayFailed("支付失败，请稍后重试！");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void loadOrderItems(Context context, String url, final SimpleOrderList currentModel,
                               final int position, String userId, boolean cancelable,
                               boolean showError, final OrderCallback callback) {
        if(context!=null && callback!=null) {
            params = new AjaxParams();
            // currentModel must be non-null. Its order id and the list position are handed back
            // unchanged to onItemDeleted on success.
            final String orderId = currentModel.getOrderId();
            params.put("OrderId", orderId);
            callback.onLoadStart();
            RequestSender requestSender = new RequestSender();
            requestSender.useCache = false;
            requestSender.sendParams(context, url, params,
                    true, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            if (response != null) {
                                if (response.isSuccess()) {
                                    callback.onItemDeleted(orderId, position);
                                } else {
                                    // Message is passed on without trimOrNull here, and the fixed
                                    // delete-failure text is used when the key is absent; a null
                                    // response calls nothing.
                                    String errorMsg = response.hasKey("Message") ?
                                            response.getStringValue("Message") : "删除失败";
                                    callback.onDeleteFailed(errorMsg);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void loadOrderSummary(Context context, int type, String url, String orderNo,
                                 String userId, boolean cancelable, boolean showError, final OrderCallback callback) {
        if(context!=null && callback!=null) {
            params = new AjaxParams();
            params.put("orderNo" , orderNo);
            RequestSender requestSender = new RequestSender();
            requestSender.useCache = false;
            requestSender.sendParams(context, url, params,
                    showError, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // A successful reply without a State key calls no callback,
                                    // and State is passed on as received, without trimming.
                                    if(response.hasKey("State")){
                                        String state = response.getStringValue("State");
                                        callback.onOrderState(state);
                                    }
                                } else {
                                    // Unsuccessful replies go to onSummaryError and null ones to
                                    // onNetworkError, both with the same text.
                                    callback.onSummaryError("网络异常，请稍后重试！");
                                }
                            } else {
                                callback.onNetworkError("网络异常，请稍后重试！");
                            }
                        }
                    });
        }
    }

    @Override
    public void loadOrderByKey(Context context, String url, String searchKey,
                               String userId, boolean cancelable, boolean showError, final OrderCallback callback) {
        if(context!=null && callback!=null) {
            params = new AjaxParams();
            params.put("orderNo", searchKey);
            params.put("userId", userId);
            callback.onLoadStart();
            new RequestSender().sendParams(context, url, params,
                    true, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            // Both a null and an unsuccessful response are reported as
                            // onOrderByKeyResult(null), so the callback receives a response object
                            // only on success.
                            if (response != null && response.isSuccess()) {
                                callback.onOrderByKeyResult(response);
                            } else {
                                callback.onOrderByKeyResult(null);
                            }
                        }
                    });
        }
    }

    /**
     * 文本安全处理
     */
    public String trimOrNull(String from) {
        // Same normalization as the complaint API: null, "" and "null" become null, and anything
        // else is trimmed, so " x " gives "x" and "  " gives "".
        return TextUtils.equals(null, from) || TextUtils.equals("", from) || TextUtils.equals("null", from) ? null : from.trim();
    }
}
