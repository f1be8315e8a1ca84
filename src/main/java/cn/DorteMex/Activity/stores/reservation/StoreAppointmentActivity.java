/*
 * Drives a screen where the user books, changes or cancels a store installation appointment for
 * the order whose id arrives in the "orderID" intent extra. onCreate asks the presenter for the
 * booking info, and onReceiveInfo fills the store header, the current booking and one tab-and-page
 * per bookable day, where each page is a four-column grid of hour slots. Picking a slot stores its
 * display time in reserveTime, and the main button's Integer tag decides what happens next: tag 0
 * creates a booking, and tag 1 cancels the old one and books the new time from onCancelled. Create
 * results come back through onAppointmentChecked, which either offers an existing slot in a dialog
 * or reloads the info after one second so a success dialog can be shown. The loading dialog is
 * shown in onStart only for create and cancel requests, and every result or failure callback
 * dismisses it.
 */
package cn.DorteMex.Activity.stores.reservation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.presenter.AppointmentPresenter2;
import cn.DorteMex.Activity.stores.reservation.presenter.AppointmentPresenterImpl2;
import cn.DorteMex.Activity.stores.reservation.view.AppointmentView2;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.reservation.AppointmentCheck;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.Hour;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;
import cn.DorteMex.domain.store.reservation.ReservationEntity;
import cn.DorteMex.domain.store.reservation.ReservationInfo;
import cn.DorteMex.domain.store.reservation.ReservationShop;
import cn.DorteMex.domain.store.reservation.ReservationTime;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.widget.CommonAlertDialog;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约安装页面
 *
 */
@Deprecated
public class StoreAppointmentActivity extends BaseRxActivity implements View.OnClickListener, AppointmentView2 {
    /**
     * 获取门店安装信息&可预约的门店时间
     */
    private static final int WHAT_REQUEST_INFO = 1;

    /**
     * 创建预约
     */
    private static final int WHAT_REQUEST_CREATE = 2;

    /**
     * 取消预约
     */
    private static final int WHAT_REQUEST_CANCEL = 3;


    /**
     * Created once in initView. onStart shows it only for create and cancel requests, and each
     * presenter result or failure callback dismisses it if it is still showing.
     */
    private Dialog mLoadingDialog;

    /**
     * Holds the failure-message dialog while it is open. Its dismiss listener clears it, and
     * onStop also clears it when the activity is finishing.
     */
    private CommonAlertDialog mCommonAlertDialog;

    /**
     * 返回
     */
    private View mViewBack;

    /**
     * 提示
     */
    private TextView mTvNotice;

    /**
     * 门店Icon
     */
    private ImageView mIvStoreIcon;

    /**
     * 门店名称
     */
    private TextView mTvStoreName;

    /**
     * 立即预约/修改预约
     */
    private TextView mTvAppointment;

    /**
     * 联系/门店
     */
    private TextView mTvContactStore;

    /**
     * 预约时间
     */
    private TextView mTvReservationTime;

    /**
     * 预约用户
     */
    private TextView mTvReservationUser;

    /**
     * 已选中的预约时间
     */
    private String reserveTime;
    /**
     * Cancels the current booking outright, with no new time, through cancelShopReceive(null).
     */
    private TextView mBtnCancelAppointment;


    /**
     * The last entity loaded by onReceiveInfo. While it is null, autoPosition returns -1 and
     * tapping contact does nothing.
     */
    private ReservationEntity mReservationEntity;

    /**
     * 各日期页的时段适配器
     */
    LinkedHashMap<Integer, AppointmentDateAdapter> mAdapterMap = new LinkedHashMap<>();


    /**
     * 拨打电话
     */
    private View mViewContactStore;
    /**
     * Wraps the cancel button. onReceiveInfo shows it only when the loaded booking has a reserve
     * time.
     */
    private FrameLayout container_cancel;

    /**
     * Tab数据
     */
    private TabLayout mTabLayout;

    /**
     * 内容
     */
    private ViewPager mViewPager;

