/*
 * Runs the after-sale refund screens. Each public method asks the CustomerReturnRequest model for
 * a ready Observable and subscribes to it with a BaseLoadProductObserver, which passes loading and
 * error states on to the view. In onResponse the method reads the raw body through ResponseBean
 * into a JSONObject, and Gson maps its "data" node to a bean or list. That result goes to one view
 * callback per method. Every method returns early, with no loading indicator and no callback, when
 * the view or model is null or the model builds no request. Parse exceptions are printed and
 * swallowed, so most view callbacks can receive null.
 */
package cn.DorteMex.Activity.CustomerReturn.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.RefundActionContract;
import cn.DorteMex.Activity.CustomerReturn.request.CustomerReturnRequest;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReturnInfoData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.DorteMex.util.CarTextUtils;

import cn.dortemex.baseutility.bean.ResponseBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 退款售后申请
 */
public class CustomerReturnInfoPresenter extends RefundActionContract.RefundActionPresenter {

    /**
     * The model is always a CustomerReturnRequest, whose builders return null for a null context
     * or CustomerReturnBase; the null-Observable checks below depend on that.
     */
    public CustomerReturnInfoPresenter(RefundActionContract.RefundActionView view) {
        this.view = view;
        this.model = new CustomerReturnRequest();
    }

