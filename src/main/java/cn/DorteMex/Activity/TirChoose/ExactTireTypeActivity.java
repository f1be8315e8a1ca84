/*
 * Shows the tire sizes that fit one car and lets the user pick one. initData takes the car, a
 * starting size list and the caller's mode from the launching Intent, and falls back to the
 * default car. getExactPeltaVik then asks the server for front and rear sizes, rebuilds mTypeList
 * from the reply and shows it with the car's current size preselected. A row tap either hands a
 * result back to the caller or opens the tire list, depending on intoType. Editing the car opens
 * another screen, and the new car comes back through onActivityResult, which caches it and loads
 * sizes again.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.TirChoose.adapter.ChooseTyreTypeListAdapter;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TrackerManager;
import cn.dortemex.util.Util;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.Nullable;

@Router("/tire/selectSpecByEngineType")
public class ExactTireTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_go_back)
    FrameLayout mLlGoBack;
    @BindView(R.id.tv_title_car_name)
    TextView mTvTitleCarName;
    @BindView(R.id.iv_show_car_logo)
    ImageView mIvShowCarLogo;
    @BindView(R.id.tv_show_car_name)
    TextView mTvShowCarName;
    @BindView(R.id.tv_show_car_detail_info)
    TextView mTvShowCarDetailInfo;
    @BindView(R.id.tire_size_list_view)
    ScrollListView mPeltaVikListView;
    /**
     * Links continueChooseCarInfo to onActivityResult: only a result that carries this code is
     * read as a newly picked car.
     */
    private static final int requestCode_GETCAR = 10002;

    private ArrayList<PeltaVik> mTypeList = new ArrayList<>();// tire size list
    private ImageLoaderUtil mImageLoaderUtil;
    private PriviRaDetailModel mCarModel;// selected car model
    private String mBrand;
    private String mRouterKey;
    private boolean mTypeListTrimmed;// incoming list already trimmed once

    @BindView(R.id.img_car_edit)
    ImageView mCarEdit;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    private Unbinder mUnbinder;
    /**
     * The caller's mode, read from the "intoType" extra; only the row click listener uses it to
     * decide what a tap does.
     */
    private String intoType;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch falls through to the analytics call below the switch, so every handled or
        // unhandled click is still reported.
        switch (v.getId()) {
            case R.id.ll_go_back:
                doLogForClick("\u8fd4\u56de");
                finish();
                break;
            case R.id.tv_show_car_detail_info:
            case R.id.img_car_edit:
                // With no car, the edit event is not logged, and continueChooseCarInfo also does
                // nothing, so the tap has no effect.
                if (null != mCarModel) {
                    doLogForEdit(mCarModel.getVehicleID());
                }
                continueChooseCarInfo();
                break;
            case R.id.tv_kefu:
                processOnlineService();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void continueChooseCarInfo() {
        if (null != mCarModel) {
            // The picked car comes back to onActivityResult under requestCode_GETCAR; the page URL
            // and the two small numbers are passed on as given.
            ModelsManager.getInstance().complementCarWithItem(this, mCarModel
                    , getPvUrl(), 5, 2, requestCode_GETCAR
            );
        }
    }

    /**
     * Sends the vehicle id as a JSON string to the tracker; a JSONException is only printed, so a
     * logging failure never blocks opening the car editor.
     */
    private void doLogForEdit(String vehicleID) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vid", vehicleID);
            TrackerManager.getInstance().trackEvent(null, PreviousClassName, "ExactTireTypeActivity",
                    "tire_edit_5th_car", com.alibaba.fastjson.JSON.toJSONString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the click label and, when a car is known, its brand-and-model text; without a car the
     * event carries only the label.
     */
    private void doLogForClick(String click) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != mCarModel) {
                jsonObject.put("carType", CarTextUtils.getBrandAndModel(mCarModel));
            }
            jsonObject.put("click", click);
            TrackerManager.getInstance().trackEvent(null, PreviousClassName, "ChooseTyreTypeActivity",
                    "listingpage_model", com.alibaba.fastjson.JSON.toJSONString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return that carries data counts; a cancel keeps the current car and
        // list as they are.
        if (requestCode == requestCode_GETCAR && resultCode == RESULT_OK && null != data) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (null != car) {
                mCarModel = car;
                // The new car becomes the cached default first, then the sizes are requested again
                // for it.
                JaldaTiaUtil.cacheDefaultCar(mCarModel);
                getExactPeltaVik();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_tire_type);
        mUnbinder = ButterKnife.bind(this);
        initData();
        // initData may already have called finish() for lack of a car; returning here skips the
        // listeners and the request, since getExactPeltaVik reads mCarModel without a null check.
        if (null == mCarModel) {
            return;
        }
        inintListener();
        getExactPeltaVik();
    }

    /**
     * Asks for the sizes of the car's TID and its current size; the reply is handled in onResponse
     * below.
     */
    private void getExactPeltaVik() {
        new ExactPeltaVikRequest(this).getExactPeltaVik(mCarModel.getTID(), mCarModel.getPeltaVikForSingle(),
                new CommonMaybeObserver<Response<FifthVehiclePeltaVikData>>() {
                    @Override
                    protected void onResponse(@Nullable Response<FifthVehiclePeltaVikData> result) {
                        // The reply can arrive after the screen has closed, when its views may
                        // already be cleared, so it is dropped.
                        if (Util.isActivityInvalid(ExactTireTypeActivity.this)) {
                            return;
                        }
                        // Each level is null-checked, so a missing response, data or size block
                        // leaves front and rear null and the trimmed incoming list is shown
                        // unchanged.
                        FrontPeltaVik frontPeltaVik = null;
                        RearPeltaVik rearPeltaVik = null;
                        FifthVehicleTireSizesType fifthVehicleTireSizesType = null;
                        FifthVehiclePeltaVikData fifthVehiclePeltaVikData;
                        if (result != null && (fifthVehiclePeltaVikData = result.getData()) != null) {
                            fifthVehicleTireSizesType = fifthVehiclePeltaVikData.getFifthVehicleTireSizesType();
                        }
                        if (fifthVehicleTireSizesType != null) {
                            frontPeltaVik = fifthVehicleTireSizesType.getFrontPeltaVik();
                            rearPeltaVik = fifthVehicleTireSizesType.getRearPeltaVik();
                        }
                        // The car header is filled on every reply, even one with no sizes; an
                        // empty logo URL or detail leaves that view as it was.
                        String logoUrl = mCarModel.getVehicleLogin(); // logo URL
                        String detail = mCarModel.getLiYangName();
                        mTvShowCarName.setText(CarTextUtils.getBrandAndModel(mCarModel));
                        if (!TextUtils.isEmpty(logoUrl)) {
                            mImageLoaderUtil.loadImage(logoUrl, mIvShowCarLogo);
                        }
                        if (!TextUtils.isEmpty(detail)) {
                            mTvShowCarDetailInfo.setText(detail);
                        }
                        // mTypeList is null when the Intent had no "typeList" extra; then no
                        // adapter is set and the list stays empty.
                        if (mTypeList != null) {
                            int length = mTypeList.size();
                            if (length > 0 && !mTypeListTrimmed) {
                                // The last entry of the incoming list is dropped once, on the first
                                // reply, even when the reply has no usable sizes. A list of three
                                // entries shows two.
                                mTypeList.remove(length - 1);
                            }
                            // Set even when the list was empty, so a reload after editing the car
                            // never drops an entry from the rebuilt list.
                            mTypeListTrimmed = true;
                            if (frontPeltaVik != null && rearPeltaVik != null) {
                                String frontPeltaVikPeltaVik = frontPeltaVik.getPeltaVik();
                                boolean frontSpecialPeltaVik = frontPeltaVik.isSpecialPeltaVik();
                                String rearPeltaVikPeltaVik = rearPeltaVik.getPeltaVik();
                                boolean rearSpecialPeltaVik = rearPeltaVik.isSpecialPeltaVik();
                                // The list is replaced only when both sizes are non-empty.
                                // Example: equal sizes give one row flagged special only if both
                                // sides are special; different sizes give a front row and a rear
                                // row, each with its own flag.
                                if (!TextUtils.isEmpty(frontPeltaVikPeltaVik) && !TextUtils.isEmpty(rearPeltaVikPeltaVik)) {
                                    mTypeList.clear();
                                    if (TextUtils.equals(frontPeltaVikPeltaVik, rearPeltaVikPeltaVik)) {
                                        mTypeList.add(new PeltaVik("\u539f\u914d\u8f6e\u80ce\u89c4\u683c: " + frontPeltaVikPeltaVik, frontSpecialPeltaVik && rearSpecialPeltaVik));
                                    } else {
                                        mTypeList.add(new PeltaVik("\u524d\u8f6e\u80ce\u89c4\u683c: " + frontPeltaVikPeltaVik, frontSpecialPeltaVik));
                                        mTypeList.add(new PeltaVik("\u540e\u8f6e\u80ce\u89c4\u683c: " + rearPeltaVikPeltaVik, rearSpecialPeltaVik));
                                    }
                                }
                            }
                            // A new adapter is built on every reply, so reloading after a car edit
                            // also resets the preselection.
                            ChooseTyreTypeListAdapter chooseTyreTypeListAdapter = new ChooseTyreTypeListAdapter(ExactTireTypeActivity.this);
                            chooseTyreTypeListAdapter.setData(mTypeList);
                            if (mCarModel != null) {
                                // The special size wins over the plain one, and an empty value or
                                // the literal text "null" counts as absent. Example: special
                                // "null" and plain set means the plain size is preselected.
                                if (!TextUtils.isEmpty(mCarModel.getSpecialPeltaVikForSingle()) && !mCarModel.getSpecialPeltaVikForSingle().equals("null")
                                        && !"".equals(mCarModel.getSpecialPeltaVikForSingle())) {
                                    chooseTyreTypeListAdapter.setChosenTireType(mCarModel.getSpecialPeltaVikForSingle());
                                } else if (!TextUtils.isEmpty(mCarModel.getPeltaVikForSingle()) && !mCarModel.getPeltaVikForSingle().equals("null")
                                        && !"".equals(mCarModel.getPeltaVikForSingle())) {
                                    chooseTyreTypeListAdapter.setChosenTireType(mCarModel.getPeltaVikForSingle());
                                }
                            }
                            mPeltaVikListView.setAdapter(chooseTyreTypeListAdapter);
                        }
                    }
                });
    }

    /**
     * Called only from onCreate after a car is found, so every click handler can rely on
     * mCarModel.
     */
    private void inintListener() {
        mLlGoBack.setOnClickListener(this);
        mCarEdit.setOnClickListener(this);
        mTvShowCarDetailInfo.setOnClickListener(this);
        tvKefu.setOnClickListener(this);
        mPeltaVikListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // What a row tap does depends on intoType. "tire_ui" returns the car and the row's
                // size text with RESULT_OK. "tire_adapter" opens the tire list with the whole
                // PeltaVik. Any other value returns the PeltaVik with result code 888. In every
                // case this screen then finishes.
                if (mTypeList != null) {
                    if (TextUtils.equals(intoType, "tire_ui")) {
                        Intent intent = new Intent();
                        intent.putExtra("car", mCarModel);
                        intent.putExtra("carType", CarTextUtils.getBrandAndModel(mCarModel));
                        // position indexes mTypeList directly, so the list must match the
                        // adapter's data; both are set from the same list in getExactPeltaVik.
                        PeltaVik peltaVik = mTypeList.get(position);
                        if (peltaVik != null) {
                            intent.putExtra("carTypeSize", peltaVik.getSize());
                        }
                        intent.putExtra("brand", mBrand);
                        setResult(RESULT_OK, intent);
                    } else if (TextUtils.equals(intoType, "tire_adapter")) {
                        Intent i = new Intent(ExactTireTypeActivity.this, TireUI.class);
                        i.putExtra("car", mCarModel);
                        i.putExtra("carType", CarTextUtils.getBrandAndModel(mCarModel));
                        i.putExtra("carSize", mTypeList.get(position));
                        i.putExtra("brand", mBrand);
                        // The Intent is used only to collect extras for the router, which opens
                        // the tire list with a right-side transition.
                        RouterNavigator.build(FilterRouterAtivityEnums.tireList.getFormat()).withExtras(i.getExtras())
                                .withTransition(ANIMATION_RIGHT_OUT, ANIMATION_RIGHT_IN).navigate(ExactTireTypeActivity.this);
                    } else {
                        Intent i = new Intent();
                        i.putExtra("type", mTypeList.get(position));
                        setResult(888, i);
                    }
                    // Reached for every mode, so the screen always closes after a row tap, whether
                    // or not a result was set.
                    finish();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initData() {
        mImageLoaderUtil = ImageLoaderUtil.getInstance(this);
        Intent notice = getIntent();
        mCarModel = (PriviRaDetailModel) notice.getSerializableExtra("car");
        // Replaces the empty list made at construction, so this is null whenever the extra is
        // missing.
        mTypeList = (ArrayList<PeltaVik>) notice.getSerializableExtra("typeList");
        mBrand = notice.getStringExtra("brand");
        mRouterKey = notice.getStringExtra("ru_key");
        intoType = notice.getStringExtra("intoType");
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
        }
        // finish() does not end this method; the title below is still set, and onCreate's own null
        // check stops further work.
        if (mCarModel == null)
            this.finish();
        mTvTitleCarName.setText(getResources().getString(R.string.year_adapter));
    }


    @Override
    protected void onDestroy() {
        // Clears the requesting flag on the shared KeFuHelper, so a later screen can start an
        // online service request again.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
        // Runs after super.onDestroy; after this the bound view fields are null, and a callback
        // that still touches them would fail.
        mUnbinder.unbind();
    }

    /**
     * A logged-in user starts an online service session tagged with this car and this screen's
     * route; anyone else is sent to login. Any exception is only printed, so the screen stays as
     * it was.
     */
    public void processOnlineService() {
        try {
            UserUtil mUserUtil = UserUtil.getInstance();
            boolean isLogin = mUserUtil.isLogin();
            if (isLogin) {
                // mCarModel is non-null here because the click listener is set only after a car
                // was found.
                KeFuHelper.getInstance().setSourceType("1").setEntryType("1").setVehicleId(mCarModel.getVehicleID())
                        .setPageUrl("/tire/selectSpecByEngineType").setSourceText("\u6309\u5e74\u6b3e\u9009\u62e9").start(this);
            } else {
                RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat())
                        .withTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
