/*
 * Runs the online payment screen for a car's traffic violations. It reads the fine, service fee,
 * bill IDs, city and car from the launching Intent and shows the amounts. It then asks the server
 * which extra order fields the selected bills need and looks up usable coupons. On pay it checks
 * the text fields, uploads any required photos through UploadPictures, and posts the order. The
 * condition rows, Conditions1_layouts, Conditions2_layouts and urlPathList link those steps, so
 * the upload has to finish before CreatePeccancyOrder reads the uploaded URLs.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.peccancy.api.PeccancyHttpClient;
import app.common.util.helper.CommonUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoCouponActivity;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.citys;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.UploadPictures;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.view.NumKeyboardPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Acts as its own click listener for the page buttons and the photo dialog, and as the
 * UploadPictures callback that receives uploaded image URLs.
 */
public class WeiZhagDaiJiaoActivity extends BaseActivity implements View.OnClickListener, UploadPictures.UploadCallback {
    private TextView fkje;
    private TextView fwf;
    TextView zje;
    private TextView zje_;
    Button go_pay;
    private Dialog dialog;
    /**
     * The two request codes are used both as the photo picker's start code and as the value
     * compared in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_PHOTO = 300;
    /**
     * Request code handed to PermissionHelper2 for the camera and storage permission request.
     */
    private static final int START_CAMERA = 0;
    private citys mcitys;
    private List<String> billList;
    private String userPhone;
    private String username;
    @SuppressLint("ResourceType")
    @IdRes
    int id = 123;
    double counterPrice;//服务费
    double violationPrice;//罚款

    LinearLayout Conditions_layout;


    /**
     * Holds the Uris returned by the album picker; only the first is shown and tagged.
     */
    private ArrayList<Uri> paths = new ArrayList<>();
    ArrayList<Uri> savegoodspaths = new ArrayList<>();



    boolean has2 = false;//是否需要图片
    /**
     * Rows whose tag marks them as image conditions; the i-th uploaded URL is paired with the i-th
     * row here when the order is built.
     */
    ArrayList<View> Conditions2_layouts = new ArrayList<>();
    /**
     * Rows holding a text field that must be non-empty before paying and whose text is sent as an
     * order parameter.
     */
    ArrayList<View> Conditions1_layouts = new ArrayList<>();
    /**
     * URLs reported by finishpic, in upload order, replaced each time an upload completes.
     */
    private ArrayList<String> urlPathList = new ArrayList<>();

    PriviRaDetailModel mPriviRaDetailModel;
    EditText cjh, fdj;
    List<EditText> mEditTexts;// 存放文本框
    NumKeyboardPopup mWeizhangCheckKeyboard;

    VerifyCodeTimer mTimerDown;// 计时

    Button mBtnGetVerifyCode;


    String proofId;//优惠券ID
    private LinearLayout mLlSelectCoupon;//代金券
    TextView mTvCouponDes;
    private String mUserId;

    private UploadPictures mUploadPictures;

