/*
 * Shows a tire-size picker made of three linked wheels for width, aspect ratio and rim diameter,
 * filled from a server list of optional sizes. onCreate reads the car model and entry type from
 * the intent, builds the views, then requests the sizes. The response removes duplicate widths,
 * fills the width wheel, cascades the ratio and rim wheels, and preselects the car's stored size
 * or fixed defaults. The search button joins the three choices into a size, writes it into the car
 * model, then returns a result or routes to another screen and saves the car locally or to the
 * server depending on login state. dataGroup and the three string lists are shared state that must
 * stay in step with the wheels' adapters.
 */
package cn.DorteMex.Activity.TirChoose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.PriviRaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.TirChoose.entity.AspectRatioType;
import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVik;
import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVikData;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.Nullable;

/**
 * Handles clicks for the back button, the no-fit-size text and the search button through the one
 * onClick method below.
 */
@Router("/tire/selectSpecFull")
public class ChooseTireScaleActivity extends BaseActivity implements View.OnClickListener {

    private static final String CALCULATOR_URL = "http://wx.shop.example/Tires/Calculator";
    /**
     * Default width, ratio and rim used when the car has no common size or has a special size;
     * each is matched exactly against the server lists with indexOf.
     */
    private static final String mWidth = "205";
    private static final String mRation = "55";
    private static final String mRim = "16";

    private ScrollView mOtherTireScrollView;
    private LinearLayout mLayoutWheel;
    private TireScaleWheelView mWheelViewTireWidth;
    private TireScaleWheelView mWheelViewRatio;
    private TireScaleWheelView mWheelViewDiameter;

    /**
     * Holds one server entry per distinct trimmed width, in server order, so index i here matches
     * index i of mTireWidthList and of the width wheel.
     */
    private List<OptionPeltaVik> dataGroup;
    private List<String> mTireWidthList;
    /**
     * The ratio and rim lists are replaced whenever the width or ratio wheel changes, and onClick
     * reads the selected values from them by wheel position.
     */
    private List<String> mRatioList = new ArrayList<>();
    private List<String> mRimList = new ArrayList<>();

    private String mCarTypeSize;
    private PriviRaDetailModel carModel;

