package cn.DorteMex.Activity.forum;

import java.util.Collections;

import cn.DorteMex.Activity.forum.model.ProductQaReq;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.RxSchedulers;
import io.reactivex.MaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

/**
 * Pages of the questions asked about one product (BBSService.getTopicsProductQa), delivered on
 * the main thread.
 */
public class ProductQaDataSourceImpl {

    /**
     * One page of the product's questions for the question list; tireABType is the tyre split
     * label the list page was opened with.
     */
    public void loadProductQa(int tireABType, String pid, int pageIndex, int pageSize,
                              MaybeObserver<Response<TopicQaData>> observer) {
        ProductQaReq req = new ProductQaReq();
        req.setProductIds(Collections.singletonList(pid));
        req.setPageIndex(pageIndex);
        req.setPageSize(pageSize);
        req.setTireABType(tireABType);
        request(req, observer);
    }

    /**
     * The first pageSize questions, for the preview cards of the product pages.
     */
    public void loadProductQaPreview(String pid, int pageSize, MaybeObserver<Response<TopicQaData>> observer) {
        ProductQaReq req = new ProductQaReq();
        req.setProductIds(Collections.singletonList(pid));
        req.setPageIndex(1);
        req.setPageSize(pageSize);
        request(req, observer);
    }

    private void request(ProductQaReq req, MaybeObserver<Response<TopicQaData>> observer) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getTopicsProductQa(body)
                .compose(RxSchedulers.<Response<TopicQaData>>applySchedulers())
                .subscribe(observer);
    }
}
