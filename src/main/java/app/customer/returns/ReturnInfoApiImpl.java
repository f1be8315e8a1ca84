/*
 * Loads after-sale info for an order and creates a complaint application from the fields gathered
 * on a CustomerReturnBase. Both go through CustomerReturnService and
 * BaseObserverSchedulers.applySchedulers. Creation nests the reason, description, attached files
 * and selected products under an applicationInfo object in a JSON body. Both methods return null
 * when the activity or the bean is null.
 */
package app.customer.returns;

import app.file.FileSizeUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerProductsArray;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import contract.CustomerReturnInfoContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReturnInfoApiImpl implements CustomerReturnInfoContract.Model {

    @Override
    public Observable<CustomerYesReturnInfo> getReturnInfo(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<CustomerYesReturnInfo> observable = null;
        if (baseRxActivity != null && bean != null) {
            HashMap<String, String> map = new HashMap<>(0);
            // orderId is passed through TextUtil.toSafeString instead of the string concatenation
            // used for fields elsewhere.
            map.put("orderId", TextUtil.toSafeString(bean.orderId));

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getCustomerReturnInfoData(map)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

    @Override
    public Observable<ResponseBody> createTousuApplication(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<ResponseBody> observable = null;
        if (baseRxActivity != null && bean != null) {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            // param collects the application fields and is placed into json only at the end, so a
            // failure before then leaves the body as an empty object.
            JSONObject param = new JSONObject();
            try {
                param.put("OrderId", TextUtil.toSafeString(bean.orderId));
                // Reason is filled from the bean's expressName, and Description from
                // expressDescribe.
                param.put("Reason", "" + bean.expressName);
                param.put("Description", "" + bean.expressDescribe);
                JSONObject object;
                String path;
                List<AuthorPathLinks> list = bean.pathLinks;
                if (list != null && !list.isEmpty()) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        path = list.get(i).getImgVideoUrl();
                        if (!MyCenterUtil.isEmptyString(path)) {
                            object = new JSONObject();
                            // Files follow the same rule as complaint uploads: an .mp4 extension
                            // in any letter case gives a video entry with its thumbnail, anything
                            // else gives an image entry, and empty URLs are skipped.
                            if (".mp4".equalsIgnoreCase(FileSizeUtils.getFileExtension(path))) {
                                object.put("VideoUrl", path);
                                object.put("VideoThumUrl", list.get(i).getVideoThumbnailUrl());
                            } else {
                                object.put("ImgSrc", path);
                            }
                            jsonArray.put(object);
                        }
                    }
                    // With no non-empty URLs, the files key is left out of applicationInfo.
                    if (jsonArray.length() > 0) {
                        param.put("files", jsonArray);
                    }
                }
                JSONArray products;
                List<CustomerProductsArray> list1 = bean.product;
                // Products is omitted when the list is null or empty.
                if (list1 != null && !list1.isEmpty()) {
                    products = new JSONArray();
                    int size = list1.size();
                    for (int i = 0; i < size; i++) {
                        object = new JSONObject();
                        object.put("OrderListId", list1.get(i).getOrderListId());
                        // Each product's quantity is taken from getReduceEase and sent as Num
                        // alongside its OrderListId.
                        object.put("Num", list1.get(i).getReduceEase());
                        products.put(object);
                    }
                    param.put("Products", products);
                }
                json.put("applicationInfo", param);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            // The body is sent as UTF-8 JSON, and the reply is kept as a raw ResponseBody rather
            // than mapped to a bean.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getCreateTousuApplication(body)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }
    
}
