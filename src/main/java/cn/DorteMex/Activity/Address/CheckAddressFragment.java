/*
 * Shows the signed-in user's saved addresses or contacts, lets the user pick one, and returns it
 * to the host activity as the activity result. When the view is created, the intent extras are
 * read into fields, the list and adapter are built, listeners are attached, and a delayed Handler
 * message starts the network load. A successful non-empty load fills addressList, hands it to the
 * adapter and rewrites the local address store. Adding or editing an address goes through the
 * editor route with request code 1. onActivityResult either reloads the list or passes the edited
 * address back and finishes.
 */
package cn.DorteMex.Activity.Address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Adapter.AddAddressListAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppMsg;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.http.RetrofitManager;

import app.misc.util.AnalyticsTracker;

public class CheckAddressFragment extends Base2Fragment implements View.OnClickListener {

    private ListView mLvAddressList;

    /**
     * Holds the most recent load, with the preselected address first; the adapter, the local store
     * and item clicks all read from this list.
     */
    private List<Address> addressList = new ArrayList<>();

    private LinearLayout mLlCheckAddressNoResult;

    private LinearLayout mTvAddAddress;

    private AddAddressListAdapter mAddressNewListAdapter;

    /**
     * Created in onCreate and used to post the delayed load message; onDestroy removes pending
     * load messages.
     */
    private WeakActivityHandler mHandler;

    /**
     * 跳转来源类型
     */
    private String activityType, addressType, mAddressID;
    /**
     * 订单进入来源类型
     */
    private String orderType;

    /**
     * 用户Id
     */
    private String mUserid;

    private String mProvince = "";

    private String mCity = "";

    private String mDistrict;

    private String mStreet;

    /**
     * Set to true after a non-empty list is loaded, which blocks later loads; only a result code
     * of 100 in onActivityResult clears it, so a reload can happen.
     */
    private boolean isTaskStartAddAddressList;

    private Activity mActivity;

    private String UpdateName = "";
    private String AddName = "";

    private String mOrderConfirmUI = "";

    /**
     * Read from the "turnType" extra (default 0) and forwarded unchanged to every editor
     * navigation.
     */
    private int turnType = 0;

