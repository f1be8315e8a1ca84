/*
 * Lets the user search for a car series by text and hands the chosen one back to the screen that
 * opened it. initView reads the caller's extras, wires up the search box, the result list and the
 * hot-brand grid, and fetches hot brands once. Each change to the box, after a 300 ms pause,
 * either runs filterData for the trimmed text or clears the results and offers hot brands again.
 * filterData cancels any earlier search observer, so only the latest reply fills the list, and
 * setHotVehicle shows the hot-brand grid only while the box is empty and brands have loaded.
 * Picking a result copies it into a Vehicle, returns it with RESULT_OK and closes the screen.
 */
package cn.DorteMex.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.BrandAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.adapter.SearchHotBrandAdapter;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.domain.VehicleSearch;
import cn.DorteMex.domain.VehicleSearchListBean;
import cn.DorteMex.widget.ClearEditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.bbs.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CarService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 车系搜索
 */

public class CarSelectActivity extends BaseRxActivity implements View.OnFocusChangeListener {
    private ClearEditText etSearch;
    private String stringHint;
    private ListView listView;
    private BrandAdapter adapter;
    private String carID;
    private int carLevel;
    private String source;
    private LinearLayout llEmpty;
    private TextView tvNoResultHint;
    private TextView tvHotBrand;
    private RecyclerView rvHotBrand;
    private SearchHotBrandAdapter searchHotBrandAdapter;

    private List<String> hotBrands;

