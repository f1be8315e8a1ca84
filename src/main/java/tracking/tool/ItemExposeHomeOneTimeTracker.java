/*
 * Finds which home-page list items are on screen and sends "placeListing" exposure events built
 * from item data. bindRecycleView stores the RecyclerView and registers a scroll listener. The
 * listener, a first posted run, refreshPage and logNoScrollData all run onScrollChanged.
 * onScrollChanged reads tags on each laid-out visible view and passes new keys to addExposeItem,
 * which appends them to six parallel lists and drops repeats. The three shence* methods skip the
 * scan: they build JSON arrays straight from the data they are given and hand them to
 * EventTracker.track2. Static flags such as isNet are shared by every instance and decide the
 * cache, net and default labels in all of these paths.
 */
package tracking.tool;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.domain.home.ExposeDoubleBannerInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.ExposeExtInfo;

/**
 * Of the lifecycle callbacks, only onDestroy does work: it drops the record map, and the other two
 * overrides are empty.
 */
public class ItemExposeHomeOneTimeTracker implements DefaultLifecycleObserver {

    public static final String TAG = "ExposeTimeTrackBinder";

    /**
     * Static and shared by all instances; shenceDoubleBannerByData sends it as listStyle.
     */
    public static int exposeHomeStyle;//首页组件版本
    /**
     * Static switch read by addExposeItem and every report method: true labels data "net" and not
     * cached, false labels it "cache" and cached.
     */
    public static boolean isNet;//是否以网络结果为曝光依据
    public static boolean isExposeHomeNet;//首页埋点是否使用网络数据
    /**
     * ORed with isNet to form the "isValid" field of each report.
     */
    public static boolean isHomeDataValid;//首页数据是否有效
    public static boolean preloadSuccess;//首页预加载接口是否成功
    public static boolean cacheWithinTwoDays;//首页缓存是否在48小时以内保存

    /**
     * Maps an item key to its ExposeRecord. bindRecycleView creates it only when it is null,
     * cleanCache replaces it, and onDestroy sets it to null; while it is null the scan records
     * nothing.
     */
    private HashMap<String, ExposeRecord> mRecordCache;
    /**
     * shenceList and the five lists below are parallel: addExposeItem appends to all six together
     * and cleanCache resets all six, so index k in each describes the same exposed item.
     */
    private List<String> shenceList = new ArrayList<>();
    private List<String> rankList = new ArrayList<>();
    //埋点 数据来源类型
    private List<String> dataSourceTypeList = new ArrayList<>();
    //埋点 是否使用默认值
    private List<String> defaultDataList = new ArrayList<>();
    //埋点 是否使用缓存数据
    private List<String> isCacheDataList = new ArrayList<>();
    //角标文案
    private List<String> cornerDateList = new ArrayList<>();

    /**
     * Null until bindRecycleView runs; refreshPage and logNoScrollData do nothing while it is
     * null.
     */
    private RecyclerView mRecycleView = null;
    /**
     * When set, the scan skips adapter positions this helper reports as out of range; when null,
     * every position is checked.
     */
    private LayoutHelper mDelegateAdapterHelper = null;

    /**
     * Adapter position where the keyed item was last seen visible.
     */
    public static class ExposeRecord {
        public long position = 0;
    }

