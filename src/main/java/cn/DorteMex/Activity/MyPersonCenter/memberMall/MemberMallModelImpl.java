/*
 * Runs the member mall network requests and turns each reply into one call on
 * MemberMallModelCallback. Direct requests go through a fresh HttpRequestHelper; configs, modules
 * and the pop layer go through one MyCenterRequest created on first use. Every reply handler first
 * casts the context to Activity and drops the result if that activity is finishing, so the context
 * passed in must be an Activity. The params object is shared by loadUserInfo, receivePacket and
 * loadUserIntegral, and each of them clears it before filling it.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.Activity.MyPersonCenter.request.MyCenterRequest;
import cn.DorteMex.util.HttpRequestHelper;
import cn.DorteMex.util.PreferenceUtil2;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import api.base.RequestCallback;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.JsonListUtils;

public class MemberMallModelImpl implements MallLoadData {

    private Context context;
    private MemberMallModelCallback view;
    /**
     * Reused across requests and cleared with removeAll each time, so one request's values do not
     * carry into the next.
     */
    private AjaxParams params;
    private MyCenterRequest pcService;
    /**
     * True while a packet request is in flight; blocks a second receivePacket until the reply
     * arrives.
     */
    private boolean packetPending = false;

    public MemberMallModelImpl(Context context, MemberMallModelCallback view) {
        this.context = context;
        this.view = view;
        params = new AjaxParams();
    }

    @Override
    public void loadUserInfo(String key, final String userId, boolean showDialog) {
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
        // Cleared first because the same params object may still carry the hashKey or userId of an
        // earlier call.
        params.removeAll();
        params.put("UserID", userId);
        httpRequestHelper.setUsePost(true);
        httpRequestHelper.setParamsAndUrl(params, "/user/GetMemberMallUserInfo");
        httpRequestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {

            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                // The cast needs an Activity; a finishing screen gets no callback at all.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                UserModel userModel = null;
                // A failed reply and a reply without UserInfo both leave userModel null, so the
                // view gets null in either case.
                if (responseBean != null && responseBean.isSuccessful()) {
                    if (responseBean.containsKey("UserInfo")) {
                        UserModel model = responseBean.getBean("UserInfo", new UserModel());
                        userModel = model;
                    }
                }
                if (view != null) {
                    view.bindUserInfo(userModel);
                }
            }
        });
        httpRequestHelper.getWithDefaultPrefix();

    }

    @Override
    public void loadGoods(int level, int type, String endTag) {

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
        // Uses its own params object rather than the shared field, so these three values are not
        // cleared by the other requests.
        AjaxParams GoodsParams = new AjaxParams();
        String t = "3,2";
        GoodsParams.put("tabs", t);
        GoodsParams.put("level", level + "");
        // level and type are sent as decimal strings.
        GoodsParams.put("isVip4", type + "");
        httpRequestHelper.setParamsAndUrl(GoodsParams, "/user/GetMemberMallProducts4Tabs");
        httpRequestHelper.setUsePost(true);
        httpRequestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {

            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (responseBean != null && responseBean.isSuccessful()) {
                    // Both lists sit inside the V object; a successful reply without it is treated
                    // like a failure.
                    JSONObject jsonObject = responseBean.getJsonObject("V");
                    if (jsonObject == null) {
                        if (view != null) {
                            view.loadGoodsError();
                        }
                        return;
                    }
                    JsonListUtils jsonListUtils = new JsonListUtils(jsonObject);
                    List<FuliDao> lotteryList = jsonListUtils.getList("Lottery", new FuliDao());
                    // The Lottery and Exchange lists come from that object and are passed on
                    // together.
                    List<FuliDao> exchangeList = jsonListUtils.getList("Exchange", new FuliDao());
                    if (view != null) {
                        view.loadGoodsSucess(lotteryList, exchangeList);
                    }
                } else {
                    if (view != null) {
                        view.loadGoodsError();
                    }
                }
            }
        });
        httpRequestHelper.getWithDefaultPrefix();

    }

    @Override
    public void receivePacket(String hashKey) {
        // A call made while one is pending returns without a request; the flag is cleared in the
        // reply handler.
        if (packetPending) {
            return;
        }
        packetPending = true;

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
        params.removeAll();
        params.put("hashKey", hashKey);
        httpRequestHelper.setParamsAndUrl(params, "/Active/GetPacket");
        // This request, unlike the others here, asks the helper to show its dialog while running.
        httpRequestHelper.setShowDialog(true);
        httpRequestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {

            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                packetPending = false;
                if (responseBean != null && responseBean.isSuccessful()) {
                    JSONObject jsonObject1 = responseBean.getJsonObject("Result");
                    if (jsonObject1 != null) {
                        JsonListUtils jsonListUtils = new JsonListUtils(jsonObject1);
                        // Code 1 opens the packet dialog with PromptImg and RedirectH5; any other
                        // code shows Msg as a toast if it is not blank. A failed reply, or one
                        // without Result, shows nothing.
                        if (jsonListUtils.getInt("Code") == 1) {
                            if (view != null) {
                                view.showPacketDialog(jsonListUtils.getString("PromptImg"), jsonListUtils.getString("RedirectH5"));
                            }
                        } else {
                            if (!MyCenterUtil.isBlankOrNull(jsonListUtils.getString("Msg"))
                                    && view != null) {
                                view.showToast(jsonListUtils.getString("Msg"));
                            }
                        }
                    }
                }
            }
        });
        httpRequestHelper.getWithDefaultPrefix();

    }


    @Override
    public void loadModules(final List<MyCenterConfig> myCenterConfigList, int level, int type) {

        // Created on first use and then shared with loadPopup and loadMallInfo.
        if (pcService == null) {
            pcService = new MyCenterRequest(context);
        }
        pcService.loadModuleContent(myCenterConfigList, level, type, new RequestCallback() {
            @Override
            public void getRes(ResponseBean responseBean) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (responseBean != null && responseBean.isSuccessful()) {
                    // A missing PersonCenterModules list is an error, but an empty list is passed
                    // on as success.
                    List<MyCenterModule> configList = responseBean.getBeanList("PersonCenterModules", new MyCenterModule());
                    if (configList == null) {
                        if (view != null) {
                            view.loadModuleError();
                        }
                        return;
                    }
                    if (view != null) {
                        view.loadModuleSucess(configList);
                    }

                } else {
                    if (view != null) {
                        view.loadModuleError();
                    }
                }
            }

            @Override
            public void error() {
                // Transport errors end in the same loadModuleError as bad replies.
                view.loadModuleError();
            }
        });
    }

    @Override
    public void loadPopup() {
        if (pcService == null) {
            pcService = new MyCenterRequest(context);
        }
        pcService.loadPopupLayer(new RequestCallback() {
            @Override
            public void getRes(ResponseBean responseBean) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (responseBean != null && responseBean.isSuccessful()) {
                    if (responseBean.containsKey("PopupInfo")) {

                        JSONObject jsonObject = responseBean.getJsonObject("PopupInfo");
                        JsonListUtils jsonListUtils = new JsonListUtils(jsonObject);
                        String popLayerId = jsonListUtils.getString("Id");
                        // The key is the popup Id, a comma and the user id, e.g. Id 7 and user
                        // 1001 give "7,1001", so the shown-mark is kept per user and another user
                        // on the same device is checked separately.
                        String popLayerKey = StringUtils.concatStrings(popLayerId, ",", UserUtil.getInstance().getUserId(context));
                        // the key marks a pop layer that was already shown to this user
                        if (!PreferenceUtil2.getBoolean(context, popLayerKey)) {
                            String gotoWhere;
                            // Route wins when present and not blank; otherwise Link is used as is.
                            if (jsonListUtils.has("Route")
                                    && !MyCenterUtil.isBlankOrNull(jsonListUtils.getString("Route"))) {
                                gotoWhere = jsonListUtils.getString("Route");
                            } else {
                                gotoWhere = jsonListUtils.getString("Link");
                            }
                            String imgBg = jsonListUtils.getString("Image");
                            if (view != null) {
                                view.showPopLayer(popLayerKey, popLayerId, gotoWhere, imgBg);
                            }
                        }
                    }
                }
            }

            // A failed request simply shows no pop layer.
            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadMallInfo() {
        if (pcService == null) {
            pcService = new MyCenterRequest(context);
        }
        pcService.loadModuleConfig(new RequestCallback() {

            @Override
            public void getRes(ResponseBean responseBean) {

                if (((Activity) context).isFinishing()) {
                    return;
                }
                // Success hands over the whole bean; an unsuccessful reply and a transport error
                // both pass null.
                if (responseBean != null && responseBean.isSuccessful()) {
                    if (view != null) {
                        view.loadConfigs(responseBean);
                    }
                } else {
                    if (view != null) {
                        view.loadConfigs(null);
                    }
                }

            }

            @Override
            public void error() {
                if (view != null) {
                    view.loadConfigs(null);
                }
            }
        });
    }

    @Override
    public void loadUserIntegral(String url, final String userId, boolean showDialog) {
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
        params.removeAll();
        params.put("userId", userId);
        // The endpoint comes from the caller; the user id goes under the key userId, unlike UserID
        // in loadUserInfo.
        httpRequestHelper.setParamsAndUrl(params, url);
        httpRequestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {

            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (responseBean != null && responseBean.isSuccessful()) {
                    if (responseBean.containsKey("UserIntegral")) {
                        int userIntegral = responseBean.getIntValue("UserIntegral");
                        // A negative integral is dropped, and the view keeps its old value.
                        if (userIntegral < 0) {
                            return;
                        }
                        if (view != null) {
                            view.loadUserIntegral(userIntegral);
                        }

                    }
                }
            }
        });
        httpRequestHelper.getWithDefaultPrefix();
    }
}
