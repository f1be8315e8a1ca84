/*
 * Builds and sends home-page requests through BaseDao, and through MyHomeDao for car, tire-price
 * and flash-sale data. The form-style methods share the inherited params map, so each one empties
 * it with removeAll, adds its own fields, then calls requestAndQueue or requestSync. The
 * module-list method fills jsonParams instead and calls requestJsonAndPoll. Most loaders keep a
 * per-request busy flag, set before sending and cleared in the wrapping Iresponse, and return
 * without any callback while it is set. Each wrapper decides whether an unsuccessful reply reaches
 * the caller. The get-prefixed methods and cacheVehicleInfo at the end only forward to the
 * loaders.
 */
package cn.DorteMex.Activity.home.dao;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.viewholder.HomeSeckillViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeSeckillViewHolderVer1;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.Base.Iresponse2;
import cn.DorteMex.Dao.Home.MyHomeDao;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.LocationModelIF;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.util.DataHelpUtil;

public class HomeDao extends BaseDao {

    /**
     * Kept for location lookups and for the MyHomeDao built in loadTirePrice. The other
     * MyHomeDao-based loaders use the context passed to them instead.
     */
    private Context context2;

    public HomeDao(Context context) {
        super(context);
        context2 = context;
    }

    /**
     * 首页Prime模块接口请求
     *
     * @param responseListener
     */
    public void loadPrimeModule(Iresponse responseListener) {
        // params is shared by every method here, so clearing it drops fields such as vehicleId
        // that the previous request left behind.
        params.removeAll();
        // The isTest field is added only while ApiUrls.enabledFlag is set.
        if (ApiUrls.enabledFlag) {
            params.put("isTest", "true");
        }
        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        // Device model and brand are looked up once per HomeDao and then reused. An empty result
        // is looked up again on the next call.
        if (TextUtils.isEmpty(deviceModelCache)) {
            deviceModelCache = DataHelpUtil.getDeviceModel();
        }
        if (TextUtils.isEmpty(deviceBrandCache)) {
            deviceBrandCache = DataHelpUtil.getDeviceBrand();
        }
        params.put("deviceModel", deviceModelCache);
        params.put("deviceBrand", deviceBrandCache);
        params.put("apptype", "1");
        params.put("version", "5.18.0");
        resetTaskFlags();
        requestAndQueue("/Prime/GetPrimeModule", true, false, responseListener);
    }

    /**
     * Filled lazily by loadPrimeModule, and null until its first call.
     */
    private String deviceModelCache;
    private String deviceBrandCache;

    /**
     * 首页弹窗接口请求
     *
     * @param responseListener
     */
    public void loadHomePagePopup(Iresponse responseListener) {
        params.removeAll();
        // This popup request sends channel "1" plus the three location fields, with no busy flag.
        params.put("channel", "1");
        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        resetTaskFlags();
        requestAndQueue("/Prime/SelectHomePagePopup", false, false, responseListener);
    }

    //加载任务信息标记位
    private boolean isLoadingTaskInfo = false;

    /**
     * 请求用户任务信息
     *
     * @param responseListener
     */
    public void loadUserTaskInfo(final Iresponse responseListener) {
        // While a task-info request is in flight, repeat calls return at once and their listener
        // is never called.
        if (isLoadingTaskInfo) {
            return;
        }
        isLoadingTaskInfo = true;
        params.removeAll();
        resetTaskFlags();
        requestAndQueue("/Prime/GetUserTaskInfo", false, false, new Iresponse() {
            @Override
            public void error() {
                isLoadingTaskInfo = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                // The flag is cleared before the listener runs, so the listener can start a new
                // request from inside its callback.
                isLoadingTaskInfo = false;
                if (response.isSuccessful()) {
                    if (responseListener != null) {
                        responseListener.getRes(response);
                    }
                } else {
                    // An unsuccessful reply is routed through error(). The caller therefore sees
                    // error() both for the request's own failure and for a reply that is not
                    // successful.
                    error();
                }
            }
        });
    }

    private boolean isLoadingNewMember = false;

    /**
     * 判断是否是新用户
     *
     * @param responseListener
     */
    public void checkNewMember(final Iresponse responseListener) {
        if (isLoadingNewMember) {
            return;
        }
        isLoadingNewMember = true;
        params.removeAll();
        resetTaskFlags();
        requestAndQueue("/User/IsNewMemberNew", true, false, new Iresponse() {
            @Override
            public void error() {
                isLoadingNewMember = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                // Unlike loadUserTaskInfo, any response, successful or not, is handed to the
                // listener without a check.
                isLoadingNewMember = false;
                if (responseListener != null) {
                    responseListener.getRes(response);
                }
            }
        });
    }

