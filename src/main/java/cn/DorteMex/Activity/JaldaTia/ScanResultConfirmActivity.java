/*
 * Shows a car's scanned plate, VIN, engine number and license image beside the values saved on the
 * car passed in. The user picks one source per field, and the picks are returned as the activity
 * result. onCreate inflates the layout and calls initView, which binds the views and listeners and
 * then calls initData. initData fills the scanned buttons from the intent extras and reveals a
 * saved-value row only when it differs from the scan. confirm reads which buttons and image marker
 * are selected, falls back to the saved car's values otherwise, and finishes with RESULT_OK.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanResultConfirmActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Saved car from the "car" extra; its getters supply the alternative rows in initData and the
     * fallback values in confirm.
     */
    private PriviRaDetailModel car;
    private LinearLayout ll_scan_img;
    private RadioGroup rg_car_number,rg_car_city,rg_car_fdj,rg_car_vin;
    private RadioButton rb_scan_car_number,rb_scan_car_city,rb_scan_car_fdj,rb_scan_car_vin,rb_car_number,rb_car_city,rb_car_fdj,rb_car_vin;
    private TextView tv_car_number,tv_car_fdj,tv_car_vin;

    /**
     * Scanned values from the intent extras; PlateNo has its spaces stripped in initData before it
     * is shown, compared or returned.
     */
    private String PlateNo;
    private String Vin;
    private String EngineNo;
    private String ImageUrl;

    private ImageView iv_scan_select_img,iv_scan_img,iv_select_img,iv_img;
    private LinearLayout ll_img;

    // Returns the scanned value where it is selected, otherwise the saved car's value
    private void confirm(){
        Intent intent = new Intent();
        intent.putExtra("PlateNo",rb_scan_car_number.isChecked()?PlateNo:car.getCarNumber());
        intent.putExtra("Vin", rb_scan_car_vin.isChecked()?Vin:car.getClassno());
        intent.putExtra("EngineNo", rb_scan_car_fdj.isChecked()?EngineNo:car.getEngineno());
        // The image choice follows the selected state of the scanned-image marker rather than a
        // radio button, so it reflects the toggles made in onClick; the marker starts selected
        // only when a non-empty ImageUrl arrived.
        intent.putExtra("ImageUrl",iv_scan_select_img.isSelected()?ImageUrl:car.getVehicleLicenseImage());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void initData(){
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        PlateNo = getIntent().getStringExtra("PlateNo");
        Vin  = getIntent().getStringExtra("Vin");
        EngineNo = getIntent().getStringExtra("EngineNo");
        ImageUrl = getIntent().getStringExtra("ImageUrl");


        // Stripping spaces first means a scan of "AB 123" is shown and returned as "AB123", and
        // the saved plate is compared below against this stripped form.
        if(!TextUtils.isEmpty(PlateNo)) {
            PlateNo = PlateNo.replace(" ", "");
            rb_scan_car_number.setText(PlateNo);
            rg_car_number.check(rb_scan_car_number.getId());
        }
        // The city button takes the first character of the stripped plate, "A" in that example;
        // the non-empty check keeps substring from failing on an empty plate.
        if(!TextUtils.isEmpty(PlateNo)) {
            rb_scan_car_city.setText(PlateNo.substring(0,1));
            rg_car_city.check(rb_scan_car_city.getId());
        }
        if(!TextUtils.isEmpty(Vin)){
            rb_scan_car_vin.setText(Vin);
            rg_car_vin.check(rb_scan_car_vin.getId());
        }
        if(!TextUtils.isEmpty(EngineNo)){
            rb_scan_car_fdj.setText(EngineNo);
            rg_car_fdj.check(rb_scan_car_fdj.getId());
        }
        if(!TextUtils.isEmpty(ImageUrl)){
            iv_scan_select_img.setSelected(true);
            ImageLoader.getInstance(this).loadImage(ImageUrl,iv_scan_img);
        }

        // Each saved-value row is made visible only when the saved value is non-empty and differs
        // from the scanned one, so an identical value leaves a single choice.
        if(car!=null){
            top_center_text.setVisibility(View.VISIBLE);
            top_center_text.setText(StringUtil.getCarDisplayName(car));

            // A saved plate consisting only of this one-character literal is treated as having no
            // plate, and its row stays hidden.
            if(!TextUtils.isEmpty(car.getCarNumber()) && !car.getCarNumber().equals(PlateNo) && !"沪".equals(car.getCarNumber())){
                tv_car_number.setVisibility(View.VISIBLE);
                rg_car_number.setVisibility(View.VISIBLE);
                rb_car_number.setVisibility(View.VISIBLE);
                rb_car_number.setText(car.getCarNumber());
            }

            if(!TextUtils.isEmpty(car.getClassno()) && !car.getClassno().equals(Vin)){
                tv_car_vin.setVisibility(View.VISIBLE);
                rg_car_vin.setVisibility(View.VISIBLE);
                rb_car_vin.setVisibility(View.VISIBLE);
                rb_car_vin.setText(car.getClassno());
            }

            if(!TextUtils.isEmpty(car.getEngineno()) && !car.getEngineno().equals(EngineNo)){
                tv_car_fdj.setVisibility(View.VISIBLE);
                rg_car_fdj.setVisibility(View.VISIBLE);
                rb_car_fdj.setVisibility(View.VISIBLE);
                rb_car_fdj.setText(car.getEngineno());
            }

            // The image rows get their click listeners only here, so the scanned and saved image
            // markers can be toggled only when a differing saved image exists.
            if(!TextUtils.isEmpty(car.getVehicleLicenseImage()) && !car.getVehicleLicenseImage().equals(ImageUrl)){
                findViewById(R.id.tv_scan_img).setVisibility(View.VISIBLE);
                ll_scan_img.setVisibility(View.VISIBLE);
                ll_img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(this).loadImage(car.getVehicleLicenseImage(),iv_img);
                ll_scan_img.setOnClickListener(this);
                ll_img.setOnClickListener(this);
            }

        }
    }

    /**
     * Must run after setContentView because it looks up views in the inflated layout; initData
     * runs last because it writes into the views bound here.
     */
    private void initView() {
        top_left_button.setOnClickListener(this);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        rg_car_number = (RadioGroup) findViewById(R.id.rg_car_number);
        rb_scan_car_number = (RadioButton) findViewById(R.id.scan_car_number);
        rb_car_number = (RadioButton) findViewById(R.id.car_number);

        rg_car_city = (RadioGroup) findViewById(R.id.rg_car_city);
        rb_scan_car_city = (RadioButton) findViewById(R.id.scan_car_city);
        rb_car_city = (RadioButton) findViewById(R.id.car_city);

        tv_car_fdj = (TextView) findViewById(R.id.tv_car_fdj);
        rg_car_fdj = (RadioGroup) findViewById(R.id.rg_car_fdj);
        rb_scan_car_fdj = (RadioButton) findViewById(R.id.scan_car_fdj);
        rb_car_fdj = (RadioButton) findViewById(R.id.car_fdj);

        tv_car_vin = (TextView) findViewById(R.id.tv_car_vin);
        rg_car_vin = (RadioGroup) findViewById(R.id.rg_car_vin);
        rb_scan_car_vin = (RadioButton) findViewById(R.id.scan_car_vin);
        rb_car_vin = (RadioButton) findViewById(R.id.car_vin);

        ll_scan_img = (LinearLayout) findViewById(R.id.ll_scan_img);
        iv_scan_select_img = (ImageView) findViewById(R.id.scan_select_img);
        iv_scan_img = (ImageView) findViewById(R.id.scan_img);

        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        iv_select_img = (ImageView) findViewById(R.id.select_img);
        iv_img = (ImageView) findViewById(R.id.img);

        iv_scan_img.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_confirm);
        initView();


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            // The back button's id comes from another package's R class, so it is matched by its
            // full name.
            case cn.dortemex.thcrashreporter.R.id.btn_top_left:
                onBackPressed();
                break;
            case R.id.confirm:
                confirm();
                break;
            case R.id.ll_scan_img:
            case R.id.ll_img:
                // the two license images are mutually exclusive choices
                iv_scan_select_img.setSelected(!iv_scan_select_img.isSelected());
                iv_select_img.setSelected(!iv_select_img.isSelected());
                break;
            // Tapping a thumbnail previews the full image: the scanned URL here, and the saved
            // car's license image in the next case.
            case R.id.scan_img:
                ImagePreview.getInstance().showImage(this,ImageUrl);
                break;
            case R.id.img:
                ImagePreview.getInstance().showImage(this,car.getVehicleLicenseImage());

                break;
        }
        // Every click is reported to the analytics helper after its case has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
