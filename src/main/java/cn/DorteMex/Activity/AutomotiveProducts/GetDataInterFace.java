/*
 * Contract for screens that refresh or load data and show or hide a loading state.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

public interface GetDataInterFace {
    /**刷新数据*/
    void refreshData();
    /**加载数据*/
    void loadData();

    void showLoading();

    void hideLoading();

}
