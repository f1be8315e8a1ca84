/*
 * Scrolls the maintenance list RecyclerView to a target after a short delay: to the top, to the
 * category named by the first entry of a comma-separated id string, or to an activity category
 * with a fallback to the first default-expanded one. scheduleScroll is the entry point: a 500 ms
 * timer fires on the main thread and picks the route by action code. Every category route ends in
 * scrollToCategory, which maps the item to an adapter position through the tree adapter and passes
 * it to scrollToPosition. The listener set by setListener hears onEnabledChanged(true) before a
 * category lookup and onStateChanged when the target lies below the visible range. categoryIds is
 * read when the timer fires, so setCategoryIds counts only if it is called before then.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV4;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.scroll.StateListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CategoryScrollHelperV4 {

    private BaseCommonFragment fragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private String categoryIds;
    private StateListener listener;
    private BaseMaintenanceAdapterV4 adapter;

    /**
     * Reuses the RecyclerView's own LinearLayoutManager when it has one, because scrollToPosition
     * reads the visible range from layoutManager.
     */
    public CategoryScrollHelperV4(BaseCommonFragment fragment, RecyclerView recyclerView, BaseMaintenanceAdapterV4 adapter, String categoryIds) {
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
     * Prefers the category MaintenancePlanUtils.findActivityItem reports; with none, takes the
     * first of getDefaultExpandedItems. If that list is empty nothing scrolls, though the listener
     * has already been told onEnabledChanged(true).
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
     * Each step can end silently: a null category, a category the tree adapter has no node for, or
     * a node position outside 0 to getItemCount()-1 all leave the list where it is. The bounds
     * check keeps a position the adapter no longer holds from reaching the scroll calls.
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
     * Only the first comma-separated entry is used, so "a,b" targets a. An empty string, an empty
     * split result, or an empty first entry (",b" splits to "" and "b") all fall back to the first
     * default-expanded category. An entry that matches no category gives null, which
     * scrollToCategory ignores.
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
        // Nothing scrolls until 500 ms after the call, on the main thread, so positions are looked
        // up against the list as it is at that moment. The pending scroll is tied through
        // bindUntilEvent to both the DESTROY_VIEW and DESTROY events of the fragment.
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
                        // Action codes: 0 jumps to the top, 1 uses the stored categoryIds, and 2
                        // picks the default category; any other value does nothing.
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
     * Stops any running fling or smooth scroll first, so that motion does not carry on past the
     * new target. The target is compared with the visible range: above it, smooth scroll up;
     * inside it, jump so the row sits at the top edge with offset 0; below it, call
     * onStateChanged(true, position) and then smooth scroll down. With rows 3 to 8 visible, target
     * 1 smooth scrolls, 5 jumps, and 12 notifies and then smooth scrolls. When no rows are visible
     * both queries return -1, so any target from 0 up takes the last branch.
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