    @SuppressLint("AutoDispose")
    private void initView() {
        // carID, carLevel and source are only passed on to the tracking beans; carLevel falls back
        // to 4 when the caller does not supply it.
        carID = getIntent().getStringExtra("carID");
        carLevel = getIntent().getIntExtra("carLevel", 4);
        source = getIntent().getStringExtra("source");
        top_center_text.setText("车系搜索");
        etSearch = findViewById(R.id.et_search);
        tvNoResultHint = findViewById(cn.dortemex.kf.R.id.tv_hint);
        tvSearchHint = findViewById(cn.DorteMex.android.R.id.search_hint);
        tvHotBrand = findViewById(cn.DorteMex.android.R.id.tv_hot_brand);
        rvHotBrand = findViewById(cn.DorteMex.android.R.id.rv_hot_brand);
        rvHotBrand.setLayoutManager(new GridLayoutManager(this, 4));
        llEmpty = findViewById(cn.DorteMex.android.R.id.emptyView);
        listView = findViewById(cn.dortemex.kf.R.id.listView);
        // The hint is read once here so that onFocusChange can put the same text back.
        stringHint = etSearch.getHint().toString();
        findViewById(cn.dortemex.kf.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(cn.dortemex.kf.R.id.btn_top_left).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        etSearch.setOnFocusChangeListener(this);

        // With the debounce, typing "abc" quickly sends one search for "abc" rather than three.
        // Debounce emits off the main thread, so observeOn is needed before onNext touches any
        // views.
        RxTextView.afterTextChangeEvents(etSearch).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TextViewAfterTextChangeEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                // Text made only of spaces passes this check and is searched as an empty string
                // after trim.
                if (!TextUtils.isEmpty(textViewAfterTextChangeEvent.editable())) {
                    filterData(textViewAfterTextChangeEvent.editable().toString().trim());
                } else {
                    // Clearing the box brings back the hot brands and hides the result list, the
                    // synonym hint and the empty view.
                    setHotVehicle();
                    listView.setVisibility(View.GONE);
                    tvSearchHint.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        adapter = new BrandAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows come from BrandAdapter, and this cast assumes that each of them is a
                // VehicleSearch.
                VehicleSearch vehicle = (VehicleSearch) (parent.getItemAtPosition(position));

                Intent intent = new Intent();
                // Fields of the search result are copied into a Vehicle for the caller, and the
                // image URL goes into both url and src.
                Vehicle vehicl = new Vehicle();

                vehicl.setBrand(vehicle.getBrand());
                vehicl.setBrandType(vehicle.getBrandType());
                vehicl.setCarName(vehicle.getCarName());

                vehicl.setVehicle(vehicle.getVehicleName());
                vehicl.setProductID(vehicle.getVehicleId());
                vehicl.setUrl(vehicle.getImageUrl());
                vehicl.setSrc(vehicle.getImageUrl());
                vehicl.setTires(vehicle.getTires());
                vehicl.setSpecialPeltaVik(vehicle.getTiresSpecial());
                vehicl.setDisplayName(vehicle.getDisplayName());

                intent.putExtra("vehicle", vehicl);

                TrackForCarAddBean trackBean = new TrackForCarAddBean(carLevel + "", "选择搜索结果", carID, source);
                trackBean.mContent = vehicle.getVehicleName();
                trackBean.mType = "手动选车";
                JaldaTiaUtil.trackCarAddEvent(trackBean);

                // The caller reads the choice from the "vehicle" extra. finish is overridden to
                // close with the slide-down animation.
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // The adapter holds this same list, so the addAll in the hot-brand reply followed by
        // notifyDataSetChanged in setHotVehicle refreshes the grid without creating a new adapter.
        hotBrands = new ArrayList<>();
        searchHotBrandAdapter = new SearchHotBrandAdapter(this, hotBrands);
        // A tapped brand is written into the box with the cursor at the end, and the text-change
        // stream then searches for it after the debounce.
        searchHotBrandAdapter.setClickCallback(brand -> {
            if (!TextUtils.isEmpty(brand)) {
                etSearch.setText(brand);
                etSearch.setSelection(brand.length());
            }
        });
        rvHotBrand.setAdapter(searchHotBrandAdapter);

        // The hot-brand request runs on the io scheduler, is dropped when the activity is
        // destroyed, and delivers its result on the main thread.
        RetrofitManager.getInstance(9).createService(CarService.class)
                .getHotModels(null).subscribeOn(Schedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<String>>>() {
                    @Override
                    protected void onResponse(boolean isCache, Response<List<String>> result) {
                        if (result != null && result.isSuccessful()) {
                            // A failed or empty reply leaves hotBrands empty, so the grid stays
                            // hidden.
                            if (result.getData() != null && result.getData().size() > 0) {
                                hotBrands.addAll(result.getData());
                                setHotVehicle();
                            }
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.car_search);
        initView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focus change on a watched view asks the window to keep the soft keyboard shown.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        int index = v.getId();
        if (index == R.id.et_search) {
            if (hasFocus) {
                etSearch.setHint(stringHint);
            } else {
                etSearch.setHint(stringHint);
            }
        }
    }

    /**
     * Line shown under the box when the server answers with a synonym of what was typed.
     */
    private TextView tvSearchHint;


    //重新搜索
    //如果当前的请求没有结束，取消当前的请求，进行新的请求
    private BaseObserver<Response<VehicleSearchListBean>> mVehicleObserver;

    /**
     * Runs one server search for text. The observer is kept in a field so that the next call can
     * cancel it first.
     */
    @SuppressLint("AutoDispose")
    private void filterData(final String text) {
        // Cancelling the older observer stops a slow earlier reply from overwriting the results of
        // a newer query.
        if (mVehicleObserver != null) {
            mVehicleObserver.onCancel();
        }
        mVehicleObserver = new BaseObserver<Response<VehicleSearchListBean>>() {
            @Override
            protected void onResponse(boolean isCache, Response<VehicleSearchListBean> result) {
                // A null or failed reply, or a missing list, is handled the same way as zero
                // matches.
                ArrayList<VehicleSearch> vehicleList = new ArrayList<>();
                if (result != null && result.isSuccessful()) {
                    if (result.getData() != null && result.getData().getList() != null) {
                        vehicleList.addAll(result.getData().getList());
                    }
                }
                if (vehicleList.size() == 0) {
                    // The empty message quotes what is in the box now, which can differ from text
                    // if the user kept typing.
                    tvNoResultHint.setText(new StringBuilder("没有找到带有 “").append(etSearch.getText().toString()).append("” 的车系").toString());
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                adapter.updateListView(vehicleList);
                if (vehicleList.size() > 0) {
                    // A new result set starts at the top, so the list is scrolled back to the
                    // first row.
                    listView.smoothScrollToPosition(0);
                }
                // Calling this lets the grid follow the box: it stays hidden while the box has
                // text.
                setHotVehicle();
                // The hint appears only when the reply flags a synonym match and also names the
                // target word.
                if (result != null && result.getData() != null && result.getData().isSynonymFetch() && !TextUtils.isEmpty(result.getData().getTargetWord())) {
                    tvSearchHint.setText(new StringBuilder("识别到同义词，已为您显示“").append(result.getData().getTargetWord()).append("”相关的车系").toString());
                    tvSearchHint.setVisibility(View.VISIBLE);
                } else {
                    tvSearchHint.setVisibility(View.GONE);
                }
                // Each completed search is tracked with its keyword and its result count,
                // including searches that found nothing.
                TrackForCarAddBean trackBean = new TrackForCarAddBean(carLevel + "", "搜索", carID, source);
                trackBean.mKeyword = text;
                trackBean.mResultCount = vehicleList.size();
                trackBean.mType = "手动选车";
                JaldaTiaUtil.trackCarAddEvent(trackBean);
            }
        };
        // The request body is a JSON object with the single key "text", for example
        // {"text":"abc"}.
        Map<String, String> params = new HashMap<>();
        params.put("text", text);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.
                toJson(params));
        RetrofitManager.getInstance(9)
                .createService(CarService.class)
                .getSearchModel(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mVehicleObserver);
    }

    private void setHotVehicle() {
        String keyword = etSearch.getText().toString();
        // The grid needs both an empty box and at least one loaded brand; if either is missing, it
        // and its title are hidden.
        if (TextUtils.isEmpty(keyword) && hotBrands != null && hotBrands.size() > 0) {
            tvHotBrand.setVisibility(View.VISIBLE);
            rvHotBrand.setVisibility(View.VISIBLE);
            searchHotBrandAdapter.notifyDataSetChanged();
        } else {
            tvHotBrand.setVisibility(View.GONE);
            rvHotBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(BaseActivity.NOT_ANIMATION, BaseActivity.ANIMATION_DOWN);
    }
}
