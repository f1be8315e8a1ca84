/*
 * Switches the app between backend environments by rewriting process-wide static state.
 * setEnvironment records the chosen code in TuHuStateManager.envType, assigns host and gateway
 * strings on ApiUrls, and sets PayInit's online flag and offline type. It also points the
 * KeFuClient and ChatSdk singletons and RNEnvInfo at a matching host set, and toggles
 * ABTuhuManager.enabled. It then derives resolvedCustomHost and calls ApiUrls.pointAtBackend.
 * Because these are shared statics, each call overwrites the previous one, but only for the fields
 * the chosen branch assigns; init has an empty body.
 */
package app.config3;

import android.content.Context;

import app.api.ApiUrls;
import app.chat2.ChatSdk;

import cn.DorteMex.rn.nativeinfo.RNEnvInfo;
import cn.DorteMex.ui.TuHuStateManager;

import com.android.tuhukefu.KeFuClient;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.lib.tt.sdk.LanmeVo;
import com.dortemex.paysdk.app.PayInit;

public final class EnvSwitcher {
    /**
     * Has an empty body, so calling it changes no state; environment selection happens only
     * through setEnvironment.
     */
    public static void init(Context context) {
    }

    /**
     * @param env 0: 线上 (product)
     *            1: masterCN
     *            2: masterWork
     *            3: devCN
     *            4: devWork
     *            5: test
     *            6: devTest
     *            7: test
     */
    public static void setEnvironment(int env) {
        // Stored before the switch, so even a code outside 0 to 7 is recorded here although no
        // branch runs for it.
        TuHuStateManager.envType = env;
        // The branches do not assign the same set of fields, and anything a branch omits keeps the
        // value left by an earlier call or by its declaration. For example, setEnvironment(5)
        // followed by setEnvironment(3) leaves mobileSiteUrl, mktGatewayUrl, fileUploadGatewayUrl,
        // privacyPolicyUrl, unregisterUpdatePhoneLink, clGatewayUrl and clGatewayUrlAlt at the
        // case 5 values, because case 3 never assigns them.
        switch (env) {
            case 0: // 线上
                ApiUrls.apiHost = "";
                ApiUrls.itemHost = "https://item.carshop.example";
                ApiUrls.byHost = "";
                ApiUrls.maintApiHost = "https://maint-api.carshop.example";
                ApiUrls.wxHost = "";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "https://cashier-query-api.carshop.example";
                ApiUrls.hushuoApiHost = "https://hushuo-api.carshop.example";
                ApiUrls.mktCmsHost = "";
                ApiUrls.clGatewayHost = "https://cl-gateway.carshop.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gateway.carshop.example";
                ApiUrls.gatewayHost = "https://gateway.carshop.example";
                ApiUrls.o2oApiHost = "";
                // Case 0 sets isOnline but never touches PayInit.offlineType, so that field keeps
                // whatever it already held, for instance 2 after an earlier setEnvironment(5).
                PayInit.isOnline = true;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.RELEASE);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.RELEASE);
                RNEnvInfo.getInstance().setNetworkEnv("product");
                ApiUrls.mktGatewayUrl = "";
                // Unlike the ...Host fields, which never end in a slash here, the gateway ...Url
                // values assigned in this method end in '/' whenever they are non-empty.
                ApiUrls.fileUploadGatewayUrl = "https://file-upload-gateway.carshop.example/";
                ApiUrls.activityApiHost = "https://activity-api.carshop.example";
                // Every privacyPolicyUrl assigned in this method ends at an empty type= parameter;
                // cases 1 and 2 also put _project=NaShopStatic before it, while cases 0 and 5 do
                // not.
                ApiUrls.privacyPolicyUrl = "https://wx.carshop.example/vue/NaShopStatic/pages/service/privacypolicy?type=";
                ApiUrls.unregisterUpdatePhoneLink = "carshop:///enhancedWebView?url=updatePhone&pageType=unregister&navHidden=1";
                ApiUrls.mobileSiteUrl = "";
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop.example/";
                ApiUrls.clGatewayUrl = "https://cl-gateway.carshop.example/";
                ApiUrls.clGatewayUrlAlt = "https://cl-gateway.carshop.example/";
                ApiUrls.taUrl = "";
                // enabled is true only in cases 0 and 1; cases 2 through 7 set it false, and an
                // unmatched code leaves it as it was.
                ABTuhuManager.enabled = true;
                break;

