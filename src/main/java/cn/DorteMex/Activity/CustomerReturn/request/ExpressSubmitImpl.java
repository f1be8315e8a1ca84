/*
 * Builds the two requests behind the express model. One posts an after-sale's courier choice and
 * tracking number. The other fetches the list of courier companies. Both send through
 * RetrofitManager instance 9 and CustomerReturnService, then compose
 * BaseObserverSchedulers.applySchedulers with the activity. The submit call finds the chosen
 * company's id by matching its name in base.refundExpressCompaniesList.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.Activity.afterSale.contract.ExpressContract;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressSubmitImpl implements ExpressContract.ExpressModel {
    /**
     * 提交物流信息。
     */
    @Override
    public Observable<ResponseBody> cancelPickupTask(BaseRxActivity activity,
                                      CustomerReturnBase base) {
        // Returns null instead of an Observable when either argument is missing, so callers must
        // check before subscribing.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();

        try {
            JSONArray expresses = new JSONArray();
            String expressCompanyName = StringUtil.emptyIfBlank(base.expressName);
            // Stays 0, and 0 is sent as the id, when the entered name is blank or no company in
            // the list has exactly that name.
            int expressId = 0;
            List<RefundExpressCompany> expressCompanyList = base.refundExpressCompaniesList;
            if (expressCompanyList != null && !expressCompanyList.isEmpty()) {
                int size = expressCompanyList.size();
                for (int i = 0; i < size; i++) {
                    RefundExpressCompany company = expressCompanyList.get(i);
                    String companyName = company.getCompanyName();
                    companyName = StringUtil.nullIfEmptyOrNull(companyName);
                    // The name match is exact and case-sensitive, and the loop stops at the first
                    // hit. With companies [A id 3, B id 7, B id 9] and expressName B, the id
                    // parsed and sent is 7.
                    if (!MyCenterUtil.isBlankOrNull(expressCompanyName) && expressCompanyName.equals(companyName)) {
                        expressId = StringUtil.parseIntSafe(company.getId());
                        break;
                    }
                }
                // The single express entry and the expressList key are written only when the
                // company list is non-empty. Otherwise the body carries just afterSaleId.
                JSONObject express = new JSONObject();
                express.put("expressFee", base.expressPrice);
                express.put("expressCompany", expressCompanyName);
                express.put("expressId", expressId);
                express.put("expressCode", StringUtil.nullIfEmptyOrNull(base.expressNumber));
                expresses.put(express);
                object.put("expressList", expresses);
            }
            object.put("afterSaleId", base.afterSaleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundSubmitExpressInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * 获取物流公司列表。
     */
    @Override
    public Observable<ResponseBody> cancelBookingReturn(BaseRxActivity activity,
                                                                    CustomerReturnBase pageIndex) {
        if (activity == null) {
            return null;
        }

        // Sends an empty header map and ignores the CustomerReturnBase argument, so only a null
        // activity yields null.
        HashMap<String, String> headerMap = new HashMap<>(0);
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getExpressCompanyList(headerMap)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
