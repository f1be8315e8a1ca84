package cn.DorteMex.Activity.OrderInfoCore.Presenter.impl;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.Presenter.OrderAfterPresenter;
import cn.DorteMex.Activity.OrderInfoCore.View.OrderAfterView;
import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadNewAftersLusterner;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterslestInfoList;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.NewOrderAfterslserlmpl;
import cn.dortemex.baseutility.bean.Response;

/**
 * 逻辑处理
 * OrderAfterPresnterlmpl.java
 */

public class OrderAfterPresnterlmpl implements OrderAfterPresenter, OnLoadNewAftersLusterner {

    private OrderAfterslestInfoList model;
    private OrderAfterView view;

    /**
     * View and model are set only when context is non-null. With a null context, every later call
     * reaches a null field.
     */
    public OrderAfterPresnterlmpl(Context context, OrderAfterView orderAfterView){
        if (context != null){
            this.view = orderAfterView;
            this.model = new NewOrderAfterslserlmpl(context);
        }
    }

    @Override
    public void onStartLoading() {
        // Every callback forwards straight to the view without checks, so the view must be set.
        this.view.showOrderProgress();
    }

    @Override
    public void getCreateTousuApplyTaskPool(int p_orderAfterException, String mOrderId) {
        this.view.getCreateTousuApplyTaskPool(p_orderAfterException,mOrderId);
    }

    @Override
    public void getCustomerState(String[] mState) {
        this.view.getCustomerState(mState);
    }

    @Override
    public void getTousuTypeValueFail(boolean is_show_b) {
        this.view.getTousuTypeValueFail(is_show_b);
    }

    @Override
    public void onFailureMsg(boolean is_show_b) {
        this.view.onFailureMsg(is_show_b);
    }

    @Override
    public void onSuccessResp(Response response) {
        this.view.onSuccessResp(response);
    }

    @Override
    public void submitAfterQuery(Context context, String textid, String ver, String content, boolean isShowLoading, boolean isCancelable) {
        // The caller's isShowLoading and isCancelable are not passed on; the model always gets
        // true and false here.
        model.requestAfterQuery(context, textid, ver, content,true, false, this);
    }

    @Override
    public void submitAfterApply(Context context, String textid, String ver, String content, String mVin, String buyname, String phoneNumber, String mOrderId, String cstype, boolean is_show_p, boolean mRepairProductAfterService) {
        // Arguments are passed to the model in order. Their names differ from the interface's, so
        // the position is what matters.
        model.requestAfterApply(context, textid,  ver, content, mVin, buyname, phoneNumber, mOrderId, cstype, is_show_p, mRepairProductAfterService, this);
    }
}
