/*
 * Sends the requests of the return-logistics step. The carrier list is fetched with an empty query
 * map, and logistics information is queried by return id and complaint id. submitReturn posts a
 * JSON body that resolves the chosen carrier name to its numeric id, using the carrier list stored
 * in the bean. Each method uses CustomerReturnService from RetrofitManager.getInstance(1),
 * composed with BaseObserverSchedulers for the activity, and returns null when a required argument
 * is null.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsProductData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.contract.CustomerLogisticsContract.ReturnLogisticsService;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReturnLogisticsModel implements ReturnLogisticsService {

    @Override
    public Observable<CustomerCompanyWrapData> loadCompanyList(BaseRxActivity context) {
        if (context == null) {
            return null;
        }
        // No query parameters are needed, but an empty map is still passed to the endpoint.
        HashMap<String, String> paramMap = new HashMap<>(0);
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getDelivaryCompany(paramMap)
                .compose(BaseObserverSchedulers.<CustomerCompanyWrapData>applySchedulers(context));
    }

    @Override
    public Observable<CustomerLogisticsWrapData> loadLogisticsInfo(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        HashMap<String, String> paramMap = new HashMap<>(0);
        // Both ids are sent as strings.
        paramMap.put("returnId", data.returnId + "");
        paramMap.put("tousuId", data.tousuId + "");
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getReturnApplicationInfoByReturnId(paramMap)
                .compose(BaseObserverSchedulers.<CustomerLogisticsWrapData>applySchedulers(context));
    }

    @Override
    public Observable<BaseBean> submitReturn(BaseRxActivity context, CustomerReturnBase data) {
        if (context == null || data == null) {
            return null;
        }
        // Unlike the other models, tousuId and returnId are put with their own types instead of
        // being concatenated into strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tousuId", data.tousuId);
            jsonObject.put("returnId", data.returnId);
            String expressName = MyCenterUtil.emptyIfNull(data.expressName);
            List<CustomerCompanyData> companyList = data.companyList;
            // Stays 0 when the entered name is blank or matches no carrier. For example, with
            // carriers (A, 3) and (B, 7), the name B gives 7 and the name C gives 0.
            int expressId = 0;
            if (companyList != null && !companyList.isEmpty()) {
                int size = companyList.size();
                //找到对应物流公司的 integer id
                for (int i = 0; i < size; i++) {
                    String carrierName = MyCenterUtil.emptyIfNull(companyList.get(i).getCarrierName());
                    // The match is exact and case-sensitive once null names become empty. The
                    // first matching carrier wins because of the break, and a blank entered name
                    // never matches.
                    if (!MyCenterUtil.isBlankOrNull(expressName) && expressName.equals(carrierName)) {
                        expressId = companyList.get(i).getPkId();
                        break;
                    }
                }
                // expressName and expressId are sent only when the bean carries a non-empty
                // carrier list; otherwise both keys are absent from the body.
                jsonObject.put("expressName", MyCenterUtil.emptyIfNull(data.expressName));
                jsonObject.put("expressId", expressId);
            }
            // A null tracking number is sent as an empty string, and the fee is put as stored.
            jsonObject.put("expressNumber", MyCenterUtil.emptyIfNull(data.expressNumber));
            jsonObject.put("expressFee", data.expressPrice);
            // A null list leaves out returnProducts, but an empty list still sends an empty array.
            if (data.logisticsList != null) {
                //submit product info
                JSONArray productArray = new JSONArray();
                int productSize = data.logisticsList.size();
                for (int i = 0; i < productSize; i++) {
                    JSONObject productObject = new JSONObject();
                    CustomerLogisticsProductData product = data.logisticsList.get(i);
                    // Each returned product contributes its ReturnProductId and Num, in list
                    // order.
                    productObject.put("ReturnProductId", product.getReturnProductId());
                    productObject.put("Num", product.getNum());
                    productArray.put(productObject);
                }
                jsonObject.put("returnProducts", productArray);
            }
        } catch (Exception e) {
            // A JSONException is only printed; the request is still sent with the keys put before
            // the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getLoadSubmitReturn(body)
                .compose(BaseObserverSchedulers.<BaseBean>applySchedulers(context));
    }

}
