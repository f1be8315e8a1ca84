/*
 * Declares the MVP contract and navigation interfaces for the about and account-settings screens.
 * AboutAppPresenter gets its view through MvpBase.Presenter and offers one data request plus
 * page-opening actions. AccountSettingNavigation repeats those page actions and adds login state,
 * the user id and an A/B-test query. SettingModel and its extension Navigator describe a similar
 * set of pages. Apart from a few queries, every method returns void, so results reach callers only
 * through the view or an observer.
 */
package app.setting.account;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.domain.Response;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import com.dortemex.arch.mvp.MvpBase;

/**
 * @description 关于页面 contract
 **/
public interface AboutAppContract {

    /**
     * The view's single callback receives the payment-authority result as an int.
     */
    public interface AboutAppView extends MvpBase.View {

        void setPayAuthorityResult(int isSet);

    }


    public interface AboutAppPresenter extends MvpBase.Presenter<AboutAppView> {

        /**
         * Declared void; the only callback the view offers for a result is setPayAuthorityResult.
         */
        void getPayAuthorityResult(Context context, String pCode, String pTicket, String bCode, String userId);

        void startToAccountSafePage(Context context, String url, String title);

        /**
         * Most methods that take an Activity take nothing else, while each method that takes a
         * Context also takes two strings, such as a url and a title.
         */
        void startPlayVideoPage(Activity activity);

        void startAboutTuhuPage(Context context, String url, String title);

        void startTuhuIntroducePage(Activity activity);

        void startBusinessLicensePage(Activity activity);

        void startServicePlatformPage(Activity activity);

        void startSystemSettingPage(Activity activity);

        void skipToPersonalInfo(Context context, String membershipID, String flag);

        void startCancleAccountPage(Activity activity);

        void startCommonUsePage(Context ctx, String title, String url);

        void startUserAgreementPage(Activity activity);

        void startPrivacyPolicyPage(Activity activity);

        void startPublicationScorePage(Activity activity);

        void startWebView(Activity activity, String url);

        void startModifyPhonePage(Activity activity, String b);

        void startAccountBindPage(Activity activity);

        void startToAddress(Context context, String url, String title);

    }

    /**
     * Unlike the presenter, this side also reports whether a user is logged in, supplies the user
     * id, and opens the security and login pages.
     */
    public interface AccountSettingNavigation {

        void startToAccountSafePage(Context context, String url, String title);

        void startPlayVideoPage(Activity activity);

        void startAboutTuhuPage(Context context, String url, String title);

        void startTuhuIntroducePage(Activity activity);


        void startBusinessLicensePage(Activity activity);


        void startSecurityPage(Activity activity);


        void startServicePlatformPage(Activity activity);


        void startSystemSettingPage(Activity activity);


        void startLoginPage(Activity activity);

        void startUserAgreementPage(Activity activity);


        void startPrivacyPolicyPage(Activity activity);

        void startPublicationScorePage(Activity activity);


        void startWebView(Activity activity, String url);


        void startModifyPhonePage(Activity activity, String b);

        void startAccountBindPage(Activity activity);

        /**
         * Returns the user id directly, unlike the void page actions.
         */
        String getUserId();

        void skipToPersonalInfo(Context context, String membershipID, String flag);

        void startCancleAccountPage(Activity activity);

        void startCommonUsePage(Context ctx, String title, String url);

        void startToAddress(Context context, String url, String title);

        boolean isLogin();

        /**
         * The answer arrives through the observer as a Response wrapping a list of ABResultEntity;
         * nothing is returned.
         */
        void queryAbTestResult(Context context, String bCode, String uid, String type, String S, BaseObserver<Response<List<ABResultEntity>>> consumer);
    }

    /**
     * Data and navigation side of the settings screens, as SettingPresenterImpl drives it.
     */
    public interface SettingModel {

        void startTuhuIntroducePage(Activity activity);

        void startWebView(Activity activity, String url);

        void startSystemSettingPage(Activity activity);

        void startAccountBindPage(Activity activity);

        void startUserAgreementPage(Activity activity);

        void startPrivacyPolicyPage(Activity activity);

        void startBusinessLicensePage(Activity activity);

        void startPublicationScorePage(Activity activity);

        void startPlayVideoPage(Activity activity);

        void startModifyPhonePage(Activity activity, String from);

        void startCancleAccountPage(Activity activity);

        void startServicePlatformPage(Activity activity);

        void skipToPersonalInfo(Context context, String name, String avatar);

        void startCommonUsePage(Context context, String name, String avatar);

        void startAboutTuhuPage(Context context, String name, String avatar);

        void startToAddress(Context context, String name, String avatar);

        void startToAccountSafePage(Context context, String name, String avatar);

        /**
         * Uses the same observer-based delivery as queryAbTestResult in AccountSettingNavigation,
         * with a list of ABResultEntity.
         */
        void queryAbResult(Context context, String keyword, String schemeUrl, String provinceName, String cityName, BaseObserver<Response<List<ABResultEntity>>> observer);
    }

    /**
     * The settings model with the screen helpers SettingNavigator offers besides it.
     */
    public interface Navigator extends SettingModel {

        void showServiceHotlineDialog(Activity activity);

        String getTopActivityName();

        void startScanPage(Activity activity);

        /**
         * Answered directly as a boolean; AccountBindContract.Model declares the same check.
         */
        boolean isHwLoginEnabled();
    }
}
