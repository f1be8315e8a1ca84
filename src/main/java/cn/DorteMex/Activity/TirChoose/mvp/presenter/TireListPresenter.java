/*
 * Presenter contract for the tire list screen, bound to TireListView through
 * BaseContract.Presenter. Most load methods take the vehicle's vin and a tire id, often with the
 * is4S flag, while kefu, banner and god-coupon loading take their own keys.
 */
package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;

import com.dortemex.arch.mvp.BaseContract;

public interface TireListPresenter extends BaseContract.Presenter<TireListView> {
    void loadTireAdaptation(String vin, String tireId);

    void loadTireProducts(String vin, String tireId, boolean is4S, String pSpecialTire);

    void loadTireActivity(String vin, boolean is4S,String tireId);

    void loadSelectActivityTires(String vin, boolean is4S,String tireId, String activityCode);

    void loadTireCoupon(String vin, boolean is4S, String shopId, String tireId, String token);

    /**
     * One call carries all filter values together with pageIndex and isRefresh, so a caller must
     * pass the full current filter state for every page it requests.
     */
    void loadTireList(String vin, boolean is4S, String tireId,
                      int bargain, String brand, String model, int min, String max, int pageIndex,
                      String pSections, String pSizeStr, String pSpecialTire, String keyword, String sortType, boolean isRefresh);

    void selectTireActivity(String vin, boolean is4S, String tireId);

    void loadKefuInfo(String vin);

    void loadBanner(String tid, boolean showStyleType, String shopId);

    void loadGodCoupon(String shopId);

    void refresh();
}
