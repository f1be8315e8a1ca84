/*
 * Decides whether selecting or cancelling a maintenance package should bring related packages
 * along, and asks the user through a prompt dialog before doing so. checkAndShowAssociatedPrompt
 * filters the configured relations for the package being toggled and returns false when no prompt
 * is needed. Otherwise showAssociatedPrompt collects the affected package types, shows the dialog
 * and returns true. The dialog's close callback looks those types up in the shared categories list
 * and reports them through the listener given to setListener.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关联套餐助手
 */
public class AssociatedPackageHelper {
    private Fragment fragment;
    private List<NewMaintenanceCategory> categories;
    /**
     * Full relation table, narrowed per toggle by checkAndShowAssociatedPrompt; a null or empty
     * list disables every prompt.
     */
    private List<PackageTypeRelationsBean> packageRelations;
    private OnAssociatedSelectListener listener;

    public AssociatedPackageHelper(Fragment fragment, List<NewMaintenanceCategory> categories, List<PackageTypeRelationsBean> packageRelations) {
        this.fragment = fragment;
        this.categories = categories;
        this.packageRelations = packageRelations;
    }



    /**
     * 显示套餐关联项提示框
     *
     * @param action     操作 true=选中，false=取消
     * @param relations  关联关系表
     * @param targetType 目标套餐类型
     * @return 是否显示了提示框
     */
    private boolean showAssociatedPrompt(boolean action, List<PackageTypeRelationsBean> relations, final String targetType) {
        // 选中的套餐类型
        final List<String> selectedTypes = new ArrayList<>();
        // Selecting gathers related types not yet expanded, with duplicates removed, and skips
        // 'xby' while 'dby' is already expanded. Example: main 'A' relates to ['B','C'], B is not
        // expanded and C is, which gives [B]; then A is appended, giving [B, A].
        if (action) {
            for (int i = 0; i < relations.size(); i++) {
                PackageTypeRelationsBean relation = relations.get(i);
                for (int j = 0; j < relation.getRelatedPackageTypes().size(); j++) {
                    String type = relation.getRelatedPackageTypes().get(j);
                    if (!TextUtils.isEmpty(type)) {
                        if (!TextUtils.equals("xby", type) || !MaintenancePlanUtils.isPackageExpanded("dby", categories)) {
                            if (MaintenancePlanUtils.isPackageNotExpanded(type, categories) && !selectedTypes.contains(type)) {
                                selectedTypes.add(type);
                            }
                        }
                    }
                }
                // selectedTypes accumulates across relations, so once any type has been collected,
                // this relation's main type is appended too, even if this relation contributed
                // nothing.
                if (selectedTypes.size() != 0 && !selectedTypes.contains(relation.getMainPackageType())) {
                    selectedTypes.add(relation.getMainPackageType());
                }
            }
            if (selectedTypes.size() == 0) {
                return false;
            }
        } else {
            // Cancelling affects only main types that are still expanded; targetType is appended
            // last so the dialog's result also covers the package being cancelled.
            for (int i = 0; i < relations.size(); i++) {
                PackageTypeRelationsBean relation = relations.get(i);
                if (MaintenancePlanUtils.isPackageExpanded(relation.getMainPackageType(), categories)) {
                    selectedTypes.add(relation.getMainPackageType());
                }
            }
            if (selectedTypes.size() == 0) {
                return false;
            }
            selectedTypes.add(targetType);
        }

        // The only caller has already rejected an empty list, so a first relation exists; it alone
        // configures the dialog and names the item checked for activity pricing on cancel.
        final PackageTypeRelationsBean first = relations.get(0);
        AssociatedPromptDialogFragment dialog = AssociatedPromptDialogFragment.newInstance(first, action);
        dialog.setOnCloseListener(new AssociatedPromptDialogFragment.CloseListener() {
            @Override
            public void onClose(AssociatedPromptDialogFragment.CloseType type) {
                // 当前点击的项目
                NewCategoryItem targetItem = MaintenancePlanUtils.findItemByPackageType(first.getMainPackageType(), categories);

                // Declining is refused when the first relation's main item is activity-priced: a
                // toast is shown and nothing is reported.
                if (AssociatedPromptDialogFragment.CloseType.CANCELED == type && targetItem != null && targetItem.isPricingActivityItem()) {
                    NotifyMsgHelper.showToast(fragment.getContext(), "包含活动项目，无法取消");
                } else if (AssociatedPromptDialogFragment.CloseType.CANCELED == type) {
                    // Each collected type is looked up in categories and reported as one cancelled
                    // batch.
                    List<NewCategoryItem> removeItems = new ArrayList<>();
                    for (int i = 0; i < selectedTypes.size(); i++) {
                        removeItems.add(MaintenancePlanUtils.findItemByPackageType(selectedTypes.get(i), categories));
                    }
                    if (removeItems.size() > 0 && listener != null) {
                        listener.onItemsCancelled(removeItems);
                    }
                } else if (AssociatedPromptDialogFragment.CloseType.SELECTED == type) {
                    List<NewCategoryItem> items = new ArrayList<>();
                    for (int i = 0; i < selectedTypes.size(); i++) {
                        NewCategoryItem item = MaintenancePlanUtils.findItemByPackageType(selectedTypes.get(i), categories);
                        // Choosing 'dby' while the 'xby' item is activity-priced aborts the whole
                        // selection: no collected item is selected, and the targetType item is
                        // cancelled again if it is currently expanded.
                        if (TextUtils.equals("dby", selectedTypes.get(i))) {
                            NewCategoryItem item1 = MaintenancePlanUtils.findItemByPackageType("xby", categories);
                            if (item1 != null && item1.isPricingActivityItem()) {
                                // 此时选的大保养，取消掉小保养，但取消不掉
                                NotifyMsgHelper.showToast(fragment.getContext(), "小保养是活动项目无法取消，且大小保养不能同时购买");
                                // 重新选中当前选中的取消
                                NewCategoryItem selected = MaintenancePlanUtils.findItemByPackageType(targetType, categories);
                                if (selected != null && selected.isDefaultExpand() && listener != null) {
                                    listener.onItemsCancelled(Arrays.asList(selected));
                                }
                                return;
                            }
                        }
                        items.add(item);
                    }
                    if (items.size() > 0)
                        listener.onItemsSelected(items);
                }
            }
        });
        // Results arrive later through the close callback, so the true returned here only means
        // that the prompt was shown.
        dialog.show(fragment.getFragmentManager());
        return true;
    }

