/*
 * Sends the return-application requests for one order. loadYesReturnInfo queries by order id.
 * submitTousuApplication assembles a nested JSON body from a CustomerReturnBase, including
 * uploaded file links and per-product quantities, and posts it. Both get CustomerReturnService
 * from RetrofitManager.getInstance(1) and compose the call with BaseObserverSchedulers for the
 * activity. The class keeps no state, and a null activity or bean makes either method return null
 * instead of an Observable.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.customer.contract.CustomerReturnContract.CustomerReturnService2;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import app.util.file.FileExtensionHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerReturnModel implements CustomerReturnService2 {

    @Override
    public Observable<CustomerYesReturnInfo> loadYesReturnInfo(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        HashMap<String, String> paramMap = new HashMap<>(0);
        // Only the order id is sent, as a string in the query map.
        paramMap.put("orderId", data.orderId + "");
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCustomerReturnInfoData(paramMap)
                .compose(BaseObserverSchedulers.<CustomerYesReturnInfo>applySchedulers(context));
    }

    @Override
    public Observable<ResponseBody> submitTousuApplication(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        // Body shape: {"applicationInfo":{"OrderId","Reason","Description","files"?,"Products"?}}.
        // The inner object is attached to the wrapper last, so any JSONException inside the try
        // leaves the wrapper empty and "{}" is sent.
        JSONArray jsonArray = new JSONArray();
        JSONObject applicationObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderId", data.orderId + "");
            // Reason and Description come from the bean's expressName and expressDescribe fields,
            // forced to strings by concatenation.
            jsonObject.put("Reason", data.expressName + "");
            jsonObject.put("Description", data.expressDescribe + "");
            //上传到服务器的文件
            if (data.pathLinks != null && !data.pathLinks.isEmpty()) {
                List<AuthorPathLinks> fileList = data.pathLinks;
                int size = fileList.size();
                for (int i = 0; i < size; i++) {
                    // Blank or null paths are skipped. A .mp4 extension, matched ignoring case,
                    // produces a VideoUrl plus VideoThumUrl entry, and anything else produces an
                    // ImgSrc entry. "files" is added only when at least one entry was made.
                    String path = fileList.get(i).getImgVideoUrl();
                    if (!MyCenterUtil.isBlankOrNull(path)) {
                        JSONObject fileObject = new JSONObject();
                        String suffix = FileExtensionHelper.getFileExtension(path);
                        //视频加上缩略图地址
                        if (".mp4".equalsIgnoreCase(suffix)) {
                            fileObject.put("VideoUrl", path);
                            fileObject.put("VideoThumUrl",
                                    fileList.get(i).getVideoThumbnailUrl());
                        } else {
                            fileObject.put("ImgSrc", path);
                        }
                        jsonArray.put(fileObject);
                    }
                }
                if (jsonArray.length() > 0) {
                    jsonObject.put("files", jsonArray);
                }
            }
            //每个产品的数量
            if (data.product != null && !data.product.isEmpty()) {
                JSONArray productArray = new JSONArray();
                int productSize = data.product.size();
                for (int i = 0; i < productSize; i++) {
                    JSONObject productObject = new JSONObject();
                    // One entry per product, in list order. For a product with OrderListId 12 and
                    // getReduceEase() 2, the array gets {"OrderListId":12,"Num":2}, so the
                    // quantity comes from getReduceEase.
                    productObject.put("OrderListId", data.product.get(i).getOrderListId());
                    productObject.put("Num", data.product.get(i).getReduceEase());
                    productArray.put(productObject);
                }
                jsonObject.put("Products", productArray);
            }
            applicationObject.put("applicationInfo", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                applicationObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCreateTousuApplication(body)
                .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(context));
    }

}
