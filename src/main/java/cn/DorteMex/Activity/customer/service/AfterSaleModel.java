/*
 * Builds and sends the after-sale complaint requests. Each method checks its inputs and turns
 * fields of a CustomerReturnBase into either a query map or a JSON body. It then calls the
 * matching CustomerReturnService endpoint from RetrofitManager.getInstance(1) and composes the
 * result with BaseObserverSchedulers for the activity. The methods share no state and may be
 * called in any order. When the activity or bean is null they return null instead of an
 * Observable.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.contract.CustomerReturnContract2.AfterSaleService;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.BaseBean;

import app.util.file.FileExtensionHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterSaleModel implements AfterSaleService {

    @Override
    public Observable<CustomerComplaintWrapData> loadComplaintData(BaseRxActivity context, CustomerReturnBase data) {
        // A null return, not an error Observable, signals missing input, so a caller that
        // subscribes without checking gets a NullPointerException.
        if (context == null || data == null) {
            return null;
        }
        HashMap<String, String> paramMap = new HashMap<>(0);
        // The complaint id is sent as text by concatenating it with an empty string.
        paramMap.put("tousuId", data.tousuId + "");
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCustomerComplaintData(paramMap)
                .compose(BaseObserverSchedulers.<CustomerComplaintWrapData>applySchedulers(context));
    }

    @Override
    public Observable<BaseBean> uploadComplaintFiles(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        // Body shape: {"files":[...],"tousuId":"..."}, where files is left out entirely when no
        // usable path remains.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            //提交文件
            List<AuthorPathLinks> fileList = data.pathLinks;
            if (fileList != null && !fileList.isEmpty()) {
                int size = fileList.size();
                for (int i = 0; i < size; i++) {
                    // Entries whose path is blank or null are skipped, so the array can be shorter
                    // than the list.
                    String path = fileList.get(i).getImgVideoUrl();
                    if (!MyCenterUtil.isBlankOrNull(path)) {
                        JSONObject fileObject = new JSONObject();
                        // The extension is compared with ".mp4" ignoring case, so a .MP4 path
                        // counts as a video. For example, the paths clip.MP4, an empty one and
                        // photo.jpg yield two entries: a VideoUrl/VideoThumUrl pair and an ImgSrc.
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
            // This is put after the file loop, so a JSONException while building a file entry
            // skips the id. The catch only prints it, and the request is still sent with whatever
            // was put so far.
            jsonObject.put("tousuId", data.tousuId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // The service is obtained from RetrofitManager on every call; this class holds no fields,
        // so nothing is cached here.
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCustomerUploadFile(body)
                .compose(BaseObserverSchedulers.<BaseBean>applySchedulers(context));
    }

    @Override
    public Observable<BaseBean> submitFeedback(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        // Body: {"tousuId":"...","userResult":"..."}, with both values forced to strings. A
        // failing put is only logged and the request still goes out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tousuId", data.tousuId + "");
            jsonObject.put("userResult", data.userResult + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getGetAfterSaleFeedback(body)
                .compose(BaseObserverSchedulers.<BaseBean>applySchedulers(context));
    }

    @Override
    public Observable<BaseBean> cancelComplaint(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        // Only the complaint id is sent, as a string inside a JSON body.
        JSONObject jsonObject = new JSONObject();
        try {
            //售后id
            jsonObject.put("tousuId", data.tousuId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getLoadCancelTousu(body)
                .compose(BaseObserverSchedulers.<BaseBean>applySchedulers(context));
    }

}
