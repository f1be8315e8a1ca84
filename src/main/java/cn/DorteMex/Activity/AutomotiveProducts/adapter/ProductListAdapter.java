/*
 * Shows a collapsible list of package entries (ChildrenProducts) in a single layout. While
 * collapsed, getItemCount reports only the first entry; the holder receives setExpanded as its
 * toggle, and that call switches the count to all entries and rebinds. Each bind also builds a
 * summary text counting products and services across all entries.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Services;
import cn.DorteMex.Activity.AutomotiveProducts.viewholder.PackageViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;

import java.util.List;

public class ProductListAdapter extends BaseAdapter2<ChildrenProducts> {
    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

    private boolean expanded;

    public ProductListAdapter(Context context) {
        super(context, R.layout.item_maintenance_package);
    }

    @Override
    public void bindItem(BaseViewHolder holder, ChildrenProducts childrenProducts, BindOptions options) {
        // A fresh PackageViewHolder wraps the item view on every bind instead of being kept in the
        // holder.
        PackageViewHolder packageViewHolder = new PackageViewHolder(holder.itemView);

        List<ChildrenProducts> data = getData();
        StringBuilder builder = new StringBuilder();
        // The summary is built only when there are at least two entries; with a single entry the
        // text passed on is empty.
        if (data != null && data.size() > 1) {
            int productSize = 0;
            int serviceSize = 0;
            for (ChildrenProducts product : data) {
                if (product != null) {
                    List<Services> services = product.getServices();
                    if (services != null) {
                        serviceSize += services.size();
                    }
                    List<Products> products = product.getProducts();
                    if (products != null) {
                        productSize += products.size();
                    }
                }
            }
            if (productSize > 0) {
                // E.g. 3 products and 2 services across all entries give 共3件商品、2项服务.
                builder.append("共").append(productSize).append("件商品");
            }
            if (serviceSize > 0) {
                builder.append("、").append(serviceSize).append("项服务");
            }
        }

        // getItemCount here is the displayed count (1 while collapsed), not the data size, and
        // this::setExpanded lets the holder expand or collapse the list.
        packageViewHolder.bindPackage(childrenProducts, holder.getAdapterPosition(),
                getItemCount(), builder.toString(), expanded, this::setExpanded);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        // E.g. 4 entries show 4 rows when expanded and 1 row when collapsed.
        if (expanded) {
            return data.size();
        } else {
            return 1;
        }
    }
}
