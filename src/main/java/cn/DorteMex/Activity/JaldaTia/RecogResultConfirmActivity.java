/*
 * Confirms the results of a vehicle license scan. On creation it asks for camera permission,
 * starts a scanner for a result, and fills the plate, registration date, VIN and engine number
 * fields from the parsed OCR data; a failed or cancelled scan finishes the screen. The plate field
 * is reformatted after each edit by a TextWatcher that calls setStr, with the issettext, select,
 * length and str fields carrying state between calls. A custom keyboard and a city picker edit the
 * plate, and a floating date picker returns the date through RegistrationTime(String). Confirming
 * checks the full plate and hands the values back with result code 155.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ImageSaveHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.view.Floatinglayer.DateDickerAndKeyBoardFloating;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.DorteMex.view.carcard.CarCardView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;

@Router("/carProfile/scanVehicleLicense")
public class RecogResultConfirmActivity extends BaseActivity implements View.OnClickListener, DateDickerAndKeyBoardFloating.RegistrationListener, CarCardView.CityCheckListener {
    /**
     * Permission request code; onRequestPermissionsResult opens the scanner only when a grant
     * arrives with this code.
     */
    private static final int START_CAMERA = 0;
    /**
     * Scanner request code; onActivityResult accepts data only when the result carries this code
     * together with RESULT_OK.
     */
    private static final int REQ_CODE_CAPTURE = 100;

    /**
     * The nested afterTextChanged call that PlateNo.setText triggers sees true, resets the flag to
     * false and returns without reformatting.
     */
    private boolean issettext = false;//程序自行设置文本时为true，跳过由此触发的一次文本变化回调
    private EditText PlateNo;
    /**
     * setStr sets this from the cursor, and afterTextChanged clamps it to the new text length
     * before calling setSelection.
     */
    private int select = 0;//格式化后光标的位置
    /**
     * Holds the raw length from before reformatting, so a paste can be spotted as a jump of two or
     * more characters.
     */
    private int length = 0;//上次文本的长度
    private EditText EngineNo;
    private EditText Vin;
    private TextView RegisterDate;
    private TextView plateArea;
    private PriviRaDetailModel mCarModel;
    private String mSource;
    private OCRFrontInfoData mResultData;
    /**
     * One rectangle reused for each opening of the date picker; getGlobalVisibleRect overwrites it
     * in place.
     */
    private Rect mRectSrc = new Rect();
    private FrameLayout.LayoutParams DateDickerAndKeyBoardFloatingFL;
    private DateDickerAndKeyBoardFloating DateDickerAndKeyBoardFloating;
    private WeizhangCheckKeyboard mWeizhangCheckKeyboard;
    private String str;//文本的值
    private String mImageUrl;
    private CarCardView mCarCard;

    /**
     * Hides the plate keyboard first so that only one floating input shows, then seeds the picker
     * with the current date text under the "dateTime" extra.
     */
    private void RegistrationTime() {
        if (mWeizhangCheckKeyboard != null) {
            mWeizhangCheckKeyboard.hide();
        }
        Intent intent = new Intent();
        intent.putExtra("dateTime", RegisterDate.getText().toString().trim());
        DateDickerAndKeyBoardFloating.readIntent(intent);
        RegisterDate.getGlobalVisibleRect(mRectSrc);
        // The y offset works out to the view's top below the status bar: bottom 500, top 440 and
        // status bar 60 give height 60 and offset 380.
        int height = mRectSrc.bottom - mRectSrc.top;
        DateDickerAndKeyBoardFloating.showTopTouchLayout(height);
        DateDickerAndKeyBoardFloating.showRegistrationDate(DateDickerAndKeyBoardFloatingFL,
                mRectSrc.bottom - TextUtil.getStatusBarHeight(this) - height);
    }

    private void doLog(final String result) {
        // The payload is a single-key JSON object {"issuccess": result}, and callers pass only
        // "成功" or "失败".
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("issuccess", result);
        TuHuLog.getInstance().logAction(context, BaseActivity.PreviousClassName, "RecogResultConfirmActivity", "vehicle_license_scan_result", JSON.toJSONString(jsonObject));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(R.layout.activity_recogresult);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        // The arguments and views must exist before openScanCard, because the scan result is
        // written straight into these views.
        initArguments();
        initView();
        openScanCard();
    }

    private void initArguments() {
        Intent intent = getIntent();
        mSource = intent.getStringExtra("source");
        mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
        // Without a "car" extra, the current car from ModelsManager is used.
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
    }

    private void initView() {
        plateArea = findView(R.id.plateArea);
        PlateNo = findView(R.id.plateNo);
        RegisterDate = findView(R.id.issueDate);
        Vin = findView(R.id.vinPos);
        EngineNo = findView(R.id.engineNo);
        plateArea.setOnClickListener(this);
        RegisterDate.setOnClickListener(this);
        findView(R.id.recg_btn).setOnClickListener(this);
        findView(cn.dortemex.kf.R.id.iv_back).setOnClickListener(this);
        initKeyboard();
        initDateDickerAndKeyBoardFloating();
    }

    private void initDateDickerAndKeyBoardFloating() {
        // The picker reports its chosen date back through this activity's RegistrationTime(String)
        // listener method.
        DateDickerAndKeyBoardFloating = new DateDickerAndKeyBoardFloating(this, R.layout.datedicker_keyboard_floating_layout);
        DateDickerAndKeyBoardFloating.setRegistrationListener(this);
        DateDickerAndKeyBoardFloatingFL = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        DateDickerAndKeyBoardFloating.reset();
        DateDickerAndKeyBoardFloating.appendToContentF(DateDickerAndKeyBoardFloatingFL);
    }

    private void initKeyboard() {
        // The list order (plate, engine number, VIN) is the order in which the fields are handed
        // to WeizhangCheckKeyboard.
        ArrayList<EditText> arrayList = new ArrayList<>();
        arrayList.add(0, PlateNo);
        arrayList.add(1, EngineNo);
        arrayList.add(2, Vin);
        mWeizhangCheckKeyboard = new WeizhangCheckKeyboard(RecogResultConfirmActivity.this);
        mWeizhangCheckKeyboard.setEditTexts(arrayList);
        // With false from onCreateActionMode, no selection menu opens on the plate field, so text
        // can only come in through the keyboard.
        PlateNo.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;//禁止系统自带的长按之后弹出的粘贴框
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        PlateNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the flag is set, this callback was caused by the code's own setText, so it
                // only clears the flag.
                if (!isIssettext()) {
                    int length = s.length();
                    str = s.toString();
                    // This is read before the field is rewritten, because setText moves the
                    // cursor.
                    boolean isCursorPosAtEnd = PlateNo.getSelectionStart() == s.length(); //光标是否在文本末尾
                    if (getStr() != null && getStr().length() > 0) {
                        // The flag must be set before setText, because the watcher runs again at
                        // once inside that call.
                        setIssettext(true);
                        str = setStr(getStr());
                        PlateNo.setText(getStr());
                        // Example: the text "A B" becomes "AB"; a saved cursor of 3 exceeds length
                        // 2, so the cursor is put at 2.
                        PlateNo.setSelection(getSelect() > getStr().length() ? getStr().length() : getSelect());
                    }
                    // Example: the last length is 3 and a paste makes the raw text 9 characters;
                    // since 9 - 3 = 6 ≥ 2, a cursor that sat at the end is moved to the end of the
                    // formatted text.
                    if (length - getLength() >= 2) {
                        //一次增加了多个字符（粘贴）且光标原本在末尾时，光标移到最后一位
                        if (isCursorPosAtEnd) {
                            PlateNo.setSelection(getStr().length());
                        }
                    }
                    // This stores the length from before spaces were removed and the text was
                    // truncated.
                    setLength(length);//设置文本的长度
                } else {
                    setIssettext(false);
                }
            }
        });
        mCarCard = new CarCardView(this);
        mCarCard.bindKeyboard(mWeizhangCheckKeyboard);
        mCarCard.showProvinces();

    }

    //车牌号格式化.
    private String setStr(String plateText) {
        // True only when the field holds at least two more characters than the argument; called
        // from afterTextChanged, the two are the same text, so the value is false there.
        boolean isLongPressed = PlateNo.getText().length() - plateText.length() > 1;
        plateText = plateText.replaceAll(" ", "");
        // After spaces are removed, the text is cut to eight characters, so "X123456789" becomes
        // "X1234567".
        if (plateText.length() > 8) {
            //去除空白之外 还不能超过八位
            plateText = plateText.substring(0, 8);
        }
        char[] c = plateText.toCharArray();
        int length = c.length;
        // 获取光标位置
        select = PlateNo.getSelectionStart();
        // After truncation the length is at most 8, so every text of two or more characters enters
        // here; the loop copies the same characters. At exactly two characters the saved cursor
        // moves one to the right, for example from 2 to 3, and afterTextChanged then clamps it
        // back to 2.
        if (length > 1 && length < 9) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, len = plateText.length(); i < len; i++) {
                sb.append(c[i]);
            }
            plateText = sb.toString();
            if (length == 2) {
                select = select + 1;
            }
        }
        // When isLongPressed is true, the saved cursor goes to the end of the formatted text.
        if (isLongPressed) {
            //粘贴时光标移到文本末尾
            select = plateText.length();
        }
        return plateText;
    }

    private boolean isIssettext() {
        return issettext;
    }

    private void setIssettext(boolean textSet) {
        this.issettext = textSet;
    }

    private int getLength() {
        return length;
    }

    private void setLength(int length) {
        this.length = length;
    }

    private int getSelect() {
        return select;
    }

    private String getStr() {
        return str;
    }


    private void setViewData(String PlateNos, String RegisterDates, String Vins, String EngineNos) {
        findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
        // A null value, the literal text "null" or a blank value clears both the area label and
        // the plate field.
        if (PlateNos == null || PlateNos.equals("null") || PlateNos.trim().length() <= 0) {
            PlateNo.setText("");
            plateArea.setText("");
        } else {
            // The first character goes to the area label and the rest to the plate field, so
            // "X12345" gives "X" and "12345".
            String city = PlateNos.substring(0, 1);
            plateArea.setText(city);
            if (PlateNos.length() > 1) {
                String plateNo = PlateNos.substring(1);
                // This setText also runs the plate TextWatcher, which formats the text a second
                // time.
                PlateNo.setText(setStr(plateNo));
                PlateNo.setSelection(PlateNo.getText().length());// 将光标移至文字末尾
            } else {
                PlateNo.setText("");
            }
        }
        RegisterDate.setText(RegisterDates);
        Vin.setText(Vins);
        EngineNo.setText(EngineNos);
    }

    public void actOpenScanCard() {
        CarArchivesTracker.getInstance().startScanForResult(this, REQ_CODE_CAPTURE);
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // arg0 is the request code, arg1 the result code and arg2 the returned data.
        if (arg1 == RESULT_OK && REQ_CODE_CAPTURE == arg0) {
            if (arg2 == null) {
                NotifyMsgHelper.showToast(this, "扫描失败，请重试", false);
                doLog("失败");
                finish();
                return;
            }
            // JaldaTiaUtil turns the returned intent into OCR data; a null result counts as a
            // failed scan.
            mResultData = JaldaTiaUtil.getOcrFrontResult(arg2);
            if (mResultData != null) {
                setViewData(mResultData.getPlateNo(), mResultData.getRegisterDate(), mResultData.getVin(),
                        mResultData.getEngineNo());
                doLog("成功");
                // The original scan image is uploaded, and the returned file name is kept in
                // mImageUrl when onResult fires.
                ImageSaveHelper.uploadImage(this, mResultData.getOriImagePath(), new ImageSaveHelper.ImageSaveCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(String filename) {
                        mImageUrl = filename;
                    }
                });
            } else {

                NotifyMsgHelper.showToast(this, "扫描结果失败，请重试", false);
                doLog("失败");
                finish();
            }
        } else {
            // A cancelled scan or a result for another request code is logged as a failure and the
            // screen closes.
            doLog("失败");
            finish();
        }
    }

    @Override
    public void onCheckCity(String city) {
        plateArea.setText(city);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.iv_back:
                finish();
                break;
            case R.id.issueDate:
                RegistrationTime();
                break;
            case R.id.recg_btn:
                // The full plate is the area label followed by the trimmed plate field, and it is
                // checked as a whole by isValidCarNumber.
                String PlateNoStr = plateArea.getText() + PlateNo.getText().toString().trim();
                String Date = RegisterDate.getText().toString().trim() + "";
                String VinStr = Vin.getText().toString().trim() + "";
                String EngineNoStr = EngineNo.getText().toString().trim() + "";
                if (!StringUtils.isValidCarNumber(PlateNoStr)) {
                    NotifyMsgHelper.showMessage(this, "请输入正确的车牌号");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("PlateNo", PlateNoStr);
                    intent.putExtra("RegisterDate", Date);
                    // The model name is taken from the OCR data, not from a field, so the user
                    // cannot change it on this screen.
                    intent.putExtra("BrandNo", mResultData.getModel());
                    intent.putExtra("Vin", VinStr);
                    intent.putExtra("EngineNo", EngineNoStr);
                    // 155 is the result code the caller receives along with these extras.
                    setResult(155, intent);
                    this.finish();
                }

                break;
            case R.id.plateArea:
                // Opens the city picker filtered by the current area text; the chosen city comes
                // back through onCheckCity.
                mCarCard.filterCities(plateArea.getText().toString());
                break;
        }
        // This tracking call runs after every click, including the one that finishes the screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the plate keyboard, then the date picker, and only then finishes; the
        // key is always consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mWeizhangCheckKeyboard.isShowing()) {
                mWeizhangCheckKeyboard.hide();
            } else if (DateDickerAndKeyBoardFloating != null && DateDickerAndKeyBoardFloating.isShow()) {
                DateDickerAndKeyBoardFloating.hide();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PlateNo: PermissionHelper maps the raw grant arrays to onSuccess or onFailed with the
        // original request code.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                switch (requestCode) {
                    case START_CAMERA: // 摄像头权限
                        actOpenScanCard();
                        break;
                }

            }

            @Override
            public void onFailed(int requestCode) {
                // A denial goes to PermissionHelper.showSettingsDialogAndFinish, with this
                // activity passed as the context.
                PermissionHelper.showSettingsDialogAndFinish(RecogResultConfirmActivity.this, "当前操作", getString(cn.dortemex.kf.R.string.permissions_up_photo_type4_name), RecogResultConfirmActivity.this);
            }
        });
    }

    public void openScanCard() {
        // Request code, permissions, callback and rationale are all set on the helper before
        // request() is called.
        PermissionHelper permissionHelper = new PermissionHelper(this);
        //1,设置请求码
        permissionHelper.requestCode = START_CAMERA;
        //2,设置请求权限
        permissionHelper.permissions = new String[]{Manifest.permission.CAMERA};
        //3,设置获取权限后执行
        PermissionCallback2 callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] strings) {
                //已获取到权限时在这里调用
                actOpenScanCard();
            }

            @Override
            public void onCancel(String[] strings) {
                // Cancelling the permission prompt finishes the screen, because nothing can be
                // scanned.
                finish();
            }
        };
        //4,权限不足提示的内容
        String tips = getString(cn.dortemex.kf.R.string.permissions_up_photo_type2_hint);
        permissionHelper.callback = callback;
        permissionHelper.rationaleMessage = tips;
        permissionHelper.request();
    }


    @Override
    public void RegistrationTime(String date) {
        // Empty dates are ignored, and the label is rewritten only when the trimmed text differs
        // from the picked date; the date goes to ConcatTextUtil with an empty second part.
        if (!TextUtils.isEmpty(date)) {
            String time = RegisterDate.getText().toString().trim();
            if (!time.equals(date)) {
                ConcatTextUtil.concatAndSet(date, "", RegisterDate);
            }
        }
    }

}
