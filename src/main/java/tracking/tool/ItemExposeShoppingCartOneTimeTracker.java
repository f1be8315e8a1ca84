/*
 * Records items whose views are visible in a RecyclerView and sends them, when the caller asks, as
 * a listing or a showCart event. bind stores the list, an optional LayoutHelper and a detailed
 * flag. It then collects whenever the scroll state changes to 0 and once after the first layout,
 * and onVisibleChanged posts further collections. Collected values sit in parallel lists with one
 * entry per item at the same index, deduplicated by item id or, in detailed mode, by cart item id.
 * reportListing and reportCart empty the lists after a successful send, and the lifecycle
 * callbacks send nothing.
 */
package tracking.tool;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Preloaded.adapter.PreloadedTopicAdapter;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;

import viewtool.ViewVisibleHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item一次性曝光埋点
 */
public class ItemExposeShoppingCartOneTimeTracker implements DefaultLifecycleObserver {
    static final String TAG = "ItemExposeMemberOneTimeBinder";
    private RecyclerView recyclerView = null;
    /**
     * itemIds, activityIds and, in detailed mode, the price, property and ext lists are appended
     * together, so index i describes the same item in each list.
     */
    private List<String> itemIds = new ArrayList<>();
    private List<String> activityIds = new ArrayList<>();
    private List<String> originalPrices = new ArrayList<>();
    private List<String> sellPrices = new ArrayList<>();
    private List<String> propertyValues = new ArrayList<>();
    /**
     * Cart item ids already seen in detailed mode. clearLists does not empty this list, so a cart
     * item seen once is not collected again for the life of this tracker.
     */
    private List<String> cartItemIds = new ArrayList<>();
    private List<String> exts = new ArrayList<>();
    private boolean detailed;
    /**
     * When set, positions it reports as out of range are skipped.
     */
    private LayoutHelper layoutHelper = null;

    /**
     * Ignores empty ids and ids already held. The second argument, which collectVisibleItems fills
     * from the rank tag, goes into activityIds.
     */
    private void addItem(String itemId, String activityId) {
        if (TextUtils.isEmpty(itemId)) return;
        if (!itemIds.contains(itemId)) {
            this.itemIds.add(itemId);
            this.activityIds.add(activityId);
        }
    }

    /**
     * Keys on cartItemId rather than itemId. An empty cart item id is ignored, and two cart
     * entries that share an item id are both kept.
     */
    private void addDetailedItem(String itemId, String activityId, String originalPrice, String sellPrice, String propertyValue, String cartItemId, String ext) {
        if (TextUtils.isEmpty(cartItemId)) return;
        if (!cartItemIds.contains(cartItemId)) {
            cartItemIds.add(cartItemId);
            this.itemIds.add(itemId);
            this.activityIds.add(activityId);
            this.originalPrices.add(originalPrice);
            this.sellPrices.add(sellPrice);
            this.propertyValues.add(propertyValue);
            this.exts.add(ext);
        }
    }

    private void clearLists() {
        itemIds.clear();
        activityIds.clear();
        originalPrices.clear();
        sellPrices.clear();
        propertyValues.clear();
        exts.clear();
    }

    private void collectExposure(RecyclerView recyclerView) {
        collectVisibleItems(recyclerView);
    }

    private void collectOnPost() {
        collectVisibleItems(this.recyclerView);
    }

