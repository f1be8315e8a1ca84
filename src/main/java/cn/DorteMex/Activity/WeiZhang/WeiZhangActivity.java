/*
 * Lets a user enter or correct a car's plate, engine and frame numbers, then opens the violation
 * list for that car. The car model comes from the launching intent, from the default car, or from
 * a lookup by ID. initCarValue copies it into the form, and text watchers on the plate and region
 * views write later edits back into the same model. The plate field is reformatted on every edit
 * by setStr, which shares cursor state with the watcher through the select and isb fields. The
 * query button needs the agreement checkbox and a passing checkIsNeedToast; it then either saves
 * the car through CarDao and clicks itself again, or goes straight to WeiZhangListActivity.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Dao.Base.Iresponse;
import base.app.event.CarRefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CityList;
import app.util.ClickThrottle;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.VinValidator;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.DorteMex.view.carcard.CarCardView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.SingleWebViewDialog;
import cn.DorteMex.widget.dialogfragment.HowToChooseDialogFragment;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.dortemex.android.models.ModelsManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the parameters declared for this route, IsFromSY, type, carID and the car object are read
 * back as intent extras in initData.
 */
@Router(value = {"/carProfile/trafficViolation/edit"}, booleanParams = {"IsFromSY"}
        , stringParams = {"channel", "province", "city", "type", "carID"}
        , interceptors = {"login", "carLevel"}
        , objectParams = {"car@cn.DorteMex.domain.PriviRaDetailModel"})
@CommonParamsAnnotation(carLevel = 2)
public class WeiZhangActivity extends BaseRxActivity implements View.OnClickListener, CarCardView.CityCheckListener {
    // Province picker bound to the shared keyboard in initView; the chosen value comes back
    // through onCheckCity.
    private CarCardView mCarCard;

    // Custom keyboard shared by the plate, engine and frame fields; back presses and the
    // change-car click hide it first.
    private WeizhangCheckKeyboard mWeizhangCheckKeyboard;
    @BindView(R.id.isRenZheng)
    ImageView mIsRengZheng;
    @BindView(R.id.car_icon)
    ImageView mCarIcon;
    @BindView(R.id.car_name)
    TextView mCarName;
    @BindView(R.id.rl_scan_license)
    RelativeLayout mRlScanLicense;
    @BindView(R.id.tv_renzheng_hint)
    TextView mTvHint;
    @BindView(R.id.ll_change_car)
    LinearLayout mLlChangeCar;
    @BindView(R.id.haoma_dq)
    TextView mHaomaDq;
    @BindView(R.id.car_haoma_edit)
    EditText mCarHaomaEdit;
    @BindView(R.id.chejiahao_question)
    ImageView mChejiahaoQuestion;
    @BindView(R.id.chejiahao_edt)
    EditText mChejiahaoEdt;
    @BindView(R.id.fadongji_question)
    ImageView mFadongjiQuestion;
    @BindView(R.id.fadongji_edt)
    EditText mFadongjiEdt;
    @BindView(R.id.btn_chaxun)
    TuhuBoldTextView mBtnChaxun;
    @BindView(R.id.wz_cb)
    CheckBox mWzCb;
    @BindView(R.id.agreement)
    TextView mTvAgreement;
    private String province;
    private String city;
    private String type;
    private String carID;
    private String channel;
    private List<CityList> mCityList = new ArrayList<>();
    private PriviRaDetailModel mPriviRaDetailModel;
    // Registration date written into the model on query; taken from the car in initCarValue and
    // replaced by a scan result, as an empty string when the scan gives none.
    private String RegisterDate;

    private String SimpleName;
    private String intoType;

    // When true, a car that already passes validation skips the form and opens the list at once;
    // every click in onClick resets it to false, so a later initCarValue does not jump again.
    private boolean IsFromSY = false;

    // Re-entry guard for the plate watcher, set just before the watcher calls setText on its own
    // field, so the nested callback only clears it and returns.
    private boolean issettext = false;
    // Last formatted plate text from the watcher, reused when the cursor is moved to the end.
    private String str;
    // Cursor position worked out by setStr and applied by the watcher after reformatting.
    private int select = 0;

