/*
 * Screen where the user picks or completes a car (brand, series, displacement, year), starting
 * from the current car held by ModelsManager. Each row opens a car picker for a result, and
 * onActivityResult passes the returned car to setCarInfo to fill the fields. When displacement or
 * year is missing, getIsThirdOrForth asks the server which options exist and hides rows that
 * cannot apply. Next is enabled only while every visible row has text. Pressing it uploads the car
 * when it differs from ModelsManager.CACHED_MODEL or has no id, then doNext either opens the
 * second step or returns to the web view. CACHED_MODEL is recorded on entry if empty and cleared
 * in finish.
 */
package cn.DorteMex.Activity.CentCoupon;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.base.RequestCallback;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.JaldaTia.widget.AnimEditText;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.widget.dialogfragment.HowToChooseDialogFragment;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

@Router(value = "/editCarInfoBasic", interceptors = "login")
public class GetCentsFirstActivity extends BaseRxActivity implements View.OnClickListener, TextWatcher {
    /**
     * Request code for picker results. The picker calls in onClick pass the literal 111, which
     * equals this value, and onActivityResult also accepts 10002 and 10009 in the same branch.
     */
    public static final int CARBRAND_REQ = 111;
    /**
     * Entry-type tag passed to ModelsManager.changeCarByCode when the user changes car.
     */
    public static final String INTO_TYPE = "get_cents";
    private Button topLeft, btnNext;
    private TextView textTopCenter,textChangeCar;
    private ImageView imgGetCents, imgDisplacementQ, imgYearQ;
    private RelativeLayout layoutBrand, layoutSeries, layoutDisplacement, layoutYear;
    private GlideImageLoader imgLoader;

    /**
     * Filled from intent extras in initGetIntent: the "1" values set up this screen, and the "2"
     * values, with intoType, are forwarded to the second step.
     */
    private String title1, title2, imgUrl1, imgUrl2, btnTxt1, btnTxt2, doNextType, intoType;
    private Intent intent;
    /**
     * True only when the "doNext" extra equals "2" ignoring case; it decides which branch doNext
     * takes.
     */
    private boolean doNext;

