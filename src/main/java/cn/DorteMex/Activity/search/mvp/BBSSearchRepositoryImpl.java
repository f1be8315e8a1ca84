/*
 * Issues the three BBS search requests through RetrofitManager, and every method builds the same
 * Rx chain. The request runs on the IO scheduler and is replayed through a CustomFunction made
 * from the activity. It is then bound to the activity until DESTROY, switched to the main thread
 * and subscribed with the caller's observer. Product search and browse history use RetrofitManager
 * instance 13, while shop search uses instance 9.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

/**
 * @PackageName: cn.DorteMex.Activity.search.mvp
 * @Description: BBS搜索部分
 */
public class BBSSearchRepositoryImpl implements BBSSearchRepository {
    /**
     * This one activity supplies both the CustomFunction and the lifecycle binding for all three
     * requests.
     */
    private BaseRxActivity activity;

    public BBSSearchRepositoryImpl(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void searchProducts(RequestBody body, BaseObserver<BaseBBSJava<BBSProductData>> baseObserver) {
        // subscribeOn fixes the IO thread for the network call wherever it sits in the chain.
        // observeOn comes last so the observer's callbacks run on the main thread.
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so nothing is
        // delivered after that.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getSearch(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void searchShops(RequestBody body, BaseObserver<BaseBBSJava<BBSShopBean>> baseObserver) {
        // Same chain as searchProducts, but the service comes from RetrofitManager instance 9 and
        // the call is getShopList.
        RetrofitManager.getInstance(9)
                .createService(BBSService.class)
                .getShopList(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void fetchBrowseHistory(BaseObserver<BaseBBSJava<List<BBSProductBrowseItemBean>>> baseObserver) {
        // This request takes no body; the chain is otherwise identical to searchProducts.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBrowseHistoryList()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