    /**
     * Created lazily by getStoreAppointmentPresenter, so it always goes through that getter.
     */
    private AppointmentPresenter2 mStoreAppointmentPresenter;

    /**
     * Taken from the loaded shop and sent, together with the order id, as view properties on the
     * appointment button and the cancel container.
     */
    private String shopId;
    /**
     * Read once in onCreate and passed to every info, create and cancel request.
     */
    private String mOrderID;
    /**
     * Holds the date tabs and pages, and is hidden when no bookable days come back.
     */
    private View mViewReservations;

    /**
     * Whether the tab and page listeners have been attached.
     */
    private boolean mTabListenersAdded;

    /**
     * Whether the next info reload follows a completed create.
     */
    private boolean mShowSuccessOnReload;

    /**
     * Builds the presenter on first use with this activity as its view, so its callbacks land in
     * the AppointmentView2 methods below.
     */
    private AppointmentPresenter2 getStoreAppointmentPresenter() {

        if (mStoreAppointmentPresenter == null) {

            mStoreAppointmentPresenter = new AppointmentPresenterImpl2(this);
        }

        return mStoreAppointmentPresenter;
    }

    /** Keeps the selected date tab in step with the page shown. */
    final void selectDateTab(int position) {
        // Selecting a tab that is already selected would make TabLayout report a reselection, so
        // select() runs only for an unselected tab.
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /**
     * Tagged WHAT_REQUEST_INFO, so onStart shows no loading dialog for this load and the delayed
     * reloads.
     */
    final void getShopReceiveInfo() {
        getStoreAppointmentPresenter().getReceiveInfo(this, WHAT_REQUEST_INFO, mOrderID);
    }


    /**
     * 创建/修改门店安装
     */
    private void createShopReceive(String reservationTime) {
        // Tagged WHAT_REQUEST_CREATE, and the result arrives in onAppointmentChecked.
        getStoreAppointmentPresenter().createReceive(this, WHAT_REQUEST_CREATE, mOrderID, reservationTime);
    }

    /**
     * 取消门店预约，传入时段时取消后按该时段重新预约
     */
    private void cancelShopReceive(String reservationTime) {
        // The result arrives in onCancelled with the time passed here. A non-empty time there
        // starts a new create, and an empty one starts a delayed reload.
        getStoreAppointmentPresenter().cancelReceive(this, WHAT_REQUEST_CANCEL, reservationTime, mOrderID);
    }


    /**
     * 初始化Views
     */
    private void initView() {
        // Creates the loading dialog with an empty message and binds every view that later code
        // touches.
        mLoadingDialog = createLoadingDialog(this, "");
        mTvNotice = findViewById(R.id.tv_activity_store_appointment_notice);
        mViewBack = findViewById(R.id.iv_activity_appointment_back);
        mIvStoreIcon = findViewById(R.id.iv_activity_store_appointment_icon);
        mTvStoreName = findViewById(R.id.tv_activity_store_appointment_name);
        mTvAppointment = findViewById(R.id.tv_activity_store_appointment_appointment);
        mTvContactStore = findViewById(R.id.tv_contact_activity_store_appointment);
        mViewContactStore = findViewById(R.id.ll_contact_activity_store_appointment);
        mTvReservationTime = findViewById(R.id.tv_activity_store_appointment_reservation_time);
        mTvReservationUser = findViewById(R.id.tv_activity_store_appointment_reservation_user);
        mViewReservations = findViewById(R.id.ll_activity_store_appointment_reservations);
        mTabLayout = findViewById(R.id.tab_activity_store_appointment);
        mViewPager = findViewById(R.id.viewpager_activity_store_appointment);
        mBtnCancelAppointment = findViewById(R.id.btn_cancel_appointment);
        container_cancel = findViewById(R.id.container_cancel);
        // Sets the button tag to 0 before any click can happen. The Integer casts in onClick and
        // onReceiveInfo depend on this, because a null tag would fail to unbox.
        changeShopText(0);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in this order because the listeners need the views from initView, and the
        // info request needs mOrderID.
        setContentView(R.layout.activity_store_appointment);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.initStatusBar(this);
        mOrderID = getIntent().getStringExtra("orderID");
        initView();
        initListener();
        getShopReceiveInfo();
    }


    /**
     * 初始化监听器
     */
    private void initListener() {
        mViewBack.setOnClickListener(this);
        mTvAppointment.setOnClickListener(this);
        mViewContactStore.setOnClickListener(this);
        mBtnCancelAppointment.setOnClickListener(this);
    }

    /**
     * Tab 切换
     */
    private void initTabChangedListener() {
        // onReceiveInfo runs again after each reload, so this flag keeps the tab and page
        // listeners from being added a second time.
        if (mTabListenersAdded) {
            return;
        }
        mTabListenersAdded = true;
        mTabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private int autoPosition(List<ReservationTime> list) {

        // Returns -1 when no entity is loaded. Otherwise it returns the index of the first day
        // that has an hour whose display time equals the booked time, or 0 if none matches. For
        // example, with three days and the booked "10:00" slot found on the second day, position
        // becomes 1.
        int position = 0;
        if (mReservationEntity == null)
            return -1;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ReservationTime bean = list.get(i);
                List<Hour> hours = bean.getHourList();
                boolean isBreak = false;
                // A day whose hour list is null is skipped, as in log().
                for (int j = 0; hours != null && j < hours.size(); j++) {
                    Hour hour = hours.get(j);
                    ReservationInfo info = mReservationEntity.getReservationInfo();
                    if (info != null && TextUtils.equals(hour.getDisplayTime(), info.getReserveTime())) {
                        position = i;
                        isBreak = true;
                        break;
                    }
                }
                if (isBreak) {
                    break;
                }
            }
            // Moves the pager to the matched day, so the current booking is visible when the page
            // opens.
            mViewPager.setCurrentItem(position);
            return position;
        }
        return position;
    }


