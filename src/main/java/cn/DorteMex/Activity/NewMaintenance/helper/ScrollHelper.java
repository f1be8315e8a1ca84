/*
 * Waits and then scrolls the maintenance RecyclerView backed by a BaseMaintenanceAdapterV5: to the
 * top, to the category given by the first id in a comma-separated string, or to a default
 * category. scheduleScroll starts a 500 ms main-thread timer and dispatches on its action code.
 * The category paths look the item up in the adapter's tree and pass the resulting position to
 * scrollToPosition, which chooses smooth or immediate scrolling from the visible range. The
 * optional listener is told onEnabledChanged(true) when a category path starts and
 * onStateChanged(true, position) when the target is below the screen. The stored categoryIds is
 * read when the timer fires, so a setCategoryIds call before then takes effect.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV5;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.scroll.StateListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ScrollHelper {

    private BaseCommonFragment fragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private String categoryIds;
    private StateListener listener;
    private BaseMaintenanceAdapterV5 adapter;

    /**
     * The RecyclerView's existing LinearLayoutManager is reused when present, since
     * scrollToPosition takes the first and last visible positions from layoutManager.
     */
    public ScrollHelper(BaseCommonFragment fragment, RecyclerView recyclerView, BaseMaintenanceAdapterV5 adapter, String categoryIds) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.categoryIds = categoryIds;
        this.adapter = adapter;
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        } else {
            layoutManager = new LinearLayoutManager(fragment.getContext());
        }
    }

    /**
     * An activity category found by findActivityItem is preferred; otherwise the first
     * default-expanded category is used. If that list is empty nothing scrolls, even though
     * onEnabledChanged(true) was already sent.
     */
    private void selectDefaultCategory() {
        if(listener !=null)
            listener.onEnabledChanged(true);
        NewCategoryItem activityItem = MaintenancePlanUtils.findActivityItem(adapter.getCategories());
        //如果存在活动，默认高亮活动项;否则选中默认第一项
        if (activityItem != null) {
            scrollToCategory(activityItem);
        } else {
            if (MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).size() > 0) {
                scrollToCategory(MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).get(0));
            }
        }
    }

    /**
     * Returns without scrolling when the category is null, has no tree node, or maps to a position
     * outside 0 to getItemCount()-1, so a failed lookup never reaches a scroll call.
     */
    private void scrollToCategory(NewCategoryItem category) {
        if (category == null) {
            return;
        }
        TreeNode node = adapter.getTreeAdapter().findNode(category);
        if(node == null){
            return;
        }
        int position = adapter.getTreeAdapter().getPosition(node);
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        scrollToPosition(position);
    }

    /**
     * Uses only the first entry of the split, so "x,y" scrolls to x. Empty input, an empty split,
     * or an empty first entry (",y" splits to "" and "y") all go to the first default-expanded
     * category. An unknown entry yields null, and scrollToCategory then does nothing.
     */
    private void scrollToCategoryIds(String categoryIds) {
        if(listener !=null)
            listener.onEnabledChanged(true);
        if (TextUtils.isEmpty(categoryIds)) {
            if (MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).size() > 0) {
                scrollToCategory(MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).get(0));
            }
            return;
        }
        String[] pkgTypes = TextUtils.split(categoryIds, ",");
        if (pkgTypes == null || pkgTypes.length == 0) {
            if (MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).size() > 0) {
                scrollToCategory(MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).get(0));
            }
            return;
        }
        String pkgType = pkgTypes[0];
        if(TextUtils.isEmpty(pkgType)){
            if (MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).size() > 0) {
                scrollToCategory(MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories()).get(0));
            }
            return;
        }
        NewCategoryItem targetCategory = MaintenancePlanUtils.findItemByPackageType(pkgType, adapter.getCategories());
        scrollToCategory(targetCategory);
    }

    @SuppressLint("AutoDispose")
    public void scheduleScroll(int action) {
        // Runs 500 ms after the call on the main thread, with the pending scroll tied through
        // bindUntilEvent to the fragment's DESTROY_VIEW and DESTROY events.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(fragment.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 0 scrolls to the top, 1 to the stored categoryIds, and 2 to the default
                        // category; other values are ignored.
                        switch (action) {
                            case 0:
                                scrollToPosition(0);
                                break;
                            case 1:
                                scrollToCategoryIds(categoryIds);
                                break;
                            case 2:
                                selectDefaultCategory();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * stopScroll halts any scroll in progress before the visible positions are read, so a running
     * animation does not fight the new target. Above the first visible row the list smooth
     * scrolls; within the visible range it jumps so the target row sits at the top with offset 0;
     * below the last row it first calls onStateChanged(true, position) and then smooth scrolls.
     * With rows 10 to 15 visible, target 4 smooth scrolls, 12 jumps, and 30 notifies and then
     * smooth scrolls. With no rows shown both positions are -1, so every target from 0 up takes
     * the last branch.
     */
    public void scrollToPosition(int scrollPosition) {
        recyclerView.stopScroll();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (scrollPosition < firstVisibleItemPosition) {//滚动到第一个位置上面
            recyclerView.smoothScrollToPosition(scrollPosition);
        } else if (scrollPosition <= lastVisibleItemPosition) {//屏幕内
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        } else {//最后一个位置往下
            if (listener != null) {
                listener.onStateChanged(true, scrollPosition);
            }
            recyclerView.smoothScrollToPosition(scrollPosition);
        }

    }
}