    /**
     * Finds the first and last visible positions, then walks every adapter position that has a
     * laid-out, shown view. Positions strictly between the two edges count as exposed, while the
     * two edge positions count only when more than a third of their height is visible. Adapters of
     * type PreloadedTopicAdapter and unsupported layout managers are skipped.
     */
    private void collectVisibleItems(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (recyclerView.getAdapter() instanceof PreloadedTopicAdapter) {
            return;
        }

        // Single-slot arrays, so every branch can be read through index 0.
        int[] firstVisibleSpans = new int[1];
        int[] lastVisibleSpans = new int[1];
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleSpans[0] = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleSpans[0] = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
            firstVisibleSpans[0] = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleSpans[0] = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids return one position per span. The first span's first position and
            // the last span's last position, copied into index 0, form the range.
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisibleSpans = staggeredLayoutManager.findFirstVisibleItemPositions(null);
            lastVisibleSpans = staggeredLayoutManager.findLastVisibleItemPositions(null);
            lastVisibleSpans[0] = lastVisibleSpans[lastVisibleSpans.length - 1];
        } else if (layoutManager instanceof VirtualLayoutManager) {
            final VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) layoutManager;
            firstVisibleSpans[0] = virtualLayoutManager.findFirstVisibleItemPosition();
            lastVisibleSpans[0] = virtualLayoutManager.findLastVisibleItemPosition();
        } else {
            // 其他 LayoutManager 不统计
            return;
        }

        int itemCount = layoutManager.getItemCount();
        // Every position up to getItemCount is checked. findViewByPosition returns null for
        // positions without an attached view, so those are skipped.
        for (int i = 0; i < itemCount; i++) {

            if (layoutHelper != null && layoutHelper.isOutOfRange(i)) continue;
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null) {
                continue;
            }
            if (!itemView.isShown()) {
                continue;
            }

            // Example: an edge view 300 pixels tall needs more than 100 visible pixels, using
            // integer division. A view between the edges counts whatever its visible height.
            boolean isExposed = i == firstVisibleSpans[0] || i == lastVisibleSpans[0] ? ViewVisibleHelper.getVisibleHeight(itemView) > itemView.getHeight() / 3 : i >= firstVisibleSpans[0] && i <= lastVisibleSpans[0];
            if (isExposed) {

                // A List tag describes several items in one view. Each index is converted with
                // TagListFormatter.format from the matching lists under the other tag keys, and
                // the single-item path below is skipped.
                if (itemView.getTag(R.id.item_key) instanceof List) {
                    for (int childIndex = 0; childIndex < ((List) itemView.getTag(R.id.item_key)).size(); childIndex++) {
                        String itemId = TagListFormatter.format((List) itemView.getTag(R.id.item_key), childIndex, new StringBuilder());
                        String rank = TagListFormatter.format((List) itemView.getTag(R.id.rank_key), childIndex, new StringBuilder());
                        if (detailed) {
                            String originalPrice = TagListFormatter.format((List) itemView.getTag(R.id.original_price_key), childIndex, new StringBuilder());
                            String sellPrice = TagListFormatter.format((List) itemView.getTag(R.id.sell_price_key), childIndex, new StringBuilder());
                            String propertyValue = TagListFormatter.format((List) itemView.getTag(R.id.property_key), childIndex, new StringBuilder());
                            String cartItemId = TagListFormatter.format((List) itemView.getTag(R.id.cart_item_id_key), childIndex, new StringBuilder());
                            // ext is read from the category_level3_key tag.
                            String ext = TagListFormatter.format((List) itemView.getTag(R.id.category_level3_key), childIndex, new StringBuilder());
                            addDetailedItem(itemId, rank, originalPrice, sellPrice, propertyValue, cartItemId, ext);
                        } else {
                            addItem(itemId, rank);
                        }
                    }
                    continue;
                }

                // Outside the List case, each tag must be a String or null, or the cast fails.
                String itemId = (String) itemView.getTag(R.id.item_key);

                String rank = (String) itemView.getTag(R.id.rank_key);
                if (detailed) {
                    String originalPrice = ((String) itemView.getTag(R.id.original_price_key));
                    String sellPrice = ((String) itemView.getTag(R.id.sell_price_key));
                    String propertyValue = ((String) itemView.getTag(R.id.property_key));
                    String cartItemId = ((String) itemView.getTag(R.id.cart_item_id_key));
                    String ext = ((String) itemView.getTag(R.id.category_level3_key));
                    addDetailedItem(itemId, rank, originalPrice, sellPrice, propertyValue, cartItemId, ext);
                } else {
                    addItem(itemId, rank);
                }
            }
        }
    }

    /**
     * Plain mode with no LayoutHelper, so items are keyed by item id only.
     */
    public void attach(RecyclerView recyclerView) {
        bind(recyclerView, null, false);
    }

    /**
     * Replaces the stored list, helper and mode, then adds a scroll listener and posts a first
     * collection that runs after layout. Calling it again adds another listener, and earlier
     * listeners stay on their lists.
     */
    public void bind(RecyclerView recyclerView, LayoutHelper layoutHelper, boolean detailed) {
        this.detailed = detailed;
        this.recyclerView = recyclerView;
        this.layoutHelper = layoutHelper;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == 0) {
                    collectVisibleItems(recyclerView);
                }
            }
        });

        recyclerView.post(() -> collectVisibleItems(recyclerView));
    }

    /**
     * Sends all collected items as one listing event and then clears them, returning without
     * sending when nothing is collected. itemIndexs holds the positions 0..n-1 as strings, so
     * three items give "0", "1", "2". In plain mode the price, property and ext arrays are sent
     * empty.
     */
    public void reportListing(@NonNull String pageUrl) {
        if (itemIds.isEmpty()) return;
        JSONArray array;
        JSONObject jsonObject;
        try {
            array = new JSONArray();
            for (int i = 0; i < itemIds.size(); i++) {
                array.put(i + "");
            }

            jsonObject = new JSONObject();
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("itemCount", itemIds.size());
            jsonObject.put("items", new JSONArray(itemIds));
            jsonObject.put("itemIndexs", array);
            jsonObject.put("originalPriceList", new JSONArray(originalPrices));
            jsonObject.put("sellPriceList", new JSONArray(sellPrices));
            jsonObject.put("propertyValues", new JSONArray(propertyValues));
            jsonObject.put("exts", new JSONArray(exts));
            jsonObject.put("activityIds", new JSONArray(activityIds));
            jsonObject.put("track_id", "a1.b425.c329.listing");
            EventTracker.getInstance().trackEvent("listing", jsonObject);

            // Reached only when no JSONException was thrown. Otherwise the items remain for the
            // next report.
            clearLists();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends only the item ids and activityIds as a showCart event, then clears the lists. It
     * shares its collection with reportListing, so whichever report runs first takes the items.
     */
    public void reportCart(@NonNull String pageUrl) {
        if (itemIds.isEmpty()) return;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("itemCount", itemIds.size());
            jsonObject.put("items", new JSONArray(itemIds));
            jsonObject.put("activityIds", new JSONArray(activityIds));
            EventTracker.getInstance().trackEvent("showCart", jsonObject);

            clearLists();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Becoming visible posts a new collection. Becoming hidden neither collects nor sends.
     */
    public void onVisibleChanged(boolean visible) {
        if (visible && recyclerView != null) {
            recyclerView.post(this::collectOnPost);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops collected items without sending them. The list, the helper and cartItemIds are
        // kept.
        clearLists();
    }
}
