/*
 * Implements the browse-history model with Retrofit services built from RetrofitManager instance
 * 1. Each instance method builds one request and hands the resulting Maybe and the caller's
 * observer to ApiHelper.subscribeWithLifecycle, together with the lifecycle provider given at
 * construction. That provider is the only state the class keeps. A static helper records a product
 * view on its own, with no lifecycle provider and no caller-supplied observer.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.model;

import app.common.helper.api.ApiHelper;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.BrowseHistoryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BrowseHistoryModelImpl implements BrowseHistoryModel {

    /**
     * Passed along with every request to ApiHelper.subscribeWithLifecycle; this class never checks
     * it for null.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BrowseHistoryModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void getGodCoupon2(MaybeObserver<SearchGodCoupon> observer) {
        Maybe<SearchGodCoupon> observable = RetrofitManager.getInstance(1)
                .createService(BrowseHistoryService.class)
                .getGodCoupon();
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, observable, observer);
    }

    @Override
    public void clearBrowseHistory2(MaybeObserver<BaseBean> observer) {
        Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(BrowseHistoryService.class)
                .clearBrowseHistory();
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, observable, observer);
    }

    @Override
    public void getBrowseHistoryList2(int descPid, MaybeObserver<ProductBrowseHistoryBean> observer) {
        // Builds the paging query from descPid and a page size fixed at 10; for example, descPid
        // 57 sends minPKID=57 and pageSize=10.
        HashMap<String, String> param = new HashMap<>();
        param.put("minPKID", String.valueOf(descPid));
        param.put("pageSize", String.valueOf(10));
        Maybe<ProductBrowseHistoryBean> observable = RetrofitManager.getInstance(1)
                .createService(BrowseHistoryService.class)
                .getBrowseHistoryList(param);
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, observable, observer);
    }

    @Override
    public void deleteBrowseHistory2(@NonNull JSONObject object, MaybeObserver<BaseBean> observer) {
        // The caller's JSONObject is serialised unchanged into a UTF-8 JSON body, so the request
        // carries whatever shape the caller built.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(BrowseHistoryService.class)
                .deleteBrowseHistory(requestBody);
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, observable, observer);
    }
    /**
     * Records a viewed product, but only for a logged-in user; the request runs on an io thread
     * and passes through CustomPredicate. price and vid go through StringUtil.toSafeString, while
     * displayName is sent as given.
     */
    public static void insertBrowseRecord2(String displayName, String price, String vid) {
        if (UserUtil.getInstance().isLoggedOut()) {
            return;
        }
        RetrofitManager.getInstance(1).createService(BrowseHistoryService.class)
                .insertBrowseRecord(displayName, StringUtil.toSafeString(price), StringUtil.toSafeString(vid))
                .subscribeOn(Schedulers.io())
                .filter(new CustomPredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // The response is discarded whether or not it succeeds.
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean bean) {

                    }
                });
    }

}
