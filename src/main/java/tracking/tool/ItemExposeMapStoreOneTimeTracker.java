/*
 * Records which shops a RecyclerView has shown on screen, keeping each shop id once, and sends
 * them as one "listing" event. bindRecycleView runs a posted first check, and another each time
 * scrolling goes idle. Each check, in onScrollChanged, finds the visible range for the layout
 * manager in use, decides for each item whether enough of it shows, and passes the ShopBean from
 * the view's R.id.item_key tag to addItemExpose. That fills two parallel lists, shops and their
 * adapter positions, which shopSensorExpose turns into JSON arrays.
 */
package tracking.tool;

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
import cn.DorteMex.domain.ShopBean;
import cn.DorteMex.domain.ShopLabel;
import cn.DorteMex.domain.ShopLabelDetail;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemExposeMapStoreOneTimeTracker implements DefaultLifecycleObserver {

    public static final String TAG = "ItemExposeMapStoreOneTimeBinder";

    /**
     * Shops recorded so far, in first-seen order; entry i pairs with entry i of mIndexList.
     */
    private List<ShopBean> mShopList = new ArrayList<>();

    /**
     * Adapter position at which each shop in mShopList was recorded; must keep the same length and
     * order as mShopList.
     */
    private List<Integer> mIndexList = new ArrayList<>();

    /**
     * Kept from bindRecycleView so logNoScrollData can queue a later check; null until bound.
     */
    private RecyclerView mRecycleView = null;

    /**
     * Optional helper whose isOutOfRange limits recording to the positions it covers; null lets
     * every position be checked.
     */
    private LayoutHelper mDelegateAdapterHelper = null;


    /**
     * 添加item曝光， 防止同一微单店多次曝光
     */
    private void addItemExpose(ShopBean item, int index) {
        // Items with no base info or an empty shop id are ignored, so every stored shop carries a
        // non-empty id.
        if (item != null && item.getShopBaseInfo() != null && !TextUtils.isEmpty(item.getShopBaseInfo().getShopId())) {
            if (mShopList != null && !mShopList.isEmpty()) {
                // Linear search over stored shops; a matching shop id ends the call without
                // adding, so a shop that scrolls back into view, even at another position, is kept
                // only once.
                for (ShopBean shopBean : mShopList) {
                    if (shopBean.getShopBaseInfo() == null || TextUtils.isEmpty(shopBean.getShopBaseInfo().getShopId())
                            || shopBean.getShopBaseInfo().getShopId().equals(item.getShopBaseInfo().getShopId())) {
                        return;
                    }
                }
            }

            // Position and shop are appended together so the two lists stay aligned.
            mIndexList.add(index);
            mShopList.add(item);
        }
    }


    private void clear() {
        // Both lists are emptied together so that they keep lining up by position.
        mShopList.clear();
        mIndexList.clear();
    }


    /**
     * Builds the payload from the two parallel lists; when no stored shop has an id the object
     * comes back with no keys.
     */
    private JSONObject getSensorJsonObject(@NonNull String pageUrl) {
        JSONObject jsonObject = new JSONObject();
        JSONArray shopIds = new JSONArray();
        JSONArray shopLocations = new JSONArray();
        JSONArray distances = new JSONArray();

        JSONArray pageIndexs = new JSONArray();

        JSONArray itemIndexs = new JSONArray();

        JSONArray shopTags = new JSONArray();

        for (int i = 0; i < mShopList.size(); i++) {
            ShopBean shopBean = mShopList.get(i);
            // Positions are grouped ten to a page counting from 1: positions 0 to 9 are page 1,
            // and position 23 gives 23 / 10 + 1 = 3.
            int targetPage = (mIndexList.get(i) / 10) + 1;
            pageIndexs.put("" + targetPage);
            itemIndexs.put(String.valueOf(mIndexList.get(i)));
            if (shopBean != null && shopBean.getShopBaseInfo() != null && !TextUtils.isEmpty(shopBean.getShopBaseInfo().getShopId())) {
                shopIds.put(shopBean.getShopBaseInfo().getShopId());
                // Location is "latitude:longitude", or an empty string when either part is empty,
                // so each shop still adds exactly one entry.
                String locationStr = shopBean.getShopBaseInfo().getLatitude() + ":" + shopBean.getShopBaseInfo().getLongitude();
                if (TextUtils.isEmpty(shopBean.getShopBaseInfo().getLatitude()) || TextUtils.isEmpty(shopBean.getShopBaseInfo().getLongitude())) {
                    locationStr = "";
                }
                shopLocations.put(locationStr);
                // A missing distance becomes an empty string for the same reason: every array
                // keeps one entry per shop.
                String distance = "";
                if (shopBean.getDistance() != null) {
                    distance = shopBean.getDistance().toString();
                }
                distances.put(distance);

                String tags = getShopTags(shopBean);
                if (!TextUtils.isEmpty(tags)) {
                    // getShopTags starts with a separator character, so substring(1) drops that
                    // leading ':' or '_'. Shops without tags add an empty string, so shopTags
                    // stays the same length as shopIdList.
                    shopTags.put(tags.substring(1));
                } else {
                    shopTags.put("");
                }
            }
        }

        // Keys are written only when at least one shop id was collected.
        if (shopIds.length() > 0) {
            try {
                jsonObject.put("itemCount", shopIds.length());
                jsonObject.put("shopIdList", shopIds);
                jsonObject.put("shopLocation", shopLocations);
                jsonObject.put("shopDistance", distances);
                jsonObject.put("pageIndexs", pageIndexs);
                jsonObject.put("itemIndexs", itemIndexs);
                jsonObject.put("shopTags", shopTags);
                jsonObject.put("pageUrl", pageUrl);
            } catch (Exception e) {
                // A failed put is reported through DTReportAPI and the partly filled object is
                // still returned.
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    /**
     * Flattens all label details of a shop into one string: each non-empty text and icon URL is
     * prefixed with ':' and each non-empty extend info with '_', so text "A" with extend info "x"
     * gives ":A_x". No labels give "", and a label with a null detail list is skipped.
     */
    private String getShopTags(ShopBean shopBean) {
        StringBuilder builder = new StringBuilder();
        if (shopBean == null || shopBean.getShopLabels() == null) {
            return builder.toString();
        }
        for (ShopLabel label : shopBean.getShopLabels()) {
            List<ShopLabelDetail> shopLabelDetails = label.getShopLabelDetails();
            if (shopLabelDetails == null) {
                continue;
            }
            for (ShopLabelDetail detail : shopLabelDetails) {
                if (!TextUtils.isEmpty(detail.getText())) {
                    builder.append(":").append(detail.getText());
                }
                if (!TextUtils.isEmpty(detail.getIconUrl())) {
                    builder.append(":").append(detail.getIconUrl());
                }
                if (!TextUtils.isEmpty(detail.getLabelExtendInfo())) {
                    builder.append("_").append(detail.getLabelExtendInfo());
                }
            }
        }
        return builder.toString();
    }

    /**
     * 当列表滚动的时候通知埋点类
     */
    private void onScrollChanged(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // Lists backed by ColorBlockAdapter are never tracked.
        if (rv.getAdapter() instanceof ColorBlockAdapter) {
            return;
        }
        int visibleFirstItemPosition;
        int visibleLastItemPosition;
        // One-element holders so the single-position branches and the staggered branch, whose
        // calls return arrays, are read the same way below.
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
            // The staggered layout fills one entry per span, and passing null lets it size the
            // arrays to the span count.
            firstPos = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);//出参
            secPos = staggeredGridLayoutManager.findLastVisibleItemPositions(null);//出参
            // Slot 0 of secPos takes the last span's last visible position, so the range below
            // runs from the first span's first position to the last span's last one.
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

        // Every adapter position is walked, but findViewByPosition gives null for positions
        // without an attached view, so only laid-out items go further.
        int itemCount = layoutManager.getItemCount();

        for (int i = 0; i < itemCount; i++) {

            // 当前 item 不在 LayoutHelper 的范围内时跳过
            if (mDelegateAdapterHelper != null && mDelegateAdapterHelper.isOutOfRange(i)) {
                continue;
            }

            View viewByPosition = layoutManager.findViewByPosition(i);
            // 可见的itemView 的位置的元素不为空，且显示在屏幕内
            if (viewByPosition != null && viewByPosition.isShown()) {
                boolean displayPartialItem;
                // Items strictly inside the visible range count as shown; the first and last
                // visible items count only when more than a third of their height is on screen,
                // e.g. a 300 px item needs over 100 visible pixels.
                if (i != firstPos[0] && i != secPos[0]) {
                    displayPartialItem = secPos[0] >= i && i >= firstPos[0];
                } else {
                    Rect rect = new Rect();
                    viewByPosition.getLocalVisibleRect(rect);
                    displayPartialItem = rect.height() > viewByPosition.getHeight() / 3;
                }
                if (displayPartialItem) {
                    // A view without an R.id.item_key tag yields null, which addItemExpose
                    // ignores.
                    addItemExpose((ShopBean) viewByPosition.getTag(R.id.item_key), i);
                }
            }
        }
    }

    /**
     * Binds without a LayoutHelper, so every position is eligible.
     */
    public void bindRecycleView(RecyclerView rv) {
        bindRecycleView(rv, null);
    }

    public void bindRecycleView(RecyclerView mRV, LayoutHelper layoutHelper) {
        mRecycleView = mRV;
        mDelegateAdapterHelper = layoutHelper;
        // Checks only when scrolling settles into the idle state, not on every scroll frame.
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollChanged(mRV);
                }
            }
        });
        // Posted so a first check also runs for a list that is never scrolled.
        mRV.post(() -> onScrollChanged(mRV));
    }

    /**
     * For screens where content changes without scrolling; does nothing when hasMore is false or
     * no list was bound.
     */
    public void logNoScrollData(boolean hasMore) {
        if (hasMore && mRecycleView != null) {
            mRecycleView.post(() -> onScrollChanged(mRecycleView));
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The only place the recorded shops are forgotten, so each send before this repeats every
        // shop seen so far.
        clear();
    }


    /**
     * Nothing is sent when no shop was recorded; the lists are left as they are after sending.
     */
    public void shopSensorExpose(@NonNull String pageUrl) {
        if (mShopList.isEmpty()) {
            return;
        }
        EventTracker.getInstance().track2("listing", getSensorJsonObject(pageUrl));
    }
}