    //加载轮胎列表标记位
    private boolean isLoadingTopTireList = false;

    /**
     * 请求顶部轮胎列表
     *
     * @param vehicleId
     * @param peltaVik
     * @param responseListener
     */
    public void loadTopTireList(String vehicleId, String peltaVik, final Iresponse responseListener) {
        if (isLoadingTopTireList) {
            return;
        }
        isLoadingTopTireList = true;
        params.removeAll();
        params.put("vehicleId", vehicleId);
        params.put("peltaVik", peltaVik);
        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        resetTaskFlags();
        requestAndQueue("/Prime/GetTopTireList", false, false, new Iresponse() {
            @Override
            public void error() {
                isLoadingTopTireList = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                isLoadingTopTireList = false;
                // An unsuccessful reply clears the flag but calls neither getRes nor error on the
                // listener.
                if (response.isSuccessful()) {
                    if (responseListener != null) {
                        responseListener.getRes(response);
                    }
                }
            }
        });
    }

    /**
     * 请求首页模块列表，参数以JSON提交
     *
     * @param cmsPreviewType
     * @param time
     * @param carModel
     * @param responseListener
     */
    public void loadHomePageModuleList(int cmsPreviewType, String time, PriviRaDetailModel carModel, Iresponse responseListener) {
        // The body is JSON. areaInfo nests province, city and cityId, and a vehicle object is
        // added only when carModel is not null.
        try {
            JSONObject areaInfo = new JSONObject();
            areaInfo.put("province", TuhuLocationSenario.getProvince(context2, ""));
            areaInfo.put("city", TuhuLocationSenario.getCity(context2, ""));
            areaInfo.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
            jsonParams.putOpt("areaInfo", areaInfo);
            jsonParams.putOpt("deviceModel", StringUtil.safeString(DataHelpUtil.getDeviceModel()));
            jsonParams.putOpt("appType", "android");
            jsonParams.putOpt("cmsPreviewType", cmsPreviewType);
            jsonParams.putOpt("time", StringUtil.safeString(time));
            if (carModel != null) {
                JSONObject vehicle = new JSONObject();
                vehicle.put("vehicleId", carModel.getVehicleID());
                vehicle.put("paiLiang", carModel.getPaiLiang());
                vehicle.put("nian", carModel.getNian());
                vehicle.put("tid", carModel.getTID());
                JSONArray properties;
                // A property list that is not a valid JSON array falls back to an empty array, so
                // the vehicle object is still sent.
                try {
                    properties = new JSONArray(carModel.getPropertyList());
                } catch (Exception e) {
                    properties = new JSONArray();
                }
                vehicle.put("properties", properties);
                vehicle.put("peltaVik", carModel.getPeltaVikForSingle());
                vehicle.put("specialPeltaVik", carModel.getSpecialPeltaVikForSingle());
                jsonParams.putOpt("vehicle", vehicle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resetTaskFlags();
        requestJsonAndPoll("/Prime/GetHomePageModuleList", true, false, responseListener);
    }

    //加载保养⚠标记位
    private boolean isLoadingTopCareList = false;

    /**
     * 请求顶部保养列表
     *
     * @param vehicleData
     * @param fromConfig
     * @param moduleId
     * @param responseListener
     */
    public void loadTopCareList(String vehicleData, String fromConfig, String moduleId, final Iresponse responseListener) {
        // Follows the same busy-flag pattern as loadTopTireList: an unsuccessful reply clears the
        // flag and notifies nobody.
        if (isLoadingTopCareList) {
            return;
        }
        isLoadingTopCareList = true;
        params.removeAll();
        params.put("vehicleData", vehicleData);
        params.put("fromConfig", fromConfig);
        params.put("moduleId", moduleId);
        params.put("channel", "8手机");
        params.put("version", "5.18.0");
        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        resetTaskFlags();
        requestAndQueue("/Prime/GetTopCareList", false, false, new Iresponse() {
            @Override
            public void error() {
                isLoadingTopCareList = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                isLoadingTopCareList = false;
                if (response.isSuccessful()) {
                    if (responseListener != null) {
                        responseListener.getRes(response);
                    }
                }
            }
        });
    }

    //加载商家标记位
    private boolean isLoadingTopShopList = false;

    /**
     * 附近商家接口请求
     *
     * @param vehicleId
     * @param responseListener
     */
    public void loadTopShopList(String vehicleId, final Iresponse responseListener) {
        if (isLoadingTopShopList) {
            return;
        }
        isLoadingTopShopList = true;
        params.removeAll();
        params.put("vehicleId", vehicleId);
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        // Latitude and longitude come from LocationModelIF, while province, city and cityId come
        // from the location helper used throughout this class.
        params.put("latBegin", LocationModelIF.getLatitude());
        params.put("lonBegin", LocationModelIF.getLongitude());

        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));

        resetTaskFlags();
        requestAndQueue("/Prime/GetTopShopList", false, false, new Iresponse() {
            @Override
            public void error() {
                isLoadingTopShopList = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                isLoadingTopShopList = false;
                if (response.isSuccessful()) {
                    if (responseListener != null) {
                        responseListener.getRes(response);
                    }
                }
            }
        });
    }

    //预加载标记位
    private boolean isPreloadingTopList = false;

    /**
     * 预加载顶部列表，不处理返回结果
     *
     * @param vehicleData
     * @param peltaVik
     */
    public void preloadTopList(String vehicleData, String peltaVik) {
        if (isPreloadingTopList) {
            return;
        }
        isPreloadingTopList = true;
        params.removeAll();
        params.put("vehicleData", vehicleData);
        params.put("peltaVik", peltaVik);
        params.put("channel", ChannelUtil.getChannel(context2));
        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        params.put("latBegin", LocationModelIF.getLatitude());
        params.put("lonBegin", LocationModelIF.getLongitude());
        resetTaskFlags();
        // The callback only clears the flag. Results and errors are both discarded, so callers get
        // no signal either way.
        requestAndQueue("/Prime/PreloadTopList", false, false, new Iresponse() {
            @Override
            public void error() {
                isPreloadingTopList = false;
            }

            @Override
            public void getRes(Response response) {
                isPreloadingTopList = false;
            }
        });
    }

    //加载TopRefine列表标记位
    private boolean isLoadingTopRefineList = false;

    /**
     * 请求TopRefine列表
     *
     * @param vehicleData
     * @param vehicleId
     * @param responseListener
     */
    public void loadTopRefineList(String vehicleData, String vehicleId, final Iresponse responseListener) {
        if (isLoadingTopRefineList) {
            return;
        }
        isLoadingTopRefineList = true;
        // Only vehicleData and vehicleId are sent. Unlike the other top-list loaders, no location
        // fields are added.
        params.removeAll();
        params.put("vehicleData", vehicleData);
        params.put("vehicleId", vehicleId);
        resetTaskFlags();
        requestAndQueue("/Prime/GetTopRefineList", false, false, new Iresponse() {
            @Override
            public void error() {
                isLoadingTopRefineList = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                isLoadingTopRefineList = false;
                if (response.isSuccessful()) {
                    if (responseListener != null) {
                        responseListener.getRes(response);
                    }
                }
            }
        });
    }

    /**
     * 瀑布流数据请求
     *
     * @param pageIndex
     * @param tid
     * @param vehicleId
     * @param responseListener
     */
    public void loadWaterfallFlowData(int pageIndex, String tid, String vehicleId, final Iresponse responseListener) {
        // There is no busy flag and no resetTaskFlags call, so overlapping page requests are all
        // sent.
        params.removeAll();
        params.put("version", "5.18.0");
        params.put("appType", "1");
        // pageIndex is sent as its decimal string, so 2 becomes "2".
        params.put("pageIndex", pageIndex + "");
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        params.put("page", "home");//增加当前接口属于首页下的瀑布流的标记
        // tid and vehicleId are sent only for a logged-in user, and only when non-empty. Requests
        // without a login carry neither.
        if (UserUtil.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(tid)) {
                params.put("tid", tid);
            }
            if (!TextUtils.isEmpty(vehicleId)) {
                params.put("vehicleId", vehicleId);
            }
        }
        requestAndQueue("/Prime/GetWaterfallFlowDataNew", true, false, responseListener);
    }

