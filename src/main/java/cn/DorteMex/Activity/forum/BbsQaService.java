package cn.DorteMex.Activity.forum;

import com.google.gson.Gson;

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

/**
 * Questions car owners asked about one product, for the "ask riders" cards of the product pages.
 */
public class BbsQaService {

    /**
     * Requests the first page of the product's questions, pageSize of them, and delivers the reply
     * on the main thread.
     */
    public void getProductQaList(String productId, int pageSize, MaybeObserver<Response<TopicQaData>> observer) {
        ProductQaReq req = new ProductQaReq();
        req.setProductIds(Collections.singletonList(productId));
        req.setPageIndex(1);
        req.setPageSize(pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getTopicsProductQa(body)
                .compose(RxSchedulers.<Response<TopicQaData>>applySchedulers())
                .subscribe(observer);
    }
}
