/*
 * Connects the member mall screen to the model. Screen requests are checked and forwarded to
 * MallLoadData, and model results arrive here through MemberMallModelCallback and go on to
 * MemberMallView. For module configs it also decides the fallback: a good network reply is shown
 * and cached, while a failed one falls back first to the cached module list and then to the cached
 * config response. hasModuleConfigs carries the outcome of the first fallback to the second within
 * one loadConfigs call.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import api.base.RequestCallback;
import cn.DorteMex.Activity.Found.listener.ConfigCallback;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.JsonListUtils;

public class MemberMallPresenterImpl implements MemberMallPresenter
        , MemberMallModelCallback {

    private Context context;
    private MemberMallView view;
    private MallLoadData model;
    /**
     * Set when the module cache produced configs, then read and reset by loadConfigs right after.
     */
    private boolean hasModuleConfigs = false;


    public MemberMallPresenterImpl(Context context, MemberMallView view) {
        this.context = context;
        this.view = view;
        // The model reports back to this object, which is why it implements
        // MemberMallModelCallback.
        this.model = new MemberMallModelImpl(context, this);

    }

    private void loadConfigsWithModules(int gradeNumber) {
        MemberMallCache.loadModuleCache(context, new ConfigCallback() {
            @Override
            public void onLoaded(String jsonData) {
                // A cache miss leaves hasModuleConfigs unchanged, so loadConfigs moves on to the
                // config cache.
                if (jsonData == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(jsonData);
                    List<MyCenterConfig> myCenterConfigList = JsonListUtils.parseList(jsonArray,
                            new MyCenterConfig());
                    // An empty list counts as a miss; a bad JSON array is only printed and also
                    // counts as a miss.
                    if (myCenterConfigList != null && myCenterConfigList.size() > 0) {
                        view.getConfigsWithModulesSucess(myCenterConfigList);
                        hasModuleConfigs = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, gradeNumber);
    }

    private void showNotifyMsg(String message) {
        NotifyMsgHelper.showToastText(context, message, false);
    }

    @Override
    public void loadUserInfo(String endTime, String userId) {
        // Logged-out users get a null header at once, without a request.
        if (UserUtil.getInstance().isLoggedOut()) {
            bindUserInfo(null);
            return;
        }
        // endTime is handed on as the model's key argument.
        model.loadUserInfo(endTime, userId, true);
    }

    @Override
    public void bindUserInfo(@Nullable UserModel userModel) {
        view.bindUserInfo(userModel);
    }

    @Override
    public void loadUserIntegral2(String url, String userId) {
        if (userId == null) {
            return;
        }
        model.loadUserIntegral(url, userId, false);
    }

    @Override
    public void showPacketDialog(String promptImg, String redirectH5) {
        // The packet dialog reuses the pop layer with no key or id; the prompt image becomes the
        // background.
        view.bindPopLayer(null, null, redirectH5, promptImg);
    }

    @Override
    public void loadModules(List<MyCenterConfig> myCenterConfigList, int level, int type) {
        model.loadModules(myCenterConfigList, level, type);
    }


    @Override
    public void loadConfigs(ResponseBean responseBean) {
        int gradeNumber = MyCenterUtil.getNewGradeNumber();
        if (responseBean != null && responseBean.isSuccessful() && responseBean.containsKey("ModuleConfig")) {
            List<MyCenterConfig> myCenterConfigList = responseBean.getBeanList("ModuleConfig", new MyCenterConfig());
            // Caching is attempted before the list is checked; saveConfigCache itself refuses
            // empty lists.
            MemberMallCache.saveConfigCache(context, responseBean, gradeNumber);
            if (myCenterConfigList != null && myCenterConfigList.size() > 0) {
                view.getConfigsSucess(myCenterConfigList);
            } else {
                // An empty config list also drops this grade's module cache, so a later failed
                // load cannot show stale modules from it.
                view.getConfigsErrorOrNull();
                MemberMallCache.clearModuleCache(context, gradeNumber);
            }
        } else {
            // loadModuleCache calls back before returning, so hasModuleConfigs is already set when
            // it is checked below.
            loadConfigsWithModules(gradeNumber);
            if (hasModuleConfigs) {
                hasModuleConfigs = false;
                return;
            }
            // Reached only when the module cache had nothing; an unsuccessful cached bean or an
            // empty list ends in error().
            MemberMallCache.loadConfigCache(context, new RequestCallback() {

                @Override
                public void getRes(ResponseBean responseBean) {
                    if (responseBean != null && responseBean.isSuccessful()) {
                        List<MyCenterConfig> myCenterConfigList = responseBean.getBeanList("ModuleConfig", new MyCenterConfig());
                        if (myCenterConfigList != null && myCenterConfigList.size() > 0) {
                            view.getConfigsSucess(myCenterConfigList);
                            return;
                        }

                    }
                    error();
                }

                @Override
                public void error() {
                    view.getConfigsErrorOrNull();
                }
            }, gradeNumber);
        }

    }

    @Override
    public void loadGoods(int level, int oneLevel,String endTag) {
        model.loadGoods(level, oneLevel,endTag);
    }


    @Override
    public void getConfigInfo() {
        model.loadMallInfo();
    }

    @Override
    public void loadPopLayer() {
        model.loadPopup();
    }

    @Override
    public void showPopLayer(String popLayerKey, String img, String url, String imgBg) {
        view.bindPopLayer(popLayerKey, img, url, imgBg);
    }

    @Override
    public void showToast(String msg) {
        showNotifyMsg(msg);
    }

    @Override
    public void receivePacket(String hashKey) {
        // Null or empty keys are ignored without a request.
        if (TextUtils.isEmpty(hashKey)) {
            return;
        }
        model.receivePacket(hashKey);

    }


    @Override
    public void loadGoodsError() {
        view.loadGoodsError();
    }

    @Override
    public void loadGoodsSucess(List<FuliDao> lotteryList, List<FuliDao> exchangeList) {
        view.loadGoodsSucess(lotteryList, exchangeList);
    }

    @Override
    public void loadModuleError() {
        view.loadModuleError();
    }

    @Override
    public void loadModuleSucess(List<MyCenterModule> configList) {
        view.loadModuleSucess(configList);
    }

    @Override
    public void loadUserIntegral(int userIntegral) {
        view.loadUserIntegral(userIntegral);
    }


}
