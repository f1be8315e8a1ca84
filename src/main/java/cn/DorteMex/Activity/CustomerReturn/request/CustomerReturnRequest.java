/*
 * Builds the JSON request bodies for the after-sale refund flow and returns them as Observables
 * from CustomerReturnService endpoints, with schedulers applied through BaseObserverSchedulers for
 * the given activity. Each method returns null when the context or CustomerReturnBase is null, and
 * the presenters treat that as a request not to send. Fields are written inside a try block whose
 * exceptions are only printed, so a failure part way through leaves a partial body that is still
 * sent. No request starts here; the presenter's subscribe call starts it.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.RefundActionContract;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;

import cn.dortemex.baseutility.util.LocationHelper;

import io.reactivex.Observable;

import java.util.List;

import app.util.file.FileExtensionHelper;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The method names come from RefundActionModel; the service call at the end of each method shows
 * which endpoint it actually hits.
 */
public class CustomerReturnRequest implements RefundActionContract.RefundActionModel {
    /**
     * 获取可退商品
     *
     * @param context 上下文
     */
    @Override
    public Observable<ResponseBody> cancelAfterSale(BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (context == null || customerReturnBase == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The order id text is converted by CarTextUtils.parseIntegerSafe and sent as a JSON
            // number.
            jsonObject.put("orderId", CarTextUtils.parseIntegerSafe(customerReturnBase.orderId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // Every method in this class uses RetrofitManager instance 9 and the same UTF-8 JSON
        // content type.
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundableProducts(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    /**
     * 获取售后原因
     *
     * @param context 上下文
     */
    @Override
    public Observable<ResponseBody> loadAfterSaleDetail(BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (context == null || customerReturnBase == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The type is passed through CarTextUtils.emptyIfBlank before comparing. Exactly
            // "ONLY_REFUND" maps to 1 and every other value maps to 2.
            jsonObject.put("type", CarTextUtils.emptyIfBlank(customerReturnBase.type).equals("ONLY_REFUND") ? 1 : 2);
            jsonObject.put("orderId", CarTextUtils.parseIntegerSafe(customerReturnBase.orderId));
            List<String> skuIds = customerReturnBase.skuIds;
            // skuIds is left out entirely when the list is null or empty, not sent as an empty
            // array.
            if (skuIds != null && skuIds.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < customerReturnBase.skuIds.size(); i++) {
                    jsonArray.put(customerReturnBase.skuIds.get(i));
                }
                jsonObject.put("skuIds", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getAfterSaleReason(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }


    /**
     * 获取收货状态列表
     *
     * @param context 上下文
     */
    @Override
    public Observable<ResponseBody> uploadFiles(BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (context == null || customerReturnBase == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the same type mapping as loadAfterSaleDetail, without sku ids.
            boolean isRefund = CarTextUtils.emptyIfBlank(customerReturnBase.type).equals("ONLY_REFUND");
            jsonObject.put("type", isRefund ? 1 : 2);
            jsonObject.put("orderId", CarTextUtils.parseIntegerSafe(customerReturnBase.orderId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());

        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getOrderReceivedStatusList(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }


    /**
     * 提交创建售后
     *
     * @param context 上下文
     */
    @Override
    public Observable<ResponseBody> cancelPickupTask(BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (null == context || customerReturnBase == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            // refundType carries the raw type text, unlike the numeric 1/2 type code the other
            // requests send.
            jsonObject.put("refundType", customerReturnBase.type);

            // Here orderId, reasonId, reason and remark are sent as strings. The "" +
            // concatenation turns a null object field into the text "null".
            jsonObject.put("orderId", "" + CarTextUtils.parseIntegerSafe(customerReturnBase.orderId));
            jsonObject.put("reasonId", "" + customerReturnBase.reasonId);
            // reason and remark are taken from expressName and expressDescribe.
            jsonObject.put("reason", "" + customerReturnBase.expressName);
            jsonObject.put("remark", "" + customerReturnBase.expressDescribe);
            jsonObject.put("receivedStatus", customerReturnBase.statusType);
            jsonObject.put("refundAmount", customerReturnBase.refundAmount);
            jsonObject.put("cancelPriceInsurance", customerReturnBase.isCancelPriceInsurance);
            String lat = "";
            // Latitude prefers LocationHelper and falls back to LocationUtil2; if both are empty,
            // an empty string is sent.
            if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())) {
                lat = LocationHelper.getLatitude();
            } else if (!CarTextUtils.isEmptyOrNull(LocationUtil2.getLatitude(context, ""))) {
                lat = LocationUtil2.getLatitude(context, "");
            }

            String lng = "";
            // Longitude is resolved separately in the same order, so lat and lng can come from
            // different sources.
            if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
                lng = LocationHelper.getLongitude();
            } else if (!CarTextUtils.isEmptyOrNull(LocationUtil2.getLongitude(context, ""))) {
                lng = LocationUtil2.getLongitude(context, "");
            }

            jsonObject.put("lat", MyCenterUtil.emptyIfNull(lat));
            jsonObject.put("lng", MyCenterUtil.emptyIfNull(lng));

            List<AuthorPathLinks> mList = customerReturnBase.pathLinks;
            if (mList != null && !mList.isEmpty()) {
                int Size = mList.size();
                for (int j = 0; j < Size; j++) {
                    String s = mList.get(j).getImgVideoUrl();
                    // Blank URLs are skipped, so the files array can hold fewer entries than
                    // pathLinks.
                    if (!MyCenterUtil.isBlankOrNull(s)) {
                        JSONObject file = new JSONObject();

                        // Only an extension equal to ".mp4", ignoring case, marks a video and adds
                        // its thumbnail URL; every other file is sent as IMG.
                        if (".mp4".equalsIgnoreCase(FileExtensionHelper.getFileExtension(s))) {
                            file.put("fileType", "VIDEO");
                            file.put("thumbnailUrl", mList.get(j).getVideoThumbnailUrl());
                        } else {
                            file.put("fileType", "IMG");
                        }
                        file.put("fileUrl", s);
                        jsonArray.put(file);
                    }
                }
                // files is left out when every link was blank.
                if (jsonArray.length() > 0) {
                    jsonObject.put("files", jsonArray);
                }
            }

            List<RefundProductItem> productItems = customerReturnBase.productItemList;
            if (productItems != null && !productItems.isEmpty()) {
                JSONArray jsonArray2 = new JSONArray();
                int size = productItems.size();
                for (int i = 0; i < size; i++) {
                    RefundProductItem reduceInfoData = productItems.get(i);
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("orderItemId", reduceInfoData.getOrderItemId());
                    // num is the item's getReduceEase value, the same quantity confirmBooking
                    // sends as refundNum.
                    jsonObject1.put("num", reduceInfoData.getReduceEase());
                    jsonObject1.put("pid", reduceInfoData.getPid());
                    jsonObject1.put("productName", reduceInfoData.getProductName());
                    jsonObject1.put("totalPrice", reduceInfoData.getTotalPrice());
                    jsonArray2.put(jsonObject1);
                }
                // items is left out when the product list is null or empty.
                jsonObject.put("items", jsonArray2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());

        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundSubmitCreateAfterSale(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    /**
     * 获取可退金额
     *
     * @param context 上下文
     */
    @Override
    public Observable<ResponseBody> confirmBooking(BaseRxActivity context, CustomerReturnBase customerReturnBase) {
        if (context == null || customerReturnBase == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderId", CarTextUtils.parseIntegerSafe(customerReturnBase.orderId));
            // Each product adds only refundNum and orderItemId. For example, two items give an
            // items array of two such objects in list order.
            JSONArray jsonArray = new JSONArray();
            List<RefundProductItem> productItems = customerReturnBase.productItemList;
            if (productItems != null && !productItems.isEmpty()) {
                int size = productItems.size();
                for (int i = 0; i < size; i++) {
                    RefundProductItem reduceInfoData = productItems.get(i);
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("refundNum", reduceInfoData.getReduceEase());
                    jsonObject1.put("orderItemId", reduceInfoData.getOrderItemId());
                    jsonArray.put(jsonObject1);
                }
                // items is left out when the list is null or empty, so only the order id is sent.
                jsonObject.put("items", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundableMoney(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }
}
