/*
 * Shows the certification result for one car. It finds the car, fills a header from the car's own
 * fields, then asks the server for the certification record and sets the status icon, texts,
 * buttons and helper panels from its status. initView binds the views and calls getData, which
 * reaches setData by one of three paths; setData sends the request whose answer goes to
 * setShowViewType. The status field stored there is shared: onClick uses it to choose the right
 * button's action, and onBackPressed compares it with the car's own certification status to tell
 * the caller the car changed. Holders created for the status panels are released in onDestroy.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.base.RequestCallback;
import base.app.event.CarRefreshEvent;

import app.core.support.LoginHelper;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.JaldaTia.viewholder.JaldaTiaBottomLinkHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.VehicleCertificationQAHolder;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.Util;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Result screen for a car's certification. The car comes from the "car" extra, else from "carId"
 * looked up via PriviRaDao, else the current car from ModelsManager. Both router params arrive
 * as strings.
 */
@Router(stringParams = {"carId", "result"},
        value = {"/carCertify/result"})
public class CertificationResultActivity
        extends BaseActivity
        implements View.OnClickListener {

    private ImageView iv_status,iv_car_brand_img;
    private TextView tv_hint;
    private TextView tv_status;
    private TextView tv_car_num;
    private TextView tv_car_brand_name;
    private TextView tv_car_series_name;
    private LinearLayout ll_operation;
    private TextView tv_right_operation;
    private TextView tv_left_operation;
    private VehicleCertificationQAHolder vehicleCertificationQAHolder;
    private JaldaTiaBottomLinkHolder jaldaTiaBottomLinkHolder;
    private TextView tv_link_hint;
    private LinearLayout ll_link_holder_container;
    private LinearLayout ll_qa_holder_container;
    // Set by getData, possibly later from the DAO callback. setData and every button action read
    // it, and setShowViewType writes server values back into it on success.
    private PriviRaDetailModel car;

    // Takes the car from the serialized "car" extra first, then looks it up by the "carId" extra,
    // then falls back to the current car from ModelsManager. position and isFromCertification are
    // read first so that setData and onBackPressed can use them. Only the carId path is
    // asynchronous. Its error callback is empty, so a failed lookup leaves the bound views
    // unfilled.
    private void getData() {
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        position = getIntent().getIntExtra("position", 0);
        isFromCertification = getIntent().getBooleanExtra("isFromCertification", false);
        if (car == null) {
            String carId = getIntent().getStringExtra("carId");
            if (TextUtils.isEmpty(carId)) {
                // With no carId the current car is used. If there is none, setData is never called
                // and nothing is requested.
                car = ModelsManager.getInstance().getCurrentCar();
                if (car != null) {
                    setData();
                }
            } else {
                PriviRaDao dao = new PriviRaDao(this);
                dao.fetchCarObjectByCarId(carId, new RequestCallback() {
                    @Override
                    public void getRes(ResponseBean responseBean) {
                        if (responseBean != null && responseBean.isSuccessful()) {
                            // getObject is given a fresh PriviRaDetailModel as its default. The
                            // null check below only guards the case where the cast result is null.
                            car =
                                    responseBean.getObject("PriviRa",
                                            new PriviRaDetailModel());
                            if (car != null) {
                                setData();
                            }
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        } else {
            setData();
        }
    }

    // A CarRefreshEvent is posted, and RESULT_OK is set with the original position and
    // isChange=true, only when the server status differs from the car's own certification status.
    // status stays at its default 0 until the info response arrives, so leaving earlier with a car
    // whose status is, say, 1 counts as a change.
    @Override
    public void onBackPressed() {
        if (car != null && car.getCertificationStatus() != status) {
            EventBus.getDefault().post(new CarRefreshEvent(true));
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("isChange", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    private boolean isFromCertification;
    private int position;
    // Server-side certification status written by setShowViewType. The texts shown there give 0
    // under review, 1 certified and 2 failed. It is 0 before any response.
    private int status;

    private void initView() {
        top_left_button.setOnClickListener(this);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_car_brand_img = (ImageView) findViewById(R.id.car_brand_img);
        tv_car_num = (TextView) findViewById(R.id.car_card_num);
        tv_car_brand_name = (TextView) findViewById(R.id.car_band);
        tv_car_series_name = (TextView) findViewById(R.id.car_series);

        ll_operation = (LinearLayout) findViewById(R.id.ll_operation);
        tv_left_operation = (TextView) findViewById(R.id.tv_left_operation);
        tv_right_operation = (TextView) findViewById(R.id.tv_right_operation);
        tv_left_operation.setOnClickListener(this);
        tv_right_operation.setOnClickListener(this);

        tv_link_hint = (TextView) findViewById(R.id.tv_link_hint);
        ll_link_holder_container = (LinearLayout) findViewById(R.id.ll_link_holder_container);
        ll_qa_holder_container = (LinearLayout) findViewById(R.id.ll_qa_holder_container);

        // getData runs only after every view is bound, because setData, which it may call
        // synchronously, writes into them.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button starts recertification in both states where it is visible, including
            // the failed state where it is labelled as an appeal. In the under-review state the
            // whole button row is hidden.
            case R.id.tv_left_operation:
                //重新认证
                CarArchivesTracker.getInstance()
                        .startVehicleCertificationSimple(CertificationResultActivity.this, car, position);

                break;
            case R.id.tv_right_operation:
                // At status 1 the right button is labelled as going back, so it reuses
                // onBackPressed and its result logic. At status 2 it opens online service, but
                // only while the activity is usable and after the login check, which returns early
                // when it intercepts.
                if (status == 1) {
                    onBackPressed();
                } else if (status == 2) {
                    if (!Util.isContextUnusable(CertificationResultActivity.this)) {
                        if (LoginHelper.getInstance().checkLoginIntercept(CertificationResultActivity.this)) {
                            return;
                        }
                        onlineService();
                    }
                }
                break;
            case R.id.btn_top_left:
                onBackPressed();
                break;
        }
    }

    private void onlineService() {
        // The helper is a singleton set up by chained setters and then started. A null car sends
        // an empty vehicle id.
        KeFuHelper.getInstance()
                .setVehicleId(car != null ? car.getVehicleID() : "")
                .setEntryType("0").setSourceType("0")
                .setPageUrl("/carCertify/result").setSourceText("认证车型结果页").start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_result);
        // initView needs the layout set first because it looks up all the views.
        initView();

    }

    @SuppressLint("AutoDispose")
    private void setData() {
        if (car == null) {
            return;
        }
        // An uncertified car (status -1) opened from anywhere other than the certification flow is
        // sent to certification with the same position. This screen then finishes without
        // rendering or requesting anything.
        if (car.getCertificationStatus() == -1 && !isFromCertification) {
            JaldaTiaJumpUtil.getInstance()
                    .startCertification(this, car, position);
            finish();
            return;
        }
        top_center_text.setVisibility(View.VISIBLE);
        // The title and the brand label both prefer the model display name and fall back to brand
        // plus model.
        if (TextUtils.isEmpty(car.getModelDisplayName())) {
            top_center_text.setText(CarTextUtils.getBrandAndModel(car));
        } else {
            top_center_text.setText(car.getModelDisplayName());
        }
        GlideImageLoader.fromActivity(this)
                .loadImage(car.getVehicleLogin(), iv_car_brand_img);

        String carNum = CarTextUtils.spaceAfterFirstChar(car.getCarNumber());
        tv_car_num.setText(carNum);
        // INVISIBLE, unlike GONE, keeps the plate's space in the layout. A formatted value shorter
        // than two characters is hidden as well.
        if (TextUtils.isEmpty(carNum) || carNum.length() < 2) {
            tv_car_num.setVisibility(View.INVISIBLE);
        } else {
            tv_car_num.setVisibility(View.VISIBLE);
        }
        tv_car_brand_name.setText(TextUtils.isEmpty(car.getModelDisplayName())
                ? CarTextUtils.getBrandAndModel(car) : car.getModelDisplayName());
        String carNumber = CarTextUtils.getEngineDescription(car);
        tv_car_series_name.setText(carNumber);
        if (TextUtils.isEmpty(carNumber)) {
            tv_car_series_name.setVisibility(View.GONE);
        } else {
            tv_car_series_name.setVisibility(View.VISIBLE);
        }
        // The certification record is fetched by the car's PKID, sent as a JSON object body with a
        // single carId key.
        Map<String, Object> params = new HashMap<>();
        params.put("carId", car.getPKID());
        RequestBody dynamicData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        // applySchedulers is given this activity. The response is used only when the flag b is
        // true and both data and its payload are present; otherwise the status section keeps its
        // initial layout.
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).getUserCarCertificationInfoByCarId(
                dynamicData)
                .compose(BaseObserverSchedulers.<Response<CertificationInfoModel>>applySchedulers(this))
                .subscribe(new BaseObserver<Response<CertificationInfoModel>>() {
                    @Override
                    protected void onResponse(boolean b, Response<CertificationInfoModel> data) {
                        if (b && data != null && data.getData() != null) {
                            setShowViewType(data.getData());
                        }
                    }
                });
    }

    private void setShowViewType(CertificationInfoModel data) {
        // Status is stored before rendering so that onClick and onBackPressed act on it. A value
        // other than 0, 1 or 2 is stored but changes no view.
        status = data.getStatus();

        switch (status) {
            case 0:
                //认证审核中
                tv_status.setText("认证审核中");
                tv_hint.setText("预计在1-3个工作日内处理结束，请耐心等待");
                iv_status.setImageResource(R.drawable.ic_shenhezhong);
                ll_operation.setVisibility(View.GONE);
                tv_link_hint.setVisibility(View.GONE);
                vehicleCertificationQAHolder = new VehicleCertificationQAHolder(this);
                vehicleCertificationQAHolder.bindData("");
                ll_qa_holder_container.addView(vehicleCertificationQAHolder.getView());
                break;
            case 1:
                // On success, the server's engine number, VIN and plate number replace the car's
                // values before the link holder is bound. The holder, recertification and online
                // service therefore receive the server values.
                car.setEngineno(data.getEngineNo());
                car.setClassno(data.getVinCode());
                car.setCarNumber(data.getCarNo());
                tv_status.setText("认证成功");
                tv_hint.setText("恭喜您的车型已认证成功");
                iv_status.setImageResource(R.drawable.ic_shenhechenggong);
                ll_operation.setVisibility(View.VISIBLE);
                tv_left_operation.setText("重新认证");
                tv_left_operation.setBackgroundResource(R.drawable.bg_shape_white_solid_d9d9d9_stroke_radius_20);
                tv_left_operation.setTextColor(Color.parseColor("#FF666666"));
                tv_right_operation.setText("返回");
                tv_right_operation.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_20);
                tv_right_operation.setTextColor(Color.parseColor("#FFDF3348"));
                tv_link_hint.setVisibility(View.VISIBLE);
                jaldaTiaBottomLinkHolder = new JaldaTiaBottomLinkHolder(this);
                jaldaTiaBottomLinkHolder.bindData(car);
                ll_link_holder_container.addView(jaldaTiaBottomLinkHolder.getView());
                break;
            case 2:
                //认证失败
                iv_status.setImageResource(R.drawable.ic_shenheshibai);
                tv_status.setText("认证失败");
                tv_hint.setText("很遗憾您的爱车认证审核失败");
                tv_left_operation.setText("进行申诉");
                tv_left_operation.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_20);
                tv_left_operation.setTextColor(Color.parseColor("#FFDF3348"));
                tv_right_operation.setText("在线客服");
                tv_right_operation.setBackgroundResource(R.drawable.bg_shape_white_solid_d9d9d9_stroke_radius_20);
                tv_right_operation.setTextColor(Color.parseColor("#FF333333"));
                ll_operation.setVisibility(View.VISIBLE);
                tv_link_hint.setVisibility(View.GONE);

                // The review and failure states both add a QA holder, bound with an empty string,
                // to its container. The success state instead shows the link hint and the link
                // holder.
                vehicleCertificationQAHolder = new VehicleCertificationQAHolder(this);
                vehicleCertificationQAHolder.bindData("");
                ll_qa_holder_container.addView(vehicleCertificationQAHolder.getView());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 10005 is passed straight on: a CarRefreshEvent is posted
        // and this screen finishes with the same result data.
        if (requestCode == 10005) {
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(new CarRefreshEvent(true));
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the requesting flag on the shared service helper, then releases whichever holders
        // setShowViewType created. Either holder may be null if no response arrived or the status
        // did not create it.
        KeFuHelper.getInstance().setRequesting(false);
        if (jaldaTiaBottomLinkHolder != null) {
            jaldaTiaBottomLinkHolder.release();
        }
        if (vehicleCertificationQAHolder != null) {
            vehicleCertificationQAHolder.release();
        }
        super.onDestroy();
    }
}
