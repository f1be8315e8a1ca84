package cn.DorteMex.Activity.CentCoupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import api.base.RequestCallback;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.android.databinding.ActivityGetCentsSecondBinding;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * Second step of "fill in the car to get cents" ("/editCarInfoDetail"; from GetCentsFirstActivity
 * with the extras "car", "title2", "imgUrl2", "btnTxt2" and "intoType"): the user completes the
 * plate, engine number, frame number (VIN), registration date and city of the car; "next" saves
 * the car (added, or updated when it has a PKID) and then, as the first step does for intoType
 * "h5_for_cents", returns to the web page with the car id; the step closes after saving.
 */
public class GetCentsSecondActivity extends BaseActivity implements View.OnClickListener {

    private ActivityGetCentsSecondBinding binding;
    private PriviRaDetailModel mPriviRaDetailModel;
    private String intoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGetCentsSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        intoType = getIntent().getStringExtra("intoType");

        binding.leftTitle.setText(getIntent().getStringExtra("title2"));
        GlideImageLoader.with(this).loadImage(getIntent().getStringExtra("imgUrl2"), binding.imgGetCentsSecond);
        binding.btnNextSecond.setText(getIntent().getStringExtra("btnTxt2"));
        binding.btnNextSecond.setOnClickListener(this);
        binding.imgDeleteEngine.setOnClickListener(this);
        binding.imgDeleteIdentify.setOnClickListener(this);

        if (mPriviRaDetailModel != null) {
            binding.textCarNumberCity.setText(mPriviRaDetailModel.getCarno_Province());
            binding.textCarNumber.setText(mPriviRaDetailModel.getCarNumber());
            binding.textContentEngine.setText(mPriviRaDetailModel.getEngineno());
            binding.textContentIdentify.setText(mPriviRaDetailModel.getClassno());
            binding.textContentTime.setText(mPriviRaDetailModel.getOnRegistrationTime());
            binding.textContentCity.setText(mPriviRaDetailModel.getTbCity());
        } else {
            binding.btnNextSecond.setEnabled(false);
        }
    }

    private static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imgDeleteEngine) {
            binding.textContentEngine.setText("");
        } else if (v == binding.imgDeleteIdentify) {
            binding.textContentIdentify.setText("");
        } else if (v == binding.btnNextSecond && mPriviRaDetailModel != null) {
            mPriviRaDetailModel.setCarNumber(textOf(binding.textCarNumber));
            mPriviRaDetailModel.setEngineno(textOf(binding.textContentEngine));
            mPriviRaDetailModel.setClassno(textOf(binding.textContentIdentify));
            mPriviRaDetailModel.setOnRegistrationTime(textOf(binding.textContentTime));
            // The city row is stored as the car's insurance city (TbCity), the only city of the car.
            mPriviRaDetailModel.setTbCity(textOf(binding.textContentCity));
            // addVehicle adds the car, or updates it when it already has a PKID.
            new PriviRaDao(this).addVehicle(mPriviRaDetailModel, new RequestCallback() {
                @Override
                public void getRes(ResponseBean responseBean) {
                    // As in the first step: only a success moves on; a new CarId replaces the PKID.
                    if (responseBean != null && responseBean.isSuccess()) {
                        String carId = responseBean.getString("CarId");
                        if (!TextUtils.isEmpty(carId)) {
                            mPriviRaDetailModel.setPKID(carId);
                        }
                        mPriviRaDetailModel.setLastUpDateTime("" + System.currentTimeMillis());
                        VehicleDataHelper.saveCar(mPriviRaDetailModel);
                        doNext();
                    }
                }

                @Override
                public void error() {
                }
            });
        }
    }

    private void doNext() {
        if ("h5_for_cents".equalsIgnoreCase(intoType)) {
            Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("intoType", intoType);
            intent.putExtra("CarID", mPriviRaDetailModel.getPKID());
            startActivity(intent);
        }
        finish();
    }
}
