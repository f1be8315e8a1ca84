/*
 * Entry points for loading filter options, store tags and one page of store search results. Each
 * takes the Activity that starts the load.
 */
package app.store4;

import android.app.Activity;

import java.util.ArrayList;

public interface StoreListLauncher {
    /**
     * 加载筛选项数据
     *
     * @param context    上下文
     */
    void launchFiltration(Activity context, int filtration);

    /**
     * 加载门店标签数据
     *
     * @param context   上下文
     */
    void launchStoreList(Activity context, int requestCode, String virtua, String currentVersion, int[] ablTestVersion);

    /**
     * Location, region, sort, tag and paging inputs for one search request.
     */
    void launchSearch(Activity context, int radius, String latitude, int store_sort, String listType, String lng, String
            province_id, String city_id, ArrayList<String> serviceTag, String distric_id, String mode, String loadMore);
}