    /**
     * 通过用户分群后，请求对应广告位
     */
    public String getUserGroupModuleContentConfig(String moduleId) {
        params.removeAll();
        params.put("ModuleId", moduleId);
        params.put("channel", "1");
        params.put("cityId", TuhuLocationSenario.getCityId(context2, ""));
        params.put("province", TuhuLocationSenario.getProvince(context2, ""));
        params.put("city", TuhuLocationSenario.getCity(context2, ""));
        params.put("version", "5.18.0");
        resetTaskFlags();
        // Returns the requestSync result directly instead of reporting through a listener.
        return requestSync("/Prime/SelectUserGroupModuleContentConfigModel", true, false, null, true);
    }

    private boolean isLoadingMyHome = false;

    /**
     * 加载用户车辆头条数据
     *
     * @param responseListener
     */
    public void loadMyHomeData(Context context, final Iresponse responseListener) {
        // Leaves params untouched. The request goes through a MyHomeDao built from the context
        // argument, and the busy flag blocks overlapping calls.
        if (isLoadingMyHome) {
            return;
        }
        isLoadingMyHome = true;
        MyHomeDao myHomeDao = new MyHomeDao(context);
        myHomeDao.queryCarMadeHeadlines(new Iresponse() {
            @Override
            public void error() {
                isLoadingMyHome = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                // Success clears the flag and forwards the response. A null or unsuccessful
                // response goes to error(), which clears the flag and notifies the listener.
                if (response != null && response.isSuccessful()) {
                    isLoadingMyHome = false;
                    if (responseListener != null) {
                        responseListener.getRes(response);
                    }
                } else {
                    error();
                }
            }
        });
    }

