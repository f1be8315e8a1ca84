package cn.DorteMex.Activity.OrderRefund.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.CustomerReturn.presenter.CustomerReturnPickupPresenter;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundAddress;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBookingTime;
import cn.DorteMex.Activity.OrderRefund.bean.RefundPickupApplyInfo;
import cn.DorteMex.Activity.afterSale.contract.CustomerReturnContract;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * 预约上门取件 ("/refund/appointmentPickUpService"; RefundCustomerDetailActivity puts
 * "afterSaleId" and "customerDetail"). Loads the pickup offer (sender/receiver address, weight,
 * fee, booking times) with fetchBookingTask, lets the user change the sender address
 * (CheckAddressActivity in its "refundBooking" mode, result 109), pick a time and the packing
 * service, then books with fetchPickupTask. A booked task returns START_SUCCESS with
 * "success" = true so the detail page reloads.
 */
public class RefundBookingServicesActivity extends CustomerActivityManager<CustomerReturnPickupPresenter>
        implements CustomerReturnContract.CustomerReturnView, View.OnClickListener {

    private static final int START_SUCCESS = 110;
    private static final int REQUEST_ADDRESS = 109;

    public LinearLayout layoutWrap;
    public TextView tv_confirm_send_address_name_phone;
    public TextView tv_confirm_send_delivery_add_address;
    public TextView tv_confirm_send_address_no_updater;
    public TextView tv_confirm_receipt_address_name_phone;
    public TextView tv_confirm_receipt_delivery_add_address;
    public TextView tv_order_return_reason;
    public RelativeLayout complaint_return_weight_reason_warp;
    public TextView tv_complaint_weight_num;
    public IconFontTextView order_confirm_pay_reason_icon;
    public TextView tv_order_return_reason_add_service;
    public TextView tv_order_return_pay_reason_content;
    public TextView tv_confirm_paid_prices_undertake;
    public PriceTextView tv_prices;
    public TuhuBoldTextView tv_submit;

    private Unbinder unbinder;
    private CustomerReturnBase bean;
    private int afterSaleId;
    private boolean customerDetail;
    private RefundPickupApplyInfo pickupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_customer_booking_layout);
        unbinder = ButterKnife.bind(this);
        bean = new CustomerReturnBase();
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            Object id = extras.get("afterSaleId");
            afterSaleId = id instanceof Integer ? (Integer) id : StringUtil.parseIntSafe(id == null ? "" : String.valueOf(id));
            customerDetail = extras.getBoolean("customerDetail", false);
        }
        if (afterSaleId <= 0) {
            finish();
            return;
        }
        bean.afterSaleId = afterSaleId;
        setServiceText();
        loadBooking();
    }

    private void loadBooking() {
        if (presenter != null) {
            presenter.fetchBookingTask(this, bean, true);
        }
    }

    @Override
    protected CustomerReturnPickupPresenter createPresenter() {
        return new CustomerReturnPickupPresenter(this);
    }

    @Override
    public void onLoadBookingCustomerReturnData(RefundPickupApplyInfo info) {
        if (isBaseFinishing() || info == null) {
            return;
        }
        pickupInfo = info;
        if (bean.refundAddress == null) {
            bean.refundAddress = info.getSenderAddress();
        }
        showAddress(bean.refundAddress, tv_confirm_send_address_name_phone, tv_confirm_send_delivery_add_address);
        tv_confirm_send_address_no_updater.setVisibility(bean.refundAddress == null ? View.VISIBLE : View.GONE);
        showAddress(info.getReceiverAddress(), tv_confirm_receipt_address_name_phone, tv_confirm_receipt_delivery_add_address);
        String weight = info.getExpectedWeight();
        complaint_return_weight_reason_warp.setVisibility(TextUtils.isEmpty(weight) ? View.GONE : View.VISIBLE);
        tv_complaint_weight_num.setText(weight == null ? "" : weight);
        bean.expectedDeliveryFee = info.getExpectedDeliveryFee();
        tv_prices.setText(String.format("%.2f", info.getExpectedDeliveryFee()));
        tv_order_return_pay_reason_content.setText(info.getPaymentMethodName() == null ? "" : info.getPaymentMethodName());
        tv_confirm_paid_prices_undertake.setVisibility(info.isUndertake() ? View.VISIBLE : View.GONE);
        tv_submit.setEnabled(info.isSupportPickup());
        if (!info.isSupportPickup()) {
            NotifyMsgHelper.showMessage(this, "该地址暂不支持上门取件");
        }
    }

    private static void showAddress(RefundAddress address, TextView namePhone, TextView detail) {
        if (address == null) {
            namePhone.setText("");
            detail.setText("");
            return;
        }
        namePhone.setText(StringUtil.emptyIfBlank(address.getContact()) + "  " + StringUtil.emptyIfBlank(address.getContactTel()));
        detail.setText(StringUtil.emptyIfBlank(address.getProvince()) + StringUtil.emptyIfBlank(address.getCity())
                + StringUtil.emptyIfBlank(address.getDistrict()) + StringUtil.emptyIfBlank(address.getStreet())
                + StringUtil.emptyIfBlank(address.getAddress()));
    }

    @Override
    public void onLoadBookingAfterSaleCreatePickupData(String pickupTaskId, String sessionId) {
        if (isBaseFinishing()) {
            return;
        }
        tv_submit.setEnabled(true);
        if (TextUtils.isEmpty(pickupTaskId)) {
            NotifyMsgHelper.showMessage(this, TextUtils.isEmpty(sessionId) ? "预约失败，请重试" : sessionId);
            return;
        }
        if (!TextUtils.isEmpty(sessionId)) {
            NotifyMsgHelper.showMessage(this, sessionId);
        }
        Intent intent = new Intent();
        intent.putExtra("success", true);
        intent.putExtra("customerDetail", customerDetail);
        intent.putExtra("pickupTaskId", pickupTaskId);
        setResult(START_SUCCESS, intent);
        finish();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.customer_send_add_address_wrap) {
            Intent intent = new Intent(this, CheckAddressActivity.class);
            intent.putExtra("activityType", "refundBooking");
            intent.putExtra("addressType", "more");
            intent.putExtra("isChange", true);
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (id == R.id.complaint_return_time_reason_warp) {
            chooseTime();
        } else if (id == R.id.complaint_return_add_service_wrap) {
            bean.needPackage = !bean.needPackage;
            setServiceText();
        } else if (id == R.id.order_confirm_pay_reason_icon || id == R.id.confirm_arrow_next) {
            if (pickupInfo != null && !TextUtils.isEmpty(pickupInfo.getPaymentMethodName())) {
                new AlertDialog.Builder(this)
                        .setMessage(pickupInfo.getPaymentMethodName())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } else if (id == R.id.order_confirm_bottom_order_buy) {
            submit();
        }
    }

    private void setServiceText() {
        tv_order_return_reason_add_service.setText(bean.needPackage ? "需要包装服务" : "不需要包装服务");
    }

    private void chooseTime() {
        final List<RefundBookingTime> times = pickupInfo == null ? null : pickupInfo.getBookingTime();
        if (times == null || times.isEmpty()) {
            NotifyMsgHelper.showMessage(this, "暂无可预约时间");
            return;
        }
        String[] items = new String[times.size()];
        for (int i = 0; i < items.length; i++) {
            RefundBookingTime time = times.get(i);
            items[i] = time == null ? "" : StringUtil.emptyIfBlank(time.getBookDate()) + " " + StringUtil.emptyIfBlank(time.getBookTimeRange());
        }
        new AlertDialog.Builder(this)
                .setTitle("选择取件时间")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RefundBookingTime time = times.get(which);
                        if (time == null) {
                            return;
                        }
                        bean.bookDate = time.getBookDate();
                        bean.bookTimeRange = time.getBookTimeRange();
                        tv_order_return_reason.setText(StringUtil.emptyIfBlank(bean.bookDate) + " " + StringUtil.emptyIfBlank(bean.bookTimeRange));
                    }
                })
                .show();
    }

    private void submit() {
        if (bean.refundAddress == null) {
            NotifyMsgHelper.showMessage(this, "请填写取件地址");
            return;
        }
        if (TextUtils.isEmpty(bean.bookDate)) {
            NotifyMsgHelper.showMessage(this, "请选择取件时间");
            return;
        }
        if (presenter != null) {
            tv_submit.setEnabled(false);
            presenter.fetchPickupTask(this, bean, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ADDRESS || data == null) {
            return;
        }
        Object extra = data.getSerializableExtra("address");
        if (extra instanceof Address) {
            Address address = (Address) extra;
            RefundAddress refundAddress = new RefundAddress();
            refundAddress.setContact(address.getConsignees());
            refundAddress.setContactTel(address.getCellphone());
            refundAddress.setProvince(address.getProvince());
            refundAddress.setProvinceId(address.getProvinceID());
            refundAddress.setCity(address.getCity());
            refundAddress.setCityId(address.getCityID());
            refundAddress.setDistrict(address.getDistrict());
            refundAddress.setDistrictId(address.getDistrictID());
            refundAddress.setStreet(address.getStreet());
            refundAddress.setStreetId(address.getStreetId());
            refundAddress.setAddress(address.getAddressDetail());
            bean.refundAddress = refundAddress;
            // The offer (fee, times, support) depends on the sender address: load it again.
            loadBooking();
        }
    }

    @Override
    public void showFailed(String message) {
        if (tv_submit != null) {
            tv_submit.setEnabled(true);
        }
        super.showFailed(message);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
