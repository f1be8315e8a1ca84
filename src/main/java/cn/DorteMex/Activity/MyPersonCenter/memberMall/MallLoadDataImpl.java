/*
 * Loads member mall data and passes the parsed results to a MallLoadDataListener. Module config,
 * popups and module content go through a MemberMallDao created on first use. User info, integral,
 * goods and red packet requests each build an XGGnetTask, set its parameters, path and callback,
 * then start it with getDefaultData. Each getRes or onTaskFinish callback first returns silently
 * when the context, cast to Activity, is finishing, so the context must be an Activity.
 * receivePacket keeps a flag that blocks a second request while one is pending.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.dao.MemberMallDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class MallLoadDataImpl implements MallLoadData {

    /**
     * Shared request parameters. loadUserInfo, loadUserIntegral and receivePacket clear them with
     * removeAll() and refill them, while loadGoods builds its own local instance.
     */
    private AjaxParams params;
    private Context context;
    /**
     * Created by whichever of loadMallInfo, loadPopup or loadModules runs first, then reused.
     */
    private MemberMallDao memberMallDao;
    /**
     * Receives the results; most paths check it for null before calling it.
     */
    private MallLoadDataListener listener;

    public MallLoadDataImpl(Context context, MallLoadDataListener listener) {
        this.context = context;
        this.listener = listener;
        params = new AjaxParams();
    }

    /**
     * Loads the module configuration. A DAO error and a missing or unsuccessful response both
     * produce onMallLoaded(null), so the listener has one entry point and must treat null as
     * failure.
     */
    @Override
    public void loadMallInfo() {
        if (null == memberMallDao) {
            memberMallDao = new MemberMallDao(context);
        }
        memberMallDao.loadModuleConfig(new Iresponse() {
            @Override
            public void error() {
                if (listener != null) {
                    listener.onMallLoaded(null);
                }
            }

            @Override
            public void getRes(Response response) {
                if (((Activity) context).isFinishing()) return;
                if (response != null && response.isSuccess()) {
                    if (listener != null) {
                        listener.onMallLoaded(response);
                    }
                } else {
                    if (listener != null) {
                        listener.onMallLoaded(null);
                    }
                }
            }
        });
    }


    @Override
    public void loadUserInfo(String path, String token, final boolean isAppLinkRedirectH5) {
        XGGnetTask task = new XGGnetTask(context);
        params.removeAll();
        params.put("UserID", token);
        // Sent as POST; loadUserIntegral does not call setUsePost and keeps the task's own
        // setting.
        task.setUsePost(true);
        task.setParamsAndPath(params, "/user/GetMemberMallUserInfo");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (((Activity) context).isFinishing()) return;
                UserModel user = null;
                if (response != null && response.isSuccess() && response.hasKey("UserInfo")) {
                    user = response.getNestedItem("UserInfo", new UserModel());
                }
                if (listener != null) {
                    listener.onUserInfo(user);
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * 请求用户积分
     *
     * @param module        接口
     */
    @Override
    public void loadUserIntegral(String module, String token, boolean isAppLinkH5) {
        // Uses the caller's module as the request path and sends the token as userId. The listener
        // is called only when the response succeeds, contains UserIntegral and the value is zero
        // or more. For example, a value of -1 or a failed request produces no callback at all.
        XGGnetTask task = new XGGnetTask(context);
        params.removeAll();
        params.put("userId", token);
        task.setParamsAndPath(params, module);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (((Activity) context).isFinishing()) return;
                if (response != null && response.isSuccess() && response.hasKey("UserIntegral")) {
                    int integral = response.getInt("UserIntegral");
                    if (integral >= 0 && listener != null) {
                        listener.loadUserIntegral(integral);
                    }
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Fetches the popup layer and shows each popup at most once per user and popup id. The key
     * hashPopupId joins the popup id with the current user id, and a popup whose key is already
     * stored in SharePreferenceUtil is skipped. This method only reads the key; it hands it to
     * showPopup and leaves any recording to the listener. Any failure, including error(), shows
     * nothing.
     */
    @Override
    public void loadPopup() {
        if (null == memberMallDao) {
            memberMallDao = new MemberMallDao(context);
        }
        memberMallDao.loadPopupLayer(new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (((Activity) context).isFinishing()) return;
                if (response != null && response.isSuccess()) {
                    if (response.hasKey("PopupInfo")) {
                        JSONObject jsonObject = response.getJSONObject("PopupInfo");
                        JsonUtil jsonUtil = new JsonUtil(jsonObject);
                        String popupId = jsonUtil.getString("");
                        String hashPopupId = popupId + "" + UserUtil.getInstance().getUserId(context);
                        // 已记录过的弹窗不再展示
                        if (SharePreferenceUtil.contains(context, hashPopupId))
                            return;
                        String route;
                        // Route is used when present and non-empty; otherwise Link is used.
                        if (jsonUtil.hasKey("Route") && !MyCenterUtil.isEmpty(jsonUtil.getString("Route"))) {
                            route = jsonUtil.getString("Route");
                        } else {
                            route = jsonUtil.getString("Link");
                        }
                        String image = jsonUtil.getString("Image");
                        if (listener != null) {
                            listener.showPopup(hashPopupId, popupId, route, image);
                        }
                    }

                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadModules(final List<MyCenterConfig> configs, int page, int imgPosition) {
        if (null == memberMallDao) {
            memberMallDao = new MemberMallDao(context);
        }
        memberMallDao.loadModuleContent(configs, page, imgPosition, new Iresponse() {
            @Override
            public void error() {
                listener.loadModuleError();
            }

            @Override
            public void getRes(Response response) {
                if (((Activity) context).isFinishing()) return;
                if (response != null && response.isSuccess()) {
                    List<MyCenterModule> modules = response.getItemList("PersonCenterModules", new MyCenterModule());
                    if (modules == null) {
                        if (listener != null) {
                            listener.loadModuleError();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.loadModuleSucess(modules);
                    }
                } else {
                    if (listener != null) {
                        listener.loadModuleError();
                    }
                }
            }
        });
    }

    /**
     * Posts to /user/GetMemberMallProducts4Tabs with tabs fixed at "3,2", page sent as level and
     * tab sent as isVip4. For example, page 2 and tab 1 give level=2 and isVip4=1.
     */
    @Override
    public void loadGoods(int page, int tab, String heightProd) {
        XGGnetTask task = new XGGnetTask(context);
        // A local instance, so this request is unaffected by removeAll() calls on the shared
        // field.
        AjaxParams params = new AjaxParams();
        params.put("tabs", "3,2");
        params.put("level", page + "");
        params.put("isVip4", tab + "");
        task.setParamsAndPath(params, "/user/GetMemberMallProducts4Tabs");
        task.setUsePost(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (((Activity) context).isFinishing()) return;
                if (response != null && response.isSuccess()) {
                    JSONObject result = response.getJSONObject("");
                    if (result == null) {
                        if (listener != null) {
                            listener.loadGoodsError();
                        }
                        return;
                    }
                    JsonUtil json = new JsonUtil(result);
                    // Lottery and Exchange are parsed from the same result object and delivered
                    // together in one loadGoodsSucess call.
                    List<FuliDao> lottery = json.getListItems("Lottery", new FuliDao());
                    List<FuliDao> exchange = json.getListItems("Exchange", new FuliDao());
                    if (listener != null) {
                        listener.loadGoodsSucess(lottery, exchange);
                    }
                } else {
                    if (listener != null) {
                        listener.loadGoodsError();
                    }
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Guards receivePacket against overlapping requests: it is set before the request and cleared
     * in its callback.
     */
    private boolean packetLoading = false;

    @Override
    public void receivePacket(String hashKey) {
        // A second call while a request is pending is ignored rather than queued.
        if (packetLoading) return;
        packetLoading = true;
        XGGnetTask task = new XGGnetTask(context);
        params.removeAll();
        params.put("hashKey", hashKey);
        task.setParamsAndPath(params, "/Active/GetPacket");
        task.setShowLoading(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (((Activity) context).isFinishing()) return;
                // Cleared for any finished request, successful or not, so the next call can
                // proceed.
                packetLoading = false;
                if (response != null && response.isSuccess()) {
                    JSONObject result = response.getJSONObject("Result");
                    if (result != null) {
                        JsonUtil jsonUtil = new JsonUtil(result);
                        // Code 1 leads to showPacketPrompt with PromptImg and RedirectH5. For any
                        // other code, Msg is forwarded only when it is non-empty. A failed
                        // response or a missing Result object produces no callback.
                        if (jsonUtil.getInt("Code") == 1) {
                            if (listener != null) {
                                listener.showPacketPrompt(jsonUtil.getString("PromptImg"), jsonUtil.getString("RedirectH5"));
                            }
                        } else if (!MyCenterUtil.isEmpty(jsonUtil.getString("Msg"))) {
                            if (listener != null) {
                                listener.onPacketMessage(jsonUtil.getString("Msg"));
                            }
                        }
                    }
                }
            }
        });
        task.getDefaultData();
    }
}
