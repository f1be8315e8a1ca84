/*
 * Connects the member mall screen to its data loader. View requests go to a MallLoadDataImpl, and
 * because this object is that loader's listener, results come back through the callback methods
 * here and are passed on to MallViewAction. Some requests are screened first: a logged-out user, a
 * null token or an empty mobile number. Module configuration is the one path with logic of its
 * own. A successful response is shown and cached per rank; a failed one falls back to the cached
 * module list and then to cached configs, with the moduleLoaded flag choosing between them.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.impl.IgetOneString;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MallPresenterImpl implements MallPresenter, MallLoadDataListener {

    private MallViewAction viewAction;
    private Context context;
    private MallLoadData dataLoader;

    public MallPresenterImpl(Context context, MallViewAction viewAction) {
        this.context = context;
        this.viewAction = viewAction;
        // Passing this as the listener routes the loader's results back into the callback methods
        // of this class.
        dataLoader = new MallLoadDataImpl(context, this);
    }

    @Override
    public void loadMallInfo() {
        dataLoader.loadMallInfo();
    }


    @Override
    public void showPacketPrompt(String type, String message) {
        // The message goes into the third slot of bindPopLayer and the type into the fourth, with
        // the first two left null.
        viewAction.bindPopLayer(null, null, message, type);
    }

    @Override
    public void loadGoodsError() {
        viewAction.loadGoodsError();
    }

    @Override
    public void loadGoodsSucess(List<FuliDao> fulis, List<FuliDao> coupons) {
        viewAction.loadGoodsSucess(fulis, coupons);
    }

    @Override
    public void loadModuleError() {
        viewAction.loadModuleError();
    }

    @Override
    public void loadModuleSucess(List<MyCenterModule> modules) {
        viewAction.loadModuleSucess(modules);
    }

    @Override
    public void loadUserIntegral(int integral) {
        viewAction.loadUserIntegral(integral);
    }

    private void showNotifyMsg(String message) {
        NotifyMsgHelper.showMessage(context, message, false);
    }

    @Override
    public void loadUserIntegral2(String userId, String token) {
        // Only a null token is screened out; an empty string is still sent to the loader.
        if (token == null) {
            return;
        }
        dataLoader.loadUserIntegral(userId, token, false);
    }

    @Override
    public void loadUserInfo(String userId, String token) {
        // A logged-out user gets a null binding at once with no request, through the same
        // bindUserInfo call used for loaded data.
        if (UserUtil.getInstance().isLoggedOut()) {
            viewAction.bindUserInfo(null);
        } else {
            dataLoader.loadUserInfo(userId, token, true);
        }
    }


    @Override
    public void receivePacket(String registerMobile) {
        // TextUtils.isEmpty covers both null and "", so neither starts a request and the caller
        // gets no feedback.
        if (TextUtils.isEmpty(registerMobile)) {
            return;
        }
        dataLoader.receivePacket(registerMobile);
    }

    @Override
    public void loadPopup() {
        dataLoader.loadPopup();
    }

    @Override
    public void loadModules(List<MyCenterConfig> configs, int userRankId, int memberRankId) {
        dataLoader.loadModules(configs, userRankId, memberRankId);
    }

    @Override
    public void loadGoods(int userRankId, int memberRankId, String type) {
        dataLoader.loadGoods(userRankId, memberRankId, type);
    }

    @Override
    public void onUserInfo(@Nullable UserModel userModel) {
        viewAction.bindUserInfo(userModel);
    }

    @Override
    public void showPopup(String titleText, String buttonUrl, String imageUrl, String tagText) {
        // The four values are handed on in the same order, into the view's bgImg, fontImg,
        // targetUrl and tagText parameters.
        viewAction.bindPopLayer(titleText, buttonUrl, imageUrl, tagText);
    }

    /**
     * Set by the cache callback in loadModulesFromCache once it has shown a non-empty module list,
     * and cleared in onMallLoaded when it is found set there.
     */
    private boolean moduleLoaded = false;

    @Override
    public void onMallLoaded(Response response) {
        // The rank is read once so that saving, clearing and both cache fallbacks all use the same
        // key.
        int rankId = MyCenterUtil.getRankId();
        if (response != null && response.isSuccess() && response.hasKey("ModuleConfig")) {

            List<MyCenterConfig> configs = response.getItemList("ModuleConfig", new MyCenterConfig());

            // The whole response is saved before the list is checked, so an empty config list from
            // the server still replaces the cached configs for this rank.
            MemberMallCache.saveConfigs(context, response, rankId);

            if (configs != null && configs.size() > 0) {
                viewAction.getConfigsSucess(configs);
            } else {
                // A null or empty list also drops the cached module list for the rank, so a later
                // failed load has no old module list to fall back on.
                viewAction.getConfigsErrorOrNull();
                MemberMallCache.clearModuleList(context, rankId);
            }

        } else {
            // A null, failed or key-less response lands here; the cached module list is tried
            // first and sets moduleLoaded when it shows something.
            loadModulesFromCache(rankId);
            // When the flag is set, the cached modules stand and the flag is reset for the next
            // load; otherwise the cached configs for the rank are requested instead.
            if (moduleLoaded) {
                moduleLoaded = false;
            } else {
                MemberMallCache.loadConfigs(context, new Iresponse() {
                    @Override
                    public void error() {
                        viewAction.getConfigsErrorOrNull();
                    }

                    @Override
                    public void getRes(Response response) {
                        if (response != null && response.isSuccess()) {
                            List<MyCenterConfig> configs = response.getItemList("ModuleConfig", new MyCenterConfig());
                            if (configs != null && configs.size() > 0) {
                                viewAction.getConfigsSucess(configs);
                                return;
                            }
                        }
                        // A null or failed response and an empty list all end in the same error
                        // callback.
                        error();
                    }
                }, rankId);
            }
        }
    }

    private void loadModulesFromCache(int rankId) {
        MemberMallCache.loadModuleList(context, new IgetOneString() {
            @Override
            public void getOneString(String jsonData) {
                // A null cache entry shows nothing and leaves moduleLoaded as it was.
                if (jsonData == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(jsonData);
                    List<MyCenterConfig> configs = JsonUtil.parseListItemsFromArray(jsonArray, new MyCenterConfig());
                    // An empty parsed list likewise leaves both the view and the flag unchanged.
                    if (configs != null && configs.size() > 0) {
                        viewAction.getConfigsWithModulesSucess(configs);
                        moduleLoaded = true;
                    }
                } catch (JSONException e) {
                    // Malformed cached JSON is only logged; the view is not told.
                    e.printStackTrace();
                }
            }
        }, rankId);
    }

    @Override
    public void onPacketMessage(String message) {
        showNotifyMsg(message);
    }
}