            case 1: // masterCN 环境
                ApiUrls.apiHost = "https://apiut.carshop.example";
                ApiUrls.itemHost = "https://itemut.carshop.example";
                ApiUrls.byHost = "https://byut.carshop.example";
                ApiUrls.maintApiHost = "https://maint-apiut.carshop.example";
                ApiUrls.wxHost = "";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "https://cashier-query-apiut.carshop.example";
                // Case 1 keeps the case 0 values for hushuoApiHost, gatewayHost and
                // activityApiHost, while most other hosts switch to names containing ut.
                ApiUrls.hushuoApiHost = "https://hushuo-api.carshop.example";
                ApiUrls.mktCmsHost = "";
                ApiUrls.clGatewayHost = "https://cl-gatewayut.carshop.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gatewayut.carshop.example";
                ApiUrls.gatewayHost = "https://gateway.carshop.example";
                ApiUrls.o2oApiHost = "";
                PayInit.isOnline = false;
                // offlineType is assigned only alongside isOnline = false: 0 for cases 1 and 3, 1
                // for cases 2 and 4, and 2 for cases 5, 6 and 7.
                PayInit.offlineType = 0;
                // KeFuClient and ChatSdk always move to the same tier within a branch: RELEASE in
                // 0, MASTER in 1 and 2, WORK in 3, 4 and 7, and TEST in 5 and 6.
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.MASTER);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.MASTER);
                // The string given to RNEnvInfo follows the branch names in the javadoc, but cases
                // 5 and 7 both pass "test", so that value alone does not distinguish them.
                RNEnvInfo.getInstance().setNetworkEnv("masterCN");
                ApiUrls.mktGatewayUrl = "https://mkt-gatewayut.carshop.example/";
                ApiUrls.fileUploadGatewayUrl = "https://file-upload-gatewayut.carshop.example/";
                ApiUrls.activityApiHost = "https://activity-api.carshop.example";
                ApiUrls.unregisterUpdatePhoneLink = "carshop:///enhancedWebView?url=updatePhone&pageType=unregister&navHidden=1";
                ApiUrls.privacyPolicyUrl = "https://wxut.carshop.example/vue/NaShopStatic/pages/service/privacypolicy?_project=NaShopStatic&type=";
                ApiUrls.mobileSiteUrl = "";
                ApiUrls.imGatewayUrl = "https://im-gateway-ut.carshop.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gatewayut.carshop.example/";
                ApiUrls.clGatewayUrl = "https://cl-gatewayut.carshop.example/";
                ApiUrls.clGatewayUrlAlt = "https://cl-gatewayut.carshop.example/";
                ApiUrls.taUrl = "";
                ABTuhuManager.enabled = true;
                break;

            case 2: // masterWork 环境
                // Case 2 does not assign hushuoApiHost, mktCmsHost, unregisterUpdatePhoneLink,
                // mobileSiteUrl, clGatewayUrl or clGatewayUrlAlt, so those keep their earlier
                // values.
                ApiUrls.apiHost = "https://api.carshop-work.example";
                ApiUrls.itemHost = "https://item.carshop-work.example";
                ApiUrls.byHost = "https://by.carshop-work.example";
                ApiUrls.maintApiHost = "https://maint-api.carshop-work.example";
                ApiUrls.wxHost = "https://wx.carshop-work.example";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "http://cashier-query-api.carshop-work.example";
                ApiUrls.clGatewayHost = "https://cl-gateway.carshop-work.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gateway.carshop-work.example";
                ApiUrls.gatewayHost = "https://gateway.carshop-work.example";
                ApiUrls.o2oApiHost = "https://o2o-api.carshop-work.example";
                PayInit.isOnline = false;
                PayInit.offlineType = 1;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.MASTER);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.MASTER);
                RNEnvInfo.getInstance().setNetworkEnv("masterWork");
                ApiUrls.mktGatewayUrl = "https://mkt-gateway.carshop-work.example/";
                ApiUrls.fileUploadGatewayUrl = "https://file-upload-gateway.carshop-work.example/";
                ApiUrls.activityApiHost = "https://activity-api.carshop-work.example";
                ApiUrls.privacyPolicyUrl = "https://wx.carshop-work.example/vue/vueTest/pages/service/privacypolicy?_project=NaShopStatic&type=";
                // This is the same imGatewayUrl that case 0 assigns, not a carshop-work.example
                // host like the other URLs in this branch.
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop-work.example/";
                ApiUrls.taUrl = "";
                ABTuhuManager.enabled = false;
                break;

            case 3: // devCN 环境
                ApiUrls.apiHost = "https://apidevut.carshop.example";
                ApiUrls.itemHost = "https://itemut.carshop.example";
                ApiUrls.byHost = "https://byut.carshop.example";
                ApiUrls.maintApiHost = "https://maint-apiut.carshop.example";
                ApiUrls.wxHost = "";
                ApiUrls.customHost = "";
                // Case 3 mixes tiers: cashierQueryHost and gatewayHost equal the case 0 values,
                // while imGatewayUrl and financeGatewayUrl below use the carshop-work.example
                // values that case 4 also uses.
                ApiUrls.cashierQueryHost = "https://cashier-query-api.carshop.example";
                ApiUrls.hushuoApiHost = "https://hushuo-api-ut.carshop.example";
                ApiUrls.mktCmsHost = "";
                ApiUrls.clGatewayHost = "https://cl-gatewayut.carshop.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gatewayut.carshop.example";
                ApiUrls.gatewayHost = "https://gateway.carshop.example";
                ApiUrls.o2oApiHost = "";
                ApiUrls.activityApiHost = "https://activity-api.carshop.example";
                PayInit.isOnline = false;
                PayInit.offlineType = 0;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.WORK);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.WORK);
                RNEnvInfo.getInstance().setNetworkEnv("devCN");
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop-work.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop-work.example/";
                ApiUrls.taUrl = "";
                ABTuhuManager.enabled = false;
                break;

            case 4: // devWork 环境
                ApiUrls.apiHost = "https://apidev.carshop-work.example";
                // Case 4 leaves privacyPolicyUrl, mobileSiteUrl, clGatewayUrl and clGatewayUrlAlt
                // unassigned, so those carry over from whatever environment was set before.
                ApiUrls.itemHost = "http://item.dev.carshop-work.example";
                ApiUrls.byHost = "https://bydev.carshop-work.example";
                ApiUrls.maintApiHost = "https://maint-api.carshop-work.example";
                ApiUrls.wxHost = "";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "http://cashier-query-api.carshop-work.example";
                ApiUrls.hushuoApiHost = "https://hushuo-api.carshop-work.example";
                ApiUrls.mktCmsHost = "";
                ApiUrls.clGatewayHost = "https://cl-gateway.carshop-work.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gateway.carshop-work.example";
                ApiUrls.gatewayHost = "https://gateway.carshop-work.example";
                ApiUrls.o2oApiHost = "https://o2o-api.carshop-work.example";
                ApiUrls.activityApiHost = "https://activity-api.carshop-work.example";
                ApiUrls.unregisterUpdatePhoneLink = "carshop:///enhancedWebView?url=updatePhone&pageType=unregister&navHidden=1";
                PayInit.isOnline = false;
                PayInit.offlineType = 1;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.WORK);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.WORK);
                RNEnvInfo.getInstance().setNetworkEnv("devWork");
                ApiUrls.mktGatewayUrl = "https://mkt-gateway.carshop-work.example/";
                ApiUrls.fileUploadGatewayUrl = "https://file-upload-gateway.carshop-work.example/";
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop-work.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop-work.example/";
                ApiUrls.taUrl = "";
                ABTuhuManager.enabled = false;
                break;

            case 5: // test 环境
                // Cases 0, 1 and 5 are the only branches that assign every ApiUrls field this
                // method touches, so switching to one of them resets all of those fields. Case 5
                // is the only branch that gives mobileSiteUrl a non-empty value, and it shares
                // non-empty mktCmsHost and taUrl only with case 6.
                ApiUrls.apiHost = "https://api.carshop-test.example";
                ApiUrls.itemHost = "https://item.carshop-test.example";
                ApiUrls.byHost = "https://by.carshop-test.example";
                ApiUrls.maintApiHost = "https://maint-api.carshop-test.example";
                ApiUrls.wxHost = "https://wx.carshop-test.example";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "https://cashier-query-api.carshop-test.example";
                ApiUrls.hushuoApiHost = "https://hushuo-api.carshop-test.example";
                ApiUrls.mktCmsHost = "https://mkt-cms.carshop-test.example";
                ApiUrls.clGatewayHost = "https://cl-gateway.carshop-test.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gateway.carshop-test.example";
                ApiUrls.gatewayHost = "https://gateway.carshop-test.example";
                ApiUrls.o2oApiHost = "https://o2o-api.carshop-test.example";
                ApiUrls.activityApiHost = "https://activity-api.carshop-test.example";
                PayInit.isOnline = false;
                PayInit.offlineType = 2;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.TEST);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.TEST);
                RNEnvInfo.getInstance().setNetworkEnv("test");
                ApiUrls.mktGatewayUrl = "https://mkt-gateway.carshop-test.example/";
                ApiUrls.fileUploadGatewayUrl = "https://file-upload-gateway.carshop-test.example/";
                ApiUrls.privacyPolicyUrl = "https://wx.carshop-test.example/vue/NaShopStatic/pages/service/privacypolicy?type=";
                ApiUrls.unregisterUpdatePhoneLink = "carshop:///enhancedWebView?url=updatePhone&pageType=unregister&navHidden=1";
                ApiUrls.mobileSiteUrl = "https://m.carshop-test.example/";
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop-test.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop-test.example/";
                ApiUrls.clGatewayUrl = "https://cl-gateway.carshop-test.example/";
                ApiUrls.clGatewayUrlAlt = "https://cl-gateway.carshop-test.example/";
                ApiUrls.taUrl = "https://ta.carshop-test.example/";
                ABTuhuManager.enabled = false;
                break;

            case 6: // devTest 环境
                // Case 6 matches case 5 for most hosts but uses the api-dev name for apiHost, and
                // it leaves privacyPolicyUrl, unregisterUpdatePhoneLink, mobileSiteUrl,
                // clGatewayUrl and clGatewayUrlAlt unassigned.
                ApiUrls.apiHost = "https://api-dev.carshop-test.example";
                ApiUrls.itemHost = "https://item.carshop-test.example";
                ApiUrls.byHost = "https://by.carshop-test.example";
                ApiUrls.maintApiHost = "https://maint-api.carshop-test.example";
                ApiUrls.wxHost = "https://wx.carshop-test.example";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "https://cashier-query-api.carshop-test.example";
                ApiUrls.hushuoApiHost = "https://hushuo-api.carshop-test.example";
                ApiUrls.mktCmsHost = "https://mkt-cms.carshop-test.example";
                ApiUrls.clGatewayHost = "https://cl-gateway.carshop-test.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gateway.carshop-test.example";
                ApiUrls.gatewayHost = "https://gateway.carshop-test.example";
                ApiUrls.o2oApiHost = "https://o2o-api.carshop-test.example";
                ApiUrls.activityApiHost = "https://activity-api.carshop-test.example";
                PayInit.isOnline = false;
                PayInit.offlineType = 2;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.TEST);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.TEST);
                RNEnvInfo.getInstance().setNetworkEnv("devTest");
                ApiUrls.mktGatewayUrl = "https://mkt-gateway.carshop-test.example/";
                ApiUrls.fileUploadGatewayUrl = "https://file-upload-gateway.carshop-test.example/";
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop-test.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop-test.example/";
                ApiUrls.taUrl = "https://ta.carshop-test.example/";
                ABTuhuManager.enabled = false;
                break;

            case 7: // test 环境
                // Case 7 repeats the case 6 hosts except that mktCmsHost and taUrl are empty,
                // KeFuClient and ChatSdk go to WORK, and imGatewayUrl and financeGatewayUrl take
                // carshop-work.example values. It does not assign mktGatewayUrl,
                // fileUploadGatewayUrl, privacyPolicyUrl, unregisterUpdatePhoneLink,
                // mobileSiteUrl, clGatewayUrl or clGatewayUrlAlt.
                ApiUrls.apiHost = "https://api-dev.carshop-test.example";
                ApiUrls.itemHost = "https://item.carshop-test.example";
                ApiUrls.byHost = "https://by.carshop-test.example";
                ApiUrls.maintApiHost = "https://maint-api.carshop-test.example";
                ApiUrls.wxHost = "https://wx.carshop-test.example";
                ApiUrls.customHost = "";
                ApiUrls.cashierQueryHost = "https://cashier-query-api.carshop-test.example";
                ApiUrls.hushuoApiHost = "https://hushuo-api.carshop-test.example";
                ApiUrls.mktCmsHost = "";
                ApiUrls.clGatewayHost = "https://cl-gateway.carshop-test.example";
                ApiUrls.clGatewayHostAlt = "https://cl-gateway.carshop-test.example";
                ApiUrls.gatewayHost = "https://gateway.carshop-test.example";
                ApiUrls.o2oApiHost = "https://o2o-api.carshop-test.example";
                ApiUrls.activityApiHost = "https://activity-api.carshop-test.example";
                PayInit.isOnline = false;
                PayInit.offlineType = 2;
                KeFuClient.getInstance().setHost2(KeFuClient.HOST.WORK);
                ChatSdk.getInstance().setHost(LanmeVo.HOST.WORK);
                RNEnvInfo.getInstance().setNetworkEnv("test");
                ApiUrls.imGatewayUrl = "https://im-gateway.carshop-work.example/";
                ApiUrls.financeGatewayUrl = "https://finance-gateway.carshop-work.example/";
                ApiUrls.taUrl = "";
                ABTuhuManager.enabled = false;
                break;
            // An unlisted code such as 8 or -1 assigns nothing here, yet the two statements after
            // the switch still run with the ApiUrls values left from before.
            default:
                break;
        }
        // Each of the eight branches sets customHost to an empty string, so after any of them this
        // yields an empty string. For an unmatched code it is built from the prior customHost
        // instead, and string concatenation would turn a null there into the text "null".
        ApiUrls.resolvedCustomHost = ApiUrls.customHost + "";
        // Runs last, after every assignment above, so any ApiUrls field it reads already holds
        // this call's values; it also runs for unmatched codes.
        ApiUrls.pointAtBackend();
    }
}