    private boolean isLoadingCarStatus = false;

    /**
     * 加载车辆状态信息
     *
     * @param priviRaDetail
     */
    public void loadCarStatus(Context context, PriviRaDetailModel priviRaDetail, final Iresponse2 responseListener) {
        // A null priviRaDetail reports status 0 at once, before the busy check, so this path
        // answers even while a request is in flight.
        String carNumber = "";
        if (priviRaDetail != null) {
            carNumber = priviRaDetail.getCarNumber();
        } else {
            if (responseListener != null) {
                responseListener.onSuccess(0);
            }
            return;
        }
        MyHomeDao dao = new MyHomeDao(context);
        String userId = UserUtil.getInstance().getUserId(context);
        // While busy, the call returns without invoking the listener.
        if (isLoadingCarStatus) {
            return;
        }
        isLoadingCarStatus = true;
        dao.queryWzHistory(userId, carNumber, new Iresponse() {
            @Override
            public void error() {
                isLoadingCarStatus = false;
                if (responseListener != null) {
                    responseListener.onSuccess(0);
                }
            }

            @Override
            public void getRes(Response response) {
                // On a failed response error() is called, which clears the busy flag and reports
                // status 0.
                if (response.isSuccessful()) {
                    isLoadingCarStatus = false;
                    // Status defaults to 0 when the reply has no Status key.
                    int obdStatus = 0;
                    if (response.hasKey("Status")) {
                        obdStatus = response.getInt("Status");
                    }
                    if (responseListener != null) {
                        responseListener.onSuccess(obdStatus);
                    }
                } else {
                    error();
                }
            }
        });
    }

    private boolean isLoadingTirePrice = false;

