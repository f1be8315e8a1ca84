/*
 * Fetches a remote settings object from "/Prime/SelectApiConfigure" and spreads its fields over
 * three places: the shared static configure object, static fields on CGlobal and TuHuStateManager,
 * and several preference stores. setIsUseApiConfigure builds and starts the request, and its
 * callback does all the work once the response arrives. The callback sets isUseApiConfig from the
 * "Code" field, and only when Code is "1" and a "Configure" object is present does it walk that
 * object key by key, many keys having a fallback value when absent. The optional listener then
 * gets the raw response. Code that reads configure sees whatever it held before until that
 * callback has run.
 */
package cn.DorteMex.util.initconfig;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.eventdomain.BetaPackCheck;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.TinyDB;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class SetInitDate {
    /**
     * Single shared instance that the callback mutates in place, one setter per key, so any code
     * holding this reference sees updates without re-fetching it; keys that are absent and have no
     * else branch leave the earlier value standing.
     */
    public static Configure configure = new Configure();
    /**
     * Written only by the callback, and only for a successful response that carries "Code": true
     * for "1", false for anything else; a null or failed response leaves it unchanged.
     */
    public static boolean isUseApiConfig = false;
    public static boolean isOnLine = true;

    /**
     * Returns at once; the response is handled on the task callback, so nothing set here is ready
     * when this method returns.
     */
    public static void setIsUseApiConfigure(Context context,
                                            DoSomeThingListener doSomeThingListener) {
        // The task is built on the application instance, while the passed context is used only for
        // the preference writes inside the callback.
        XGGnetTask task = new XGGnetTask(TuHuApplication.getInstance());
        // No request parameters are sent; only the path selects the endpoint.
        task.setParamsAndPath((AjaxParams) null, "/Prime/SelectApiConfigure");
        // Loading indicator and notify messages are both off, so the request gives the user no
        // visible feedback.
        task.setShowLoading(false);
        task.setNotifyMessage(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // With no response at all, the time-limited-buy flag is reset to its default of 1
                // and the listener is not called.
                if (response == null) {
                    SharePreferenceUtil.putInt(context, "timelimitedbuy", 1);
                    return;
                }
                // A response that is not a success falls through every branch: nothing is written
                // and the listener is not called.
                if (response.isSuccess()) {
                    if (response.hasKey("Code")) {
                        String code = response.getString("Code");
                        // For example Code "0" sets the flag to false and skips all parsing, but
                        // the listener below is still called.
                        isUseApiConfig = "1".equals(code);
                        if (isUseApiConfig) {
                            // use config
                            if (response.hasKey("Configure")) {
                                try {
                                    JSONObject filed = response.getJSONObject("Configure");
                                    // This return exits the whole callback, so a null "Configure"
                                    // object also skips the listener call.
                                    if (filed == null) {
                                        return;
                                    }
                                    // The theme time is compared with the stored one, and on a
                                    // change the "off" flag is raised and the new time kept.
                                    // Example: stored "A", received "B" gives flag true and stored
                                    // "B"; received "A" again changes nothing. A blank received
                                    // value becomes null, so against a stored non-null time it
                                    // also counts as a change.
                                    if (filed.has("themeUpdateTime")) {
                                        String time = nullIfEmpty(filed.getString("themeUpdateTime"));
                                        String lt = PreferenceUtil.getString(context, "themeUpdateTime", null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                                        if (lt == null || !lt.equals(time)) {
                                            PreferenceUtil.putBoolean(context, "themeUpdateTimeOff", true, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                                            PreferenceUtil.putString(context, "themeUpdateTime", time, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                                        }
                                    }
                                    // Only the presence of the key is tested; its value is never
                                    // read.
                                    if (filed.has("enableForum")) {
                                        MyCenterUtil.fetchForumLogin(context);
                                    }

                                    if (filed.has("TUHUPRIME")) {
                                        // getInt throws when the value is not numeric, which drops
                                        // straight to the outer catch and skips every key after
                                        // this one.
                                        CGlobal.primeEnabled = (filed.getInt("TUHUPRIME") == 1);
                                    }

                                    if (filed.has("FillNickname")) {
                                        PreferenceUtil.putInt(context, "FillNickname", filed.getInt("FillNickname"), PreferenceUtil.SP_KEY.TH_BBS);
                                    }

                                    if (filed.has("TireModelHideCycle")) {
                                        // The inner try keeps a bad value for this key from
                                        // aborting the rest: a non-numeric value is stored as -1.
                                        int value = -1;
                                        try {
                                            value = filed.getInt("TireModelHideCycle");
                                        } catch (Exception e) {
                                            // falls back to -1
                                        }
                                        PreferenceUtil.putInt(context, "TireModelHideCycle", value, PreferenceUtil.SP_KEY.TH_HOME_PREF);
                                    }
                                    // This key and the nullIfEmpty keys below turn "", "null" or
                                    // "NULL" into null before storing, and leave the old value in
                                    // place when the key is missing.
                                    if (filed.has("luntaibaoyangorder")) {
                                        configure.setLuntaibaoyangorder(nullIfEmpty(filed
                                                .getString("luntaibaoyangorder")));
                                    }
                                    if (filed.has("meirongorder")) {
                                        configure.setMeirongorder(nullIfEmpty(filed
                                                .getString("meirongorder")));
                                    }
                                    if (filed.has("ordertime")) {
                                        configure.setOrdertime(nullIfEmpty(filed
                                                .getString("ordertime")));
                                    }
                                    if (filed.has("xiaoneng")) {
                                        configure.setXiaoneng(nullIfEmpty(filed
                                                .getString("xiaoneng")));
                                    }
                                    if (filed.has("kefukaiguan")) {
                                        configure.setKefukaiguan(nullIfEmpty(filed
                                                .getString("kefukaiguan")));
                                    }
                                    if (filed.has("dianzifapiao")) {
                                        configure.setDianzifapiao(nullIfEmpty(filed
                                                .getString("dianzifapiao")));
                                    }
                                    if (filed.has("tirepostfree")) {
                                        configure.setTirepostfree(nullIfEmpty(filed
                                                .getString("tirepostfree")));
                                    }
                                    if (filed.has("NonBlackPurchaseCopy")) {
                                        configure.setNonBlackPurchaseCopy(nullIfEmpty(filed
                                                .getString("NonBlackPurchaseCopy")));
                                    }
                                    if (filed.has("loginV3")) {
                                        PreferenceUtil.putString(context, "configLoginV3", nullIfEmpty(filed
                                                .getString("loginV3")), PreferenceUtil.SP_KEY.TH_LOC);
                                    }
                                    if (filed.has("registerV3")) {
                                        PreferenceUtil.putString(context, "configRegisterV3", nullIfEmpty(filed
                                                .getString("registerV3")), PreferenceUtil.SP_KEY.TH_LOC);
                                    }
                                    if (filed.has("descriptioncarproductfreefeewithdeliver")) {
                                        configure.setDescriptioncarproductfreefeewithdeliver(nullIfEmpty(filed
                                                .getString("descriptioncarproductfreefeewithdeliver")));
                                    }
                                    if (filed.has("orderpositionmap")) {
                                        configure.setOrderpositionmap(nullIfEmpty(filed
                                                .getString("orderpositionmap")));
                                    }
                                    if (filed.has("commentListCellPointText")) {
                                        PreferenceUtil.putString(context, "commentListCellPointText", nullIfEmpty(filed
                                                .getString("commentListCellPointText")), PreferenceUtil.SP_KEY.TH_LOC);
                                    }
                                    if (filed.has("commentRebackPointscoreText")) {
                                        PreferenceUtil.putString(context, "commentRebackPointscoreText", nullIfEmpty(filed
                                                .getString("commentRebackPointscoreText")), PreferenceUtil.SP_KEY.TH_LOC);
                                    }
                                    // 保存限时抢购(1/ 0)
                                    if (filed.has("timelimitedbuy")) {
                                        // Stored as an int, so a non-numeric value throws into the
                                        // outer catch; when absent, 1 is stored, the same default
                                        // as the null-response case.
                                        int timelimitedbuy = filed.getInt("timelimitedbuy");
                                        SharePreferenceUtil.putInt(
                                                context, "timelimitedbuy", timelimitedbuy);
                                    } else {
                                        SharePreferenceUtil.putInt(context, "timelimitedbuy", 1);
                                    }

                                    // From here on most string keys skip nullIfEmpty, so "" or
                                    // "null" text is stored verbatim, and a missing key stores the
                                    // fallback shown in the else branch.
                                    if (filed.has("orderfourwheel")) {
                                        configure.setOrderfourwheel(filed.getString("orderfourwheel"));
                                    } else {
                                        configure.setOrderfourwheel("0");
                                    }

                                    // 优惠券
                                    if (filed.has("ordercoupon")) {
                                        configure.setOrdercoupon(filed.getString("ordercoupon"));
                                    } else {
                                        configure.setOrdercoupon("0");
                                    }

                                    if (filed.has("hubxiangqing")) {
                                        // Absent means 0 is stored for this key, unlike the
                                        // default of 1 used for the two neighbouring flags.
                                        int hub_detail = filed.getInt("hubxiangqing");
                                        SharePreferenceUtil.putInt(
                                                context, "hub_detail", hub_detail);
                                    } else {
                                        SharePreferenceUtil.putInt(context, "hub_detail", 0);
                                    }
                                    // 电池专区开关(1/ 0)
                                    if (filed.has("batteryconfig")) {
                                        int batteryConfig = filed.getInt("batteryconfig");
                                        SharePreferenceUtil.putInt(
                                                context, "battery_config", batteryConfig);
                                    } else {
                                        SharePreferenceUtil.putInt(context, "battery_config", 1);
                                    }

                                    if (filed.has("StoreInDetailPage")) {
                                        SharePreferenceUtil.putString(context, "store_in_detail_page", filed.getString("StoreInDetailPage"));
                                    } else {
                                        SharePreferenceUtil.putString(context, "store_in_detail_page", "0");
                                    }

                                    if (filed.has("PurchaseRestriction")) {
                                        SharePreferenceUtil.putInt(context, "purchase_restriction", filed.getInt("PurchaseRestriction"));
                                    } else {
                                        SharePreferenceUtil.putInt(context, "purchase_restriction", 0);
                                    }

                                    if (filed.has("CouponLabel")) {
                                        SharePreferenceUtil.putString(
                                                context, "coupon_label",
                                                filed.getString("CouponLabel"));
                                    } else {
                                        // Default label text stored when the server sends no
                                        // CouponLabel.
                                        SharePreferenceUtil.putString(
                                                context, "coupon_label", "券后价");
                                    }

                                    if (filed.has("TireInsuranceHint")) {
                                        configure.setTireInsuranceHint(filed.getString("TireInsuranceHint"));
                                    } else {
                                        configure.setTireInsuranceHint("0");
                                    }

                                    if (filed.has("TireBookHint")) {
                                        configure.setTireBookHint(filed.getString("TireBookHint"));
                                    } else {
                                        configure.setTireBookHint("0");
                                    }

                                    if (filed.has("WheelBookHint")) {
                                        // No else branch, so a missing WheelBookHint keeps
                                        // whatever value configure already had.
                                        configure.setWheelBookHint(filed.getString("WheelBookHint"));
                                    }

                                    if (filed.has("MaintainBookHint")) {
                                        configure.setMaintainBookHint(filed.getString("MaintainBookHint"));
                                    } else {
                                        configure.setMaintainBookHint("");
                                    }

                                    if (filed.has("MaintainRecord")) {
                                        configure.setMaintainRecord(filed.getString("MaintainRecord"));
                                    } else {
                                        configure.setMaintainRecord("0");
                                    }

                                    if (filed.has("SHPoliceApp")) {
                                        SharePreferenceUtil.putString(context, "sh_police_app", filed.getString("SHPoliceApp"));
                                    } else {
                                        SharePreferenceUtil.putString(context, "sh_police_app", "0");
                                    }

                                    if (filed.has("DaoLuJiuYuan")) {
                                        configure.setDaoLujiuYuan(filed.getString("DaoLuJiuYuan"));
                                    } else {
                                        configure.setDaoLujiuYuan("");
                                    }

                                    if (filed.has("CouponName")) {
                                        configure.setCouponName(filed.getString("CouponName"));
                                    } else {
                                        configure.setCouponName("");
                                    }

                                    if (filed.has("vinmatch")) {
                                        configure.setVinmatch(filed.getString("vinmatch"));
                                    } else {
                                        configure.setVinmatch("");
                                    }

                                    if (filed.has("hwlogin")) {
                                        // No fallback; an earlier value survives when the key is
                                        // missing.
                                        configure.setHwlogin(filed.getInt("hwlogin"));
                                    }
                                    if (filed.has("Invoice_OrderConfirm")) {
                                        configure.setInvoice_OrderConfirm("" + filed.getString("Invoice_OrderConfirm"));
                                    } else {
                                        configure.setInvoice_OrderConfirm("0");
                                    }
                                    if (filed.has("MessageBox_Permission")) {
                                        configure.setMessageBox_Permission(filed.getString("MessageBox_Permission"));
                                    } else {
                                        configure.setMessageBox_Permission("1");
                                    }
                                    if (filed.has("CartCouponButton")) {
                                        configure.setCartCouponButton(filed.getString("CartCouponButton"));
                                    } else {
                                        configure.setCartCouponButton("0");
                                    }

                                    if (filed.has("TirePK")) {
                                        configure.setTirePK(filed.getString("TirePK"));
                                    } else {
                                        configure.setTirePK("0");
                                    }

                                    if (filed.has("TireListLuntaixian")) {
                                        configure.setTireListLuntaixian(filed.getString("TireListLuntaixian"));
                                    } else {
                                        configure.setTireListLuntaixian("0");
                                    }
                                    if (filed.has("TireListTime")) {
                                        String tireListTime = filed.getString("TireListTime");
                                        // Integer.valueOf parses the string; "15" gives 15, but a
                                        // value such as "15s" throws into the outer catch and
                                        // stops all later keys. Missing means 10 seconds' worth of
                                        // default, or rather the value 10.
                                        configure.setTireListTime(Integer.valueOf(tireListTime));
                                    } else {
                                        configure.setTireListTime(10);
                                    }
                                    if (filed.has("TireDetailTime")) {
                                        String tireDetailTime = filed.getString("TireDetailTime");
                                        // Same parsing as above, with a default of 20 when the key
                                        // is absent.
                                        configure.setTireDetailTime(Integer.valueOf(tireDetailTime));
                                    } else {
                                        configure.setTireDetailTime(20);
                                    }

                                    if (filed.has("jiyanlogin")) {
                                        configure.setJiyanlogin(filed.getString("jiyanlogin"));
                                    } else {
                                        configure.setJiyanlogin("0");
                                    }


                                    if (filed.has("TuhuHostList")) {
                                        // The raw host list is logged before it is normalised and
                                        // saved.
                                        LogUtil.log("SetInitDate TuhuHostList: " + filed.getString("TuhuHostList"));
                                        PreferenceUtil.putString(context, "TuhuHostList", nullIfEmpty(filed.getString("TuhuHostList")), PreferenceUtil.SP_KEY.TH_LOC);
                                    }

                                    if (filed.has("ThirdAppWhiteList")) {
                                        // A new TinyDB is made per call and the list is stored as
                                        // sent, without nullIfEmpty.
                                        TinyDB tinyDB = new TinyDB(context);
                                        tinyDB.putString2("ThirdAppWhiteList", filed.getString("ThirdAppWhiteList"));
                                    }

                                    String configureString = "SetInitDate：  " + SetInitDate.configure.toString();


                                    if (filed.has("HomeWaterfallShortcut")) {
                                        configure.setHomeWaterfallShortcut(filed.getString("HomeWaterfallShortcut"));
                                    } else {
                                        configure.setHomeWaterfallShortcut("0");
                                    }


                                    if (filed.has("ChooseCarHint")) {
                                        configure.setChooseCarHint(filed.getString("ChooseCarHint"));
                                    } else {
                                        configure.setChooseCarHint("");
                                    }

                                    if (filed.has("carproductdetailmoduleinfo")) {
                                        configure.setCarGoodsPageContent(filed.getString("carproductdetailmoduleinfo"));
                                    }

                                    //是否开启安卓端首页AE服务
                                    if (filed.has("AndroidHomeAE")) {
                                        String homeAe = filed.getString("AndroidHomeAE");
                                        // Only the exact text "1" turns this on; "0", "", "true"
                                        // or any other value turns it off, and a missing key turns
                                        // it on.
                                        if (TextUtils.isEmpty(homeAe) || !TextUtils.equals(homeAe, "1")) {
                                            configure.setShowAndroidHomeAE(false);
                                        } else {
                                            configure.setShowAndroidHomeAE(true);
                                        }
                                    } else {
                                        configure.setShowAndroidHomeAE(true);
                                    }

                                    //是否开启安卓端弹窗AE服务
                                    if (filed.has("AndroidHomePopupAE")) {
                                        String homePopupAE = filed.getString("AndroidHomePopupAE");
                                        // Same rule as the home AE switch: exact "1" or absence
                                        // means on, anything else off.
                                        if (TextUtils.isEmpty(homePopupAE) || !TextUtils.equals(homePopupAE, "1")) {
                                            configure.setShowAndroidHomePopupAE(false);
                                        } else {
                                            configure.setShowAndroidHomePopupAE(true);
                                        }
                                    } else {
                                        configure.setShowAndroidHomePopupAE(true);
                                    }

                                    // Beta包信息
                                    if (!ChannelUtil.isBetaChannel() && filed.has("AndroidNewBeta")) {
                                        configure.setBetaTestData(filed.getString("AndroidNewBeta"));
                                        EventBus.getDefault().postSticky(new BetaPackCheck());
                                    }
                                    //是否启用新版首页开关
                                    if (filed.has("NewHomeConfigurationModule")) {
                                        // getBoolean accepts a JSON boolean or the strings
                                        // "true"/"false"; other values throw into the outer catch.
                                        boolean homeVersion = filed.getBoolean("NewHomeConfigurationModule");
                                        // 新版首页配置开关
                                        String s = "homeVersion = " + homeVersion;
                                        configure.setHomeVersion(homeVersion);
                                    }

                                    //是否显示种草
                                    if (filed.has("isShowBBSZhongcao")) {
                                        String bbsZhongcao = filed.getString("isShowBBSZhongcao");
                                        // Only the exact text "1" enables it; when the key is
                                        // missing the old value is kept.
                                        if (!TextUtils.isEmpty(bbsZhongcao) && TextUtils.equals(bbsZhongcao, "1")) {
                                            configure.setShowBBSZhongcao(true);
                                        } else {
                                            //否则OFF
                                            configure.setShowBBSZhongcao(false);
                                        }
                                    }
                                    // optString yields an empty string for a missing key, so the
                                    // static link is overwritten on every run, while configure is
                                    // only updated when the key exists.
                                    TuHuStateManager.buyPlusLink = filed.optString("buyPlusLink");
                                    if (filed.has("buyPlusLink")) {
                                        configure.setBuyPlusLink(filed.getString("buyPlusLink"));
                                    }

                                    if (filed.has("TopOriginal")) {
                                        configure.setTopOriginal(filed.getString("TopOriginal"));
                                    }

                                    if (filed.has("ForceRecommendPic")) {
                                        configure.setForceRecommendPic(filed.getString("ForceRecommendPic"));
                                    }
                                    if (filed.has("TigerService")) {
                                        configure.setTigerService(filed.getString("TigerService"));
                                    }
                                    if (filed.has("homeHLTBadgeColors")) {
                                        configure.setHomeHLTBadgeColors(filed.getString("homeHLTBadgeColors"));
                                    }

                                    // VIN 码识别功能
                                    TuHuStateManager.vinOcrEnabled = filed.optInt("VinOCR") == 1;
                                    // 网络Monitor监控接口采样率
                                    TuHuStateManager.networkMonitorRate = (float) filed.optDouble("NetworkMonitorRate", 0);
                                    SharePreferenceUtil.putFloat(context, "NetworkMonitorRate", TuHuStateManager.networkMonitorRate);
                                    // 全面化Monitor日志按比例发送
                                    TuHuStateManager.allTrackMonitorRate = (float) filed.optDouble("AllTrackMonitorRate", 0);
                                    SharePreferenceUtil.putFloat(context, "allTrackMonitorRate", TuHuStateManager.allTrackMonitorRate);

                                    if (filed.has("TireDetailRec")) {
                                        // getInt throws on non-numeric values, which lands in the
                                        // outer catch; the key is optional and has no fallback.
                                        configure.setTireDetailRec(filed.getInt("TireDetailRec"));
                                    }
                                    if (filed.has("isTireGuideList")) {
                                        // Stored as a boolean that is true only for 1.
                                        configure.setTireGuideList(filed.getInt("isTireGuideList") == 1);
                                    }
                                    if (filed.has("IsNewO2OSiteActive")) {
                                        configure.setNewO2OSiteActive(filed.getInt("IsNewO2OSiteActive"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached for any successful response with a Code, whether the config was
                        // applied, skipped for Code other than "1", or cut short by an exception.
                        if (doSomeThingListener != null) {
                            doSomeThingListener.onConfigResult(response);
                        }
                    }
                }
            }
        });
        // Starts the request; the callback above runs when it completes.
        task.getDefaultData();
    }

    /**
     * Returns null for null, "", "null" or "NULL" and the input unchanged otherwise. Checks are
     * exact, so "Null" or " " are returned as they are.
     */
    public static String nullIfEmpty(String value) {
        if (value == null) {
            return null;
        }
        if (value.equals("")) {
            return null;
        }
        if (value.equals("null")) {
            return null;
        }
        if (value.equals("NULL")) {
            return null;
        }
        return value;
    }

    /**
     * Callback for code that needs to act after the configuration response has been handled; it
     * receives the raw response.
     */
    public interface DoSomeThingListener {
        public void onConfigResult(Response response);
    }

    /**
     * Returns a fresh, empty parameter set each call; setIsUseApiConfigure itself passes null
     * params instead.
     */
    public static AjaxParams createAjaxParams() {
        return new AjaxParams();
    }
}
