/*
 * Fetches the bought-product list through Retrofit and reports it to the given data view. The
 * view's onStart is called first. The request result then arrives as either showProductList or
 * onFailed, carrying the same progressType.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSZhongCaoDataView;
import cn.DorteMex.domain.store.bean.ProductListData;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSZhongCaoModelImpl implements BBSZhongCaoModel {

    @Override
    public void loadBoughtProducts(BaseRxV4DialogFragment fragment, int progressType, int request, BBSZhongCaoDataView dataView) {
        // Called synchronously, before the request is built, so the view can show its loading
        // state first.
        dataView.onStart(progressType);

        // The request runs on the io scheduler. It is bound to the fragment until DESTROY_VIEW, so
        // the stream ends when the view is destroyed, and its results are observed on the main
        // thread, so the view callbacks run on the UI thread.
        RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getBoughtProductList()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.<ProductListData>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductListData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ProductListData result) {
                        // A failure passes back the progressType given to onStart, so the view can
                        // close the matching indicator.
                        if (isSuccess) {
                            dataView.showProductList(result);
                        } else {
                            dataView.onFailed(progressType);
                        }

                    }
                });

    }
}