    /**
     * Log
     *
     * @param list 预约时间数据
     */
    private void log(List<ReservationTime> list) {
        // Counts hours whose busy type is 0 across all days. For example, two days with three and
        // one such hours give Count 4, which is sent as JSON with the tracking event.
        int count = 0;
        if (list != null) {
            for (ReservationTime item : list) {
                List<Hour> hours = item.getHourList();
                if (hours != null) {
                    for (Hour hour : hours) {
                        if (hour.getBusyType() == 0)
                            count++;
                    }
                }
            }
        }
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("Count", count);
        TuHuLog.getInstance().trackEvent(this, BaseActivity.PreviousClassName, "StoreAppointmentActivity", "shop_appointment", JSON.toJSONString(json));
    }


    /**
     * 动态装载页面
     *
     * @param timeList 预约时间数据
     */
    private void processReservationTime(@NonNull List<ReservationTime> timeList) {
        // The padding is 12dp on the left and right of each page. It is converted to pixels once
        // for all pages.
        int innerPadding = DensityUtil.dp2px(getApplicationContext(), 12.0F);
        List<RecyclerView> recyclerViews = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            ReservationTime time = timeList.get(i);
            if (time == null)
                continue;
            mTabLayout.addTab(mTabLayout.newTab());
            // Each day gets its own RecyclerView, which is laid out as a vertical grid with four
            // slots per row.
            RecyclerView recyclerView = new RecyclerView(this, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setPadding(innerPadding, 0, innerPadding, 0);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is given the day index i, and it reports that index back with a chosen
            // hour so selectHour can tell which page it came from.
            AppointmentDateAdapter adapter = new AppointmentDateAdapter(this, i);
            recyclerView.setAdapter(adapter);
            adapter.setData(time.getHourList());
            // Each page gets the current reserveTime and whether it is non-empty, so the adapter
            // can mark the booked slot.
            adapter.setSelectedTime(reserveTime);
            boolean reserved = !TextUtils.isEmpty(reserveTime);
            adapter.setBooked(reserved);
            adapter.notifyDataSetChanged();
            recyclerViews.add(recyclerView);
            // Keyed by day index, so a reload overwrites the earlier entry for the same day.
            mAdapterMap.put(i,adapter);
            adapter.setOnHourSelectListener((hour, position) -> selectHour(hour, position));
        }

        // setupWithViewPager rebuilds the tabs from the pager adapter, so the custom tab views are
        // attached only after it, in the loop below.
        RecyclerPagerAdapter pagerAdapter = new RecyclerPagerAdapter(recyclerViews);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);
        int itemSize = timeList.size();
        for (int i = 0; i < itemSize; i++) {
            ReservationTime timeBean = timeList.get(i);
            // Skips days without a matching tab, so getTabAt is never asked for an index past the
            // tab count.
            if (i >= mTabLayout.getTabCount()) {
                continue;
            }
            TabLayout.Tab tabView = mTabLayout.getTabAt(i);
            if (tabView == null)
                continue;
            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.item_activity_store_appointment_tab, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_item_activity_store_appointment_tab_title);
            String weekDay = timeBean.getWeekDay();
            // The tab title is the date alone when the weekday is empty, and otherwise the date, a
            // space and the weekday.
            if (StringUtil.isEmpty(weekDay)){
                tvTitle.setText(""+timeBean.getDate());
            }else {
                tvTitle.setText(timeBean.getDate() + " "+weekDay);
            }
            TextPaint paint = tvTitle.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
            tabView.setCustomView(view);
        }
        // Called last, so the listeners are attached only after the tabs and pages exist.
        initTabChangedListener();
    }

    /***
     * 选中预约时段
     * @param hour 选中的时段
     * @param position 时段所在页
     */
    private void selectHour(Hour hour, int position) {
        // Stores the chosen display time, which the appointment button then sends. Every page's
        // slots are cleared first, so only one slot in the whole pager stays selected.
        reserveTime = hour.getDisplayTime();
        if (mAdapterMap!=null){
            for (Map.Entry<Integer, AppointmentDateAdapter> entry : mAdapterMap.entrySet()) {
                AppointmentDateAdapter adapter = entry.getValue();
                List<Hour> data = adapter.getData();
                for (Hour item : data) {
                    item.setSelected(false);
                }
               // The chosen hour is marked again only while walking the page it came from, after
               // that page's slots have been cleared.
               int key=entry.getKey();
                if (position==key)
                    hour.setSelected(true);
                adapter.setData(data);
                adapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * 预约成功提示
     *
     * @param reservation 是否为修改后的预约成功
     */
    private void showReserveSuccessDialog(boolean reservation) {
        StringBuilder builder = new StringBuilder();
        // When reservation is true the message says the booking was changed, and otherwise that it
        // was made. Both forms quote reserveTime, the time loaded by the reload that triggered
        // this dialog.
        builder.append(reservation ? "您已将预约修改为'" : "您已预约'");
        builder.append(reserveTime).append("'工位,请及时到店安装");
        new CommonAlertDialog.Builder(this).setContent(builder.toString())
                .setType(1)
                .setCancelText("返回上一页")
                .setCancelListener(dialog -> finish()).setCancelColor("#ff999999")
                .setConfirmText("确定")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(DialogInterface::dismiss).build().show();


    }

    /**
     * 设置返回结果
     */
    @Override
    public void finish() {
        // Every exit goes through here, including the back arrow and the success dialog's cancel,
        // so the caller always gets result code 100 with an empty intent.
        Intent intent = new Intent();
        setResult(100, intent);
        super.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_store_appointment_appointment:
                // Without a chosen slot it only shows a toast and sends no request.
                if (TextUtils.isEmpty(reserveTime)) {
                    showToast("请选择时段");

                    break;
                }
                // A tag of 0 means no booking exists yet, so the chosen time is created directly.
                // A tag of 1 means a booking exists, so the old one is cancelled first, and
                // onCancelled then books the new time.
                if (((Integer) mTvAppointment.getTag()) == 0) {
                    createShopReceive(reserveTime);
                }
                if (((Integer) mTvAppointment.getTag()) == 1) {
                    cancelShopReceive(reserveTime);
                }
                break;
            case R.id.ll_contact_activity_store_appointment:
                // The call dialog appears only when the entity, its shop and a non-empty telephone
                // are all present, and confirming dials that number.
                if (mReservationEntity != null) {
                    ReservationShop reservationShop = mReservationEntity.getReservationShop();
                    if (reservationShop != null) {
                        String telephone = reservationShop.getTelephone();
                        if (!TextUtils.isEmpty(telephone)) {
                            CommonAlertDialog dialog = new CommonAlertDialog.Builder(StoreAppointmentActivity.this)
                                    .setType(1)
                                    .setCancelText(getString(com.dortemex.kefu.R.string.cancel))
                                    .setConfirmText(getString(R.string.call))
                                    .setContent(telephone)
                                    .setCancelListener(DialogInterface::dismiss)
                                    .setConfirmListener(dialog1 -> PhoneUtil.dialPhone(StoreAppointmentActivity.this, telephone))
                                    .build();
                            dialog.setCanceledOnTouchOutside(true);
                            // Showing a dialog on a finishing activity is avoided, so the dialog
                            // only shows while the screen is still alive.
                            if (!isFinishing()) {
                                dialog.show();

                            }
                        }
                    }
                }
                break;
            case R.id.iv_activity_appointment_back:
                //返回
                finish();
                break;

            case R.id.btn_cancel_appointment:
                // Passing null means onCancelled receives an empty time and only reloads, without
                // booking again.
                cancelShopReceive(null);

                break;
            default:
                break;
        }

        // Runs after the switch for every view, so each click is tracked, including the ones that
        // stop early with a toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart(int what) {
        // Info loads run without the loading dialog, and the extra checks keep it from being shown
        // twice or on a finishing activity.
        if (WHAT_REQUEST_CREATE == what || WHAT_REQUEST_CANCEL == what) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isFinishing()) {
                mLoadingDialog.show();

            }
        }
    }

    @Override
    public void onReceiveInfo(ReceiveInfoData receiveInfoData) {

        // A null response or a null entity leaves the screen as it was.
        if (receiveInfoData != null) {
            mReservationEntity = receiveInfoData.getReservationEntity();
            if (mReservationEntity != null) {

                String tips = mReservationEntity.getTips();
                if (!TextUtils.isEmpty(tips)) {
                    mTvNotice.setVisibility(View.VISIBLE);
                    mTvNotice.setText(Html.fromHtml(tips));
                } else {
                    mTvNotice.setVisibility(View.GONE);
                }

                ReservationShop reservationShop = mReservationEntity.getReservationShop();
                if (reservationShop != null) {
                   shopId=reservationShop.getShopId();
                    String telephone = reservationShop.getTelephone();
                    // An empty telephone hides the contact row. When the number equals either of
                    // the two fixed strings, the label reads differently from the usual
                    // store-contact label.
                    if (TextUtils.isEmpty(telephone)) {
                        mViewContactStore.setVisibility(View.GONE);
                    } else {
                        mViewContactStore.setVisibility(View.VISIBLE);
                        if ("4000000000".equals(telephone) || "400-000-0000".equals(telephone))
                            mTvContactStore.setText("联系电话");
                        else mTvContactStore.setText("联系门店");
                    }

                    ImageLoader.with(getApplicationContext()).load(R.drawable.shop_failed_icon, reservationShop.getImgUrl(), mIvStoreIcon);

                    mTvStoreName.setText("" + reservationShop.getCarparName());
                    TextPaint paint = mTvStoreName.getPaint();
                    if (paint != null) {
                        paint.setFakeBoldText(true);
                    }

                }

                ReservationInfo reservationInfo = mReservationEntity.getReservationInfo();
                if (reservationInfo != null) {
                    // This local value shadows the field. The field itself is updated explicitly
                    // in both branches below.
                    String reserveTime = reservationInfo.getReserveTime();
                    if (TextUtils.isEmpty(reserveTime)) {
                        mTvReservationTime.setText("预约时间：  暂无预约");

                        container_cancel.setVisibility(View.GONE);
                        // Clearing the field means the button needs a new slot pick before it will
                        // send anything, and changeShopText(0) returns the button to create mode.
                        this.reserveTime = "";
                        changeShopText(0);

                    } else {
                        // Read before the button tag is updated below. Tag 1 means a booking
                        // already existed, so the dialog says the booking was changed rather than made.
                        boolean reserved = ((Integer) mTvAppointment.getTag()) == 1;
                        mTvReservationTime.setText("预约时间：  " + reserveTime);
                        this.reserveTime = reserveTime;
                        // The flag is set only after a create that came back with no check, so the
                        // success dialog shows once for that reload and not for later loads.
                        if (mShowSuccessOnReload) {
                            mShowSuccessOnReload = false;
                            showReserveSuccessDialog(reserved);
                        }
                        container_cancel.setVisibility(View.VISIBLE);

                        try {
                            JSONObject object = new JSONObject();
                            object.put("shopId",shopId);
                            object.put("orderid",mOrderID);
                            SensorsDataAPI.sharedInstance(this).setViewID(container_cancel,"order_booking_cancel");
                            SensorsDataAPI.sharedInstance(this).setViewProperties(container_cancel, object);

                        }catch (JSONException e){
                            e.printStackTrace();
                        }


                        // Switches the button to change mode, so the next tap cancels and then
                        // rebooks.
                        changeShopText(1);
                    }

                    String reserveUser = reservationInfo.getReserveUser();
                    if (TextUtils.isEmpty(reserveUser)) {
                        mTvReservationUser.setText("预约用户：  暂无");
                    } else {
                        mTvReservationUser.setText("预约用户：  " + reserveUser);
                    }
                }

                List<ReservationTime> timeList = mReservationEntity.getReservationTimeList();
                // A null or empty day list hides the whole tab-and-page block.
                if (timeList == null || timeList.isEmpty()) {
                    mViewReservations.setVisibility(View.GONE);
                } else {
                    mViewReservations.setVisibility(View.VISIBLE);
                    processReservationTime(timeList);
                    // The day holding the current booking is found after the pages exist, because
                    // autoPosition moves the pager to it.
                    int selectedIndex = autoPosition(timeList);
                    int tabCount = mTabLayout.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        View tab = mTabLayout.getChildAt(i);
                        if (tab == null) continue;
                        TextView tvTitle = tab.findViewById(R.id.tv_item_activity_store_appointment_tab_title);
                        View viewIndicator = tab.findViewById(R.id.view_item_activity_store_appointment_tab_indicator);
                        // The matching index gets the red title and a visible indicator. The
                        // others get grey titles and an invisible indicator. With -1 no tab is
                        // highlighted.
                        if (selectedIndex == i) {
                            tvTitle.setTextColor(Color.parseColor("#DF3448"));
                            viewIndicator.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setTextColor(Color.parseColor("#333333"));
                            viewIndicator.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Sent only when at least one day exists, with the count of hours whose busy
                    // type is 0.
                    log(timeList);

                }
            }
        }


    }

    private void changeShopText(int tag) {
        // Tag 0 shows a filled red "立即预约" button with white text, and tag 1 shows a white "修改预约"
        // button with dark text. Any other value leaves the text and tag unchanged.
        if (tag == 0) {
            mTvAppointment.setTag(tag);
            mTvAppointment.setText("立即预约");
            mTvAppointment.setTextColor(Color.WHITE);
            mTvAppointment.setBackgroundResource(R.drawable.shape_solid_stroke_df3448_radius_4);

        } else if (tag == 1) {
            mTvAppointment.setText("修改预约");
            mTvAppointment.setTag(tag);
            mTvAppointment.setTextColor(Color.parseColor("#333333"));
            mTvAppointment.setBackgroundResource(R.drawable.shape_solid_white_stroke_cccccc_radius_4);


        }
        // Both modes share one analytics view id, and the shop and order ids are attached as
        // properties.
        try{
            JSONObject object = new JSONObject();
            object.put("shopId",shopId);
            object.put("orderid",mOrderID);
            SensorsDataAPI.sharedInstance(this).setViewID(mTvAppointment,"order_booking_confirm_or_update");
            SensorsDataAPI.sharedInstance(this).setViewProperties(mTvAppointment, object);


        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // The dialog is dismissed only when the activity is really finishing, not when it is just
        // stopped.
        if (isFinishing()) {
            // The loading dialog is dismissed so its window does not outlive the activity.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mCommonAlertDialog = null;
        }
        super.onStop();
    }

    /**
     * 延迟获取预约信息
     */
    private void getShopReceiveInfoDelay() {
        // Waits one second before reloading. bindUntilEvent disposes the timer at DESTROY, so a
        // late emission never reaches a destroyed activity.
        io.reactivex.Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReservationTimerConsumer(this));
    }

    @Override
    public void onAppointmentChecked(AppointmentCheckData creationData) {
        // The loading dialog is dismissed first on every path, including a null result.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.dismiss();
        }
        if (creationData == null) {
            return;
        }
        AppointmentCheck appointmentCheck = creationData.getAppointmentCheck();
        if (appointmentCheck == null) {
            // A null check means the create went through, so the flag is set and the delayed
            // reload then shows the success dialog.
            mShowSuccessOnReload = true;
            getShopReceiveInfoDelay();
            return;
        }
        // A non-null check blocks the booking and is shown to the user instead.
        processCheckAppointment(appointmentCheck);
    }

    /**
     * 处理预约信息
     *
     * @param check 预约信息检查
     */
    private void processCheckAppointment(AppointmentCheck check) {
        String remark1 = check.getRemark1();
        String remark2 = check.getRemark2();
        String remark3 = check.getRemark3();
        String existReserveTime = check.getExistReserveTime();

        // The dialog shows the three remarks as title, content and hint. Confirming books
        // existReserveTime through a new create, whose result comes back to onAppointmentChecked.
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                .setType(4).setTitle(remark1).setContent(remark2)
                .setContentTextSize(15.0F).setCancelText("取消").setConfirmText("约在此时段")
                .setButtonTextSize(17).setHintText(remark3).setHintTextSize(14.0F)
                .setCancelListener(DialogInterface::dismiss)
                .setConfirmListener(dialog1 ->
                        getStoreAppointmentPresenter().createReceive(this, WHAT_REQUEST_CREATE, mOrderID, existReserveTime))
                .build();
        // Touching outside or pressing back cannot close this dialog, so the user has to choose
        // one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCancelled(String reserveTime) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.dismiss();
        }
       // An empty time means a plain cancel, so the screen only reloads after a delay. A non-empty
       // time is the newly chosen slot, which is booked right away.
       if (TextUtils.isEmpty(reserveTime)){
           getShopReceiveInfoDelay();
           return;
       }
       getStoreAppointmentPresenter().createReceive(this, WHAT_REQUEST_CREATE, mOrderID, reserveTime);
    }


    @Override
    public void onFailed(int what) {
        // The request tag is not used here. Any failure only dismisses the loading dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onFailedMessage(String message) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.dismiss();
        }

        // A message is shown only when it is non-empty. Otherwise the failure is silent apart from
        // the loading dialog closing.
        if (!TextUtils.isEmpty(message)) {

            mCommonAlertDialog = new CommonAlertDialog.Builder(StoreAppointmentActivity.this).setType(3)
                    .setContent(message).build();
            mCommonAlertDialog.show();
            mCommonAlertDialog.setCanceledOnTouchOutside(true);
            // Clears the field when the dialog closes, so it never refers to a dismissed dialog.
            mCommonAlertDialog.setOnDismissListener(dialog -> mCommonAlertDialog = null);

        }

    }
}
