/*
 * Connects the forum list view to the data source. Each request method calls the repository with
 * an anonymous BaseObserver. Its onResponse unwraps the BaseBBSJava payload and calls the matching
 * view method with either the data and a null message, or null data and the response message. The
 * isSuccess flag is never read; success is judged only by whether the payload is present.
 */
package app.forum.bbs;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import okhttp3.RequestBody;

public class BbsListPresenterImpl implements BbsListPresenter {
    public BbsListView view;
    public BaseRxActivity activity;
    public BbsDataSource dataSource;

    public BbsListPresenterImpl(BaseRxActivity activity, BbsListView view) {
        this.activity = activity;
        this.view = view;

        // The presenter builds its own repository from the activity, so its requests are bound to
        // that activity's lifecycle.
        this.dataSource = new BbsDataRepository(activity);
    }

    @Override
    public void requestShopList(RequestBody requestBody) {
        dataSource.getShopList2(requestBody, new BaseObserver<BaseBBSJava<BBSShopBean>>() {
            @Override
            public void onResponse(boolean isSuccess, BaseBBSJava<BBSShopBean> data) {
                // When the response itself is null, the view is not called at all.
                if (data != null) {
                    if (data.getData() != null) {
                        view.showShopList(data.getData(), null);
                    } else {
                        view.showShopList(null, data.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void requestProductList(RequestBody requestBody) {
        dataSource.getProductList(requestBody, new BaseObserver<BaseBBSJava<BBSProductData>>() {
            @Override
            public void onResponse(boolean isSuccess, BaseBBSJava<BBSProductData> data) {
                if (data != null) {
                    // Both the payload and its item list must be present; for example, a payload
                    // whose item list is null goes to the else branch and the view gets the
                    // message instead.
                    if (data.getData() != null && data.getData().getItemList() != null) {
                        view.showProductList(data.getData().getItemList(), null);
                    } else
                        view.showProductList(null, data.getMessage());
                }
            }
        });
    }

    @Override
    public void getBrowseHistoryList() {
        dataSource.getBrowseHistory(new BaseObserver<BaseBBSJava<List<BBSProductBrowseItemBean>>>() {
            @Override
            public void onResponse(boolean isSuccess, BaseBBSJava<List<BBSProductBrowseItemBean>> data) {
                if (data.getData() != null) {
                    view.showBrowseHistoryList(data.getData(), null);
                } else
                    view.showBrowseHistoryList(null, data.getMessage());
            }
        });
    }

}