    /**
     * 一定要绑定RecycleView！！！！！
     * @param mRV
     */
    public void bindRecycleView(RecyclerView mRV, LayoutHelper delegateAdapterHelper) {
        // Created only when absent, so binding a second time keeps the existing map.
        if (mRecordCache==null) {
            mRecordCache = new HashMap<>();
        }
        mRecycleView = mRV;
        mDelegateAdapterHelper = delegateAdapterHelper;
        // The scan runs only when scrolling settles to idle, not on every scroll frame. Each call
        // to bindRecycleView adds one more listener to the view.
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState== RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollChanged(mRV);
                }
            }
        });
        // Posting defers the first scan until after the pending layout pass, so items visible
        // before any scroll are counted once the layout manager can report positions.
        mRV.post(() -> {
            onScrollChanged(mRV);
        });
    }

    /**
     * Works out the default, cache and source labels for one item and appends it to the parallel
     * lists unless the most recent entry with the same key already has the same source.
     */
    private void addExposeItem(String shenceItem, String rankItem, String defaultItem, String cornerItem) {
        //内部默认值or网络数据 (注意一下逻辑)
        boolean isInnerDefault = TextUtils.equals(defaultItem, "true");//该数据是否是内部默认值
        String defaultTag = isInnerDefault ? "true" : "false";//内部默认值标志（true、false）
        // With isNet=false and defaultItem "false": cache "true", source "cache". With isNet=false
        // and defaultItem "true": cache "false", source "default". With isNet=true: cache "false",
        // source "net". Only the exact string "true" counts as default.
        String isCacheItem = !isNet ? "true" : "false";//缓存标记（true、false）
        if (isNet || isInnerDefault) {//内部默认数据或网络数据 缓存标记为false
            isCacheItem = "false";
        }
        String dataSourceItem;//数据来源
        if (isInnerDefault) {
            dataSourceItem = "default";//内部默认数据
        } else {
            dataSourceItem = isNet ? "net" : "cache";//网络数据或缓存数据
        }
        //避免多次提交shenceItem数据
        boolean containsDataSourceItem = shenceList.contains(shenceItem);
        if (containsDataSourceItem) {
            int containsIndex = shenceList.lastIndexOf(shenceItem);
            // If the found index is beyond dataSourceTypeList, containsDataSourceItem stays true
            // and the item is not added.
            if (containsIndex >= 0 && containsIndex < dataSourceTypeList.size()) {
                //shenceItem数据已提交，仅当数据来源相同时视为重复
                containsDataSourceItem = TextUtils.equals(dataSourceItem, dataSourceTypeList.get(containsIndex));
            }
        }
        if (!containsDataSourceItem) {//是否重复提交
            // Null key and rank are stored as empty strings, and a blank corner as "", so no list
            // holds nulls.
            shenceList.add(TextUtil.nullToEmpty(shenceItem));
            rankList.add(TextUtil.nullToEmpty(rankItem));
            defaultDataList.add(defaultTag);
            cornerDateList.add(TextUtil.isBlankText(cornerItem)?"":cornerItem);
            isCacheDataList.add(isCacheItem);
            dataSourceTypeList.add(dataSourceItem);
        }
    }

    /**
     * 根据RecycleView布局规则计算标准滚动逻辑
     * @param mRV
     */
    private void onScrollChanged(RecyclerView mRV) {
        // Works out the first and last visible adapter positions from the layout manager, then
        // walks the attached views and reports the keys of those counted as visible. A null view
        // or a ColorBlockAdapter ends the scan at once.
        if (mRV==null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRV.getLayoutManager();
        if (mRV.getAdapter() instanceof ColorBlockAdapter) return;

        // Arrays are used so the staggered branch can swap in the per-span arrays its manager
        // returns.
        int[] firstPos = new int[1];
        int[] secPos = new int[1];
        if (manager instanceof LinearLayoutManager) {
            firstPos[0] = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            secPos[0] = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof GridLayoutManager) {
            firstPos[0] = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
            secPos[0] = ((GridLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one slot per span. The range runs from the
            // first span's first visible position to the last span's last visible one; for
            // example, first [4,5] and last [9,10] give 4..10.
            firstPos = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            secPos = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            // For staggered grids, the end of the visible range is taken from the last span's
            // entry.
            secPos[0] = secPos[secPos.length - 1];
        } else if (manager instanceof VirtualLayoutManager) {
            firstPos[0] = ((VirtualLayoutManager) manager).findFirstVisibleItemPosition();
            secPos[0] = ((VirtualLayoutManager) manager).findLastVisibleItemPosition();
        } else return;
        trackerLog("firstPos[0]/secPos[0]" + firstPos[0] + " - " +secPos[0]);
        // The loop runs over every adapter position, but findViewByPosition returns null for
        // positions with no laid-out view, so only attached views are examined.
        int totalCount = manager.getItemCount();
        outer:
        for (int i=0;i<totalCount;i++) {
            if (mDelegateAdapterHelper!=null) {
                if (mDelegateAdapterHelper.isOutOfRange(i)) {
                    continue;
                }
            }
            View itemView = manager.findViewByPosition(i);
            // isShown is false if the view or any of its ancestors is not visible, or if the view
            // is not attached to a window.
            if (itemView != null && itemView.isShown()) {
                // List form: one view carries several items, and the tags at item_key, rank_key,
                // default_data_key and cms_corner_key are parallel lists indexed by j. rank_key
                // must hold a List with an entry for every item_key index, because its read is not
                // inside a try.
                if (itemView.getTag(R.id.item_key) instanceof List) {
                    for (int j = 0; j < ((List) itemView.getTag(R.id.item_key)).size();j++) {
                        // Concatenating with "" turns a null entry into the text "null", so the
                        // isEmpty check below only filters out empty strings.
                        String item_key = "" + ((List) itemView.getTag(R.id.item_key)).get(j);
                        String rankInfo = "" + ((List) itemView.getTag(R.id.rank_key)).get(j);
                        String default_data = "false";
                        String cms_corner = "";
                        // The default and corner lists are optional. If the tag has the wrong type
                        // or a short list, the exception is reported and "false" or "" is kept.
                        if (itemView.getTag(R.id.default_data_key)!=null) {
                            try {
                                default_data = "" + ((List) itemView.getTag(R.id.default_data_key)).get(j);
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);
                            }
                        }
                        if (itemView.getTag(R.id.cms_corner_key)!=null) {
                            try {
                                cms_corner = "" + ((List) itemView.getTag(R.id.cms_corner_key)).get(j);
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);
                            }
                        }

                        if (!TextUtils.isEmpty(item_key)) {
                            // Past the last visible position, continue outer moves to the next
                            // adapter position, so later views are still checked.
                            if (i>secPos[0]) {
                                continue outer;
                            }
                            boolean isVisible;//当前view是否 可见
                            // Views at the edges may be only partly shown and count as visible
                            // only when more than a third of their height is on screen. For a
                            // height of 300 the limit is 300/3=100: 101 visible pixels count, 100
                            // do not.
                            if (i==firstPos[0]||i==secPos[0]) {
                                Rect rect = new Rect();
                                itemView.getLocalVisibleRect(rect);
                                isVisible = rect.height()>(itemView.getHeight()/3);//高度大于1/3为可见
                            } else if (i>=firstPos[0]&&i<=secPos[0]) {
                                //在可见范围内
                                isVisible = true;
                            } else {
                                isVisible = false;
                            }

                            //可见
                            if (isVisible) {
                                // Null only after onDestroy, in which case visible items are not
                                // recorded.
                                if (mRecordCache!=null) {
                                    // A key missing from the map is passed to addExposeItem; a key
                                    // already present only has its stored position updated.
                                    if (!mRecordCache.containsKey(item_key)) {//未记录过
                                        trackerLog("New record for " + item_key);
                                        ExposeRecord mRecord = new ExposeRecord();
                                        mRecord.position = i;
                                        trackerLog("ffffffinal Count " + item_key + " ");
                                        addExposeItem(item_key,rankInfo,default_data,cms_corner);
                                    } else {
                                        ExposeRecord mRecord = mRecordCache.get(item_key);
                                        mRecord.position = i;
                                    }
                                }
                            }
                        }
                    }
                    // Keeps list-tagged views out of the single-tag path below.
                    continue;
                }
                // Single form: each tag is cast to String, so any tag here must be a String or
                // null.
                String item_key = (String) itemView.getTag(R.id.item_key);
                String rankInfo = (String) itemView.getTag(R.id.rank_key);
                String default_data = itemView.getTag(R.id.default_data_key) != null ? (String) itemView.getTag(R.id.default_data_key) : "false";
                String cms_corner = itemView.getTag(R.id.cms_corner_key) != null ? (String) itemView.getTag(R.id.cms_corner_key) : "";
                // A view with no item_key tag is ignored. Here, unlike the list form, an empty key
                // is still processed.
                if (item_key != null) {
                    if (i>secPos[0]) {
                        // break stops the whole scan at the first keyed view beyond the last
                        // visible position.
                        break;
                    }
                    boolean isVisible;//当前view是否 可见
                    if (i==firstPos[0]||i==secPos[0]) {
                        Rect rect = new Rect();
                        itemView.getLocalVisibleRect(rect);
                        isVisible = rect.height()>(itemView.getHeight()/3);//高度大于1/3为可见
                    } else if (i>=firstPos[0]&&i<=secPos[0]) {
                        //在可见范围内
                        isVisible = true;
                    } else {
                        isVisible = false;
                    }

                    //可见
                    if (isVisible) {
                        if (mRecordCache!=null) {
                            if (!mRecordCache.containsKey(item_key)) {//未记录过
                                trackerLog("New record for " + item_key);
                                ExposeRecord mRecord = new ExposeRecord();
                                mRecord.position = i;
                                trackerLog("ffffffinal Count " + item_key + " ");
                                addExposeItem(item_key,rankInfo,default_data,cms_corner);
                            } else {
                                ExposeRecord mRecord = mRecordCache.get(item_key);
                                mRecord.position = i;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清空cache
     */
    public void cleanCache() {
        // New empty containers reset duplicate filtering, so every item can be recorded again on
        // the next scan.
        mRecordCache = new HashMap<>();
        shenceList = new ArrayList<>();
        rankList = new ArrayList<>();
        defaultDataList = new ArrayList<>();
        isCacheDataList = new ArrayList<>();
        dataSourceTypeList = new ArrayList<>();
        cornerDateList = new ArrayList<>();
    }

    /**
     *
     * @param abGroupCache       缓存的AB实验 Group ID
     */
    public void shenceHomeListByData(SparseArray<CmsItemsInfo> shenceArray, @NonNull String abGroupCache,
                                     @NonNull String abGroupCurrent, @NonNull String requestId,
                                     @NonNull String pageInstanceId, @NonNull int componentMarkIndex,
                                     @NonNull String recommendedShown, int listStyle) {
        // Sends one "placeListing" event for all entries. Null or empty input sends nothing.
        if (shenceArray == null || shenceArray.size() == 0) {
            return;
        }
        try {
            // The cache and source labels come from isNet once and are the same for every entry in
            // this batch.
            String isCacheItem = !isNet ? "true" : "false";
            String dataSourceItem = isNet ? "net" : "cache";

            JSONArray shenceItems = new JSONArray();
            JSONArray shenceExts = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray isDefaultDatas = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            JSONArray isCacheDatas = new JSONArray();
            JSONArray dataSources = new JSONArray();
            JSONArray itemIndexs=new JSONArray();
            // SparseArray keeps its keys sorted, so entries go out in ascending key order.
            for (int i = 0; i<shenceArray.size(); i++) {
                int key = shenceArray.keyAt(i);
                CmsItemsInfo data = shenceArray.get(key);
                // A null entry ends the method, and no event is sent for entries already
                // collected.
                if (data ==null) {
                    return;
                }

                String shenceItem = TextUtil.nullToEmpty(data.getUri());
                // The reported index is the entry's key in the array, not its loop position.
                String itemIndex=key+"";
                ExposeExtInfo expandExtInfo = new ExposeExtInfo();
                // Keys below componentMarkIndex are marked page 1 and the rest page 2; with
                // componentMarkIndex 6, key 5 gives 1 and key 6 gives 2.
                if (key<componentMarkIndex) {//一屏
                    expandExtInfo.setPageNumber(1);
                } else {//二屏
                    expandExtInfo.setPageNumber(2);
                }
                // The ext object goes into the exts array as a JSON string, not as a nested
                // object.
                String shenceExt = (new Gson().toJson(expandExtInfo));
                // getItemMaterials() must not be null for any entry.
                String shenceUrl = TextUtil.nullToEmpty(data.getItemMaterials().getLink());

                //是否为默认数据，固定为“false”
                String isDefaultData = "false";
                //角标文案，以逗号分隔
                String propertyValue = "";

                // Corner texts are joined with commas and blank ones skipped: ["New", " ", "Hot"]
                // builds "New,Hot,".
                StringBuffer corners = new StringBuffer();
                if (data.getCorners()!=null&&!data.getCorners().isEmpty()) {
                    for (int sub=0;sub<data.getCorners().size();sub++) {
                        CornersBean subData = data.getCorners().get(sub);
                        if (subData!=null) {
                            String info = subData.getCornerText();
                            if (!TextUtil.isBlankText(info)) {
                                corners.append(subData.getCornerText() + ",");
                            }
                        }
                    }
                }
                if (corners.length()==0) {
                    propertyValue = "";
                } else {
                    // Removes the trailing comma, so "New,Hot," becomes "New,Hot".
                    propertyValue = corners.substring(0, corners.length() - 1);
                    propertyValue = "" + propertyValue;
                }

                // Each array gets one element per entry in the same pass, so index k lines up
                // across all of them.
                shenceItems.put(shenceItem);
                shenceExts.put(shenceExt);
                clickUrlList.put(shenceUrl);
                isDefaultDatas.put(isDefaultData);
                isCacheDatas.put(isCacheItem);
                dataSources.put(dataSourceItem);
                propertyValues.put(propertyValue);
                itemIndexs.put(itemIndex);
            }

            /**
             * 上报参数：
             * pageUrl：页面路径
             * items：曝光商品的url，节约流量，结点为uri
             * itemCount：items.count
             * clickUrlList：商品跳转的uri
             * propertyValues：状态（corners数组）
             * cacheABGroupStr：进入app后，缓存到本地的AB实验 Group ID
             * currentABGroupStr：当前刷新页面的AB实验 Group ID
             * isDefaultData：多张曝光图片，每一张是否为默认值
             * isCacheDatas：多张曝光图片，每一张是否为缓存值
             * dataSources：多张曝光图片，每一张的数据来源
             * listStyle：列表样式
             * isNRTU：新装配标记
             */

            JSONObject parameters = new JSONObject();
            parameters.put("pageUrl","/home");
            parameters.put("items", shenceItems);
            // Equals the array lengths, because the loop either appends for every entry or returns
            // before sending.
            parameters.put("itemCount", shenceArray.size());
            parameters.put("itemIndexs", itemIndexs);
            parameters.put("clickUrlList", clickUrlList);
            parameters.put("propertyValues", propertyValues);
            parameters.put("isNRTU", true);
            parameters.put("cacheABGroupStr",abGroupCache);
            parameters.put("currentABGroupStr",abGroupCurrent);
            parameters.put("isDefaultDatas", isDefaultDatas);
            parameters.put("isCacheDatas", isCacheDatas);
            parameters.put("listStyle", listStyle);
            parameters.put("dataSources", dataSources);
            parameters.put("isValid", isNet||isHomeDataValid);
            parameters.put("exts", shenceExts);
            parameters.put("request_id", TextUtil.nullToEmpty(requestId));
            // pageInstanceId is added only when it is non-empty. track_id is added only when
            // recommendedShown is not blank, with ".placeListing" appended.
            if(pageInstanceId != null
                    && !TextUtils.isEmpty(pageInstanceId)) {
                parameters.put("pageInstanceId", pageInstanceId);
            }
            if(!TextUtil.isBlankText(recommendedShown)){
                parameters.put("track_id", recommendedShown + ".placeListing");
            }

            EventTracker.getInstance().track2("placeListing", parameters);

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Sends a one-item "placeListing" event. A blank key or url sends nothing.
     */
    public void shenceHomeListOne(String item_kay,String url, @NonNull String requestId,
                                  @NonNull String pageInstanceId, @NonNull String recommendedShown,
                                  @NonNull String abGroupCache, @NonNull String abGroupCurrent, int listStyle) {
        if (TextUtil.isBlankText(item_kay) || TextUtil.isBlankText(url)) {
            return;
        }

        JSONArray shenceItems = new JSONArray();
        JSONArray clickUrlList = new JSONArray();
        JSONArray isDefaultDatas = new JSONArray();
        JSONArray isCacheDatas = new JSONArray();
        JSONArray dataSources = new JSONArray();
        JSONArray itemIndexs=new JSONArray();

        shenceItems.put(item_kay);
        clickUrlList.put(url);
        // With a single item, the index is always "0" and itemCount is 1.
        itemIndexs.put("0");

        /**
         * 上报参数：
         * pageUrl：页面路径
         * items：曝光商品的url，节约流量，结点为uri
         * itemCount：items.count
         * clickUrlList：商品跳转的uri
         * cacheABGroupStr：进入app后，缓存到本地的AB实验 Group ID
         * currentABGroupStr：当前刷新页面的AB实验 Group ID
         * isDefaultData：多张曝光图片，每一张是否为默认值
         * isCacheDatas：多张曝光图片，每一张是否为缓存值
         * dataSources：多张曝光图片，每一张的数据来源
         * listStyle：列表样式
         */
        try {

            JSONObject parameters = new JSONObject();
            parameters.put("pageUrl","/home");
            parameters.put("items", shenceItems);
            parameters.put("itemCount", 1);
            parameters.put("itemIndexs", itemIndexs);
            parameters.put("clickUrlList", clickUrlList);
            parameters.put("cacheABGroupStr",abGroupCache);
            parameters.put("currentABGroupStr",abGroupCurrent);
            parameters.put("isDefaultDatas", isDefaultDatas);
            parameters.put("isCacheDatas", isCacheDatas);
            parameters.put("listStyle", listStyle);
            parameters.put("dataSources", dataSources);
            parameters.put("isValid", isNet || isHomeDataValid);
            parameters.put("request_id", TextUtil.nullToEmpty(requestId));
            if(pageInstanceId!=null
                    &&!TextUtils.isEmpty(pageInstanceId)) {
                parameters.put("pageInstanceId", pageInstanceId);
            }
            if(!TextUtil.isBlankText(recommendedShown)){
                parameters.put("track_id", recommendedShown + ".placeListing");
            }
            EventTracker.getInstance().track2("placeListing", parameters);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    public void shenceDoubleBannerByData(HashMap<String,ExposeDoubleBannerInfo> shenceArray,
                                         @NonNull String abGroupCache, @NonNull String abGroupCurrent) {
        // Sends one "placeListing" event for the banner entries. Null or empty input sends
        // nothing.
        if (shenceArray == null || shenceArray.size() == 0) {
            return;
        }
        try {
            // Not on the network gives "true". The value is used only as the cache flag; every
            // default flag below is "false".
            String isDefaultItem = isNet ? "false" : "true";//非网络数据时为“true”，用作缓存标记
            String dataSourceItem = isNet ? "net" : "cache";
            String isCacheItem = isDefaultItem;

            JSONArray shenceItems = new JSONArray();
            JSONArray shenceExts = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray isDefaultDatas = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            JSONArray isCacheDatas = new JSONArray();
            JSONArray dataSources = new JSONArray();
            // HashMap value order is unspecified, but every array is filled in the same pass, so
            // the arrays still line up by index.
            for (ExposeDoubleBannerInfo data : shenceArray.values()) {
                // A null value ends the method without sending anything.
                if (data ==null) {
                    return;
                }

                String shenceItem = TextUtil.nullToEmpty(data.getUri());

                // The page number comes from each banner entry rather than from a split index.
                ExposeExtInfo expandExtInfo = new ExposeExtInfo(data.getPageNum());
                String shenceExt = (new Gson().toJson(expandExtInfo));
                String shenceUrl = TextUtil.nullToEmpty(data.getLink());

                String isDefaultData = "false";

                String propertyValue = "";


                shenceItems.put(shenceItem);
                shenceExts.put(shenceExt);
                clickUrlList.put(shenceUrl);
                isDefaultDatas.put(isDefaultData);
                isCacheDatas.put(isCacheItem);
                dataSources.put(dataSourceItem);
                propertyValues.put(propertyValue);
            }

            /**
             * 上报参数：
             * pageUrl：页面路径
             * items：曝光商品的url，节约流量，结点为uri
             * itemCount：items.count
             * clickUrlList：商品跳转的uri
             * propertyValues：状态
             * cacheABGroupStr：进入app后，缓存到本地的AB实验 Group ID
             * currentABGroupStr：当前刷新页面的AB实验 Group ID
             * isDefaultData：多张曝光图片，每一张是否为默认值
             * isCacheDatas：多张曝光图片，每一张是否为缓存值
             * dataSources：多张曝光图片，每一张的数据来源
             * listStyle：exposeHomeStyle
             */

            JSONObject parameters = new JSONObject();
            parameters.put("pageUrl","/home");
            parameters.put("items", shenceItems);
            parameters.put("itemCount", shenceArray.size());
            parameters.put("clickUrlList", clickUrlList);
            parameters.put("propertyValues", propertyValues);
            parameters.put("cacheABGroupStr",abGroupCache);
            parameters.put("currentABGroupStr",abGroupCurrent);
            parameters.put("isDefaultDatas", isDefaultDatas);
            parameters.put("isCacheDatas", isCacheDatas);
            // listStyle is taken from the static exposeHomeStyle, not from an argument.
            parameters.put("listStyle", exposeHomeStyle);
            parameters.put("dataSources", dataSources);
            parameters.put("isValid", isNet||isHomeDataValid);
            parameters.put("exts", shenceExts);
            EventTracker.getInstance().track2("placeListing", parameters);

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Runs the scan again after the current layout pass, for example after data changes without a
     * scroll. Does nothing before bindRecycleView.
     */
    public void refreshPage() {
        if (mRecycleView!=null) {
            mRecycleView.post(() -> {
                onScrollChanged(mRecycleView);
            });
        }
    }

    /**
     * showEmpty显示的时候，调用一次统计
     * @param showEmpty
     */
    public void logNoScrollData(boolean showEmpty) {
        // Only true triggers a scan, because an empty state may show with no scroll to trigger the
        // listener.
        if (showEmpty) {
            if (mRecycleView!=null) {
                mRecycleView.post(() -> {
                    onScrollChanged(mRecycleView);
                });
            }
        }
    }

    /**
     * After the map is set to null, scroll scans still run but record nothing until
     * bindRecycleView or cleanCache creates a new map.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mRecordCache!=null) {
            mRecordCache.clear();
        }
        mRecordCache = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    /**
     * The body is empty, so the log calls in the scan have no effect.
     */
    public void trackerLog(String s) {
    }

}