    private PriviRaDetailModel mPriviRaDetailModel;
    private AnimEditText animEditBrand, animEditSeries, animEditDisplacement, animEditYear;
    private EditText textContentBrand, textContentSeries, textContentDisplacement, textContentYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cents_coupon);
        mPriviRaDetailModel= ModelsManager.getInstance().getCurrentCar();
        if (mPriviRaDetailModel == null) {
            mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        }

        String carInfo = "mPriviRaDetailModel为空";
        if (mPriviRaDetailModel != null) {
            carInfo = "mPriviRaDetailModel不为空:" + mPriviRaDetailModel.getPKID();
        }
        LogUtil2.debug(carInfo);
        // The car shown on entry becomes the cached model only when none is cached. The Next
        // handler compares against it to decide whether to upload, and finish resets it to null.
        if (ModelsManager.CACHED_MODEL == null) {
            ModelsManager.getInstance().setCachedCar(mPriviRaDetailModel);
        }

        imgLoader = GlideImageLoader.with(this);
        // Order matters: initGetIntent reads the extras and sets the header, initView needs
        // imgUrl1 and btnTxt1 from those extras, and firstInitCar uses views that initView looks
        // up.
        initGetIntent();
        initView();
        firstInitCar();
    }

    private void firstInitCar() {
        // With no car the Next button starts disabled and the change-car link is hidden, so the
        // user has to begin from the brand row.
        if (mPriviRaDetailModel == null) {
            animEditBrand.setTextText("选择品牌");
            btnNext.setEnabled(false);
            textChangeCar.setVisibility(View.GONE);
        } else {
            btnNext.setEnabled(true);
            textChangeCar.setVisibility(View.VISIBLE);
            setCarInfo(mPriviRaDetailModel);
        }
    }

    /**
     * Returns true when a row counts as missing. A row whose layout is GONE never counts, so rows
     * hidden after the server lookup do not block Next. A null EditText counts as empty, and
     * whitespace-only text is empty. Example: year row GONE with text "" gives false, while year
     * row visible with "  " gives true.
     */
    private boolean getTextIsEmpty(EditText editText, RelativeLayout layout) {
        if (layout != null && layout.getVisibility() == View.GONE)
            return false;
        if (editText == null) return true;
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Called after each text change and after every server reply in getIsThirdOrForth, so row
     * visibility changes are reflected in the button.
     */
    public void setBtnEnabled() {
        if (isNotFull()) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    /**
     * True if any of the four rows is visible with blank text; the checks short-circuit from brand
     * to year.
     */
    private boolean isNotFull() {
        return getTextIsEmpty(textContentBrand, layoutBrand)
                || getTextIsEmpty(textContentSeries, layoutSeries)
                || getTextIsEmpty(textContentDisplacement, layoutDisplacement)
                || getTextIsEmpty(textContentYear, layoutYear);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early and leave the current car and fields untouched.
        if (Activity.RESULT_OK != resultCode)
            return;
        // Results from the row pickers (111) and from change car (10009), plus 10002, all carry
        // the chosen car as the Serializable "car" extra and replace the current car.
        switch (requestCode) {
            case CARBRAND_REQ:
            case 10002:
            case 10009:
                mPriviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                setCarInfo(mPriviRaDetailModel);
                break;
        }
    }

    /**
     * A null car blanks all four fields, resets the brand label to its prompt and hides the
     * keyboards, but leaves row visibility as it was.
     */
    private void setCarInfo(PriviRaDetailModel mCarInfo) {
        if (mCarInfo == null) {
            animEditBrand.setTextText("选择品牌");
            animEditBrand.setEditText("");
            animEditBrand.hideKeyBoard();

            animEditSeries.setEditText("");
            animEditSeries.hideKeyBoard();

            animEditDisplacement.setEditText("");
            animEditDisplacement.hideKeyBoard();

            animEditYear.setEditText("");
            animEditYear.hideKeyBoard();
            return;
        }

        LogUtil2.debug("GetCentsFirstActivity;" + mCarInfo.toString());

        animEditBrand.setTextText("品牌");
        animEditBrand.setEditText(mCarInfo.getCarBrand());

        animEditSeries.setEditText(mCarInfo.getCarName());

        // A known displacement forces its row visible and fills it. Otherwise the server is asked
        // with only the vehicle id, and the reply decides whether the displacement and year rows
        // stay.
        if (!MyCenterUtil.isBlankOrNull(mCarInfo.getPaiLiang())) {
            layoutDisplacement.setVisibility(View.VISIBLE);

            animEditDisplacement.setEditText(mCarInfo.getPaiLiang());

        } else {
            // 请求选配
            getIsThirdOrForth(mCarInfo.getVehicleID(), null);

            animEditDisplacement.setEditText("");
            if (animEditDisplacement.getEditLayoutVisiblity() == View.VISIBLE) {
                animEditDisplacement.hideKeyBoard();
            }
        }
        // Year lookup only runs when displacement is known. If displacement is blank, the query
        // above already covers both rows, so each call sends at most one request. Example:
        // displacement "1.6L" with no year sends one query with that displacement, and with both
        // filled none is sent.
        if (!MyCenterUtil.isBlankOrNull(mCarInfo.getNian())) {
            layoutYear.setVisibility(View.VISIBLE);
            animEditYear.setEditText(mCarInfo.getNian());
        } else {
            // 请求选配
            if (!MyCenterUtil.isBlankOrNull(mCarInfo.getPaiLiang())) {
                getIsThirdOrForth(mCarInfo.getVehicleID(), mCarInfo.getPaiLiang());
            }

            animEditYear.setEditText("");
            if (animEditYear.getEditLayoutVisiblity() == View.VISIBLE) {
                animEditYear.hideKeyBoard();
            }
        }
    }

    // 按钮或者图标点击事件
    @Override
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.btnTopLeft://返回
                onBackPressed();
                break;
            case R.id.textChangeCar://更换车型
                mIntent = new Intent();
                mIntent.putExtra("intoType", INTO_TYPE);
                // Hands the change over to ModelsManager; the chosen car comes back through
                // onActivityResult with request code 10009.
                ModelsManager.getInstance().changeCarByCode(this, INTO_TYPE, 5,10009);
                break;
            case R.id.layoutBrand:// 品牌
                // Brand and series both open the full add-car flow from the start, sliding up with
                // no exit animation.
                ModelsManager.getInstance().addCarWithFlags(this, getPvUrl(), 4, false, 111);
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
                break;
            case R.id.layoutSeries:// 车型
                ModelsManager.getInstance().addCarWithFlags(this, getPvUrl(), 4, false, 111);
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
                break;
            case R.id.layoutDisplacement:// 排量
                // Without a brand and series there is nothing to complete, so the full add-car
                // flow opens. Otherwise the current car is completed starting at item index 0.
                if (TextUtils.isEmpty(animEditBrand.getEditString()) || TextUtils.isEmpty(animEditSeries.getEditString())) {
                    ModelsManager.getInstance().addCarWithFlags(this, getPvUrl(), 4, false, 111);
                } else {
                    ModelsManager.getInstance().complementCarWithItem(this, mPriviRaDetailModel, getPvUrl(), 4, 0,111);
                }
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
                break;
            case R.id.layoutYear:// 年份
                if (TextUtils.isEmpty(animEditBrand.getEditString()) || TextUtils.isEmpty(animEditSeries.getEditString())) {
                    ModelsManager.getInstance().addCarWithFlags(this, getPvUrl(), 4, false, 111);
                } else {
                    // The year row resumes completion at whatever index ModelsManager reports as
                    // the first missing field of the current car.
                    int index = ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel);
                    ModelsManager.getInstance().complementCarWithItem(this, mPriviRaDetailModel, getPvUrl(), 4, index, 111);
                }
                break;
            case R.id.imgDisplacementQ:// 排量问号
                HowToChooseDialogFragment.newInstance(1).show(getSupportFragmentManager());
                break;
            case R.id.imgYearQ:// 年份问号
                HowToChooseDialogFragment.newInstance(1).show(getSupportFragmentManager());
                break;
            case R.id.btnNext:
                // Upload when the car differs from the one cached on entry or has no server id;
                // otherwise go straight on without a request.
                boolean isCarChanged = VehicleDataHelper.isCarChanged(ModelsManager.CACHED_MODEL, mPriviRaDetailModel);
                if (isCarChanged || !VehicleDataHelper.hasCarId(mPriviRaDetailModel)){
                    LogUtil2.debug("同步");
                    new PriviRaDao(this).addVehicle(mPriviRaDetailModel, new RequestCallback() {
                        @Override
                        public void getRes(ResponseBean responseBean) {
                            // Only a successful reply moves on: it adopts the server CarId when
                            // non-empty, stamps the last-update time with the current epoch
                            // milliseconds as a string, saves the car locally, then calls doNext.
                            // A failed reply or error() leaves the user on this screen.
                            if (responseBean != null && responseBean.isSuccess()){
                                String carId = responseBean.getString("CarId");
                                if (!TextUtils.isEmpty(carId)) {
                                    mPriviRaDetailModel.setPKID(carId);
                                }
                                mPriviRaDetailModel.setLastUpDateTime(""+System.currentTimeMillis());
                                VehicleDataHelper.saveCar(mPriviRaDetailModel);
                                doNext();
                            }
                        }

                        @Override
                        public void error() {
                        }
                    });
                }else {
                    LogUtil2.debug("没修改不同步"+isCarChanged +!VehicleDataHelper.hasCarId(mPriviRaDetailModel));
                    doNext();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With doNext set, the second step opens with the car and the step-two extras while this
     * screen stays in the back stack. Otherwise only intoType "h5_for_cents" goes anywhere, back
     * to the web view with the car's id. Any other intoType makes Next do nothing.
     */
    private void doNext() {
        Intent mIntent;
        if (doNext) {
            mIntent = new Intent(GetCentsFirstActivity.this, GetCentsSecondActivity.class);
            mIntent.putExtra("car", mPriviRaDetailModel);
            mIntent.putExtra("title2", title2);
            mIntent.putExtra("imgUrl2", imgUrl2);
            mIntent.putExtra("btnTxt2", btnTxt2);
            mIntent.putExtra("intoType", intoType);
            startActivity(mIntent);
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        } else {
            if ("h5_for_cents".equalsIgnoreCase(intoType)) {
                mIntent = new Intent();
                mIntent.setClass(GetCentsFirstActivity.this, AutomotiveProductsWebViewUI.class);
                // CLEAR_TOP with SINGLE_TOP means that if the web view is already in the task, the
                // activities above it are closed and the existing instance receives this intent
                // through onNewIntent instead of being recreated.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.putExtra("intoType", intoType);
                mIntent.putExtra("CarID", mPriviRaDetailModel.getPKID());
                LogUtil2.debug("doNext:CarID = " + mPriviRaDetailModel.getPKID());
                startActivity(mIntent);
                // This screen is finished as well, which also clears the cached model.
                finish();
            }
        }
    }

    private void initGetIntent() {
        title1 = getIntent().getStringExtra("title1");
        title2 = getIntent().getStringExtra("title2");
        imgUrl1 = getIntent().getStringExtra("imgUrl1");
        imgUrl2 = getIntent().getStringExtra("imgUrl2");
        btnTxt1 = getIntent().getStringExtra("btnTxt1");
        btnTxt2 = getIntent().getStringExtra("btnTxt2");
        doNextType = getIntent().getStringExtra("doNext");
        intoType = getIntent().getStringExtra("intoType");

        doNext = "2".equalsIgnoreCase(doNextType) ? true : false;
        // The header is set up here, after title1 is read, and before initView runs.
        initHead();
    }

    private void initHead() {
        topLeft = (Button) findViewById(R.id.btnTopLeft);
        topLeft.setOnClickListener(this);

        textTopCenter = (TextView) findViewById(R.id.textTopCenter);
        textTopCenter.setText(title1);
    }

    /** 初始化view */
    private void initView() {
        imgGetCents = (ImageView) findViewById(R.id.imgGetCents);
        // Loads the banner image from imgUrl1; the second-step image URL is only forwarded.
        imgLoader.loadImage(imgUrl1, imgGetCents);

        textChangeCar = (TextView) findViewById(R.id.textChangeCar);

        layoutBrand = (RelativeLayout) findViewById(R.id.layoutBrand);
        layoutSeries = (RelativeLayout) findViewById(R.id.layoutSeries);
        layoutDisplacement = (RelativeLayout) findViewById(R.id.layoutDisplacement);
        layoutYear = (RelativeLayout) findViewById(R.id.layoutYear);

        animEditBrand = (AnimEditText) findViewById(R.id.animEditBrand);
        animEditSeries = (AnimEditText) findViewById(R.id.animEditSeries);
        animEditDisplacement = (AnimEditText) findViewById(R.id.animEditDisplacement);
        animEditYear = (AnimEditText) findViewById(R.id.animEditYear);

        textContentBrand = (EditText) findViewById(R.id.textContentBrand);
        textContentSeries = (EditText) findViewById(R.id.textContentSeries);
        textContentDisplacement = (EditText) findViewById(R.id.textContentDisplacement);
        textContentYear = (EditText) findViewById(R.id.textContentYear);
        imgDisplacementQ = (ImageView) findViewById(R.id.imgDisplacementQ);
        imgYearQ = (ImageView) findViewById(R.id.imgYearQ);

        btnNext = (Button) findViewById(R.id.btnNext);
        // The Next label comes from the btnTxt1 extra.
        btnNext.setText(btnTxt1);
        initChangeCarFloating();
        initEvent();
    }

    private void initChangeCarFloating(){
    }

    private void initShowFloatingQuestion(){
    }

    /** 事件监听 */
    private void initEvent() {
        // All clicks are routed to onClick. The four EditTexts report to afterTextChanged, which
        // recomputes the Next button.
        textChangeCar.setOnClickListener(this);
        layoutBrand.setOnClickListener(this);
        layoutSeries.setOnClickListener(this);
        layoutDisplacement.setOnClickListener(this);
        layoutYear.setOnClickListener(this);
        imgDisplacementQ.setOnClickListener(this);
        imgYearQ.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        textContentBrand.addTextChangedListener(this);
        textContentSeries.addTextChangedListener(this);
        textContentDisplacement.addTextChangedListener(this);
        textContentYear.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        setBtnEnabled();
    }

    @SuppressLint("AutoDispose")
    private void getIsThirdOrForth(String vehicleId, String paiLiang) {
        if (HomeState.isRetrofit) {
            Map<String, String> map = new HashMap<>();
            map.put("modelCode", vehicleId);
            map.put("displacement", paiLiang);
            // The map is sent as a JSON body; on the first lookup paiLiang is null.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            // The request runs on the IO scheduler and results arrive on the main thread. It is
            // bound to DESTROY, so no callback touches the views after the activity is destroyed.
            RetrofitManager.getInstance(12).createService(JaldaTiaService.class).selectProductYears(body)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<ResponseVehicle>>() {
                        @Override
                        protected void onResponse(boolean isSuccess, Response<ResponseVehicle> result) {
                            // No reply: if displacement is already known, only the year row is
                            // hidden; otherwise both rows are hidden, so Next depends on brand and
                            // series alone.
                            if (result == null) {
                                if (!MyCenterUtil.isBlankOrNull(mPriviRaDetailModel.getPaiLiang())) {
                                    layoutYear.setVisibility(View.GONE);
                                } else {
                                    layoutDisplacement.setVisibility(View.GONE);
                                    layoutYear.setVisibility(View.GONE);
                                }
                                setBtnEnabled();
                                return;
                            }
                            // An unsuccessful reply that still carries a displacement list hides
                            // both rows, and one that carries a year list hides the year row.
                            if (!result.isSuccessful()) {
                                if (result.getData() != null && result.getData().getDisplacements() != null) {
                                    layoutDisplacement.setVisibility(View.GONE);
                                    layoutYear.setVisibility(View.GONE);
                                }
                                if (result.getData() != null && result.getData().getProductYears() != null) {
                                    layoutYear.setVisibility(View.GONE);
                                }
                                setBtnEnabled();
                            } else {
                                if (result.isSuccessful()) {
                                    // A non-empty displacement list shows both rows, while an
                                    // empty list hides both. The year list is checked afterwards
                                    // and has the final say on the year row. Example:
                                    // displacements ["1.6L"] with years [] leaves displacement
                                    // visible and year hidden.
                                    if (result.getData() != null && result.getData().getDisplacements() != null) {
                                        List<String> list = result.getData().getDisplacements();
                                        if (list != null && !list.isEmpty()) {
                                            layoutDisplacement.setVisibility(View.VISIBLE);
                                            layoutYear.setVisibility(View.VISIBLE);
                                        } else {
                                            layoutDisplacement.setVisibility(View.GONE);
                                            layoutYear.setVisibility(View.GONE);
                                        }
                                        setBtnEnabled();
                                    }
                                    if (result.getData() != null && result.getData().getProductYears() != null) {
                                        List<String> list = result.getData().getProductYears();
                                        if (list != null && !list.isEmpty()) {
                                            layoutYear.setVisibility(View.VISIBLE);
                                        } else {
                                            layoutYear.setVisibility(View.GONE);
                                        }
                                        setBtnEnabled();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            // On a network error the rows keep their current visibility; only the
                            // button state is recomputed.
                            setBtnEnabled();
                        }
                    });
        } else {
            // Older non-Retrofit path using the same rules, with the "PaiLiang" and "Nian" keys in
            // place of displacements and product years.
            // /Vehicle/SelectVehicle with vehicleId and pailiang, through the dao that owns it.
            new PriviRaDao(this).selectVehicleBySpec(vehicleId, paiLiang, null, new RequestCallback() {
                @Override
                public void error() {
                    // A null response: handled as the null branch below.
                    getRes(null);
                }

                @Override
                public void getRes(ResponseBean responseBean) {
                    if (responseBean == null) {
                        if (!MyCenterUtil.isBlankOrNull(mPriviRaDetailModel.getPaiLiang())) {
                            layoutYear.setVisibility(View.GONE);
                        } else {
                            layoutDisplacement.setVisibility(View.GONE);
                            layoutYear.setVisibility(View.GONE);
                        }
                        setBtnEnabled();
                        return;
                    }

                    // Same rules as the Retrofit branch, keyed on whether the bean contains
                    // "PaiLiang" or "Nian" rather than on non-null lists.
                    if (!responseBean.isSuccess()) {
                        if (responseBean.has("PaiLiang")) {
                            layoutDisplacement.setVisibility(View.GONE);
                            layoutYear.setVisibility(View.GONE);
                        }
                        if (responseBean.has("Nian")) {
                            layoutYear.setVisibility(View.GONE);
                        }
                        setBtnEnabled();
                    } else {
                        if (responseBean.isSuccess()) {
                            if (responseBean.has("PaiLiang")) {
                                List list = responseBean.getList("PaiLiang");
                                if (list != null && !list.isEmpty()) {
                                    layoutDisplacement.setVisibility(View.VISIBLE);
                                    layoutYear.setVisibility(View.VISIBLE);
                                } else {
                                    layoutDisplacement.setVisibility(View.GONE);
                                    layoutYear.setVisibility(View.GONE);
                                }
                                setBtnEnabled();
                            }
                            if (responseBean.has("Nian")) {
                                List list = responseBean.getList("Nian");
                                if (list != null && !list.isEmpty()) {
                                    layoutYear.setVisibility(View.VISIBLE);
                                } else {
                                    layoutYear.setVisibility(View.GONE);
                                }
                                setBtnEnabled();
                            }
                        }

                    }

                }

            });
        }
    }

    @Override
    public void finish() {
        // Cleared so that the next entry records whatever car is current then as its comparison
        // point.
        ModelsManager.CACHED_MODEL = null;
        super.finish();
    }
}
