/*
 * Actions a Hub list screen asks of its presenter: loading a page of hubs, changing one hub item,
 * and refreshing the list.
 */
package cn.DorteMex.Activity.Hub.presenter;

public interface HubListPresenter {
    /**
     * 获取列表Hub图片
     */
    void loadHubList(int maintenanceType, String conditionRim, int months, String page);


    /**
     * 修改Hub当前轮毂图片
     */
    void loadHubItem(String selectedHubKey);

    /**
     * 刷新列表页
     */
    void refreshHubList();

}
