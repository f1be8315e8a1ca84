/*
 * Collects the adapter positions of RecyclerView items that are on screen and turns them into
 * "listing" tracking events. bindRecycleView or bindScrollView attach a listener that runs
 * onScrollChanged when scrolling settles, plus a posted first run; refreshPage, also called from
 * onResume, and logNoScrollData queue further runs. Each run adds newly visible positions to
 * positionList without duplicates. senSorTabStoreList or uploadBatteryExposed then map those
 * positions onto the caller's data, send one event and reset the list with cleanCache. Binding a
 * scroll view switches onScrollChanged to a fixed-height visibility rule.
 */
package tracking.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：记录当前屏幕的item位置，并在界面刷新的时候触发本方法用于大数据埋点
 */
public class ItemExposedPositionTracker implements DefaultLifecycleObserver {
    public static final String TAG = "ExposeTimeTrackBinder";
    /**
     * Recorded positions, unique and in first-seen order; cleanCache replaces this list rather
     * than emptying it.
     */
    public List<Integer> positionList = new ArrayList<>();
    public boolean touchingBottom = false;
    /**
     * Last list bound by either bind method; every check reads this field.
     */
    public RecyclerView mRecycleView = null;
    /**
     * 针对包含悬停title的可滚动NestedScrollView，判断页面是否完全滑动结束
     */
    public YDistanceNestedScrollView mScrollView = null;

