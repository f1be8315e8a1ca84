/*
 * Shows a maintenance package's child products in a vertical RecyclerView, or an empty-state block
 * when there are none. The constructor calls initRecyclerView right after super, so rvProduct must
 * already be bound when super(context) returns. bindData hands the list to the adapter and sets
 * three visibilities from whether the list is empty. setMaintenancePackVisible separately shows or
 * hides the whole section. The self-choose button opens the maintenance route through the router.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.ProductListAdapter;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import java.util.List;

public class MaintenancePackHolder extends BaseHolder<List<ChildrenProducts>> {

    @BindView(R.id.tv_adapter_maintenance_hint)
    TextView tvAdapterMaintenanceHint;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_choose_maintenance_self)
    TextView tvChooseMaintenanceSelf;
    @BindView(R.id.ll_maintenance_package_none)
    LinearLayout llMaintenancePackageNone;
    @BindView(R.id.ll_maintenance_package)
    LinearLayout llMaintenancePackage;

    /**
     * Created once in initRecyclerView and reused for every bindData call.
     */
    private ProductListAdapter adapter;

    public MaintenancePackHolder(AppCompatActivity context) {
        super(context);
        initRecyclerView();
    }

    /**
     * Reads rvProduct, so it depends on the view binding being done before it runs.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvProduct.setLayoutManager(manager);
        adapter = new ProductListAdapter(context);
        rvProduct.setAdapter(adapter);
    }

    @Override
    public View[] getTrackViews() {
        // Tags the root view with a string resource under item_key and returns it as the only
        // tracked view.
        rootView.setTag(cn.dortemex.kf.R.id.item_key, context.getString(R.string.maintenance_pack));
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.layout_maintenance_pack, null);
    }

    /**
     * Does nothing. Section visibility is driven by setMaintenancePackVisible and bindData.
     */
    @Override
    public void show() {

    }

    @Override
    public void bindData(List<ChildrenProducts> list) {
        // On a null or empty list, the adapter's old items are cleared first. setData below still
        // receives that same list.
        if (null == list || list.isEmpty()) {
            adapter.clearData();
        }
        adapter.setData(list);
        //保养套餐为空
        llMaintenancePackageNone.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        tvAdapterMaintenanceHint.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        rvProduct.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Controls the whole section, independently of the visibilities that bindData sets.
     */
    public void setMaintenancePackVisible(boolean b) {
        llMaintenancePackage.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_choose_maintenance_self})
    public void onViewClicked(View view) {
        // The id check guards the navigation even though this is the only id bound to the method.
        if (view.getId() == R.id.tv_choose_maintenance_self) {
            RouterBuilder.from(FilterRouterAtivityEnums.maintenance.getFormat()).open(context);
        }
    }
}
