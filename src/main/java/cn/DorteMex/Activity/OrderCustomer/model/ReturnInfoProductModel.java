/*
 * Sends the after-sale application and loads the order's return information through
 * CustomerReturnService. Creating builds a nested JSON body, an applicationInfo object holding the
 * order id, reason, description, attachment files and product quantities, and returns the raw
 * ResponseBody; loading sends the order id as a query parameter. Both methods return null instead
 * of an Observable when an argument is null, and both streams pass through
 * BaseObserverSchedulers.applySchedulers with the activity.
 */
package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerProductsArray;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderCustomer.contract.ReturnInfoContract;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.util.AuthorizationUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class ReturnInfoProductModel implements ReturnInfoContract.Model {

    @Override
    public Observable<ResponseBody> createReturnApplication(BaseRxActivity activity, CustomerReturnBase data) {
        if (activity == null || data == null) {
            return null;
        }
        JSONArray jsonImageArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // Fields go into this inner object, which is attached to the outer one under
        // applicationInfo at the end.
        JSONObject jsonObjectAll = new JSONObject();
        try {

            jsonObjectAll.put("OrderId", "" + data.orderId);
            // The reason comes from data.expressName and the description from
            // data.expressDescribe; each is turned into text by concatenation.
            jsonObjectAll.put("Reason", "" + data.expressName);
            jsonObjectAll.put("Description", "" + data.expressDescribe);

            List<AuthorPathLinks> tousuLists = data.pathLinks;
            if (tousuLists != null && !tousuLists.isEmpty()) {
                int size = tousuLists.size();
                for (int i = 0; i < size; i++) {
                    // Links with an empty URL are skipped; a URL whose extension equals ".mp4"
                    // ignoring case becomes a video entry with its thumbnail, any other an image
                    // under ImgSrc.
                    String place = tousuLists.get(i).getImgVideoUrl();
                    if (!MyCenterUtil.isEmpty(place)) {
                        JSONObject imageItem = new JSONObject();
                        if (".mp4".equalsIgnoreCase(AuthorizationUtil.getFileExtension(place))) {
                            imageItem.put("VideoUrl", place);
                            imageItem.put("VideoThumUrl", tousuLists.get(i).getVideoThumbnailUrl());
                        } else {
                            imageItem.put("ImgSrc", place);
                        }
                        jsonImageArray.put(imageItem);
                    }
                }
                // files is left out when no link produced an entry.
                if (jsonImageArray.length() > 0) {
                    jsonObjectAll.put("files", jsonImageArray);
                }
            }

            List<CustomerProductsArray> productList = data.product;
            if (productList != null && !productList.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                int size = productList.size();
                for (int i = 0; i < size; i++) {
                    JSONObject productObj = new JSONObject();
                    productObj.put("OrderListId", productList.get(i).getOrderListId());
                    // Num takes the value of getReduceEase for each order line; Products is only
                    // sent for a non-empty list.
                    productObj.put("Num", productList.get(i).getReduceEase());
                    jsonArray.put(productObj);
                }
                jsonObjectAll.put("Products", jsonArray);
            }
            // Put last, so any exception while building leaves the outer object empty and the
            // request body sent is {}.
            jsonObject.put("applicationInfo", jsonObjectAll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCreateTousuApplication(requestBody)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }

    @Override
    public Observable<CustomerYesReturnInfo> getReturnInfo(BaseRxActivity activity, CustomerReturnBase data) {
        if (activity == null || data == null) {
            return null;
        }
        Map<String, String> options = new HashMap<>(0);
        // Only the order id is sent, as text.
        options.put("orderId", data.orderId + "");
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCustomerReturnInfoData(options)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }
}