    private void initArguments() {
        mUserId = UserUtil.getInstance().getUserId(this);
        // Counts down 60 seconds, ticking once a second, for the resend-code button.
        mTimerDown = new VerifyCodeTimer(60 * 1000, 1000);

        mcitys = (citys) getIntent().getSerializableExtra("mcitys");
        // Amounts arrive in fen (hundredths of a yuan) and default to 0 when the extra is missing.
        violationPrice = getIntent().getDoubleExtra("violationPrice", 0);// 罚款
        counterPrice = getIntent().getDoubleExtra("counterPrice", 0);//服务费
        billList = getIntent().getStringArrayListExtra("billList");
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");

        mUploadPictures = new UploadPictures();
        // Relative endpoint the picture uploader posts to; finishpic receives its result.
        mUploadPictures.setUploadUrl("/Peccancy/ImageUpLoad");
    }

    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("在线缴费");
        top_center_text.setVisibility(View.VISIBLE);
    }

    private void initView() {
        mTvCouponDes = (TextView) findViewById(R.id.tv_coupon_des);
        mLlSelectCoupon = (LinearLayout) findViewById(R.id.ll_select_coupon);
        fkje = (TextView) findViewById(R.id.fkje);
        fwf = (TextView) findViewById(R.id.fwf);
        zje = (TextView) findViewById(R.id.zje);
        zje_ = (TextView) findViewById(R.id.zje_);
        go_pay = (Button) findViewById(R.id.go_pay);
        go_pay.setOnClickListener(this);

        
        Conditions_layout = (LinearLayout) findView(R.id.Conditions_layout);
        mEditTexts = new ArrayList<>();
        mEditTexts.add(0, new EditText(this));
        mEditTexts.add(1, new EditText(this));
        mEditTexts.add(2, new EditText(this));
        mWeizhangCheckKeyboard = new NumKeyboardPopup(this);
        mWeizhangCheckKeyboard.setCancelable(false);
    }

    private void initPrice() {
        // Passing false enables the button and paints it head_colors.
        setGoPayButton(false, go_pay, getResources().getColor(R.color.qianhui),
                getResources().getColor(R.color.head_colors));
        username = UserUtil.getInstance().getString(this, "username", "");
        userPhone = UserUtil.getInstance().getUserPhone(this);

        // Fen are turned into yuan with two decimals, rounding half up, e.g. violationPrice 20000
        // shows as 200.00元.
        fkje.setText(new BigDecimal(violationPrice / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        fwf.setText(new BigDecimal(counterPrice / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        // The total adds both amounts before converting, e.g. 20000 + 1500 shows as ¥215.00元.
        zje.setText("\u00A5" + new BigDecimal((violationPrice + counterPrice) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        // billList must be non-null here, since its size is read without a check.
        zje_.setText("（" + billList.size() + "条违章记录）");
    }

    private void initListener() {
        mLlSelectCoupon.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weizhang_feiyong);        
        // The image loader is set first because album results displayed later go through it.
        imgLoader = ImageLoader.getInstance(context);

        // initArguments must run before initPrice and the server queries, which read the prices,
        // billList and car it loads. initView must run before initPrice, which writes into the
        // views it finds.
        initArguments();
        initHead();
        initView();
        initPrice();
        initListener();
        SelectCheXingYiOrderCondition();
        selectCouponlist();
    }

    /**
     * Drives the resend-code button's look during the countdown. The button field must be assigned
     * before start() is called, since every tick writes to it.
     */
    class VerifyCodeTimer extends CountDownTimer {

        VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetVerifyCode.setTextColor(WeiZhagDaiJiaoActivity.this.getResources().getColor(R.color.shop_text_color));
            mBtnGetVerifyCode.setBackgroundResource(R.drawable.bg_gay_with_radius_8);
            mBtnGetVerifyCode.setClickable(false);
            // Whole seconds left, e.g. 59000 ms remaining shows as 59秒后重发.
            mBtnGetVerifyCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            mBtnGetVerifyCode.setText("获取验证码");
            mBtnGetVerifyCode.setTextColor(getResources().getColor(com.dortemex.ui.R.color.white));
            mBtnGetVerifyCode.setBackgroundResource(R.drawable.bg_red_with_radius_8);
            // Restores the clickable red state once the 60 seconds run out.
            mBtnGetVerifyCode.setClickable(true);
        }

    }

    @Override
    public void finisherrer(String str) {
    }

    // state 200:拍照;300:从相册选择
    private void cameraOrSelectPhoto(int requestCode) {
        // Remembered so the permission result can tell whether camera or album was chosen.
        tempRequestCode = requestCode;
        // Asks for camera, read and write storage together under request code START_CAMERA;
        // PhotoPermissionCallback is given the original 200 or 300 code.
        CommonUtils.requestPermissions(this, R.string.permissions_up_photo_hint, PermissionHelper2.withActivity(this).setRequestCode(START_CAMERA)
                .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                new PhotoPermissionCallback(this, requestCode));
    }

    int tempRequestCode;
    String filePath;

    // 查询下单所需的条件字段
    private void SelectCheXingYiOrderCondition() {
        // Clears the previous condition rows, uploaded URLs and image flag before asking the
        // server again, so a repeated query starts from empty state.
        Conditions_layout.removeAllViews();
        cjh = null;
        fdj = null;
        has2 = false;
        Conditions2_layouts.clear();
        urlPathList.clear();
        // The server receives the bill IDs as one comma-joined string, and BillConditionCallback
        // handles the response.
        PeccancyHttpClient.selectOrderCondition(this, getBillListStr(), new BillConditionCallback(this));
    }

    /**
     * A true value for checked disables the view and applies the first color; a false value
     * enables it and applies the second.
     */
    final void setGoPayButton(boolean checked, View v, int colorID_1, int colorID_true) {
        if (checked) {
            v.setEnabled(false);
            v.setBackgroundColor(colorID_1);
        } else {
            v.setEnabled(true);
            v.setBackgroundColor(colorID_true);
        }
    }

    /**
     * Joins bill IDs with commas and no trailing separator, e.g. [A, B, C] gives "A,B,C". Both a
     * null list and an empty list give "".
     */
    private String getBillListStr() {
        if (billList != null) {// 遍历list集合
            StringBuffer yz2 = new StringBuffer();
            int i = 0;
            for (String s : billList) {
                if (i != 0) {
                    yz2.append(",");
                }
                yz2.append(s);
                i++;
            }

            return yz2.toString();
        }
        return "";
    }

    /**
     * Maps null, the empty string and the literal text "null" to ""; any other text is returned
     * unchanged.
     */
    public String getToString(String text) {
        if (!TextUtils.isEmpty(text) && !TextUtils.equals("null", text)) {

            return text;
        }
        return "";
    }

    /**
     * Builds a bottom sheet with cancel, take-photo and select-photo buttons that all report to
     * the same listener. onClick dismisses this dialog, so it must have been shown before those
     * buttons can fire.
     */
    final void ShowDialog(View.OnClickListener listener) {
        dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_alert, null);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(listener);
        Button btn_take_photo = (Button) layout.findViewById(R.id.btn_take_photo);
        btn_take_photo.setOnClickListener(listener);
        Button btn_select_photo = (Button) layout.findViewById(R.id.btn_select_photo);
        btn_select_photo.setOnClickListener(listener);
        // An oversized minimum width makes the sheet stretch across the window.
        layout.setMinimumWidth(10000);
        Window wind = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = wind.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        // Bottom gravity with a negative y offset keeps the sheet anchored to the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    final void actCameraOrSelectPhoto(int resultCode) {
        Intent intent = new Intent();
        intent.setClass(WeiZhagDaiJiaoActivity.this, PhotoActivity.class);
        // Code 200 (camera) sends SAF 1 and any other code sends 2. The picker is limited to one
        // image and is started with the same code, so onActivityResult can tell the two sources
        // apart.
        intent.putExtra("SAF", resultCode == 200 ? 1 : 2);
        intent.putExtra("Camera", false);
        intent.putExtra("maxNum", 1);
        intent.putExtra("resultCode", resultCode);
        startActivityForResult(intent, resultCode);
    }

    @Override
    public void finishpic(final List<String> images) {
        if (images != null && images.size() > 0) {
            urlPathList = (ArrayList<String>) images;
            // When fewer URLs came back than there are image rows, the pay button gets a
            // long-click instead of continuing. Otherwise completion is handed to the UI thread.
            if (images.size() < Conditions2_layouts.size()) {
                go_pay.performLongClick();
            } else {
                runOnUiThread(new UploadFinishedRunnable(this));
            }

        }
    }

    ImageLoader imgLoader;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO) {
            if (data != null) {
                // Only an album result is handled when data is present. The chosen Uri is tagged
                // on the preview image under image_tag_id, which is the tag the pay step later
                // reads, and the placeholder view is hidden.
                paths = data.getExtras().getParcelableArrayList("pathList");
                if (paths != null
                        && paths.size() > 0) {
                    Selected_xsz.setTag(R.id.image_tag_id,paths.get(0));
                    imgLoader.loadImage(paths.get(0).getPath(), Selected_xsz);
                    s6.setVisibility(View.GONE);
                }
            }
        }else if (requestCode == REQUEST_CODE_CAMERA) {
            // A camera result is passed to ImageUploadThread even when data is null.
            new ImageUploadThread(this, data).start();
        } else if (requestCode == 1122) {
            if (data != null) {
                proofId = data.getStringExtra("PKID");
                String name = data.getStringExtra("name");
                int price = data.getIntExtra("Discount", 0);
                mTvCouponDes.setText(name);
                // The discount is subtracted after the fen-to-yuan division, so it is taken in
                // yuan. For example, a total of 21500 fen with Discount 10 shows ¥205.00元.
                zje.setText("¥" + new BigDecimal((violationPrice + counterPrice) / 100.0 - price).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the verify-code button after the screen is
        // gone.
        mTimerDown.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the number keyboard popup if it is open; otherwise it closes the
        // screen. Either way the key is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //点击系统返回键跳转对应页面
            if (mWeizhangCheckKeyboard.isShowing()) {//键盘
                mWeizhangCheckKeyboard.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the car number to the verify-code endpoint with a loading indicator and no cache.
     * VerifyCodeCallback handles the reply.
     */
    public void getVerifyCode() {
        HttpRequest httpRequest = new HttpRequest(this);
        AjaxParams params = new AjaxParams();
        params.put("carnumber", mPriviRaDetailModel.getCarNumber());
        httpRequest.setRequestParams(params, "/Peccancy/SendVerifyCode");
        httpRequest.setShowLoading(true);
        httpRequest.setNeedCache(false);
        httpRequest.setResponseCallback(new VerifyCodeCallback(this));
        httpRequest.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionHelper2, which reports through
        // PermissionResultCallback.
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults, new PermissionResultCallback(this));
    }

    ImageView Selected_xsz;
    View s6;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_photo:// 相册
                dialog.dismiss();
                cameraOrSelectPhoto(REQUEST_CODE_PHOTO);
                break;
            case R.id.btn_take_photo:
                dialog.dismiss();
                cameraOrSelectPhoto(REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.go_pay:
                LogUtil.log("违章代缴去支付");
                if (Conditions1_layouts != null) {
                    for (int i = 0; i < Conditions1_layouts.size(); i++) {
                        // A row's field is its R.id.s2 child if present, else the child with the
                        // fallback id. The first empty field stops the payment and shows the
                        // second ';'-separated part of that row's tag as the message.
                        EditText edit = Conditions1_layouts.get(i).findViewById(R.id.s2) == null ?
                                (EditText) Conditions1_layouts.get(i).findViewById(id) : (EditText) Conditions1_layouts.get(i).findViewById(R.id.s2);
                        if (CommonUtils.isEmpty(edit)) {
                            showToast(Conditions1_layouts.get(i).getTag().toString().split(";")[1]);
                            return;
                        }
                    }
                }
                // Logged-out users are sent to the login screen instead of paying.
                if (UserUtil.getInstance().isLogin()) {
                    if (Conditions_layout.getChildCount() > 0) {

                        // Photos still have to be uploaded when image conditions exist and fewer
                        // URLs are held than there are image rows.
                        if (has2 && urlPathList.size() < Conditions2_layouts.size()) {
                            ArrayList<String> files = new ArrayList<>();
                            String[] strings;
                            for (int i = 0; i < Conditions_layout.getChildCount(); i++) {
                                View layout = Conditions_layout.getChildAt(i);
                                strings = layout.getTag().toString().split(";");
                                // A fourth tag field equal to "2" marks an image row. Its s4 view
                                // carries the picked image under image_tag_id.
                                if (strings.length > 3) {
                                    if (TextUtils.equals("2", strings[3])) {

                                        // One image row without a picked image aborts silently,
                                        // with no upload and no order.
                                        if (TextUtils.isEmpty(layout.findViewById(R.id.s4).getTag(R.id.image_tag_id).toString())) {
                                            return;
                                        }
                                        files.add(layout.findViewById(R.id.s4).getTag(R.id.image_tag_id).toString());

                                    }
                                }
                            }
                            // The pay step ends here; the upload result comes back through
                            // finishpic.
                            mUploadPictures.uploadImages(files, this);
                            return;
                        }
                    }
                    if (billList != null
                            && billList.size() > 0) {
                        // The button is disabled before the order is sent, so a second tap cannot
                        // start another request.
                        setGoPayButton(true, go_pay, getResources().getColor(R.color.qianhui),
                                getResources().getColor(R.color.head_colors));
                        CreatePeccancyOrder();
                    }

                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                    overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
                }
                break;
            case R.id.btn_top_left:
                if (mWeizhangCheckKeyboard.isShowing()) {
                    mWeizhangCheckKeyboard.dismiss();
                } else {
                    finish();
                }
                break;
            case R.id.ll_select_coupon:
                gotoCouponList();
                break;
            default:
                break;
        }
    }

    private void gotoCouponList() {
        Intent mIntent = new Intent(this, OrderInfoCouponActivity.class);
        // Passes the bills, order type, city, current coupon and split plate so the picker can
        // show coupons valid for this order.
        mIntent.putExtra("AndroidPeccancyIds", getBillListStr());
        mIntent.putExtra("orderType", "11违章代缴");
        if (mcitys != null) {
            mIntent.putExtra("vioCityCode", mcitys.getCityCode());
        }
        if (!TextUtils.isEmpty(proofId)) {
            mIntent.putExtra("couponId", proofId);
        }
        String carNumber = mPriviRaDetailModel.getCarNumber();
        if (!TextUtils.isEmpty(carNumber)) {
            // The plate's first character goes as provinceCode and the rest as carNumber, e.g. a
            // seven-character plate splits into 1 and 6 characters.
            mIntent.putExtra("provinceCode", carNumber.substring(0, 1));
            mIntent.putExtra("carNumber", carNumber.substring(1, carNumber.length()));
        }
        // Request code 1122 routes the chosen coupon back to onActivityResult.
        startActivityForResult(mIntent, 1122);
    }

    /**
     * Builds the order request from the bills, user, car, city and coupon, then adds the dynamic
     * condition fields. mcitys and the car's plate must be non-null here, because they are read
     * without checks.
     */
    final void CreatePeccancyOrder() {
        AjaxParams params = new AjaxParams();

        params.put("billList2", getBillListStr());
        params.put("channel", "8手机");
        params.put("userName", TextUtils.isEmpty(username) ? "" : username);
        params.put("userPhone", TextUtils.isEmpty(userPhone) ? "" : userPhone);
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("carNumber", mPriviRaDetailModel.getCarNumber().substring(1, mPriviRaDetailModel.getCarNumber().length()));
        params.put("provinceCode", mPriviRaDetailModel.getCarNumber().substring(0, 1));
        params.put("vehicleNum", mPriviRaDetailModel.getCarNumber());// 车牌号
        params.put("vioCityCode", mcitys.getCityCode());// 违章城市编码
        params.put("proofId", proofId);//优惠券id
        String carEngine = mPriviRaDetailModel.getEngineno();
        String carFrame = mPriviRaDetailModel.getClassno();
        params.put("carEngine", carEngine);
        params.put("carFrame", carFrame);

        // Each uploaded URL is sent under the third tag field of the image row at the same index.
        // URLs without a matching row, and rows whose tag has fewer than three fields, are
        // skipped.
        for (int i = 0; i < urlPathList.size(); i++) {
            if (Conditions2_layouts.size() > i && Conditions2_layouts.get(i) != null) {
                View layout=Conditions2_layouts.get(i);
                if (layout!=null && !TextUtils.isEmpty(layout.getTag().toString())) {
                    String tag[] = layout.getTag().toString().split(";");
                    if (tag.length > 2)
                        params.put(tag[2], urlPathList.get(i));
                }
            }
        }

        // Each text row sends its field's current text under the third tag field, using the same
        // s2-or-fallback-id lookup as the pay check.
        for (int i = 0; i < Conditions1_layouts.size(); i++) {
            if (Conditions1_layouts.size() > i && Conditions1_layouts.get(i) != null && !TextUtils.isEmpty(Conditions1_layouts.get(i).getTag().toString())) {
                String tag[] = Conditions1_layouts.get(i).getTag().toString().split(";");
                if (tag.length > 2) {
                    EditText edit = Conditions1_layouts.get(i).findViewById(R.id.s2) == null ?
                            (EditText) Conditions1_layouts.get(i).findViewById(id) : (EditText) Conditions1_layouts.get(i).findViewById(R.id.s2);
                    params.put(tag[2], edit.getText().toString());
                }
            }
        }
        // CreateOrderCallback receives the server's response to the order request.
        PeccancyHttpClient.createOrder(this, params, new CreateOrderCallback(this));
    }

    // 查询可用优惠券
    private void selectCouponlist() {
        // The query is skipped when no user id is stored or no car was passed in.
        if (!TextUtils.isEmpty(mUserId) && mPriviRaDetailModel != null) {
            HttpRequest cityListHttpRequest = new HttpRequest(this);
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("OrderType", "11违章代缴");
            ajaxParams.put("isInstall", "false");
            ajaxParams.put("pageIndex", "1");
            // Asks for coupons against one fixed service product, quantity 1, together with the
            // same bill, city and plate fields the coupon picker receives.
            ajaxParams.put("Products", "[{\"ProductId\" :\"FU-WZDJ\", \"VariantId\" : \"1\",\"Quantity\" : \"1\"}]");
            ajaxParams.put("AndroidPeccancyIds", getBillListStr());
            if (mcitys != null) {
                ajaxParams.put("vioCityCode", mcitys.getCityCode());
            }
            String carNumber = mPriviRaDetailModel.getCarNumber();
            if (!TextUtils.isEmpty(carNumber)) {
                ajaxParams.put("provinceCode", carNumber.substring(0, 1));
                ajaxParams.put("carNumber", carNumber.substring(1, carNumber.length()));
            }
            cityListHttpRequest.setRequestParams(ajaxParams, "/Order/SelectCouponList");
            cityListHttpRequest.setShowLoading(true);
            cityListHttpRequest.setNeedCache(false);
            // Only the first page of coupons is requested; CouponListCallback handles the result.
            cityListHttpRequest.setResponseCallback(new CouponListCallback(this));
            cityListHttpRequest.execute();
        }
    }
}
