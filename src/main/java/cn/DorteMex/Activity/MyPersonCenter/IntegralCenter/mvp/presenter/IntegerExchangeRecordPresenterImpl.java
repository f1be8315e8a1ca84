/*
 * Turns a page request for the points exchange record list into a JSON body, sends it through the
 * model, and hands the result back to the bound view. The model is built once from the lifecycle
 * provider given to the constructor. Each getExchangeRecordList call starts one request, and its
 * answer arrives in the observer's onResponse.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;

import com.dortemex.arch.mvp.BasePresenter;

import exchange.ExchangeRecordContract;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model.IntegerExchangeRecordModel;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model.IntegerExchangeRecordModelImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegerExchangeRecordPresenterImpl extends BasePresenter<ExchangeRecordContract.ExchangeRecordView> implements ExchangeRecordContract.ExchangeRecordPresenter {
    private IntegerExchangeRecordModel model;

    public IntegerExchangeRecordPresenterImpl(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        model = new IntegerExchangeRecordModelImpl(eventSource);
    }

    @Override
    public void getExchangeRecordList(final int currentPage, int pageSize) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            return;
        }
        model.getExchangeRecordList(jsonObject, new BaseMaybeObserver<Response<IntegralExchangeRecordBean>>(this) {
            @Override
            public void onResponse(boolean showLoading, Response<IntegralExchangeRecordBean> response) {
                // Delivery is skipped when no view is attached by the time the response arrives.
                if (view == null) return;
                // Null, unsuccessful or data-less responses all reach the view as null data. The
                // first flag is true only for currentPage 1, e.g. page 1 gives true and page 2
                // gives false.
                IntegralExchangeRecordBean data = null;
                if (response != null && response.isSuccessful() && response.getData() != null) {
                    data = response.getData();
                }
                view.resThirdPartyCouponList(currentPage == 1, data);
            }
        });
    }
}
