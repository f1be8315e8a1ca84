package cn.DorteMex.Activity.JaldaTia;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.adapter.CarItemViewType;
import cn.DorteMex.Activity.JaldaTia.adapter.JaldaTiaMultiAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.bean.FourLevelCarBean;
import cn.DorteMex.android.databinding.ActivityAddCarMultiResultBinding;

/**
 * "/carMultiResultContent": the cars that one plate-number lookup matched, to pick one from
 * (activity_add_car_multi_result with JaldaTiaMultiAdapter: a header with the first car, then a
 * selectable row per car). No screen of the tree starts it and its route names no parameters, so
 * the cars come as the "vehicles" extra, a list of ConfirmCarModelBean.VehiclesBean (judgement).
 * Saving returns the chosen car under the keys that the quick car chooser reads back; revising
 * returns resultCode 1, which sends the chooser back to its revise step.
 */
public class MultiCarResultActivity extends BaseActivity {

    protected ActivityAddCarMultiResultBinding binding;
    private final List<FourLevelCarBean> rows = new ArrayList<>();
    private FourLevelCarBean chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCarMultiResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        List<ConfirmCarModelBean.VehiclesBean> vehicles = readVehicles();
        if (!vehicles.isEmpty()) {
            rows.add(new FourLevelCarBean(vehicles.get(0), CarItemViewType.TYPE_HEADER, false));
        }
        for (ConfirmCarModelBean.VehiclesBean vehicle : vehicles) {
            rows.add(new FourLevelCarBean(vehicle, CarItemViewType.TYPE_RESULT, false));
        }
        JaldaTiaMultiAdapter adapter = new JaldaTiaMultiAdapter(this, rows);
        adapter.getItemClickObservable().observe(this, row -> {
            // one car at a time: the tapped row is checked, the others not
            for (FourLevelCarBean each : rows) {
                each.setChecked(each == row);
            }
            chosen = row;
            adapter.notifyDataSetChanged();
        });
        binding.ryMultiCar.setLayoutManager(new LinearLayoutManager(this));
        binding.ryMultiCar.setAdapter(adapter);
        binding.back.setOnClickListener(v -> finish());
        binding.tvRevise.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("resultCode", 1));
            finish();
        });
        binding.tvSaveCar.setOnClickListener(v -> {
            if (chosen == null) {
                return;
            }
            ConfirmCarModelBean.VehiclesBean car = chosen.getVehiclesBean();
            Intent data = new Intent();
            data.putExtra("brandValue", car.getBrandName());
            data.putExtra("modelValue", car.getModelName());
            data.putExtra("displacementValue", car.getDisplacement());
            data.putExtra("productYearValue", car.getVinProductYear());
            data.putExtra("tidValue", car.getTid());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /** The cars that this screen lists. */
    @SuppressWarnings("unchecked")
    protected List<ConfirmCarModelBean.VehiclesBean> readVehicles() {
        Serializable vehicles = getIntent().getSerializableExtra("vehicles");
        return vehicles instanceof List ? (List<ConfirmCarModelBean.VehiclesBean>) vehicles : new ArrayList<>();
    }
}
