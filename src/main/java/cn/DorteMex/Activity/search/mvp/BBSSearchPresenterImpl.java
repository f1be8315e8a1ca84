/*
 * Presenter that forwards each product search, shop search or browse-history request to a
 * repository built on the same activity, and turns each response into one call on the view. Each
 * method passes an anonymous BaseObserver whose onResponse picks the case. A null response makes
 * no view call. A response without usable data gives the view a null payload and the server
 * message. Otherwise the view gets the payload and a null error. The choice rests only on the
 * response contents, not on isSuccess.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import okhttp3.RequestBody;

/**
 * @PackageName: cn.DorteMex.Activity.search.mvp
 * @Description: BBS搜索部分
 */
public class BBSSearchPresenterImpl implements BBSSearchPresenter2 {

    private BaseRxActivity activity;
    /**
     * Every result goes to this view. Because the repository observes on the main thread, these
     * calls arrive there.
     */
    private BBSSearchView view;
    private BBSSearchRepository repository;

    public BBSSearchPresenterImpl(BaseRxActivity activity, BBSSearchView view) {
        this.activity = activity;
        this.view = view;
        // The repository gets the same activity, so its requests stop being delivered once that
        // activity is destroyed and the view is not called after that.
        this.repository = new BBSSearchRepositoryImpl(activity);
    }

    @Override
    public void searchProducts(RequestBody body) {
        repository.searchProducts(body, new BaseObserver<BaseBBSJava<BBSProductData>>() {
            @Override
            protected void onResponse(boolean isSuccess, BaseBBSJava<BBSProductData> bbsProductDataBaseBBSJava) {
                // A null response ends here with no view call, so the view keeps whatever it
                // showed before.
                if (bbsProductDataBaseBBSJava!=null){
                    // Both a missing data object and a missing item list take the error path. For
                    // example, data present with itemList null leads to showProductList(null,
                    // message).
                    if (bbsProductDataBaseBBSJava.getData()==null||bbsProductDataBaseBBSJava.getData().getItemList()==null){
                        view.showProductList(null, bbsProductDataBaseBBSJava.getMessage());
                    }else {
                        view.showProductList(bbsProductDataBaseBBSJava.getData().getItemList(), null);
                    }
                }
            }
        });
    }

    @Override
    public void searchShops(RequestBody body) {
        repository.searchShops(body,new BaseObserver<BaseBBSJava<BBSShopBean>>(){
            @Override
            protected void onResponse(boolean isSuccess, BaseBBSJava<BBSShopBean> data) {
                if (data!=null){
                    // Unlike product search, no inner list is checked: any non-null shop bean is
                    // passed to the view as it is.
                    if (data.getData()!=null){
                        view.showShop(data.getData(), null);
                    }else {
                        view.showShop(null, data.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getBrowseHistoryList() {
        repository.fetchBrowseHistory(new BaseObserver<BaseBBSJava<List<BBSProductBrowseItemBean>>>() {
            @Override
            protected void onResponse(boolean isSuccess, BaseBBSJava<List<BBSProductBrowseItemBean>> listBaseBBSJava) {
                // A null response is dropped without telling the view, the same as in the other
                // two searches.
                if (listBaseBBSJava == null) {
                    return;
                }
                if (listBaseBBSJava.getData()!=null){
                    view.showBrowseHistory(listBaseBBSJava.getData(),null);
                }else {
                    view.showBrowseHistory(null, listBaseBBSJava.getMessage());
                }
            }
        });
    }
}
