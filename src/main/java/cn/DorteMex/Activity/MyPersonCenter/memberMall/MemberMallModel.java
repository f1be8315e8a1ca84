/*
 * Declares the display operations an implementer supplies: loading dialog and progress, alerts,
 * toasts, hiding loading, refresh, and showing a list of config entries.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;

import java.util.List;

public interface MemberMallModel {
    /**
     * 显示加载中对话框
     */
    void showDialog(String title, String message, boolean isClosedable);

    /**
     * 增加加载进度 progress, 当前加载第几项 count, 共加载几项
     */
    void setProgress(int progress, int count, String callBackClassName);

    /**
     * 显示alert弹框
     */
    void showAlert(String title, String message, boolean isSuccess);

    void showToast(String message);

    void hideLoading();

    void refresh();


    /**
     * The interface gives type and index no meaning; their use is left to the implementer.
     */
    void showConfigList(List<MyCenterConfig> mMallBannerData, int type, int index);
}