    /**
     * 判断View当前是否可见
     */
    public static boolean getLocalVisibleRect(Context activity, View view, int top) {
        // The context must be an Activity, since it is cast to reach the window manager.
        Point point = new Point();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The window y position plus top dp in pixels is stored as the view's tag, replacing any
        // tag it had.
        location[1] = location[1] + DisplayUtil.dpToPx(activity, top);
        view.setTag(location[1]);
        // View.getLocalVisibleRect overwrites rect with the visible part, so the result only tells
        // whether any part of the view shows.
        boolean localVisibleRect = view.getLocalVisibleRect(rect);
        if (localVisibleRect) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 当列表滚动的时候通知埋点类
     */
    private void onScrollChanged(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // Lists backed by ColorBlockAdapter are skipped.
        if (rv.getAdapter() instanceof ColorBlockAdapter) {
            return;
        }
        int visibleFirstItemPosition;
        int visibleLastItemPosition;
        int[] firstPos = new int[1];
        int[] secPos = new int[1];
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            visibleFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            visibleLastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            firstPos[0] = visibleFirstItemPosition;
            secPos[0] = visibleLastItemPosition;
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            visibleFirstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            visibleLastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            firstPos[0] = visibleFirstItemPosition;
            secPos[0] = visibleLastItemPosition;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstPos = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            secPos = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Slot 0 of secPos takes the last span's last visible position, so the loop's upper
            // bound covers all spans.
            secPos[0] = secPos[secPos.length - 1];
        } else if (layoutManager instanceof VirtualLayoutManager) {
            VirtualLayoutManager linearLayoutManager = (VirtualLayoutManager) layoutManager;
            visibleFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            visibleLastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            firstPos[0] = visibleFirstItemPosition;
            secPos[0] = visibleLastItemPosition;
        } else {
            return;
        }
        trackerLog(new StringBuilder("firstPos[0]/secPos[0]")
                .append(firstPos[0])
                .append(" - ")
                .append(secPos[0])
                .toString());
        // Positions are visited in order; those without an attached view are skipped, and the loop
        // ends at the first attached view past the last visible position.
        int itemCount = layoutManager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View viewByPosition = layoutManager.findViewByPosition(i);
            if (viewByPosition != null) {
                if (i > secPos[0]) {
                    break;
                }

                boolean displayPartialItem;

                if (mScrollView != null) {
                    /**
                     * 针对包含特定TITLE的，含独立滚动的NestedScrollView嵌套的分类页面
                     * 根据RecyclerView的localTop位置和滚动状态，判断item是否可见
                     */
                    Rect rect = new Rect();
                    // With a scroll view bound, the list's visible range is not used: an item
                    // counts when its visible part is taller than the pixel value
                    // DisplayUtil.dpToPxStatic gives for 62.
                    if (viewByPosition.getLocalVisibleRect(rect)
                            && rect.height() > DisplayUtil.dpToPxStatic(62f)) {
                        displayPartialItem = true;
                    } else {
                        displayPartialItem = false;
                    }
                } else {
                    // Without a scroll view, the first and last visible items need more than a
                    // fifth of their height on screen, so a 300 px item showing 70 px passes (70 >
                    // 60) and one showing 50 px does not; items between them always count.
                    displayPartialItem = i == firstPos[0] || i == secPos[0];
                    if (displayPartialItem) {
                        Rect rect = new Rect();
                        viewByPosition.getLocalVisibleRect(rect);
                        displayPartialItem = rect.height() > viewByPosition.getHeight() / 5;
                    } else {
                        displayPartialItem = secPos[0] >= i && i >= firstPos[0];
                    }
                }
                if (displayPartialItem) {
                    trackerLog("New record for " + i);
                    // The contains check keeps each position once across runs until cleanCache.
                    if (!positionList.contains(i)) {
                        positionList.add(i);
                    }
                }
            }
        }

    }

    /**
     * 绑定RecyclerView、监听item滚动状态
     */
    public void bindRecycleView(RecyclerView mRecycleView) {
        this.mRecycleView = mRecycleView;

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // Runs only when scrolling settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollChanged(mRecycleView);
                }
            }
        });
        // Posted so items already on screen are recorded without any scroll.
        mRecycleView.post(() -> onScrollChanged(mRecycleView));
    }

    /**
     * 绑定NestedScrollView及其中的RecyclerView，滚动停止时记录item
     *
     * @param mRecycleView recycleview
     */
    public void bindScrollView(YDistanceNestedScrollView scrollView, RecyclerView mRecycleView) {
        this.mRecycleView = mRecycleView;
        this.mScrollView = scrollView;

        // The check runs when the scroll view reports state 0; other states are only logged.
        scrollView.setStateChangedListener(state -> {
            trackerLog("onStateChanged:" + state);
            if (state == 0) {
                onScrollChanged(mRecycleView);
            }
        });
        // Posted so the screen's first content is recorded without scrolling.
        scrollView.post(() -> onScrollChanged(mRecycleView));
    }

    /**
     * 清空缓存数据
     */
    public void cleanCache() {
        // A fresh list is assigned, so a list obtained earlier from positionList keeps its old
        // contents.
        positionList = new ArrayList<>();
    }

    /**
     * 部分场景不会有滚动，需要手动调用此方法
     */
    public void logNoScrollData(boolean hasMore) {
        // No effect when hasMore is false or nothing is bound.
        if (hasMore && mRecycleView != null) {
            mRecycleView.post(() -> onScrollChanged(mRecycleView));
        }
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Returning to the screen re-checks what is visible, adding items shown on resume.
        refreshPage();
    }

    public void refreshPage() {
        // The scroll view's queue is used when one is bound; the check itself always inspects
        // mRecycleView.
        if (mScrollView != null) {
            mScrollView.post(() -> onScrollChanged(mRecycleView));
        } else if (mRecycleView != null) {
            mRecycleView.post(() -> onScrollChanged(mRecycleView));
        }
    }


    /**
     * 列表展示的店铺列表
     */
    public void senSorTabStoreList(JSONObject jsonObject, List<Shop> shopList, int moduleType) {
        // Positions are used as direct indices into shopList; nothing is sent when either is
        // empty.
        if (positionList == null || positionList.isEmpty() || shopList.isEmpty()) {
            return;
        }

        JSONArray shopIds = new JSONArray();
        JSONArray pageIndexs = new JSONArray();
        JSONArray itemIndexs = new JSONArray();
        JSONArray shopDistances = new JSONArray();
        JSONArray shopLocations = new JSONArray();
        JSONArray shopTags = new JSONArray();

        if (positionList != null && !positionList.isEmpty()) {
            for (Integer integer : positionList) {
                // Ten positions per page counting from 1: position 15 gives 15 / 10 + 1 = 2.
                int targetPage = (integer / 10) + 1;
                pageIndexs.put("" + targetPage);
                itemIndexs.put("" + integer);
                // Positions outside shopList still add page and item index entries but no shop
                // entries, so those two arrays can be longer than shopIdList.
                if (integer > -1 && integer < shopList.size()) {
                    Shop shop = shopList.get(integer);
                    shopIds.put(shop.getShopId());
                    // Location here is "lng:lat", empty when either part is empty.
                    String sLocation = shop.getLngBegin() + ":" + shop.getLatBegin();
                    if (TextUtils.isEmpty(shop.getLatBegin()) || TextUtils.isEmpty(shop.getLngBegin())) {
                        sLocation = "";
                    }
                    shopLocations.put(sLocation);
                    shopDistances.put(shop.getDistance());
                    // Tag labels are each followed by ';', and the last ';' is removed below, so
                    // two flags give two labels with one ';' between them.
                    StringBuilder sb = new StringBuilder();
                    if (shop.isARShow()) {
                        sb.append("AR全景");
                        sb.append(";");
                    }
                    if (shop.isOpenLive()) {
                        sb.append("施工现场直播");
                        sb.append(";");
                    }
                    if (shop.isBookable()) {
                        sb.append("可预约");
                        sb.append(";");
                    }
                    if (shop.isHasSuperTechnician()) {
                        sb.append("特级技师驻店");
                        sb.append(";");
                    }
                    // shopType is read as bit flags only when moduleType is not 6, and values
                    // below 8 cannot hold any of the three bits checked; 136 = 128 + 8, for
                    // example, gives the 128 and 8 labels but not the 16 one.
                    if (moduleType != 6) {
                        int shopVal = shop.getShopType();
                        if (shopVal >= 8) {
                            if ((128 & shopVal) == 128) {
                                sb.append("星级门店");
                                sb.append(";");
                            }
                            if ((16 & shopVal) == 16) {
                                sb.append("虎式服务");
                                sb.append(";");
                            }
                            if ((8 & shopVal) == 8) {
                                sb.append("官方直送");
                                sb.append(";");
                            }
                        }
                    }
                    // Drops the trailing ';'; a shop with no flags gets an empty string.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    shopTags.put(sb.toString());
                }
            }
        }
        try {
            jsonObject.put("isTouchingBottom", touchingBottom);
            // Counts every recorded position, including those with no matching shop.
            jsonObject.put("itemCount", positionList.size());
            jsonObject.put("shopIdList", shopIds);
            jsonObject.put("shopLocation", shopLocations);
            jsonObject.put("shopDistance", shopDistances);
            jsonObject.put("pageIndexs", pageIndexs);
            jsonObject.put("itemIndexs", itemIndexs);
            jsonObject.put("shopTags", shopTags);
            // This put replaces the value written from touchingBottom, so the sent flag tells
            // whether the last shop's position was recorded.
            jsonObject.put("isTouchingBottom", positionList.contains(shopList.size() - 1));

            // The cache is reset only after the event call returns; if an exception is thrown
            // before it, the positions are kept for the next call.
            EventTracker.getInstance().track2("listing", jsonObject);
            cleanCache();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }

    public void uploadBatteryExposed(JSONObject jsonObject, List<StorageBatteryEntity> modelList, int productSize, String pageInstanceId, String algorithmRankId) {
        // Needs more than two positions; the first and last recorded entries are dropped, and the
        // rest map onto modelList by loop order, not by their stored position values.
        if (positionList == null
                || positionList.isEmpty()
                || positionList.size() <= 2
                || modelList == null
                || modelList.isEmpty()) {
            return;
        }

        try {
            JSONArray itemIndexs = new JSONArray();

            JSONArray items = new JSONArray();

            JSONArray pidServiceIds = new JSONArray();

            // 去掉首尾两个位置，按商品下标取数据
            for (int i = 1; i < positionList.size() - 1; i++) {
                // With five recorded positions i runs from 1 to 3, reading modelList items 0, 1
                // and 2 and writing itemIndexs "0", "1", "2"; a shorter modelList throws
                // IndexOutOfBoundsException, which the catch below reports.
                StorageBatteryEntity modelNew = modelList.get(i - 1);
                itemIndexs.put("" + (i - 1));
                StringBuilder items_ = new StringBuilder()
                        .append(modelNew.getProductID())
                        .append("|")
                        .append(modelNew.getVariantID());
                // Each item is "productID|variantID".
                items.put(items_.toString());

                if (modelNew.getFastDeliveryServiceList() != null && !modelNew.getFastDeliveryServiceList().isEmpty()) {
                    for (FastDeliveryService fbsBean : modelNew.getFastDeliveryServiceList()) {
                        if (fbsBean.isSelected()) {
                            // Each selected delivery service adds "productID|variantID:serviceId".
                            pidServiceIds.put(new StringBuilder(items_)
                                    .append(":")
                                    .append(fbsBean.getServiceId())
                                    .toString());
                        }
                    }
                }

            }
            // Matches the number of entries written in the loop above.
            jsonObject.put("itemCount", positionList.size() - 2);
            jsonObject.put("pidServiceIds", pidServiceIds);
            jsonObject.put("itemIndexs", itemIndexs);
            jsonObject.put("items", items);

            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonObject.put("pageInstanceId", pageInstanceId);
            }

            if (!TextUtils.isEmpty(algorithmRankId)) {
                jsonObject.put("algorithmRankId", algorithmRankId);
            }

            // True when position productSize - 1 was recorded.
            jsonObject.put("isTouchingBottom", positionList.contains(productSize - 1));
            EventTracker.getInstance().track2("listing", jsonObject);
            cleanCache();
        } catch (Exception e) {
            DTReportAPI.s(e, null);
        }

    }


    @Override
    public void onCreate(LifecycleOwner owner) { }

    @Override
    public void onStart(LifecycleOwner owner) { }

    @Override
    public void onPause(LifecycleOwner owner) { }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) { }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) { }

    /**
     * Empty body, so trackerLog calls produce no output.
     */
    public void trackerLog(String content) { }
}