    /**
     * 加载轮胎预算价格信息
     *
     * @param detailModel
     * @return
     */
    public boolean loadTirePrice(PriviRaDetailModel detailModel, final Iresponse2 responseListener) {
        // A null model returns true with no callback and leaves the busy flag unchanged.
        if (detailModel == null) {
            return true;
        }
        String height = "";
        String width = "";
        String diameter = "";
        String vehicleId = "";
        String peltaVik = detailModel.getPeltaVikForSingle();
        // Splits the size string around '/' and 'R'. For "205/55R16", firstSpritIndex is 3 and
        // rIndex is 6, so width becomes "205", the slice "/55" becomes height "55", and "16"
        // becomes diameter. If '/' or 'R' is missing, the -1 index makes a substring call throw.
        // The catch then leaves any fields not yet set empty, and vehicleId stays empty because it
        // is set last.
        if (!TextUtils.isEmpty(peltaVik)) {
            try {
                int firstSpritIndex = peltaVik.indexOf('/');
                String StempHeight = TextUtils.substring(peltaVik, 0, firstSpritIndex);
                width = StempHeight.replace("/", "");
                int rIndex = peltaVik.indexOf('R');
                String Stempdiameter = TextUtils.substring(peltaVik, firstSpritIndex, rIndex);
                height = Stempdiameter.replace("/", "");
                String StempWidth = TextUtils.substring(peltaVik, rIndex + 1, peltaVik.length());
                diameter = StempWidth.replace("/", "");
                vehicleId = detailModel.getVehicleID();
            } catch (Exception e) {
                //截取异常
            }
        }

        // A non-empty special size overrides the parsed values. The three dimensions become null,
        // leaving vehicleId and sizeSp to identify the tire.
        String sizeSp = detailModel.getSpecialPeltaVikForSingle();
        if (!TextUtils.isEmpty(sizeSp)) {
            width = height = diameter = null;
            vehicleId = detailModel.getVehicleID();
        }

        // The busy check runs after parsing. A second call while busy returns false with no
        // callback.
        if (isLoadingTirePrice) {
            return false;
        }
        isLoadingTirePrice = true;
        MyHomeDao dao = new MyHomeDao(context2);
        // The dimensions are passed in the order height, diameter, width.
        boolean flag = dao.queryPrimeTires(height, diameter, width, vehicleId, sizeSp, new Iresponse() {
            @Override
            public void error() {
                isLoadingTirePrice = false;
                if (responseListener != null) {
                    responseListener.error();
                }
            }

            @Override
            public void getRes(Response response) {
                // The flag is cleared here only when the reply is successful and has TiresPrice.
                // Every other outcome reaches error(), which clears it.
                if (response.isSuccessful() && response.hasKey("TiresPrice")) {
                    isLoadingTirePrice = false;
                    String tiresPrice = response.getString("TiresPrice");
                    // A null price, the literal text "null" or an empty string counts as no price
                    // and is reported through error().
                    if (tiresPrice != null && !tiresPrice.equals("null") && !TextUtils.isEmpty(tiresPrice)) {
                        if (responseListener != null) {
                            responseListener.onSuccess(tiresPrice);
                        }
                    } else {
                        error();
                    }
                } else {
                    error();
                }
            }
        });
        // When queryPrimeTires returns true, the busy flag is cleared at once, and the same value
        // is returned to the caller.
        if (flag) {
            isLoadingTirePrice = false;
        }
        return flag;
    }

    /**
     * 加载秒杀标记位
     */
    private boolean isLoadingSeckill = false;

