package cn.DorteMex.Activity.JaldaTia.addCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.adapter.VehicleAdapter;
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.viewUtil.CarSelectedIndicatorView;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.util.ImageLoader;

import com.android.tuhukefu.callback.StringCallback;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车系：手动加车选了品牌后，列出该品牌的车系。选中车系后把车系信息写进传入的车（"car"），
 * 车型等级大于 2 时再进入排量/年款选择页，最终带着 "car" 以 RESULT_OK 返回调用方；等级不大于 2
 * 时直接返回。
 */
public class SelectCarSeriesActivity extends BaseActivity {

    private static final int REQUEST_ADD_CAR = 1010;

    private PriviRaDetailModel car;
    private String brandName;
    private String searchChannel;
    private int carLevel;
    private String source;

    private final List<Vehicle> vehicleList = new ArrayList<>();
    private VehicleAdapter vehicleAdapter;
    private boolean isRequesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_vehicle_series);
        Intent intent = getIntent();
        car = (PriviRaDetailModel) intent.getSerializableExtra("car");
        if (car == null) {
            car = new PriviRaDetailModel();
        }
        brandName = intent.getStringExtra("brandName");
        searchChannel = intent.getStringExtra("searchChannel");
        carLevel = intent.getIntExtra("carLevel", 5);
        source = intent.getStringExtra("source");
        initView(intent.getStringExtra("imageUrl"));
        loadSeries();
    }

    private void initView(String imageUrl) {
        TextView tvBrandName = findViewById(R.id.tv_brand_name);
        tvBrandName.setText(brandName);
        ImageView ivBrandLogo = findViewById(R.id.iv_brand_logo);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(this).loadImage(imageUrl, ivBrandLogo);
        }
        CarSelectedIndicatorView indicator = findViewById(R.id.car_selected_indicator);
        // Brand is step 1 and the series is step 2 of the four add-car steps.
        indicator.setIndicator(1, 4, 2);
        indicator.setOnItemClickListener(step -> {
            if (step < 2) {
                finish();
            }
        });
        // One list is enough here: the series grouped by brand type.
        findViewById(R.id.vehicle_series_number_list).setVisibility(View.GONE);
        findViewById(R.id.tv_left_recycler_title).setVisibility(View.GONE);
        RecyclerView seriesList = findViewById(R.id.vehicle_series_type_list);
        seriesList.setLayoutManager(new LinearLayoutManager(this));
        vehicleAdapter = new VehicleAdapter(this, vehicleList);
        seriesList.setAdapter(vehicleAdapter);
        vehicleAdapter.setClickCallback(new StringCallback<Vehicle>() {
            @Override
            public void onResult(Vehicle vehicle) {
                onSeriesChosen(vehicle);
            }
        });
    }

    private void loadSeries() {
        if (isRequesting || TextUtils.isEmpty(brandName)) {
            return;
        }
        isRequesting = true;
        new ProvinceMappingDao(this).getVehicleModels(brandName, searchChannel, new ApiResCallback<ResponseVehicle>() {
            @Override
            public void onSuccess(ResponseVehicle data) {
                isRequesting = false;
                if (isFinishing() || data == null || data.getModels() == null) {
                    return;
                }
                vehicleList.clear();
                vehicleList.addAll(JaldaTiaUtil.markFirstVehicles(data.getModels()));
                vehicleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                isRequesting = false;
            }
        });
    }

    private void onSeriesChosen(Vehicle vehicle) {
        if (vehicle == null) {
            return;
        }
        TrackForCarAddBean seriesBean = new TrackForCarAddBean(carLevel + "", "选择车系", car.getPKID(), source);
        seriesBean.mContent = vehicle.getCarName();
        seriesBean.mCarBrand = vehicle.getBrand();
        seriesBean.mCarSeries = vehicle.getCarName();
        seriesBean.mType = "手动选车";
        JaldaTiaUtil.trackCarAddEvent(seriesBean);

        car.setBrand(vehicle.getBrand());
        car.setVehicleName(vehicle.getVehicle());
        car.setVehicleLogin(vehicle.getUrl());
        car.setVehicleID(vehicle.getProductID());
        car.setVehicleImage(vehicle.getSrc());
        car.setLastUpDateTime(System.currentTimeMillis() + "");
        car.setPeltaVik(vehicle.getTires());
        car.setStandardPeltaVik(vehicle.getTires());
        car.setSpecialPeltaVik(vehicle.getSpecialPeltaVik());
        car.setCarName(vehicle.getCarName());
        car.setModelPicture(vehicle.getDefaultPicture());
        car.setCarBrand(vehicle.getBrandType());
        car.setModelDisplayName(vehicle.getDisplayName());

        if (carLevel > 2) {
            // Displacement, year and model are picked on the car parameters page, which returns the car.
            Bundle params = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            params.putSerializable("car", car);
            params.putString("from", "addCar");
            ModelsManager.getInstance().complementCar(this, params, REQUEST_ADD_CAR);
        } else {
            finishWithCar(car);
        }
    }

    private void finishWithCar(PriviRaDetailModel chosen) {
        Intent data = new Intent();
        data.putExtra("car", chosen);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_CAR && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("car")) {
            PriviRaDetailModel chosen = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (chosen != null) {
                finishWithCar(chosen);
            }
        }
    }
}
