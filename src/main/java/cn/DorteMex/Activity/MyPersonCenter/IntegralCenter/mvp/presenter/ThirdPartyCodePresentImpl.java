/*
 * Backs the third-party code screens with three requests: a detail lookup by id, an exchange by
 * id, and a paged list sorted either by recommended order or by points count. Each method checks
 * or builds its input, calls the matching model method with a BaseMaybeObserver tied to this
 * presenter, and forwards the outcome to the view's matching res callback. The model comes from
 * the lifecycle provider passed to the constructor. SortType holds the string keys that the list
 * request compares against.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.ui.DTReportAPI;

import com.dortemex.arch.mvp.BasePresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import exchange.ThirdPartyCodeContract;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model.ThirdPartyCodeExchangeModel;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model.ThirdPartyCodeExchangeModelImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyCodePresentImpl extends BasePresenter<ThirdPartyCodeContract.ThirdPartyCodeView> implements ThirdPartyCodeContract.ThirdPartyCodePresenter {
    private ThirdPartyCodeExchangeModel model;

    public ThirdPartyCodePresentImpl(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        model = new ThirdPartyCodeExchangeModelImpl(eventSource);
    }

    @Override
    public void getThirdPartyCodeDetail(String id, boolean showLoading) {
        // An empty or null id ends the call silently, so the view gets no detail callback in that
        // case.
        if (TextUtils.isEmpty(id)) return;
        model.getThirdPartyCodeDetail2(id, new BaseMaybeObserver<ThirdPartyCodeBean>(this, showLoading) {
            @Override
            public void onResponse(boolean showLoading, ThirdPartyCodeBean bean) {
                // A null bean still reaches the view, as null detail data, rather than being
                // skipped.
                ThirdPartyCode data = null;
                if (bean != null) {
                    data = bean.getThirdPartyCode();
                }
                view.resThirdPartyCodeDetail(data);
            }
        });
    }

    @Override
    public void getThirdPartyCodeExchange(String id) {
        // Unlike the detail lookup, an empty id still answers the view with a fixed failure
        // message, without sending any request.
        if (TextUtils.isEmpty(id)) {
            view.resThirdPartyCodeExchange(false, "兑换失败");
            return;
        }
        // Loading is shown for every exchange request. A null bean reports failure with an empty
        // message; otherwise the bean's own success flag and message are passed on.
        model.getThirdPartyCodeExchange2(id, new BaseMaybeObserver<BaseBean>(this, true) {
            @Override
            public void onResponse(boolean showLoading, BaseBean bean) {
                boolean success = false;
                String msg = "";
                if (bean != null) {
                    success = bean.isSuccessful();
                    msg = bean.getMessage();
                }
                view.resThirdPartyCodeExchange(success, msg);
            }

            // Errors that arrive as a message are also turned into a failed exchange result, so
            // the view hears back on that path too.
            @Override
            public void onErrorMessage(String msg) {
                view.resThirdPartyCodeExchange(false, msg);
            }
        });
    }

    @Override
    public void getThirdPartyCodeList(final int currentPage, int pageSize, String sortType) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", pageSize);
            // The body carries a one-element sortCondition array. RECOMMEND maps to sortId
            // ascending, and any other value, such as "desc", sorts by integralCount with that
            // value sent unchanged as the direction.
            JSONArray sortCondition = new JSONArray();
            if (TextUtils.equals(sortType, SortType.RECOMMEND)) {
                JSONObject object = new JSONObject();
                object.put("sortName", "sortId");
                object.put("sortType", SortType.ASC);
                sortCondition.put(object);
            } else {
                JSONObject object = new JSONObject();
                object.put("sortName", "integralCount");
                object.put("sortType", sortType);
                sortCondition.put(object);
            }
            jsonObject.put("sortCondition", sortCondition);
        } catch (JSONException e) {
            // When building the body fails, the error is reported and no request is made.
            DTReportAPI.reportException(e, null);
            e.getMessage();
            return;
        }

        model.getThirdPartyCodeList3(jsonObject, new BaseMaybeObserver<ThirdPartyCodeListBean>(this) {
            @Override
            public void onResponse(boolean showLoading, ThirdPartyCodeListBean bean) {
                // The bean goes to the view as received, null included, with a first-page flag
                // that is true only for currentPage 1.
                view.resThirdPartyCodeList(currentPage == 1, bean);
            }
        });
    }

    /**
     * Source-only retention keeps the annotation out of the class file. Its String constants are
     * the values getThirdPartyCodeList compares against and sends.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
        String RECOMMEND = "recommend";
        String ASC = "asc";
        String DESC = "desc";
    }
}
