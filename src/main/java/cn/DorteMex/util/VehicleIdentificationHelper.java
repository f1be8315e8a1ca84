/*
 * Uploads a vehicle licence image and posts scanned licence fields to the server.
 * uploadVehicleImage gives one local path to BaseFileUpload and turns each listener outcome into
 * one UploadRegistrationImgCallback call. Success gives the first uploaded URL. Error, back-exit
 * or an empty result give an empty string, and a cancel calls onCancel. uploadUserVehicle builds
 * form parameters from its arguments and a scan ResultData and sends them as a POST through
 * XGGnetTask with no callback, so the response never reaches the caller.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.BaseFileUpload;

import com.core.android.CoreApplication;
import com.pelrofen.vlcardscansdk.ResultData;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

public class VehicleIdentificationHelper {
    /**
     * Null-safe forwarder: with a null callback, every result is dropped without notice.
     */
    private static void setCallbackResult(UploadRegistrationImgCallback callback, String result) {
        if (callback != null) {
            callback.setResult(result);
        }
    }

    /**
     * An empty string from setResult means failure; onCancel is the only other outcome, and it
     * fires only when the upload is cancelled.
     */
    public interface UploadRegistrationImgCallback {
        void setResult(String url);

        void onCancel();
    }

    /**
     * 上传行驶证图片
     *
     * @param avt              activity
     * @param imagePath        文件本地路劲
     * @param imageCallback 返回结果接口
     */
    public static void uploadVehicleImage(Activity avt, String imagePath, final UploadRegistrationImgCallback imageCallback) {
        // An empty path reports "" immediately and returns without starting an upload.
        if (TextUtils.isEmpty(imagePath)) {
            setCallbackResult(imageCallback, "");
            return;
        }
        ArrayList<String> path = new ArrayList<>();
        path.add(imagePath);
        UploadParameters parameters = new UploadParameters();
        parameters.setFieldId("vehicle");
        BaseFileUpload baseFileUpload = new BaseFileUpload();
        // Only one path is sent, and only the first returned link's URL is used; progress updates
        // are ignored.
        baseFileUpload.uploadPathsWithParams(avt, path, parameters, false, new LoadSelectReportListener() {
            @Override
            public void onUploadProcess(int progress) {

            }

            @Override
            public void onUploadPath(ArrayList<AuthorPathLinks> pathLinks) {
                // A null or empty link list is reported the same way as an error, as an empty
                // string.
                if (pathLinks != null && pathLinks.size() > 0) {
                    setCallbackResult(imageCallback, pathLinks.get(0).getImgVideoUrl());
                } else {
                    setCallbackResult(imageCallback, "");
                }
            }

            @Override
            public void onUploadError(String reason) {
                setCallbackResult(imageCallback, "");
            }

            @Override
            public void onUploadCancel() {
                if (imageCallback != null) {
                    imageCallback.onCancel();
                }
            }

            @Override
            public void onUploadBackExit() {
                setCallbackResult(imageCallback, "");
            }
        }).startUpload();
    }

    /*
     *   向后台插入行驶证
     */
    public static void uploadUserVehicle(String orderId, String licenseNo, String firstRegistrationTime, String vin, String engineNo, String imageUrl, String source, ResultData resultData) {
        // When orderId is empty or resultData is null, nothing is sent and nothing is reported;
        // the method has no return value or callback either way.
        if (!TextUtils.isEmpty(orderId) && resultData != null) {
            XGGnetTask httpTask = new XGGnetTask(CoreApplication.application);
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("CarId", orderId);
            ajaxParams.put("CarNumber", licenseNo);
            ajaxParams.put("VinCode", vin);
            ajaxParams.put("EngineNo", engineNo);
            ajaxParams.put("BrandModel", resultData.getModel());
            ajaxParams.put("VehicleType", resultData.getType());
            ajaxParams.put("OwnerName", resultData.getOwner());
            // The same address value is sent under both the Adress and Address keys.
            ajaxParams.put("Adress", resultData.getAddress());
            ajaxParams.put("Address", resultData.getAddress());
            ajaxParams.put("UseProperty", resultData.getUseCharacter());
            ajaxParams.put("Registrationtime", firstRegistrationTime);
            ajaxParams.put("IssueDate", resultData.getIssueDate());
            // ImageUrl and Source are added only when non-empty; every other key is put
            // unconditionally.
            if (!TextUtils.isEmpty(imageUrl)) {
                ajaxParams.put("ImageUrl", imageUrl);//图片地址
            }
            if (!TextUtils.isEmpty(source)) {
                ajaxParams.put("Source", source); //车辆来源
            }
            // getDefaultData joins the general API host with this path and sends it as a POST.
            // Offline, it shows the network error tip, because showNetworkError keeps its default
            // of true.
            httpTask.setParamsAndPath(ajaxParams, "/PriviRa/InsertUserVehicle");
            httpTask.setUsePost(true);
            httpTask.setShowLoading(false);
            httpTask.getDefaultData();
        }
    }
}
