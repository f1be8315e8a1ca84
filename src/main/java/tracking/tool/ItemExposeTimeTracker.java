/*
 * Measures how long each tagged RecyclerView item stays on screen and counts the showings that
 * last longer than exposeThreshold. bind stores the list and creates the record map. It then scans
 * the visible items on every scroll-state change and once after the first layout, and onResume
 * scans again. A scan starts a timer for each item that has come into view. When an item leaves
 * view, the scan adds one to its count if the timer ran past the threshold, then sets startTime
 * back to 0. onStop passes the map to reportRecords on an io thread and puts a new map in its
 * place.
 */
package tracking.tool;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import viewtool.ViewVisibleHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点绑定工具类
 */
public class ItemExposeTimeTracker implements DefaultLifecycleObserver {

    /**
     * State for one item: a nonzero startTime means a showing is being timed, and 0 means it is
     * not. position is the adapter position where the item was last seen.
     */
    public static class ExposeRecord {
        public long exposeCount = 0;
        public long startTime = 0;
        public long position = 0;
    }

    static final String TAG = "ExposeTimeTrackBinder";
    /**
     * Milliseconds, compared with the currentTimeMillis difference. reportRecords reports any
     * key whose exposeCount is above zero.
     */
    static long exposeThreshold = 500;
    /**
     * Keyed by each view's item_key tag. It stays null until bind, is replaced on each onStop and
     * is null after onDestroy.
     */
    HashMap<String, ExposeRecord> records;
    /**
     * Set by bind; while it is null, onResume does nothing.
     */
    RecyclerView recyclerView = null;

    /**
     * 记录当前看见了哪些item的位置
     */
    void trackExposure(RecyclerView recyclerView) {
        trackVisibleItems(recyclerView);
    }

    private void trackCurrentExposure() {
        trackVisibleItems(recyclerView);
    }