    /**
     * 加载秒杀数据
     *
     * @param context
     */
    public void loadSeckill(Context context, final HomeSeckillViewHolderVer1.IgetMiaoShao callback) {
        // isLoadingSeckill is shared by both loadSeckill overloads, so a request from either one
        // blocks the other until it finishes.
        if (isLoadingSeckill) {
            return;
        }
        isLoadingSeckill = true;
        MyHomeDao myHomeDao = new MyHomeDao(context);
        myHomeDao.queryShanGouProducts(new Iresponse() {
            @Override
            public void error() {
                isLoadingSeckill = false;
                if (callback != null) {
                    callback.onReset();
                }
            }

            @Override
            public void getRes(Response response) {
                // The flag is cleared here only when the response carries Data. Every other
                // outcome, including a parse exception, ends in error(), which also clears it.
                // An empty list calls onReset once here and returns.
                if (response.isSuccessful() && response.hasKey("Data")) {
                    isLoadingSeckill = false;
                    try {
                        ArrayList<MiaoSha> list = (ArrayList<MiaoSha>) response.getList("Data", new MiaoSha());
                        if (list != null && !list.isEmpty()) {
                            long endTime = 0;//结束时间
                            long time = 0;//服务器给的当前时间
                            String roundTitle = null;//当前秒杀轮次的话题
                            if (response.hasKey("EndTime")) {
                                endTime = StringUtil.parseDate(response
                                        .getString("EndTime")).getTime();
                            }
                            if (response.hasKey("Time")) {
                                time = StringUtil.parseDate(response
                                        .getString("Time")).getTime();
                            }
                            if (response.hasKey("RoundTitle")) {
                                roundTitle = response.getString("RoundTitle");
                            }
                            if (callback != null) {
                                // The remaining time is EndTime minus the server's Time in
                                // milliseconds. An EndTime of 12:00:00 with a Time of 11:59:30
                                // gives 30000. A missing Time leaves 0, so the full EndTime value
                                // is passed.
                                callback.onDataBind(list, endTime - time, roundTitle);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onReset();
                        }
                        return;
                    } catch (Exception e) {
                    }
                }
                error();
            }
        });
    }

    /**
     * 加载秒杀数据
     *
     * @param context
     */
    public void loadSeckill(Context context, final HomeSeckillViewHolder.IgetMiaoShao callback) {
        if (isLoadingSeckill) {
            return;
        }
        isLoadingSeckill = true;
        MyHomeDao myHomeDao = new MyHomeDao(context);
        myHomeDao.queryShanGouProducts(new Iresponse() {
            @Override
            public void error() {
                isLoadingSeckill = false;
                if (callback != null) {
                    callback.onCountdownEnd();
                }
            }

            @Override
            public void getRes(Response response) {
                // This has the same flag and empty-list rules as the other loadSeckill, so an
                // empty list calls onCountdownEnd once.
                if (response.isSuccessful() && response.hasKey("Data")) {
                    isLoadingSeckill = false;
                    try {
                        // This overload also reads LinkH5, and passes null to onDataLoaded when
                        // that key is absent.
                        List<MiaoSha> list = response.getList("Data", new MiaoSha());
                        if (list != null && !list.isEmpty()) {
                            long endTime = 0;//结束时间
                            long time = 0;//服务器给的当前时间
                            String roundTitle = null;//当前秒杀轮次的话题
                            String link = null;
                            if (response.hasKey("EndTime")) {
                                endTime = StringUtil.parseDate(response
                                        .getString("EndTime")).getTime();
                            }
                            if (response.hasKey("Time")) {
                                time = StringUtil.parseDate(response
                                        .getString("Time")).getTime();
                            }
                            if (response.hasKey("RoundTitle")) {
                                roundTitle = response.getString("RoundTitle");
                            }
                            if (response.hasKey("LinkH5")) {
                                link = response.getString("LinkH5");
                            }
                            if (callback != null) {
                                // Uses the same millisecond difference, EndTime minus Time, as the
                                // other overload.
                                callback.onDataLoaded(list, endTime - time, roundTitle, link);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onCountdownEnd();
                        }
                        return;
                    } catch (Exception e) {
                    }
                }
                error();
            }
        });
    }

    /**
     * 加载默认搜索关键词
     *
     * @param responseListener
     */
    public void loadDefaultSearchKeyword(final BaseObserver<String> responseListener) {
        params.removeAll();
        resetTaskFlags();
        // This loader has no busy flag, and it reports to an observer rather than an Iresponse.
        requestAndQueue("/Search/SelectDefaultAndHotSearchKeyWord", false, false, new Iresponse() {
            @Override
            public void error() {
                if (responseListener != null) {
                    // Both the failure path and the success path end with onComplete, after
                    // onError or onNext respectively.
                    responseListener.onError(new Throwable("no data"));
                    responseListener.onComplete();
                }
            }

            @Override
            public void getRes(Response response) {
                if (response.isSuccessful()) {
                    String content = "";
                    // A missing DefaultSearchKeyword object or Keywords field is swallowed, so a
                    // successful reply can still deliver an empty string through onNext.
                    try {
                        content = response.getJsonObject("DefaultSearchKeyWord").getString("Keywords");
                    } catch (Exception e) {
                    }
                    if (responseListener != null) {
                        responseListener.onNext(content);
                        responseListener.onComplete();
                    }
                } else {
                    error();
                }
            }
        });
    }

    // The names the older home page (MyHomeUI) calls for the methods above.

    public void getDefaultSearchWord(BaseObserver<String> responseListener) {
        loadDefaultSearchKeyword(responseListener);
    }

    public void getIsNewUser(Iresponse responseListener) {
        checkNewMember(responseListener);
    }

    public void getHomePopup(Iresponse responseListener) {
        loadHomePagePopup(responseListener);
    }

    public void getTaskInfo(Iresponse responseListener) {
        loadUserTaskInfo(responseListener);
    }

    public void getRemindTire(String vehicleId, String peltaVik, Iresponse responseListener) {
        loadTopTireList(vehicleId, peltaVik, responseListener);
    }

    public void getRemindMaintain(String vehicleData, String fromConfig, String moduleId, Iresponse responseListener) {
        loadTopCareList(vehicleData, fromConfig, moduleId, responseListener);
    }

    public void getRemindRefit(String vehicleData, String vehicleId, Iresponse responseListener) {
        loadTopRefineList(vehicleData, vehicleId, responseListener);
    }

    public void cacheVehicleInfo(String vehicleData, String peltaVik) {
        // Forwards to preloadTopList, so no result is ever delivered to the caller.
        preloadTopList(vehicleData, peltaVik);
    }

    public String getModuleData(String moduleId) {
        // Returns whatever requestSync produced in getUserGroupModuleContentConfig.
        return getUserGroupModuleContentConfig(moduleId);
    }
}
