package cn.DorteMex.Activity.JaldaTia;

import android.content.Intent;
import android.os.Bundle;

import app.router3.Router2;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.databinding.ActivityFinishedAddCarBinding;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.GlideImageLoader;

/**
 * "/carProfile/fillInVehicleCondition", the page that follows adding a car
 * (activity_finished_add_car): it shows the car that the starters pass as "car" and hands it back
 * under "car", which is what they read first. The tree gives no form to fill in here, so the page
 * only confirms the car; "check archives" opens the car's archive (/carProfile).
 */
public class ConfirmAddCarResultActivity extends BaseActivity {

    private PriviRaDetailModel car;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFinishedAddCarBinding binding = ActivityFinishedAddCarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        if (car != null) {
            binding.tvCarBrandNameFinished.setText(car.getCarBrand());
            binding.tvCarDetailInfoFinished.setText(JaldaTiaUtil.getDisPlayName(car));
            GlideImageLoader.with(this).loadImage(car.getVehicleImage(), binding.carModelPictureFinished);
        }
        binding.jaldaTiaCommonLeftBackFinished.setOnClickListener(v -> finish());
        binding.btnBackFinished.setOnClickListener(v -> finishWithCar());
        binding.btnCheckVehicleArchives.setOnClickListener(v -> {
            Router2.fromUrl("/carProfile").navigate(this);
            finishWithCar();
        });
    }

    private void finishWithCar() {
        if (car != null) {
            setResult(RESULT_OK, new Intent().putExtra("car", car));
        }
        finish();
    }
}