    // Set by setStr when the field's current text is more than one character longer than the
    // incoming text; the cursor then goes to the end.
    private boolean isb = false;

    // Plate text length seen on the previous watcher pass, used to spot a jump of two or more
    // characters.
    private int length = 0;
    @BindView(R.id.ll_show_more_violation_info)
    LinearLayout mLlShowMoreViolationInfo;
    @BindView(R.id.tv_show_more_violation)
    TextView mTvShowMoreViolation;
    private String mMoreViolationUrl;
    private String mMoreViolationDes;

    /**
     * 记录页面访问
     */
    private void edit() {
        // Called from onResume, so each return to this screen logs a fresh page view.
        TrackerManager.getInstance().trackPageView(context, BaseActivity.PreviousClassName, "WeiZhangActivity", "/carProfile/trafficViolation/edit", "");
    }

    // Attached to the leading "agreed" words of the agreement text; toggles the same checkbox that
    // the ll_agreement row toggles in onClick.
    private View.OnClickListener agreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mWzCb.setChecked(!mWzCb.isChecked());
        }
    };
    private View.OnClickListener agreementClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the service agreement page in a web view dialog; onClick builds the same
            // dialog for the agreement view id.
            new SingleWebViewDialog.Builder(WeiZhangActivity.this)
                    .setUrl("https://res.example/StaticPage/wzxieyi/rules.html")
                    .build()
                    .show();
        }
    };

    /**
     * 协议文字中的可点击部分
     */
    class LinkClickSpan extends ClickableSpan {

        private final View.OnClickListener clickListener;
        private int type;

        LinkClickSpan(View.OnClickListener clickListener, int type) {
            this.clickListener = clickListener;
            this.type = type;
        }

        /**
         * Forwards to the listener given at construction, so one span class serves both the
         * checkbox toggle and the agreement dialog.
         */
        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        /**
         * Does not call super, so the span gets no underline and no default link colour; type 0
         * and type 1 only pick the text colour, and any other type leaves the paint as it is.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.setColor(getResources().getColor(com.dortemex.kefu.R.color.gray33));
            } else if (type == 1) {
                ds.setColor(getResources().getColor(R.color.quanwen));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.weizhang_layout);
        // Views must be bound before initView and initListener use them; initData runs last
        // because initCarValue writes into those views and fires their watchers.
        ButterKnife.bind(this);
        initView();
        initListener();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        edit();
    }

    private void initData() {
        // The car extra may be null, and carID then decides whether the car is fetched or the
        // default car is used.
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        SimpleName = getIntent().getStringExtra("SimpleName");
        intoType = getIntent().getStringExtra("intoType");
        IsFromSY = getIntent().getBooleanExtra("IsFromSY", false);
        type = getIntent().getStringExtra("type");
        carID = getIntent().getStringExtra("carID");
        // 未传入车辆时使用默认车辆
        if (mPriviRaDetailModel == null && TextUtils.isEmpty(carID)) {
            // If there is no default car either, the model stays null and initCarValue shows the
            // not-found dialog.
            mPriviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        }
        // With only a car ID, the model loads asynchronously and the form is filled in the
        // callback; until then the fields stay empty.
        if (mPriviRaDetailModel == null && !TextUtils.isEmpty(carID)) {
            new CarDao(this).getCarById(carID, new Iresponse() {
                @Override
                public void getRes(Response apiResult) {
                    if (apiResult != null && apiResult.isSuccessful()) {
                        // On success the object is taken from the PriviRa key. If that key is
                        // absent, a new empty model is used instead.
                        mPriviRaDetailModel = apiResult.getObject("PriviRa",
                                new PriviRaDetailModel());
                        initCarValue();
                    } else {
                        // A null or failed response goes to error(), which calls initCarValue
                        // before any car has loaded.
                        error();
                    }
                }

                @Override
                public void error() {
                    initCarValue();
                }
            });
        } else {
            initCarValue();
        }
    }

    // Copies the model into the form; when the model is null it shows a dialog instead, and
    // closing that dialog leaves this screen.
    private void initCarValue() {
        if (mPriviRaDetailModel == null) {
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(this).setType(3).setContent("找不到您的爱车哦，请回车型库重新添加").create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    // Dismissal, by button or by tapping outside, opens the tab activity with
                    // extra key 102 and then backs out of this screen.
                    Intent intent = new Intent(WeiZhangActivity.this, TuHuTabActivity.class);
                    intent.putExtra("key", 102);
                    startActivity(intent);
                    onBackPressed();
                }
            });
            dialog.show();
        } else {
            // The car shown here becomes the default car before the form is filled.
            ModelsManager.getInstance().updateDefaultCar(mPriviRaDetailModel);

            //车辆头像
            ImageLoader.with(context).displayImage(R.drawable.qita, mPriviRaDetailModel.getVehicleLogin(), mCarIcon, 100, 100);
            //车辆名称
            String carName = StringUtils.getCarDisplayName(mPriviRaDetailModel);
            mCarName.setText(carName);

            //车牌号
            String carNumber = mPriviRaDetailModel.getCarNumber();
            // The text "null" counts as a missing plate; the region view then falls back to a
            // fixed province character and the number field is cleared.
            if (carNumber == null || carNumber.equals("null") || carNumber.trim().length() <= 0) {
                mHaomaDq.setText("沪");
                mCarHaomaEdit.setText("");
            } else {
                // The first character goes to the region view, whose watcher rewrites the model's
                // plate. The rest is formatted by setStr, so a remainder of "A12345" shows as "A
                // 12345".
                String s = carNumber.substring(0, 1);
                mHaomaDq.setText(s);

                if (carNumber.length() > 1) {
                    String carno = carNumber.substring(1);
                    mCarHaomaEdit.setText(setStr(carno));
                    mCarHaomaEdit.setSelection(mCarHaomaEdit.getText().length());
                } else {
                    mCarHaomaEdit.setText("");
                }
            }
            //发动机号
            String engineno = mPriviRaDetailModel.getEngineno();
            // Same literal "null" check as the plate, so that text never appears in the field.
            if (TextUtils.isEmpty(engineno) || engineno.equals("null")) {
                mFadongjiEdt.setText("");
            } else {
                mFadongjiEdt.setText(engineno);
                mFadongjiEdt.setSelection(mFadongjiEdt.getText().length());
            }

            //车架号
            String classno = mPriviRaDetailModel.getClassno();
            if (TextUtils.isEmpty(classno) || classno.equals("null")) {
                mChejiahaoEdt.setText("");
            } else {
                mChejiahaoEdt.setText(classno);
                mChejiahaoEdt.setSelection(mChejiahaoEdt.getText().length());
            }

            //是否认证显示
            boolean showVerifyState = mPriviRaDetailModel.getCertificationStatus() == 1;
            mIsRengZheng.setVisibility(showVerifyState ? View.VISIBLE : View.GONE);
            mRlScanLicense.setVisibility(showVerifyState ? View.GONE : View.VISIBLE);

            mTvHint.setVisibility(showVerifyState ? View.VISIBLE : View.GONE);

            // 认证车不能编辑信息
            mHaomaDq.setEnabled(!showVerifyState);
            mCarHaomaEdit.setEnabled(!showVerifyState);
            mChejiahaoEdt.setEnabled(!showVerifyState);
            mFadongjiEdt.setEnabled(!showVerifyState);

            RegisterDate = mPriviRaDetailModel.getOnRegistrationTime();

            // With IsFromSY set, a car whose stored plate, engine and frame numbers pass
            // validation opens the list straight away; otherwise the first error message shows and
            // the form stays.
            if (mPriviRaDetailModel != null && IsFromSY &&
                    checkIsNeedToast(mPriviRaDetailModel.getCarNumber(),
                            mPriviRaDetailModel.getEngineno(),
                            mPriviRaDetailModel.getClassno())) {
                goWeiZhangListActivity();
            }
        }
    }

    private void initListener() {
        mRlScanLicense.setOnClickListener(this);
        mLlChangeCar.setOnClickListener(this);
        mHaomaDq.setOnClickListener(this);
        mBtnChaxun.setOnClickListener(this);

        // Both help icons open the same help dialog with the same argument.
        mChejiahaoQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowToChooseDialogFragment.newInstance(2)
                        .show(getSupportFragmentManager());
            }
        });
        mFadongjiQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowToChooseDialogFragment.newInstance(2)
                        .show(getSupportFragmentManager());
            }
        });
    }

    private void initView() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("违章查询");
        top_center_text.setVisibility(View.VISIBLE);

        // The keyboard receives the fields in this list order: plate, engine, frame.
        ArrayList<EditText> list_et_all = new ArrayList<>();
        list_et_all.add(0, mCarHaomaEdit);
        list_et_all.add(1, mFadongjiEdt);
        list_et_all.add(2, mChejiahaoEdt);

        mWeizhangCheckKeyboard = new WeizhangCheckKeyboard(this);
        mWeizhangCheckKeyboard.setEditTexts(list_et_all);

        //车牌号input
        mCarHaomaEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        mCarHaomaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nested call caused by setText below sees issettext true and only resets it,
                // so formatting runs once per user edit.
                if (!issettext) {
                    str = s.toString();
                    // Read before setText, so it records whether the cursor sat at the end of the
                    // raw edit.
                    boolean delete = mCarHaomaEdit.getSelectionStart() == s.length() ? true : false;
                    if (str != null && str.length() > 0) {
                        issettext = true;
                        // Typing "A1" gives "A1"; setStr returns "A 1" and, since two characters
                        // remain, moves select from 2 to 3, just after the "1".
                        str = setStr(str);
                        mCarHaomaEdit.setText(str);
                        // Keeps the model's plate in step with the visible text, with the region
                        // prefix and without spaces.
                        if (mPriviRaDetailModel != null)
                            mPriviRaDetailModel.setCarNumber(mHaomaDq.getText() + mCarHaomaEdit.getText().toString().replaceAll(" ", ""));
                        // select comes from the cursor before reformatting, so it is clamped to
                        // the length of the formatted text.
                        mCarHaomaEdit.setSelection(select > str.length() ? str.length() : select);
                    }
                    int len = s.length();
                    int differ = len - length;
                    // A growth of two or more characters since the last pass, with the cursor at
                    // the end of the edit, moves the cursor to the end of the formatted text.
                    if (differ >= 2 && delete) {
                        mCarHaomaEdit.setSelection(str.length());
                    }
                    length = len;
                } else {
                    issettext = false;
                }
            }
        });
        //所属地区
        mHaomaDq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the model's full plate whenever the region changes, so picking a
                // province updates it without touching the number field.
                if (mPriviRaDetailModel != null)
                    mPriviRaDetailModel.setCarNumber(s + mCarHaomaEdit.getText().toString().replaceAll(" ", ""));
            }
        });

        // This activity implements CityCheckListener, and onCheckCity puts the picked value into
        // the region view.
        mCarCard = new CarCardView(this);
        mCarCard.bindKeyboard(mWeizhangCheckKeyboard);
        mCarCard.showProvinces();

        // Span 0 to 4 covers the opening "agreed" words and toggles the checkbox; span 5 to 13
        // covers the title inside the brackets, without the brackets, and opens the agreement.
        SpannableString link = new SpannableString("我已同意《违章查缴服务协议》");
        link.setSpan(new LinkClickSpan(agreeClick, 0), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setSpan(new LinkClickSpan(agreementClick, 1), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(link);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing a background colour.
        mTvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Tapping anywhere on the agreement row also toggles the checkbox.
        findView(R.id.ll_agreement).setOnClickListener(this);
    }

    // Normalises plate text without its region character: it strips spaces, cuts to 8 characters,
    // and puts one space after the first character when 2 to 8 remain, while a single character
    // comes back unchanged. It also sets select and isb for the caller's cursor placement.
    private String setStr(String plateText) {
        isb = mCarHaomaEdit.getText().length() - plateText.length() > 1 ? true : false;
        plateText = plateText.replaceAll(" ", "");
        // With at most 8 characters, the formatted result is at most 9 characters including the
        // space.
        if (plateText.length() > 8) {
            plateText = plateText.substring(0, 8);
        }
        char[] chars = plateText.toCharArray();
        int str_length = chars.length;
        select = mCarHaomaEdit.getSelectionStart();
        if (str_length > 1 && str_length < 9) {
            plateText = "";
            plateText += chars[0] + " ";
            for (int i = 1; i < str_length; i++) {
                plateText += chars[i];
            }
            // With exactly two characters, the inserted space shifts the cursor one place to the
            // right.
            if (str_length == 2) select++;
        }
        // When the field is shrinking by more than one character, the cursor goes to the end of
        // the result.
        if (isb) {
            select = plateText.length();
        }
        return plateText;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the licence scan started from the scan row; each field is only overwritten
        // when the scan returns a value for it.
        if (requestCode == 155) {
            if (data != null && data.getExtras() != null) {
                String carNumber = data.getStringExtra("PlateNo");
                RegisterDate = TextUtils.isEmpty(data.getStringExtra("RegisterDate")) ? "" : data.getStringExtra("RegisterDate");
                String vin = data.getStringExtra("Vin");
                String engineNo = data.getStringExtra("EngineNo");
                if (!TextUtils.isEmpty(carNumber) && !carNumber.equals("null") && carNumber.trim().length() > 0) {
                    String s = carNumber.substring(0, 1);
                    mHaomaDq.setText(s);

                    if (carNumber.length() > 1) {
                        String carno = carNumber.substring(1);
                        mCarHaomaEdit.setText(setStr(carno));
                        mCarHaomaEdit.setSelection(mCarHaomaEdit.getText().length());
                    }
                }
                if (!TextUtils.isEmpty(vin)) {
                    // The scanned VIN goes into the frame-number field, which checkIsNeedToast
                    // validates as a VIN.
                    mChejiahaoEdt.setText(vin);
                }
                if (!TextUtils.isEmpty(engineNo)) {
                    mFadongjiEdt.setText(engineNo);
                }
            }
        } else if (requestCode == 10002 || requestCode == 10009) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    mPriviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                    initCarValue();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open custom keyboard takes the first back press, and only the next one leaves the
        // screen.
        if (mWeizhangCheckKeyboard.isShowing()) {
            mWeizhangCheckKeyboard.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckCity(String city) {
        // Setting the region text fires its watcher, which updates the model's plate.
        mHaomaDq.setText(city);
    }

    @Override
    public void onClick(View v) {
        // Any click means the user is working on the form, so the automatic jump to the list is
        // turned off.
        IsFromSY = false;
        switch (v.getId()) {
            case cn.dortemex.thcrashreporter.R.id.btn_top_left:
                this.onBackPressed();
                break;
            case R.id.agreement:
                new SingleWebViewDialog.Builder(WeiZhangActivity.this)
                        .setUrl("https://res.example/StaticPage/wzxieyi/rules.html")
                        .build()
                        .show();
                break;
            case R.id.ll_agreement:
                mWzCb.setChecked(!mWzCb.isChecked());
                break;
            case R.id.btn_chaxun: {
                // Without the agreement checked, the query stops after a message and nothing is
                // validated or saved.
                if (!mWzCb.isChecked()) {
                    NotifyMsgHelper.showMessage(this, "请勾选《违章查缴服务协议》", false);
                    return;
                }
                // The plate is region plus number without spaces, so region "X" with "A 12345"
                // gives "XA12345".
                String carNo = mHaomaDq.getText() + mCarHaomaEdit.getText().toString().replaceAll(" ", "");
                String engineNo = mFadongjiEdt.getText().toString().trim();
                String classNo = mChejiahaoEdt.getText().toString().trim();

                if (checkIsNeedToast(carNo, engineNo, classNo)) {
                    // The model only changes after validation passes; on failure only the message
                    // is shown.
                    mPriviRaDetailModel.setCarNumber(carNo);
                    mPriviRaDetailModel.setEngineno(engineNo);
                    mPriviRaDetailModel.setClassno(classNo);
                    mPriviRaDetailModel.setOnRegistrationTime(RegisterDate);
                    // shouldAddCar decides from the cached model and the edited one. When it
                    // holds, the car is saved first and the query resumes from the save callback;
                    // otherwise the list opens directly.
                    boolean shouldNeedAddCar = JaldaTiaUtil.shouldAddCar(ModelsManager.CACHED_MODEL, mPriviRaDetailModel);
                    if (shouldNeedAddCar) {
                        addOrUpdateCar();
                    } else {
                        goWeiZhangListActivity();
                    }
                }
                break;
            }
            case R.id.haoma_dq:
                // Opens the picker filtered by the region currently shown.
                mCarCard.filterCities(mHaomaDq.getText().toString());
                break;
            case R.id.rl_scan_license:
                // Fast repeated taps are ignored so the scan screen does not open twice.
                if (ClickThrottle.isFastClick())
                    return;
                Intent intent = new Intent(this, RecogResultConfirmActivity.class);
                intent.putExtra("source", "TrafficViolationCarProfile");
                intent.putExtra("car", mPriviRaDetailModel);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The scan returns under request 155 and is handled in onActivityResult.
                startActivityForResult(intent, 155);
                overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
                break;
            case R.id.ll_change_car:
                if (mWeizhangCheckKeyboard.isShowing()) {
                    mWeizhangCheckKeyboard.hide();
                }
                ModelsManager.getInstance().changeCarByCode(this, "/carProfile/trafficViolation/edit", 2, 10009);
                break;
            default:
                break;
        }
    }

    // Checks run in a fixed order: plate, frame number, engine number, then the frame number as a
    // VIN. Only the first failing check shows its message, and the method returns true when none
    // fails. The plate must be longer than 6 characters including the region character, and the
    // part after that character must pass isValidPlate, so "XA12345" checks "A12345".
    private boolean checkIsNeedToast(String carNo, String engineNo, String classNo) {
        String errorMessage = "";
        if (TextUtils.isEmpty(carNo) || carNo.length() <= 6 || !StringUtils.isValidPlate(carNo.substring(1, carNo.length()))) {
            errorMessage = "请填写车牌号";
        } else if (TextUtils.isEmpty(classNo)) {
            errorMessage = "请填写车架号";
        } else if (TextUtils.isEmpty(engineNo)) {
            errorMessage = "请填写发动机号";
        } else if (!VinValidator.isValidVin(classNo)) {
            errorMessage = "请填写合法车架号";
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            NotifyMsgHelper.showMessage(WeiZhangActivity.this, errorMessage, false);
        }
        return TextUtils.isEmpty(errorMessage);
    }

    // The list screen gets the edited model and a flag saying it was opened from this screen.
    private void goWeiZhangListActivity() {
        Intent intent = new Intent(this, WeiZhangListActivity.class);
        intent.putExtra("SimpleName", SimpleName);
        intent.putExtra("car", mPriviRaDetailModel);
        intent.putExtra("is_from_weizhang_activity", true);
        intent.putExtra("intoType", intoType);
        startActivity(intent);
        overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
    }

    /**
     * 添加或更新车辆
     */
    private void addOrUpdateCar() {
        // Saves the model. On success it posts a car refresh event, stores any returned CarId as
        // the PKID, caches the car as default and clicks the query button again, so the query runs
        // once more with the saved car.
        new CarDao(this).saveCar(mPriviRaDetailModel, new Iresponse() {
            @Override
            public void getRes(Response apiResult) {
                if (apiResult != null && apiResult.isSuccessful()) {
                    EventBus.getDefault().post(new CarRefreshEvent(true));
                    String carId = apiResult.getString("CarId");
                    if (!TextUtils.isEmpty(carId)) {
                        mPriviRaDetailModel.setPKID(carId);
                    }
                    JaldaTiaUtil.cacheDefaultCar(mPriviRaDetailModel);

                    // The save is asynchronous and the screen may already be closing, in which
                    // case the re-click is skipped.
                    if (isFinishing()) {
                        return;
                    }
                    mBtnChaxun.performClick();
                }
            }

            @Override
            public void error() {
                // 不需要处理
            }
        });
    }
}
