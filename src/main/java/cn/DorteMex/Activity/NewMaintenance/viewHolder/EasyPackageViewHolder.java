/*
 * Renders one easy-maintenance package as a group row in the tree list. The row shows a title, a
 * price, an optional struck-through market price with a discount, and coupon and gift tags. When
 * the tree builds the node, getChildren copies the package's default-expand flag into the expanded
 * state. It also returns the same package as the only child, built as an EasyMaintProductHolder.
 * bindView then styles the row by that flag, and for a collapsed package it asks isLastInFloor
 * whether the parent floor's package list ends with this package.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class EasyPackageViewHolder extends GroupNode<EasyMaintPackage> {


    /**
     * Returns true only when the parent node holds an EasyMaintFloor whose package list has this
     * package as its last entry; a missing parent or a parent holding another type gives false.
     * indexOf matches by equals, so with duplicate packages the first match decides; for an empty
     * list indexOf gives -1, which equals size()-1, so that case also returns true.
     */
    private boolean isLastInFloor() {
        boolean isLast = false;
        GroupNode node = getParentNode();
        if (node != null) {
            if (getParentNode().getData() instanceof EasyMaintFloor) {

                EasyMaintFloor floor = (EasyMaintFloor) getParentNode().getData();

                if (floor != null) {
                    List<EasyMaintPackage> packages = floor.getEasyPackages();
                    if (packages.indexOf(data) == packages.size() - 1) {
                        isLast = true;
                    }
                }

            }
        }
        return isLast;
    }

    @Override
    public List<? extends DetailNode> getChildren(EasyMaintPackage nodeData) {
        // The expanded state is reset from the data on every call, so any earlier expand state of
        // this node is overwritten.
        expanded = nodeData.isDefaultExpand();
        List<EasyMaintPackage> items = new ArrayList<>();
        items.add(nodeData);
        // The child list holds the package itself, so the child row renders the same data as this
        // group row.
        return TreeNodeFactory.createItems(items, EasyMaintProductHolder.class, this);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_easy_maint_group;
    }

    @Override
    public void bindView(TreeViewHolder viewHolder) {
        viewHolder.setHolderType(ItemConfig.HolderTypes.GROUP);

        LinearLayout llParent = viewHolder.itemView.findViewById(R.id.ll_parent);
        LinearLayout llEasyMaint = viewHolder.itemView.findViewById(R.id.ll_easy_maint);
        IconFontTextView itSelected = viewHolder.itemView.findViewById(R.id.it_selected);
        TextView tvTitle = viewHolder.itemView.findViewById(R.id.tv_title);
        TextView tvDiscount = viewHolder.itemView.findViewById(R.id.tv_discount);
        TextView tvPrice = viewHolder.itemView.findViewById(R.id.tv_price);
        TextView tvLinePrice = viewHolder.itemView.findViewById(R.id.tv_line_price);
        TextView tvTagCoupon = viewHolder.itemView.findViewById(R.id.tv_tag_coupon);
        TextView tvTagGift = viewHolder.itemView.findViewById(R.id.tv_tag_gift);

        if (data.getCouponList() != null && data.getCouponList().size() > 0) {
            tvTagCoupon.setVisibility(View.VISIBLE);
        } else {
            tvTagCoupon.setVisibility(View.GONE);
        }

        if (data.getPackageGifts() != null && data.getPackageGifts().size() > 0) {
            tvTagGift.setVisibility(View.VISIBLE);
        } else {
            tvTagGift.setVisibility(View.GONE);
        }

        tvTitle.setText(data.getEasyPackageName());
        tvPrice.setText(CarTextUtils.formatOptionalDecimals(data.getPrice()));

        // The struck-through price and the discount appear only with a positive marketing price;
        // for example, a marketing price of 0 hides both, even when the discount is positive.
        if (data.getMarketingPrice() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥")
                    .append(CarTextUtils.buildStrikethroughSpan(String.valueOf(data.getMarketingPrice())));
            tvLinePrice.setText(builder);
            tvLinePrice.setVisibility(View.VISIBLE);

            if (data.getDiscount() > 0) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(String.format("%s折", CarTextUtils.formatOptionalDecimals(data.getDiscount())));
            } else {
                tvDiscount.setVisibility(View.GONE);
            }

        } else {
            // Every branch sets each view's text or visibility, so a reused row keeps nothing from
            // the package it showed before.
            tvLinePrice.setText("");
            tvLinePrice.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
        }

        // Expanded packages get a plain background, 14dp bottom padding, the selected icon color
        // and a bold title; collapsed ones get 24dp, the unselected color and normal weight.
        if (data.isDefaultExpand()) {
            llParent.setBackgroundResource(R.color.white);
            llParent.setPadding(0, 0, 0, 0);
            llEasyMaint.setPadding(llEasyMaint.getPaddingLeft(), llEasyMaint.getPaddingTop(), llEasyMaint.getPaddingRight(), DensityUtil2.dpToPxSystem(14));
            itSelected.setTextColor(Color.parseColor("#47AB0F"));
            tvTitle.getPaint().setFakeBoldText(true);
        } else {

            // Only a collapsed package that ends its floor gets the bottom-rounded background and
            // 8dp bottom padding; other collapsed rows reset to plain white with no padding.
            if (isLastInFloor()) {
                llParent.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_8);
                llParent.setPadding(0, 0, 0, DensityUtil2.dpToPxSystem(8));
            } else {
                llParent.setBackgroundResource(R.color.white);
                llParent.setPadding(0, 0, 0, 0);
            }

            llEasyMaint.setPadding(llEasyMaint.getPaddingLeft(), llEasyMaint.getPaddingTop(), llEasyMaint.getPaddingRight(), DensityUtil2.dpToPxSystem(24));
            tvTitle.getPaint().setFakeBoldText(false);
            itSelected.setTextColor(Color.parseColor("#D9D9D9"));
        }
    }

    @Override
    public boolean hasChildren() {
        // Always reports children, because getChildren always returns the package as one child.
        return true;
    }

    @Override
    public void onPositionChanged(int position) {

    }


}
