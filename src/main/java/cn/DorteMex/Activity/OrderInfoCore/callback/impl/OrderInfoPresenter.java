/*
 * Connects an OrderInfoView2 with an OrderInfoModelImpl. Caller actions arrive through
 * OrderActionCallback and go to the model with this presenter as listener. The model's
 * OrderInfoListener events come back here, and each is forwarded to one view method. No state is
 * kept beyond the view and model references.
 */
package cn.DorteMex.Activity.OrderInfoCore.callback.impl;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.View.OrderInfoView2;
import cn.DorteMex.Activity.OrderInfoCore.callback.OrderActionCallback;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoModel;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.OrderInfoModelImpl;
import cn.DorteMex.Activity.OrderInfoCore.model.listener.OrderInfoListener;
import cn.dortemex.baseutility.bean.ResponseBean;

public class OrderInfoPresenter implements OrderActionCallback, OrderInfoListener {

    private OrderInfoView2 view;
    private OrderInfoModel model;

    public OrderInfoPresenter(Context context, OrderInfoView2 view) {
        // When context is null, both fields stay null, so the presenter is only usable when built
        // with a non-null context.
        if (context == null)
            return;
        this.view = view;
        model = new OrderInfoModelImpl(context);
    }

    @Override
    public void showLoading(boolean isShow) {
        view.setLoading(isShow);
    }

    @Override
    public void showEmpty(boolean isShow) {
        // The empty state is reported through the view's refreshing indicator rather than a
        // separate empty view.
        view.setRefreshing(isShow);
    }

    @Override
    public void onDataLoaded(ResponseBean data) {
        view.bindOrder(data);
    }

    @Override
    public void onLoadStart() {
        view.showEmpty();
    }

    @Override
    public void onErrors(String[] list) {
        view.showImages(list);
    }

    @Override
    public void onError(int id, String error) {
        view.showError(id, error);
    }


    // The two flags are ignored; the model is always called with true, false
    @Override
    public void onNavigate(Context context, String url, String data, String totalMoney, boolean type, boolean expansion) {
        model.navigate(context, url, data, totalMoney, true, false, this);
    }

    @Override
    public void onSubmit(Context context, String orderID, String source, String prefix, String logo, String extra1, String extra2, String payType, String expansion, boolean trustPayType, boolean isTrust) {
        // Every argument passes through unchanged, and passing this makes the model's results
        // return through the listener methods above.
        model.submit(context, orderID, source, prefix, logo, extra1, extra2, payType, expansion, trustPayType, isTrust, this);
    }

}
