package cn.DorteMex.Activity.Address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Address.contract.DeliveryVehicleContract;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.Address.presenter.DeliveryVehiclePresenterImpl;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.android.databinding.ActivityDeliveryVehicleBinding;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.dialogfragment.AppointmentTimeDialogFragment;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;
import cn.DorteMex.widget.dialogfragment.entity.AvailableTimeEntity;
import cn.DorteMex.widget.dialogfragment.entity.TimePeriodEntity;
import cn.DorteMex.widget.dialogfragment.listener.AvailableTimeCallback;

/**
 * 上门取送车 ("/placeOrder/door2doorPickupInfoEdit"; MaintenanceOptionalFragment.onActionClick
 * puts "shop", "pids", "allpids", "Products", "serviceType" and, when editing, "deliveryVehicle").
 * The user gives the take-car address and time, and the send-back address and time; addresses come
 * from CheckAddressActivity (result "address"), times from the server (action 0 = take car,
 * 1 = send car, which needs the chosen take-car time) shown in AppointmentTimeDialogFragment.
 * The shop must serve the take-car address (checkShopAvailable). Save returns the filled
 * DeliveryVehicleEntity as "deliveryVehicle" with RESULT_OK.
 */
public class DeliveryVehicleActivity extends BaseCommonActivity<DeliveryVehicleContract.DeliveryVehiclePresenter>
        implements DeliveryVehicleContract.DeliveryVehicleView, View.OnClickListener {

    private static final int REQUEST_TAKE_ADDRESS = 1;
    private static final int REQUEST_SEND_ADDRESS = 2;
    private static final int ACTION_TAKE = 0;
    private static final int ACTION_SEND = 1;

    private ActivityDeliveryVehicleBinding binding;
    private DeliveryVehicleEntity vehicle;
    private Shop shop;
    private String[] pids;
    private boolean shopAvailable = true;

    @Override
    protected void setUpContentView() {
        binding = ActivityDeliveryVehicleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected DeliveryVehicleContract.DeliveryVehiclePresenter createPresenter() {
        return new DeliveryVehiclePresenterImpl(this);
    }

    @Override
    protected void setUpView() {
        binding.llTakeCarAddress.setOnClickListener(this);
        binding.llSendCarAddress.setOnClickListener(this);
        binding.llTakeCarTime.setOnClickListener(this);
        binding.llSendCarTime.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            shop = (Shop) extras.getSerializable("shop");
            vehicle = (DeliveryVehicleEntity) extras.getSerializable("deliveryVehicle");
            pids = splitIds(extras.getString("allpids"));
        }
        if (vehicle == null) {
            vehicle = new DeliveryVehicleEntity();
        }
        if (shop != null) {
            vehicle.setShop(shop);
        }
        shop = vehicle.getShop();
        binding.tvSelectShop.setText(shop == null ? "" : shop.getCarParName());
        showAddress(vehicle.getTakeCarAddress(), true);
        showAddress(vehicle.getSendCarAddress(), false);
        showTime(vehicle.getTakeCarTime(), true);
        showTime(vehicle.getSendCarTime(), false);
        presenter.loadBottomNotice();
    }

    /**
     * "allpids" is written as "id;id;".
     */
    private static String[] splitIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return new String[0];
        }
        List<String> list = new ArrayList<>();
        for (String id : ids.split(";")) {
            if (!TextUtils.isEmpty(id.trim())) {
                list.add(id.trim());
            }
        }
        return list.toArray(new String[0]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.llTakeCarAddress.getId()) {
            openAddress(REQUEST_TAKE_ADDRESS);
        } else if (id == binding.llSendCarAddress.getId()) {
            openAddress(REQUEST_SEND_ADDRESS);
        } else if (id == binding.llTakeCarTime.getId()) {
            loadTime(ACTION_TAKE);
        } else if (id == binding.llSendCarTime.getId()) {
            loadTime(ACTION_SEND);
        } else if (id == binding.tvSave.getId()) {
            save();
        } else if (id == binding.tvCancel.getId()) {
            finish();
        }
    }

    private void openAddress(int requestCode) {
        Intent intent = new Intent(this, CheckAddressActivity.class);
        intent.putExtra("addressType", "more");
        intent.putExtra("isChange", true);
        startActivityForResult(intent, requestCode);
    }

    private void loadTime(int action) {
        Address address = action == ACTION_TAKE ? vehicle.getTakeCarAddress() : vehicle.getSendCarAddress();
        if (address == null) {
            NotifyMsgHelper.showMessage(this, action == ACTION_TAKE ? "请先选择取车地址" : "请先选择送车地址");
            return;
        }
        String pickUpCarTime = null;
        if (action == ACTION_SEND) {
            pickUpCarTime = timeText(vehicle.getTakeCarTime(), false);
            if (TextUtils.isEmpty(pickUpCarTime)) {
                NotifyMsgHelper.showMessage(this, "请先选择取车时间");
                return;
            }
        }
        presenter.loadAvailableTime(action, pids, shop == null ? "" : shop.getShopId(),
                address.getLat(), address.getLng(), pickUpCarTime);
    }

    @Override
    public void setAvailableTime(final int action, AppointmentTimeResEntity entity) {
        if (isFinishing() || entity == null || entity.getAvailableTimes() == null || entity.getAvailableTimes().isEmpty()) {
            showCenterToast("暂无可预约时间");
            return;
        }
        AvailableTimeEntity selected = action == ACTION_TAKE ? vehicle.getTakeCarTime() : vehicle.getSendCarTime();
        AppointmentTimeDialogFragment dialog = AppointmentTimeDialogFragment.newInstance(
                action == ACTION_TAKE ? "选择取车时间" : "选择送车时间", entity.getAvailableTimes(), selected);
        dialog.setListener(new AvailableTimeCallback() {
            @Override
            public void onTimeSelected(AvailableTimeEntity time) {
                if (action == ACTION_TAKE) {
                    vehicle.setTakeCarTime(time);
                    // The send-back times depend on the take-car time: choose again.
                    vehicle.setSendCarTime(null);
                    showTime(null, false);
                } else {
                    vehicle.setSendCarTime(time);
                }
                showTime(time, action == ACTION_TAKE);
            }
        });
        dialog.show(getSupportFragmentManager(), "AppointmentTimeDialogFragment");
    }

    @Override
    public void setShopIsAvailable(boolean available) {
        shopAvailable = available;
        if (!available) {
            showCenterToast("该地址超出门店服务范围");
        }
    }

    @Override
    public void setBottomNotice(BottomNoticeBeen bottomNotice) {
        if (bottomNotice != null && !TextUtils.isEmpty(bottomNotice.getContent())) {
            binding.bottomNoticeView.setVisibility(View.VISIBLE);
            binding.bottomNoticeView.setData(bottomNotice);
        } else {
            binding.bottomNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCenterToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.showMessage(this, msg);
        }
    }

    @Override
    public void showDialog(boolean visible) {
        showLoadingDialog(visible);
    }

    private void showAddress(Address address, boolean take) {
        String text = address == null ? "" : nonNull(address.getConsignees()) + "  " + nonNull(address.getCellphone())
                + "\n" + nonNull(address.getProvince()) + nonNull(address.getCity()) + nonNull(address.getDistrict())
                + nonNull(address.getStreet()) + nonNull(address.getAddressDetail());
        (take ? binding.tvTakeCarAddressInfo : binding.tvSendCarAddressInfo).setText(text);
    }

    private void showTime(AvailableTimeEntity time, boolean take) {
        (take ? binding.tvTakeCarTime : binding.tvSendCarTime).setText(timeText(time, true));
    }

    /**
     * "monthDate startTime-endTime" of the chosen period; with range false only its start.
     */
    private static String timeText(AvailableTimeEntity time, boolean range) {
        if (time == null || time.getSelectedTimePeriod() == null) {
            return "";
        }
        TimePeriodEntity period = time.getSelectedTimePeriod();
        String text = nonNull(time.getMonthDate()) + " " + nonNull(period.getStartTime());
        return range ? text + "-" + nonNull(period.getEndTime()) : text;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void save() {
        if (vehicle.getTakeCarAddress() == null || vehicle.getTakeCarTime() == null) {
            showCenterToast("请填写取车地址和时间");
            return;
        }
        if (vehicle.getSendCarAddress() == null || vehicle.getSendCarTime() == null) {
            showCenterToast("请填写送车地址和时间");
            return;
        }
        if (!shopAvailable) {
            showCenterToast("该地址超出门店服务范围");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("deliveryVehicle", vehicle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null
                || (requestCode != REQUEST_TAKE_ADDRESS && requestCode != REQUEST_SEND_ADDRESS)) {
            return;
        }
        Object extra = data.getSerializableExtra("address");
        if (!(extra instanceof Address)) {
            return;
        }
        Address address = (Address) extra;
        presenter.resolveRegionIds(address);
        boolean take = requestCode == REQUEST_TAKE_ADDRESS;
        if (take) {
            vehicle.setTakeCarAddress(address);
            vehicle.setTakeCarTime(null);
            showTime(null, true);
            if (vehicle.getSendCarAddress() == null) {
                vehicle.setSendCarAddress(address);
                showAddress(address, false);
            }
            if (shop != null) {
                presenter.checkShopAvailable(address.getLat(), address.getLng(),
                        shop.getLatBegin(), shop.getLngBegin(), shop.getShopId());
            }
        } else {
            vehicle.setSendCarAddress(address);
        }
        vehicle.setSendCarTime(null);
        showTime(null, false);
        showAddress(address, take);
    }
}
