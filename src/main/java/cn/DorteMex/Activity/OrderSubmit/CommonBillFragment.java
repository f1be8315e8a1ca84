/*
 * Collects the details for an ordinary invoice on one order and posts them to the server. On
 * creation it reads the order number, id and total from the arguments and fills a grid with four
 * fixed invoice types. It also requests the province/city list and the user's invoice history; a
 * normal-invoice entry in that history pre-fills the fields and the region. The region is picked
 * in a bottom popup with two wheels: scrolling changes only the temporary indices and selected
 * names, and the OK button copies them into the confirmed names and the indices used on submit.
 * Submit validates the fields, posts them, and on success finishes the host activity with result
 * 1112 after one second.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import base.net.request.NetworkHelper;
import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Adapter.RegionTextHelper;
import cn.DorteMex.Activity.invoice.ClearEditTextUtils;

import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.InvoiceHistory;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.WheelView;
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

import cn.dortemex.baseutility.bean.Response;

/**
 * 普通发票信息录入
 */
public class CommonBillFragment extends Fragment implements View.OnClickListener, OnWheelChangedListener {
    private View rootView;

    private String orderNo;
    private String orderTotal;
    private String orderId;

    private TextView orderNumberText; // 订单编号
    private TextView orderPriceText; // 订单金额
    private ClearEditText companyNameEdit; // 单位名称(个人)
    private ClearEditText recipientNameEdit; // 收件人姓名
    private ClearEditText phoneEdit; // 收件人电话
    private ClearEditText detailAddressEdit; // 收件人详细地址
    private TextView regionText; // 发票所在省市区
    private TextView regionHintText;

    private LinearLayout addressLayout; // 省市区
    private RippleView submitButton; // 提交按钮

    /**
     * Set in onAttach and cleared in onDetach; the network callbacks check it for null, so a
     * response that arrives after detach does no UI work.
     */
    private InvoiceActivity activity;
    private BottomView cityPopup; // 省市选择弹窗
    private WheelView cityWheel, provinceWheel;

    /**
     * Stays null until the region list arrives and is parsed; onClick takes null as the sign to
     * fetch again instead of opening the popup.
     */
    protected String[] provinceNames; // 存放省名字符串数组
    /**
     * Maps each province name to its city names in response order; parseProvinceData clears and
     * rebuilds it.
     */
    protected Map<String, String[]> provinceCityMap = new HashMap<>();
    /**
     * Wheel positions while the popup is open; they reach provinceIndex and cityIndex only when OK
     * is pressed.
     */
    protected int tempProvinceIndex, tempCityIndex;
    /**
     * Names under the wheels while scrolling; the confirmed pair below is what the region text and
     * the submit use.
     */
    protected String selectedProvinceName = "", selectedCityName = "";
    protected String confirmedProvinceName = "", confirmedCityName = "";

    // 发票类型选择
    private ScrollGridView typeGridView;
    private FPFragmentAdapter typeAdapter;
    private List<String> invoiceTypes;
    private String selectedInvoiceType = null;

    // 省/市索引
    private int provinceIndex, cityIndex;

    //发票历史记录
    private InvoiceHistory normalHistory;

    /**
     * Raw province list from the region request; empty until it arrives and replaced on each
     * successful fetch.
     */
    private List<TuHuCity> regions = new ArrayList<>();

