/*
 * Actions a Hub detail screen asks of its presenter. Each method starts one load, taking paging,
 * cache and time-out settings as strings, and returns nothing, so results must reach the screen
 * some other way.
 */
package cn.DorteMex.Activity.Hub.presenter;

public interface HubDetailPresenter {

    void loadPageByIndex(int position, String hubDetailRenderingData);

    void loadHubDetail(String pid);

    void loadHubDetailInfo(String months, String maintenanceType);

    void loadHubReplies(String sortType, String flag, String pageIndex);

    /**
     * Overloaded by a one-argument loadHubTopics below; the two forms take different arguments and
     * need not load the same data.
     */
    void loadHubTopics(String conditionRim,String type, String loadTimeOut,String pageIndex);

    void loadHubProductList(String conditionRim, String isCache, String loadTimeOut,String pageIndex,String pageSize);

    void loadHubServiceList(String conditionRim,String isCache, String loadTimeOut,String pageIndex,String pageSize,String pageFlag);

    void loadHubFiltered(String pid, String conditionRim,String isCache,boolean b);

    void loadHubActivities(String months, String car, String siwei);

    void loadHubRims(String tid, String carTypeID, String uid, String pageIndex, String PageSize);

    void loadHubDetailCommentsCount(String conditionRim,String pid);

    /**
     * 加载帖子
     * @param conditionRim
     */
    void loadHubTopics(String conditionRim);
}
