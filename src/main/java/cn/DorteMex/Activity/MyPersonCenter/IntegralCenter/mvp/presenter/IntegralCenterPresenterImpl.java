/*
 * Presenter for the points center screen. Each public method starts one request through
 * IntegralRepositoryImpl and hands the result to a matching process method on the view. The
 * requests are independent, so callers may start them in any order and each result arrives on its
 * own. The config, coupon and product requests pass null to the view when the response is missing
 * or unsuccessful, while the rule, user points and third-party list requests then leave the view
 * untouched. The repository is built from the lifecycle source given to the constructor.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralValideMessageBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtil;

import com.dortemex.arch.mvp.BasePresenter;
import com.dortemex.sdk.SdkUtil;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import contract.IntegralCenterContract;

import model.IntegralRepository;
import model.IntegralRepositoryImpl;

public class IntegralCenterPresenterImpl extends BasePresenter<IntegralCenterContract.View> implements IntegralCenterContract.Presenter {
    private IntegralRepository repository;

    public IntegralCenterPresenterImpl(CommonLifecycleProvider<CommonViewEvent> source) {
        repository = new IntegralRepositoryImpl(source);
    }

    @Override
    public void getIntegralRule() {
        repository.getIntegralRule(new BaseMaybeObserver<Response<IntegralRuleBean>>(this, true) {
            @Override
            protected void onResponse(boolean isLogin, Response<IntegralRuleBean> response) {
                // The rule URL reaches the view only for a response with data that arrives while
                // logged in; otherwise the view is not called.
                if(response != null && response.getData() != null) {
                    if (!isLogin) return;
                    IntegralRuleBean data = response.getData();
                    view.processRuleUrl(data.getContentUrl());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Error handling is left entirely to BaseMaybeObserver.
                super.onError(e);
            }
        });

    }

    @Override
    public void getUserIntegral(String UserId) {
        repository.getUserIntegral(UserId, new BaseMaybeObserver<UserIntegralBean>(this) {
            @Override
            protected void onResponse(boolean isLogin, UserIntegralBean userIntegralBean) {
                // Only this callback checks that the view is still attached before using it.
                if (!isViewAttached()) {
                    return;
                }
                if (userIntegralBean != null && userIntegralBean.isSuccessful()) {
                    int userIntegral = userIntegralBean.getUserIntegral();
                    // A negative balance is shown as zero, so -5 becomes "0"; the view always gets
                    // the number as a string.
                    if (userIntegral < 0) {
                        userIntegral = 0;
                    }
                    view.processUserIntegral(String.valueOf(userIntegral));
                }
            }
        });
    }

    @Override
    public void getConfigData() {
        repository.getConfigData(new BaseMaybeObserver<Response<CMSListData>>(this, true) {
            @Override
            protected void onResponse(boolean isLogin, Response<CMSListData> response) {
                // Any failure, including a successful flag with no data, sends null, so
                // processConfigData must accept null.
                if(response != null && response.getData() != null && response.isSuccessful()) {
                    view.processConfigData(response.getData().getCmsList());
                }else{
                    view.processConfigData(null);
                }
            }
        });
    }

    @Override
    public void getCouponList() {
        // Coupons and goods use the same repository call with a different type string and number,
        // and each result goes to its own view method.
        repository.getExchangeList("divinity", 6, new BaseMaybeObserver<Response<IntegralExchangeList>>(this, true) {
            @Override
            protected void onResponse(boolean isLogin, Response<IntegralExchangeList> response) {
                if (response != null && response.isSuccessful() && response.getData() != null) {
                    view.processCouponList(response.getData().getList());
                } else {
                    view.processCouponList(null);
                }
            }
        });
    }

    @Override
    public void getExchangeProductList() {
        repository.getExchangeList("goods", 3, new BaseMaybeObserver<Response<IntegralExchangeList>>(this, true) {
            @Override
            protected void onResponse(boolean isLogin, Response<IntegralExchangeList> response) {
                if (response != null && response.isSuccessful() && response.getData() != null) {
                    view.processExchangeProductList(response.getData().getList());
                } else {
                    view.processExchangeProductList(null);
                }
            }
        });
    }

    @Override
    public void getValidityIntegralMessage() {
        // Without a stored user id no request is made and the view gets no message at all.
        String userID = UserUtil.getInstance().getUserId(SdkUtil.getContext());
        if (TextUtils.isEmpty(userID)) {
            return;
        }
        // The user id is sent only as the uppercased result of StringUtil.md5, along with the
        // fixed "C" argument.
        String userMD5 = StringUtil.md5(userID).toUpperCase();
        repository.getValidityIntegralMessage(userMD5, "C", new BaseMaybeObserver<Response<IntegralValideMessageBean>>(this, false) {
            @Override
            protected void onResponse(boolean isLogin, Response<IntegralValideMessageBean> response) {
                // Nothing is shown unless the observer reports a login; a logged-in user with no
                // data gets an empty string, which replaces any earlier message.
                if (isLogin) {
                    if (response != null && response.getData() != null) {
                        view.processValidityIntegralMessage(response.getData().getIntegralMessage());
                    } else {
                        view.processValidityIntegralMessage("");
                    }
                }
            }
        });
    }

    @Override
    public void getThirdPartyCodeList(){
        JSONObject jsonObject;
        try {
            // Builds
            // {"currentPage":1,"pageSize":3,"sortCondition":[{"sortName":"sortId","sortType":"asc"}]},
            // asking for the first three entries in ascending sortId order.
            jsonObject = new JSONObject();
            jsonObject.put("currentPage", 1);
            jsonObject.put("pageSize", 3);
            JSONArray sortCondition = new JSONArray();
            JSONObject item = new JSONObject();//排序条件
            item.put("sortName", "sortId");
            item.put("sortType", "asc");
            sortCondition.put(item);
            jsonObject.put("sortCondition", sortCondition);
        } catch (JSONException e) {
            // If building the body fails, the error is reported and no request is made.
            DTReportAPI.reportError(e, null);
            e.getMessage();
            return;
        }
        repository.getThirdPartyCodeList(jsonObject, new BaseMaybeObserver<ThirdPartyCodeListBean>(this, true) {
            @Override
            protected void onResponse(boolean isLogin, ThirdPartyCodeListBean result) {
                // An unsuccessful result leaves the list the view already shows.
                if (result != null && result.isSuccessful()) {
                    //刷新页面
                    view.processThirdPartyCodeList(result.getProductList());
                }
            }
        });
    }


}