    /**
     * Runs the delayed close-and-finish after a successful submit; onDestroy clears its callbacks
     * and sets it to null.
     */
    private Handler handler = new Handler();

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The host must be an InvoiceActivity; any other host throws ClassCastException here.
        this.activity = (InvoiceActivity) act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_common_bill_layout, container, false);
        // Arguments must have been set; with no bundle, getString below throws
        // NullPointerException.
        Bundle args = getArguments();
        orderNo = args.getString("OrderNO");
        orderId = args.getString("OrderId");
        orderTotal = args.getString("order_total");
        initView();
        return rootView;
    }

    private void initView() {
        addressLayout = (LinearLayout) rootView.findViewById(R.id.ll_address_location);
        addressLayout.setOnClickListener(this);
        regionText = (TextView) rootView.findViewById(R.id.tv_address_location);
        regionHintText = (TextView) rootView.findViewById(R.id.ssq);

        // The display text of each type is also the value sent as ListName and the value matched
        // against the history's list name.
        invoiceTypes = new ArrayList<>();
        invoiceTypes.add("轮胎");
        invoiceTypes.add("保养");
        invoiceTypes.add("明细");
        invoiceTypes.add("汽车配件");
        typeGridView = (ScrollGridView) rootView.findViewById(R.id.gridview_ptfp);
        typeAdapter = new FPFragmentAdapter(getActivity());
        typeAdapter.setData(invoiceTypes);
        typeGridView.setAdapter(typeAdapter);
        // Defaults to the first type, so a submit with no tap on the grid sends "轮胎".
        selectedInvoiceType = invoiceTypes.get(0);
        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes invoiceTypes directly because the adapter was given the
                // same list; setType moves the highlight.
                selectedInvoiceType = invoiceTypes.get(position);
                typeAdapter.setType(position);
                typeAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // 请求省份城市数据
        loadRegionData();

        orderNumberText = (TextView) rootView.findViewById(R.id.invoice_order_nu);
        orderPriceText = (TextView) rootView.findViewById(R.id.invoice_order_price);
        companyNameEdit = (ClearEditText) rootView.findViewById(R.id.fp_taitou);
        recipientNameEdit = (ClearEditText) rootView.findViewById(R.id.fp_name);
        phoneEdit = (ClearEditText) rootView.findViewById(R.id.fp_phone);
        detailAddressEdit = (ClearEditText) rootView.findViewById(R.id.fp_address);
        submitButton = (RippleView) rootView.findViewById(R.id.ptfp_submit);
        submitButton.setOnClickListener(this);

        // 数据初始化
        orderNumberText.setText(orderNo);
        // The price text is "¥" followed by the order total.
        RegionTextHelper.appendAndSetText(new StringBuilder().append("¥"), orderTotal, orderPriceText);
        // History is requested after every field is bound, because its callback writes into those
        // fields.
        loadHistoryInvoice();
    }

    private void loadHistoryInvoice() {
        NetworkHelper.requestInvoiceHistory(activity, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // Failure shows a network message only while still attached.
                if (response == null || !response.isSuccessful()) {
                    if (null != activity) {
                        NotifyMsgHelper.showMessage(activity, "您的网络不给力,请稍后重试哦!", false);
                    }
                    return;
                }
                // Stops if the host is finishing or destroyed, so the views of a closing screen
                // are not touched.
                if (!response.isSuccessful()
                        || null == activity
                        || activity.isFinishing()
                        || null == activity
                        || activity.isDestroyed()) {
                    return;
                }
                //历史发票信息
                if (response.containsKey("invoiceHistory")) {
                    // Entries are scanned in order and the first of type "2NormalInvoice" wins;
                    // all others are ignored.
                    List<InvoiceHistory> history = response.getList("invoiceHistory", new InvoiceHistory());
                    if (history != null) {
                        for (int i = 0; i < history.size(); i++) {
                            InvoiceHistory invoice = history.get(i);
                            if (invoice != null && TextUtils.equals(invoice.getInvoiceType(), "2NormalInvoice")) {
                                normalHistory = invoice;
                                break;
                            }
                        }
                    }
                }
                if (normalHistory != null) {
                    initInvoiceHistory(normalHistory);
                }

            }

            @Override
            public void error() {

            }

        }, true);
    }

    /**
     * Only non-empty history values overwrite a field. Province and city go into both the selected
     * and the confirmed names, so the popup opens on them and a submit sends them.
     */
    private void initInvoiceHistory(InvoiceHistory invoice) {
        String company = invoice.getInvoiceTitle();
        if (!TextUtils.isEmpty(company)) {
            companyNameEdit.setText(company);
        }
        String recipientName = invoice.getName();
        if (!TextUtils.isEmpty(recipientName)) {
            recipientNameEdit.setText(recipientName);
        }
        String phone = invoice.getTelphone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        String address = invoice.getDetailAddress();
        if (!TextUtils.isEmpty(address)) {
            detailAddressEdit.setText(address);
        }
        String city = invoice.getCityName();
        if (!TextUtils.isEmpty(city)) {
            selectedCityName = city;
            confirmedCityName = city;
        }
        String province = invoice.getProvinceName();
        if (!TextUtils.isEmpty(province)) {
            selectedProvinceName = province;
            confirmedProvinceName = province;
        }
        // An index of 0 means no province has matched yet. Parsing again with the history names
        // sets provinceIndex and cityIndex if the region list is already here; if not, the later
        // region parse matches these names instead.
        if (tempProvinceIndex == 0) {
            parseProvinceData();
        }
        // The hint is hidden whenever a history entry exists, even if that entry has no province
        // or city.
        regionHintText.setVisibility(View.GONE);
        RegionTextHelper.appendAndSetText(new StringBuilder().append(confirmedProvinceName), confirmedCityName, regionText);
        // The history's list name is compared with each of the four types; a match selects and
        // highlights that type, and no match keeps the current one.
        for (int i = 0; i < invoiceTypes.size(); i++) {
            String typeInfo = invoice.getListName();
            if (!TextUtils.isEmpty(typeInfo)) {
                if (TextUtils.equals(invoiceTypes.get(i), typeInfo)) {
                    String type = invoiceTypes.get(i);
                    selectedInvoiceType = type;
                    typeAdapter.setType(i);
                    typeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择省份和城市
            case R.id.ll_address_location:
                // With no parsed list yet, this tap only starts another fetch; the popup opens on
                // a later tap once the list has arrived.
                if (provinceNames == null) {
                    loadRegionData();
                    break;
                }
                // A new popup is built on each tap; setupCityPopup sets its wheels back to the
                // confirmed choice.
                cityPopup = new BottomView(activity,
                        R.style.BottomViewTheme_Defalut,
                        R.layout.popupwindow_select_city);
                View cityView = cityPopup.getContentView();
                setupCityPopup(cityView);
                cityPopup.setAnimStyle(R.style.BottomToTopAnim);
                cityPopup.showDialog(true);
                break;

            // 提交发票信息
            case R.id.ptfp_submit:
                // 校验发票信息
                if (!checkInvoiceInfo()) {
                    // The analytics call is made here because the return skips the one at the end
                    // of the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                submitInvoice();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交发票信息
     */
    private void submitInvoice() {
        String companyName = ClearEditTextUtils.getTrimmedText(companyNameEdit); // 单位名称(个人)
        String recipientName = ClearEditTextUtils.getTrimmedText(recipientNameEdit); // 收件人姓名
        String phone = ClearEditTextUtils.getTrimmedText(phoneEdit); // 收件人电话
        String address = ClearEditTextUtils.getTrimmedText(detailAddressEdit);// 收件人详细地址

        // Names are sent only when the region text shows something; otherwise both are "".
        String city = TextUtils.isEmpty(regionText.getText().toString()) ? "" : confirmedCityName;//发票所在城市
        String province = TextUtils.isEmpty(regionText.getText().toString()) ? "" : confirmedProvinceName;
        String provinceID = null;
        String cityID = null;
        // IDs come from the confirmed indices, e.g. provinceIndex 2 and cityIndex 0 give
        // regions.get(2).getCityList().get(0).getRegionID(). If regions is empty or an index is
        // out of range, the exception is printed and the IDs stay null.
        try {
            provinceID = TextUtils.isEmpty(regionText.getText().toString()) ? "" : regions.get(provinceIndex).getRegionID();
            cityID = TextUtils.isEmpty(regionText.getText().toString()) ? ""
                    : regions.get(provinceIndex).getCityList().get(cityIndex).getRegionID();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("OrderID", orderId);
        params.put("CompanyName", companyName);
        params.put("Name", recipientName);
        params.put("Telphone", phone);
        params.put("DetailAddress", address);
        params.put("Type", "OrdinaryInvoice");//发票类型--普通发票；
        params.put("CityName", city);
        params.put("ProvinceName", province);
        params.put("ProvinceCode", provinceID);
        params.put("CityCode", cityID);
        // Since initView always picks a first type, ListName is normally present.
        if (!TextUtils.isEmpty(selectedInvoiceType)) {
            params.put("ListName", selectedInvoiceType);
        }
        // Posts to "/order/Invoice" with a cancelable progress dialog.
        task.setParamsAndPath(params, "/order/Invoice");
        task.setShowDialog(true);
        task.setCancelable(true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response response) {
                // Any failure shows a "server busy" dialog with only a confirm button and leaves
                // the screen open for another submit.
                if (response == null || !response.isSuccessful()) {
                    if (getActivity() == null)
                        return;
                    CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                    dialog.setupLayout();
                    dialog.setMessage("服务器忙，请重新提交！");
                    dialog.hideCancelButton();
                    dialog.showDialog();
                    return;
                }
                if (!response.isSuccessful()
                        || null == activity
                        || activity.isFinishing()
                        || null == activity
                        || activity.isDestroyed() || getActivity() == null) {
                    return;
                }
                // On success the dialog shows for 1000 ms, then it closes and the host finishes
                // with result code 1112, which the caller gets through onActivityResult.
                final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                dialog.setupLayout();
                dialog.setMessage("提交成功！");
                dialog.hideCancelButton();
                dialog.showDialog();
                // The handler is null after onDestroy, and in that case nothing closes the dialog
                // or finishes the host.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.closeDialog();
                            if (activity == null) return;
                            activity.setResult(1112);
                            activity.finish();
                        }
                    }, 1000);
                }
            }
        });
        task.execute();
    }

    /**
     * 校验发票信息
     */
    private boolean checkInvoiceInfo() {
        String companyName = ClearEditTextUtils.getTrimmedText(companyNameEdit);
        String recipientName = ClearEditTextUtils.getTrimmedText(recipientNameEdit);
        String phone = ClearEditTextUtils.getTrimmedText(phoneEdit);
        String address = ClearEditTextUtils.getTrimmedText(detailAddressEdit);
        if (TextUtils.isEmpty(companyName) ||
                TextUtils.equals("单位名称/个人", companyName)) {
            ToastUtil.show(getActivity(), "提示：单位名称/个人不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(recipientName) ||
                TextUtils.equals("姓名", recipientName)) {
            ToastUtil.show(getActivity(), "提示：姓名不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(phone) ||
                TextUtils.equals("手机号", phone)) {
            ToastUtil.show(getActivity(), "提示：手机号不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(address) ||
                TextUtils.equals("姓名", address)) {
            ToastUtil.show(getActivity(), "提示：详细地址不能为空！");
            return false;
        }
        // Only non-blank region text is required; the region IDs are not checked here.
        if ("".equals(regionText.getText().toString().trim())) {
            ToastUtil.show(getActivity(), "请输入省市区！");
            return false;
        }
        return true;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference makes late network callbacks skip their UI work.
        activity = null;
    }

    /**
     * This override and the later lifecycle overrides only call super and then report to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Called from initView and again from onClick when the list is still missing.
     */
    public void loadRegionData() {
        XGGnetTask task = new XGGnetTask(activity);
        task.setParamsAndPath(new AjaxParams(), "/beautify/GetRegionName");
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (null != activity) {
                        NotifyMsgHelper.showMessage(activity, "您的网络不给力,请稍后重试哦!", false);
                    }
                    return;
                }
                if (!response.isSuccessful()
                        || null == activity
                        || activity.isFinishing()
                        || null == activity
                        || activity.isDestroyed()) {
                    return;
                }
                // "ProviceList" is the key as spelled in the response. A missing or empty list
                // leaves provinceNames unset, so a tap on the region row asks for the list again
                // instead of opening the city popup.
                regions = response.getList("ProviceList", new TuHuCity());
                if (regions == null || regions.isEmpty()) {
                    return;
                }
                // Parsing uses the current selected names, so history names that arrived first get
                // their indices here.
                parseProvinceData();
            }

        });
        task.execute();
    }

    /**
     * 数据拆分
     */
    protected void parseProvinceData() {
        // Rebuilds provinceNames and provinceCityMap, and sets both the temporary and confirmed
        // indices where names equal the selected pair. Example: selected "B"/"b2" and regions
        // [A:[a1], B:[b1,b2]] give province index 1 and city index 1. When nothing matches, the
        // indices keep their old values.
        if (regions != null
                && regions.size() >= 0) {
            try {
                // Cleared first so that provinces from an earlier list do not remain.
                provinceCityMap.clear();
                provinceNames = new String[regions.size()];
                for (int i = 0; i < regions.size(); i++) {
                    provinceNames[i] = regions.get(i).getProviceName();

                    if (regions.get(i).getProviceName().equals(
                            selectedProvinceName)) {
                        tempProvinceIndex = i;
                        provinceIndex = i;
                    }

                    List<TuHuChirldCity> chirldCities = regions.get(i).getCityList();
                    String[] names = new String[chirldCities.size()];

                    for (int j = 0; j < chirldCities.size(); j++) {
                        names[j] = chirldCities.get(j).getCtiyName();
                        if (names[j].equals(selectedCityName)
                                && regions.get(i).getProviceName().equals(selectedProvinceName)) {
                            tempCityIndex = j;
                            cityIndex = j;
                        }
                    }

                    // If two provinces share a name, the later city list replaces the earlier one.
                    provinceCityMap.put(regions.get(i).getProviceName(), names);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // --------------------- 下面是省市选择弹窗相关 ---------------------
    private void setupCityPopup(View menuView) {
        provinceWheel = (WheelView) menuView.findViewById(R.id.wheel_province);
        cityWheel = (WheelView) menuView.findViewById(R.id.wheel_city);
        // Only the province and city wheels are shown; the third wheel in the layout is hidden.
        menuView.findViewById(R.id.wheel_cityzhi).setVisibility(View.GONE);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);


        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);

        // Resets the temporary state to the confirmed choice before showing, so a scroll from a
        // cancelled popup is dropped.
        restoreWheelSelection();

        Button okButton = (Button) menuView.findViewById(R.id.btn_select_city_ok);
        Button cancelButton = (Button) menuView.findViewById(R.id.btn_select_city_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Cancel copies nothing, so the confirmed region and indices stay as they were.
                cityPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                provinceWheel.stopScrolling();
                cityWheel.stopScrolling();

                regionHintText.setVisibility(View.GONE);
                // Only this button turns the scrolled choice into the confirmed region used by
                // submit.
                confirmedProvinceName = selectedProvinceName;
                confirmedCityName = selectedCityName;

                provinceIndex = tempProvinceIndex;
                cityIndex = tempCityIndex;

                RegionTextHelper.appendAndSetText(new StringBuilder().append(confirmedProvinceName), confirmedCityName, regionText);
                cityPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 还原之前的省市选择
     */
    private void restoreWheelSelection() {
        // Puts the wheels on the confirmed positions; if the confirmed province has no entry in
        // the map, the city wheel shows a single blank item.
        tempProvinceIndex = provinceIndex;
        tempCityIndex = cityIndex;
        selectedProvinceName = confirmedProvinceName;
        selectedCityName = confirmedCityName;
        provinceWheel.setCurrentItem(provinceIndex);
        String[] array = provinceCityMap.get(confirmedProvinceName);
        if (array == null) {
            array = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, array));
        cityWheel.setCurrentItem(cityIndex);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refills the city wheel; a city change updates only the city name.
        if (wheel == provinceWheel) {
            refreshCityWheel();
        } else if (wheel == cityWheel) {
            updateSelectedCity();
        }
    }

    /**
     * 刷新城市数据
     */
    private void refreshCityWheel() {
        // Example: the province wheel moves to 3, so selectedProvinceName becomes
        // provinceNames[3], the city wheel is refilled at position 0, and the first city becomes
        // the selected city.
        tempProvinceIndex = provinceWheel.getCurrentItem();
        selectedProvinceName = provinceNames[tempProvinceIndex];
        String[] array = provinceCityMap.get(selectedProvinceName);
        if (array == null) {
            array = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, array));
        cityWheel.setCurrentItem(0);
        updateSelectedCity();
    }

    /**
     * 更新当前所选的城市
     */
    private void updateSelectedCity() {
        int i = cityWheel.getCurrentItem();
        tempCityIndex = i;
        // For a province with no entry in provinceCityMap, or no city at this index, the selected
        // city becomes empty, as the wheel shows the blank placeholder.
        String[] cities = provinceCityMap.get(selectedProvinceName);
        selectedCityName = cities != null && i >= 0 && i < cities.length ? cities[i] : "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending callbacks keeps the delayed finish from running after destroy, and
            // the null makes the success path skip scheduling it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