    /**
     * Pixel text size from a dimension resource, written to a wheel's value paint each time that
     * wheel changes.
     */
    private int size;
    private String mBrand;
    /**
     * Entry type from the intent; onClick uses it to choose between returning a result and routing
     * to another screen.
     */
    private String mIntoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tire_scale);
        mBrand = getIntent().getStringExtra("brand");
        mIntoType = getIntent().getStringExtra("intoType");
        size = (int) getResources().getDimension(R.dimen.btnTextSizeba);
        // May be null; initDefaultPeltaVik, the search button and updateCarToServer all check for
        // that before using it.
        carModel = (PriviRaDetailModel) getIntent().getSerializableExtra("");
        // Views are set up before the request starts so the asynchronous callback finds
        // mLayoutWheel and the three wheels already bound.
        initHead();
        initView();
        getTireWheelData();
    }

    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_tyre_text.setVisibility(View.VISIBLE);
        top_tyre_text.setText("");
    }

    private void getTireWheelData() {
        // The request runs asynchronously; every step below happens in the callback, after
        // onCreate has returned.
        new ExactPeltaVikRequest(this).getOptionalTireSizes(new CommonMaybeObserver<Response<OptionPeltaVikData>>() {
            @Override
            protected void onResponse(@Nullable Response<OptionPeltaVikData> response) {
                // Skips all view updates if the screen is already finishing when the response
                // arrives.
                if (!Util.isActivityFinishing(ChooseTireScaleActivity.this)) {
                    if (response != null && response.isSuccessful()) {
                        OptionPeltaVikData data = response.getData();
                        if (data != null) {
                            List<OptionPeltaVik> optionPeltaVikList = data.getOptionPeltaVikList();
                            if (optionPeltaVikList != null) {
                                dataGroup = new ArrayList<>();
                                mTireWidthList = new ArrayList<>();
                                for (int i = 0; i < optionPeltaVikList.size(); i++) {
                                    OptionPeltaVik optionPeltaVik = optionPeltaVikList.get(i);
                                    if (optionPeltaVik != null) {
                                        String width = optionPeltaVik.getWidth();
                                        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(width.trim())) {
                                            // Keeps only the first entry for each trimmed width;
                                            // for widths "205", " 205 " and "215" the list becomes
                                            // ["205", "215"] and dataGroup keeps the first and
                                            // third entries, so the ratios of later duplicates are
                                            // dropped.
                                            if (!mTireWidthList.contains(width.trim())) {
                                                dataGroup.add(optionPeltaVik);
                                                mTireWidthList.add(width.trim());
                                            }
                                        }
                                    }
                                }
                                // The wheel layout stays hidden unless at least one width exists.
                                // initWheelViewData must run first because initDefaultPeltaVik
                                // looks up the ratio and rim lists that its cascade fills.
                                if (mTireWidthList != null && !mTireWidthList.isEmpty()) {
                                    mLayoutWheel.setVisibility(View.VISIBLE);
                                    initWheelViewData();
                                    initDefaultPeltaVik();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initView() {


        initTireCalculatorText();


        mOtherTireScrollView = (ScrollView) this.findViewById(R.id.type_scroll);
        mLayoutWheel = (LinearLayout) this.findViewById(R.id.layout_wheel);
        // Hidden until the size list arrives and has at least one width.
        mLayoutWheel.setVisibility(View.GONE);
        mWheelViewTireWidth = (TireScaleWheelView) this.findViewById(R.id.whlee_edtmk);
        mWheelViewRatio = (TireScaleWheelView) this.findViewById(R.id.whlee_edbpb);
        mWheelViewDiameter = (TireScaleWheelView) this.findViewById(R.id.whlee_zj);
        setWheelViewStyle(mWheelViewTireWidth);
        setWheelViewStyle(mWheelViewRatio);
        setWheelViewStyle(mWheelViewDiameter);

        // Any touch on the scroll view lets it intercept touches again after a wheel has blocked
        // that; returning false leaves normal scrolling in place.
        mOtherTireScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mWheelViewTireWidth.getParent().requestDisallowInterceptTouchEvent(false);
                mWheelViewRatio.getParent().requestDisallowInterceptTouchEvent(false);
                mWheelViewDiameter.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        TuhuBoldTextView tuhuBoldTextView = this.<TuhuBoldTextView>findViewById(R.id.btn_activity_choose_tire_scale_search_tire);
        if (tuhuBoldTextView != null) {
            tuhuBoldTextView.setOnClickListener(this);
        }


        // Unlike the search button, this view is used without a null check, so the layout must
        // contain it.
        TextView tvNoFitSize = (TextView) this.findViewById(R.id.tv_no_fit_size);
        tvNoFitSize.setOnClickListener(this);

    }

    private void initTireCalculatorText() {

        final TextView tvTireCalculator = (TextView) findViewById(R.id.tv_activity_choose_tire_scale_calculator);


        if (tvTireCalculator != null) {
            // The text is rebuilt from successive concatenations, and each span range comes from
            // the lengths of those strings, so every span covers exactly the piece added at that
            // step, with the icon on the piece after the space.
            String tireCalculatorString = tvTireCalculator.getText().toString();
            String guang = tireCalculatorString + "";
            String btnOrange = guang + "";
            String s = guang + "" + " ";
            String makeBlack = s + "";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(makeBlack);
            int size = DensityUtil.dp2px(this, 14);

            Drawable drawable = getResources().getDrawable(R.drawable.wenlb);
            // The icon keeps the natural width of its decoded bitmap while its height is forced to
            // 14dp so it sits in the text line.
            int dw = BitmapFactory.decodeResource(getResources(), R.drawable.wenlb).getWidth();
            if (drawable != null) {
                // The spans and the new text are only applied when the drawable loads; otherwise
                // the view keeps its plain text.
                drawable.setBounds(0, 0, dw, size);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

                stringBuilder.setSpan(new TextAppearanceSpan(this, R.style.TireInfoTagTextBlack), 0, tireCalculatorString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new TextAppearanceSpan(this, R.style.TireInfoTagTextOrange), guang.length(), btnOrange.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(imageSpan, s.length(), makeBlack.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTireCalculator.setText(stringBuilder);
            }
        }


        if (tvTireCalculator != null) {
            // A tap logs the click and opens the calculator page through the router's web view
            // route.
            tvTireCalculator.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    doLogForClick("");

                    Intent intent = new Intent();
                    intent.putExtra("Url", CALCULATOR_URL);
                    intent.putExtra("Name", "");
                    RouterBuilder.build(FilterRouterAtivityEnums.webView.getFormat()).setExtras(intent.getExtras()).navigate(ChooseTireScaleActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

    }

    /**
     * Clears the three labels and makes each touch on the wheel ask its parent not to intercept,
     * so vertical drags spin the wheel instead of scrolling the page; returning false lets the
     * wheel still handle the touch. A null wheel is ignored.
     */
    private void setWheelViewStyle(TireScaleWheelView wheelView) {
        if (wheelView == null) {
            return;
        }

        wheelView.setLabel("");
        wheelView.setLeftLabel("");
        wheelView.setRightLabel("");
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void initDefaultPeltaVik() {
        // With no car model the wheels stay on the first items chosen by the cascade.
        if (carModel == null) {
            return;
        }
        mCarTypeSize = carModel.getPeltaVikForSingle();
        // A missing common size, or any special size, falls back to the fixed defaults 205/55/16.
        boolean isNotCommonSize = TextUtils.isEmpty(mCarTypeSize) || (!TextUtils.isEmpty(carModel.getSpecialPeltaVikForSingle()));
        if (isNotCommonSize) {
            if (mTireWidthList != null && !mTireWidthList.isEmpty()) {
                int tireWidthPotition = mTireWidthList.indexOf(mWidth);
                mWheelViewTireWidth.setCurrentItem(tireWidthPotition);
            }
            if (mRatioList != null && !mRatioList.isEmpty()) {
                int ratioPotition = mRatioList.indexOf(mRation);
                mWheelViewRatio.setCurrentItem(ratioPotition);
            }
            if (mRimList != null && !mRimList.isEmpty()) {
                int rimPotiton = mRimList.indexOf(mRim);
                mWheelViewDiameter.setCurrentItem(rimPotiton);
            }
            return;
        }

        if (!TextUtils.isEmpty(mCarTypeSize)) {
            // The width is the text before the first slash; for a size starting "205/" the width
            // is "205".
            int indexOfFirst = mCarTypeSize.indexOf("/");
            if (-1 != indexOfFirst) {
                String mCarTypeSizeWidth = mCarTypeSize.substring(0, indexOfFirst);
                int indexOfSecond = mCarTypeSize.indexOf("");
                if (-1 != indexOfSecond) {
                    String mCarTypeSizeRatio = mCarTypeSize.substring(indexOfFirst + 1, indexOfSecond);
                    String mCarTypeSizeDiameter = mCarTypeSize.substring(indexOfSecond + 1);

                    // Each list is checked for content before its wheel is positioned.
                    if (mTireWidthList != null && !mTireWidthList.isEmpty()) {
                        int tireWidthPotition = mTireWidthList.indexOf(mCarTypeSizeWidth);
                        mWheelViewTireWidth.setCurrentItem(tireWidthPotition);

                    }
                    if (mRatioList != null && !mRatioList.isEmpty()) {
                        int ratioPotition = mRatioList.indexOf(mCarTypeSizeRatio);
                        mWheelViewRatio.setCurrentItem(ratioPotition);
                    }
                    if (mRimList != null && !mRimList.isEmpty()) {
                        int rimPotiton = mRimList.indexOf(mCarTypeSizeDiameter);
                        mWheelViewDiameter.setCurrentItem(rimPotiton);
                    }
                }
            }
        }
    }

    public void initWheelViewData() {

        // Builds the width wheel from the distinct widths, selects the first, then cascades to
        // ratio and rim through initTireWidthChosen.
        String[] mType = mTireWidthList.toArray(new String[mTireWidthList.size()]);

        mWheelViewTireWidth.setViewAdapter(new ArrayWheelAdapter<String>(mType, 0));
        mWheelViewTireWidth.setCurrentItem(0);

        initTireWidthChosen();

        // A width change rebuilds both the ratio and rim wheels, a ratio change rebuilds only the
        // rim wheel, and a rim change only resets the text size. Each listener writes size into
        // the wheel's valueTextSize field as well as its paint.
        mWheelViewTireWidth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheelView, int oldValue, int newValue) {
                Paint paint = wheelView.valuePaint;
                if (paint != null) {
                    paint.setTextSize(mWheelViewTireWidth.valueTextSize = size);
                }
                initTireWidthChosen();
            }
        });
        mWheelViewRatio.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheelView, int oldValue, int newValue) {
                Paint paint = wheelView.valuePaint;
                if (paint != null) {
                    paint.setTextSize(mWheelViewRatio.valueTextSize = size);
                }
                initRatioChosen();
            }
        });

        mWheelViewDiameter.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheelView, int oldValue, int newValue) {

                Paint paint = wheelView.valuePaint;
                if (paint != null) {
                    paint.setTextSize(mWheelViewDiameter.valueTextSize = size);
                }

            }
        });
    }

    /**
     * Uses the width wheel position as an index into dataGroup, which works because both were
     * filled together in the response loop; for width index 1 it reads dataGroup.get(1), shows its
     * ratios, and loads rims from that entry's first aspect ratio.
     */
    private void initTireWidthChosen() {
        if (dataGroup == null) {
            return;
        }
        int mTireWidthPointion = this.mWheelViewTireWidth.getCurrentItem();
        OptionPeltaVik optionPeltaVik = dataGroup.get(mTireWidthPointion);
        mRatioList = optionPeltaVik.getAspectRatioStringList();
        // A null ratio list ends the cascade early, leaving the ratio and rim wheels as they were.
        if (mRatioList == null) {
            return;
        }
        String[] mRatioString = mRatioList.toArray(new String[mRatioList.size()]);

        mWheelViewRatio.setViewAdapter(new ArrayWheelAdapter<String>(mRatioString, 0));
        mWheelViewRatio.setCurrentItem(0);

        List<AspectRatioType> aspectRatioList = optionPeltaVik.getAspectRatioList();
        if (aspectRatioList != null && !aspectRatioList.isEmpty()) {
            // Rims come from entry 0 to match the ratio wheel, which was just reset to item 0.
            mRimList = aspectRatioList.get(0).getRimStringList();
        } else {
            // With no aspect-ratio entries the rim wheel gets an empty list, so the search button
            // later finds no rim and does nothing.
            mRimList = new ArrayList<>();
        }
        String[] mRimString = mRimList.toArray(new String[mRimList.size()]);
        mWheelViewDiameter.setViewAdapter(new ArrayWheelAdapter<String>(mRimString, 0));
        mWheelViewDiameter.setCurrentItem(0);
    }

    private void initRatioChosen() {
        // Uses the ratio wheel position as an index into getAspectRatioList, so that list must be
        // in the same order as the strings shown on the ratio wheel.
        int mTireWidthPointion = this.mWheelViewTireWidth.getCurrentItem();
        int ratioPointion = mWheelViewRatio.getCurrentItem();
        List<AspectRatioType> aspectRatioList = dataGroup.get(mTireWidthPointion).getAspectRatioList();
        AspectRatioType aspectRatioType = aspectRatioList.get(ratioPointion);
        mRimList = aspectRatioType.getRimStringList();
        String[] mRimString = mRimList.toArray(new String[mRimList.size()]);

        mWheelViewDiameter.setViewAdapter(new ArrayWheelAdapter<String>(mRimString, 0));
        mWheelViewDiameter.setCurrentItem(0);
    }

    @Deprecated
    private void jumpToSearchResultListActivity() {
        updateCarModel();
        Intent intent = new Intent();
        intent.putExtra("intoType", mIntoType);

        RouterBuilder.build(FilterRouterAtivityEnums.searchResult.getFormat()).setExtras(intent.getExtras())
                .setAnimation(ANIMATION_RIGHT_OUT, ANIMATION_RIGHT_IN).navigate(this);


        finish();
    }

    /**
     * Saves the car model, then opens the tire list with the chosen size, the car model, the brand
     * and a flag marking the source as this screen, and closes this screen.
     */
    private void jumpToTireUi() {
        updateCarModel();
        Intent intent = new Intent();
        intent.putExtra("isFromChooseScale", true);
        intent.putExtra("carTypeSize", mCarTypeSize);
        intent.putExtra("", carModel);
        intent.putExtra("brand", mBrand);

        RouterBuilder.build(FilterRouterAtivityEnums.tireList.getFormat()).setExtras(intent.getExtras())
                .setAnimation(ANIMATION_RIGHT_OUT, ANIMATION_RIGHT_IN).navigate(this);

        finish();
    }

    /**
     * Stamps the current time in milliseconds as a string, saves the model, then updates the
     * stored car id to the model's vehicle ID; carModel must be non-null, which onClick checks
     * before any jump.
     */
    private void updateCarModel() {
        carModel.setLastUpDateTime("" + System.currentTimeMillis());
        ModelsManager.getInstance().saveCarModel(carModel);
        String vehicleID = carModel.getVehicleID();
        ModelsManager.getInstance().updateCarId(carModel, vehicleID);
    }

    private void jumpToSearchActivity() {

        RouterBuilder.build(FilterRouterAtivityEnums.search.getFormat())
                .setAnimation(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on view id; every path ends in the tracking call at the bottom, and each
        // early return makes that call itself first so a click is tracked once.
        int id = v.getId();
        if (id == R.id.btn_top_left) {
            doLogForClick("");
            ChooseTireScaleActivity.this.finish();
        } else if (id == R.id.tv_no_fit_size) {
            jumpToSearchActivity();
        } else if (id == R.id.btn_activity_choose_tire_scale_search_tire) {
            // Without a car model the search button only records the click.
            if (carModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Each wheel position is checked against its list, so an empty or stale wheel yields
            // an empty string instead of an exception.
            int tireWidthPointion = mWheelViewTireWidth.getCurrentItem();
            String tireWidth = "";
            if (mTireWidthList != null && tireWidthPointion >= 0 && tireWidthPointion < mTireWidthList.size()) {
                tireWidth = mTireWidthList.get(tireWidthPointion);
            }

            int ratioPointion = mWheelViewRatio.getCurrentItem();
            String ratio = "";
            if (mRatioList != null && ratioPointion >= 0 && ratioPointion < mRatioList.size()) {
                ratio = mRatioList.get(ratioPointion);
            }

            int rimPointion = mWheelViewDiameter.getCurrentItem();
            String rim = "";
            if (mRimList != null && rimPointion >= 0 && rimPointion < mRimList.size()) {
                rim = mRimList.get(rimPointion);
            }

            // Nothing is saved or opened unless all three parts are chosen.
            if (TextUtils.isEmpty(tireWidth) || TextUtils.isEmpty(ratio) || TextUtils.isEmpty(rim)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The joined width, ratio and rim become the car's single size, replacing any special
            // size.
            mCarTypeSize = tireWidth + "" + ratio + "" + rim;
            doLogForClick(mCarTypeSize);
            //清空特殊轮胎尺寸
            if (!TextUtils.isEmpty(carModel.getSpecialPeltaVikForSingle())) {
                carModel.setSpecialPeltaVikForSingle(null);
            }
            carModel.setPeltaVikForSingle(mCarTypeSize);

            // Three routes: the search result list, returning a result for the tire entry types,
            // or the tire list for any other entry type.
            if (TextUtils.equals(mIntoType, "rl_car_info_home_search")) {
                jumpToSearchResultListActivity();
            } else if (TextUtils.equals(mIntoType, "tire_detail")
                    || TextUtils.equals(mIntoType, "tire_size")
                    || TextUtils.equals(mIntoType, "tire_ui")
                    || TextUtils.equals(mIntoType, "tire_adapter")) {
                // Returns the car model and a non-special size object as the result;
                // updateCarToServer with finishOnly true closes the screen after saving, and the
                // return skips the save below so the car is not saved twice.
                PeltaVik peltaVik = new PeltaVik();
                peltaVik.setSize(mCarTypeSize);
                peltaVik.setSpecial(false);
                Intent intent = new Intent();
                intent.putExtra("", carModel);
                intent.putExtra("", peltaVik);
                setResult(Activity.RESULT_OK, intent);
                updateCarToServer(true, carModel, intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                jumpToTireUi();
            }

            // For the two routing branches the car is saved after navigation has started and
            // finish was called: locally with a false flag when logged out, or on the server and
            // then locally with a true flag only on a non-null response. Failures are ignored.
            if (!UserUtil.getInstance().isLogin(this)) {
                PriviRaUtil.savePriviRa(carModel, false);
            } else {
                new CarDao(this).addOrUpdateCar(carModel, new ApiResCallback<AddOrUpdateCarBean>() {

                    @Override
                    public void onSuccess(AddOrUpdateCarBean data) {
                        if (data != null) {
                            PriviRaUtil.savePriviRa(carModel, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }

                });
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With finishOnly true the screen just closes; otherwise the given intent is started first.
     * Logged out, it saves locally and closes at once.
     */
    private void updateCarToServer(final boolean finishOnly, final PriviRaDetailModel carModel, final Intent intent) {
        if (carModel == null) {
            return;
        }
        if (!UserUtil.getInstance().isLogin(this)) {
            PriviRaUtil.savePriviRa(carModel, false);
            if (finishOnly) {
                finish();
            } else {
                startActivity(intent);
                finish();
            }
        } else {
            // Logged in, the screen closes only on a non-null success response; on failure or null
            // data it stays open and nothing is reported. The save uses the activity's carModel
            // field, the same object onClick passes in.
            new CarDao(this).addOrUpdateCar(carModel, new ApiResCallback<AddOrUpdateCarBean>() {

                @Override
                public void onSuccess(AddOrUpdateCarBean data) {
                    if (data != null) {
                        PriviRaUtil.savePriviRa(ChooseTireScaleActivity.this.carModel, true);
                        if (finishOnly) {
                            finish();
                        } else {
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the back key, then leaves the default handling in place so back still closes the
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            doLogForClick("");
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doLogForClick(String name) {
        // Builds a JSON payload from the car summary and the click name and logs it with the
        // previous screen's name; a NullPointerException raised while doing this is reported
        // instead of crashing the click.
        try {
            JSONObject params = new JSONObject();
            params.put("", ModelsManager.getInstance().getCarSummary(carModel));

            params.put("click", name);


            TuHuLog.getInstance().logEvent(this, PreviousClassName, "ChooseTyreTypeActivity", "model_select", JSON.toJSONString(params));
        } catch (NullPointerException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