    @Override
    public void cancelAfterSale(final BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) return;
        // CustomerReturnRequest.cancelAfterSale posts only the order id to getRefundableProducts.
        Observable<ResponseBody> observable = model.cancelAfterSale(context, customerReturnBase);
        // A null Observable means the model refused a null argument, so nothing is subscribed and
        // the view hears nothing.
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                RefundReturnInfoData infoData = null;
                try {
                    // The view may have been detached while the request was in flight; returning
                    // inside the try also skips the final callback.
                    if (null == view) return;
                    Gson gsonSerializer = new Gson();
                    // ResponseBody.string() consumes the stream, so the body is read once and kept
                    // as text for ResponseBean.
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    // No "code" check happens here, so any response with a "data" object is mapped
                    // and an error response without data yields a null infoData.
                    if (jsonObject != null && jsonObject.has("data")) {
                        infoData = gsonSerializer.fromJson(jsonObject.optJSONObject("data").toString(), RefundReturnInfoData.class);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success and after a swallowed exception alike, so the view must
                // accept a null RefundReturnInfoData.
                view.onCustomerReturnInfoData(infoData);
            }

            @Override
            protected void cancelLoading() {
                if (null != view) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (null != view) {
                    view.showFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (null != view) {
                    view.showLoading(cancelable);
                }
            }
        });
    }

    @Override
    public void loadAfterSaleDetail(final BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) return;
        // The model posts type (1 for ONLY_REFUND, 2 otherwise), the order id and any sku ids to
        // getAfterSaleReason.
        Observable<ResponseBody> observable = model.loadAfterSaleDetail(context, customerReturnBase);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                List<RefundStatusData> mData = null;
                try {
                    if (null == view) return;
                    Gson gsonSerializer = new Gson();
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    // Codes 1 and 10000 both count as success. A response with no "code" key skips
                    // all parsing and reaches onRefundAfterSaleReason with null.
                    if (jsonObject != null && jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        // optString gives an empty message when message is missing.
                        String errorCode = jsonObject.optString("message");
                        if (code == 1 || code == 10000) {
                            if (jsonObject.has("data")) {
                                // optJSONArray returns null when "data" is not an array; the
                                // toString call then throws, the catch swallows it and mData stays
                                // null.
                                mData = gsonSerializer.fromJson(jsonObject.optJSONArray("data").toString(),
                                        new TypeToken<List<RefundStatusData>>() {
                                        }.getType());
                            }
                        } else {
                            // For example, code 500 with message "x" goes only to
                            // onRefundSubmitFailed, while code 500 with no message falls through
                            // and delivers null to onRefundAfterSaleReason.
                            if (!CarTextUtils.isEmptyOrNull(errorCode)) {
                                view.onRefundSubmitFailed(errorCode);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.onRefundAfterSaleReason(mData);
            }

            @Override
            protected void cancelLoading() {
                if (null != view) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (null != view) {
                    view.showFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (null != view) {
                    view.showLoading(cancelable);
                }
            }
        });
    }

    @Override
    public void uploadFilesWithIndex(final BaseRxActivity context, final int position, final boolean isReduce, CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) return;
        // model.confirmBooking posts the order id plus each item's refundNum and orderItemId to
        // getRefundableMoney. position and isReduce are not sent; they are only captured for the
        // callback.
        Observable<ResponseBody> observable = model.confirmBooking(context, customerReturnBase);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                RefundReturnInfoData infoData = null;
                try {
                    if (null == view) return;
                    Gson gsonSerializer = new Gson();
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    if (jsonObject != null && jsonObject.has("data")) {
                        infoData = gsonSerializer.fromJson(jsonObject.optJSONObject("data").toString(), RefundReturnInfoData.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // position and isReduce are passed back unchanged, so the view can match this
                // answer to the call that asked for it.
                view.onRefundAfterUpdateMoney(position, isReduce, infoData);
            }

            @Override
            protected void cancelLoading() {
                if (null != view) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (null != view) {
                    view.showFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (null != view) {
                    view.showLoading(cancelable);
                }
            }
        });
    }

    @Override
    public void cancelPickupTask(final BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) return;
        // model.uploadFiles posts the type code and order id to getOrderReceivedStatusList.
        Observable<ResponseBody> observable = model.uploadFiles(context, customerReturnBase);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                List<RefundStatusData> mData = null;
                try {
                    if (null == view) return;
                    Gson gsonSerializer = new Gson();
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    if (jsonObject != null) {
                        if (jsonObject.has("data")) {
                            // Unlike the other methods there is no "code" check, so any response
                            // holding a "data" array is accepted. getJSONArray throws when "data"
                            // is not an array, and the catch leaves mData null.
                            mData = gsonSerializer.fromJson(jsonObject.getJSONArray("data").toString(),
                                    new TypeToken<List<RefundStatusData>>() {
                                    }.getType());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view gets null when "data" is missing, not an array, or unparsable.
                view.onRefundGoodsInfoStatus(mData);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (view != null) {
                    view.showFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (view != null) {
                    view.showLoading(cancelable);
                }
            }
        });

    }

    @Override
    public void confirmBooking(final BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) return;
        // model.cancelPickupTask builds the full create-after-sale body and posts it to
        // getRefundSubmitCreateAfterSale.
        Observable<ResponseBody> observable = model.cancelPickupTask(context, customerReturnBase);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                // Starts empty so that a response without "code", or an early exception, reports
                // an empty message through onRefundSubmitFailed below.
                String errorCode = "";
                RefundBaseBean refundBaseBean = null;
                try {
                    if (null == view) return;
                    Gson gsonSerializer = new Gson();
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    if (jsonObject != null && jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        errorCode = jsonObject.optString("message");
                        if (code == 1 || code == 10000) {
                            // If "data" is absent, optJSONObject returns null and toString throws.
                            // The catch leaves refundBaseBean null, so the view gets
                            // onRefundSubmitFailed carrying the success message.
                            refundBaseBean = gsonSerializer.fromJson(jsonObject.optJSONObject("data").toString(), RefundBaseBean.class);
                        } else {
                            // A failure code without a message does not return here; it falls
                            // through to the null check below and is reported with the empty
                            // message.
                            if (!CarTextUtils.isEmptyOrNull(errorCode)) {
                                view.onRefundSubmitFailed(errorCode);
                                return;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every path that does not return early ends in exactly one of these two
                // callbacks.
                if (refundBaseBean == null) {
                    view.onRefundSubmitFailed(errorCode);
                } else {
                    view.onRefundSubmitCreateAfterSale(refundBaseBean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (null != view) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (null != view) {
                    // Transport errors here go to onRefundSubmitFailed rather than showFailed, so
                    // every submit failure reaches the view through one callback.
                    view.onRefundSubmitFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (null != view) {
                    view.showLoading(cancelable);
                }
            }
        });
    }
}
