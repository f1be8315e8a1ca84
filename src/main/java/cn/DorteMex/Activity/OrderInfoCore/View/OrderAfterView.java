package cn.DorteMex.Activity.OrderInfoCore.View;

import cn.dortemex.baseutility.bean.Response;

/**
 * 提交申请
 * OrderAfterView.java
 */

public interface OrderAfterView {

    //显示进度视图
    void showOrderProgress();
    //加载成功
    void showOrderLoadSuccess(boolean isShowLoading);
    //加载失败
    void showOrderLoadFail(boolean object);
    //创建投诉申请结果
    void getCreateTousuApplyTaskPool(int p_orderAfterException, String object);
    //客户状态
    void getCustomerState(String[] mState);
    //投诉类型获取失败
    void getTousuTypeValueFail(boolean is_show_b);
    //onFailureMsg 错误信息
    void onFailureMsg(boolean is_show_b);
    //成功响应
    void onSuccessResp(Response response);
}
