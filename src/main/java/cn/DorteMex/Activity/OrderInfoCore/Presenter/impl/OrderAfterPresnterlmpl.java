/*
 * Sits between an OrderAfterView and a TousuServiceImpl model. The two submit methods hand the
 * call to the model with this object as the TousuCallback, and each callback the model makes is
 * forwarded unchanged to one view method. No state is kept beyond the view and model references.
 */
package cn.DorteMex.Activity.OrderInfoCore.Presenter.impl;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.Presenter.OrderAfterPresenter;
import cn.DorteMex.Activity.OrderInfoCore.View.OrderAfterView;
import cn.DorteMex.Activity.OrderInfoCore.model.TousuService;
import cn.DorteMex.Activity.OrderInfoCore.model.callback.TousuCallback;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.TousuServiceImpl;
import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * 逻辑处理
 * OrderAfterPresnterlmpl.java
 */

public class OrderAfterPresnterlmpl implements OrderAfterPresenter, TousuCallback {

    private TousuService model;
    private OrderAfterView view;

    /**
     * Both view and model are assigned only when context is non-null; otherwise they stay null.
     */
    public OrderAfterPresnterlmpl(Context context, OrderAfterView orderAfterView){
        if (context != null){
            this.view = orderAfterView;
            this.model = new TousuServiceImpl(context);
        }
    }

    @Override
    public void showLoading() {
        this.view.showOrderProgress();
    }

    @Override
    public void onSubmitResult(int p_orderAfterException, String mOrderId) {
        this.view.getCreateTousuApplyTaskPool(p_orderAfterException,mOrderId);
    }

    @Override
    public void onTousuTypesLoaded(String[] mState) {
        this.view.getCustomerState(mState);
    }

    @Override
    public void onLoadError(boolean is_show_b) {
        this.view.getTousuTypeValueFail(is_show_b);
    }

    @Override
    public void onNetworkError(boolean is_show_b) {
        this.view.onFailureMsg(is_show_b);
    }

    @Override
    public void onDataLoaded(ResponseBean response) {
        this.view.onSuccessResp(response);
    }

    @Override
    public void submitAfterQuery(Context context, String textid, String ver, String content, boolean isShowLoading, boolean isCancelable) {
        // The three strings are passed through in order, but the model always gets true for
        // loading and false for cancelable, whatever the caller passed.
        model.loadTousuTypes(context, textid, ver, content,true, false, this);
    }

    @Override
    public void submitAfterApply(Context context, String textid, String ver, String content, String mVin, String buyname, String phoneNumber, String mOrderId, String cstype, boolean is_show_p, boolean mRepairProductAfterService) {
        // Every caller argument goes through in the same order, both flags included.
        model.submitTousu(context, textid,  ver, content, mVin, buyname, phoneNumber, mOrderId, cstype, is_show_p, mRepairProductAfterService, this);
    }
}
