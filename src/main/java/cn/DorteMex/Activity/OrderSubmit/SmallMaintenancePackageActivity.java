/*
 * Shows a list of maintenance packages for a car and returns the tapped position to the caller.
 * initView takes the car from the "car" extra, or from ModelsManager when that extra is absent,
 * and closes with a message when neither is available. The "type" extra then picks the list: type
 * 0 shows TireServiceSuperValueItemInfos from "packagesList", and any other value shows
 * SuperValueItemProductBean from "superList". Both selection callbacks move the selected flag from
 * the first position to the tapped one, set RESULT_OK with "position" and finish.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.adapter.ModuleSmallMaintenancePackageAdapter;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallMaintenancePackageAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemProductBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.dortemex.android.models.ModelsManager;

import java.util.List;

/**
 * Opened through the router path /placeOrder/maintenancePackages.
 */
@Router("/placeOrder/maintenancePackages")
public class SmallMaintenancePackageActivity extends BaseActivity {

    private int type = 0;
    /**
     * Index of the item marked as selected on entry; the callbacks clear its flag when another
     * item is picked.
     */
    private int firstPosition;//第一次进来的时候的选择项
    private ListView listView;
    private ModuleSmallMaintenancePackageAdapter moduleAdapter;
    private SmallMaintenancePackageAdapter adapter;
    private List<TireServiceSuperValueItemInfos> packagesList;
    private List<SuperValueItemProductBean> superModuleInfoList;
    private PriviRaDetailModel car;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the cn.DorteMex.android R class, while the list id below comes
        // from the imported R class.
        setContentView(cn.DorteMex.android.R.layout.activity_small_maintenance_package);
        initView();

    }

    private void initView() {
        // With no intent or no extras there is nothing to show, so the page closes before any view
        // setup.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
            // Without a car a message is shown and the page closes.
            if (car == null) {
                NotifyMsgHelper.show(this, "请完善车型后再试", false);
                finish();
                return;
            }
        }
        // top_center_text and top_left_button are not declared here and come from BaseActivity;
        // the back button uses the normal back handling.
        top_center_text.setText(car.getVehicleName());
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        firstPosition = getIntent().getIntExtra("position", 0);
        //各单品数据源
        packagesList = (List<TireServiceSuperValueItemInfos>) getIntent().getSerializableExtra("packagesList");
        superModuleInfoList = (List<SuperValueItemProductBean>) getIntent().getSerializableExtra("superList");

        listView = (ListView) findView(R.id.listView);
        if (type == 0) {//小保养
            adapter = new SmallMaintenancePackageAdapter(this, firstPosition, packagesList, new SmallMaintenancePackageAdapter.OnProductSelectListener() {
                @Override
                public void onPositionSelected(int position) {
                    // A negative position is ignored, so no result is set and the page stays open.
                    if (position < 0) {
                        return;
                    }
                    List<TireServiceSuperValueItemInfos> tireServiceSuperValueItemInfos = adapter.getData();
                    // Example: firstPosition 0 and a tap on 2 set item 2 to chosen and item 0 to
                    // not chosen, then return position 2. A tap on the first position changes no
                    // flags but still returns the result.
                    if (tireServiceSuperValueItemInfos != null && firstPosition != position) {
                        tireServiceSuperValueItemInfos.get(position).setChoose(true);
                        tireServiceSuperValueItemInfos.get(firstPosition).setChoose(false);
                        adapter.notifyDataSetChanged();
                    }

                    // The caller reads the chosen index from "position" under RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            listView.setAdapter(adapter);
        } else {
            // Any type other than 0 takes this branch, with the same rules for negative positions,
            // the flag swap and the returned result.
            moduleAdapter = new ModuleSmallMaintenancePackageAdapter(this, firstPosition, superModuleInfoList, new ModuleSmallMaintenancePackageAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    if (position < 0) {
                        return;
                    }
                    List<SuperValueItemProductBean> superValueItemProductBeans = moduleAdapter.getData();
                    if (superValueItemProductBeans != null && firstPosition != position) {
                        superValueItemProductBeans.get(position).setSelect(true);
                        superValueItemProductBeans.get(firstPosition).setSelect(false);
                        moduleAdapter.notifyDataSetChanged();
                    }

                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            listView.setAdapter(moduleAdapter);
        }
    }

}
