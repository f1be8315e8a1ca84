/*
 * Renders one maintenance package row, of type xby, dby or another, inside the tree list, and
 * decides which holder its single child uses. On each bind, bindViewHolder first fills the view
 * fields through bindViews, sets background and top margin through applyItemStyle, and hides or
 * shows the whole row. Then, if the item has a virtual package bean, it fills the name, price,
 * image, authorization badge, select labels, type icon and tags from it. The view fields are
 * shared state overwritten by every bindViews call, so they must be looked up before any of them
 * is used. createChildren also sets the node's expanded and editing flags from the item.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSmartRecommendAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTagViews;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.FlowLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PackageCategoryHolder
    extends GroupNode<NewCategoryItem> {

    /**
     * References into the item view most recently passed to bindViews. They change on every bind
     * and are only valid for that view.
     */
    private TextView authView;
    private TextView selectNoProductView;
    private TextView selectView;
    private TextView productNameView;
    private ImageView productImageView;
    private FlowLayout tagLayout;
    private LinearLayout productLayout;
    private RelativeLayout noProductLayout;
    private TextView noProductView;
    private TextView priceView;
    private TextView packageNameView;
    /**
     * Package-type icons shown left of the package name. bindViews gives them bounds equal to
     * their minimum size, which setCompoundDrawables needs because it draws with the bounds
     * already set.
     */
    private Drawable xbyTagDrawable;
    private Drawable dbyTagDrawable;

    private void applyItemStyle(Context context, NewCategoryItem item, View view) {
        int position = -1;
        // The item's position is looked up in the adapter's categories only when the adapter is a
        // MaintenanceSmartRecommendAdapter. Under any other adapter, position stays -1 and the top
        // margin ends up 0.
        if (this.getAdapter() instanceof MaintenanceSmartRecommendAdapter) {

            position = MaintenancePlanUtils.findItemPositionInCategory(((MaintenanceSmartRecommendAdapter)this.getAdapter()).getCategories(), item);
        }

        // Default-expanded items get a background rounded only at the top; others are rounded on
        // every corner.
        if (item.isDefaultExpand()) {
            view.setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_4);
        } else {
            view.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_4);
        }

        // The cast requires the item view's current layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // The margin is 0 for the first position, a position that was not found, or any dby
        // package, and 8dp otherwise. For example, an xby item at position 2 gets 8dp, while a dby
        // item at position 2 gets 0.
        if (position <= 0 || "dby".equals(item.getPackageType())) {
            layoutParams.topMargin = DensityUtil2.dpToPx(context, 0F);
        } else {
            layoutParams.topMargin = DensityUtil2.dpToPx(context, 8F);
        }

        view.setLayoutParams(layoutParams);
    }

    private void addTags(Context context, FlowLayout layout, List<MaintenanceTag> tags, boolean hasOriginalViscosity) {
        // The layout is cleared first so a re-bind does not stack tags from an earlier bind. A
        // null or empty list leaves it empty.
        layout.removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (MaintenanceTag tag : tags) {
                // Null tags are skipped; every other tag adds exactly one view.
                if (tag == null) {
                    continue;
                }
                // the viscosity tag gets its own look when a product keeps the original viscosity
                if (TextUtils.equals(tag.getType(), "OilViscosity") && hasOriginalViscosity) {
                    layout.addView(MaintenanceTagViews.createOemTagView(context, tag));
                    continue;
                }
                layout.addView(MaintenanceTagViews.createOemTagView(context, tag));
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_maintenance_recommend_category_nodistance;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void bindViewHolder(cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder holder) {
        holder.setItemType(ItemConfig.HolderTypes.GROUP);
        // bindViews must run before any field use below. applyItemStyle reads the item view's
        // layout params before they are replaced just after.
        this.bindViews(holder.itemView);
        this.applyItemStyle(holder.getContext(), this.data, holder.itemView);
        boolean hasOriginalViscosity = false;
        // A default-expanded item with used items is hidden when any used item is non-null with
        // result type Product. For used items [null, Service, Product], the search stops at the
        // third and the row collapses.
        if (this.data.isDefaultExpand() && this.data.getUsedItems() != null && this.data.getUsedItems().size() > 0) {
            int hasProduct;
            // The labeled block sets hasProduct to 1 at the first matching item, or to 0 once the
            // iterator runs out. The inner do-while skips nulls and non-Product items.
            search: {
                Iterator usedIterator = this.data.getUsedItems().iterator();

                while(true) {
                    NewMaintenanceItem usedItem;
                    do {
                        if (!usedIterator.hasNext()) {
                            hasProduct = 0;
                            break search;
                        }

                        usedItem = (NewMaintenanceItem)usedIterator.next();
                    } while(usedItem == null || !"Product".equals(usedItem.getResultType()));

                    hasProduct = 1;
                    break;
                }
            }

            if (hasProduct != 0) {
                // Hiding zeroes the width and height as well as setting GONE, so the row takes no
                // space in the list.
                ViewGroup.LayoutParams hiddenParams = holder.itemView.getLayoutParams();
                hiddenParams.width = 0;
                hiddenParams.height = 0;
                holder.itemView.setLayoutParams(hiddenParams);
                holder.itemView.setVisibility(View.GONE);
            } else {
                // Each visible path sets wrap-content params and VISIBLE again, undoing an earlier
                // hide of this same view.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setVisibility(View.VISIBLE);
        }

        MaintenanceVirtualPackageBean packageBean = this.data.getMaintenanceVirtualPackageBean();
        // Without a package bean the method stops after the visibility step, and the row's text
        // and images keep whatever an earlier bind left.
        if (packageBean == null) {
            return;
        }

        this.packageNameView.setText(packageBean.getPackageName());
        this.productNameView.setText(packageBean.getSumProductName());
        // The price comes from the category item, not the package bean. It is formatted through
        // CarTextUtils and prefixed with ¥.
        this.priceView.setText(String.format("¥%s", CarTextUtils.formatParsedDecimal(this.data.getCategoryPrice())));
        if (packageBean.getMaintenanceItems() != null && packageBean.getMaintenanceItems().size() > 0) {
            this.priceView.setVisibility(View.VISIBLE);
            // Only the first maintenance item's product supplies the image and badge. If it is
            // null the method returns here, skipping the layout switch, select labels, type icon
            // and tags below.
            NewProduct product = packageBean.getMaintenanceItems().get(0).getProduct();
            if (product == null) {
                return;
            }

            GlideImageLoader.fromContext(holder.getContext()).loadImage(product.getImage(), this.productImageView);
            // The badge shows the Chinese brand name only when both the authorization image and
            // that name are non-empty. The click handler is attached whenever the image exists,
            // even if the badge is hidden.
            if (!TextUtils.isEmpty(product.getBrandAuthorizedImage())) {
                if (!TextUtils.isEmpty(product.getBrandZh())) {
                    this.authView.setVisibility(View.VISIBLE);
                    this.authView.setText(String.format("%s授权", product.getBrandZh()));
                } else {
                    this.authView.setVisibility(View.GONE);
                }

                // Clicking opens SimplePhotoViewActivity with a one-image list starting at index
                // 0, then reports the click to the Sensors Data tracker.
                this.authView.setOnClickListener((clickedView) -> {
                    ArrayList images = new ArrayList();
                    images.add(product.getBrandAuthorizedImage());
                    Intent intent = new Intent(holder.getContext(), SimplePhotoViewActivity.class);
                    intent.putExtra("image", images);
                    intent.putExtra("ItemPosition", 0);
                    holder.getContext().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                });
            } else {
                this.authView.setVisibility(View.GONE);
            }
        } else {
            this.priceView.setVisibility(View.GONE);
            this.productImageView.setVisibility(View.GONE);
            this.authView.setVisibility(View.GONE);
        }

        // Having original maintenance items chooses the product layout; otherwise the no-product
        // layout shows instead, with its text set just below from the package type.
        if (packageBean.getOriginalMaintenanceItems() != null && packageBean.getOriginalMaintenanceItems().size() > 0) {
            this.productLayout.setVisibility(View.VISIBLE);
            this.noProductLayout.setVisibility(View.GONE);
        } else {
            this.productLayout.setVisibility(View.GONE);
            this.noProductLayout.setVisibility(View.VISIBLE);
        }

        if ("xby".equals(this.data.getPackageType())) {
            this.noProductView.setText("小保养服务");
        } else if ("dby".equals(this.data.getPackageType())) {
            this.noProductView.setText("大保养服务");
        } else {
            this.noProductView.setText("");
        }

        // Both select labels share one string and colour: the select-action text in 00CC66 for
        // default-expanded items, and the select-no text in D9D9D9 for the rest.
        if (this.data.isDefaultExpand()) {
            TextView selectedView = this.selectView;
            Resources resources = holder.getContext().getResources();
            int selectAction = R.string.address_list_select_action;
            selectedView.setText(resources.getString(selectAction));
            this.selectView.setTextColor(holder.getContext().getResources().getColor(R.color.color00CC66));
            this.selectNoProductView.setText(holder.getContext().getResources().getString(selectAction));
            this.selectNoProductView.setTextColor(holder.getContext().getResources().getColor(R.color.color00CC66));
        } else {
            TextView unselectedView = this.selectView;
            Resources resources = holder.getContext().getResources();
            int selectNo = R.string.address_list_select_no;
            unselectedView.setText(resources.getString(selectNo));
            this.selectView.setTextColor(holder.getContext().getResources().getColor(R.color.colorD9D9D9));
            this.selectNoProductView.setText(holder.getContext().getResources().getString(selectNo));
            this.selectNoProductView.setTextColor(holder.getContext().getResources().getColor(R.color.colorD9D9D9));
        }

        // dby and xby packages get their icon with 2dp spacing. Any other type has its compound
        // drawables cleared, so a reused view loses a previous icon.
        if ("dby".equals(this.data.getPackageType())) {
            this.packageNameView.setCompoundDrawables(this.dbyTagDrawable, null, null, null);
            this.packageNameView.setCompoundDrawablePadding(DensityUtil2.dpToPx(holder.getContext(), 2F));
        } else if ("xby".equals(this.data.getPackageType())) {
            this.packageNameView.setCompoundDrawables(this.xbyTagDrawable, null, null, null);
            this.packageNameView.setCompoundDrawablePadding(DensityUtil2.dpToPx(holder.getContext(), 2F));
        } else {
            this.packageNameView.setCompoundDrawables(null, null, null, null);
        }

        // hasOriginalViscosity turns true at the first non-null item whose product keeps the
        // original viscosity. The check assumes every non-null item has a product.
        if (packageBean.getMaintenanceItems() != null) {
            Iterator itemIterator = packageBean.getMaintenanceItems().iterator();
            while (itemIterator.hasNext()) {
                NewMaintenanceItem maintenanceItem = (NewMaintenanceItem)itemIterator.next();
                if (maintenanceItem != null && maintenanceItem.getProduct().isOriginalViscosity()) {
                    hasOriginalViscosity = true;
                    break;
                }
            }
        }
        this.addTags(holder.getContext(), this.tagLayout, packageBean.getTags(), hasOriginalViscosity);

    }

    @Override
    public List<? extends DetailNode> createChildren(NewCategoryItem item) {
        // The expanded and editing flags are copied from the item here, so they follow the data
        // each time children are built.
        this.expanded = item.isDefaultExpand();
        this.editing = item.isEdit();
        // The item's category is looked up in MaintenanceStore's categories; when it is not found
        // the type check below fails.
        NewMaintenanceCategory category = MaintenancePlanUtils.findCategoryOfItem(MaintenanceStore.INSTANCE.getCategories(), item);
        // xby or dby items in a category of the fixed recommend type get a
        // MaintenanceSmartRecommendViewHolder2 child. Anything else gets RecommendCategoryHolder,
        // for example an xby item whose category is not found. In both cases the child list wraps
        // this same item.
        return ("xby".equals(item.getPackageType()) || "dby".equals(item.getPackageType())) && category != null && TextUtils.equals("原厂保养手册推荐项目", category.getSmartRecommendCategoryType()) ? cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory.createNodes(Arrays.asList(item), MaintenanceSmartRecommendViewHolder2.class, this) : cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory.createNodes(Arrays.asList(item), RecommendCategoryHolder.class, this);
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public void bindViews(View view) {
        this.packageNameView = view.findViewById(R.id.tv_package_name);
        this.selectView = view.findViewById(R.id.tv_select);
        this.selectNoProductView = view.findViewById(R.id.tv_select_no_product);
        this.productNameView = view.findViewById(R.id.tv_product_name);
        this.priceView = view.findViewById(R.id.tv_price);
        this.productImageView = view.findViewById(R.id.iv_product);
        this.tagLayout = view.findViewById(R.id.fl_tag);
        this.productLayout = view.findViewById(R.id.ll_product);
        this.noProductLayout = view.findViewById(R.id.rl_no_product);
        this.noProductView = view.findViewById(R.id.tv_no_product);
        this.authView = view.findViewById(R.id.maint_auth);
        this.xbyTagDrawable = view.getContext().getResources().getDrawable(R.drawable.icon_mt_recommend_package_xby_tag);
        Drawable drawable = this.xbyTagDrawable;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.xbyTagDrawable.getMinimumHeight());
        this.dbyTagDrawable = view.getContext().getResources().getDrawable(R.drawable.icon_mt_recommend_package_dby_tag);
        drawable = this.dbyTagDrawable;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.dbyTagDrawable.getMinimumHeight());
    }
}
