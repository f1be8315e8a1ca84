package cn.DorteMex.Activity.OrderInfoCore.Presenter;

import android.content.Context;

/**
 * 售后管理
 */
public interface OrderAfterPresenter {


    /**
     * 售后 等
     * @param context              Context
     * @param orderNo               订单号
     * @param orderStatus          订单状态
     * @param Amount            订单金额
     * @param isShowLoading        是否显示加载视图
     * @param isCancelable         是否 可以取消
     */
    void submitAfterQuery(Context context , String orderNo, String orderStatus, String Amount, boolean isShowLoading, boolean isCancelable);

    /**
     * 申请退款
     * @param context              Context
     * @param orderNo               订单号
     * @param orderStatus             订单状态
     * @param money                 金额
     * @param description           描述
     * @param buyername             姓名
     * @param phone                 手机
     * @param templateMessageId      ID
     * @param appleTime               申请时间
     * @param isShowLoading          是否显示加载视图
     * @param isCancelable            是否 可以取消
     */
    void submitAfterApply(Context context,  String orderNo,  String orderStatus,
                              String money, String description, String buyername, String phone,
                              String templateMessageId, String appleTime ,boolean isShowLoading, boolean isCancelable);
}
