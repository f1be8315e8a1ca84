package base.net.request;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.XGGnetTask;

import net.tsz.afinal.http.AjaxParams;

/**
 * Invoice requests of the order submit pages, answered through Iresponse: getRes with the parsed
 * response, or error when none came back.
 */
public class NetworkHelper {

    /** The user's invoice history with the invoice tips; the same operation as WelcomeAdsApi.loadHistoryInvoices. */
    private static final String HISTORY_INVOICE_PATH = "/Order/SelecttHistoryInvoice";

    /** Invoice history for the VAT invoice form; showLoading shows the loading view while it runs. */
    public static void getInvoiceHistory(Context context, Iresponse iresponse, boolean showLoading) {
        postHistoryInvoice(context, iresponse, showLoading);
    }

    /** Invoice tips and history for the e-invoice form; showLoading as in getInvoiceHistory. */
    public static void requestInvoiceInfo(Context context, Iresponse iresponse, boolean showLoading) {
        postHistoryInvoice(context, iresponse, showLoading);
    }

    /** Invoice history for the paper invoice form; showLoading as in getInvoiceHistory. */
    public static void requestInvoiceHistory(Context context, Iresponse iresponse, boolean showLoading) {
        postHistoryInvoice(context, iresponse, showLoading);
    }

    private static void postHistoryInvoice(Context context, final Iresponse iresponse, boolean showLoading) {
        XGGnetTask task = new XGGnetTask(context);
        task.setParamsAndPath(new AjaxParams(), HISTORY_INVOICE_PATH);
        task.setUsePost(true);
        task.setShowLoading(showLoading);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(cn.dortemex.baseutility.bean.Response response) {
                if (iresponse == null) {
                    return;
                }
                if (response != null) {
                    iresponse.getRes(response);
                } else {
                    iresponse.error();
                }
            }
        });
        task.getDefaultData();
    }

    /** One violation order's detail; the same operation as FuelRecordApi.selectPeccancyOrderDetail. */
    public static void getPeccancyOrderDetail(Context context, String orderId, final Iresponse iresponse) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        params.put("OrderID", orderId);
        XGGnetTask task = new XGGnetTask(context);
        task.setParamsAndPath(params, "/Order/SelectPeccancyOrderDetail");
        task.setUsePost(true);
        task.setShowLoading(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(cn.dortemex.baseutility.bean.Response response) {
                if (iresponse == null) {
                    return;
                }
                if (response != null) {
                    iresponse.getRes(response);
                } else {
                    iresponse.error();
                }
            }
        });
        task.getDefaultData();
    }
}
