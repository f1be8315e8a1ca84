/*
 * Declares operations on stored PriviRa models: adding, editing and removing with success
 * callbacks, reading the default and current entry, loading or syncing the list, clearing
 * everything, and opening a detail page.
 */
package app.privira;

import android.app.Activity;

import callback.SuccessCallback;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

/**
 * Mutating calls take an Activity and report through a SuccessCallback. The two getters return
 * synchronously, and clearAll takes no callback at all.
 */
public interface PriviRaContract {

    // 添加车型
    void addHistory(final Activity activity,
                    final PriviRaDetailModel vehicleInfo,
                    final SuccessCallback success);

    // 请求刷新车型
    void requestRefresh(SuccessCallback callback, boolean isNeedRefreshOrder);
    // 修改车型
    void editHistory(final Activity activity,
                     final PriviRaDetailModel vehicleInfo,
                     final SuccessCallback success);

    // 删除车型
    void removeHistory(final Activity activity,
                       final PriviRaDetailModel priviRa, SuccessCallback success);

    // 清理所有车型
    void clearAll();

    // 查询默认车型
    PriviRaDetailModel getDefaultHistory();

    // 查询当前车型
    PriviRaDetailModel getCurrentHistory();

    // 加载车型
    void loadHistoryList(Activity context, SuccessCallback<List<PriviRaDetailModel>> success);

    // 选择车型
    void selectHistory(PriviRaDetailModel priviRa);

    // 保存车型
    void saveHistory(PriviRaDetailModel priviRa);

    // 同步后台车型
    void fetchHistory(Activity activity, SuccessCallback callback, boolean isNeedRefreshOrder);

    // 显示车型详情页面
    void showHistoryDetail(Activity context, PriviRaDetailModel model);
}
