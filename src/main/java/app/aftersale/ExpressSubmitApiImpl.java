/*
 * Builds the JSON bodies for two after-sale express requests and returns CustomerReturnService
 * Observables, with scheduling applied through the calling activity. submitExpressInfo matches the
 * typed express company name against the company list held on CustomerReturnBase to find its id.
 * It then posts one express entry with the fee, company name, id and tracking code, plus the
 * afterSaleId. fetchExpressCompanies posts an empty parameter map. Neither method subscribes; the
 * caller does.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import contract2.ReturnRefundContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressSubmitApiImpl implements ReturnRefundContract.ReturnRefundView {
    @Override
    public Observable<ResponseBody> submitExpressInfo(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        // Stays null when the activity or the return state is missing, so callers must check it
        // before subscribing.
        Observable<ResponseBody> resonse = null;
        if (mActivity != null && customerReturnBase != null) {
            JSONObject jsonObject = new JSONObject();
            try {

                JSONArray jsonArray = new JSONArray();

                int expressId = 0;
                String expressName = TextUtil.nonNull(customerReturnBase.expressName);
                List<RefundExpressCompany> dataList = customerReturnBase.refundExpressCompaniesList;
                // With a null or empty company list, expressId stays 0; name, number and fee are
                // sent all the same.
                if (dataList != null && !dataList.isEmpty()) {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        String expressCompanyName = TextUtil.safeText(dataList.get(i).getCompanyName());
                        // Only an exact, case-sensitive name match counts, and the first match
                        // wins. For example, with companies [A id 3, B id 7] and expressName B,
                        // expressId becomes TextUtil.parseInt of B's id. A name for which
                        // MyCenterUtil.isNullOrEmpty is true never matches.
                        if (!MyCenterUtil.isNullOrEmpty(expressName) && expressName.equals(expressCompanyName)) {
                            expressId = TextUtil.parseInt(dataList.get(i).getId());
                            break;
                        }
                    }
                }

                JSONObject jsonObjectS = new JSONObject();

                jsonObjectS.put("expressFee",customerReturnBase.expressPrice);

                jsonObjectS.put("expressCompany", expressName);
                jsonObjectS.put("expressId", expressId);
                jsonObjectS.put("expressCode", TextUtil.safeText(customerReturnBase.expressNumber));
                // The expressList array only ever holds this one entry, not one per company.
                jsonArray.put(jsonObjectS);
                jsonObject.put("expressList", jsonArray);
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);

            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            // The service call's Observable gets the activity's schedulers composed on and is
            // returned unsubscribed.
            resonse = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getRefundSubmitExpressInfo(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return resonse;
    }

    @Override
    public Observable<ResponseBody> fetchExpressCompanies(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<ResponseBody> response = null;
        if (mActivity != null) {
            // No parameters are sent and customerReturnBase is never read, so it may be null here;
            // only a null activity yields null.
            HashMap<String, String> params = new HashMap<>(0);

            response = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getExpressCompanyList(params)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return response;
    }
}
