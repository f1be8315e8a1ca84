/*
 * Binds one maintenance package row: its name, a nested list of products, a nested list of
 * services, and an expand/collapse footer that only the last row shows. Each bind builds new
 * layout managers and adapters for both nested lists, so a recycled holder shows only the current
 * package's items. The holder keeps no expansion state: the caller passes isExpand, and a footer
 * click reports the opposite value through the listener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Services;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.MaintenanceProductAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.MaintenanceServiceAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.ProductListAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PackageViewHolder extends cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder {

    public PackageViewHolder(View v) {
        super(v);
    }

    public void bindPackage(ChildrenProducts products, int position , int size, String expandContent,
                            boolean isExpand, ProductListAdapter.ExpandListener expandListener) {
        // A null package leaves the recycled views showing whatever was bound there before.
        if (products == null) return;
        setText(R.id.tv_package_name , products.getPackageName());
        RecyclerView rvPackageProduct = (RecyclerView) getView(R.id.rv_package_product);
        rvPackageProduct.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2<Products> productAdapter = new MaintenanceProductAdapter(itemView.getContext());
        rvPackageProduct.setAdapter(productAdapter);
        productAdapter.setData(products.getProducts());

        RecyclerView rvPackageService = (RecyclerView) getView(R.id.rv_package_service);
        rvPackageService.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2<Services> serviceAdapter = new MaintenanceServiceAdapter(itemView.getContext());
        rvPackageService.setAdapter(serviceAdapter);
        serviceAdapter.setData(products.getServices());
        View serviceLayout = getView(R.id.ll_package_service);
        // The services block is hidden when the list is null or empty.
        serviceLayout.setVisibility(products.getServices() != null && !products.getServices().isEmpty() ? View.VISIBLE : View.GONE);
        // Only the last row gets the footer; with size 3, only position 2 qualifies.
        if (position == size - 1) {
            getView(R.id.ll_package_more).setOnClickListener(view -> {
                if (expandListener != null) {
                    // Reports the toggled state, so when isExpand is false this sends true.
                    expandListener.onExpandChanged(!isExpand);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Even on the last row, the footer is hidden when expandContent is null or empty.
            getView(R.id.ll_package_more).setVisibility(CarTextUtils.isEmptyOrNull(expandContent) ?
                    View.GONE : View.VISIBLE);
            // The extra text shows only while collapsed; when expanded, the hint and arrow switch
            // to their collapse strings.
            getView(R.id.tv_package_more).setVisibility(isExpand?View.GONE:View.VISIBLE);
            setText(R.id.tv_package_more , expandContent);
            setText(R.id.tv_expand_hint , itemView.getContext().getResources()
                    .getString(isExpand?R.string.click_unexpand:R.string.click_expand));
            setText(R.id.tv_expand_arrow , itemView.getContext().getResources()
                    .getString(isExpand?R.string.icon_font_up_arrow:R.string.icon_font_down_arrow));
        }else{
            // Other rows must hide the footer explicitly, because a recycled view may have been
            // the last row before.
            getView(R.id.ll_package_more).setVisibility(View.GONE);
        }

    }
}
