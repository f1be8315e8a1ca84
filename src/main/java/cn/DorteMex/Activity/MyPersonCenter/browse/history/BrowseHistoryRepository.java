/*
 * Issues browse-history requests through a Retrofit BrowseHistoryService: recording a viewed
 * product, clearing history, loading a page and deleting selected entries. The three interface
 * methods each build a Maybe and pass it to StringUtils.bindAndSubscribe, together with the view
 * binder held since construction and the caller's observer. recordBrowse is static, needs no view
 * and ignores the server's reply.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.history;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.BrowseHistoryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import app.common.util.StringUtils;

public class BrowseHistoryRepository implements BrowseHistoryApi {

    /**
     * Lifecycle binder handed to each bindAndSubscribe call; set once by the constructor.
     */
    private LifecycleBinder<CommonViewEvent> view;

    public BrowseHistoryRepository(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    /**
     * Returns without a request for logged-out users; vId and salePID pass through
     * CarTextUtils.emptyIfBlank, while pid is sent unchanged.
     */
    public static void recordBrowse(String pid, String vId, String salePID) {
        if (UserUtil.getInstance().isNotLogin()) {
            return;
        }
        // The request is made on the io scheduler, filtered by CustomPredicate and observed on the
        // Android main thread; the empty onResponse means neither success nor the result is acted
        // on.
        RetrofitManager.getInstance(1).createService(BrowseHistoryService.class).insertBrowseRecord(pid,
                        CarTextUtils.emptyIfBlank(vId),
                        CarTextUtils.emptyIfBlank(salePID))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean result) {

                    }
                });
    }




    @Override
    public void clearBrowseHistory2(MaybeObserver<BaseBean> emitter) {
        Maybe<BaseBean> observable =
                RetrofitManager.getInstance(1)
                        .createService(BrowseHistoryService.class)
                        .clearBrowseHistory();
        StringUtils.bindAndSubscribe(view, observable, emitter);
    }

    @Override
    public void loadBrowseHistory(int lastPkId, MaybeObserver<ProductBrowseHistoryBean> emitter) {
        HashMap<String, String> params = new HashMap<>();
        // Paging is cursor-based: lastPkId goes out as minPKID with a fixed pageSize of 10, so
        // each call asks for at most ten entries.
        params.put("minPKID", String.valueOf(lastPkId));
        params.put("pageSize", "10");
        Maybe<ProductBrowseHistoryBean> observable =
                RetrofitManager.getInstance(1)
                        .createService(BrowseHistoryService.class)
                        .getBrowseHistoryList(params);
        StringUtils.bindAndSubscribe(view, observable, emitter);
    }

    @Override
    public void deleteBrowseHistory2(@NonNull JSONObject jsonObject, MaybeObserver<BaseBean> emitter) {
        // The JSON object is serialized with toString and sent as a UTF-8 JSON request body, so
        // its keys must match what the delete endpoint expects.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Maybe<BaseBean> observable =
                RetrofitManager.getInstance(1)
                        .createService(BrowseHistoryService.class)
                        .deleteBrowseHistory(body);
        StringUtils.bindAndSubscribe(view, observable, emitter);
    }

}
