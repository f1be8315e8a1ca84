/*
 * Runs a form for entering or editing one refuelling record: mileage, date, fuel label, unit
 * price, litres and total cost. Intent extras decide whether the form starts empty or is filled
 * from an existing record, and whether saving adds or updates. The three money and volume fields
 * fill each other in when focus changes and clamp their own text as it is typed, while mileage,
 * date and label are picked in a floating panel that reports back through the listener methods.
 * Saving checks all six fields, posts them as JSON, and on success may raise the car's stored
 * mileage before closing. The finish override hands the car model back to the caller.
 */
package cn.DorteMex.Activity.oilconsumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarFuelHistory;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.Floatinglayer.DateDickerAndKeyBoardFloating;
import cn.DorteMex.view.Floatinglayer.FloatingAnimationListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.vehicle.VehicleRepository;

import callback.ResultCallback2;

import keyboard.KeyboardUtil;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

@Router("/carProfile/refuel/add")
public class OilAddRecord extends BaseActivity
        implements View.OnClickListener, FloatingAnimationListener,
        DateDickerAndKeyBoardFloating.CommitListener,
        DateDickerAndKeyBoardFloating.FuelTimeListener,
        DateDickerAndKeyBoardFloating.OilLabelListener {
    /**
     * Shows mileage with a "km" suffix; each reader strips that suffix before sending or comparing
     * the number.
     */
    private TextView mTvCurrentMileage;
    private EditText Price;
    /**
     * Text of Price when it gained focus; on focus loss it is compared with the current text to
     * tell whether the user changed the price.
     */
    private String PriceNum;
    private EditText Number;
    /**
     * Text of Number when it gained focus, used the same way as PriceNum.
     */
    private String NumberNum;
    private EditText TotalPrice;
    /**
     * Text of TotalPrice when it gained focus, used the same way as PriceNum.
     */
    private String TotalPriceNum;
    /**
     * Floating panel for mileage, date and label input; the field shares the type's name, so calls
     * on it read like static calls but go to this instance, created in initView.
     */
    private DateDickerAndKeyBoardFloating DateDickerAndKeyBoardFloating;
    private TextView Oillabel;
    private TextView tvRefuelingDate;
    /**
     * Full-screen layout used to attach the panel; EditDistance later sets its top margin.
     */
    private FrameLayout.LayoutParams floatingLayoutParams;
    /**
     * Reused buffer for a view's on-screen bounds, so no new Rect is made on each panel open.
     */
    private Rect mRectSrc = new Rect();
    /**
     * A non-empty value together with a non-null mCarFuelHistory puts the screen into edit mode,
     * both for prefilling and for choosing update over add.
     */
    private String type;
    /**
     * Record being edited, from the "data" extra; when null, initData leaves every field empty,
     * including the date.
     */
    private CarFuelHistory mCarFuelHistory;
    /**
     * Car the record belongs to; its PKID is sent as carId and it is dereferenced without a null
     * check when saving, so the "car" extra must be present.
     */
    private PriviRaDetailModel mPriviRaDetailModel;


    /**
     * The four panel animation callbacks need no action on this screen.
     */
    @Override
    public void CloseEnd() {

    }

    @Override
    public void CloseStart() {

    }

    @Override
    public void OpenEnd() {


    }

    @Override
    public void OpenStart() {

    }

    /**
     * Called by the panel with the typed mileage; an empty value clears the view, so isShow will
     * refuse to save.
     */
    @Override
    public void CommitMileage(String currentMileage) {
        if (!TextUtils.isEmpty(currentMileage)) {
            ConcatTextUtil.concatAndSet(currentMileage, "km", mTvCurrentMileage);
        } else {
            mTvCurrentMileage.setText("");
        }

    }

    /**
     * Dates reach this screen through onCarFuelTime instead, so this callback is left empty.
     */
    @Override
    public void CommitDate(String currentMileage) {

    }

    @Override
    public void onCarFuelTime(String time) {
        tvRefuelingDate.setText(time);
    }

    /**
     * Intent data is read before the views are built, and views before initData, because initData
     * writes the extras into the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oiladdrecord);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getIntentData();
        initHead();
        initView();
        initData();
    }

    /**
     * Both models are read as Serializable extras, and either may be null if the caller omitted
     * them.
     */
    private void getIntentData() {
        type = getIntent().getStringExtra("type");
        mCarFuelHistory = (CarFuelHistory) getIntent().getSerializableExtra("data");
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
    }

    /**
     * The title and the save text live in views provided by BaseActivity, and both clicks go to
     * onClick.
     */
    private void initHead() {
        top_center_text.setText("添加记录");
        top_left_button.setOnClickListener(this);
        top_right_center_text.setText("保存");
        ((LinearLayout.LayoutParams) top_right_center_text.getLayoutParams()).setMargins(0, 0,
                DisplayUtil.dpToPx(this, 15.0F), 0);
        top_right_center_text.setOnClickListener(this);
        top_right_center_text.setVisibility(View.VISIBLE);}

    private void initView() {
        mTvCurrentMileage = findView(R.id.Currentmileage);
        tvRefuelingDate = findView(R.id.tv_refueling_date);
        Oillabel = findView(R.id.Oillabel);
        // Price's id comes from a different R class than the other views.
        Price = findView(cn.dortemex.kf.R.id.Price);
        Number = findView(R.id.Number);
        TotalPrice = findView(R.id.TotalPrice);
        mTvCurrentMileage.setOnClickListener(this);
        tvRefuelingDate.setOnClickListener(this);
        Oillabel.setOnClickListener(this);
        // Cross-fills the three numbers on every focus change of Price: it counts empty fields,
        // and with exactly one empty it derives that one from the other two. Example: total 300
        // and litres 40 give price "7.5", scaled to 7.50.
        Price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    if (DateDickerAndKeyBoardFloating != null) {
                        DateDickerAndKeyBoardFloating.reset();
                    }
                }
                if (focus) {
                    PriceNum = Price.getText().toString();
                }
                try {
                    // i is counted once, before any field is filled, so an i==1 fill never also
                    // runs the i==0 branch in the same call.
                    int i = 0;
                    if (TextUtils.isEmpty(Price.getText().toString())){
                        i++;
                    }
                    if (TextUtils.isEmpty(Number.getText().toString())){
                        i++;
                    }
                    if (TextUtils.isEmpty(TotalPrice.getText().toString())){
                        i++;
                    }
                    if (i==1) {
                        if ( TextUtils.isEmpty(Price.getText().toString())){
                            // Division goes through the double's string form; a zero divisor gives
                            // "Infinity" or "NaN", which BigDecimal rejects with the
                            // NumberFormatException caught below.
                            String price=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Number.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Price.setText(price);
                        }
                        if ( TextUtils.isEmpty(Number.getText().toString())){
                            String number=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Number.setText(number);
                        }
                        if ( TextUtils.isEmpty(TotalPrice.getText().toString())){
                            String totalPrice=new BigDecimal(""+Double.parseDouble(Number.getText().toString())*Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            TotalPrice.setText(totalPrice);
                        }
                    }
                    // With all three filled, litres are recomputed as total divided by price, e.g.
                    // 300 / 7.5 gives 40.00, which overwrites whatever litres were typed.
                    if (i==0){
                        String total=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        Number.setText(total);
                    }
                    // On focus loss, if the price differs from the snapshot taken on focus gain,
                    // litres and total are cleared so they can be recomputed, and the new price is
                    // rounded half-up to two decimals.
                    if (i==0&&!focus){
                        if (TextUtils.equals(PriceNum , Price.getText().toString())){

                        }else {
                            Number.setText("");
                            TotalPrice.setText("");
                            String price=new BigDecimal(""+Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Price.setText(price);
                        }
                    }
                }catch (NumberFormatException e){

                    DTReportAPI.reportException(e, null);
                }

            }
        });

        // Watches Price as it is typed: it cuts input to two decimals and clamps the value to 0 to
        // 50. Each setText here re-enters this method, and that second pass finds the value
        // already in range.
        Price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    if (s.toString().contains(
                            ".")) {
                        // Example: "7.555" has its dot at index 1 and 5 - 1 - 1 = 3 digits after
                        // it, so it is cut to "7.55". The substring truncates rather than rounds,
                        // and setScale then only fixes the format.
                        if (s.length() - 1
                                - s.toString().indexOf(
                                ".") > 2) {
                            CharSequence charSequenceDate = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            Price.setText(
                                    new BigDecimal(charSequenceDate.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                            // Puts the caret at the end of the shortened text.
                            Price.setSelection(new BigDecimal(charSequenceDate.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString().length());
                        }
                    }
                    // An empty field means nothing to clamp, and parsing it would throw.
                    if (TextUtils.isEmpty(Price.getText().toString())) return;
                    if (Double.parseDouble(Price.getText().toString()) < 0) {
                        Price.setText("0.00");
                        // Caret position 4 is the end of "0.00".
                        Price.setSelection(4);
                        return;
                    }
                    if (Double.parseDouble(Price.getText().toString()) > 50) {
                        Price.setText("50.00");
                        // Caret position 5 is the end of "50.00".
                        Price.setSelection(5);
                        showToast("不能超过最大值50元");
                        return;
                    }
                }catch (NumberFormatException e){
                    DTReportAPI.reportException(e, null);
                }
            }
        });
        // Same cross-fill as Price's focus listener, except that with all three filled it
        // recomputes the total as litres times price, e.g. 40 × 7.5 = 300.00.
        Number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    if (DateDickerAndKeyBoardFloating != null) {
                        DateDickerAndKeyBoardFloating.reset();
                    }
                }
                if (focus) {
                    NumberNum = Number.getText().toString();
                }
                try {
                    int i = 0;
                    if (TextUtils.isEmpty(Price.getText().toString())){
                        i++;
                    }
                    if (TextUtils.isEmpty(Number.getText().toString())){
                        i++;
                    }
                    if (TextUtils.isEmpty(TotalPrice.getText().toString())){
                        i++;
                    }
                    if (i==1) {
                        if ( TextUtils.isEmpty(Price.getText().toString())){
                            String price=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Number.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Price.setText(price);
                        }
                        if ( TextUtils.isEmpty(Number.getText().toString())){
                            String number=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Number.setText(number);
                        }
                        if ( TextUtils.isEmpty(TotalPrice.getText().toString())){
                            String totalPrice=new BigDecimal(""+Double.parseDouble(Number.getText().toString())*Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            TotalPrice.setText(totalPrice);
                        }
                    }
                    if (i==0){
                        String total=new BigDecimal(""+Double.parseDouble(Number.getText().toString())*Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        TotalPrice.setText(total);
                    }
                    // On focus loss after the litres were changed, price and total are cleared and
                    // the litres are rounded to two decimals.
                    if (i==0&&!focus){
                        if (TextUtils.equals(NumberNum , Number.getText().toString())){

                        }else {
                            TotalPrice.setText("");
                            Price.setText("");
                            String number=new BigDecimal(""+Double.parseDouble(Number.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Number.setText(number);
                        }
                    }
                }catch (NumberFormatException e){
                    DTReportAPI.reportException(e, null);
                }

            }
        });

        // Same two-decimal cut as Price's watcher, with a ceiling of 200 litres; caret position 6
        // is the end of "200.00".
        Number.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    if (s.toString().contains(
                            ".")) {
                        if (s.length() - 1
                                - s.toString().indexOf(
                                ".") > 2) {
                            CharSequence charSequenceDate = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            Number.setText(
                                    new BigDecimal(charSequenceDate.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                            Number.setSelection(new BigDecimal(charSequenceDate.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString().length());
                        }
                    }
                    if (TextUtils.isEmpty(Number.getText().toString())) return;
                    if (Double.parseDouble(Number.getText().toString()) < 0) {
                        Number.setText("0.00");
                        Number.setSelection(4);
                        return;
                    }
                    if (Double.parseDouble(Number.getText().toString()) > 200) {
                        Number.setText("200.00");
                        Number.setSelection(6);
                        showToast("不能超过最大值200L");
                        return;
                    }
                }catch (NumberFormatException e){
                    DTReportAPI.reportException(e, null);
                }                }
        });

        // Same cross-fill again; with all three filled it recomputes litres as total divided by
        // price, like the Price listener does.
        TotalPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    if (DateDickerAndKeyBoardFloating != null) {
                        DateDickerAndKeyBoardFloating.reset();
                    }
                }
                if (focus) {
                    TotalPriceNum = TotalPrice.getText().toString();
                }
                try {
                    int i = 0;
                    if (TextUtils.isEmpty(Price.getText().toString())){
                        i++;
                    }
                    if (TextUtils.isEmpty(Number.getText().toString())){
                        i++;
                    }
                    if (TextUtils.isEmpty(TotalPrice.getText().toString())){
                        i++;
                    }
                    if (i==1) {
                        if ( TextUtils.isEmpty(Price.getText().toString())){
                            String price=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Number.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Price.setText(price);
                        }
                        if ( TextUtils.isEmpty(Number.getText().toString())){
                            String number=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            Number.setText(number);
                        }
                        if ( TextUtils.isEmpty(TotalPrice.getText().toString())){
                            String totalPrice=new BigDecimal(""+Double.parseDouble(Number.getText().toString())*Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            TotalPrice.setText(totalPrice);
                        }
                    }
                    if (i==0){
                        String total=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())/Double.parseDouble(Price.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        Number.setText(total);
                    }
                    // On focus loss after the total was changed, price and litres are cleared and
                    // the total is rounded to two decimals.
                    if (i==0&&!focus){
                        if (TextUtils.equals(TotalPriceNum , TotalPrice.getText().toString())){

                        }else {
                            Price.setText("");
                            Number.setText("");
                            String totalPrice=new BigDecimal(""+Double.parseDouble(TotalPrice.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            TotalPrice.setText(totalPrice);
                        }
                    }
                }catch (NumberFormatException e){
                    DTReportAPI.reportException(e, null);
                }
            }
        });

        // Same two-decimal cut with a ceiling of 10000; caret position 8 is the end of "10000.00".
        TotalPrice.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    if (s.toString().contains(
                            ".")) {
                        if (s.length() - 1
                                - s.toString().indexOf(
                                ".") > 2) {
                            CharSequence charSequenceDate = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            TotalPrice.setText(
                                    new BigDecimal(charSequenceDate.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                            TotalPrice.setSelection(new BigDecimal(charSequenceDate.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString().length());
                        }
                    }
                    if (TextUtils.isEmpty(TotalPrice.getText().toString())) return;
                    if (Double.parseDouble(TotalPrice.getText().toString()) < 0) {
                        TotalPrice.setText("0.00");
                        TotalPrice.setSelection(4);
                        return;
                    }
                    if (Double.parseDouble(TotalPrice.getText().toString()) > 10000) {
                        TotalPrice.setText("10000.00");
                        TotalPrice.setSelection(8);
                        showToast("不能超过最大值10000元");
                        return;
                    }
                }catch (NumberFormatException e){
                    DTReportAPI.reportException(e, null);
                }                }
        });

        // The panel is given the mileage and date views it works with, then attached over the
        // content full-screen and wired to this activity for commit, animation, date and label
        // callbacks.
        DateDickerAndKeyBoardFloating = new DateDickerAndKeyBoardFloating(OilAddRecord.this,
                R.layout.datedicker_keyboard_floating_layout);
        DateDickerAndKeyBoardFloating.setMileageView(mTvCurrentMileage);
        DateDickerAndKeyBoardFloating.setOnRoadMonthView(tvRefuelingDate);
        // This screen does not react to the panel's mode or visibility changes.
        DateDickerAndKeyBoardFloating.setStateListener(new DateDickerAndKeyBoardFloating.StateListener() {
            @Override
            public void onModeChanged(boolean isTaskMode, boolean isEditMode) {

            }

            @Override
            public void onShown() {

            }

            @Override
            public void onHidden() {

            }
        });
        DateDickerAndKeyBoardFloating.setFuelTimeListener(this);
        // The same object is later given a top margin in EditDistance.
        floatingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);



        DateDickerAndKeyBoardFloating.reset();
        DateDickerAndKeyBoardFloating.appendToContentF(floatingLayoutParams);
        DateDickerAndKeyBoardFloating.setCommitListener(this);
        DateDickerAndKeyBoardFloating.setCallback(this);
        DateDickerAndKeyBoardFloating.setOilLabelListener(this);
    }

    /**
     * After normal dispatch, any touch-down clears focus from a focused EditText. That fires the
     * field's focus listener with focus false, so tapping elsewhere runs the cross-fill and the
     * changed-value rounding.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean bool = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (v instanceof EditText) {
                    v.clearFocus();
                }
            }
        }

        return bool;
    }

    /**
     * When a record was passed, its label is always copied; in edit mode every field is filled
     * from it, and otherwise only the date is set to today as yyyy-MM-dd.
     */
    private void initData() {
        if (mCarFuelHistory != null) {
            Oillabel.setText(mCarFuelHistory.getFuelLabel());
            if (!TextUtils.isEmpty(type)) {
                tvRefuelingDate.setText(mCarFuelHistory.getCarFuelTime());
                Price.setText(mCarFuelHistory.getPrice().toString());
                Number.setText(mCarFuelHistory.getFuelAmount().toString());
                TotalPrice.setText(mCarFuelHistory.getTotalPrice().toString());
                // The stored mileage has no unit, so "km" is appended to match what CommitMileage
                // shows.
                mTvCurrentMileage.setText(
                        !TextUtils.isEmpty(mCarFuelHistory.getCurrentMileage()) ? mCarFuelHistory.getCurrentMileage() + "km" : "");
            } else {
                tvRefuelingDate.setText(TimeUtil.formatCurrentTime("yyyy-MM-dd"));
            }
        }
    }

    /**
     * Builds the new-record payload from the displayed texts, with mileage stripped of "km" and
     * the numbers sent as the strings shown, then posts it as JSON.
     */
    @SuppressLint("AutoDispose")
    private void addCarFuelHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getInstance().getUserId(context));
        map.put("carId", mPriviRaDetailModel.getPKID());
        map.put("currentMileage", mTvCurrentMileage.getText().toString().trim().replace("km", ""));
        map.put("carFuelTime", tvRefuelingDate.getText().toString());
        map.put("totalPrice", TotalPrice.getText().toString());
        map.put("price", Price.getText().toString());
        map.put("fuelAmount", Number.getText().toString());
        map.put("fuelLabel", Oillabel.getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .addCarFuelHistory(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean isCache, Response<Boolean> response) {
                        // If the activity is no longer usable when the reply arrives, it returns
                        // without finishing.
                        if (Util.isContextInvalid(OilAddRecord.this)) {
                            return;
                        }
                        // Only a successful reply whose data is true goes on to the mileage
                        // update; any other reply closes the screen.
                        if (response != null && response.isSuccessful() && response.getData()) {
                            updateVehicleInfo();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        finish();
                    }
                });
    }


    /**
     * Routes the header buttons and the three panel-driven fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.btn_top_left:
                finish();
                break;
            case cn.dortemex.kf.R.id.text_top_right_center:
                // isShow runs first, so a missing field always shows its toast; the fast-click
                // guard is only checked once the form is complete, and it blocks double
                // submission.
                if (isShow() || ClickUtil.isFastClick()) {
                    return;
                }
                // Update needs both a type and a record; if either is missing, a new record is
                // added.
                if (!TextUtils.isEmpty(type) && mCarFuelHistory != null) {
                    updateCarFuelHistory();
                } else {
                    addCarFuelHistory();
                }
                break;
            case R.id.Currentmileage:
                KeyboardUtil.hideSoftInput(mTvCurrentMileage);
                // The handler is bound to the main thread, and the mileage panel opens 100 ms
                // after the keyboard hide request.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditDistance();
                    }
                }, 100);
                break;
            case R.id.tv_refueling_date:
                KeyboardUtil.hideSoftInput(tvRefuelingDate);
                CarFuelTime();
                break;
            case R.id.Oillabel:
                KeyboardUtil.hideSoftInput(Oillabel);
                Oillabel();
                break;
        }
    }

    /**
     * Closes the panel if it is open, passes it the current label, and shows the label picker; the
     * choice comes back in onOillabel. The height given to showTopTouchLayout is measured from the
     * date view, not the label view.
     */
    private void Oillabel() {
        if (DateDickerAndKeyBoardFloating != null) {
            if (DateDickerAndKeyBoardFloating.isShow()) {
                DateDickerAndKeyBoardFloating.reset();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("oilLabel", Oillabel.getText().toString());
        DateDickerAndKeyBoardFloating.readIntent(intent);

        tvRefuelingDate.getGlobalVisibleRect(mRectSrc);
        // 计算顶部浮层高度
        int h = mRectSrc.bottom - mRectSrc.top;
        DateDickerAndKeyBoardFloating.showTopTouchLayout(h);
        DateDickerAndKeyBoardFloating.showOilLabelPicker();
    }

    /**
     * Same steps for the date picker, seeded with the shown date; the choice comes back in
     * onCarFuelTime.
     */
    private void CarFuelTime() {
        if (DateDickerAndKeyBoardFloating != null) {
            if (DateDickerAndKeyBoardFloating.isShow()) {
                DateDickerAndKeyBoardFloating.reset();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("dateTime", tvRefuelingDate.getText().toString());
        DateDickerAndKeyBoardFloating.readIntent(intent);

        tvRefuelingDate.getGlobalVisibleRect(mRectSrc);
        // 计算顶部浮层高度
        int h = mRectSrc.bottom - mRectSrc.top;
        DateDickerAndKeyBoardFloating.showTopTouchLayout(h);
        DateDickerAndKeyBoardFloating.showCarFuelDate();
    }

    /**
     * Opens the mileage keypad seeded with the current number, without "km", then clears its
     * input. The choice comes back in CommitMileage.
     */
    private void EditDistance() {
        if (DateDickerAndKeyBoardFloating != null) {
            if (DateDickerAndKeyBoardFloating.isShow()) {
                DateDickerAndKeyBoardFloating.reset();
            }
        }
        Intent intent = new Intent();
        String currentMileage = mTvCurrentMileage.getText().toString().trim().replace("km", "");
        intent.putExtra("currentMileage", currentMileage);
        DateDickerAndKeyBoardFloating.readIntent(intent);
        DateDickerAndKeyBoardFloating.clearInput();
        mTvCurrentMileage.getGlobalVisibleRect(mRectSrc);
        // 计算顶部浮层高度
        int h = mRectSrc.bottom - mRectSrc.top;
        DateDickerAndKeyBoardFloating.showTopTouchLayout(h);
        // Top margin is the view's top edge below the status bar: with bottom 500, status bar 60
        // and height 120, the margin is 500 - 60 - 120 = 320.
        floatingLayoutParams.setMargins(0, mRectSrc.bottom - TextUtil.getStatusBarHeight(this) - h, 0, 0);
        DateDickerAndKeyBoardFloating.showOilDate();
    }

    /**
     * Toasts only the first empty field, checked in the order date, mileage, total, price, litres,
     * label, and returns true when any of the six is empty.
     */
    private boolean isShow() {
        if (TextUtils.isEmpty(tvRefuelingDate.getText().toString())) {
            showToast("请填写加油时间");

        } else if (TextUtils.isEmpty(mTvCurrentMileage.getText().toString())) {
            showToast("请填写当前里程");
        } else if (TextUtils.isEmpty(TotalPrice.getText().toString())) {
            showToast("请填写金额");
        } else if (TextUtils.isEmpty(Price.getText().toString())) {
            showToast("请填写单价");
        } else if (TextUtils.isEmpty(Number.getText().toString())) {
            showToast("请填写油量");
        } else if (TextUtils.isEmpty(Oillabel.getText().toString())) {
            showToast("请填写标号");
        }

        return TextUtils.isEmpty(mTvCurrentMileage.getText().toString()) ||
                TextUtils.isEmpty(tvRefuelingDate.getText().toString()) ||
                TextUtils.isEmpty(Oillabel.getText().toString()) ||
                TextUtils.isEmpty(TotalPrice.getText().toString()) ||
                TextUtils.isEmpty(Price.getText().toString()) ||
                TextUtils.isEmpty(Number.getText().toString());
    }

    /**
     * Same payload as addCarFuelHistory plus the record's pkId, posted to the update endpoint with
     * the same reply handling.
     */
    @SuppressLint("AutoDispose")
    private void updateCarFuelHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", mCarFuelHistory.getPkId());
        map.put("userId", UserUtil.getInstance().getUserId(context));
        map.put("carId", mPriviRaDetailModel.getPKID());
        map.put("currentMileage", mTvCurrentMileage.getText().toString().trim().replace("km", ""));
        map.put("carFuelTime", tvRefuelingDate.getText().toString());
        map.put("totalPrice", TotalPrice.getText().toString());
        map.put("price", Price.getText().toString());
        map.put("fuelAmount", Number.getText().toString());
        map.put("fuelLabel", Oillabel.getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .updateCarFuelHistory(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean isCache, Response<Boolean> response) {
                        if (Util.isContextInvalid(OilAddRecord.this)) {
                            return;
                        }
                        if (response != null && response.isSuccessful() && response.getData()) {
                            updateVehicleInfo();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        finish();
                    }
                });
    }


    /**
     * Raises the car's trip distance only when the entered mileage is larger, comparing both as
     * integers. Example: stored 12000 and entered 12500 saves 12500, while entered 11800 closes
     * without saving. A car with no stored distance always takes the new value.
     */
    private void updateVehicleInfo() {
        final String currentMileage = mTvCurrentMileage.getText().toString().trim().replace("km", "");
        if (TextUtils.isEmpty(mPriviRaDetailModel.getTripDistance())) {
            mPriviRaDetailModel.setTripDistance(currentMileage);
        } else {
            if (Integer.parseInt(mPriviRaDetailModel.getTripDistance()) >= Integer.parseInt(currentMileage)) {
                finish();
                return;
            }
            mPriviRaDetailModel.setTripDistance(currentMileage);
        }
        VehicleRepository vehicleRepository = new VehicleRepository(this);
        // The repository's state is reset before the save call.
        vehicleRepository.resetState();
        vehicleRepository.addJaldaTiaDefault(mPriviRaDetailModel, new ResultCallback2<AddOrUpdateCarBean>() {
            @Override
            public void onSuccess(AddOrUpdateCarBean response) {
                // A returned car id replaces the local PKID, and the model is stamped with the
                // current time in milliseconds before it is cached.
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getCarId())) {
                        mPriviRaDetailModel.setPKID(response.getCarId());
                    }
                    mPriviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
                    JaldaTiaUtil.cacheDefaultCarIfDefault(mPriviRaDetailModel, true);
                }
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // A failed vehicle save still closes the screen; the fuel record itself was
                // already saved.
                finish();
            }
        });

    }

    /**
     * Every call here, from the back button and from the save paths, returns the car model with
     * result code 250, so the caller receives any raised trip distance and new PKID.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("car", mPriviRaDetailModel);
        setResult(250, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the label chosen in the panel.
     */
    @Override
    public void onOillabel(String label) {
        Oillabel.setText(label);
    }
}
