/*
 * Presents the settings and about screens. Almost every method passes its arguments unchanged to a
 * SettingNavigator created in the constructor, which opens the matching page.
 * getPayAuthorityResult is the one method with its own logic: it queries AB results through the
 * navigator and reduces the response to a single group id for the view. It sends -1 when no usable
 * id is found or the request fails.
 */
package cn.DorteMex.Activity.setting.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.setting.mvp.model.SettingNavigator;
import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.domain.Response;
import cn.dortemex.util.Util;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

import app.setting.account.AboutAppContract;

public class SettingPresenterImpl extends BasePresenter<AboutAppContract.AboutAppView> implements AboutAppContract.AboutAppPresenter {

    private AboutAppContract.SettingModel settingModel;
    private CommonLifecycleProvider<CommonViewEvent> mLifecyleProvider;

    /**
     * The navigator is built from the same lifecycle provider and is the only model this presenter
     * uses, so every page start goes through it.
     */
    public SettingPresenterImpl(CommonLifecycleProvider<CommonViewEvent> mLifecyleProvider) {
        this.mLifecyleProvider = mLifecyleProvider;
        settingModel = new SettingNavigator(mLifecyleProvider);
    }

    /**
     * The start methods pass their arguments through unchanged and return nothing, so a page that
     * fails to open is not reported back to the view.
     */
    @Override
    public void startTuhuIntroducePage(Activity activity) {
        settingModel.startTuhuIntroducePage(activity);
    }

    @Override
    public void startWebView(Activity context, String url) {
        settingModel.startWebView(context, url);
    }

    @Override
    public void startSystemSettingPage(Activity context) {
        settingModel.startSystemSettingPage(context);
    }

    @Override
    public void startAccountBindPage(Activity context) {
        settingModel.startAccountBindPage(context);
    }

    @Override
    public void startUserAgreementPage(Activity context) {
        settingModel.startUserAgreementPage(context);
    }

    @Override
    public void startPrivacyPolicyPage(Activity context) {
        settingModel.startPrivacyPolicyPage(context);
    }

    @Override
    public void startBusinessLicensePage(Activity context) {
        settingModel.startBusinessLicensePage(context);
    }

    @Override
    public void startPublicationScorePage(Activity context) {
        settingModel.startPublicationScorePage(context);
    }

    @Override
    public void startPlayVideoPage(Activity context) {
        settingModel.startPlayVideoPage(context);
    }

    @Override
    public void startModifyPhonePage(Activity context,String Phone) {
        settingModel.startModifyPhonePage(context,Phone);
    }

    @Override
    public void startCancleAccountPage(Activity context) {
        settingModel.startCancleAccountPage(context);
    }

    @Override
    public void startServicePlatformPage(Activity context) {
        settingModel.startServicePlatformPage(context);
    }

    @Override
    public void skipToPersonalInfo(Context context, String personName, String avatar) {
        settingModel.skipToPersonalInfo(context, personName, avatar);
    }

    @Override
    public void startCommonUsePage(Context context, String name, String avatar) {
        settingModel.startCommonUsePage(context, name, avatar);
    }

    @Override
    public void startAboutTuhuPage(Context context, String name, String avatar) {
        settingModel.startAboutTuhuPage(context, name, avatar);
    }

    @Override
    public void startToAddress(Context context, String name, String avatar) {
        settingModel.startToAddress(context, name, avatar);
    }

    @Override
    public void startToAccountSafePage(Context context, String name, String avatar) {
        settingModel.startToAccountSafePage(context, name, avatar);
    }

    @Override
    public void getPayAuthorityResult(Context context, String openId, String userId, String userToken, String sourceName) {
        // The observer runs after the request completes, so each callback checks the context again
        // before it touches the view.
        settingModel.queryAbResult(context, openId, userId, userToken, sourceName, new BaseObserver<Response<List<ABResultEntity>>>() {
            @Override
            public void onResponse(boolean isCache, Response<List<ABResultEntity>> listResponse) {
                // If the Activity is no longer valid when the response arrives, nothing is
                // reported to the view.
                if (Util.isContextInvalid(context)) {
                    return;
                }
                // A group id is used only for a cached response whose list has a non-null first
                // entry, and only that first entry is read. For example, isCache true with data
                // [entry(groupId 2)] sends 2, while a null response, an empty list or isCache
                // false sends -1.
                if (isCache && listResponse != null && listResponse.getData() != null && !listResponse.getData().isEmpty() && listResponse.getData().get(0) != null) {
                    int groupId = listResponse.getData().get(0).getGroupId();
                    view.setPayAuthorityResult(groupId);
                } else {
                    view.setPayAuthorityResult(-1);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // The base observer's error handling runs first. The view then gets -1, the same
                // value as for an unusable response.
                super.onError(e);
                if (Util.isContextInvalid(context)) {
                    return;
                }
                view.setPayAuthorityResult(-1);
            }
        });
    }
}