    public void bind(RecyclerView recyclerView) {
        // An existing map is kept, so calling bind again does not lose counts gathered so far.
        if (records == null) {
            records = new HashMap<>();
        }
        ItemExposeTimeTracker.this.recyclerView = recyclerView;

        // Scans happen only when the scroll state changes, not on each scrolled frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE //滚动停止
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING //开始滚动
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) { //正在滚动
                    trackExposure(recyclerView);
                }
            }
        });
        // Posting delays the first scan until after the queued layout has placed the children.
        recyclerView.post(() -> {
            // 记录初始化显示范围内的item的显示位置
            trackExposure(recyclerView);
        });
    }

    public void trackVisibleItems(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Single-element arrays let the staggered branch swap in its per-span arrays while all
        // later code reads only index 0.
        int[] firstPos = new int[1];
        int[] secPos = new int[1];
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManagerLinear = (LinearLayoutManager) layoutManager;
            firstPos[0] = layoutManagerLinear.findFirstVisibleItemPosition();
            secPos[0] = layoutManagerLinear.findLastVisibleItemPosition();
            //纵向的尾部显示的view不一定会填满整个高度，需要判断是否过半显示：只判断第一个和最后一个view
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManagerLinear = (GridLayoutManager) layoutManager;
            firstPos[0] = layoutManagerLinear.findFirstVisibleItemPosition();
            secPos[0] = layoutManagerLinear.findLastVisibleItemPosition();
            //瀑布流
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // These calls return one entry per span.
            firstPos = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            secPos = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Uses the last entry of the returned array (one per span) as the last visible
            // position.
            secPos[0] = secPos[secPos.length - 1];
        } else {
            // Any other layout manager is not tracked at all.
            return;
        }
        log("firstPos[0]/secPos[0]" + firstPos[0] + " - " + secPos[0]);

        int count = layoutManager.getItemCount();
        // The loop walks from position 0, but findViewByPosition returns a view only for attached
        // children. Positions without a view or without a key tag are skipped.
        for (int i = 0; i < count; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            String key = (String) view.getTag(com.core.android.R.id.item_key);
            if (key == null) {
                continue;
            }
            // The loop stops at the first keyed position past the last visible one. For example,
            // with a range of 3 to 7, reaching keyed position 8 ends it.
            if (i > secPos[0]) {
                break;
            }
            boolean extened = false;
            // An edge item counts as shown only if more than half its height is visible. For
            // example, a 300px view with 120px visible gives 120 > 150, which is false, so the
            // item is treated as hidden.
            if (i == firstPos[0] || i == secPos[0]) {
                //只判断第一个和最后一个
                if (ViewVisibleHelper.getVisibleHeight(view) > view.getHeight() / 2) {
                    extened = true;
                }
            } else {
                // Positions above firstPos also land here with extened false, so items scrolled
                // off the top have their timers closed.
                if (i >= firstPos[0] && i <= secPos[0]) {
                    //中间的必然是看过的
                    extened = true;
                }
            }
            if (extened) {
                if (!records.containsKey(key)) {
                    log("New record for " + key);
                    ExposeRecord exposeRecord = new ExposeRecord();
                    exposeRecord.startTime = System.currentTimeMillis();
                    exposeRecord.position = i;
                    records.put(key, exposeRecord);
                } else {
                    ExposeRecord exposeRecord = records.get(key);
                    exposeRecord.position = i;
                    // A running timer keeps its first start time, so repeated scans during one
                    // showing do not shorten it. The timer only restarts after a showing has
                    // ended.
                    if (exposeRecord.startTime == 0) {
                        log("Update record for " + key);
                        exposeRecord.startTime = System.currentTimeMillis();
                    }
                }
            } else {
                if (records.containsKey(key)) {
                    ExposeRecord exposeRecord = records.get(key);
                    if (exposeRecord.startTime != 0) {
                        // For example, with startTime 1000 and now 1600, 600 > 500, so the count
                        // goes up by one. With now 1400, the record is only reset.
                        if (System.currentTimeMillis() - exposeRecord.startTime > exposeThreshold) {
                            //超过门槛才会加计数
                            exposeRecord.exposeCount++;
                            log("Count " + key + " " + exposeRecord.exposeCount);
                        }
                        log("Hide " + key + " " + exposeRecord.exposeCount);
                        exposeRecord.startTime = 0;
                    }
                }
            }
        }

        // This second pass closes the timers of records whose last known position is outside the
        // current range. It covers items whose views were detached and therefore skipped by the
        // first loop.
        for (Map.Entry<String, ExposeRecord> entry : records.entrySet()) {
            String key = entry.getKey();
            ExposeRecord exposeRecord = entry.getValue();
            if (exposeRecord.position <= secPos[0] && exposeRecord.position >= firstPos[0]) {
                continue;
            }
            if (exposeRecord.startTime == 0) {
                continue;
            }
            if (System.currentTimeMillis() - exposeRecord.startTime > exposeThreshold) {
                //超过门槛才会加计数
                exposeRecord.exposeCount++;
                log("Count " + key + " " + exposeRecord.exposeCount);
            }
            log("Hide " + key + " " + exposeRecord.exposeCount);
            exposeRecord.startTime = 0;
        }
    }

    /**
     * Runs on a Schedulers.io() thread. The loop closes any timer still running, using the same
     * threshold rule, before it logs. onStop puts a new map in place right after this call, so
     * later scans write to that new map and not to the one iterated here.
     */
    void reportRecords(HashMap<String, ExposeRecord> records) {
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                for (Map.Entry<String, ExposeRecord> entry : records.entrySet()) {
                    String key = entry.getKey();
                    ExposeRecord exposeRecord = entry.getValue();
                    if (exposeRecord.startTime != 0) {
                        if (System.currentTimeMillis() - exposeRecord.startTime > exposeThreshold) {
                            //超过门槛才会加计数
                            exposeRecord.exposeCount++;
                            log("Count " + key + " " + exposeRecord.exposeCount);
                        }
                        exposeRecord.startTime = 0;
                    }
                    // Only keys exposed at least once reach this log.
                    if (exposeRecord.exposeCount > 0) {
                        log("Json " + key + "=" + exposeRecord.exposeCount);
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (recyclerView == null) {
            return;
        }
        // Posted so the scan sees the layout as it stands after resuming.
        recyclerView.post(() -> {
            trackCurrentExposure();
        });
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Reporting and then swapping in a new map means each report covers only the showings
        // since the previous onStop.
        reportRecords(records);
        records = new HashMap<>();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (records != null) {
            records.clear();
        }
        // Any scan or onStop after this point would run with a null map.
        records = null;
    }

    void log(String msg) {
    }
}
