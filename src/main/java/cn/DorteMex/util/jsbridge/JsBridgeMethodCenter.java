/*
 * Implements the native side of many web-page bridge calls, mostly by reading the page's JSON
 * params and answering a callback through WebModuleHelper, JsResultSender or JsFailureSender, with
 * a JSBridgeErrorEntity of method name, params and URL attached to failures. Some methods
 * URL-decode params first, some always and some only when the host is AutomotiveProductsWebViewUI.
 * Flows that leave the page first hand an ActivityResultCallback, PermissionResultCallback or
 * CashierStatusChanged to the current web fragment or activity through the register helpers, then
 * launch a screen or permission request whose request code the callback later checks. The one
 * mutable field, bindInfoPayload, is written by bindWeChatAccount when the server reports the
 * WeChat account is bound elsewhere, and changeBindWxAccount reads it, so a rebind only works
 * after such a response. StartupFlags.bindCode carries the authorization code from bindWechat into
 * the bind requests, and bindWxByCode empties it when it finishes.
 */
package cn.DorteMex.util.jsbridge;

import static cn.DorteMex.Activity.Address.DoubleEntryMapFactory.create;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;
import app.browsehistory.RequestBodyUtil;
import callback.ResultCallback2;
import app.car.CarKeys;
import app.core.support.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import app.image2.ScreenshotHelper;
import app.imagecache.ImageCacheHelper;
import app.json2.JsonResponse;
import app.listener.ShareListener;
import app.location.LocationPrefs;
import app.location.LocationResultListener;
import app.model.ItemOptions;
import app.order.OrderBundleFactory;
import app.promotion.PromotionIdentifierManager;
import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;
import app.router3.Router2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.share.ShareInfoEntity;
import app.share4.ShareManager;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.ExceptionMessageHelper;
import cn.DorteMex.Activity.AutomotiveProducts.ModuleExceptionReporter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.FullScreenDialog;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalBindAuthResultBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.forum.dialog.BBSPublishContentDialog;
import cn.DorteMex.Activity.forum.dialog.BBSTopHonorDialog;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSHonorPopCardBean;
import cn.DorteMex.Activity.forum.model.BBSSyncFeedEvent;
import cn.DorteMex.Activity.forum.tools.view.BBSCreateTopicButtonView;
import cn.DorteMex.Activity.forum.viewmodel.BBSTopHonorDialogViewModel;
import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;
import cn.DorteMex.Activity.stores.poiSearch.StorePoiSearchActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.JsApiCallbackHelper;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.container.CommonWebViewFragment;
import cn.DorteMex.bridge.container.lifecycle.ActivityResultCallback;
import cn.DorteMex.bridge.container.lifecycle.CashierStatusChanged;
import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BusinessSourcePreview;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CashierStatusEvent;
import cn.DorteMex.domain.EditCarResponseBean;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.LocationForH5;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.ew.WebInteractiveFragment;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.location.LocationRequest;
import cn.DorteMex.mediaComponent.entity.MediaItem;
import cn.DorteMex.notification.CommonNotificationDialog;
import cn.DorteMex.notification.CommonNotificationManager;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ActionCallback;
import cn.DorteMex.util.CalendarReminderUtil;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.MapNavigator;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.Switchable;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.weidget.THDesignActionSheetDialog;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import com.core.android.CoreApplication;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the named request codes shared by the launch calls and their result callbacks; each
 * callback reacts only to the code its own launch used, so a constant changed here changes both
 * ends together. Several flows use literal codes instead, such as 10009, 10020 and 10002, which
 * must be kept in step by hand.
 */
public class JsBridgeMethodCenter {

    /**
     * Request code for the login screen opened by plateNoAddCar; its result callback runs
     * plateNoAddCar again once the user is logged in.
     */
    public static final int loginRequestCode = 222;
    /**
     * Request code for the location permission requests made by setLocation and getSystemLocation.
     */
    public static final int locationRequestCode = 333;
    /**
     * Request code checked by the calendar permission callbacks in checkCalendarPermission and
     * setCalendarPermission; results for any other code are ignored there.
     */
    public static final int calendarRequestCode = 444;
    public static final int requestCode555 = 555;
    /**
     * Request code for the car archive screen opened by editCarBaseInfo; its result callback
     * answers only for this code.
     */
    public static final int carResultRequestCode = 1092;
    /**
     * Request code for shop selection in toGetOrderShopInfo.
     */
    public static final int shopRequestCode = 666;
    /**
     * Passed to the publish-content dialog in its arguments bundle and checked by the result
     * callback in openPublishTopicSelectDialog, so both sides must keep using this same value.
     */
    public static final int topicRequestCode = 4097;
    /**
     * Request code for the media recorder opened by openCameraRecording and
     * onCameraRecordPermissionResult; the selectAndUploadImages result callback uploads only
     * results carrying it.
     */
    public static final int mediaRequestCode = 777;
    /**
     * Request code for the camera permission asked first in selectAndUploadImages.
     */
    public static final int cameraRequestCode = 778;
    /**
     * Request code for the scan screen opened by getVinCodeFromJS.
     */
    public static final int vinRequestCode = 779;
    /**
     * Request code for the microphone permission asked by requestRecordAudio as the second step of
     * the video chain.
     */
    public static final int audioRequestCode = 780;

    /**
     * Set on first use by getInstance; being public and non-final, it can also be read or replaced
     * directly.
     */
    public static JsBridgeMethodCenter instance;
    /**
     * Request code for the storage permission asked by saveScreenshotWithPermission on versions
     * below Android Q.
     */
    public static final int storageRequestCode = 888;
    /**
     * Request code for the image viewer opened by previewImage.
     */
    public static final int previewRequestCode = 999;
    /**
     * Set by bindWeChatAccount when the bind response reports a failed operation that still
     * carries a payload; changeBindWxAccount reads its open ID, union ID and user ID to unbind the
     * old account, so it must be non-null whenever that method runs.
     */
    public PersonalBindAuthResultBean.BindInfoPayload bindInfoPayload;
    /**
     * Request code for the address list opened by getAddressIdForSelectList.
     */
    public static final int addressRequestCode = 2011;

