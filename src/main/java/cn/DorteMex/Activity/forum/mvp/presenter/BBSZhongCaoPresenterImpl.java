/*
 * Sits between a screen and BBSZhongCaoModelImpl. The presenter gives itself to the model as the
 * data view, then forwards each callback (start, failure, product list) to the wrapped view
 * unchanged. Every model result therefore passes through this class before it reaches the screen.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSZhongCaoDataView;
import cn.DorteMex.Activity.forum.mvp.model.BBSZhongCaoModel;
import cn.DorteMex.Activity.forum.mvp.model.BBSZhongCaoModelImpl;
import cn.DorteMex.domain.store.bean.ProductListData;

public class BBSZhongCaoPresenterImpl implements BBSZhongCaoPresenter, BBSZhongCaoDataView {

    /**
     * The screen's callback. It is set once in the constructor and receives every forwarded call.
     */
    private BBSZhongCaoDataView view;
    private BBSZhongCaoModel model;

    public BBSZhongCaoPresenterImpl(BBSZhongCaoDataView dataView) {
        view = dataView;
        model = new BBSZhongCaoModelImpl();
    }

    @Override
    public void loadProducts(BaseRxV4DialogFragment fragment, int progressType, int request) {
        // Passes this rather than view, so the model's callbacks come back through the methods
        // below. request is passed through untouched.
        model.loadBoughtProducts(fragment, progressType, request, this);
    }

    @Override
    public void onFailed(int requestFlag) {
        // Passes the flag on unchanged so the view can match it to its onStart.
        view.onFailed(requestFlag);
    }

    @Override
    public void onStart(int requestFlag) {
        view.onStart(requestFlag);
    }

    @Override
    public void showProductList(ProductListData result) {
        view.showProductList(result);
    }
}