    /**
     * 检测操作是否需要被拦截
     */
    public boolean checkAndShowAssociatedPrompt(boolean action, String packageType, String relatedType) {
        // Returns true only when a prompt was shown, which intercepts the caller's toggle; an
        // empty packageType, missing relations or no matching relation all let the toggle proceed.
        if (!TextUtils.isEmpty(packageType) && packageRelations != null && !packageRelations.isEmpty()) {
            List<PackageTypeRelationsBean> relations = MaintenancePlanUtils.filterRelatedBeans(action, packageType, packageRelations);
            if (relations == null || relations.isEmpty()) {
                return false;
            }
            // If relatedType is listed in every filtered relation, the toggle passes without a
            // prompt.
            if (!TextUtils.isEmpty(relatedType)) {
                boolean contains = true;
                for (int i = 0; i < relations.size(); i++) {
                    if (!relations.get(i).getRelatedPackageTypes().contains(relatedType)) {
                        contains = false;
                    }
                }
                if (contains) {
                    return false;
                }
            }

            // One strongly related relation is enough to prompt on cancel; selections are prompted
            // whatever their strength.
            boolean strong = false;
            for (int i = 0; i < relations.size(); i++) {
                if (relations.get(i).isStrongRelated()) {
                    strong = true;
                    break;
                }
            }
            // 如果是取消，并且没有强提示
            if (!action && !strong) {
                return false;
            }

            return showAssociatedPrompt(action, relations, packageType);
        }
        return false;
    }

    public void setListener(OnAssociatedSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the batches built in the dialog callback, with one looked-up item per collected
     * package type, in collection order.
     */
    public interface OnAssociatedSelectListener {
        /**
         * 选中了套餐关联项
         */
        void onItemsSelected(List<NewCategoryItem> items);

        /**
         * 取消了套餐关联项
         */
        void onItemsCancelled(List<NewCategoryItem> items);
    }
}