    /**
     * Holds the activity only through a weak reference, so a pending delayed message does not keep
     * a finished activity in memory; handleMessage checks the reference before acting.
     */
    public static class WeakActivityHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }
    }

    /**
     * Does nothing if the fragment is not attached, so no load is queued for a detached fragment.
     */
    public void getHandlerData() {

        if (mActivity == null || !isAdded())
            return;

        if (mHandler != null) {
            // The obtained Message is only used for its what value; the actual send is an empty
            // message with the same id, delayed by 500 ms.
            Message msg = mHandler.obtainMessage(ADDRESS_DATA_VIEW);

            mHandler.sendEmptyMessageDelayed(msg.what, 500);
        }
    }

    /**
     * Nothing happens when the user id is blank, or when a list has already been loaded and not
     * invalidated.
     */
    @SuppressLint("AutoDispose")
    public void getAddressData() {
        if (TextUtil.isBlankText(mUserid)) {
            return;
        }
        if (!isTaskStartAddAddressList) {
            // Builds the service through RetrofitManager with selector 19 and runs the request
            // with the shared scheduler transformer bound to the activity.
            AddressService addressService = RetrofitManager.getInstance(19).createService(AddressService.class);
            addressService.getAddressList()
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                    .subscribe(new BaseObserver<Response<List<Address>>>() {
                        @Override
                        public void onResponse(boolean isCache, Response<List<Address>> response) {
                            // The response is handled only when the isCache flag is true;
                            // otherwise the empty-state layout is shown in place of the list.
                            if (isCache) {

                                addressList.clear();
                                // Both the field list and the adapter are cleared before
                                // refilling, so repeated loads do not duplicate entries.
                                mAddressNewListAdapter.clear();

                                if (response != null && response.getData() != null
                                        && response.getData().size() > 0) {

                                    int length = response.getData().size();

                                    for (int i = 0; i < length; i++) {

                                        Address address = response.getData().get(i);

                                        // The IDs are compared case-insensitively, and the
                                        // matching address is moved to the front. For example,
                                        // with mAddressID "ab12" and IDs [X, AB12, Y], the list
                                        // becomes [AB12, X, Y].
                                        if (mAddressID != null
                                                && mAddressID.toUpperCase().equals(address.getAddressID().toUpperCase())) {
                                            addressList.add(0, address);
                                        } else {
                                            addressList.add(address);
                                        }

                                    }
                                    if (addressList != null && addressList.size() > 0) {
                                        mAddressNewListAdapter.addList(addressList);
                                        // Saves the list locally and then locks out further loads;
                                        // the adapter is attached to the ListView here rather than
                                        // in initView.
                                        saveAddressList(addressList);
                                        isTaskStartAddAddressList = true;
                                        mLvAddressList.setAdapter(mAddressNewListAdapter);
                                        mAddressNewListAdapter.notifyDataSetChanged();
                                    } else {
                                        mLlCheckAddressNoResult.setVisibility(View.VISIBLE);
                                        mLvAddressList.setVisibility(View.GONE);
                                    }

                                }
                            } else {
                                mLlCheckAddressNoResult.setVisibility(View.VISIBLE);
                                mLvAddressList.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            NotifyMsgHelper.showMessage(mActivity, e.getMessage());
                        }
                    });

        }
    }

    /**
     * 保存用户地址到本地
     */
    private void saveAddressList(List<Address> addresslist) {
        if (addresslist == null) {
            return;
        }
        // All stored addresses are deleted before the background save, so the store ends up
        // matching addressList (the field, not the parameter).
        Address.deleteAllAddress();
        saveToDataBase();
    }

    private void addCheckAddressPv() {
        // 添加买家地址列表页浏览统计
        AnalyticsTracker.trackScreen("/placeOrder/addressList");
    }

    @SuppressLint("HandlerLeak")
    public void initHandler(Context mContext) {
        // Casts the context to Activity, so the caller must pass an Activity; onCreate passes the
        // one stored in onAttach.
        mHandler = new WeakActivityHandler((Activity) mContext) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity mContext = activityRef.get();

                if (mContext != null) {
                    switch (msg.what) {

                        // Starts the network load; any other message id falls through to the base
                        // Handler.
                        case ADDRESS_DATA_VIEW:
                            getAddressData();
                            break;

                        default:
                            super.handleMessage(msg);
                    }
                }
            }
        };
    }

    private void initView(View view) {
        mLvAddressList = view.findViewById(R.id.lv_fragment_check_addresses);
        mLlCheckAddressNoResult = view.findViewById(R.id.ll_fragment_check_address_no_result);
        mTvAddAddress = view.findViewById(R.id.rv_fragment_check_address_add_address);
        TextView bottomView = view.findViewById(R.id.address_check_bottom);
        mAddressNewListAdapter = new AddAddressListAdapter(getContext());
        mAddressNewListAdapter.setAddressID(mAddressID);
        // An addressType of "more" switches the adapter to full postal addresses and labels the
        // bottom button "add shipping address"; any other value labels it "add contact
        // information".
        boolean isShowAddress = "more".equals(addressType);
        mAddressNewListAdapter.setShowAddress(isShowAddress);
        bottomView.setText(isShowAddress
                ? "添加收货地址" : "添加联系人信息");
    }

    private int mTotalItem = 0;

    private int mTitleType;

    /**
     * Message id shared by getHandlerData, the handler switch and onDestroy.
     */
    private final int ADDRESS_DATA_VIEW = 0;

    private void initListener() {
        mTvAddAddress.setOnClickListener(this);

        // The edit icon opens the editor for that address: TitleType is 2 for "more" and 1
        // otherwise, type is 1, and AddName is always sent as an empty string.
        mAddressNewListAdapter.setOnAddressImageClickListener(address -> {
            mTitleType = "more".equals(addressType) ? 2 : 1;
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", address);
            bundle.putString("addressType", addressType);
            bundle.putBoolean("isFromOrder", true);
            bundle.putString("orderType", orderType);
            bundle.putString("Provice", mProvince);
            bundle.putString("City", mCity);
            bundle.putString("District", mDistrict);
            bundle.putString("Street", mStreet);
            bundle.putString("UpdateName", UpdateName);
            bundle.putString("AddName", "");
            if (!MyCenterUtil.isStringEmpty(mOrderConfirmUI)) {
                bundle.putString("OrderConfirmUI", mOrderConfirmUI);
            }
            bundle.putInt("TitleType", mTitleType);
            bundle.putString("activityType", "CheckAddressActivity");
            bundle.putInt("type", 1);
            bundle.putInt("turnType", turnType);
            Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.getFormat())
                    .withBundle(bundle)
                    .requestCode(1)
                    .navigate(mActivity);
        });

        // Checks run in this order: a missing item shows a toast; a "more" address without detail,
        // province or city opens the editor; a "refundBooking" source returns result 109; anything
        // else marks the item selected and returns RESULT_OK.
        mLvAddressList.setOnItemClickListener((parent, view, position, id) -> {
            mTitleType = "more".equals(addressType) ? 2 : 1;
            Address addressInfo = (Address) mLvAddressList
                    .getItemAtPosition(position);
            if (addressInfo == null) {
                NotifyMsgHelper.showToast(mActivity, "抱歉,收货地址信息无法获取！", false);
                // Every early return also reports the click to Sensors Data, matching the call at
                // the end of the lambda.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            if ("more".equals(addressType) && (MyCenterUtil.isStringEmpty(addressInfo.getAddressDetail())
                    || MyCenterUtil.isStringEmpty(addressInfo.getProvince())
                    || MyCenterUtil.isStringEmpty(addressInfo.getCity()))) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", addressInfo);
                bundle.putBoolean("isFromOrder", true);
                bundle.putString("orderType", orderType);
                bundle.putString("addressType", addressType);
                bundle.putString("Provice", mProvince);
                bundle.putString("City", mCity);
                bundle.putString("District", mDistrict);
                bundle.putString("Street", mStreet);
                bundle.putString("UpdateName", UpdateName);
                bundle.putString("AddName", "");
                if (!MyCenterUtil.isStringEmpty(mOrderConfirmUI)) {
                    // An incomplete address opened from an order-confirm screen uses TitleType 3
                    // in place of 1 or 2.
                    mTitleType = 3;
                    bundle.putString("OrderConfirmUI", mOrderConfirmUI);
                }
                bundle.putString("activityType", "CheckAddressActivity");
                bundle.putInt("TitleType", mTitleType);
                bundle.putInt("type", 1);
                bundle.putInt("turnType", turnType);
                Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.getFormat())
                        .withBundle(bundle)
                        .requestCode(1)
                        .navigate(mActivity);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            if ("refundBooking".equals(TextUtil.nullToEmpty(activityType))) {
                Intent intent = new Intent();
                intent.putExtra("address", addressInfo);
                mActivity.setResult(109, intent);
                mActivity.finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            mAddressNewListAdapter.addList(addressList);
            // Reads the ID from addressList at the clicked position, so it relies on the adapter
            // order matching addressList.
            mAddressID = addressList.get(position).getAddressID();
            mAddressNewListAdapter.setAddressID(mAddressID);
            mAddressNewListAdapter.notifyDataSetChanged();
            addressInfo.setAddressType(mTitleType + "");
            // The caller receives addressType "2" for "more" and "1" otherwise.
            addressInfo.setAddressType("more".equals(addressType) ? "2" : "1");
            Intent infoIntent = new Intent();
            infoIntent.putExtra("address", addressInfo);
            mActivity.setResult(Activity.RESULT_OK, infoIntent);
            mActivity.finish();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    private void initArguments() {
        // Runs from onCreateView, before initView and initListener, so addressType and mAddressID
        // are set before the adapter and the click handlers use them.
        mUserid = UserUtil.getInstance().getUserIdOrEmpty(mActivity);

        activityType = mActivity.getIntent().getStringExtra("activityType");
        addressType = mActivity.getIntent().getStringExtra("addressType");

        mOrderConfirmUI = mActivity.getIntent().getStringExtra("OrderConfirmUI");
        orderType = mActivity.getIntent().getStringExtra("orderType");

        mAddressID = mActivity.getIntent().getStringExtra("AddressID");
        mProvince = mActivity.getIntent().getStringExtra("Provice");

        mCity = mActivity.getIntent().getStringExtra("City");

        mDistrict = mActivity.getIntent().getStringExtra("District");

        mStreet = mActivity.getIntent().getStringExtra("Street");

        AddName = mActivity.getIntent().getStringExtra("AddName");

        UpdateName = mActivity.getIntent().getStringExtra("UpdateName");

        turnType = mActivity.getIntent().getIntExtra("turnType", 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 clears the load lock and queues a fresh load. Result code 99 carries an
        // address to return directly. Any other result with request code 1 and data passes the
        // editor's address straight through.
        if (resultCode == 100) {
            isTaskStartAddAddressList = false;
            getHandlerData();
        } else if (resultCode == 99) {
            Address addressL = (Address) data.getSerializableExtra("address");
            // An address without a cellphone or consignee finishes the activity without setting a
            // result here.
            if (addressL == null || TextUtils.isEmpty(addressL.getCellphone())
                    || TextUtils.isEmpty(addressL.getConsignees())) {
                mActivity.finish();
                return;
            }
            // For "more", the detail, province and city must all be present; otherwise the
            // activity finishes without a result.
            if ("more".equals(addressType) && (TextUtils.isEmpty(addressL.getAddressDetail())
                    || TextUtils.isEmpty(addressL.getProvince())
                    || TextUtils.isEmpty(addressL.getCity()))) {
                mActivity.finish();
                return;
            }
            addressL.setAddressType("more".equals(addressType) ? "2" : "1");
            Intent mIntent = new Intent();
            mIntent.putExtra("address", addressL);
            // Uses the same result code as an item click: 109 for a "refundBooking" source and
            // RESULT_OK otherwise.
            mActivity.setResult("refundBooking".equals(TextUtil.nullToEmpty(activityType))
                            ? 109
                            : Activity.RESULT_OK,
                    mIntent);
            mActivity.finish();
        } else if (requestCode == 1 && data != null) {
            Address addressInfo = (Address) data
                    .getSerializableExtra("address");
            Intent orderFillInIent = new Intent();
            orderFillInIent.putExtra("address", addressInfo);
            mActivity.setResult(Activity.RESULT_OK, orderFillInIent);
            mActivity.finish();
        }
    }

    @Override
    public void laviesad() {

    }

    /**
     * Stores the host activity, which onCreate and all navigation and result calls use later;
     * onAttach runs before onCreate.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (R.id.rv_fragment_check_address_add_address == v.getId()) {
            // Blocks adding once ten or more entries exist. For example, with 10 addresses,
            // getCount() is 10, which is greater than 9, so the limit message is shown.
            if (mAddressNewListAdapter.getCount() > 9 || mTotalItem > 9) {
                showAppMsg(
                        "您当前地址库记录已达上限，请删除记录后再添加！");

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            boolean isShowAddress = "more".equals(addressType);
            Bundle bundle = new Bundle();
            bundle.putString("addressType", addressType);
            bundle.putBoolean("isFromOrder", true);
            bundle.putString("orderType", orderType);
            bundle.putString("Provice", mProvince);
            bundle.putString("City", mCity);
            bundle.putString("District", mDistrict);
            bundle.putString("Street", mStreet);
            bundle.putString("AddName", AddName);
            bundle.putString("UpdateName", "");
            if (!MyCenterUtil.isStringEmpty(mOrderConfirmUI)) {
                bundle.putString("OrderConfirmUI", mOrderConfirmUI);
            }
            bundle.putString("activityType", "CheckAddressActivity");
            // Opens the editor in add mode (type 0): TitleType is 4 for "more" and 3 otherwise,
            // AddName is forwarded, and UpdateName is empty.
            bundle.putInt("TitleType", isShowAddress ? 4 : 3);
            bundle.putInt("type", 0);
            bundle.putInt("turnType", turnType);
            Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.getFormat())
                    .withBundle(bundle)
                    .requestCode(1)
                    .navigate(mActivity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 将地址写入缓存
     */
    private void saveToDataBase() {
        // Writes to the store on a new background thread so the list callback is not blocked; the
        // thread reads addressList when it runs.
        new Thread() {
            @Override
            public void run() {

                super.run();
                Address.save(addressList);

            }
        }.start();

    }

    private void showAppMsg(String message) {
        // The display config uses 3000 and the custom color resource; the message slides in from
        // the left and out to the right.
        AppMsg.AppMsgConfig config = new AppMsg.AppMsgConfig(3000, cn.dortemex.kf.R.color.custom);

        // Cancels any message still showing, so repeated taps replace the notice and do not stack
        // it.
        if (appMsg != null) {
            appMsg.cancel();
        }
        appMsg = AppMsg.makeText(mActivity, message, config);

        appMsg.setAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        appMsg.show();
    }

    private AppMsg appMsg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCheckAddressPv();
        initHandler(mActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout first. Arguments must be read before the views and listeners are
        // built, and the load is queued last, once the adapter exists.
        View convertView = inflater.inflate(R.layout.fragment_check_address, container, false);
        initArguments();
        initView(convertView);
        initListener();
        getHandlerData();
        return convertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeMessages(ADDRESS_DATA_VIEW);
    }
}
