/*
 * Relays requests from the screen to BBSTagListModelImpl and maps each outcome to at most one
 * BBSTagListView call. Search results reach showProductList only when present and successful;
 * otherwise, and on any network error, getResultListError fires. Browse history follows the same
 * pattern with showBrowseHistoryList and getBrowseHistoryError. The observers ignore their
 * Disposable, and an empty Maybe ends in a no-op onComplete, so in that case the view gets no
 * call.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @dest 商品搜索结果列表的逻辑处理
 */
public class BBSTagListPresenterImpl implements BBSTagListPresenter{


    private BaseRxActivity activity;
    private BBSTagListModel model;
    private BBSTagListView view;

    public BBSTagListPresenterImpl(BaseRxActivity activity, BBSTagListView view) {
        this.activity = activity;
        this.view = view;
        // The model is built here with the same activity, which it uses to read location and to
        // bind request scheduling.
        model = new BBSTagListModelImpl(activity);
    }

    /** 加载浏览历史数据 */
    @Override
    public void loadBrowseHistory(int pkid) {

        model.loadBrowseHistory(pkid, new MaybeObserver<ProductBrowseHistoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ProductBrowseHistoryBean browseHistoryBean) {

                // A null bean reports the history-specific error, as does a network error below.
                if (null == browseHistoryBean) {
                    view.getBrowseHistoryError();
                } else {
                    // The list is handed to the view exactly as returned, without a null or empty
                    // check.
                    List<ProductBrowseHistory> historyList = browseHistoryBean.getBrowseHistoryList();
                    view.showBrowseHistoryList(historyList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures here call getBrowseHistoryError, not getResultListError.
                view.getBrowseHistoryError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** 搜索商品列表 */
    @Override
    public void searchProducts(SearchInfoParams searchInfoParams, final int page) {

        model.searchProducts(searchInfoParams, new MaybeObserver<SearchResultList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SearchResultList searchResultList) {
                // Routing through showSearchResult keeps a single validation path for network
                // results and for direct calls.
                showSearchResult(searchResultList,page);
            }

            @Override
            public void onError(Throwable e) {

				view.getResultListError();

            }

            @Override
            public void onComplete() {

            }
        });
    }

	/** 处理搜索结果 */
	@Override
    public void showSearchResult(SearchResultList searchResultList, int page) {

		// A response that arrives but reports isSuccessful false is handled like a network
		// failure, so the view cannot tell the two apart.
		if(null==searchResultList ||!searchResultList.isSuccessful()){
			view.getResultListError();
		} else {
			view.showProductList(searchResultList.getProductList());
		}
	}


}
