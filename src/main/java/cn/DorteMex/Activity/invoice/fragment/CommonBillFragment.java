/*
 * Collects the details for a paper invoice on one order: a title, recipient name, phone, detail
 * address, a province and city pair, and one of four invoice categories. When the view is created
 * it reads the order number, id and total from the fragment arguments, starts the region-list and
 * invoice-history requests, and fills the form from the first history entry of the normal type.
 * Province and city are picked in a bottom sheet with two wheels. Wheel moves change only the
 * "selected" names and indexes; the OK button copies them into the "confirmed" ones, which the
 * address line and submission read. buildProvinceCityMap turns the region list into province names
 * and a name-to-cities map, and resolves the indexes of the selected names, so it must run once
 * both the regions and any history names are known.
 */
package cn.DorteMex.Activity.invoice.fragment;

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

import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.Activity.Adapter.RegionTextHelper;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.ClearEditTextUtils;
import cn.DorteMex.Activity.invoice.bean.InvoiceHistory;
import cn.DorteMex.Dao.Base.ApiCallback;
import base.net.request.NetworkHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RegionRequestTask;
import cn.DorteMex.util.ToastHelper;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.WheelView;
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;
import cn.dortemex.baseutility.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class CommonBillFragment extends Fragment implements View.OnClickListener, OnWheelChangedListener {
    private View rootView;
    private ClearEditText invoiceTitleEdit;
    private ClearEditText nameEdit;
    private ClearEditText phoneEdit;
    private ClearEditText addressEdit;
    private LinearLayout addressLocationLayout;
    private TextView orderNoText;
    private TextView priceText;
    private RippleView submitButton;

    private String orderId;
    private String orderTotal, orderNo;

    private TextView addressLocationText;
    private TextView regionText;

    private BottomView cityPicker;
    private InvoiceHistory invoiceHistory;
    /**
     * Maps each province name to its city names, in region-list order; empty until
     * buildProvinceCityMap runs.
     */
    protected Map<String, String[]> provinceCityMap = new HashMap<>();

    /**
     * Names under the wheels right now; they change on every wheel move and are dropped if the
     * picker is cancelled.
     */
    protected String selectedProvince = "", selectedCity = "";

    /**
     * Names last accepted with OK or taken from history; these are what the address line shows.
     */
    protected String confirmedProvince = "", confirmedCity = "";

    /**
     * Null until buildProvinceCityMap runs; onClick treats null as regions not loaded yet.
     */
    protected String[] provinceNames;

    /**
     * provinceIndex and cityIndex follow the wheels; the confirmed pair are positions into
     * provinces and its city lists that submitInvoice looks up.
     */
    protected int provinceIndex, cityIndex, confirmedProvinceIndex, confirmedCityIndex;

    private List<TuHuCity> provinces = new ArrayList<>();
    private WheelView provinceWheel, cityWheel;
    private InvoiceActivity activity;

    private ScrollGridView invoiceTypeGrid;

    private FPFragmentAdapter invoiceTypeAdapter;
    private List<String> invoiceTypes;
    private String selectedInvoiceType = null;

    private Handler handler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an InvoiceActivity, or this cast throws ClassCastException.
        this.activity = (InvoiceActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained fragment keeps these fields across activity re-creation, though the view and
        // its widgets are inflated again.
        setRetainInstance(true);
        rootView = inflater.inflate(
            R.layout.fragment_common_bill_layout, container, false);

        // The arguments bundle must be set by the creator; a missing key leaves the value null,
        // which is then shown as text.
        orderNo = getArguments().getString("OrderNO");
        orderId = getArguments().getString("OrderId");
        orderTotal = getArguments().getString("order_total");

        initView();
        return rootView;
    }

    /**
     * When the selected province has no entry in the map, or no city at this index, the selected
     * city becomes empty.
     */
    private void onCityWheelChanged() {
        cityIndex = cityWheel.getCurrentItem();
        String[] cities = provinceCityMap.get(selectedProvince);
        selectedCity = cities != null && cityIndex >= 0 && cityIndex < cities.length ? cities[cityIndex] : "";
    }

    private void submitInvoice() {
        String title = invoiceTitleEdit.getText().toString();
        String receiveName = nameEdit.getText().toString();
        String receivePhone = phoneEdit.getText().toString();
        String addressDetail = addressEdit.getText().toString();
        String cityText = addressLocationText.getText().toString();
        String cityId = TextUtils.isEmpty(addressLocationText.getText().toString()) ? "" : cityText;
        String provinceId = TextUtils.isEmpty(addressLocationText.getText().toString()) ? "" : cityText;
        String provinceID = "";
        String cityID = "";

        // The confirmed indexes point into the current region list; if they do not fit it, the
        // lookups throw, and any Throwable is reported instead of crashing the click.
        try {
            // Region IDs are looked up only once the address line holds text, that is after OK in
            // the picker or a fill from history.
            if (!TextUtils.isEmpty(addressLocationText.getText().toString())) {
                provinceID = provinces.get(confirmedProvinceIndex).getRegionID();
            }
            if (!TextUtils.isEmpty(addressLocationText.getText().toString())) {
                TuHuCity tuHuCity = provinces.get(confirmedProvinceIndex);
                List<TuHuChirldCity> cityList = tuHuCity.getCityList();
                // For example, confirmedProvinceIndex 3 and confirmedCityIndex 1 take the second
                // city of the fourth province.
                TuHuChirldCity tuHuChirldCity = cityList.get(confirmedCityIndex);
                cityID = tuHuChirldCity.getRegionID();
            }
        } catch (Throwable e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Resets the wheel state to the confirmed values, so reopening the picker after a cancel shows
     * the last accepted choice rather than the discarded scroll.
     */
    private void refreshCityWheel() {
        provinceIndex = confirmedProvinceIndex;
        cityIndex = confirmedCityIndex;
        selectedProvince = confirmedProvince;
        selectedCity = confirmedCity;
        provinceWheel.setCurrentItem(confirmedProvinceIndex);
        String areaName = confirmedProvince;
        String[] cities = provinceCityMap.get(areaName);
        // A province absent from the map, such as the empty name before anything is chosen, gets
        // one blank entry so the city wheel still has an adapter.
        if (cities == null) {
            cities = new String[]{""};
        }

        // The city adapter and position are set after the province position, so they end on the
        // confirmed city even if that province change is reported through onChanged, which moves
        // the city wheel to 0.
        cityWheel.setViewAdapter(
            new ArrayWheelAdapter<String>(
                activity, cities));
        cityWheel.setCurrentItem(confirmedCityIndex);
    }

    /**
     * Wires up the content of a newly created BottomView; it needs provinceNames to be non-null,
     * which onClick checks before calling.
     */
    private void initCityPicker(View contentView) {
        provinceWheel = contentView.findViewById(R.id.wheel_province);
        cityWheel = contentView.findViewById(R.id.wheel_city);
        // The third wheel is hidden, so only a province and a city are picked.
        contentView.findViewById(R.id.wheel_cityzhi).setVisibility(View.GONE);

        Button cancleBtn;
        Button sureBtn;
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);

        String areaName[] = provinceNames;

        provinceWheel.setViewAdapter(
            new ArrayWheelAdapter<String>(
                activity, areaName));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);

        refreshCityWheel();

        sureBtn = contentView.findViewById(R.id.btn_select_city_ok);
        cancleBtn = contentView.findViewById(R.id.btn_select_city_cancel);

        cancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cityPicker.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                provinceWheel.stopScrolling();
                cityWheel.stopScrolling();
                regionText.setVisibility(View.GONE);
                // OK is the only place a wheel choice becomes the confirmed one; Cancel only
                // dismisses and leaves the confirmed values as they were.
                confirmedProvince = selectedProvince;
                confirmedCity = selectedCity;
                confirmedProvinceIndex = provinceIndex;
                confirmedCityIndex = cityIndex;
                // The address line shows the province followed by the city; checkInvoiceInfo and
                // submitInvoice later treat its emptiness as no region chosen.
                RegionTextHelper.appendAndSetText(new StringBuilder().append(confirmedProvince), confirmedCity, addressLocationText);
                cityPicker.dismiss();
            }
        });
    }

    /**
     * Each province move rebuilds the city wheel for that province, moves it to the first city and
     * recomputes selectedCity from that position; for example, moving to position 5 selects
     * provinceNames[5] and its first city.
     */
    private void onProvinceChanged() {
        provinceIndex = provinceWheel.getCurrentItem();
        // The province wheel's adapter is built from this same array, so the wheel position
        // indexes it directly.
        selectedProvince = provinceNames[provinceIndex];
        String[] cities = provinceCityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, cities));
        cityWheel.setCurrentItem(0);
        onCityWheelChanged();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with one toast; a field
     * fails when it is empty after trimming or equals the given placeholder string, and true comes
     * back only when all five pass.
     */
    private boolean checkInvoiceInfo() {
        String invoiceTitle = ClearEditTextUtils.getTrimmedText(invoiceTitleEdit);
        String receiveName = ClearEditTextUtils.getTrimmedText(nameEdit);
        String receivePhone = ClearEditTextUtils.getTrimmedText(phoneEdit);
        String addressDetail = ClearEditTextUtils.getTrimmedText(addressEdit);
        if (TextUtils.isEmpty(invoiceTitle) || TextUtils.equals("单位名称/个人", invoiceTitle)) {
            ToastHelper.show(getActivity(), "提示：单位名称/个人不能为空！");
            return false;
        } else {
            if (TextUtils.isEmpty(receiveName) || TextUtils.equals("姓名", receiveName)) {
                ToastHelper.show(getActivity(), "提示：姓名不能为空！");
                return false;
            } else {
                if (TextUtils.isEmpty(receivePhone) || TextUtils.equals("手机号", receivePhone)) {
                    ToastHelper.show(getActivity(), "提示：手机号不能为空！");
                    return false;
                } else {
                    if (TextUtils.isEmpty(addressDetail) || TextUtils.equals("姓名", addressDetail)) {
                        ToastHelper.show(getActivity(), "提示：详细地址不能为空！");
                        return false;
                    } else {
                        // The region check reads the address line, so a region filled in from
                        // history counts as chosen.
                        if ("".equals(addressLocationText.getText().toString().trim())) {
                            ToastHelper.show(getActivity(), "请输入省市区！");
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private void initView() {
        addressLocationLayout = rootView.findViewById(R.id.ll_address_location);
        addressLocationLayout.setOnClickListener(this);
        addressLocationText = rootView.findViewById(R.id.tv_address_location);
        regionText = rootView.findViewById(R.id.ssq);

        // The grid position equals the index in this list, and the history list name is matched
        // against these strings.
        invoiceTypes = new ArrayList<>();
        invoiceTypes.add("轮胎");
        invoiceTypes.add("保养");
        invoiceTypes.add("明细");
        invoiceTypes.add("汽车配件");
        invoiceTypeGrid = rootView.findViewById(R.id.gridview_ptfp);

        invoiceTypeAdapter = new FPFragmentAdapter(getActivity());
        invoiceTypeAdapter.setData(invoiceTypes);
        invoiceTypeGrid.setAdapter(invoiceTypeAdapter);
        // The first category stays selected until a grid tap or a history entry changes it.
        selectedInvoiceType = invoiceTypes.get(0);
        invoiceTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedInvoiceType = invoiceTypes.get(position);
                invoiceTypeAdapter.setType(position);
                invoiceTypeAdapter.notifyDataSetChanged();
            }
        });

        // The region request is asynchronous and may finish before or after the history request,
        // so both callbacks can rebuild the region map.
        loadRegions();

        orderNoText = rootView.findViewById(R.id.invoice_order_nu);
        priceText = rootView.findViewById(R.id.invoice_order_price);
        invoiceTitleEdit = rootView.findViewById(R.id.fp_taitou);
        nameEdit = rootView.findViewById(R.id.fp_name);
        phoneEdit = rootView.findViewById(R.id.fp_phone);
        addressEdit = rootView.findViewById(R.id.fp_address);
        submitButton = rootView.findViewById(R.id.ptfp_submit);
        submitButton.setOnClickListener(this);

        orderNoText.setText(orderNo);
        RegionTextHelper.appendAndSetText(new StringBuilder().append("¥"), orderTotal, priceText);

        // Fetches earlier invoices to prefill the form; failure shows a network toast only while
        // the activity is still attached.
        NetworkHelper.requestInvoiceHistory(activity, ApiCallback.toIresponse(new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response == null || !response.isSuccessful()) {
                    if (activity != null) {
                        NotifyMsgHelper.z(activity, "您的网络不给力,请稍后重试哦!", false);
                    }
                } else {
                    // These guards stop the form being filled once the host is finishing or
                    // destroyed, or after onDetach cleared the field.
                    if (response.isSuccessful() && activity != null
                        && !activity.isFinishing() && activity != null
                        && !activity.isDestroyed()) {
                        if (response.has("invoiceHistory")) {
                            List<InvoiceHistory> data = response.getItemList("invoiceHistory", new InvoiceHistory());
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    InvoiceHistory invoiceHistory = data.get(i);
                                    if (invoiceHistory != null) {
                                        // Only the first entry with this type value is kept; the
                                        // loop variable shadows the field, so the field is set
                                        // through CommonBillFragment.this.
                                        if (TextUtils.equals(invoiceHistory.getInvoiceType(),
                                            "2NormalInvoice")) {
                                            CommonBillFragment.this.invoiceHistory = invoiceHistory;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // This reads the field, so a history kept from an earlier response is also
                        // applied here.
                        if (invoiceHistory != null) {
                            fillFromHistory(invoiceHistory);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        }), true);
    }

    /**
     * Only non-empty history values overwrite the form; the province and city names go into both
     * the selected and confirmed fields so the picker opens on them.
     */
    private void fillFromHistory(InvoiceHistory history) {
        String invoiceTitle = history.getInvoiceTitle();
        if (!TextUtils.isEmpty(invoiceTitle)) {
            invoiceTitleEdit.setText(invoiceTitle);
        }
        String name = history.getName();
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        String phone = history.getTelphone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        String address = history.getDetailAddress();
        if (!TextUtils.isEmpty(address)) {
            addressEdit.setText(address);
        }
        String city = history.getCityName();
        if (!TextUtils.isEmpty(city)) {
            this.selectedCity = city;
            this.confirmedCity = city;
        }
        String province = history.getProvinceName();
        if (!TextUtils.isEmpty(province)) {
            this.selectedProvince = province;
            this.confirmedProvince = province;
        }

        // A zero province index means the indexes are not yet resolved for these names, so the map
        // is rebuilt against the loaded regions; if none have arrived yet, the region callback's
        // own rebuild resolves them later from these same names.
        if(provinceIndex==0){
            buildProvinceCityMap();
        }

        regionText.setVisibility(View.GONE);
        RegionTextHelper.appendAndSetText(new StringBuilder().append(confirmedProvince), confirmedCity, addressLocationText);

        // The entry whose name equals the history list name becomes the selected category and is
        // highlighted; with no match the current choice stays.
        for (int i = 0; i < invoiceTypes.size(); i++) {
            String listName = history.getListName();
            if(!TextUtils.isEmpty(listName)) {
                if (TextUtils.equals(invoiceTypes.get(i),listName)) {
                    selectedInvoiceType = invoiceTypes.get(i);
                    invoiceTypeAdapter.setType(i);
                    invoiceTypeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Also called from onClick when the user opens the picker before any region list is loaded.
     */
    public void loadRegions() {
        RegionRequestTask regionTask = new RegionRequestTask(activity);
        regionTask.configure(new AjaxParams(), "/beautify/GetRegionName");
        regionTask.setOnTaskFinishListener(new RegionRequestTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(ApiResponse response) {
                if (response == null || !response.isSuccessful()) {
                    if (activity != null) {
                        NotifyMsgHelper.z(activity, "您的网络不给力,请稍后重试哦!", false);
                    }
                } else {
                    if (response.isSuccessful() && activity != null
                        && !activity.isFinishing() && activity != null
                        && !activity.isDestroyed()) {
                        // Replaces the region list that the confirmed indexes in submitInvoice
                        // point into.
                        provinces = response.getItemList("ProviceList", new TuHuCity());
                        if (provinces != null && !provinces.isEmpty()) {
                            buildProvinceCityMap();
                        }
                    }
                }
            }
        });
        regionTask.execute();
    }

    /**
     * Rebuilds the names array and map from scratch, and sets both index pairs wherever a name
     * equals the selected one; if nothing matches, the indexes keep their earlier values. For
     * example, with selectedProvince equal to the third province's name, provinceIndex and
     * confirmedProvinceIndex become 2.
     */
    protected void buildProvinceCityMap() {
        if (provinces != null && (provinces.size() >= 0)) {
            try {
                provinceCityMap.clear();
                provinceNames = new String[provinces.size()];
                for (int i = 0; i < provinces.size(); i++) {
                    provinceNames[i] = provinces.get(i).getProviceName();
                    if (provinces.get(i).getProviceName().equals(selectedProvince)) {
                        provinceIndex = i;
                        confirmedProvinceIndex = i;
                    }

                    List<TuHuChirldCity> TuHuChirldCityList = provinces.get(i).getCityList();
                    String[] array = new String[TuHuChirldCityList.size()];
                    for (int j = 0; j < TuHuChirldCityList.size(); j++) {
                        array[j] = TuHuChirldCityList.get(j).getCtiyName();
                        // City indices are matched against the selected city only within the
                        // selected province.
                        if (array[j].equals(selectedCity)
                                && provinces.get(i).getProviceName().equals(selectedProvince)) {
                            cityIndex = j;
                            confirmedCityIndex = j;
                        }
                    }
                    provinceCityMap.put(provinces.get(i).getProviceName(), array);
                }
            } catch (Throwable e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Both wheels share this listener, so each one is told apart by reference.
        if (wheel == provinceWheel) {
            onProvinceChanged();
        } else if (wheel == cityWheel) {
            onCityWheelChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_location:
                // Before the region list has arrived, or after its request failed, the list is
                // asked for again instead of opening a picker with no provinces.
                if (provinceNames == null) {
                    loadRegions();
                    break;
                }
                // A new BottomView is built on each open, so initCityPicker points provinceWheel
                // and cityWheel at that sheet's wheels.
                cityPicker = new BottomView(activity, cn.dortemex.kf.R.style.BottomViewTheme_Defalut,
                    R.layout.popupwindow_select_city);
                View contentView = cityPicker.getContentView();
                initCityPicker(contentView);
                cityPicker.setAnimStyle(cn.dortemex.kf.R.style.BottomToTopAnim);
                cityPicker.showDialog(true);
                break;
            case R.id.ptfp_submit:
                // submitInvoice runs only after every field has passed validation.
                if (!checkInvoiceInfo()) {
                    return;
                }
                submitInvoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Drops any posted callbacks so none run after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets the async callbacks' null checks skip UI work once the
        // fragment is detached.
        this.activity = null;
    }
}
