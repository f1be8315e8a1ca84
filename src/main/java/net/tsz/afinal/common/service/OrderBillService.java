package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.Activity.invoice.base.InvoiceTitleListData;
import cn.DorteMex.Activity.invoice.base.InvoiceTypeData;
import cn.DorteMex.Activity.invoice.bean.InvoiceResultData;
import cn.DorteMex.Activity.invoice.bean.InvoiceStateBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.invoice.InvoiceCompanyInfo;
import cn.DorteMex.domain.tireInfo.PreSaleBean;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 订单发票（网关）：每个请求都以 JSON body 发送。
 */
public interface OrderBillService {

    /** 可开发票的订单 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceByUser")
    Observable<Response<List<InvoiceByUserOrderBean>>> getInvoiceByUser(@Body RequestBody body);

    /** 发票抬头列表 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceTitle")
    Observable<Response<List<InvoiceTitleListData>>> getInvoiceTitle(@Body RequestBody body);

    /** 可开发票类型 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceType")
    Observable<Response<InvoiceTypeData>> getInvoiceType(@Body RequestBody body);

    /** 按名称查询企业开票信息 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceCompanyInfo")
    Observable<Response<List<InvoiceCompanyInfo>>> getInvoiceCompanyInfo(@Body RequestBody body);

    /** 申请开票 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getApplyInvoice")
    Observable<Response<InvoiceResultData>> getApplyInvoice(@Body RequestBody body);

    /** 重新开票 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getReapplyInvoice")
    Observable<Response<InvoiceResultData>> getReapplyInvoice(@Body RequestBody body);

    /** 预开票 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getPrenvoice")
    Observable<Response<InvoiceResultData>> getPrenvoice(@Body RequestBody body);

    /** 保存增值税发票模板 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceTemplate")
    Observable<Response> getInvoiceTemplate(@Body RequestBody body);

    /** 开票页路由 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getApplyInvoicePageRouter")
    Observable<Response<PreSaleBean>> getApplyInvoicePageRouter(@Body RequestBody body);

    /** 发票状态 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceMessage")
    Observable<Response<InvoiceStateBean>> getInvoiceMessage(@Body RequestBody body);

    /** 发票发送到邮箱 */
    // Path not in the tree: derived from the method name.
    @POST("/cl-order-site/invoice/getInvoiceEmalil")
    Observable<Response<Object>> getInvoiceEmalil(@Body RequestBody body);
}
