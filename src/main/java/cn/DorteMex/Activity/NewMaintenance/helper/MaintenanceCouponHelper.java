/*
 * Loads and caches per-pid coupon lists for maintenance items that sit in default-expanded
 * category items. loadCoupons walks the categories and reuses cached lists. It asks the
 * presenter's requestCoupons for uncached pids, or calls onNothingToLoad when none are left.
 * applyCoupons later receives the fetched map and writes each list onto the pending items and onto
 * every matching expanded item. The cache outlives reset, so a pid is requested at most once per
 * helper instance.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MaintenanceCouponHelper {
    /**
     * Items whose pid was sent to requestCoupons and that wait for applyCoupons.
     */
    private Set<NewMaintenanceItem> couponItems = new HashSet<>();

    /**
     * Every item of each default-expanded category item, filled as a side effect of
     * collectExpandedItems, so fetched coupons reach all items sharing a pid.
     */
    private Set<NewMaintenanceItem> expandedItems = new HashSet<>();

    // <pid,couponBean>
    private Map<String, List<CouponBean>> couponCache = new HashMap<>();

    private MaintenanceActionContract.MaintenancePresenter listener;
    public MaintenanceCouponHelper(MaintenanceActionContract.MaintenancePresenter  listener) {
        this.listener = listener;
    }

    /**
     * Returns the used items of default-expanded category items; it assumes categories and their
     * item entries are non-null.
     */
    private Set<NewMaintenanceItem> collectExpandedItems(List<NewMaintenanceCategory>categories){
        Set<NewMaintenanceItem> pids = new HashSet<>();
        for (int index = 0 ; index < categories.size();index++){
            List<NewCategoryItem> items =  categories.get(index).getItems();
            if(items != null) {
                for (int j = 0;j < items.size();j++){
                    NewCategoryItem categoryItem = items.get(j);
                    if (categoryItem.isDefaultExpand()){
                        pids.addAll(categoryItem.getUsedItems());
                        // 收集展开项getItems
                        expandedItems.addAll(categoryItem.getItems());
                    }
                }
            }
        }
        return pids;
    }

    /**
     * Leaves couponCache intact, so later loads reuse lists already fetched or placeholders
     * already requested.
     */
    public void reset(){
        couponItems.clear();
        expandedItems.clear();
    }

    /**
     * 加载优惠券信息
     *
     * @param categories 派发数据源
     * @param couponCallback 回调
     */
    public void loadCoupons(List<NewMaintenanceCategory> categories,CouponCallback couponCallback) {
        Set<String> pids = new HashSet<>();

        for (NewMaintenanceItem item : collectExpandedItems(categories)) {
            if (item == null || item.getProduct() == null){
                continue;
            }
            // Only entries whose result type is "Product" can carry coupons.
            if (!"Product".equals(item.getResultType())) {
                continue;
            }
            // An activity that disallows coupons excludes the item; a product without activity
            // info stays eligible.
            if (item.getProduct().getActivityInfo() != null && !item.getProduct().getActivityInfo().isUseCoupon()) {
                //不支持优惠券
                continue;
            }
            String pid = item.getProduct().getPid();
            // A cached pid, including one still holding the empty placeholder from a pending
            // request, is assigned directly and never requested again.
            if (couponCache.containsKey(pid)) {
                item.setCouponBeans(couponCache.get(pid));
                continue;
            }
            // The empty placeholder marks the pid as requested, so a second item with the same pid
            // in this or a later pass gets the cache entry instead of another request.
            couponCache.put(pid, new ArrayList<>());
            // 收集优惠券的pid
            pids.add(pid);
            // 需要加载的
            couponItems.add(item);
        }
        // 根据收集的pids取加载优惠券的信息
        if (pids.size() > 0)
            listener.requestCoupons(new ArrayList<>(pids));
        else if(couponCallback != null)
            couponCallback.onNothingToLoad();
    }

    /**
     * 更新优惠券
     */
    public void applyCoupons(Map<String, List<CouponBean>> couponBeans) {
        // A null or empty map changes nothing.
        if (couponBeans != null && couponBeans.size() != 0) {
            for (Map.Entry<String, List<CouponBean>> entry : couponBeans.entrySet()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                // 通过接口获取回来的优惠券 按pid存储 防止重复请求接口
                couponCache.put(entry.getKey(), entry.getValue());
                // 通过接口获取优惠券，关联到ui上
                for (NewMaintenanceItem item : couponItems) {
                    if (item == null || item.getProduct() == null) {
                        return;
                    }
                    // 对应优惠券的pid
                    if (entry.getKey().equals(item.getProduct().getPid())) {
                        item.setCouponBeans(entry.getValue());
                        // Only the first pending item with this pid is set here; other items with
                        // the same pid get the list through the expandedItems loop.
                        break;
                    }
                }
                // 根据可展开数据结果赋值优惠券所对应pid
                for (NewMaintenanceItem item : expandedItems) {
                    if (item == null || item.getProduct() == null) {
                        continue;
                    }
                    // 对应优惠券的pid
                    if (entry.getKey().equals(item.getProduct().getPid())) {
                        item.setCouponBeans(entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * Lets a caller learn that loadCoupons made no request, since applyCoupons will not follow.
     */
    public interface CouponCallback {
        /**
         * 调用 {@link MaintenanceCouponHelper#loadCoupons(List, CouponCallback)} 时没有优惠券需要加载
         */
        void onNothingToLoad();
    }
}
