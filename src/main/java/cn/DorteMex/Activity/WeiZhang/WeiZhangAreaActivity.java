/*
 * Lets the user pick a city from a two-level list that a server request fills, and hands the
 * picked citys object back to the caller as the activity result. onCreate reads the optional
 * SimpleName extra, fills the header from the car extra or the default car, wires the list with
 * this activity as its listeners, then requests the city list. A successful response fills, opens
 * and shows the list, and a pick in onChangePosition stores the city and closes the screen. Every
 * close goes through the overridden finish(), so the caller receives result code 125 even when
 * nothing was picked, and in that case the citys extra is null.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CityList;
import cn.DorteMex.domain.citys;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.store.BaseDoubleList;

import cn.dortemex.baseutility.bean.Response;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查询地区
 */
public class WeiZhangAreaActivity extends BaseActivity
        implements BaseDoubleList.LocationChangeListener, BaseDoubleList.CategoryChangeListener,
        WeizhangDoubleList.ChangePositionListener, View.OnClickListener {

    /**
     * Class name taken from the launching intent; it is set on the result intent only when
     * present.
     */
    private String SimpleName;

    private WeizhangDoubleList wDoubleList;
    private List<CityList> mCityList;

    private citys mcitys;

    private void getWZ_CityList_Data() {
        new CarDao(this).requestConfigCityList(new Iresponse() {
            @Override
            public void getRes(Response res) {
                // A null, failed or keyless response, and error(), leave the list untouched.
                if (res != null && res.isSuccessful() && res.containsKey("ConfigCityList")) {
                    if (mCityList != null) mCityList.clear();
                    mCityList = res.getList("ConfigCityList", new CityList());
                    wDoubleList.setData(mCityList);

                    // The list is opened and made visible only after its data has been set.
                    wDoubleList.Open();

                    wDoubleList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    private void initHead() {
        findViewById(R.id.back).setOnClickListener(this);
        ImageView car_brand_img = (ImageView) findViewById(cn.DorteMex.android.R.id.car_brand_img);
        TextView car_brand_name = (TextView) findViewById(cn.DorteMex.android.R.id.car_brand_name);

        PriviRaDetailModel car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        // Falls back to the default car when no car extra was passed; with neither, the header
        // keeps whatever the layout shows.
        if (car == null) car = ModelsManager.getInstance().getDefaultCar();
        if (car != null) {
            ImageLoader.with(this).loadImage(car.getVehicleLogin(),
                    car_brand_img);
            car_brand_name.setText(StringUtils.getCarDisplayName(car));
        }
    }

    private void initView() {
        wDoubleList = (WeizhangDoubleList) findViewById(cn.DorteMex.android.R.id.weizhang_doubleList);
        wDoubleList.setILocationChange(this);
        wDoubleList.setItemClick(this);
        wDoubleList.setmChangePosition(this);
        wDoubleList.initView();
    }

    @Override
    public void onChangePosition(citys c) {
        mcitys = c;
        // finish() runs first so that the following transition applies to this closing screen.
        this.finish();
        overridePendingTransition(NOT_ANIMATION, ANIMATION_DOWN);
    }

    @Override
    public void finish() {
        Intent t = new Intent();
        if (SimpleName != null) t.setClassName(WeiZhangAreaActivity.this,SimpleName);
        t.putExtra("citys", mcitys);
        // The result code is fixed at 125, not RESULT_OK, so the caller must test for 125.
        this.setResult(125, t);
        super.finish();
    }

    @Override
    public void onLocationChange(String city_id, String city_name, String Fid,
                                 String Sid, String usable) {

    }

    @Override
    public void onLocationChangeText(String cityname) {

    }

    @Override
    public void onChangeLocationData(String provinceName, String cityName) {
        // Hides and closes the list once it reports a province and city change.
        wDoubleList.setVisibility(View.GONE);
        wDoubleList.Close();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            overridePendingTransition(NOT_ANIMATION, ANIMATION_DOWN);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(cn.DorteMex.android.R.layout.weizhang_doublelist);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);

        SimpleName = getIntent().getStringExtra("SimpleName");
        initHead();
        initView();

        mCityList = new ArrayList<>();

        getWZ_CityList_Data();
    }

}