    /**
     * Returns the shared instance and creates it on first use; the second null check inside the
     * lock stops two threads that both saw null from each creating one. The lock is taken on
     * JsBridgeHandler's class object, so it is shared with any other code that locks that class.
     */
    public static JsBridgeMethodCenter getInstance() {
        if (instance == null) {
            synchronized (JsBridgeHandler.class) {
                if (instance == null) {
                    instance = new JsBridgeMethodCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Runs when the share dialog opened by getShareMediaConfigList is dismissed. If the share
     * entity holds a configurable share, that share's channel is reported as a successful share
     * through sendShareResult; otherwise the page gets a failed result with the method name,
     * params and URL attached.
     */
    private void onShareDismissed(ShareInfoEntity shareInfoEntity, TuHuJsCallback callback, String jsMethod, String params, String url, DialogInterface dialog) {
        ConfigurableShareEntity configurableShare = shareInfoEntity.getConfigurableShare();
        if (configurableShare != null) {
            sendShareResult(configurableShare.getChannel(), true, callback);
        } else {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "", ""), new JSBridgeErrorEntity(jsMethod, params, url));
        }
    }

    /**
     * Result handler for the app-settings trip started by openLocationPermissionSetting; the last
     * argument receives the value the settings helper delivers. Only the value 4 leads to checking
     * the permissions again, and success is reported only if they are now granted. Every branch
     * answers with the success flag true, so the page has to read type, success or fail, to learn
     * the outcome.
     */
    public static void onLocationPermissionResult(FragmentActivity activity, String[] permissions, TuHuJsCallback callback, int requestCode) {
        if (requestCode == 4) {
            if (PermissionHelper.hasPermissions(activity, permissions)) {
                JsResultSender.send(true, "", create("type", "success", "message", "设置成功"), WebModuleHelper.getInstance(), callback);
            } else {
                JsResultSender.send(true, "", create("type", "fail", "message", "设置失败"), WebModuleHelper.getInstance(), callback);
            }
        } else {
            JsResultSender.send(true, "", create("type", "fail", "message", "设置失败"), WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * Result of the one-shot locate that onLocationFallback starts on an
     * AutomotiveProductsWebViewUI host. On success the answer is rebuilt from what LocationPrefs
     * now holds, with an empty string for any field it lacks; on failure the page gets a
     * location-failed message with the error entity.
     */
    private void onLocationOneShotResult(FragmentActivity activity, TuHuJsCallback callback,
                                         String jsMethod, String params, String url, boolean locationSuccess) {
        if (locationSuccess) {
            String province = LocationPrefs.getProvince(activity, "");
            String city = LocationPrefs.getCity(activity, "");
            String district = LocationPrefs.getPd(activity, "");
            String latitude = LocationPrefs.getLat(activity, "");
            String longitude = LocationPrefs.getLng(activity, "");
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", buildLocationMap(province, city, district, latitude, longitude)), null);
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "定位失败"),
                    new JSBridgeErrorEntity(jsMethod, params, url));
        }
    }

    /**
     * Handles the one-shot locate run on a WebInteractiveFragment, with the same success and
     * failure answers as onLocationOneShotResult.
     */
    private void onLocationOneShotResultForWeb(FragmentActivity activity, TuHuJsCallback callback,
                                               String jsMethod, String params, String url, boolean locationSuccess) {
        if (locationSuccess) {
            String province = LocationPrefs.getProvince(activity, "");
            String city = LocationPrefs.getCity(activity, "");
            String district = LocationPrefs.getPd(activity, "");
            String latitude = LocationPrefs.getLat(activity, "");
            String longitude = LocationPrefs.getLng(activity, "");
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", buildLocationMap(province, city, district, latitude, longitude)), null);
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "定位失败"),
                    new JSBridgeErrorEntity(jsMethod, params, url));
        }
    }

    /**
     * Last step of the video chain in selectAndUploadImages: the recorder opens with
     * mediaRequestCode only when the microphone permission result is 1. For any other result this
     * method sends nothing to the page.
     */
    public static void openCameraRecording(FragmentActivity activity, int videoNum, int totalNum,
                                           boolean showAlbum, boolean needSort, int videoDelLess, int permissionResult) {
        if (permissionResult == 1) {
            JsBridgeHandler.getInstance().openCameraRecording(activity, videoNum, totalNum, showAlbum, needSort, videoDelLess, mediaRequestCode);
        }
    }

    /**
     * Second step after the camera permission: only a camera result of 1 moves on to asking for
     * RECORD_AUDIO with the tip texts, and that result goes on to openCameraRecording. Video
     * capture therefore needs both camera and microphone granted.
     */
    public static void requestRecordAudio(FragmentActivity activity, int videoNum, int totalNum,
                                          boolean showAlbum, boolean needSort, int videoDelLess, int permissionResult) {
        if (permissionResult == 1) {
            String content = activity.getString(R.string.permissions_common_record_audio);
            String tip = activity.getString(R.string.permissions_up_audio);
            PermissionHelper.requestPermissionsWithTip(activity, audioRequestCode, new String[]{"android.permission.RECORD_AUDIO"}, content, tip,
                    permissionResult1 -> openCameraRecording(activity, videoNum, totalNum, showAlbum, needSort, videoDelLess, permissionResult1));
        }
    }

    /**
     * Image-only branch of selectAndUploadImages: with the camera granted (result 1) the same
     * recorder opens directly, without asking for the microphone.
     */
    public static void onCameraRecordPermissionResult(FragmentActivity activity, int videoNum, int totalNum,
                                                      boolean showAlbum, boolean needSort, int videoDelLess, int permissionResult) {
        if (permissionResult == 1) {
            JsBridgeHandler.getInstance().openCameraRecording(activity, videoNum, totalNum, showAlbum, needSort, videoDelLess, mediaRequestCode);
        }
    }

    /**
     * Translates the location permission result for setLocation: 1 answers locationOn and 0
     * answers locationOff, both with success true. Any other value sends nothing, so that callback
     * gets no answer.
     */
    public static void onLocationSwitchResult(TuHuJsCallback callback, int permissionResult) {
        if (permissionResult == 1) {
            JsResultSender.send(true, "", create("type", "locationOn",
                    "message", "定位设置成功"), WebModuleHelper.getInstance(), callback);
        } else if (permissionResult == 0) {
            JsResultSender.send(true, "", create("type", "locationOff",
                    "message", "定位设置失败"), WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * Cancels the dialog it is given; passing null throws a NullPointerException.
     */
    public static void cancelDialog(DialogInterface dialog) {
        dialog.cancel();
    }

    /**
     * Second half of the ALL case in thbOpenLocationSetting: receives the JSON that
     * setLocationService wrote to the intermediate CallBackFunction. Only when that JSON parses
     * and its result map has type equal to success does the flow go on to
     * openLocationPermissionSetting. Otherwise, including empty or unparsable JSON, the parsed
     * entity, possibly null, is forwarded to the real page callback with an error entity, so the
     * page gets one answer either way.
     */
    private void onLocationStatusResult(FragmentActivity activity, String params, String url, TuHuJsCallback callback,
                                        String jsMethod, String json) {
        // Empty input skips parsing and leaves the entity null, which leads to the forwarding
        // branch below.
        JSApiResEntity jsApiResEntity = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, JSApiResEntity.class);
        Map jsApiResEntityResult = null;
        if (jsApiResEntity != null && jsApiResEntity.result != null) {
            // The result object is turned into JSON and back so that whatever type it holds can be
            // read as a map.
            jsApiResEntityResult = JsonUtil.toMap(JsonUtil.toJson(jsApiResEntity.result));
        }
        // The type value is turned into a string by joining it to an empty string, so a non-string
        // value is still compared by its text. Example: a result map holding type fail, or no type
        // key, forwards the entity; type success goes on to the permission step.
        if (jsApiResEntityResult == null || !jsApiResEntityResult.containsKey("type") || jsApiResEntityResult.get("type") == null || !TextUtils.equals("" + jsApiResEntityResult.get("type"), "success")) {
            WebModuleHelper.getInstance().setCallback(callback, jsApiResEntity, new JSBridgeErrorEntity(jsMethod, params, url));
        } else {
            openLocationPermissionSetting(activity, params, url, callback);
        }
    }

    /**
     * Captures the WebView asynchronously; in the result the image file is inserted into the media
     * store under its file name, a media-scan broadcast is sent for it, a saved toast is shown and
     * the page gets true. A FileNotFoundException from the insert is reported, shown as a toast
     * and answered with result false while the success flag stays true. With a null activity
     * nothing is saved and no answer is sent.
     */
    public final void saveScreenshot(FragmentActivity activity, WebView layoutWebView, TuHuJsCallback callback) {
        ScreenshotHelper.captureAsync(activity, layoutWebView, 0,
                new ScreenshotHelper.ResultCallback2() {
                    @Override
                    public void onResult(String path) {
                        try {
                            if (activity != null) {
                                File file = new File(path);
                                MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, file.getName(), null);
                                // The scan broadcast asks the media scanner to index the file so
                                // gallery apps list the new image.
                                Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                                activity.sendBroadcast(intent);
                                NotifyMsgHelper.showToast(activity, "已保存到相册");
                                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", true));
                            }
                        } catch (FileNotFoundException e) {
                            DTReportAPI.reportException(e, null);
                            NotifyMsgHelper.showToast(activity, "截图保存失败");
                            WebModuleHelper.getInstance().setCallback(callback,
                                    new JSApiResEntity(true, "截图保存失败，用户未授权", false));
                        }
                    }
                });
    }

    /**
     * Sends the user to the permission settings and, when the helper's action fires, checks
     * WRITE_CALENDAR again, answering type success or fail. Both answers carry success true; only
     * a null activity produces an error entity.
     */
    public void setCalendarService(FragmentActivity activity, String params, String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.setCalendarService.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                    false, "上下文异常"), new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        PermissionSettingHelper.openPermissionSettings(activity,
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        if (PermissionHelper.hasPermissions(activity, new String[]{"android.permission.WRITE_CALENDAR"})) {
                            // 用户同意授权
                            JsResultSender.send(true, "",
                                    create("type", "success", "message", "设置成功"),
                                    WebModuleHelper.getInstance(), callback);
                        } else {
                            // 用户未授权
                            JsResultSender.send(true, "",
                                    create("type", "fail", "message", "设置失败,用户未打开权限"),
                                    WebModuleHelper.getInstance(), callback);
                        }
                    }
                });
    }

    /**
     * Opens the car archive screen and relays what it returns. The result callback is handed to
     * the host before the launch and answers only for carResultRequestCode. The screen can return
     * a serialized car under the car extra or a JSON string under data; either becomes a map for
     * the page, and a result with neither is treated as the user backing out.
     */
    public void editCarBaseInfo(final FragmentActivity activity, final String params, final WebView webView, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.editCarBaseInfo.getName();
        // Only used in the error entity; the literal text marks a missing WebView.
        final String url = null != webView ? webView.getUrl() : "webView为空";

        if (activity != null) {
            registerActivityResultCallback(activity, new ActivityResultCallback() {
                @Override
                public void onSuccess(int requestCode, Intent data) {
                    if (requestCode == carResultRequestCode) {
                        // Car-extra path: the model is tidied and converted to UserVehicleModel;
                        // when conversion gives null the page still gets a result, an empty map
                        // without car or backWay.
                        if (data.hasExtra("car")) {
                            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                            // backWay falls back to 0 when the screen does not set it.
                            int type = data.getIntExtra("backWay", 0);
                            Map<String, Object> map = new HashMap<>();
                            UserVehicleModel vehicleModel = JaldaTiaUtil.toUserVehicleModel(BridgeDataUtil.tidyCarModel(priviRaDetailModel));
                            if (vehicleModel != null) {
                                map.put("car", vehicleModel);
                                map.put("backWay", type);
                            }
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        } else if (data.hasExtra("data")) {
                            String jsonData = data.getStringExtra("data");
                            EditCarResponseBean bean = new Gson().fromJson(jsonData, EditCarResponseBean.class);
                            Map<String, Object> map = new HashMap<>();
                            if (bean != null) {
                                map.put("backWay", bean.getBackWay());
                                map.put("isEltaNo", bean.isEltaNo());
                                map.put("car", bean.getRnVehicle());
                            }
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        } else {
                            JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                        }
                    }
                }

                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                    JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                }
            });
            Bundle bundle = new Bundle();
            // params are URL-decoded before parsing. If decoding or parsing throws, the error is
            // reported and the launch still goes ahead with whatever the bundle has so far, which
            // may not include a source.
            try {
                String decodeParams = URLDecoder.decode(params, "UTF-8");
                JSONObject jsonObject = new JSONObject(decodeParams);
                if (jsonObject.has("source")) {
                    String source = jsonObject.getString("source");
                    bundle.putString("source", source);
                } else {
                    // Default source used when the page gives none.
                    bundle.putString("source", "/webView");
                }
                if (jsonObject.has("carId")) {
                    String carId = jsonObject.getString("carId");
                    bundle.putString("carId", carId);
                }

            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            Router2
                    .fromUrl(FilterRouterAtivityEnums.PerfectArchives.getFormat())
                    .withExtras(bundle)
                    .withRequestCode(carResultRequestCode)
                    .launch(activity);
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Tells the current web fragment which URL to go to when the user goes back. Success is
     * answered before the fragment is looked up, and only a WebInteractiveFragment is updated; if
     * no such fragment is found, or the key is absent or unparsable, the success answer stands and
     * pageUrl, possibly null, is what gets passed.
     */
    public void setCurrentVCBackToTargetUrl(final FragmentActivity activity, final String params, final String url, final JBCallback callback) {
        String methodName = JsBridgeNameEnums.setCurrentVCBackToTargetUrl.getName();
        String pageUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(params, "UTF-8"));
            if (jsonObject.has("currentVCBackToTargetUrl")) {
                pageUrl = jsonObject.optString("currentVCBackToTargetUrl");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        } else {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
            if (commonWebViewFragment instanceof WebInteractiveFragment) {
                ((WebInteractiveFragment) commonWebViewFragment).setCurrentVCBackToTargetUrl(pageUrl);
            }
        }
    }

    /**
     * Opens the car-switch flow through ModelsManager.changeCar with request code 10009 and
     * reports the chosen car. source is required: checkParamsIsEmpty answers the page itself and
     * returns true when it is missing. The car stored under the given ID is read before the flow
     * starts so the cancel path can tell whether the default car changed.
     */
    public void fastChangeDefaultCar(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.fastChangeDefaultCarFromJS.getName();
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (WebModuleHelper.getInstance().checkParamsIsEmpty(methodName, params, url, callback, jsonObject, "source"))
                return;
            final String carID = jsonObject.optString(CarKeys.CAR_ID);
            // 记录切换前的车型
            final PriviRaDetailModel oldCarMode = ModelsManager.getInstance().getCarById(carID);
            if (activity != null) {
                String source = jsonObject.optString("source");
                // carLevel falls back to 5 when the page does not send it.
                int carLevel = jsonObject.optInt("carLevel", 5);
                registerActivityResultCallback(activity, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == 10009) {
                            // A result with no car extra counts as an interruption; userAction is
                            // turned from null into an empty string.
                            if (data != null && data.hasExtra("car")) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("userAction", TextUtil.nullToEmpty(data.getStringExtra("userAction")));
                                PriviRaDetailModel model = (PriviRaDetailModel) data.getSerializableExtra("car");
                                UserVehicleModel vehicleModel = JaldaTiaUtil.toUserVehicleModel(model);
                                if (vehicleModel != null) {
                                    map.put("car", vehicleModel);
                                    JsResultSender.send(true, "",
                                            map,
                                            WebModuleHelper.getInstance(), callback);
                                } else {
                                    // Conversion gave null: this still answers as a result,
                                    // carrying a message and only the userAction entry.
                                    JsResultSender.send(true, "返回车型为空", map, WebModuleHelper.getInstance(), callback);
                                }
                            } else {
                                JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        // A cancelled switch is not always an interruption: the car under the same
                        // ID is read again, and if one exists the page gets it, with userAction
                        // close and an action label comparing it to the snapshot.
                        UserVehicleModel model = JaldaTiaUtil.toUserVehicleModel(ModelsManager.getInstance().getCarById(carID));
                        if (model == null) {
                            JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            // Three outcomes: same PKID and a non-empty tid that differs from the
                            // old TID gives the updated label; same PKID otherwise gives
                            // unchanged; no snapshot, an empty PKID or a different car ID gives
                            // changed. Example: old PKID A with TID 1 against a new car with ID A
                            // and tid 2 gives updated.
                            if (oldCarMode != null && !TextUtils.isEmpty(oldCarMode.getPKID()) && JaldaTiaUtil.isSameText(oldCarMode.getPKID(), model.getCarId())) {
                                if (!TextUtils.isEmpty(model.getTid()) && !model.getTid().equals(oldCarMode.getTID())) {
                                    map.put("action", "返回_默认车已更新");
                                } else {
                                    map.put("action", "返回_默认车未改变");
                                }
                            } else {
                                map.put("action", "返回_默认车改变");
                            }
                            map.put("userAction", "close");
                            map.put("car", model);
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("source", source);
                bundle.putInt("carLevel", carLevel);
                // The car ID goes into the bundle only when non-empty, so the switch screen gets
                // no ID rather than an empty one.
                if (!TextUtils.isEmpty(carID)) {
                    bundle.putString(CarKeys.CAR_ID, carID);
                }
                ModelsManager.getInstance().changeCar(activity, bundle, 10009);
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, params, url));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Sets whether back navigation is allowed on the current WebInteractiveFragment. The flag
     * falls back to true when the key is absent or parsing fails, so bad input never blocks going
     * back. The fragment takes the negation: currentVCCanGoBack false becomes
     * setCanNotGoBack(true).
     */
    public void setCurrentVCCanGoBack(final FragmentActivity activity, final String params, final String url, final JBCallback callback) {
        String methodName = JsBridgeNameEnums.setCurrentVCCanGoBack.getName();
        boolean goBack = false;
        try {
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(params, "UTF-8"));
            if (jsonObject.has("currentVCCanGoBack")) {
                goBack = jsonObject.optBoolean("currentVCCanGoBack");
            } else {
                goBack = true;
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            goBack = true;
        }
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        } else {
            // Success is answered before the fragment lookup, so the page hears success even when
            // no fragment is updated.
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
            if (commonWebViewFragment instanceof WebInteractiveFragment) {
                ((WebInteractiveFragment) commonWebViewFragment).setCanNotGoBack(!goBack);
            }
        }
    }

    /**
     * Locks the activity to portrait; params and url are used only for the error entity when there
     * is no activity.
     */
    public void forcePortrait(Activity activity, final String params, final String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.forcePortrait.getName();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Requires carId, where checkParamsIsEmpty answers and returns true when it is missing, then
     * asks VehicleRepository to make that car the default and reports the car it returns. A null
     * car on success goes through the failure sender with its own message; repository errors pass
     * their message straight to the page.
     */
    public void setDefaultCarWithCarId(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.setDefaultCarWithCarId.getName();
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (WebModuleHelper.getInstance().checkParamsIsEmpty(methodName, params, url, callback, jsonObject, "carId"))
                return;
            if (activity != null) {
                String carId = jsonObject.optString("carId");
                VehicleRepository vehicleRepository = new VehicleRepository(activity);
                vehicleRepository.setDefaultCarByIdFull(carId, new ResultCallback2<UserVehicleModel>() {
                    @Override
                    public void onSuccess(UserVehicleModel result1) {
                        if (result1 != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("car", result1);
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        } else {
                            JsFailureSender.send(true, "返回车型为空", WebModuleHelper.getInstance(), callback);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        JsFailureSender.send(true, errorMessage, WebModuleHelper.getInstance(), callback);
                    }
                });
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, params, url));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Opens the address list through JsBridgeHandler with addressRequestCode and reports the
     * chosen address ID. The context is checked with Util.isContextInvalid rather than a plain
     * null check before anything is registered.
     */
    public void getAddressIdForSelectList(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.getAddressIdForSelectList.getName();
        if (Util.isContextInvalid(activity)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        registerActivityResultCallback(activity, new ActivityResultCallback() {
            @Override
            public void onSuccess(int requestCode, Intent data) {
                if (requestCode == addressRequestCode) {
                    // The address extra must exist and be non-null; anything else is answered as
                    // the user backing out.
                    if (data.getExtras() != null && data.getExtras().containsKey("address") && data.getExtras().getSerializable("address") != null) {
                        Address address = (Address) data.getExtras().getSerializable("address");
                        Map<String, Object> map = new HashMap<>();
                        if (address != null) {
                            map.put("addressId", address.getAddressID());
                        }
                        JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                    } else {
                        JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, int resultCode, Intent data) {
                JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
            }
        });
        JsBridgeHandler.getInstance().openAddressList(activity, params, addressRequestCode);
    }

    /**
     * Answers locationOn straight away when ACCESS_FINE_LOCATION is held; otherwise requests the
     * permission and lets onLocationSwitchResult turn the helper's result into the answer.
     */
    public void setLocation(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.setLocation.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        //未拥有定位权限
        if (!PermissionHelper.hasPermissions(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            PermissionHelper.requestLocationPermission(activity, locationRequestCode, permissionResult -> onLocationSwitchResult(callback, permissionResult));
        } else {
            JsResultSender.send(true, "", create("type", "locationOn",
                    "message", "定位已打开"), WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * Sends channel, platform and code as a JSON body to the bind endpoint of MyCenterService on
     * an IO thread, with results observed on the main thread. A successful operation stores the
     * bound open ID and head URL and answers bindSucceeded. A failed operation with a payload
     * keeps that payload in bindInfoPayload and shows a confirmation dialog whose confirm button
     * calls changeBindWxAccount; every other outcome answers bindFailure. With needMessage the raw
     * response is attached to the answer.
     */
    public void bindWeChatAccount(final Activity activity, String channel, String pltform, String code,
                                  final boolean needMessage, final TuHuJsCallback callback) {
        Map<String, Object> map = create("channel", channel,
                "platform", pltform);
        map.put("code", code);
        // The media type names UTF-8 so the server reads the body as UTF-8 JSON.
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(MyCenterService.class).getBindUserAuth(
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<PersonalBindAuthResultBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<PersonalBindAuthResultBean> response) {
                        // Drops the response once the activity is no longer usable, so no dialog
                        // or storage write runs on it and the page gets no answer.
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        if (isSuccess
                                && response != null
                                && response.getData() != null) {
                            PersonalBindAuthResultBean carBean = response.getData();
                            if (carBean.getOperateResult()) {
                                AccountBindResultEntity entity = new AccountBindResultEntity();
                                PersonalBindAuthResultBean.BindInfoPayload bindInfoPayload = carBean.getPayload();
                                if (bindInfoPayload != null) {
                                    entity.setPayload(bindInfoPayload);
                                    UserUtil.getInstance().putString(activity, "openid", bindInfoPayload.getCurrentBindOpenId());
                                    UserUtil.instance.putString(activity, "WXheadimgurl", bindInfoPayload.getCurrentBindHeadUrl());
                                }
                                Map<String, Object> resultMap = create("type", "bindSucceeded",
                                        "message", "绑定成功");
                                if (needMessage) {
                                    resultMap.put("response", response);
                                }
                                JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                            } else {
                                if (carBean.getPayload() != null) {
                                    // Kept on the shared instance because the confirm button later
                                    // reaches it through changeBindWxAccount, not through this
                                    // callback.
                                    JsBridgeMethodCenter.this.bindInfoPayload = carBean.getPayload();
                                    PersonalBindAuthResultBean.BindInfoPayload payload = JsBridgeMethodCenter.this.bindInfoPayload;
                                    String nickName = (payload != null && payload.getCurrentBindNickName() != null)
                                            ? JsBridgeMethodCenter.this.bindInfoPayload.getCurrentBindNickName() : "";
                                    final String newNickname = nickName;
                                    // Names longer than 12 characters are cut to 12 and given
                                    // three dots; example: a 15-character name shows its first 12
                                    // characters followed by the dots, while a 12-character name
                                    // is shown whole.
                                    final String showNickname = newNickname.length() > 12 ?
                                            newNickname.substring(0, 12) + "..." : newNickname;
                                    final String head = "微信账号";
                                    String footer = "已与其他星程账号绑定，继续绑定将换绑为当前账号，确认要继续吗？";
                                    // A non-empty name is put in double quotes; an empty one adds
                                    // nothing, so the text is just the head and the footer.
                                    String defaultBody = !"".equals(showNickname) ? "\"" + showNickname + "\"" : showNickname;
                                    String alertBody = head + defaultBody + footer;
                                    showBindUserAuthTips(alertBody, channel, pltform, code, activity, needMessage, callback);
                                } else {
                                    Map<String, Object> resultMap = create("type", "bindFailure",
                                            "message", response.getMessage());
                                    if (needMessage) {
                                        resultMap.put("response", response);
                                    }
                                    JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                                }
                            }
                        } else {
                            Map<String, Object> resultMap = create("type", "bindFailure",
                                    "message", "绑定失败");
                            if (needMessage) {
                                resultMap.put("response", response);
                            }
                            JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        NotifyMsgHelper.showError(activity, e.getMessage());
                        JsResultSender.send(true, "", create("type", "bindFailure",
                                "message", "绑定失败"), WebModuleHelper.getInstance(), callback);
                    }
                });
    }

    /**
     * Answers success when GPS is already on; otherwise checkLocationService asks the user and its
     * Switchable answers open as success and close as fail, both with success true.
     * thbOpenLocationSetting also calls this with a CallBackFunction so it can chain the
     * permission step after it.
     */
    public void setLocationService(final Activity activity, final String params, final String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.setLocationService.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        if (PermissionSettingHelper.isGpsEnabled(activity)) {
            JsResultSender.send(true, "", create("type", "success",
                    "message", "定位服务打开成功"), WebModuleHelper.getInstance(), callback);
        } else {
            PermissionSettingHelper.checkLocationService(activity,
                    new Switchable() {
                        @Override
                        public void open() {
                            JsResultSender.send(true, "", create("type", "success",
                                    "message", "定位服务打开成功"), WebModuleHelper.getInstance(), callback);
                        }

                        @Override
                        public void close() {
                            JsResultSender.send(true, "", create("type", "fail",
                                    "message", "定位服务打开失败"), WebModuleHelper.getInstance(), callback);
                        }
                    });
        }
    }

    /**
     * Builds the location payload from the string fields and always adds isCanceled false; values
     * are passed as given, empty strings included.
     */
    public final Map<String, Object> buildLocationMap(String province, String city, String district,
                                                      String latitude, String longitude) {
        Map<String, Object> map = create(
                "province", province,
                "city", city);
        map.put("district", district);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("isCanceled", false);
        return map;
    }

    /**
     * Returns the location BridgeDataUtil holds, without starting a locate or checking permission;
     * the activity is only checked for null.
     */
    public void getCacheLocation(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.getCacheLocation.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        LocationForH5 locationForH5 = BridgeDataUtil.getLocation();
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", locationForH5));
    }

    /**
     * Hands a permission-result callback to the object that keeps it for this host: the current
     * web fragment for WebInteractiveActivity and the tab activity, the activity itself for
     * AutomotiveProductsWebViewUI or any other BaseActivity. The AutomotiveProductsWebViewUI check
     * comes first, so it decides for that class even if it is also a BaseActivity. For any other
     * host, or when no web fragment is found, the callback is not stored anywhere.
     */
    public final void registerPermissionCallback(final FragmentActivity activity, final PermissionResultCallback permissionResultCallback) {
        if (activity instanceof WebInteractiveActivity
                || activity instanceof TuHuTabActivity) {
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
            if (commonWebViewFragment != null) {
                commonWebViewFragment.setPermissionCallback(permissionResultCallback);
            }
        } else if (activity instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) activity).setPermissionCallback(permissionResultCallback);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setPermissionCallback(permissionResultCallback);
        }
    }

    /**
     * Finds the web fragment for an activity: the fragment JsModule marks as current is used if it
     * is attached to this activity; otherwise the first CommonWebViewFragment among the support
     * fragment manager's top-level fragments is returned, or null when there is none. Child
     * fragments nested inside other fragments are not searched.
     */
    public final CommonWebViewFragment getCommonWebViewFragment(@NonNull FragmentActivity activity) {
        Fragment currentEwFragment = JsModule.currentEwFragment;
        // The activity check stops a current fragment that belongs to another activity, for
        // example an earlier web screen still on the back stack, from being used here.
        if (currentEwFragment != null && currentEwFragment.getActivity() == activity) {
            return JsModule.currentEwFragment;
        } else {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CommonWebViewFragment) {
                    return (CommonWebViewFragment) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Wraps a map in a JSApiResEntity and sends it; a null callback returns at once, a null map
     * becomes an empty one, and a null or empty message becomes an empty string.
     */
    public final void sendJsResult(Map<String, Object> resultMap, boolean success, String message,
                                   final TuHuJsCallback callback) {
        if (callback == null) return;
        if (resultMap == null)
            resultMap = new HashMap<>();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        JSApiResEntity jsApiResEntity = new JSApiResEntity(success, message, resultMap);
        Gson gson = new Gson();
        String mapParams = gson.toJson(jsApiResEntity);
        WebModuleHelper.getInstance().setCallback(callback, jsApiResEntity);
    }

    /**
     * 获取默认车方法
     */
    public void getDefaultCarFromJS(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        // Returns the car stored under the given ID when one can be answered directly, otherwise
        // opens car selection with request code 10020 and reports the pick. The checks run in
        // order: a missing car with isNeedCar 0 is answered before source is required, then source
        // must be present.
        String methodName = JsBridgeNameEnums.getDefaultCarFromJS.getName();
        try {
            JSONObject jsonObject = new JSONObject(params);
            String carId = jsonObject.optString(CarKeys.CAR_ID);
            final PriviRaDetailModel currPriviRaDetailModel = ModelsManager.getInstance().getCarById(carId);
            // isNeedCar falls back to 1, and with that value a missing car goes on to the
            // selection screen.
            int isNeedCar = jsonObject.optInt("isNeedCar", 1);
            if (null == currPriviRaDetailModel && isNeedCar == 0) {
                // 非强制选车 车型为空
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true,
                                "非强制选车 车型为空"));
                return;
            }
            int carLevel = jsonObject.optInt("carLevel", 5);//选车层级
            if (WebModuleHelper.getInstance().checkParamsIsEmpty(methodName, params, url, callback, jsonObject, "source"))
                return;
            String source = jsonObject.optString("source");
            // A current car for which isCarLevelValid returns false is answered as it is; a
            // missing car, or one for which it returns true, goes on to the selection screen
            // below.
            if (currPriviRaDetailModel != null && !ModelsManager.getInstance().isCarLevelValid(currPriviRaDetailModel, carLevel)) {
                Map<String, Object> map = new HashMap<>();
                UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(BridgeDataUtil.tidyCarModel(currPriviRaDetailModel));
                if (userVehicleModel != null) {
                    map.put("car", userVehicleModel);
                }
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, "", map));
            } else {
                // A car JSON from the page is parsed here; when it parses, the parameter screen
                // opens at the step ModelsManager reports as missing for carLevel, otherwise the
                // brand list opens.
                final PriviRaDetailModel historyDetailModel = JaldaTiaUtil.parsePriviRa(jsonObject.optString("car"));//车型
                if (activity != null) {
                    registerActivityResultCallback(activity, new ActivityResultCallback() {
                        @Override
                        public void onSuccess(int requestCode, Intent data) {
                            if (data != null && requestCode == 10020) {
                                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                                UserVehicleModel model = JaldaTiaUtil.toUserVehicleModel(BridgeDataUtil.tidyCarModel(priviRaDetailModel));
                                if (null != model) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("car", model);
                                    JsResultSender.send(true, "",
                                            map,
                                            WebModuleHelper.getInstance(), callback);
                                } else {
                                    JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                                }
                            } else {
                                JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                            }
                        }

                        @Override
                        public void onFailure(int requestCode, int resultCode, Intent data) {
                            // 登录成功返回时不视为中断
                            if (requestCode != 1000 || data == null || !data.getBooleanExtra("isLoginSuccess", false)) {
                                JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                            }
                        }
                    });
                    Bundle bundle = new Bundle();
                    String routerActivityFormat;
                    if (historyDetailModel != null) {
                        routerActivityFormat = FilterRouterAtivityEnums.carParameters.getFormat();
                        bundle.putSerializable("car", historyDetailModel);
                        int missingFieldCode = ModelsManager.getInstance().getMissingFieldCode(historyDetailModel, carLevel);
                        bundle.putInt("CurrentItem", missingFieldCode);
                    } else {
                        routerActivityFormat = FilterRouterAtivityEnums.CarBrandActivity.getFormat();
                        // Only a non-empty car ID is forwarded to the brand list.
                        if (!TextUtils.isEmpty(carId)) {
                            bundle.putString(CarKeys.CAR_ID, carId);
                        }
                    }
                    bundle.putInt("carLevel", carLevel);
                    bundle.putString("source", source);
                    Router2
                            .fromUrl(routerActivityFormat)
                            .withExtras(bundle)
                            .withRequestCode(10020)
                            .launch(activity);
                } else {
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(false, "上下文异常"),
                            new JSBridgeErrorEntity(methodName, params, url));
                }
            }
        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null)
                    .setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity(methodName, params, url));
        }

    }

    /**
     * Stores the calendar reminder switch: status on sets it true, off sets it false, and any
     * other value leaves it unchanged while still answering success. params are URL-decoded only
     * when the host is AutomotiveProductsWebViewUI. A missing status key throws JSONException,
     * which is answered with type fail and the exception text under errMsg.
     */
    public void setUserCalendarStatus(FragmentActivity activity, String params, String url, TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.setUserCalendarStatus.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        try {
            String paramsStr = params;
            if (activity instanceof AutomotiveProductsWebViewUI) {
                paramsStr = URLDecoder.decode(params, "UTF-8");
            }
            JSONObject jsonObject = new JSONObject(paramsStr);
            String status = jsonObject.getString("status");
            if ("on".equals(status)) {
                MyCenterUtil.setCalendarReminderStatus(true);
            } else if ("off".equals(status)) {
                MyCenterUtil.setCalendarReminderStatus(false);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type", "success");
            map.put("message", "设置成功");
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", map));
        } catch (JSONException | UnsupportedEncodingException e) {
            Map<String, Object> map = create("type", "fail", "message", "设置失败");
            map.put("errMsg", e.getMessage());
            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
            e.printStackTrace();
        }
    }

    /**
     * Leaves the device info and the answer entirely to JsBridgeHandler.getDeviceInfo.
     */
    public void getDeviceID(Context context, String params, JBCallback callback) {
        String methodName = JsBridgeNameEnums.getDeviceID.getName();
        JsBridgeHandler.getInstance().getDeviceInfo(context, callback);
    }

    /**
     * Answers success at once; then, if the current fragment is a WebInteractiveFragment and the
     * user is logged in, fetches the honor pop card and shows it as a dialog when the response is
     * successful and has data. Errors are left to the base observer.
     */
    public void showCircleTopAuthor(final FragmentActivity activity, String params, String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.showCircleTopAuthor.getName();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
        CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
        if (commonWebViewFragment instanceof WebInteractiveFragment) {
            // The ViewModel is scoped to the fragment, so it lives as long as that page does.
            BBSTopHonorDialogViewModel viewModel = ViewModelProviders.of(((WebInteractiveFragment) commonWebViewFragment))
                    .get(BBSTopHonorDialogViewModel.class);
            if (UserUtil.getInstance().isLogin()) {
                viewModel.getHonorPopCard().subscribe(new BaseObserver<Response<BBSHonorPopCardBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<BBSHonorPopCardBean> model) {
                        if (model.isSuccessful() && model.getData() != null) {
                            BBSHonorPopCardBean honorPopCardBean = model.getData();
                            BBSTopHonorDialog dialog = BBSTopHonorDialog.Companion
                                    .newInstance(true,
                                            honorPopCardBean.getTitleProfiles(),
                                            honorPopCardBean.getAvatar()
                                    );
                            dialog.show(((WebInteractiveFragment) commonWebViewFragment).getFragmentManager());
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                    }
                });
            }
        }
    }

    /**
     * Shows the rebind confirmation built by bindWeChatAccount in a full-width dialog. The close
     * icon and the left button answer bindFailure and cancel the dialog; the right button,
     * labelled to continue binding, calls changeBindWxAccount with the original code and then
     * cancels. Cancelling by the back key or an outside touch sends no answer.
     */
    public void showBindUserAuthTips(final String message, final String channel, String platform, final String code,
                                     final Activity activity, final boolean needMessage, final TuHuJsCallback callback) {
        final Context context = activity;
        View simpleView = LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.dialog_bind_user_auth_kind_tips, null);
        final FullScreenDialog b = new FullScreenDialog(activity, R.style.MyDialogStyleBottomtishi, simpleView);
        b.setCancelable(true);
        b.setOnCancelListener(dialog -> dialog.cancel());
        Window dialogWin = b.getWindow();
        // Padding is removed and the width set to MATCH_PARENT so the dialog spans the screen; the
        // height wraps its content.
        View decorView = dialogWin.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWin.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWin.setAttributes(layoutParams);
        // The dialog is shown before its views are looked up; the lookups use the inflated view,
        // so they still find the widgets.
        b.show();
        IconFontTextView icon_close = (IconFontTextView) simpleView.findViewById(R.id.icon_close);
        TextView tv_alert = (THDesignTextView) simpleView.findViewById(cn.DorteMex.android.R.id.tv_alert);
        THDesignButtonView btn_left = (THDesignButtonView) simpleView.findViewById(cn.DorteMex.android.R.id.btn_left);
        THDesignButtonView btn_right = (THDesignButtonView) simpleView.findViewById(cn.DorteMex.android.R.id.btn_right);
        TextView tv_title = (THDesignTextView) simpleView.findViewById(R.id.tv_title);

        btn_right.setText("继续绑定");
        tv_alert.setText(message);
        tv_title.setText("温馨提示");
        icon_close.setOnClickListener(v -> {
            JsResultSender.send(true, "", create("type", "bindFailure",
                    "message", "绑定失败"), WebModuleHelper.getInstance(), callback);
            b.cancel();
        });
        btn_left.setOnClickListener(v -> {
            JsResultSender.send(true, "", create("type", "bindFailure",
                    "message", "绑定失败"), WebModuleHelper.getInstance(), callback);
            b.cancel();
        });
        btn_right.setOnClickListener(v -> {
            changeBindWxAccount(channel, platform, code, activity, needMessage, callback);
            b.cancel();
        });
    }

    /**
     * Reports only whether GPS is on, as locationServiceOn or locationServiceOff, both with
     * success true; nothing is asked of the user.
     */
    public void getLocationServiceStatus(final Activity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getLocationServiceStatus.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        if (PermissionSettingHelper.isGpsEnabled(activity)) {
            JsResultSender.send(true, "", create("type", "locationServiceOn",
                    "message", "定位服务已打开"), WebModuleHelper.getInstance(), callback);
        } else {
            JsResultSender.send(true, "", create("type", "locationServiceOff",
                    "message", "定位服务未打开"), WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * From Android Q (API 29) on, saving goes ahead without asking for storage permission. Below
     * that, a permission callback is handed to the host and WRITE_EXTERNAL_STORAGE is requested
     * with storageRequestCode; a grant saves the screenshot and a denial shows a toast and answers
     * false. Results carrying other request codes are ignored by this callback.
     */
    public void saveScreenshotWithPermission(final FragmentActivity activity, final WebView layoutWebView, String params, final TuHuJsCallback callback) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveScreenshot(activity, layoutWebView, callback);
        } else {
            String[] strings = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            registerPermissionCallback(activity, new PermissionResultCallback() {
                @Override
                public void onSucceed(int requestCode) {
                    if (requestCode == storageRequestCode) {
                        saveScreenshot(activity, layoutWebView, callback);
                    }
                }

                @Override
                @SuppressLint("CheckResult")
                public void onFailed(int requestCode) {
                    if (requestCode == storageRequestCode) {
                        NotifyMsgHelper.showToast(activity, "截图保存失败，用户未授权");
                        WebModuleHelper.getInstance().setCallback(callback,
                                new JSApiResEntity(true, "截图保存失败，用户未授权", false));
                    }
                }
            });
            // The callback is handed to the host first so it is in place when the permission
            // result comes back.
            ActivityCompat.requestPermissions(activity, strings, storageRequestCode);
        }
    }

    /**
     * Reports only whether ACCESS_FINE_LOCATION is held, as locationOn or locationOff; the GPS
     * switch is covered by getLocationServiceStatus instead.
     */
    public void getLocationStatus(final FragmentActivity activity, String params, String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getLocationStatus.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        if (PermissionHelper.hasPermissions(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            JsResultSender.send(true, "", create("type", "locationOn",
                    "message", "定位已打开"), WebModuleHelper.getInstance(), callback);
        } else {
            JsResultSender.send(true, "", create("type", "locationOff",
                    "message", "定位未打开"), WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * Lists the supported map apps that are installed, in a fixed order, and shows an action
     * sheet; the chosen label and the raw params go to MapNavigator. With none installed the page
     * gets success with a message saying so and no sheet appears. Cancel also answers success.
     */
    public void startNavigation(Context context, String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.startNavigation.getName();
        if (TextUtils.isEmpty(params)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        List<String> list = new ArrayList<>();

        if (CheckAppExistUtils.isAppInstalled(AppContextHolder.getContext(), "com.baidu.BaiduMap")) {
            list.add("百度地图");
        }
        if (CheckAppExistUtils.isAppInstalled(CoreApplication.getInstance(), "com.autonavi.minimap")) {
            list.add("高德地图");
        }
        if (CheckAppExistUtils.isAppInstalled(CoreApplication.getInstance(), "com.tencent.map")) {
            list.add("腾讯地图");
        }

        if (list.isEmpty()) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "没有安装三方导航应用", "success"));
            return;
        }
        String titleStr = "";
        // A missing title or bad JSON leaves the title empty, and the sheet is still shown.
        try {
            JSONObject jsonObject = new JSONObject(params);
            titleStr = jsonObject.optString("title");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        final String[] items = list.toArray(new String[0]);
        THDesignActionSheetDialog.Builder builder = new THDesignActionSheetDialog.Builder(context);
        builder.cancelText = "取消";
        builder.title = titleStr;
        builder.options = items;
        builder.listener = new THDesignActionSheetDialog.OnActionSheetListener() {
            @Override
            public void setOnClickOtherOptionsListener(int position) {
                // Guards against a position past the end of the list; example: with two apps
                // installed only positions 0 and 1 open navigation.
                if (items.length > position) {
                    String stringMap = items[position];
                    MapNavigator.openNavigation(context, stringMap, params, callback);
                }
            }

            @Override
            public void setOnClickCancelListener() {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
            }
        };
        builder.cancelable = true;
        builder.create().show();
    }

    /**
     * Returns the network type string from NetworkUtil; a CallBackFunction gets the bare string,
     * any other callback a wrapped entity whose error entity has an empty url.
     */
    public void getNetWorkStatus(Context context, String params, JBCallback callback) {
        String methodName = JsBridgeNameEnums.getNetWorkStatus.getName();
        String type = NetworkUtil.getNetworkType(context);
        if (callback instanceof CallBackFunction) {
            ((CallBackFunction) callback).onCallBack(type);
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", type),
                    new JSBridgeErrorEntity(methodName, params, ""));
        }
    }

    /**
     * Posts a BBSSyncFeedEvent on the default EventBus with the feed fields from params; each
     * field the page leaves out is sent as -1. The page gets success once the event is posted.
     */
    public void syncCircleFeedState(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.syncCircleFeedState.getName();
        try {
            JSONObject jsonObject = new JSONObject(params);
            int type = jsonObject.optInt("type", -1);
            int topicId = jsonObject.optInt("topicId", -1);
            long bbsUserId = jsonObject.optLong("bbsUserId", -1L);
            int isFollow = jsonObject.optInt("isFollow", -1);
            int isVote = jsonObject.optInt("isVote", -1);
            int replyCount = jsonObject.optInt("replyCount", -1);
            if (activity != null) {
                EventBus
                        .getDefault()
                        .post(new BBSSyncFeedEvent(type, topicId, bbsUserId, isFollow, isVote, replyCount));
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, ""));
            } else {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, params, url));
            }
        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null)
                    .setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity(methodName, params, url));
        }

    }

    /**
     * Opens the page named by targetUrl through ActivityResultRouter and waits for its result. A
     * non-empty shopId extra is converted to int and answered, and then the current activity is
     * finished; a missing or empty shopId answers a failure and the activity stays. A null result
     * or a result without an intent counts as an interruption.
     */
    @SuppressLint("CheckResult")
    public void getOrderShopDetail(final FragmentActivity activity, final String params, final WebView view, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getOrderShopDetail.getName();
        final String url = null != view ? view.getUrl() : "webView为空";
        try {
            if (activity != null) {
                JSONObject jsonObject = new JSONObject(params);
                String targetUrl = jsonObject.optString("targetUrl");
                // The launch goes by targetUrl alone; the intent passed along is null.
                Intent intent = null;
                new ActivityResultRouter.ResultBuilder<>(activity)
                        .launchWith(intent, targetUrl)
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo result) {
                                if (null == result || null == result.getIntent()) {
                                    JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                                    return;
                                }
                                if (result.getIntent().hasExtra("shopId") && !TextUtils.isEmpty(result.getIntent().getStringExtra("shopId"))) {
                                    Map<String, Object> map = new HashMap<>();
                                    // TextUtil.toInt converts the string extra, so the page
                                    // receives shopId as a number.
                                    map.put("shopId", TextUtil.toInt(result.getIntent().getStringExtra("shopId")));
                                    JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                                    activity.finish();
                                } else {
                                    JsFailureSender.send(true, "无有效shopId", WebModuleHelper.getInstance(), callback);
                                }
                            }
                        });
            } else {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, "", url));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, "", url));
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on status: NO_LOCATION_SERVICE asks only for the GPS switch, NO_PERMISSION only
     * for the permission settings, and ALL asks for the GPS switch and then, if that reported
     * success, for the permission. A missing or unknown status, including one lost to a parse
     * failure, is answered as a parameter error naming the value it received.
     */
    public void thbOpenLocationSetting(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.thbOpenLocationSetting.getName();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String status = null;
        try {
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(params, "UTF-8"));
            if (jsonObject.has("status")) {
                status = jsonObject.optString("status");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        if (TextUtils.equals(status, "NO_LOCATION_SERVICE")) {
            setLocationService(activity, params, url, callback);
        } else if (TextUtils.equals(status, "NO_PERMISSION")) {
            openLocationPermissionSetting(activity, params, url, callback);
        } else if (TextUtils.equals(status, "ALL")) {
            // The ALL case passes a CallBackFunction so that setLocationService's answer is caught
            // here instead of reaching the page; onLocationStatusResult then decides whether to
            // continue or forward it.
            setLocationService(activity, params, url, new CallBackFunction() {
                @Override
                public void onCallBack(String json) {
                    onLocationStatusResult(activity, params, url, callback, methodName, json);
                }
            });
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常，不支持的status:" + status),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Returns the page instance ID kept by the host: for WebInteractiveActivity and
     * AutomotiveProductsWebViewUI it is the BaseActivity field, for the tab activity it comes from
     * the current web fragment. An empty ID means the page asked too early and gets a hint naming
     * the page event to wait for; any other host is refused as not a web page.
     */
    public void getPageInstanceId(Activity activity, String params, String url, TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getPageInstanceId.getName();
        // An empty url is replaced so every error entity carries some text.
        if (TextUtils.isEmpty(url)) {
            url = "webView为空";
        }
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        if (activity instanceof WebInteractiveActivity
                || activity instanceof AutomotiveProductsWebViewUI) {
            // The cast relies on both host types being BaseActivity subclasses.
            String mPageInstanceId = ((BaseActivity) activity).mPageInstanceId;
            if (!TextUtils.isEmpty(mPageInstanceId)) {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", mPageInstanceId));
            } else {
                String tip = (activity instanceof WebInteractiveActivity) ? "请在thappshow后调用" : "请在webview_reactive后调用";
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, tip, ""),
                        new JSBridgeErrorEntity(methodName, params, url));
            }
        } else if (activity instanceof TuHuTabActivity) {
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment((FragmentActivity) activity);
            if (commonWebViewFragment != null) {
                String mPageInstanceId = commonWebViewFragment.getActivityInstanceId();
                if (!TextUtils.isEmpty(mPageInstanceId)) {
                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", mPageInstanceId));
                } else {
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(false, "请在thappshow后调用", ""),
                            new JSBridgeErrorEntity(methodName, params, url));
                }
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "调用异常，当前非EW页面"),
                        new JSBridgeErrorEntity(methodName, params, url));
            }
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "调用异常，当前非EW页面"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Hands a cashier-status listener to the host, then opens checkout through JsBridgeHandler
     * with the page params and the current page state. Each status event is parsed from JSON and
     * answered as a map.
     */
    public void toChargePay(final FragmentActivity activity, final String params, final WebView webView, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.toChargePay.getName();
        if (Util.isContextInvalid(activity)) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false,
                            "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, ""));
            return;
        }
        registerCashierCallback(activity, new CashierStatusChanged() {
            @Override
            public void onEvent(String cashierStatus) {
                // A bad or empty status string gives a null event, and the page then receives an
                // empty map.
                CashierStatusEvent cashierStatusEvent = JsonUtil.fromJson(cashierStatus, CashierStatusEvent.class);
                Map<String, Object> map = new HashMap<>();
                if (cashierStatusEvent != null
                        && (!TextUtils.equals(cashierStatusEvent.getPayWay(), "ALIPAY_ZHIMACREDIT")
                        || !TextUtils.equals(cashierStatusEvent.getPayWay(), "WX_PAYSCORE"))) {
                    // needClose is true only when a WebView exists, the order type is the charging
                    // label and payStatus is 1; otherwise it is false.
                    if (webView != null && TextUtils.equals("充电", cashierStatusEvent.getOrderType()) && cashierStatusEvent.getPayStatus() == 1) {
                        map.put("needClose", true);
                    } else {
                        map.put("needClose", false);
                    }
                }
                // For pay way ALIPAY_ZHIMACREDIT or WX_PAYSCORE the event's payStatus, openStatus
                // and message are added as they are.
                if (webView != null && cashierStatusEvent != null
                        && (TextUtils.equals(cashierStatusEvent.getPayWay(), "ALIPAY_ZHIMACREDIT")
                        || TextUtils.equals(cashierStatusEvent.getPayWay(), "WX_PAYSCORE"))) {
                    map.put("payStatus", cashierStatusEvent.getPayStatus());
                    map.put("openStatus", cashierStatusEvent.getOpenStatus());
                    map.put("message", cashierStatusEvent.getMessage());
                }
                JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
            }
        });
        JsBridgeHandler.getInstance().openCheckout(activity, params, TuHuStateManager.currentPageState);
    }

    /**
     * Stores the identifier from params in PromotionIdentifierManager, with an empty string when
     * the key is absent. params are URL-decoded only when the host is AutomotiveProductsWebViewUI.
     * A parse error is answered as a failure and the stored identifier is then set to empty.
     */
    public void getPromotionIdentifier(Context context, String params, String url, TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getPromotionIdentifier.getName();
        if (TextUtils.isEmpty(params)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String identifier = "";
        try {
            if (context instanceof AutomotiveProductsWebViewUI) {
                params = URLDecoder.decode(params, "UTF-8");
            }
            JSONObject jsonObject = new JSONObject(params);
            identifier = jsonObject.optString("identifier", "");
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, url));
            identifier = "";
        }
        PromotionIdentifierManager.setIdentifier(identifier);
        // The closing answer goes through JsFailureSender with an empty message.
        JsFailureSender.send(true, "", WebModuleHelper.getInstance(), callback);
    }

    /**
     * Opens shop selection through JsBridgeHandler with shopRequestCode and reports the chosen
     * shop's ID, name and address. A missing WebView, missing data or a missing shop extra is
     * answered with the shop-selection failure message.
     */
    public void toGetOrderShopInfo(final FragmentActivity activity, final String params, final WebView webView, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.toGetOrderShopInfo.getName();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, ""));
            return;
        }
        registerActivityResultCallback(activity, new ActivityResultCallback() {
            @Override
            public void onSuccess(int requestCode, Intent data) {
                if (requestCode == shopRequestCode) {
                    if (webView == null) {
                        JsFailureSender.send(true, "选店失败", WebModuleHelper.getInstance(), callback);
                        return;
                    }
                    if (data != null) {
                        Shop shopInfo = (Shop) data.getSerializableExtra("shop");
                        if (null != shopInfo) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("shopId", shopInfo.getShopId());
                            map.put("shopName", shopInfo.getShopName());
                            map.put("shopAddress", shopInfo.getAddress());
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        } else {
                            JsFailureSender.send(true, "选店失败", WebModuleHelper.getInstance(), callback);
                        }
                    } else {
                        JsFailureSender.send(true, "选店失败", WebModuleHelper.getInstance(), callback);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, int resultCode, Intent data) {
                JsFailureSender.send(true, "选店失败", WebModuleHelper.getInstance(), callback);
            }
        });
        JsBridgeHandler.getInstance().openSelectShop(activity, params, TuHuStateManager.currentPageState, shopRequestCode);
    }

    /**
     * Builds a share dialog from the page's shareParam array and reports which channel was used.
     * source and shareParam are required, because getString throws and the generic share error is
     * answered; topicId, trackId and trackParams are optional. An empty platform list shows
     * nothing and sends no answer.
     */
    @SuppressLint("WrongConstant")
    public void getShareMediaConfigList(final FragmentActivity activity, final String params, final String url, final int requestCode, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getShareMediaConfigList.getName();
        final String finalUrl = TextUtils.isEmpty(url) ? "webView为空" : url;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String source = jsonObject.getString("source");
            String topicId = (jsonObject.has("topicId")) ? jsonObject.getString("topicId") : "";//话题Id
            // The top-level trackId is the share code unless trackParams holds its own trackId,
            // which then replaces it.
            String shareQrCode = (jsonObject.has("trackId")) ? jsonObject.getString("trackId") : null;//分享码
            String trackParams = (jsonObject.has("trackParams")) ? jsonObject.getString("trackParams") : null;
            String rider_circle_id = null;
            if (!TextUtil.isEmpty(trackParams)) {
                JSONObject jsonObjectTrackParams = new JSONObject(trackParams);
                if (jsonObjectTrackParams.has("trackId")) {
                    shareQrCode = jsonObjectTrackParams.getString("trackId");//分享码
                }
                // riderCircleId stays null when trackParams is empty and becomes an empty string
                // when trackParams exists without it.
                rider_circle_id = (jsonObjectTrackParams.has("riderCircleId")) ? jsonObjectTrackParams.getString("riderCircleId") : "";
            }
            JSONArray shareParamJsonArr = new JSONArray(jsonObject.getString("shareParam"));
            List<ConfigurableShareEntity> sharePlatformListNew = JsonHelper.parseArray(shareParamJsonArr, new ConfigurableShareEntity());
            if (null != sharePlatformListNew && !sharePlatformListNew.isEmpty()) {
                for (ConfigurableShareEntity shareParamEntity : sharePlatformListNew) {
                    // Media names from the page are renamed to the names this app uses; example:
                    // WECHAT becomes WEIXIN and QQ_ZONE becomes QZONE, while other names pass
                    // unchanged.
                    if ("WECHAT_CIRCLE".equals(shareParamEntity.getMedia())) {
                        shareParamEntity.setMedia("WEIXIN_CIRCLE");
                    }
                    if ("WECHAT".equals(shareParamEntity.getMedia())) {
                        shareParamEntity.setMedia("WEIXIN");
                    }
                    if ("QQ_ZONE".equals(shareParamEntity.getMedia())) {
                        shareParamEntity.setMedia("QZONE");
                    }
                    // shareType decides which image is attached: 0 builds a thumbnail from
                    // getThumbnailUrl, 3 a large image from getHdImageData, and 1 a large image
                    // chosen by imageType (0 from the image URL, 1 from the bitmap with the
                    // channel, 2 or 3 from the URL through another constructor). Other values
                    // attach no image.
                    int shareType = shareParamEntity.getShareType();
                    if (0 == shareType) {
                        ThumbnailImage thumbnailImage = new ThumbnailImage(activity, shareParamEntity.getThumbnailUrl());
                        shareParamEntity.setThumbnailImage(thumbnailImage);
                    }
                    if (3 == shareType) {
                        LargeImage largeImage = new LargeImage(activity, shareParamEntity.getHdImageData());
                        shareParamEntity.setLargeImage(largeImage);
                    }
                    if (1 == shareType) {
                        int imageType = shareParamEntity.getImageType();
                        if (0 == imageType) {
                            shareParamEntity.setLargeImage(new LargeImage(shareParamEntity.getImageUrl(), activity));
                        } else if (1 == imageType) {
                            shareParamEntity.setLargeImage(new LargeImage(activity, shareParamEntity.getImageBitmap(), shareParamEntity.getChannel()));
                        } else if (2 == imageType || 3 == imageType) {
                            shareParamEntity.setLargeImage(new LargeImage(activity, shareParamEntity.getImageUrl()));
                        }
                    }
                }
                ShareInfoEntity entity = new ShareInfoEntity();
                entity.h5Share = true;
                entity.type = 2;
                // The topic ID is carried in shareLink.
                entity.shareLink = topicId;
                // 圈子话题id
                entity.riderCircleId = rider_circle_id;
                entity.shareQrCode = shareQrCode;
                entity.shareChannel = source;
                entity.shareList = sharePlatformListNew;
                entity.shareListener = new ShareListener() {
                    @Override
                    public void onShare(int channel, boolean success, String errMsg) {
                        sendShareResult(channel, success, callback);
                    }
                };
                // The caller's request code is stored for the SINA channel; it pairs with the
                // result callback below, which answers channel 32, mapped to SINA by
                // sendShareResult.
                entity.requestCodeForSina = requestCode;
                entity.currentActivityClass = activity.getClass();
                CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
                if (commonWebViewFragment != null) {
                    // Any successful activity result on this fragment is taken as a finished SINA
                    // share, whatever its request code; failed results are ignored.
                    commonWebViewFragment.setActivityResultCallback(new ActivityResultCallback() {
                        @Override
                        public void onSuccess(int requestCode, Intent data) {
                            sendShareResult(32, true, callback);
                        }

                        @Override
                        public void onFailure(int requestCode, int resultCode, Intent data) {

                        }
                    });
                }
                // Dismissal goes to onShareDismissed, which answers a success for configurable
                // shares and a failure otherwise.
                ShareUtil.showConfiguredShareDialog(activity, source, entity, null, dialog -> onShareDismissed(entity, callback, methodName, params, finalUrl, dialog));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "分享异常"),
                    new JSBridgeErrorEntity(methodName, params, finalUrl));
        }
    }

    /**
     * Second bind path, chosen by bindWechat when config bindWechatUseNewURL is 1: posts code and
     * phone to a fixed relative path through ResponseHandler. Status 1 stores the returned profile
     * fields and answers bindSucceeded, showing a toast only when needMessage is false; status -4,
     * -3, any other status or an unsuccessful response answers bindFailure. StartupFlags.bindCode
     * is cleared after every response that arrives while the activity is usable.
     */
    public final void bindWxByCode(final Activity activity, final String code, String phone,
                                   final boolean needMessage, final TuHuJsCallback callback) {
        ResponseHandler handler = new ResponseHandler(activity);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("code", code);
        ajaxParams.put("phone", phone);
        handler.params = ajaxParams;
        handler.url = "/User/WxBangdingNew";
        handler.setUsePost(Boolean.TRUE);
        // The handler's own toasts are off, so this callback alone decides what is shown.
        handler.showToast = false;
        handler.jsonCallback = new ResponseHandler.JsonCallback() {

            @Override
            public void onJsonResult(JsonResponse response) {
                if (Util.isContextInvalid(activity))
                    return;

                if (response != null && response.isSuccess()) {
                    if (TextUtils.equals("1", response.getStringValue("Status"))) {
                        AccountBindResultEntity vo = new AccountBindResultEntity();
                        vo.setStatus(response.getStringValue("Status"));
                        if (!needMessage) {
                            NotifyMsgHelper.showMessage(activity, "绑定成功", true);
                        }
                        UserUtil.getInstance().putString(activity, "openid", response.getStringValue("OpenID"));
                        UserUtil.instance.putString(activity, "WXnickname", response.getStringValue("username"));
                        UserUtil.instance.putString(activity, "username", response.getStringValue("username"));
                        UserUtil.instance.putString(activity, "WXheadimgurl", response.getStringValue("HeadImage"));
                        UserUtil.instance.putString(activity, "HeadImg", response.getStringValue("HeadImage"));
                        UserUtil.instance.putString(activity, "sex", response.getStringValue("Sex"));
                        if (!TextUtils.isEmpty(UserUtil.instance.getString(activity, "sex"))) {
                            vo.setSex(UserUtil.instance.getString(activity, "sex"));
                        }
                        if (!TextUtils.isEmpty(UserUtil.instance.getString(activity, "HeadImg"))) {
                            vo.setHeadImage(UserUtil.instance.getString(activity, "HeadImg"));
                        }
                        String wxnickname = UserUtil.instance.getString(activity, "username");
                        if (!MyCenterUtil.isEmptyNickname(wxnickname)) {
                            vo.setUsername(wxnickname);
                        } else {
                            vo.setUsername("未填写");
                        }
                        Map<String, Object> resultMap = create("type", "bindSucceeded",
                                "message", "绑定成功");
                        if (needMessage) {
                            resultMap.put("response", response);
                        }
                        JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                    } else if (TextUtils.equals("-4", response.getStringValue("Status")) || TextUtils.equals("-3", response.getStringValue("Status"))) {
                        Map<String, Object> resultMap = create("type", "bindFailure",
                                "message", "绑定失败");
                        if (needMessage) {
                            resultMap.put("response", response);
                        }
                        JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                    } else {
                        Map<String, Object> resultMap = create("type", "bindFailure",
                                "message", "绑定失败");
                        if (needMessage) {
                            resultMap.put("response", response);
                        }
                        JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                    }
                } else {
                    Map<String, Object> resultMap = create("type", "bindFailure",
                            "message", "绑定失败");
                    if (needMessage) {
                        resultMap.put("response", response);
                    }
                    JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                }
                StartupFlags.bindCode = "";// 执行结束后清空授权码
            }
        };
        handler.requestLd();
    }

    /**
     * Answers from the location LocationPrefs holds when it can. With permission: stored
     * coordinates are returned, and if latitude or longitude is empty onLocationFallback runs a
     * one-shot locate instead. Without permission: a stored city, or both stored coordinates, are
     * returned as they are; only when neither is stored is the permission requested, with
     * LocationPermissionCallback handling the outcome.
     */
    public void getSystemLocation(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getSystemLocation.getName();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String province = LocationPrefs.getProvince(activity, "");
        String city = LocationPrefs.getCity(activity, "");
        String district = LocationPrefs.getPd(activity, "");
        String latitude = LocationPrefs.getLat(activity, "");
        String longitude = LocationPrefs.getLng(activity, "");
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
        if (PermissionHelper.hasPermissions(activity, permissions)) {
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                onLocationFallback(activity, callback, methodName, params, url);
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, "", buildLocationMap(province, city, district, latitude, longitude)), null);
            }
        } else {
            // 未拥有定位权限
            if (!TextUtils.isEmpty(city) || ((!TextUtils.isEmpty(latitude)) && (!TextUtils.isEmpty(longitude)))) {
                // Without permission the stored values are answered even if some are empty;
                // example: a stored city with no coordinates is still returned.
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, "", buildLocationMap(province, city, district, latitude, longitude)), null);
            } else {
                // Reached only when no city and not both coordinates are stored; example: empty
                // city with latitude set but longitude empty lands here.
                registerPermissionCallback(activity, new LocationPermissionCallback(this, activity, callback, methodName, params, url));
                // The callback is handed to the host first so it is in place when the permission
                // result comes back.
                ActivityCompat.requestPermissions(activity, permissions, locationRequestCode);
            }
        }
    }

    /**
     * Reports the stored calendar reminder switch as type on or off; calendar permission is not
     * checked.
     */
    public void getUserCalendarStatus(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getUserCalendarStatus.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        boolean isOpen = MyCenterUtil.isCalendarReminderOn();
        if (isOpen) {
            map.put("type", "on");
            map.put("message", "打开");
        } else {
            map.put("type", "off");
            map.put("message", "关闭");
        }
        JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
    }

    /**
     * Opens the scan screen with vinRequestCode and returns vinCode. params must parse as JSON,
     * though only onlyGetVinCode (false when absent) and an optional source are read; a parse
     * error is answered as a failure before anything opens.
     */
    public void getVinCodeFromJS(final FragmentActivity activity, String params, final WebView webView, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.getVinCodeFromJS.getName();
        final String methodUrl = null != webView ? webView.getUrl() : "webView为空";
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (activity != null) {
                registerActivityResultCallback(activity, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == vinRequestCode) {
                            // Null data and an empty vinCode both count as a failed recognition.
                            if (data == null || TextUtils.isEmpty(data.getStringExtra("vinCode"))) {
                                JsFailureSender.send(true, "vinCode识别失败", WebModuleHelper.getInstance(), callback);
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("vinCode", data.getStringExtra("vinCode"));
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                    }
                });
                boolean onlyGetVinCode = jsonObject.optBoolean("onlyGetVinCode");
                Bundle bundle = new Bundle();
                bundle.putBoolean("onlyGetVinCode", onlyGetVinCode);
                String source = jsonObject.optString("source");
                if (!TextUtils.isEmpty(source)) {
                    bundle.putString("source", source);
                }
                Router2
                        .fromUrl(FilterRouterAtivityEnums.scanLicense.getFormat())
                        .withExtras(bundle)
                        .withRequestCode(vinRequestCode)
                        .launch(activity);
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, params, methodUrl));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, methodUrl));
        }
    }

    /**
     * Checks whether a calendar reminder exists for the page's eventId key. SpUtil maps that key
     * to the calendar event ID saved by addCalendarEvent, which is narrowed to int before
     * CalendarReminderUtil.hasReminder checks it. params are URL-decoded only when the host is
     * AutomotiveProductsWebViewUI.
     */
    public void hadAddedCalendarEvent(final Activity activity, String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.hadAddedCalendarEvent.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        // Stays -1 when the key is empty or parsing fails, and -1 is then what hasReminder
        // receives.
        int eventId = -1;
        try {
            if (activity instanceof AutomotiveProductsWebViewUI) {
                params = URLDecoder.decode(params, "UTF-8");
            }
            JSONObject jsonObject = new JSONObject(params);
            String eventIdKey = jsonObject.getString("eventId");
            if (!TextUtils.isEmpty(eventIdKey)) {
                long eventIdStr = SpUtil.getLong(activity, eventIdKey);
                // The cast keeps only the low 32 bits of the stored long.
                eventId = (int) eventIdStr;
            }
        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null)
                    .setCallback(callback, new JSApiResEntity(false,
                                    ExceptionMessageHelper.append(e, new StringBuilder("参数解析失败"))),
                            new JSBridgeErrorEntity(methodName, params, url));
        }
        boolean hasReminder = CalendarReminderUtil.hasReminder(activity, eventId);
        if (hasReminder) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", true);
            map.put("message", "已设提醒");
            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("result", false);
            map.put("message", "无提醒");
            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * Rebinds WeChat to the current account: sends channel, platform, code and the old binding's
     * open ID, union ID and user ID from bindInfoPayload to the change-bind endpoint.
     * bindInfoPayload must already have been set by a bindWeChatAccount response. Data true
     * answers bindSucceeded; false, null data or an error answers bindFailure, with the raw
     * response attached when needMessage is set.
     */
    public void changeBindWxAccount(String channel, String pltform, String code, final Activity activity,
                                    final boolean needMessage, final TuHuJsCallback callback) {
        Map<String, Object> map = create("channel", channel,
                "platform", pltform);
        map.put("code", code);
        map.put("unbindOpenId", bindInfoPayload.getCurrentBindOpenId());
        map.put("unbindUnionId", bindInfoPayload.getCurrentBindUnionId());
        map.put("unbindUserId", bindInfoPayload.getCurrentBindUserId());
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(MyCenterService.class).changeBindUserAuth(
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<Boolean> carBean) {
                        if (Util.isContextInvalid(activity))
                            return;
                        if (carBean.getData() != null && carBean.getData()) {
                            Map<String, Object> resultMap = create("type", "bindSucceeded",
                                    "message", "绑定成功");
                            if (needMessage) {
                                resultMap.put("response", carBean);
                            }
                            JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                        } else {
                            Map<String, Object> resultMap = create("type", "bindFailure",
                                    "message", "绑定失败");
                            if (needMessage) {
                                resultMap.put("response", carBean);
                            }
                            JsResultSender.send(true, "", resultMap, WebModuleHelper.getInstance(), callback);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        NotifyMsgHelper.showError(activity, e.getMessage());
                        JsResultSender.send(true, "", create("type", "bindFailure",
                                "message", "绑定失败"), WebModuleHelper.getInstance(), callback);
                    }
                });
    }


    /**
     * 判断X5加载状况
     */
    public void getX5Status(Context context, TuHuJsCallback callback) {
        // Sends the boolean from QbSdk.isX5Core as the result value.
        boolean X5_LOAD = QbSdk.isX5Core();
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", X5_LOAD));

    }

    /**
     * Hands a cashier-status listener to the host the same way registerActivityResultCallback
     * does: the current web fragment for WebInteractiveActivity and the tab activity, the activity
     * itself for AutomotiveProductsWebViewUI. Other hosts keep no listener, and toChargePay then
     * gets no status events.
     */
    public final void registerCashierCallback(FragmentActivity activity, CashierStatusChanged cashierStatusChanged) {
        if (activity instanceof WebInteractiveActivity
                || activity instanceof TuHuTabActivity) {
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
            if (commonWebViewFragment != null) {
                commonWebViewFragment.setCashierStatusChanged(cashierStatusChanged);
            }
        } else if (activity instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) activity).setCashierStatusChanged(cashierStatusChanged);
        }
    }

    /**
     * Maps a channel code to the media name sent to the page along with the code; example: 8 gives
     * WEIXIN, 32 gives SINA, and an unknown code such as 2 gives an empty name. The success flag
     * is sent as the entity's success, not inside the map.
     */
    public final void sendShareResult(int channel, boolean isShareSuccess, TuHuJsCallback callback) {
        String media;
        switch (channel) {
            default:
                media = "";
                break;
            case 1:
                media = "QQ";
                break;
            case 4:
                media = "QZONE";
                break;
            case 8:
                media = "WEIXIN";
                break;
            case 16:
                media = "WEIXIN_CIRCLE";
                break;
            case 32:
                media = "SINA";
                break;
            case 512:
                media = "REPORT";
                break;
            case 1024:
                media = "DELETE";
                break;
            case 2048:
                media = "EDIT";
                break;
            case 4096:
                media = "COPY";
                break;
        }
        HashMap<String, Object> replyMap = new HashMap<>();
        replyMap.put("channel", channel);
        replyMap.put("Media", media);
        sendJsResult(replyMap, isShareSuccess, "", callback);
    }

    /**
     * Answers success when ACCESS_FINE_LOCATION is held; otherwise opens the app settings and lets
     * onLocationPermissionResult check again when the helper reports back.
     */
    public void openLocationPermissionSetting(final FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.openLocationPermissionSetting.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(
                            false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
        if (PermissionHelper.hasPermissions(activity, permissions)) { // 系统授权开启
            JsResultSender.send(true, "", create("type", "success",
                    "message", "定位权限已打开"), WebModuleHelper.getInstance(), callback);
        } else {
            PermissionHelper.openAppSettings(activity, permissionResult -> onLocationPermissionResult(activity, permissions, callback, permissionResult));
        }
    }

    /**
     * H5进入保养超级卡下单时使用该方法
     */
    public void openMaintainanceSuperCardOrder(FragmentActivity activity, String params, String url, TuHuJsCallback callback) {
        // Decodes params, requires a params key holding a JSON list of ConfirmOrderPackages,
        // answers success and opens order placement with a bundle built from that list. A null
        // list sends no answer; decode or parse errors are reported and answered as failures.
        final String methodName = JsBridgeNameEnums.openMaintainanceSuperCardOrder.getName();
        if (activity != null) {
            try {
                params = URLDecoder.decode(params, "UTF-8");
                JSONObject jsonObject = new JSONObject(params);
                // checkParamsIsEmpty answers the page itself when the key is missing, so nothing
                // more is sent in that case.
                if (!WebModuleHelper.getInstance().checkParamsIsEmpty(methodName, params, url, callback, jsonObject, "params")) {
                    List<ConfirmOrderPackages> packageList = JsonUtil.parseList(jsonObject.getString("params"), ConfirmOrderPackages.class);
                    if (packageList != null) {
                        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
                        Router2
                                .fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat())
                                .withExtras(OrderBundleFactory.createOrderBundle(packageList))
                                .launch(activity);
                    }
                }
            } catch (Exception e) {
                ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                        new JSBridgeErrorEntity(methodName, params, url));
            }
        } else {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Asks CommonNotificationManager to show the notification prompt and reports whether its
     * display conditions are met. The listener reports show, close and open events under one fixed
     * element name, each only when its track ID is non-empty; show uses showTrackId, while close
     * and open both use clickTrackId with different action texts.
     */
    public void openNotificationDialog(final FragmentActivity activity, String params, String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.openNotificationDialog.getName();
        try {
            JSONObject jsonObject = new JSONObject(params);
            final String trackId = jsonObject.optString("showTrackId", "");
            final String clickTrackId = jsonObject.optString("clickTrackId", "");
            final String title = jsonObject.optString("title", "");
            final String tip = jsonObject.optString("tip", "");
            final String imageUrl = jsonObject.optString("imageUrl", "");
            if (activity != null) {
                CommonNotificationManager.showNotification(activity, tip, imageUrl, new CommonNotificationDialog.DialogActionListener() {
                    @Override
                    public void onShow() {
                        if (TextUtils.isEmpty(trackId)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("track_id", trackId);
                            TrackUtil.reportShowElementObject("popUpType_middleBannerNotice", jsonObject);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClose() {
                        if (TextUtils.isEmpty(clickTrackId)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("track_id", clickTrackId);
                            jsonObject.put("action", "关闭");
                            TrackUtil.reportClickElementObject("popUpType_middleBannerNotice", jsonObject);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOpen() {
                        if (TextUtils.isEmpty(clickTrackId)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("track_id", clickTrackId);
                            jsonObject.put("action", "去开启");
                            TrackUtil.reportClickElementObject("popUpType_middleBannerNotice", jsonObject);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }, title);

                // The answer is decided by shouldShowNotification, checked after the show request.
                boolean result = CommonNotificationManager.shouldShowNotification(activity, null);

                if (result) {
                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "打开系统通知居中弹窗成功"));
                } else {
                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "系统通知居中弹窗不满足展示条件"));
                }
            } else {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, url));
        }

    }

    /**
     * Shows the publish-content dialog built from page params and relays a published topic's IDs.
     * backToCircleTab is taken from the page when present, otherwise it is 1 for source element
     * 24c and 0 for anything else. topicParams, when present and not JSON null, presets the circle
     * ID and name.
     */
    public void openPublishTopicSelectDialog(final FragmentActivity activity, String params, final String trackUrl, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.openPublishTopicSelectDialog.getName();
        try {
            JSONObject jsonObject = new JSONObject(params);
            int sourceType = jsonObject.optInt("type", 0);
            String sourceElement = jsonObject.optString("sourceElement", "");
            Bundle bundle = new Bundle();
            if (jsonObject.has("backToCircleTab")) {
                int backToCircleTab = jsonObject.optInt("backToCircleTab", 0);
                bundle.putInt("backToCircleTab", backToCircleTab);
            } else if (TextUtils.equals(sourceElement, "24c")) {
                bundle.putInt("backToCircleTab", 1);
            } else {
                bundle.putInt("backToCircleTab", 0);
            }
            bundle.putInt("sourceType", sourceType);
            bundle.putString("sourceElement", sourceElement);
            if (jsonObject.has("topicParams") && !jsonObject.isNull("topicParams")) {
                BBSCircleDetailData mTheme = new BBSCircleDetailData();
                // topicParams is read back as a string and parsed again; interestsId falls back to
                // -1 and the name to empty.
                JSONObject jsonObjectTopicParams = new JSONObject(jsonObject.optString("topicParams", ""));
                int interestsId = jsonObjectTopicParams.optInt("interestsId", -1);
                String interestsName = jsonObjectTopicParams.optString("interestsName", "");
                mTheme.setCircleId(interestsId);
                mTheme.setCircleName(interestsName);
                bundle.putSerializable("themeData", mTheme);
            }
            // The dialog receives topicRequestCode so the result it produces matches the callback
            // registered below.
            bundle.putInt("requestCode", topicRequestCode);
            BBSPublishContentDialog bbsPublishContentDialog = new BBSPublishContentDialog();
            bbsPublishContentDialog.setArguments(bundle);
            bbsPublishContentDialog.setMOnPublishContentClickListener(new BBSCreateTopicButtonView.OnPublishContentClickListener() {
                @Override
                public void onPublished() {
                    if (!Util.isContextInvalid(activity)) {
                        bbsPublishContentDialog.dismiss();
                    }

                }

                @Override
                public void onDismissed() {
                    if (!Util.isContextInvalid(activity)) {
                        bbsPublishContentDialog.dismiss();
                    }
                }
            });
            // The dialog opens only on a usable activity; otherwise a failure is answered with
            // empty params and URL.
            if (Util.isContextInvalid(activity)) {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity(methodName, "", ""));
            } else {
                bbsPublishContentDialog.show(activity.getSupportFragmentManager(), "BBSPublishContentDialog");
                // Registered after the dialog is shown; only a result for topicRequestCode
                // carrying a non-empty topicId is answered as a result with the topic and circle
                // IDs, and anything else as a failure with success false.
                registerActivityResultCallback(activity, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == topicRequestCode && data != null && data.getExtras() != null) {
                            String publishTopId = data.getExtras().getString("topicId", "");
                            if (!TextUtils.isEmpty(publishTopId)) {
                                JsResultSender.send(true, "", create("topicId", publishTopId,
                                        "circleId", data.getExtras().getString("circleId", "")), WebModuleHelper.getInstance(), callback);
                            } else {
                                JsFailureSender.send(false, "", WebModuleHelper.getInstance(), callback);
                            }
                        } else {
                            JsFailureSender.send(false, "", WebModuleHelper.getInstance(), callback);
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, ""),
                                new JSBridgeErrorEntity(methodName, "", trackUrl));
                    }
                });
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, "", trackUrl));
            e.printStackTrace();
        }
    }

    /**
     * Opens a WeChat customer-service chat for the given corpId and url. Empty params, url or
     * corpId are answered as parameter errors with success false. WeChat not installed (-1) and a
     * client below the required level (-2) are answered with success true and a code, and a sent
     * request is answered with 1.
     */
    public void openWeChatKeFu(final FragmentActivity activity, String params, String url, TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.openWeChatKeFu.getName();
        if (TextUtils.isEmpty(params)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常:参数不能为空"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String targetUrl = "";
        String corpId = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            targetUrl = jsonObject.optString("url");
            corpId = jsonObject.optString("corpId");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(targetUrl)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常:url不能为空"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }

        if (TextUtils.isEmpty(corpId)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常:corpId不能为空"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }

        if (!WeChatUtil.isWeChatInstalled(activity)) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true,
                    "未安装微信", -1));
            return;
        }
        // Config is initialised before its WeChat app ID is read.
        ThirdPartyConfig.init(activity);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, ThirdPartyConfig.instance.getWxAppId());
        // Compares the client's supported API level with a fixed minimum; below it no request is
        // sent.
        if (iwxapi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId;
            req.url = targetUrl;
            iwxapi.sendReq(req);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", 1));
        } else {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true,
                    "微信版本过低", -2));
        }
    }

    /**
     * Adds a car by plate number. When logged out it opens login with loginRequestCode and, after
     * a successful login, calls itself again so the logged-in branch runs; a failed or abandoned
     * login answers login failure. When logged in it reads jumpCompleteCar (true when absent),
     * isSuperMembers (false when absent) and an optional car ID, opens the add-car flow and
     * reports the car returned for request code 10002. A null activity does nothing and sends no
     * answer.
     */
    public void plateNoAddCar(final FragmentActivity activity, final String params, final WebView webView, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.plateNoAddCar.getName();
        // 判断是否登录，弹出登录
        if (UserUtil.getInstance().isNotLogin()) {
            if (activity != null) {
                registerActivityResultCallback(activity, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == loginRequestCode) {
                            // 成功登录继续操作
                            if (UserUtil.getInstance().isLogin()) {
                                // Re-entry after login: the user is now logged in, so this call
                                // takes the logged-in branch and does not loop.
                                plateNoAddCar(activity, params, webView, callback);
                            } else {
                                // 放弃登录，登录失败了
                                JsFailureSender.send(true, "登录失败", WebModuleHelper.getInstance(), callback);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        // 放弃登录
                        JsFailureSender.send(true, "登录失败", WebModuleHelper.getInstance(), callback);
                    }
                });
                Intent intent = new Intent(activity, LoginActivity.class);
                // 跳转登录
                activity.startActivityForResult(intent, loginRequestCode);
            }
        } else {
            //登录后处理
            boolean jumpCompleteCar = true;
            boolean isSuperMembers = false;
            String carID = null;
            try {
                // params are URL-decoded first; if decoding or parsing throws, the defaults set
                // above are used.
                JSONObject jsonObject = new JSONObject(URLDecoder.decode(params, "UTF-8"));
                if (jsonObject.has("jumpCompleteCar")) {
                    jumpCompleteCar = jsonObject.getBoolean("jumpCompleteCar");
                }
                if (jsonObject.has("isSuperMembers")) {
                    isSuperMembers = jsonObject.getBoolean("isSuperMembers");
                }
                if (jsonObject.has(CarKeys.CAR_ID)) {
                    carID = jsonObject.getString(CarKeys.CAR_ID);
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            if (activity != null) {
                registerActivityResultCallback(activity, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == 10002) {
                            if (webView != null) {
                                Map<String, Object> map = new HashMap<>();
                                PriviRaDetailModel model = null;
                                if (data != null) {
                                    model = (PriviRaDetailModel) data.getSerializableExtra("car");
                                }
                                if (model != null) {
                                    map.put("car", JaldaTiaUtil.toUserVehicleModel(BridgeDataUtil.tidyCarModel(model)));
                                    JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                                } else {
                                    JsFailureSender.send(true, "添加失败", WebModuleHelper.getInstance(), callback);
                                }
                            } else {
                                JsFailureSender.send(true, "添加失败", WebModuleHelper.getInstance(), callback);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        JsFailureSender.send(true, "添加失败", WebModuleHelper.getInstance(), callback);
                    }
                });
                JsBridgeHandler.getInstance().openAddCar(activity, TuHuStateManager.currentPageState, jumpCompleteCar, isSuperMembers, carID);
            }
        }

    }

    /**
     * Adds a calendar reminder from params and saves the new event ID under the page's eventId key
     * for hadAddedCalendarEvent. Without WRITE_CALENDAR it answers fail at once rather than
     * asking. eventId, title, start and end are required, since getString and getLong throw;
     * description, address, allDay, previousMinutes and timeZone fall back to empty, false or 0. A
     * cancelled add sends no answer.
     */
    public void addCalendarEvent(final Activity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.addCalendarEvent.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        //未拥有日历权限
        if (!PermissionHelper.hasPermissions(activity, "android.permission.WRITE_CALENDAR")) {
            JsResultSender.send(true, "", create("type", "fail",
                    "message", "提醒设置失败,无日历权限"), WebModuleHelper.getInstance(), callback);
            return;
        }
        String paramsStr = params;
        try {
            if (activity instanceof AutomotiveProductsWebViewUI) {
                paramsStr = URLDecoder.decode(params, "UTF-8");
            }
            JSONObject jsonObject = new JSONObject(paramsStr);
            final String eventID = jsonObject.getString("eventId");// 事件ID，用于查询和删除
            String title = jsonObject.getString("title");// 事件标题
            long start = jsonObject.getLong("start");// 事件开始时间
            long end = jsonObject.getLong("end");// 事件结束时间
            String description = jsonObject.optString("description");// 事件描述
            String address = jsonObject.optString("address");// 事件地点
            boolean isAllDay = jsonObject.optBoolean("allDay");// 是否全天
            int ev = jsonObject.optInt("previousMinutes");// 提前提醒的分钟数
            String timeZone = jsonObject.optString("timeZone");// 时区
            CalendarReminderUtil.ReminderCallback reminderCallback = new CalendarReminderUtil.ReminderCallback() {
                @Override
                public void onFailed() {
                    JsResultSender.send(true, "", create("type", "fail",
                            "message", "提醒设置失败"), WebModuleHelper.getInstance(), callback);
                }

                @Override
                public void onAdded(long eventId) {
                    // The page's string key is mapped to the calendar's numeric ID;
                    // hadAddedCalendarEvent reads it back by the same key.
                    SpUtil.putLong(activity, eventID, eventId);// 存储事件ID 用以查询和删除
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "success");
                    map.put("eventId", eventId);
                    map.put("message", "提醒设置成功");
                    JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                }

                @Override
                public void onCancelled() {

                }
            };
            CalendarReminderUtil.addReminder(activity, title, start, end, description, address, isAllDay, ev, timeZone, reminderCallback);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, ExceptionMessageHelper.append(e, new StringBuilder("参数解析失败"))),
                    new JSBridgeErrorEntity(methodName, paramsStr, url));
        }
    }

    /**
     * Relays a named event with its params and page ID over EventBus as an H5MagEvent, then
     * answers through JsFailureSender with an empty message. params are URL-decoded only when the
     * host is AutomotiveProductsWebViewUI.
     */
    public void postEventMsg(Context context, String params, String url, TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.postEventMsg.getName();
        if (TextUtils.isEmpty(params)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String eventName = "";
        String eventParams = "";
        String pageId = "";
        try {
            if (context instanceof AutomotiveProductsWebViewUI) {
                params = URLDecoder.decode(params, "UTF-8");
            }
            JSONObject jsonObject = new JSONObject(params);
            eventName = jsonObject.optString("eventName", "");
            eventParams = jsonObject.optString("eventParams", "");
            pageId = jsonObject.optString("pageId", "");
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
        if (TextUtils.isEmpty(eventName)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
        H5MagEvent h5MagEvent = new H5MagEvent(eventName, eventParams, pageId);
        EventBus.getDefault().post(h5MagEvent);
        JsFailureSender.send(true, "", WebModuleHelper.getInstance(), callback);
    }

    /**
     * 用于h5切换默认车时调用  直接添加默认车
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void addDefaultCarFromJS(final FragmentActivity activity, String params, String url, final JBCallback callback, final JSMakeUICallback uiCallback) {
        // Opens the brand list with request code 10020 and, when a car comes back, answers it and
        // also sends a CAR_UPDATE UI action through the UI callback. source is required; carLevel
        // falls back to 5 and a non-empty car ID is forwarded.
        try {
            JSONObject jsonObject = new JSONObject(params);
            int carLevel = jsonObject.optInt("carLevel", 5);//选车层级
            final String carID = jsonObject.optString(CarKeys.CAR_ID);
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("addDefaultCarFromJS", params, url, callback, jsonObject, "source"))
                return;
            if (activity != null) {
                String source = jsonObject.optString("source");
                String routerActivityFormat = FilterRouterAtivityEnums.CarBrandActivity.getFormat();
                Bundle bundle = new Bundle();
                bundle.putSerializable("carLevel", carLevel);
                bundle.putSerializable("source", source);
                if (!TextUtils.isEmpty(carID)) {
                    bundle.putSerializable(CarKeys.CAR_ID, carID);
                }
                Router2
                        .fromUrl(routerActivityFormat)
                        .withExtras(bundle)
                        .withRequestCode(10020)
                        .launch(activity);
                // Registered after the launch; a result with another request code or null data
                // sends nothing, and a cancel answers the user-interrupted message.
                registerActivityResultCallback(activity, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (data != null && requestCode == 10020) {
                            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                            UserVehicleModel model = JaldaTiaUtil.toUserVehicleModel(priviRaDetailModel);
                            if (model != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("car", model);
                                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", map));
                                WebModuleHelper.getInstance().setUICallback(uiCallback, JSMakeUICallback.Action.CAR_UPDATE, "", null);
                            } else {
                                JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        //用户取消选车
                        JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                    }
                });
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("addDefaultCarFromJS", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null)
                    .setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("addDefaultCarFromJS", params, url));
        }
    }

    /**
     * Opens the image viewer on images described by params. The parsed BusinessSourcePreview is
     * handed to ImageCacheHelper and only the ID it returns goes into the intent, rather than the
     * image list itself. The viewer's closeType is answered on return; any other outcome gets a
     * page-callback error.
     */
    public void previewImage(final FragmentActivity activity, String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.previewImage.getName();
        if (TextUtils.isEmpty(params)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }

        try {
            if (activity instanceof AutomotiveProductsWebViewUI) {
                params = URLDecoder.decode(params, "UTF-8");
            }
            final BusinessSourcePreview businessSourcePreview = JsonUtil.fromJson(params, BusinessSourcePreview.class);
            // A missing preview, a missing source list or an empty one is a parameter error.
            if (businessSourcePreview == null || businessSourcePreview.getSource() == null || businessSourcePreview.getSource().isEmpty()) {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "参数异常"),
                        new JSBridgeErrorEntity(methodName, params, url));
                return;
            }

            int businessSourcePreloadId = ImageCacheHelper.cache(
                    () -> businessSourcePreview);
            // Copied into an effectively final local because params was reassigned by decoding,
            // and the anonymous callback can only capture effectively final values.
            String finalParamsStr = params;
            registerActivityResultCallback(activity, new ActivityResultCallback() {
                @Override
                public void onSuccess(int requestCode, Intent data) {
                    if (requestCode == previewRequestCode && data != null) {
                        JsResultSender.send(true, "", SingleEntryMapFactory.create("closeType", data.getStringExtra("closeType")), WebModuleHelper.getInstance(), callback);
                    } else {
                        WebModuleHelper.getInstance().setCallback(callback,
                                new JSApiResEntity(false, "页面回调异常"),
                                new JSBridgeErrorEntity(methodName, finalParamsStr, url));
                    }
                }

                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(false, "页面回调异常"),
                            new JSBridgeErrorEntity(methodName, finalParamsStr, url));
                }
            });
            Intent intent = new Intent(activity, CheckAndDeletePicturesActivity.class);
            intent.putExtra("intotype", "JS");
            intent.putExtra("canDeleteOrNot", false);
            intent.putExtra("canDownloadStyle", 1);
            intent.putExtra("from", url);
            intent.putExtra("businessSourcePreloadId", businessSourcePreloadId);
            activity.startActivityForResult(intent, previewRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * H5以图片方式添加照片或视频
     */
    public void addMedias(final FragmentActivity activity, String params, String url, final JBCallback callback) {
        // Opens a media picker and uploads what the user picks. maxNum must be between 1 and 9;
        // outside that range a message is answered with success true and no picker opens. Config
        // needUseNewMediaSelectStyle picks the picker style, and each style has its own request
        // code and result format.
        String methodName = JsBridgeNameEnums.addMedias.getName();
        int maxNum = 0;
        int model = 2;
        int showCamera = 1;
        String photoChannel = "circle_publishArticle";
        String permissionDesc = null;
        try {
            String paramsStr = URLDecoder.decode(params, "UTF-8");
            JSONObject jsonObject = new JSONObject(paramsStr);
            if (jsonObject.has("maxNum")) {
                maxNum = jsonObject.optInt("maxNum");
            }
            if (jsonObject.has("model")) {
                model = jsonObject.optInt("model");
            }
            if (jsonObject.has("showCamera")) {
                showCamera = jsonObject.optInt("showCamera");
            }
            if (jsonObject.has("photoChannel")) {
                photoChannel = jsonObject.optString("photoChannel");
            }
            if (jsonObject.has("permissionDesc")) {
                permissionDesc = jsonObject.optString("permissionDesc");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Example: maxNum 10 gets the at-most-9 message; an absent maxNum stays 0 and gets the
        // at-least-1 message.
        if (maxNum > 9) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", "最多添加9张"));
            return;
        }
        if (maxNum <= 0) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", "最少需要添加1张"));
            return;
        }
        if (activity != null) {
            // Size limits come from integer resources; the legacy result passes 0 and the old
            // video size, while the new one passes the image and video size limits.
            int videoLimitSize = activity.getResources().getInteger(cn.DorteMex.android.R.integer.media_component_video_old_size);
            int videoMaxSize = activity.getResources().getInteger(cn.DorteMex.android.R.integer.media_component_video_size);
            int imageMaxSize = activity.getResources().getInteger(cn.DorteMex.android.R.integer.media_component_image_size);
            registerActivityResultCallback(activity, new ActivityResultCallback() {
                @Override
                public void onSuccess(int requestCode, Intent data) {
                    if (10017 == requestCode) {
                        if (data != null) {
                            // Legacy result: a list of URIs under pathList, turned into file paths
                            // before upload.
                            ArrayList<Uri> uriList = data.getExtras().getParcelableArrayList("pathList");
                            if (uriList != null) {
                                int uriListSize = uriList.size();
                                ArrayList<String> pathList = new ArrayList<>();
                                for (int i = 0; i < uriListSize; i++) {
                                    pathList.add(uriList.get(i).getPath());
                                }
                                JsBridgeHandler.getInstance().uploadImages(1, activity, pathList, 0D, videoLimitSize, callback);
                            }
                        }
                    } else if (10027 == requestCode && data != null && data.getExtras() != null) {
                        // New result: a JSON list of MediaItem under photoPath; an empty value
                        // sends nothing.
                        String photoPath = data.getExtras().getString("photoPath", "");
                        if (TextUtil.isEmpty(photoPath)) return;
                        List<MediaItem> mediaItemList = JsonUtil.parseList(photoPath, MediaItem.class);
                        if (mediaItemList != null && mediaItemList.size() > 0) {
                            ArrayList<String> pathList = new ArrayList<>();
                            for (int i = 0; i < mediaItemList.size(); i++) {
                                MediaItem mediaItem = mediaItemList.get(i);
                                pathList.add(mediaItem.getLocalPath());
                            }
                            JsBridgeHandler.getInstance().uploadImages(1, activity, pathList, imageMaxSize, videoMaxSize, callback);
                        }
                    }
                }

                // A cancelled picker sends no answer.
                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                }
            });

            // model 4 turns the camera off even if the page asked for it.
            if (model == 4) {
                showCamera = 0;
            }
            // An unset config value counts as 1, so the new style is used unless the config says
            // otherwise; the style also picks 10027 or 10017 as the request code, which onSuccess
            // branches on.
            boolean isNewStyle = TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.needUseNewMediaSelectStyle, "1"));
            JsBridgeHandler.getInstance().openMediaPicker(activity, isNewStyle, photoChannel, permissionDesc, maxNum, model, showCamera, isNewStyle ? 10027 : 10017);
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Starts a locate through CityLocationManager, keyed by a URL, with options from params, and
     * answers the location plus status and abGroup, which is 1 when autoSwitch is true. After each
     * answer the manager is released for the same URL.
     */
    public void requestCurrentLocation(final FragmentActivity activity, String params, String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.requestCurrentLocation.getName();
        final long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        final LocationRequest locationRequest;
        if (activity instanceof BaseActivity) {
            String requestUrl = ((BaseActivity) activity).getScreenUrl();
            // For BaseActivity hosts the key is the screen URL without its query string; example:
            // page?a=1 becomes page. Other hosts use the url argument unchanged.
            requestUrl = TextUtil.nullToEmpty(requestUrl).contains("?") ? TextUtil.nullToEmpty(requestUrl).split("\\?")[0] : requestUrl;
            locationRequest = new LocationRequest(requestUrl);
        } else {
            locationRequest = new LocationRequest(url);
        }
        String urlLa = "url =" + locationRequest.getUrl();
        TextUtils.isEmpty(urlLa);

        try {
            String paramsStr = params;
            // params are always URL-decoded here; on any error the options keep the values
            // LocationRequest already holds.
            paramsStr = URLDecoder.decode(paramsStr, "UTF-8");
            JSONObject jsonObject = new JSONObject(paramsStr);
            if (jsonObject.has("autoRequestPermission")) {
                locationRequest.setAutoRequestPermission(jsonObject.optBoolean("autoRequestPermission"));
            }
            if (jsonObject.has("autoRequestServiceSwitch")) {
                locationRequest.setAutoRequestServiceSwitch(jsonObject.optBoolean("autoRequestServiceSwitch"));
            }
            if (jsonObject.has("autoDiffCityDialog")) {
                locationRequest.setAutoDiffCityDialog(jsonObject.optBoolean("autoDiffCityDialog"));
            }
            if (jsonObject.has("needAddress")) {
                locationRequest.setNeedAddress(jsonObject.optBoolean("needAddress"));
            }
            if (jsonObject.has("userAction")) {
                locationRequest.setUserAction(jsonObject.optBoolean("userAction"));
            }
            if (jsonObject.has("requestLevel")) {
                locationRequest.setRequestLevel(jsonObject.optString("requestLevel"));
            }
            // trackParams is taken only when it is a JSON object, not a string.
            if (jsonObject.has("trackParams") && jsonObject.get("trackParams") instanceof JSONObject) {
                locationRequest.setTrackParams(jsonObject.getJSONObject("trackParams"));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        CityLocationManager.getInstance().startLocate(activity, locationRequest, new LocationResultListener() {
            @Override
            public void onResult(boolean autoSwitch, String status) {
                // Request level P3 reads BridgeDataUtil.getLocation; any other level reads
                // getUserLocation.
                LocationForH5 locationForH5 = "P3".equals(locationRequest.getRequestLevel()) ? BridgeDataUtil.getLocation() : BridgeDataUtil.getUserLocation();
                JsonObject result = JsonUtil.fromJson(JsonUtil.toJson(locationForH5), JsonObject.class);
                result.addProperty("status", status);
                result.addProperty("abGroup", autoSwitch ? 1 : 0);
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", result));
                CityLocationManager.getInstance().release(activity, locationRequest.getUrl());
            }

            @Override
            public void onResultWithExtras(boolean autoSwitch, String status, Map<String, Object> param) {
                // The extras variant always reads getLocation, whatever the requested level.
                LocationForH5 locationForH5 = BridgeDataUtil.getLocation();
                JsonObject result = JsonUtil.fromJson(JsonUtil.toJson(locationForH5), JsonObject.class);
                result.addProperty("status", status);
                result.addProperty("abGroup", autoSwitch ? 1 : 0);
                if (param != null && !param.isEmpty()) {
                    for (Map.Entry<String, Object> entry : param.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            Object value = entry.getValue();
                            // Booleans and numbers keep their JSON type, anything else is
                            // serialized to a JSON string, so a map value arrives as a string;
                            // entries with a null key or value are skipped.
                            if (value instanceof Boolean) {
                                result.addProperty(entry.getKey(), (Boolean) value);
                            } else if (value instanceof Number) {
                                result.addProperty(entry.getKey(), (Number) value);
                            } else {
                                result.addProperty(entry.getKey(), JsonUtil.toJson(value));
                            }
                        }
                    }
                }
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", result));
                CityLocationManager.getInstance().release(activity, locationRequest.getUrl());
            }
        });
    }

    /**
     * Binds WeChat to the account: checks WeChat is installed, reads needMessage, clears the share
     * callback, then authorizes and passes the returned value to one of two bind paths. Config
     * bindWechatUseNewURL equal to 1 picks bindWxByCode with the stored phone, any other value
     * bindWeChatAccount. Cancel answers userCancelled and errors answer bindFailure.
     */
    public void bindWechat(final FragmentActivity activity, String params, String url, final TuHuJsCallback callback) {
        final long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("bindWechat", params, url));
            return;
        }
        if (!WeChatUtil.isWeChatInstalled(activity)) {
            JsResultSender.send(true, "", create("type", "wxNotFound",
                    "message", "未安装微信客户端"), WebModuleHelper.getInstance(), callback);
            return;
        }

        boolean needMessage = false;

        try {
            String paramsStr = params;
            if (activity instanceof AutomotiveProductsWebViewUI) {
                paramsStr = URLDecoder.decode(params, "UTF-8");
            }
            JSONObject jsonObject = new JSONObject(paramsStr);
            needMessage = jsonObject.optBoolean("needMessage");
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        ShareManager.getInstance().setShareCallback(null);
        boolean finalNeedMessage = needMessage;
        QQAuthManager.authorize(activity, 3, new AuthCallback() {
            @Override
            public void onSuccess(AuthResult vo) {
                String openId = vo.getCredentials().getAccessToken();
                // Stored in StartupFlags before the empty check, so bindWxByCode can clear it when
                // it finishes.
                StartupFlags.bindCode = openId;
                if (openId == null || "".equals(openId)) {
                    JsResultSender.send(true, "", create("type", "bindFailure",
                            "message", "绑定失败"), WebModuleHelper.getInstance(), callback);
                    return;
                }
                String phone = UserUtil.getInstance().getPhone(activity);
                boolean newURL = TextUtils.equals("1", ApiConfigCache.getInstance().getValue("bindWechatUseNewURL", "0"));
                if (!newURL) {
                    bindWeChatAccount(activity, "WeiXinAppOpen", "Weixin", StartupFlags.bindCode, finalNeedMessage, callback);
                } else {
                    bindWxByCode(activity, StartupFlags.bindCode, phone, finalNeedMessage, callback);
                }
            }

            @Override
            public void onCancel() {
                JsResultSender.send(true, "", create("type", "userCancelled",
                        "message", "用户取消绑定"), WebModuleHelper.getInstance(), callback);
            }

            @Override
            public void onError(Exception e) {
                JsResultSender.send(true, "", create("type", "bindFailure",
                        "message", "绑定失败"), WebModuleHelper.getInstance(), callback);
            }
        }, false);
    }

    /**
     * Used by getSystemLocation when permission is held but no coordinates are stored: runs a
     * one-shot locate on a host that offers one, AutomotiveProductsWebViewUI or a
     * WebInteractiveFragment, and answers from its result. isHit records whether either host took
     * the request; any other host, or a null activity, is answered with a location failure at
     * once.
     */
    public final void onLocationFallback(final FragmentActivity activity, final TuHuJsCallback callback,
                                         String methodName, String params, String url) {
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "定位失败"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }

        boolean isHit = false;
        if (activity instanceof AutomotiveProductsWebViewUI) {
            isHit = true;
            ((AutomotiveProductsWebViewUI) activity).actionLocationOneShot(
                    locationSuccess -> onLocationOneShotResult(activity, callback, methodName, params, url, locationSuccess));
        } else {
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
            if (commonWebViewFragment instanceof WebInteractiveFragment) {
                isHit = true;
                ((WebInteractiveFragment) commonWebViewFragment).actionLocationOneShot(
                        locationSuccess -> onLocationOneShotResultForWeb(activity, callback, methodName, params, url, locationSuccess));
            }
        }

        if (!isHit) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "定位失败"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Opens car selection for the page and, instead of a bridge callback, calls the page's
     * carCallback function with the car as JSON, or selectCarInterrupt on failure. Results are
     * only listened for in WebInteractiveActivity and the tab activity, and only for request codes
     * 10009 and 10002; the selection opens for every host.
     */
    public void changeCarFromH5(FragmentActivity activity, String params, String url, WebView webView) {
        String methodName = JsBridgeNameEnums.changeCarFromH5.getName();
        if (activity instanceof WebInteractiveActivity || activity instanceof TuHuTabActivity) {
            registerActivityResultCallback(activity, new ActivityResultCallback() {
                @Override
                public void onSuccess(int requestCode, Intent data) {
                    if (requestCode == 10009 || requestCode == 10002) {
                        if (webView != null) {
                            if (data != null) {
                                // An empty string is sent when no car came back, so the page's
                                // function is still called.
                                String carJson = "";
                                PriviRaDetailModel model = (PriviRaDetailModel) data.getSerializableExtra("car");
                                if (model != null) {
                                    carJson = ModelsManager.getInstance().toJsonString(model);
                                }
                                JBUtils.callJsMethod("carCallback", webView, carJson);
                            } else {
                                JBUtils.callJsMethod("carCallback", webView, "");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                    JBUtils.callJsMethod("selectCarInterrupt", webView, "");
                }
            });
        }
        JsBridgeHandler.getInstance().openCarSelection(activity, url, params);
    }

    /**
     * Opens capture or selection for images and at most one video, then uploads the picks with the
     * given size limits. Counts are checked in order: more than one video, a total over 9, then
     * nothing requested; each of these answers a message with success true. Video requests ask for
     * camera and then microphone permission; image-only requests ask only for the camera.
     */
    public void selectAndUploadImages(final FragmentActivity activity, final String params, final TuHuJsCallback callback) {
        String methodName = JsBridgeNameEnums.selectAndUploadImages.getName();
        int imageNum = 0;
        int videoNum = 0;
        boolean showAlbum = true;
        boolean needSort = false;
        int durationMax = 0;
        int maxImageSize = 0;
        int maxVideoSize = 0;
        try {
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(params, "UTF-8"));
            if (jsonObject.has("imageNum")) {
                imageNum = jsonObject.optInt("imageNum");
            }
            if (jsonObject.has("videoNum")) {
                videoNum = jsonObject.optInt("videoNum");
            }
            if (jsonObject.has("showAlbum")) {
                showAlbum = jsonObject.optBoolean("showAlbum");
            }
            if (jsonObject.has("needSort")) {
                needSort = jsonObject.optBoolean("needSort");
            }
            if (jsonObject.has("durationMax")) {
                durationMax = jsonObject.optInt("durationMax");
            }
            if (jsonObject.has("maxVideoSize")) {
                maxVideoSize = jsonObject.optInt("maxVideoSize");
            }
            if (jsonObject.has("maxImageSize")) {
                maxImageSize = jsonObject.optInt("maxImageSize", 0);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Example: imageNum 8 and videoNum 1 total 9 and pass; imageNum 9 and videoNum 1 total 10
        // and are refused.
        int totalNum = imageNum + videoNum;
        if (videoNum > 1) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "最多添加1个视频", null));
            return;
        }
        if (totalNum > 9) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "添加图像与视频的总和不超过9", null));
            return;
        }
        if (videoNum <= 0 && imageNum <= 0) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "最少需要添加1张图像或1个视频", null));
            return;
        }
        if (activity != null) {
            final int finalMaxImageSize = maxImageSize;
            final int finalMaxVideoSize = maxVideoSize;
            registerActivityResultCallback(activity, new ActivityResultCallback() {
                @Override
                public void onSuccess(int requestCode, Intent data) {
                    // Only mediaRequestCode results with a URI list are uploaded; other codes and
                    // null data are ignored.
                    if (mediaRequestCode == requestCode && data != null) {
                        ArrayList<Uri> uriList = data.getParcelableArrayListExtra("pathList");
                        if (uriList != null) {
                            int uriListSize = uriList.size();
                            ArrayList<String> pathList = new ArrayList<>();
                            for (int i = 0; i < uriListSize; i++) {
                                pathList.add(uriList.get(i).getPath());
                            }
                            JsBridgeHandler.getInstance().uploadImagesWithResult(activity, pathList, callback, finalMaxImageSize, finalMaxVideoSize);
                        }
                    }
                }

                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "用户中断操作", null));
                }
            });
            // Copied into effectively final locals so the permission lambdas can capture them.
            int videoNumOpen = videoNum;
            int totalNumOpen = totalNum;
            boolean showAlbumOpen = showAlbum;
            boolean needSortOpen = needSort;
            int durationOpen = durationMax;
            if (videoNum > 0) {
                // 录制视频权限包含拍照、录音
                String content = activity.getString(R.string.permissions_common_camera);
                String tip = activity.getString(R.string.permissions_up_camera);
                PermissionHelper.requestPermissionsWithTip(activity, cameraRequestCode, new String[]{"android.permission.CAMERA"},
                        content, tip, permissionResult -> requestRecordAudio
                                (activity, videoNumOpen, totalNumOpen, showAlbumOpen, needSortOpen, durationOpen, permissionResult));
            } else {
                // 选择图片权限包含拍照
                String content = activity.getString(R.string.permissions_common_camera);
                String tip = activity.getString(R.string.permissions_up_camera);
                PermissionHelper.requestPermissionsWithTip(activity, cameraRequestCode, new String[]{"android.permission.CAMERA"},
                        content, tip, permissionResult -> onCameraRecordPermissionResult
                                (activity, videoNumOpen, totalNumOpen, showAlbumOpen, needSortOpen, durationOpen, permissionResult));
            }
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "上下文异常", null));
        }
    }

    /**
     * Reports calendar permission state: calendarOn when WRITE_CALENDAR is held; calendarReject
     * when the last request was under 48 hours ago; otherwise it requests the permission and
     * answers userAgree, userReject or userRejectAndNeverShow.
     */
    public void checkCalendarPermission(final Activity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.checkCalendarPermission.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        //未拥有日历权限
        if (!PermissionHelper.hasPermissions(activity, "android.permission.WRITE_CALENDAR")) {
            long startTime = PermissionSettingHelper.getLastRequestCalendarTime(activity);
            // 172800000 ms is 48 hours. Example: a last request 10 hours ago gives calendarReject;
            // 50 hours ago, a stored time of 0 or one in the future asks again.
            if (startTime > 0 && startTime < System.currentTimeMillis() && System.currentTimeMillis() - startTime < 172800000L) {
                JsResultSender.send(true, "", create("type", "calendarReject",
                        "message", "48小时内被拒绝过"), WebModuleHelper.getInstance(), callback);
            } else {
                PermissionResultCallback permissionResultCallback = new PermissionResultCallback() {
                    @Override
                    public void onSucceed(int requestCode) {
                        if (requestCode == calendarRequestCode) {
                            JsResultSender.send(true, "", create("type", "userAgree",
                                    "message", "用户同意授权"), WebModuleHelper.getInstance(), callback);
                        }
                    }

                    @Override
                    @SuppressLint("CheckResult")
                    public void onFailed(int requestCode) {
                        if (requestCode == calendarRequestCode) {
                            // After a denial, shouldShowRequestPermissionRationale is true when
                            // the user can still be asked and false when they chose not to be
                            // asked again, which separates the two denial answers.
                            if (ActivityCompat.shouldShowRequestPermissionRationale
                                    (activity, "android.permission.WRITE_CALENDAR")) {
                                JsResultSender.send(true, "", create("type", "userReject",
                                        "message", "用户拒绝授权"), WebModuleHelper.getInstance(), callback);
                            } else {
                                JsResultSender.send(true, "", create("type", "userRejectAndNeverShow",
                                        "message", "用户拒绝授权且不再询问"), WebModuleHelper.getInstance(), callback);
                            }
                        }
                    }
                };
                // The cast requires the host to be a FragmentActivity; the same callback is handed
                // to the host and to the request helper.
                registerPermissionCallback((FragmentActivity) activity, permissionResultCallback);
                PermissionSettingHelper.requestCalendarPermission(activity, permissionResultCallback, calendarRequestCode);
            }
        } else {
            JsResultSender.send(true, "", create("type", "calendarOn",
                    "message", "日历权限已打开"), WebModuleHelper.getInstance(), callback);
        }
    }

    /**
     * Opens the store POI search and, on any return with an intent, answers the POI held in
     * HomeState.poiAddressInfo rather than reading the intent; with nothing stored the page gets
     * an empty map.
     */
    @SuppressLint("CheckResult")
    public void selectStorePoi(final FragmentActivity activity, final String params, String url, final TuHuJsCallback callback) {
        String methodTag = JsBridgeNameEnums.selectStorePoi.getName();
        try {
            Intent intent = new Intent(activity, StorePoiSearchActivity.class);
            new ActivityResultRouter.ResultBuilder<>(activity)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo result) throws Exception {
                            if (null == result || null == result.getIntent()) {
                                JsFailureSender.send(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            if (null != HomeState.poiAddressInfo) {
                                map.put("poiLatitude", HomeState.poiAddressInfo.getPoiLatitude());
                                map.put("poiLongitude", HomeState.poiAddressInfo.getPoiLongitude());
                                map.put("poiAddress", HomeState.poiAddressInfo.getPoiAddress());
                                map.put("poiProvince", HomeState.poiAddressInfo.getPoiProvince());
                                map.put("poiCity", HomeState.poiAddressInfo.getPoiCity());
                            }
                            JsResultSender.send(true, "", map, WebModuleHelper.getInstance(), callback);
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity(methodTag, "", url));
            e.printStackTrace();
        }


    }

    /**
     * With needLogin (true when absent) the login check and page reload are left to
     * JsBridgeHandler along with the current web fragment; with needLogin false the current user
     * info is answered at once.
     */
    public void checkLogin(final FragmentActivity activity, final WebView webView, String params, String url,
                           final TuHuJsCallback callback) {
        if (activity != null) {
            try {
                params = URLDecoder.decode(params, "UTF-8");
                JSONObject jsonObject = new JSONObject(params);
                boolean needLogin = jsonObject.optBoolean("needLogin", true);
                String methodName = "checkLogin";
                if (needLogin) {
                    JsBridgeHandler.getInstance().checkLoginAndReload(activity, getCommonWebViewFragment(activity), methodName, params, webView, callback);
                } else {
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", BridgeDataUtil.getUserInfo()));
                }
            } catch (Exception e) {
                String methodName = "checkLogin";
                ModuleExceptionReporter.reportAndGetHelper(e, null)
                        .setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                                new JSBridgeErrorEntity(methodName, params, url));
            }
        } else {
            String methodName = "checkLogin";
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }

    /**
     * Hands the result callback to the host object that keeps it: the current web fragment for
     * WebInteractiveActivity and the tab activity, the activity itself for
     * AutomotiveProductsWebViewUI. For other hosts, or with no web fragment found, the callback is
     * not stored and flows started there get no answer from it.
     */
    public final void registerActivityResultCallback(FragmentActivity activity, ActivityResultCallback activityResultCallback) {
        if (activity instanceof WebInteractiveActivity
                || activity instanceof TuHuTabActivity) {
            CommonWebViewFragment commonWebViewFragment = getCommonWebViewFragment(activity);
            if (commonWebViewFragment != null) {
                commonWebViewFragment.setActivityResultCallback(activityResultCallback);
            }
        } else if (activity instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) activity).setActivityResultCallback(activityResultCallback);
        }
    }

    /**
     * Posts a sticky ItemOptions whose title is the type and which is marked editable; being
     * sticky, it also reaches subscribers that register later.
     */
    public void clearTabbarRedPoint(FragmentActivity activity, String params, String url, TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.clearTabbarRedPoint.getName();
        if (TextUtils.isEmpty(params)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常:参数不能为空"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(type)) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数异常:type不能为空"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        EventBus eventCenter = EventBus.getDefault();
        ItemOptions itemOptions = new ItemOptions();
        itemOptions.editable = true;
        itemOptions.title = type;
        eventCenter.postSticky(itemOptions);
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));
    }

    /**
     * Same flow as checkCalendarPermission but without the 48-hour check, and every denial is
     * answered as userReject.
     */
    public void setCalendarPermission(FragmentActivity activity, final String params, final String url, final TuHuJsCallback callback) {
        final String methodName = JsBridgeNameEnums.setCalendarPermission.getName();
        long time = System.currentTimeMillis();
        if (activity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity(methodName, params, url));
            return;
        }
        //已拥有日历权限
        if (PermissionHelper.hasPermissions(activity, "android.permission.WRITE_CALENDAR")) {
            JsResultSender.send(true, "", create("type", "userAgree",
                    "message", "用户同意授权"), WebModuleHelper.getInstance(), callback);
        } else {
            PermissionResultCallback permissionResultCallback = new PermissionResultCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onFailed(int requestCode) {
                    if (requestCode == calendarRequestCode) {
                        JsResultSender.send(true, "", create("type", "userReject",
                                "message", "用户拒绝授权"), WebModuleHelper.getInstance(), callback);
                    }
                }

                @Override
                public void onSucceed(int requestCode) {
                    if (requestCode == calendarRequestCode) {
                        JsResultSender.send(true, "", create("type", "userAgree",
                                "message", "用户同意授权"), WebModuleHelper.getInstance(), callback);
                    }
                }
            };
            registerPermissionCallback(activity, permissionResultCallback);
            PermissionSettingHelper.requestCalendarPermission(activity, permissionResultCallback, calendarRequestCode);
        }
    }
}
