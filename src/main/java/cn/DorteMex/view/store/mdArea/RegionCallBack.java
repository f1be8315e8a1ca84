package cn.DorteMex.view.store.mdArea;

/**
 * Told the region (district, city or the tapped title) that MDAreaLayout's list selects.
 */
public interface RegionCallBack {
    void onRegionSelected(String region);
}
