/*
 * Builds and sends the vehicle requests for the current user. These cover adding, updating,
 * merging, deleting and certifying cars, the brand, model, displacement, year and sales-name
 * lookups, and queries for reminders, violations and inspection records. Two request styles
 * coexist. Form-style methods fill the inherited params map (or jsonParams) and pass an endpoint
 * path to an inherited request helper. The others build a JSON RequestBody, subscribe to a
 * JaldaTiaService call and deliver results on the main thread. The user id, province and city are
 * read once in the constructor and reused by later calls, and params is shared, so each call's
 * setup replaces what the previous call left there.
 */
package cn.DorteMex.Activity.JaldaTia.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import api.base.BaseApi;
import api.base.RequestCallback;
import app.vehicle.VehicleRepository;
import callback.ResultCallback2;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;

import app.core.support.AppContextHolder;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ResponseBrand;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.citys;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;

import com.android.tuhukefu.utils.JsonUtils;
import com.pelrofen.vlcardscansdk.ResultData;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CommonLoadingObserver;
import net.tsz.afinal.common.observable.CommonMaybeLoadingObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriviRaDao extends BaseApi {

    /**
     * Set only in the constructor, so a login or location change after construction is not seen by
     * this instance. Methods that guard on an empty userId return without ever calling their
     * callback.
     */
    private String userId, province, city;

    public PriviRaDao(Context context) {
        super(context);
        userId = UserUtil.getInstance().getUserId(context);
        province = LocationUtil2.getPp(context, null);
        city = LocationUtil2.getPc(context, null);
    }

    // Puts the vehicle either into the JSON body or into the form params
    private void putVehicleParams(boolean isAddCar, boolean isJsonParam, PriviRaDetailModel model) {
        // When the conversion yields null, neither params nor jsonParams is touched, so whatever
        // an earlier call left there is what the following request sends.
        UserVehicleModel vehicleModel = VehicleDataHelper.toUserVehicleModel(model);
        if (vehicleModel != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("BrandType", vehicleModel.getBrandType());
                jsonObject.put("CarName", vehicleModel.getCarName());
                jsonObject.put("VehicleId", vehicleModel.getVehicleId());
                jsonObject.put("Brand", vehicleModel.getBrand());
                jsonObject.put("PaiLiang", vehicleModel.getPaiLiang());
                jsonObject.put("Nian", vehicleModel.getNian());
                jsonObject.put("SalesName", vehicleModel.getSalesName());
                jsonObject.put("Tid", vehicleModel.getTid());
                jsonObject.put("Vehicle", vehicleModel.getVehicle());
                jsonObject.put("CarNoProvince", vehicleModel.getCarNoProvince());
                jsonObject.put("CarNoCity", vehicleModel.getCarNoCity());
                jsonObject.put("CarNumber", vehicleModel.getCarNumber());
                jsonObject.put("EngineNo", vehicleModel.getEngineNo());
                jsonObject.put("CarFrameNo", vehicleModel.getCarFrameNo());
                jsonObject.put("OnRoadTime", vehicleModel.getOnRoadTime());
                // An empty OnRoadTime also sends blank BuyYear and BuyMonth. A non-empty one sends
                // neither key, leaving those fields out of the body entirely.
                if (TextUtils.isEmpty(vehicleModel.getOnRoadTime())) {
                    jsonObject.put("BuyYear", "");
                    jsonObject.put("BuyMonth", "");
                }
                jsonObject.put("TotalMileage", vehicleModel.getTotalMileage());
                // A non-empty special value wins. For example, special "X" and regular "Y" send
                // "X", while special "" sends "Y".
                jsonObject.put("PeltaVikForSingle", !TextUtils.isEmpty(vehicleModel.getSpecialPeltaVikForSingle())
                        ? vehicleModel.getSpecialPeltaVikForSingle()
                        : vehicleModel.getPeltaVikForSingle());

                jsonObject.put("Registrationtime", vehicleModel.getRegistrationtime());
                jsonObject.put("InsureExpireDate", vehicleModel.getInsureExpireDate());
                jsonObject.put("InsuranceCompany", vehicleModel.getInsuranceCompany());
                jsonObject.put("IsTransferInOneYear", vehicleModel.isTransferInOneYear());
                jsonObject.put("OwnerIdentityId", vehicleModel.getOwnerIdentityId());
                jsonObject.put("OwnerName", vehicleModel.getOwnerName());
                jsonObject.put("InsuranceCity", vehicleModel.getInsuranceCity());
                // Properties is added only for a non-null, non-empty list, as an array of
                // {PropertyKey, PropertyValue} objects in list order. Otherwise the key is absent
                // rather than sent as an empty array.
                if (vehicleModel.getProperties() != null
                        && vehicleModel.getProperties().size() > 0) {
                    JSONArray jsons = new JSONArray();
                    for (PropertiesModel pm : vehicleModel.getProperties()) {
                        JSONObject pj = new JSONObject();
                        pj.put("PropertyKey", pm.getPropertyKey());
                        pj.put("PropertyValue", pm.getPropertyValue());
                        jsons.put(pj);
                    }
                    jsonObject.put("Properties", jsons);
                }
                // Only the update form carries IsDefaultCar and CarId. saveVehicle picks the add
                // form exactly when the model has no PKID, so an add body never names an existing
                // record.
                if (!isAddCar) {
                    jsonObject.put("IsDefaultCar", vehicleModel.isDefaultCar());
                    jsonObject.put("CarId", vehicleModel.getCarId());
                }
                // JSON mode wraps the object as {"vehicle": {...}} and replaces jsonParams without
                // clearing params. Form mode clears params and puts the whole object as one
                // serialized string under "vehicle".
                if (isJsonParam) {
                    JSONObject obj = new JSONObject();
                    obj.put("vehicle", jsonObject);
                    jsonParams = obj;
                } else {
                    params.removeAll();
                    params.put("vehicle", jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void addVehicle(PriviRaDetailModel model, RequestCallback resultCallback) {
        // Goes through saveVehicle with the dialog flag on, so a model that already has a PKID is
        // sent to the update endpoint, not the add endpoint.
        saveVehicle(model, true, resultCallback);
    }

    /**
     * Saves the car's chosen properties to its stored record; the callback gets true on success.
     */
    public void saveCar(PriviRaDetailModel model, final ApiResCallback<Boolean> callback) {
        // Both outcomes tolerate a null callback. The repository's Boolean or failure message is
        // passed on unchanged.
        new VehicleRepository(context).saveCarProperties(model, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * Returns without calling resultCallback when no user id was captured or the model is null. An
     * empty PKID selects the add endpoint and a body without CarId; otherwise the update endpoint
     * gets CarId and IsDefaultCar. The dialog argument goes straight through as requestAndLoad's
     * third flag.
     */
    public void saveVehicle(PriviRaDetailModel model, boolean dialog, RequestCallback resultCallback) {
        if (TextUtils.isEmpty(userId) || null == model) return;
        if (TextUtils.isEmpty(model.getPKID())) {
            putVehicleParams(true, true, model);
            requestAndLoad("/Vehicle/AddUserVehicle", true, dialog, resultCallback);
        } else {
            putVehicleParams(false, true, model);
            requestAndLoad("/Vehicle/UpdateUserVehicle", true, dialog, resultCallback);
        }
    }

    public void checkDeleteUserCar2(PriviRaDetailModel priviRaDetailModel, ResponseCallback<Integer> responseCallback) {
        Map<String,String> param = new HashMap<>();
        // The body is {"carId": PKID}. Only the integer stored under "status" is reported. A reply
        // with null data, or with no "status" key, calls neither onSuccess nor onError.
        param.put("carId",priviRaDetailModel.getPKID());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(param));

        RetrofitManager.getInstance(12)
                .createService(JaldaTiaService.class)
                .checkDeleteUserCarStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonMaybeLoadingObserver<Response<Map<String,Integer>>>(context) {
                    @Override
                    protected void onResponse(Response<Map<String,Integer>> usersWrapper) {
                        // Every result handler in this class first asks Util.isContextUnusable.
                        // When it says yes, the result is dropped and no callback fires at all.
                        if (Util.isContextUnusable(context)) return;
                        if(usersWrapper != null && responseCallback != null
                                && usersWrapper.getData() != null ) {
                            if(usersWrapper.getData().containsKey("status"))
                            responseCallback.onSuccess(usersWrapper.getData().get("status"));
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (Util.isContextUnusable(context)) return;
                        if (responseCallback != null)
                            responseCallback.onError(message);
                    }
                });
    }

    public void deleteUserCar(PriviRaDetailModel priviRaDetailModel, String mobile, String code, ResponseCallback<DelUserCarResultBean> callback) {
        Map<String,String> param = new HashMap<>();
        // Sends the car id with the mobile number, the code and a fixed action of "Other", the
        // same action sendVerificationCode2 sends when requesting a code.
        param.put("carId",priviRaDetailModel.getPKID());
        param.put("mobile",mobile);
        param.put("code",code);
        param.put("action","Other");
        MediaType mediaType = MediaType.parse("Content-Type, application/json");
        RequestBody body = RequestBody.create(mediaType, new JSONObject(param).toString());

        RetrofitManager.getInstance(12)
                .createService(JaldaTiaService.class)
                .deleteUserCar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonMaybeLoadingObserver<Response<DelUserCarResultBean>>(context) {
                    @Override
                    protected void onResponse(Response<DelUserCarResultBean> usersWrapper) {
                        if (Util.isContextUnusable(context)) return;
                        // Only a successful reply with non-null data reaches onSuccess. Every
                        // other reply becomes onError with an empty message, which sets it apart
                        // from transport errors that carry a message.
                        if(usersWrapper != null && usersWrapper.isSuccessful() && callback != null
                                && usersWrapper.getData() != null ) {
                            callback.onSuccess(usersWrapper.getData());
                        } else {
                            if (callback != null)
                                callback.onError("");
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (Util.isContextUnusable(context)) return;
                        if (callback != null)
                            callback.onError(message);
                    }
                });
    }


    /**
     * Requires a user id. It sends the location captured at construction with the vehicle JSON
     * from toVehicleJsonDefault, and VehicleDataHelper.putCarParams then adds its car fields to
     * the same params.
     */
    public void getBaoYangRemind(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("vehicle", VehicleDataHelper.toVehicleJsonDefault(priviRaDetailModel));
        VehicleDataHelper.putCarParams(params, priviRaDetailModel);
        requestAndDispatch("/apinew/GetUserBaoYangRemind", true, true, resultCallback);
    }

    public void getBrands(ResponseCallback<ResponseBrand> responseCallback) {
        params.removeAll();
        // Sends an empty map.
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .selectBrands(new HashMap<>())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseBrand>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseBrand> response) {
                        if (Util.isContextUnusable(context)) return;
                        // An unsuccessful reply still reaches onSuccess, with null, so the
                        // callback must treat null as no data. A thrown error reaches onError with
                        // a null message.
                        if (response != null && response.isSuccessful()) {
                            responseCallback.onSuccess(response.getData());
                        } else {
                            responseCallback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        responseCallback.onError(null);
                    }
                });
    }

    public void getAllBrands(RequestCallback resultCallback) {
        params.removeAll();
        requestAndExecute("/Vehicle/SelectVehicleAllBrands", false, true, resultCallback);
    }

    public void getCertificationInfo(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        // Needs a user id. The car's PKID is sent under the key "id".
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        params.put("id", priviRaDetailModel.getPKID());
        requestAndExecute("/PriviRa/GetVehicleTypeCertificationInfoByCarId", true, false, resultCallback);
    }

    public void fetchCarObjectByCarId(String carId, RequestCallback resultCallback) {
        // Returns without a callback when no user id is set. Uses the lower-case keys "userid" and
        // "carid" for the user and car ids.
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        params.put("userid", userId);
        params.put("carid", carId);
        requestAndFetch("/PriviRa/FetchCarObjectByCarId.html", true, false, resultCallback);
    }

    public void getVehiclesByModel(String modelCode, String displacement, String productYear, ResponseCallback<ResponseVehicle> responseCallback) {
        // Clears params and calls resetState before building its own JSON body of modelCode,
        // displacement and productYear.
        params.removeAll();
        resetState();
        Map<String,String> param = new HashMap<>();
        param.put("modelCode",modelCode);
        param.put("displacement",displacement);
        param.put("productYear",productYear);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(param));

        RetrofitManager.getInstance(12).createService(JaldaTiaService.class)
                .selectVehicles(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseVehicle> response) {
                        // A null responseCallback is allowed here. A missing reply, an
                        // unsuccessful one, or a successful one with null data all arrive as
                        // onSuccess(null).
                        if (Util.isContextUnusable(context)) return;
                        if (null == responseCallback) return;
                        if (null != response && response.isSuccessful() && null != response.getData()) {
                            responseCallback.onSuccess(response.getData());
                        } else {
                            responseCallback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        if (null == responseCallback) return;
                        responseCallback.onError(null);
                    }
                });
    }

    /**
     * Uses the same SelectVehicle path as getVehicleById but adds displacement and year. It passes
     * false where getVehicleById passes true as the second flag.
     */
    public void selectVehicleBySpec(String vehicleId, String pailiang, String nian, RequestCallback resultCallback) {
        params.removeAll();
        params.put("vehicleId", vehicleId);
        params.put("pailiang", pailiang);
        params.put("nian", nian);
        resetState();
        requestAndExecute("/Vehicle/SelectVehicle", false, false, resultCallback);
    }

    public void getJaldaTiaList2(final ResponseCallback<List<UserVehicleModel>> callback) {
        // Returns silently without a user id. The body is an empty JSON object built from an empty
        // map.
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        RequestBody body = cn.DorteMex.util.StringUtils.buildJsonRequestBody(new HashMap<>(), MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .getJaldaTiaList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonLoadingObserver<Response<List<UserVehicleModel>>>(context) {
                    @Override
                    public void onResponse(Response<List<UserVehicleModel>> usersWrapper) {
                        if (Util.isContextUnusable(context)) return;
                        // Only a successful reply with non-null data reaches onSuccess. Everything
                        // else, including a successful reply whose data is null, becomes
                        // onError("").
                        if(usersWrapper != null && usersWrapper.isSuccessful() && callback != null
                                && usersWrapper.getData() != null ) {
                            callback.onSuccess(usersWrapper.getData());
                        } else {
                            if (callback != null)
                                callback.onError("");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (Util.isContextUnusable(context)) return;
                        if (callback != null)
                            callback.onError(message);
                    }
                });
    }

    /**
     * The caller's dialog flag goes in as the third argument. Nothing is called back when no user
     * id was captured.
     */
    public void getUserVehicles(RequestCallback resultCallback, boolean dialog) {
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        requestAndExecute("/Vehicle/GetUserVehicles", false, dialog, resultCallback);
    }

    public void getModelsByBrand(String brand, ResponseCallback<ResponseVehicle> responseCallback) {
        // Clears the inherited extraParams map and uses it as the JSON source, so the body holds
        // only brandName.
        params.removeAll();
        extraParams.clear();
        extraParams.put("brandName", brand);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(extraParams));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .selectModels(body)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseVehicle> response) {
                        if (Util.isContextUnusable(context)) return;
                        // Same result mapping as getBrands: an unsuccessful reply arrives as
                        // onSuccess(null) and an error as onError(null).
                        if (response != null && response.isSuccessful()) {
                            responseCallback.onSuccess(response.getData());
                        } else {
                            responseCallback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        responseCallback.onError(null);
                    }
                });
    }

    public void getVehiclesByBrand(String brand, RequestCallback resultCallback) {
        params.removeAll();
        // Form-style counterpart of getModelsByBrand, keyed by "brand" and sent through
        // requestAndExecute.
        params.put("brand", brand);
        requestAndExecute("/Vehicle/SelectVehicleInfoByBrand", false, true, resultCallback);
    }

    public void getRegionName(RequestCallback resultCallback) {
        params.removeAll();
        requestAndExecute("/beautify/GetRegionName2", true, true, resultCallback);
    }

    @SuppressLint("CheckResult")
    public void getExamineRecord2(PriviRaDetailModel priviRaDetailModel, ResponseCallback<CarExamineRecordBean> callback) {
        // Unlike most methods here, a missing user id is reported through onError instead of
        // returning silently.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError("userId为空");
            }
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("carId", priviRaDetailModel.getPKID());
        // The body's userId is read again from UserUtil at call time, not taken from the field
        // checked above.
        param.put("userId",  UserUtil.getInstance().getUserId(context));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(param));
        RetrofitManager.getInstance(12)
                .createService(JaldaTiaService.class)
                .getExamineRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CarExamineRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<CarExamineRecordBean> response) {
                        if (Util.isContextUnusable(context)) return;
                        // A successful reply passes its data even if null. Any unsuccessful reply
                        // is reported with a fixed message, and a transport failure with the
                        // exception's message.
                        if (response != null && response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError("code != 10000");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getWaterfallFlowData(String contentType, RequestCallback resultCallback) {
        params.removeAll();
        params.put("contentType", contentType);
        params.put("appType", "1");
        // Concatenation with "" turns the token into text, so a null token is sent as the string
        // "null". appType is always "1".
        params.put("version", AppContextHolder.getToken() + "");
        request("/Prime/GetWaterfallFlowData", true, false, resultCallback);
    }

    public void getLocaleByLicensePlate(String licensePlate, RequestCallback resultCallback) {
        params.removeAll();
        // The plate string is sent unchanged, without the province split that getViolationInfo
        // applies.
        params.put("licensePlate", licensePlate);
        requestAndFetch("/Car/GetLocaleByLicensePlate", false, false, resultCallback);
    }

    /**
     * Selects one step of the model cascade by currType: 0 loads displacements for modelCode, 1
     * loads years for modelCode and displacement, 2 loads vehicles for all three. Any other value
     * does nothing and the callback is never called. Example: queryVehicle(1, "M1", "1.5", null,
     * cb) ignores the null year and calls getProductYears("M1", "1.5", cb).
     */
    public void queryVehicle(int currType, String modelCode, String displacement, String productYear, ResponseCallback<ResponseVehicle> responseCallback) {
        switch (currType) {
            case 0://displacements
                // getDisplacements reads only getVehicleID from the model, so a fresh model
                // carrying modelCode in that field is enough.
                PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
                priviRaDetailModel.setVehicleID(modelCode);
                getDisplacements(priviRaDetailModel, responseCallback);
                break;
            case 1://productYear
                // getProductYears does not call resetState itself, so it is called here.
                // getVehiclesByModel calls it internally.
                resetState();
                getProductYears(modelCode, displacement, responseCallback);
                break;
            case 2://vehicle
                getVehiclesByModel(modelCode, displacement, productYear, responseCallback);
                break;
            default:
                break;
        }
    }

    public void getCityConfigList(RequestCallback resultCallback) {
        params.removeAll();
        // No parameters; the city list comes back through requestAndExecute.
        requestAndExecute("/Peccancy/SelectQueryConfigCityList", false, false, resultCallback);
    }

    public void getCertificationQA(RequestCallback resultCallback) {
        params.removeAll();
        requestAndExecute("/PriviRa/GetVehicleTypeCertificationQA", true, false, resultCallback);
    }

    public void getVehicleByVin(String vin, RequestCallback resultCallback) {
        params.removeAll();
        // The VIN string is sent unchanged under "vin".
        params.put("vin", vin);
        requestAndExecute("/Vehicle/SelectVehicleInfoByVin", true, false, resultCallback);
    }

    public void getVehicleProperties(PriviRaDetailModel priviRaDetailModel, String packageType, String baoYangType, String installType, RequestCallback resultCallback) {
        // Returns silently on a null model but does not require a user id, so the userId sent may
        // be empty. channel is always "Android".
        if (null == priviRaDetailModel) return;
        params.removeAll();
        params.put("vehicle", VehicleDataHelper.toVehicleJsonDefault(priviRaDetailModel));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("installType", installType);
        requestAndDispatch("/apinew/GetVehicleProperties", true, true, resultCallback);
    }

    /**
     * Needs a user id. Compared with recordCertificationInfo, this adds the ID-card image URL and
     * a reason and omits the fixed version.
     */
    public void submitCertificationAppeal(CertificationInfoModel certificationInfoModel, RequestCallback resultCallback) {
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        params.put("carId", certificationInfoModel.getCarId());
        params.put("carNo", certificationInfoModel.getCarNo());
        params.put("engineNo", certificationInfoModel.getEngineNo());
        params.put("imgUrl", certificationInfoModel.getVehicleLicenseImgUrl());
        params.put("iCardImgUrl", certificationInfoModel.getIDCardImgUrl());
        params.put("vinCode", certificationInfoModel.getVinCode());
        params.put("channel", certificationInfoModel.getChannel());
        params.put("reason", certificationInfoModel.getReason());
        params.put("registrationtime", certificationInfoModel.getRegistrationTime());
        requestAndExecute("/PriviRa/InsertVehicleAuthAppealAsync", true, true, resultCallback);
    }

    public void mergeUserVehicle(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        // putVehicleParams in form mode clears params again. Only the "vehicle" string, built in
        // add form without CarId or IsDefaultCar, is sent. If the model converts to null, params
        // stay empty.
        params.removeAll();
        putVehicleParams(true, false, priviRaDetailModel);
        requestAndExecute("/Vehicle/MergeUserVehicle", true, false, resultCallback);
    }

    public void getSalesName(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        params.removeAll();
        // Keys are capitalised (VehicleID, PaiLiang, Nian), unlike the lower-case names
        // selectVehicleBySpec uses for the same values.
        params.put("VehicleID", priviRaDetailModel.getVehicleID());
        params.put("PaiLiang", priviRaDetailModel.getPaiLiang());
        params.put("Nian", priviRaDetailModel.getNian());
        requestAndFetch("/Car/SelectVehicleSalesName", true, false, resultCallback);
    }

    public void getDisplacements(PriviRaDetailModel priviRaDetailModel, ResponseCallback<ResponseVehicle> responseCallback) {
        // Same shape as getModelsByBrand but keyed by modelCode. Here a null callback is allowed,
        // and a successful reply with null data also arrives as onSuccess(null).
        params.removeAll();
        extraParams.clear();
        extraParams.put("modelCode", priviRaDetailModel.getVehicleID());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(extraParams));

        RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .selectDisplacements(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseVehicle> response) {
                        if (Util.isContextUnusable(context)) return;
                        if (null == responseCallback) return;
                        if (null != response && response.isSuccessful() && null != response.getData()) {
                            responseCallback.onSuccess(response.getData());
                        } else {
                            responseCallback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        if (null == responseCallback) return;
                        responseCallback.onError(null);
                    }
                });
    }

    public void getVehicleById(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        params.removeAll();
        // Sends only the vehicle id from the model, with true as the second flag.
        params.put("vehicleId", priviRaDetailModel.getVehicleID());
        requestAndExecute("/Vehicle/SelectVehicle", true, false, resultCallback);
    }

    public void recordCertificationInfo(CertificationInfoModel certificationInfoModel, RequestCallback resultCallback) {
        // Needs a user id. It sends a fixed version of "1" where submitCertificationAppeal sends
        // the ID-card image and a reason.
        if (TextUtils.isEmpty(userId)) return;
        params.removeAll();
        params.put("carId", certificationInfoModel.getCarId());
        params.put("carNo", certificationInfoModel.getCarNo());
        params.put("engineNo", certificationInfoModel.getEngineNo());
        params.put("imgUrl", certificationInfoModel.getVehicleLicenseImgUrl());
        params.put("vinCode", certificationInfoModel.getVinCode());
        params.put("channel", certificationInfoModel.getChannel());
        params.put("version", "1");
        params.put("registrationtime", certificationInfoModel.getRegistrationTime());
        requestAndExecute("/PriviRa/RecordVehicleTypeCertificationInfo", true, true, resultCallback);
    }

    /**
     * Builds a violation query for one city. userID is added only when known. The plate's first
     * character is sent as provinceCode and the rest, with spaces removed, as carNumber. For
     * example, "XA 12 34" gives provinceCode "X" and carNumber "A1234". A two-character plate gets
     * a provinceCode but no carNumber.
     */
    public void getViolationInfo(citys cityInfo, PriviRaDetailModel priviRaDetailModel, RequestCallback callBack) {
        params.removeAll();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userID", userId);
        }

        String engineNo = priviRaDetailModel.getEngineno();
        String classNo = priviRaDetailModel.getClassno();
        params.put("vioCityCode", cityInfo.getCityCode());
        if (!TextUtils.isEmpty(priviRaDetailModel.getCarNumber())) {
            params.put("provinceCode", priviRaDetailModel.getCarNumber().substring(0, 1));
        }
        if (priviRaDetailModel.getCarNumber() != null && priviRaDetailModel.getCarNumber().length() > 2) {
            params.put("carNumber", priviRaDetailModel.getCarNumber().substring(1, priviRaDetailModel.getCarNumber().length()).replaceAll(" ", ""));
        }
        // The engine number is blank when missing or when the city's needEngine is 0. Otherwise
        // the whole number is sent if engineLen is 0 or longer than it, else its last engineLen
        // characters. Example: "AB123456" sends "123456" with engineLen 6 and "AB123456" with
        // engineLen 10.
        params.put("carEngine", TextUtils.isEmpty(engineNo) || cityInfo.getNeedEngine() == 0 ? "" : cityInfo.getEngineLen() == 0 || cityInfo.getEngineLen() > engineNo.length() ? engineNo : engineNo.substring(engineNo.length() - cityInfo.getEngineLen(), engineNo.length()));
        // The frame number follows the same rule using needFrame and frameLen. For example, a
        // 17-character classNo with frameLen 6 sends its last 6 characters, and frameLen 0 sends
        // all 17.
        params.put("carFrame", TextUtils.isEmpty(classNo) || cityInfo.getNeedFrame() == 0 ? "" : cityInfo.getFrameLen() == 0 || cityInfo.getFrameLen() > classNo.length() ? classNo : classNo.substring(classNo.length() - cityInfo.getFrameLen(), classNo.length()));
        requestAndExecute("/Peccancy/SelectCarViolateInfo", false, false, callBack);
    }

    public void getProductYears(String modelCode, String displacement, ResponseCallback<ResponseVehicle> responseCallback) {
        // Sends modelCode and displacement as JSON. Unlike getVehiclesByModel, it leaves
        // resetState to the caller, as queryVehicle's case 1 does.
        params.removeAll();
        Map<String,String> param = new HashMap<>();
        param.put("modelCode",modelCode);
        param.put("displacement",displacement);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(param));

        RetrofitManager.getInstance(12).createService(JaldaTiaService.class)
                .selectProductYears(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseVehicle> response) {
                        if (Util.isContextUnusable(context)) return;
                        if (null == responseCallback) return;
                        if (null != response && response.isSuccessful() && null != response.getData()) {
                            responseCallback.onSuccess(response.getData());
                        } else {
                            responseCallback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        if (null == responseCallback) return;
                        responseCallback.onError(null);
                    }
                });
    }

    public void sendVerificationCode2(String phoneNumber, ResponseCallback<Boolean> responseCallback){
        Map<String,Object> param = new HashMap<>();
        // Requests a code with channelType 1 and action "Other", the action deleteUserCar also
        // sends with the code.
        param.put("channelType",1);
        param.put("mobile",phoneNumber);
        param.put("action","Other");
        MediaType mediaType = MediaType.parse("Content-Type, application/json");
        RequestBody body = RequestBody.create(mediaType, new JSONObject(param).toString());

        RetrofitManager.getInstance(12)
                .createService(JaldaTiaService.class)
                .sendVerificationCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<Response<Boolean>>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(Response<Boolean> travelNotesWrapper) {
                        if (Util.isContextUnusable(context)) return;
                        // The reply's data is forwarded as-is, even when the reply is unsuccessful
                        // or the data is null. Only transport errors reach onError, with the
                        // exception's message.
                        if (null != travelNotesWrapper && null != responseCallback) {
                            responseCallback.onSuccess(travelNotesWrapper.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (Util.isContextUnusable(context)) return;
                        if (null != responseCallback) {
                            responseCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setDefaultCar(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        // Identifies the car by PKID alone; the third flag is true here.
        params.removeAll();
        params.put("carId", priviRaDetailModel.getPKID());
        requestAndExecute("/Vehicle/SetDefaultCar", true, true, resultCallback);
    }

    /**
     * Returns silently without a user id. It always targets the update endpoint whatever the PKID,
     * so the body includes CarId and IsDefaultCar, and it passes false where saveVehicle passes
     * its dialog flag.
     */
    public void updateVehicle(PriviRaDetailModel priviRaDetailModel, RequestCallback resultCallback) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        putVehicleParams(false, true, priviRaDetailModel);
        resetState();
        requestAndLoad("/Vehicle/UpdateUserVehicle", true, false, resultCallback);
    }

    /**
     * Uses the context argument, not the constructor's, for scheduling, the loading observer and
     * the toast. An empty mileage is sent as "0". The map goes to StringUtils.putAndCreateService
     * with carId and 9 to obtain the service, then the same map becomes the body.
     */
    public void updateMileage3(Context context, String mileage, String carId,
                               ResponseCallback<UpdateMileageResultBean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("mileage", TextUtils.isEmpty(mileage) ? "0" : mileage);
        JaldaTiaService carService =
                StringUtils.putAndCreateService(param, "carId",
                        carId,
                        9, JaldaTiaService.class);
        carService.updateMileage(JsonUtils.toRequestBody(param))
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonLoadingObserver<Response<UpdateMileageResultBean>>(context) {
                    @Override
                    public void onResponse(Response<UpdateMileageResultBean> response) {
                        if (Util.isContextUnusable(context)) {
                            return;
                        }
                        // A non-null reply is passed on even when unsuccessful or its data is
                        // null. Only a null reply becomes onError("").
                        if (null != response) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (Util.isContextUnusable(context)) {
                            return;
                        }
                        // A non-empty error message is shown as a toast and then still forwarded,
                        // so the callback sees every error, including the ones already shown.
                        if (!TextUtils.isEmpty(message)) {
                            NotifyMsgHelper.showToast(context, message);
                        }
                        callback.onError(message);
                    }
                });
    }

    /**
     * Returns silently without a user id. It copies the scanned licence fields from ResultData
     * into form params alongside the user and car ids.
     */
    public void insertUserVehicle(String carId, ResultData resultData, String imgUrl, String source, RequestCallback callback) {
        if (TextUtils.isEmpty(userId)) return;

        params.removeAll();
        params.put("UserId", userId);
        params.put("CarId", carId);
        params.put("CarNumber", resultData.getPlateNo());
        params.put("VehicleType", resultData.getType());
        params.put("OwnerName", resultData.getOwner());
        params.put("Adress", resultData.getAddress());
        params.put("UseProperty", resultData.getUseCharacter());
        params.put("BrandModel", resultData.getModel());
        params.put("VinCode", resultData.getVin());
        params.put("EngineNo", resultData.getEngineNo());
        params.put("Registrationtime", resultData.getRegisterDate());
        params.put("IssueDate", resultData.getIssueDate());
        // ImageUrl and Source are added only when non-empty, so an empty value leaves the key out
        // instead of sending it blank.
        if (!TextUtils.isEmpty(imgUrl))
            params.put("ImageUrl", imgUrl);
        if (!TextUtils.isEmpty(source))
            params.put("Source", source);
        requestAndExecute("/PriviRa/InsertUserVehicle", true, false, callback);
    }
}
