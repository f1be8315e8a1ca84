package cn.DorteMex.Activity.MyPersonCenter.browse.history;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.q;
import io.reactivex.t;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.BrowseHistoryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.c0;
import okhttp3.x;

import org.json.JSONObject;

import common.app.shared.util.StringUtils;

public class BrowseHistoryRepository implements BrowseHistoryApi {

    private LifecycleBinder<CommonViewEvent> view;

    public BrowseHistoryRepository(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    /**
     * Does nothing for a logged-out user, so no request is sent at all. Blank vehicle and sale ids
     * are sent as empty strings, never as blanks.
     */
    public static void recordBrowse(String pid, String vId, String salePID) {
        if (UserUtil.getInstance().isNotLogin()) {
            return;
        }
        // Fire-and-forget: the request runs on a background scheduler and the response handler is
        // empty, so a failed insert is never surfaced to the caller.
        RetrofitManager.getInstance(1).createService(BrowseHistoryService.class).insertBrowseRecord(pid,
                        CarTextUtils.emptyIfBlank(vId),
                        CarTextUtils.emptyIfBlank(salePID))
                .subscribeOn(io.reactivex.w0.b_2.d())
                .filter(new CustomPredicate<>())
                .observeOn(io.reactivex.q0.d.a_2.c())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean result) {

                    }
                });
    }




    @Override
    public void clearBrowseHistory2(t<BaseBean> emitter) {
        q<BaseBean> observable =
                RetrofitManager.getInstance(1)
                        .createService(BrowseHistoryService.class)
                        .clearBrowseHistory();
        StringUtils.bindAndSubscribe(view, observable, emitter);
    }

    @Override
    public void loadBrowseHistory(int lastPkId, t<ProductBrowseHistoryBean> emitter) {
        HashMap<String, String> params = new HashMap<>();
        params.put("minPKID", String.valueOf(lastPkId));
        params.put("pageSize", "10");
        q<ProductBrowseHistoryBean> observable =
                RetrofitManager.getInstance(1)
                        .createService(BrowseHistoryService.class)
                        .getBrowseHistoryList(params);
        // The request is bound to the view's lifecycle before the result reaches the emitter.
        StringUtils.bindAndSubscribe(view, observable, emitter);
    }

    @Override
    public void deleteBrowseHistory2(@NonNull JSONObject jsonObject, t<BaseBean> emitter) {
        // The JSON object is sent as the raw request body with a UTF-8 JSON content type, not as
        // form fields.
        c0 body =
                c0.create(
                        x.d("application/json; charset=utf-8"), jsonObject.toString());
        q<BaseBean> observable =
                RetrofitManager.getInstance(1)
                        .createService(BrowseHistoryService.class)
                        .deleteBrowseHistory(body);
        StringUtils.bindAndSubscribe(view, observable, emitter);
    }

}
