/*
 * Fetches the home category tree with a request that takes no parameters and publishes the
 * returned body. Network errors are printed and publish nothing.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.classification.entity.HomeCategoryBody;
import cn.DorteMex.domain.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.ProductsService;
import net.tsz.afinal.http.RetrofitManager;

public class CategoryViewModel extends BaseViewModel2<HomeCategoryBody> {

    public void loadCategories() {
        addDisposable(RetrofitManager.getInstance(9)
                .createService(ProductsService.class)
                .getCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, Throwable::printStackTrace));
    }

    private void handleResponse(Response<HomeCategoryBody> response) throws Exception {
        setValue(response.getData());
    }

}
