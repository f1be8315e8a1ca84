/*
 * Shows the cost breakdown for paying a set of traffic violations on the user's behalf, gathers
 * the extra fields and photos the order needs, and submits the order. The fine and service fee
 * come in through the intent in hundredths, and each is shown to two decimals. Rows that the
 * presenter loads later are appended to the same list that the adapter renders and that
 * submitOrder validates. A photo goes through permission request, picker, upload and then,
 * depending on the selected row, either a server portrait check or a direct write into that row.
 * Presenter callbacks set the coupon, the extra rows, the portrait result and the submit result,
 * and these drive the total price and the submit button's state.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoCouponActivity;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.WeiZhang.callback.PayCostListener;
import cn.DorteMex.Activity.WeiZhang.adapter.ViolationPayCostAdapter;
import cn.DorteMex.Activity.WeiZhang.contract.ViolationPayCostContract;
import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.Activity.WeiZhang.mvp.presenter.ViolationPayCostPresenterImpl;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.citys;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.UiThreadHelper;
import cn.DorteMex.util.UploadPictures;
import cn.dortemex.util.Util;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.widget.keyboard.TuhuKeyboard;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under a router path, so it can be opened by path as well as by an explicit intent.
 */
@Router(value = {"/carProfile/trafficViolation/placeOrder"})
public class ViolationPayCostActivity
        extends BaseCommonActivity<ViolationPayCostContract.PayCostPresenter>
        implements ViolationPayCostContract.PayCostView,
        View.OnClickListener {
    // Request code for the runtime permission request only; the camera-or-gallery choice is kept
    // separately in tempRequestCode.
    private static final int START_CAMERA = 0;
    private static final int REQUEST_CODE_PHOTO = 300;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_COUPON = 400;
    // Starts with the fine and service-fee rows from setUpData; setViolationPayCostInfo appends
    // the server rows after them.
    private RecyclerView rlPayCost;
    private List<ViolationPayCostEntity> payCostEntities;
    private ViolationPayCostAdapter payCostAdapter;
    // Amounts in hundredths as passed in the intent; they are divided by 100 before display.
    private double counterPrice, violationPrice;
    private PriviRaDetailModel mPriviRaDetailModel;
    private TuhuKeyboard tuhuKeyboard;
    private TextView tvCouponDes, tvViolationNum;
    private PriceTextView tvTotalPrice;
    // Coupon proof id, set by the default coupon from setCoupon or by a coupon picked in the
    // coupon list, and sent as "proofId" on submit.
    private String proofId;
    private TuhuBoldTextView tvSubmitOrder;
    private List<String> billList;
    private citys mcitys;
    private String username, userPhone, userPhotoId;
    private Dialog selectedDialog, mDialog;
    private UploadPictures mUploadPictures;
    // tempRequestCode remembers camera vs gallery across the permission round trip. uploadType
    // holds the row position last tapped for upload, and position 1 routes the upload to the
    // portrait check.
    private int tempRequestCode, uploadType;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_violation_pay_cost,
                R.string.violation_pay_cost);
    }

    // Relies on the views found in setUpView, so setUpView must run first. If no car model is
    // passed, the screen closes before any row or request is set up.
    @Override
    protected void setUpData() {
        mcitys = (citys) getIntent().getSerializableExtra("mcitys");
        violationPrice = getIntent().getDoubleExtra("violationPrice", 0);
        counterPrice = getIntent().getDoubleExtra("counterPrice", 0);
        billList = getIntent().getStringArrayListExtra("billList");
        mPriviRaDetailModel =
                (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        if (mPriviRaDetailModel == null) {
            showHintToast("车型不能为空");
            onBackPressed();
            return;
        }
        payCostEntities = new ArrayList<>();
        // BigDecimal.ROUND_HALF_UP 四舍五入 2保留的小数位数
        String violationPriceStr = "" + new BigDecimal(violationPrice / 100).setScale(2,
                BigDecimal.ROUND_HALF_UP) + "元";
        payCostEntities.add(new ViolationPayCostEntity("罚款金额", violationPriceStr));
        String counterPriceStr = "" + new BigDecimal(counterPrice / 100).setScale(2,
                BigDecimal.ROUND_HALF_UP) + "元";
        payCostEntities.add(new ViolationPayCostEntity("服务费", counterPriceStr));
        payCostAdapter = new ViolationPayCostAdapter(this, payCostEntities);
        rlPayCost.setAdapter(payCostAdapter);
        // The adapter reports two events: a tap on an upload row, which remembers its position and
        // opens the photo source sheet, and a confirm action, which asks the presenter for a
        // verification code for this car.
        payCostAdapter.setPayCostListener(new PayCostListener() {
            @Override
            public void onTabSelected(int position) {
                uploadType = position;
                showSelectedDialog(ViolationPayCostActivity.this);
            }

            @Override
            public void onConfirm() {
                if (mPriviRaDetailModel == null) return;
                presenter.requestVerifyCode(mPriviRaDetailModel.getCarNumber());
            }
        });
        mUploadPictures = new UploadPictures();
        mUploadPictures.setUploadUrl("/Peccancy/ImageUpLoad");
        username = UserUtil.getInstance().getUserInfo(ViolationPayCostActivity.this, "username");
        userPhone = UserUtil.getInstance().getUserPhone(this);
        // Shows the undiscounted total until a coupon arrives.
        setTotalPrice(0);
        String violationNum =
                "(" + new StringBuilder().append(billList.size()).append("条违章记录)").toString();
        tvViolationNum.setText(violationNum);

        // Both requests are keyed by the comma-joined bill list; a missing city or car falls back
        // to an empty string.
        presenter.getCoupon(getBillListStr(),
                mcitys != null ? mcitys.getCityCode() : "",
                mPriviRaDetailModel != null ? mPriviRaDetailModel.getCarNumber() : "");
        presenter.queryPayCostInfo(getBillListStr(), mPriviRaDetailModel);
    }

    @Override
    protected void setUpView() {
        rlPayCost = this.findViewById(R.id.rl_pay_cost);
        rlPayCost.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.kefu_line_divider);
        // requireNonNull fails fast here if the divider drawable can't be loaded, rather than
        // later inside the decoration.
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));
        rlPayCost.addItemDecoration(itemDecoration);
        findViewById(R.id.ll_select_coupon).setOnClickListener(this);
        tvCouponDes = this.findViewById(R.id.tv_coupon_des);
        tvTotalPrice = this.findViewById(R.id.tv_total_price);
        tvViolationNum = this.findViewById(R.id.tv_violation_num);
        tvSubmitOrder = this.findViewById(R.id.tv_submit_order);
        tvSubmitOrder.setOnClickListener(this);
        // Submit stays disabled and gray until setViolationPayCostInfo delivers the order fields.
        setSubmitOrderClickable(false);
        tuhuKeyboard = new TuhuKeyboard.Builder(this).build();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Also receives the buttons of the photo source sheet, since showSelectedDialog is given
        // this activity as their listener.
        switch (v.getId()) {
            case R.id.ll_select_coupon: {
                gotoCouponList();
                break;
            }
            case R.id.tv_submit_order: {
                submitOrder();
                break;
            }
            case R.id.btn_cancel: {
                if (selectedDialog != null && selectedDialog.isShowing()) {
                    selectedDialog.dismiss();
                }
                break;
            }
            // The picker is started only if the sheet is still showing, so a stale click after
            // dismissal does nothing.
            case R.id.btn_take_photo: {
                if (selectedDialog != null && selectedDialog.isShowing()) {
                    selectedDialog.dismiss();
                    cameraOrSelectPhoto(REQUEST_CODE_CAMERA);
                }
                break;
            }
            case R.id.btn_select_photo: {
                if (selectedDialog != null && selectedDialog.isShowing()) {
                    selectedDialog.dismiss();
                    cameraOrSelectPhoto(REQUEST_CODE_PHOTO);
                }
                break;
            }
        }
        // Reports the click to the analytics library after the app handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Joins the bills with commas and no trailing separator. For example, ["a","b","c"] gives
    // "a,b,c", a single bill gives just that bill, and a null list gives "".
    private String getBillListStr() {
        if (billList != null) {
            int i = 0;
            StringBuffer sb = new StringBuffer();
            for (String timeMillis : billList) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(timeMillis);
                i++;
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    // Opens the coupon list filtered by these bills, the city and the car, and passes the current
    // proofId so the chosen coupon can be indicated. The result comes back in onActivityResult
    // under REQUEST_CODE_COUPON.
    private void gotoCouponList() {
        Intent intent = new Intent(this,
                OrderInfoCouponActivity.class);
        intent.putExtra("AndroidPeccancyIds", getBillListStr());
        intent.putExtra("orderType", "11违章代缴");
        if (mcitys != null) intent.putExtra("vioCityCode", mcitys.getCityCode());
        if (!TextUtils.isEmpty(proofId)) intent.putExtra("couponId", proofId);
        // The first character of the car number goes out as the province code and the rest as the
        // number. For example, "X12345" sends "X" and "12345".
        String carNumber = mPriviRaDetailModel.getCarNumber();
        if (!TextUtils.isEmpty(carNumber)) {
            intent.putExtra("provinceCode", carNumber.substring(0, 1));
            intent.putExtra("carNumber", carNumber.substring(1));
        }
        startActivityForResult(intent, REQUEST_CODE_COUPON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        // Hands the system result to PermissionHelper, which calls onSuccess or onFailed with the
        // request code.
        PermissionHelper.dispatchResult(this,
                requestCode,
                permissions,
                grantResults,
                new PermissionResultListener() {

                    @Override
                    public void onSuccess(int requestCode) {
                        switch (requestCode) {
                            case START_CAMERA: {
                                /*获取相机或相册权限*/
                                actCameraOrSelectPhoto(tempRequestCode);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        // On denial, points the user to the settings screen instead of retrying.
                        PermissionHelper.showSettingsDialog(ViolationPayCostActivity.this,
                                "当前操作",
                                getString(R.string.permissions_up_photo_type4_name));
                    }
                });
    }

    // Stores the picker choice first, so that both the immediate permissionReady path and the
    // later onRequestPermissionsResult path open the same picker.
    private void cameraOrSelectPhoto(final int requestCode) {
        tempRequestCode = requestCode;
        PermissionHelper.of(this)
                .setRequestCode(START_CAMERA)
                .setPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setCallbackWithRationale(new PermissionCallback2() {
                    @Override
                    public void permissionReady(String[] permission) {
                        actCameraOrSelectPhoto(requestCode);
                    }

                    @Override
                    public void onCancel(String[] permission) {

                    }
                }, getString(R.string.permissions_up_photo_hint))
                .request();
    }

    // The same code is sent as an extra and used as the request code, so onActivityResult can
    // route camera and gallery results together. "SAF" is 1 for camera and 2 for gallery, and
    // maxNum limits the pick to one image.
    private void actCameraOrSelectPhoto(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("SAF", requestCode == REQUEST_CODE_CAMERA ? 1 : 2);
        intent.putExtra("Camera", false);
        intent.putExtra("maxNum", 1);
        intent.putExtra("resultCode", requestCode);
        startActivityForResult(intent, requestCode);
    }

    // The sheet is built once and reused; later calls only show it again if it is hidden.
    private void showSelectedDialog(View.OnClickListener listener) {
        if (selectedDialog == null) {
            selectedDialog = new Dialog(this, R.style.MMTheme_DataSheet);
            LinearLayout l = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.bottom_alert, null);
            Button cancel = l.findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(listener);
            Button camera = l.findViewById(R.id.btn_take_photo);
            Button photo = l.findViewById(R.id.btn_select_photo);
            camera.setOnClickListener(listener);
            photo.setOnClickListener(listener);
            // A minimum width wider than the screen makes the sheet stretch across the dialog
            // window.
            l.setMinimumWidth(10000);
            WindowManager.LayoutParams wl = selectedDialog.getWindow().getAttributes();
            wl.x = 0;// 这里定义对话框的位置坐标
            wl.y = -1000;
            // Anchors the sheet to the bottom of the screen.
            wl.gravity = Gravity.BOTTOM;
            selectedDialog.onWindowAttributesChanged(wl);
            selectedDialog.setContentView(l);
            selectedDialog.setCanceledOnTouchOutside(true);
        }
        if (!selectedDialog.isShowing()) selectedDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or no extras are ignored for every request, so a cancelled picker
        // leaves everything unchanged.
        if (data != null && data.getExtras() != null) {
            switch (requestCode) {
                case REQUEST_CODE_COUPON: {
                    // Only this result code counts as a coupon choice; any other result keeps the
                    // current coupon and total.
                    if (resultCode == 1122) {
                        String mPKID = data.getStringExtra("PKID");
                        String name = data.getStringExtra("name");
                        int discount = data.getIntExtra("Discount", 0);
                        proofId = mPKID;
                        tvCouponDes.setText(name);
                        // Discount is an integer from the coupon list, subtracted directly from
                        // the total in yuan.
                        setTotalPrice(discount);
                    }
                    break;
                }
                case REQUEST_CODE_CAMERA:
                case REQUEST_CODE_PHOTO: {
                    Bundle bundle = data.getExtras();
                    ArrayList<Uri> uriArrayList = bundle.getParcelableArrayList(
                            "pathList");
                    if (uriArrayList != null && !uriArrayList.isEmpty()) {
                        // Only the first returned image is uploaded, matching maxNum 1 in the
                        // picker request.
                        savePath(uriArrayList.get(0).getPath());
                    }
                    break;
                }
            }
        }
    }

    // Uploads one local image with the loading dialog shown. Both callbacks are posted to the UI
    // thread before touching views, so they work whatever thread the uploader uses.
    private void savePath(String path) {
        List<String> strings = new ArrayList<>();
        strings.add(path);
        showDialog(true);
        mUploadPictures.startUpload(strings, new UploadPictures.UploadCallback() {
            @Override
            public void onUploadFailed(final String message) {
                UiThreadHelper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(false);
                        showHintToast(message);
                    }
                });
            }

            @Override
            public void onUploadSuccess(final List<String> uploadedUrls) {
                UiThreadHelper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(false);
                        // A success with no URLs is treated as a failure, and the rows are left
                        // unchanged.
                        if (uploadedUrls == null || uploadedUrls.size() == 0) {
                            showHintToast("图片上传失败请重试");
                            return;
                        }
                        String uploadPath = uploadedUrls.get(0);
                        // Position 1 needs a server portrait check, which arrives later in
                        // checkPortraitResult. Any other row takes the URL straight away.
                        if (uploadType == 1) {
                            presenter.checkPortrait(uploadPath,
                                    mPriviRaDetailModel.getCarNumber());
                        } else {
                            payCostAdapter.updateClickedValue(uploadPath);
                        }
                    }
                });
            }
        });
    }

    // Default coupon from the presenter. If there is none, or it is unavailable, only the label
    // changes and the total stays undiscounted.
    @Override
    public void setCoupon(CouponBean couponBean) {
        if (couponBean == null || !couponBean.isAvailable()) {
            tvCouponDes.setText("无可用优惠券");
            return;
        }
        proofId = couponBean.getProofId();
        double discount = couponBean.getDiscount();
        tvCouponDes.setText(StringUtils.nullToEmpty(couponBean.getName()));
        setTotalPrice(discount);
    }

    // couponPrice is in yuan, unlike the two stored amounts. For example, 20000 and 1500 with
    // coupon 10 give 215.00 - 10 = 205.00, shown as "¥" plus the formatted price.
    private void setTotalPrice(double couponPrice) {
        String totalPriceStr = "" + new BigDecimal((violationPrice + counterPrice) / 100 - couponPrice).setScale(
                2,
                BigDecimal.ROUND_HALF_UP);
        tvTotalPrice.setText(new StringBuilder().append("¥").append(
                StringUtils.formatPrice(totalPriceStr)).toString());
    }

    // Creates the loading dialog on first use. It skips showing or hiding once the activity is no
    // longer valid, and repeated calls with the same flag are harmless.
    @Override
    public void showDialog(boolean show) {
        if (mDialog == null) mDialog = DialogHelper.createLoadingDialog(this);
        if (mDialog == null) return;
        if (Util.isActivityInvalid(this)) return;
        if (show) {
            if (!mDialog.isShowing()) mDialog.show();
        } else {
            if (mDialog.isShowing()) mDialog.dismiss();
        }
    }

    @Override
    public void showHintToast(String msg) {
        NotifyMsgHelper.v(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's code holder and the keyboard before the base class tears the
        // activity down.
        if (payCostAdapter != null) payCostAdapter.releaseCodeHolder();
        if (tuhuKeyboard != null) tuhuKeyboard.release();
        super.onDestroy();
    }

    // A visible keyboard is hidden first, so a back press then closes only the keyboard and not
    // the screen.
    @Override
    public void onBackPressed() {
        if (tuhuKeyboard != null) {
            if (tuhuKeyboard.isKeyboardVisible()) {
                tuhuKeyboard.scheduleHide();
                return;
            }
        }
        super.onBackPressed();
    }

    // Controls both clickability and the red/gray background, so the button's look always matches
    // whether it can be tapped.
    private void setSubmitOrderClickable(boolean clickable) {
        tvSubmitOrder.setClickable(clickable);
        if (clickable) {
            tvSubmitOrder.setBackgroundResource(R.drawable.bg_shape_red_radius_20);
        } else {
            tvSubmitOrder.setBackgroundResource(R.drawable.bg_shape_gray_radius_20);
        }
    }

    // Arrives after queryPayCostInfo. It enables submit and appends the server rows after the two
    // price rows; an empty list adds nothing.
    @Override
    public void setViolationPayCostInfo(String UserPhotoId,
                                        List<ViolationPayCostEntity> payCostList) {
        setSubmitOrderClickable(true);
        userPhotoId = UserPhotoId;
        if (payCostList != null && payCostList.size() > 0) {
            payCostEntities.addAll(payCostList);
            payCostAdapter.notifyDataSetChanged();
        }
    }

    // An empty photo id means the portrait was not accepted, so the row keeps its old value.
    @Override
    public void checkPortraitResult(String portraitUrl, String UserPhotoId) {
        if (TextUtils.isEmpty(UserPhotoId)) return;
        userPhotoId = UserPhotoId;
        payCostAdapter.updateClickedValue(portraitUrl);
    }

    // Builds the order form from user, car, city, coupon and row values. The request goes out only
    // after every required row has a value.
    private void submitOrder() {
        if (mPriviRaDetailModel == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("billList2", getBillListStr());
        params.put("channel", "8手机");
        String name = TextUtils.isEmpty(username) ? "" : username;
        params.put("userName", name);
        String phone = TextUtils.isEmpty(userPhone) ? "" : userPhone;
        params.put("userPhone", phone);
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("carNumber",
                mPriviRaDetailModel.getCarNumber().substring(1));
        params.put("provinceCode",
                mPriviRaDetailModel.getCarNumber().substring(0, 1));
        params.put("vehicleNum",
                mPriviRaDetailModel.getCarNumber());
        params.put("vioCityCode", mcitys == null || TextUtils.isEmpty(mcitys.getCityCode()) ? "" :
                mcitys.getCityCode());
        params.put("proofId", StringUtils.nullToEmpty(proofId));
        String carEngine = TextUtils.isEmpty(mPriviRaDetailModel.getEngineno()) ? "" :
                mPriviRaDetailModel.getEngineno();
        params.put("carEngine", carEngine);
        String classNo = TextUtils.isEmpty(mPriviRaDetailModel.getClassno()) ? "" :
                mPriviRaDetailModel.getClassno();
        params.put("carFrame", classNo);
        // Type "0" rows are skipped entirely. Any other row with an empty value shows its hint and
        // stops the submit while the button is still enabled. Type "4" rows must be filled but are
        // not sent.
        for (int i = 0; i < payCostEntities.size(); i++) {
            ViolationPayCostEntity entity = payCostEntities.get(i);
            if (TextUtils.equals(entity.getType(), "0")) {
                continue;
            }
            if (TextUtils.isEmpty(entity.getValue())) {
                showHintToast(entity.getHint());
                return;
            }
            if (!TextUtils.equals(entity.getType(), "4")) {
                params.put(entity.getKey(), entity.getValue());
            }
        }
        // The photo id from the pay-cost info or the portrait check is sent only when present.
        if (!TextUtils.isEmpty(userPhotoId)) {
            params.put("UserPhotoId", userPhotoId);
        }
        // Disabled until submitOrderResult re-enables it, which blocks double submission while the
        // request is in flight.
        setSubmitOrderClickable(false);
        presenter.submitOrder(params);
    }

    @Override
    public void submitOrderResult(boolean isSuccess, String result) {
        // The button is re-enabled on every result, including empty or unparsable ones, so the
        // user can retry.
        setSubmitOrderClickable(true);
        if (TextUtils.isEmpty(result)) return;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("Code");
            String message = object.optString("Message");
            // Code 1 means success. The confirm page opens with the order id, or with "" if none
            // was returned; any other code shows the server message.
            if (code == 1) {
                String orderId = "";
                if (object.has("OrderId")) {
                    orderId = object.optString("OrderId");
                }
                if (object.has("PayInfo")) {
                    String payInfo = object.optString("PayInfo");
                    if (!TextUtils.isEmpty(payInfo)) {
                        OrderInfo orderInfo = JSON.parseObject(payInfo,
                                OrderInfo.class);
                    }
                }
                /*跳转到订单确认页*/
                Intent intent = new Intent();
                intent.setClass(this, PayOrderConfirm.class);
                intent.putExtra("OrderTypeIndex", "5");
                intent.putExtra("OrderID", orderId);
                startActivity(intent);
            } else {
                showHintToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Called by the base class to create the presenter, which handles the requests above and
    // reports back through the view methods.
    @Override
    protected ViolationPayCostContract.PayCostPresenter createPresenter() {
        return new ViolationPayCostPresenterImpl(this);
    }
}
