/*
 * Draws the title row of a maintenance category in the tree list and chooses the holder class for
 * that category's item children. Both createChildren and bindViewHolder read the trip distance
 * from MaintenanceGlobalState and compare the category's smart-recommend type with the same fixed
 * string. As a result, a category that gets the bold brand header also gets PackageCategoryHolder
 * children, and every other category gets RecommendCategoryHolder children.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.util.DensityUtil2;

import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceCategoryTitleHolder
    extends GroupNode<NewMaintenanceCategory> {

    @Override
    public List<? extends TreeNode> createChildren(
        NewMaintenanceCategory category) {
        // Builds one child per entry of category.getItems() through TreeNodeFactory, with this
        // node as parent. The condition changes only the holder class, and both parts must hold:
        // an empty trip distance alone is not enough, the type string must match too.
        return (TextUtils.isEmpty(MaintenanceGlobalState.GlobalStateAccessor.getPriviRaDetail().getTripDistance()) && TextUtils.equals("原厂保养手册推荐项目", category.getSmartRecommendCategoryType())) ? cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory.createItems(category.getItems(), PackageCategoryHolder.class, this) : cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory.createItems(category.getItems(), RecommendCategoryHolder.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_recommend_title_big_category;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    /**
     * Position changes need no work here, because the row's look depends only on the category data
     * and the global state.
     */
    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void bindViewHolder(cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder holder) {
        // Categories of this fixed type show their name as plain grey 14sp text with no
        // background. Layout params, typeface and background are all set here because the other
        // branches change them on the same item view.
        if (TextUtils.equals(this.data.getSmartRecommendCategoryType(), "根据您的车况推荐以下专属项目，购买越多优惠越多")) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);
            TextView contentView = holder.itemView.findViewById(R.id.tv_content);
            contentView.setText(this.data.getCategoryName());
            contentView.setTextColor(holder.getContext().getResources().getColor(R.color.color999999));
            contentView.setTextSize(14F);
            contentView.setTypeface((Typeface)null);
            holder.itemView.setBackground((Drawable)null);
        } else {
            MaintenanceGlobalState.GlobalStateAccessor companion = MaintenanceGlobalState.GlobalStateAccessor;
            if (TextUtils.isEmpty(companion.getPriviRaDetail().getTripDistance()) && TextUtils.equals(this.data.getSmartRecommendCategoryType(), "原厂保养手册推荐项目")) {
                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Only this branch uses MarginLayoutParams, giving the header an 8dp gap above it,
                // converted to pixels for the device density.
                marginParams.topMargin = DensityUtil2.dpToPx(holder.getContext(), 8.0F);
                holder.itemView.setLayoutParams(marginParams);
                TextView titleView = holder.itemView.findViewById(R.id.tv_content);
                // The car brand from the global detail goes before a fixed suffix, so a brand of
                // "X" becomes "X专属 保养套餐".
                titleView.setText(String.format("%s专属 保养套餐", companion.getPriviRaDetail().getCarBrand()));
                titleView.setTextColor(holder.getContext().getResources().getColor(R.color.color333333));
                titleView.setTextSize(16F);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_4);
            } else {
                // Any other category becomes an 8dp empty spacer, and its text is cleared.
                ViewGroup.LayoutParams spacerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil2.dpToPx(holder.getContext(), 8.0F));
                TextView spacerText = holder.itemView.findViewById(R.id.tv_content);
                spacerText.setText("");
                holder.itemView.setBackground((Drawable)null);
                holder.itemView.setLayoutParams(spacerParams);
            }
        }
    }
}
