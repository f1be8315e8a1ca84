/*
 * Renders one easy maintenance package as an expandable group row in a tree list. Building
 * children sets the expanded flag from the package's default-expand setting and wraps that same
 * package as the only child, shown by EasyMaintProductHolder. Binding fills the name, price,
 * struck-through marketing price and discount, then styles the row as selected or not. A collapsed
 * row that is the last package of its parent floor gets a rounded bottom edge.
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
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StringUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class EasyMaintPackageHolder extends GroupNode<EasyMaintPackage> {

    /**
     * 是否是楼层中的最后一个
     */
    private boolean isLastInFloor() {
        // True only when the parent node holds an EasyMaintFloor and this package sits at the
        // final index. For example, with three packages the one at index 2 matches. indexOf finds
        // the first equal element, so an equal duplicate earlier in the list makes the later one
        // return false.
        if (getParent() != null && getParent().getData() instanceof EasyMaintFloor) {
            EasyMaintFloor item = (EasyMaintFloor) getParent().getData();
            if (item != null) {
                if (item.getEasyPackages().indexOf(data) == item.getEasyPackages().size() - 1) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public List<? extends DetailNode> buildChildren(EasyMaintPackage data) {
        // The expanded state is reset from the data each time children are built, not kept from
        // earlier taps.
        expanded = data.isDefaultExpand();
        List<EasyMaintPackage> child = new ArrayList<>();
        child.add(data);
        // The single child is this same package, so the product rows read the package's own data,
        // and this holder is passed as their parent.
        return TreeNodeFactory.createItems(child, EasyMaintProductHolder.class, EasyMaintPackageHolder.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_easy_maint_group;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public void bindView(final TreeViewHolder holder) {
        holder.setType(ItemConfig.HolderTypes.GROUP);
        LinearLayout llEasyMaintParent = holder.itemView.findViewById(R.id.ll_parent);
        LinearLayout llEasyMaint = holder.itemView.findViewById(R.id.ll_easy_maint);
        IconFontTextView itSelected = holder.itemView.findViewById(R.id.it_selected);
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        TextView discount = holder.itemView.findViewById(R.id.tv_discount);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvLinePrice = holder.itemView.findViewById(R.id.tv_line_price);
        title.setText(data.getEasyPackageName());
        tvPrice.setText(StringUtil.formatDecimal(data.getPrice()));
        // The marketing price and discount only show when the marketing price is positive. The
        // discount also needs its own positive value, and is shown with 折 after it.
        if (data.getMarketingPrice() > 0) {
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            tvLinePrice.setText(spBuilder.append("¥").append(StringUtil.strikethroughPrice(String.valueOf(data.getMarketingPrice()))));
            tvLinePrice.setVisibility(View.VISIBLE);
            if (data.getDiscount() > 0) {
                discount.setVisibility(View.VISIBLE);
                discount.setText(String.format("%s折", StringUtil.formatDecimal(data.getDiscount())));
            } else {
                discount.setVisibility(View.GONE);
            }
        } else {
            // The text is cleared as well as hidden, so a reused row does not keep an older
            // package's price.
            tvLinePrice.setText("");
            tvLinePrice.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
        }
        // Both branches set the background, paddings, icon color and title weight, so a reused row
        // never keeps the other state's style. An expanded package has a 14dp bottom padding, a
        // green icon and a bold title. A collapsed one has 24dp of padding and a grey icon.
        if (data.isDefaultExpand()) {
            llEasyMaintParent.setBackgroundResource(R.color.white);
            llEasyMaintParent.setPadding(0, 0, 0, 0);
            llEasyMaint.setPadding(llEasyMaint.getPaddingLeft(), llEasyMaint.getPaddingTop(), llEasyMaint.getPaddingRight(), DensityUtils.dp2px(14.0F));
            itSelected.setTextColor(Color.parseColor("#47AB0F"));
            title.getPaint().setFakeBoldText(true);//加粗

        } else {
            // Only the last collapsed package of a floor gets the rounded bottom shape and an
            // extra 8dp bottom padding.
            if (isLastInFloor()) {
                llEasyMaintParent.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_8);
                llEasyMaintParent.setPadding(0, 0, 0, DensityUtils.dp2px(8.0F));
            } else {
                llEasyMaintParent.setBackgroundResource(R.color.white);
                llEasyMaintParent.setPadding(0, 0, 0, 0);
            }
            llEasyMaint.setPadding(llEasyMaint.getPaddingLeft(), llEasyMaint.getPaddingTop(), llEasyMaint.getPaddingRight(), DensityUtils.dp2px(24.0F));
            title.getPaint().setFakeBoldText(false);//不加粗
            itSelected.setTextColor(Color.parseColor("#D9D9D9"));

        }
    }

    public void onPositionClick(int position) {

    }
}
