/*
 * Lets the user add a car by hand. It loads brands and hot brands from VehicleRepository into a
 * RecyclerView whose header is the hot-brand grid, with a letter side bar and a floating section
 * title. Tapping a brand opens SelectCarSeriesActivity with request 1000, and the search box opens
 * AddCarSearchActivity with request 1001. A car returned through onActivityResult goes to
 * setResult, which tracks the event, posts EventBus events and finishes the host activity with the
 * car. The fragment arguments are copied into every intent it launches, and setUpView must run
 * before setUpData because setUpData uses the views it finds.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ExpandedFlag;

import app.monitor.KeyNodeReporter;

import app.vehicle.VehicleRepository;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.adapter.BuffetChooseCarAdapter;
import cn.DorteMex.Activity.JaldaTia.adapter.HotBrandAdapter;
import cn.DorteMex.Activity.JaldaTia.addCar.AddCarSearchActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarSeriesActivity;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.ResponseBrand;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.Activity.NewMaintenance.adapter.FooterWrapperAdapter;
import cn.DorteMex.widget.LettersSideBar;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.SideBar;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ResultCallback2;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 手动选车
 */
public class ManualChooseCarFragment extends Base4Fragment {
    private IconFontTextView searchBox;
    private RecyclerView rvVehicleBrand;
    private View hotBrandLayout;
    private TextView tvHotBrand;
    private LettersSideBar sideBar;
    private ScrollGridView gridView;
    private TextView tvDialog;
    /**
     * Wrapper position of the first visible row, where 0 is the hot-brand header; onScrolled
     * updates it and compares against it.
     */
    private int brandCurrentPosition = 0;
    /**
     * Height of the floating title, refreshed on every scroll state change and used as the
     * distance at which the next row starts pushing the title up.
     */
    private int brandSuspensionHeight = 0;
    // 是否要目标item滚动到顶部
    private boolean isMoving;
    // 目标item的position
    private int selectItemPosition;
    private LinearLayoutManager brandLinearLayoutManager;
    private BuffetChooseCarAdapter brandAdapter;
    private HotBrandAdapter hotBrandAdapter;
    /**
     * Backs brandAdapter through a cast to ArrayList, so it must stay an ArrayList; getCarBrand
     * fills it and the scroll and side-bar logic index into it.
     */
    private List<Brand> brandList;
    private List<Brand> hotBrandList;
    /**
     * Channel passed to selectBrands2, defaulting to "all" when the argument is absent.
     */
    private String searchChannel;
    private String carNum;
    /**
     * Level read from the arguments with a default of 5; setUpData raises 4 to 5, and the value
     * goes into the tracking beans.
     */
    private int carLevel;
    // 限制加车原因
    private String addCarLimitReason;
    private int plateNoType;
    private FooterWrapperAdapter wrapper;
    // 原始加车入口
    private String source;
    private PriviRaDetailModel priviRaDetailModel;
    // 车类型
    private String vehicleClass;
    /**
     * Main-thread handler that hides the letter popup one second after each side-bar letter
     * change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener<Boolean> onItemClickListener;

    /**
     * The bundle becomes the fragment arguments, which setUpData reads and every launched intent
     * copies.
     */
    public static ManualChooseCarFragment newInstance(@Nullable Bundle bundle) {
        ManualChooseCarFragment fragment = new ManualChooseCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the search box is handled. The arguments are copied first, then carNum and plateNoType
     * are added only when carNum is set, and the chosen car comes back in onActivityResult under
     * request 1001.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_car_brand: {
                Intent intent = new Intent(context, AddCarSearchActivity.class);
                if (getArguments() != null) {
                    intent.putExtras(getArguments());
                }
                if (!TextUtils.isEmpty(carNum)) {
                    intent.putExtra("carNum", carNum);
                    intent.putExtra("plateNoType", plateNoType);
                }
                intent.putExtra("currentVehicleClass", vehicleClass);
                intent.putExtra("car", priviRaDetailModel);
                startActivityForResult(intent, 1001);
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null car is only reported and nothing is finished. Otherwise the finished level is "2"
     * when isOnlyHasTwo holds and carLevel otherwise, so with carLevel 5 and a car that is not
     * two-level it becomes "5".
     */
    private void setResult(@Nullable PriviRaDetailModel car) {
        if (car == null) {
            KeyNodeReporter.reportInfo("手动加车完成：车型为空",
                    FilterRouterAtivityEnums.CarBrandActivity.getFormat(),
                    "加车链路");
            return;
        }
        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "",
                "完成", car.getPKID(), source);
        trackForCarAddBean.mLevelFinished = car.isOnlyHasTwo() ? "2" : carLevel + "";
        trackForCarAddBean.mContent = JaldaTiaUtil.getDisPlayName(car);
        trackForCarAddBean.mCarBrand = TextUtil.suffixAfterDashOrSelf(car.getBrand()).trim();
        trackForCarAddBean.mCarSeries = car.getCarName();
        trackForCarAddBean.mVehicleId = car.getVehicleID();
        trackForCarAddBean.mTid = car.getTID();
        trackForCarAddBean.vehicleClass = car.getVehicleClass();
        trackForCarAddBean.mType = "手动选车";
        JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);

        // Results are sent only while the host activity is alive. RefreshCarEvent is posted
        // sticky, so subscribers that register later still receive it, and the result intent
        // carries the arguments, the car and its user-vehicle model as JSON.
        if (getActivity() != null && !getActivity().isFinishing()) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshCarEvent());
            org.greenrobot.eventbus.EventBus.getDefault().post(new ExpandedFlag(true));
            Intent intent = new Intent();
            if (getArguments() != null) intent.putExtras(getArguments());
            intent.putExtra("car", car);
            intent.putExtra(
                    "rnVehicle",
                    cn.dortemex.baseutility.util.JsonUtil.toJson(JaldaTiaUtil.toUserVehicleModel(car))
            );
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }

    /**
     * Requests 1000, 1001 and 1002 are handled the same way. Only RESULT_OK with a non-null "car"
     * extra reaches setResult, and anything else leaves the fragment open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {

            if (data != null && data.hasExtra("car")) {
                PriviRaDetailModel newPriviRaDetailModel = (PriviRaDetailModel) data
                        .getSerializableExtra("car");
                if (newPriviRaDetailModel == null) return;
                setResult(newPriviRaDetailModel);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

            if (data != null && data.hasExtra("car")) {
                PriviRaDetailModel newPriviRaDetailModel = (PriviRaDetailModel) data
                        .getSerializableExtra("car");
                if (newPriviRaDetailModel == null) return;
                setResult(newPriviRaDetailModel);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002) { // 车架号加车

            if (data != null && data.hasExtra("car")) {
                PriviRaDetailModel newPriviRaDetailModel = (PriviRaDetailModel) data
                        .getSerializableExtra("car");
                if (newPriviRaDetailModel == null) return;
                setResult(newPriviRaDetailModel);
            }
        }
    }

    /**
     * If getArguments() is null, the first read throws. The exception is reported, carLevel falls
     * back to 5 and the other fields keep their defaults.
     */
    @Override
    public void setUpData() {
        try {
            carLevel = getArguments().getInt("carLevel", 5);
            searchChannel = getArguments().getString("searchChannel", "all");
            priviRaDetailModel = (PriviRaDetailModel) getArguments().getSerializable("car");
            source = getArguments().getString("source", "");
            vehicleClass = getArguments().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            carLevel = 5;
        }
        //parse vehicleClass
        vehicleClass = JaldaTiaUtil.parseVehicleClass(vehicleClass);
        if (carLevel == 4) carLevel = 5;
        // The adjusted level is written back into the arguments, so every intent that copies them
        // carries 5 rather than 4.
        if (getArguments() != null) getArguments().putInt("carLevel", carLevel);
        // 车品牌
        brandLinearLayoutManager = new LinearLayoutManager(context);
        rvVehicleBrand.setLayoutManager(brandLinearLayoutManager);
        // The hot-brand grid is the wrapper's header, which puts brandList index i at wrapper
        // position i + 1. The scroll and side-bar code relies on that offset.
        int headerResId = cn.dortemex.kf.R.layout.layout_grid_hot_brand;
        hotBrandLayout = LayoutInflater.from(context).inflate(headerResId, null);

        gridView = hotBrandLayout.findViewById(cn.dortemex.kf.R.id.grid_view_hot_brand);
        hotBrandList = new ArrayList<>();
        hotBrandAdapter = new HotBrandAdapter(context, hotBrandList);
        gridView.setAdapter(hotBrandAdapter);
        hotBrandAdapter.setOnItemClickListener(new OnItemClickListener<Brand>() {
            @Override
            public void onItemClick(final Brand brand) {
                // The fast-click guard stops a double tap from opening the series page twice.
                if (!ClickUtil.isFastClick()) skipCarSeries(brand);
            }
        });

        brandList = new ArrayList<>();
        // This cast holds only because brandList was created as an ArrayList on the line before.
        brandAdapter = new BuffetChooseCarAdapter(context, (ArrayList<Brand>) brandList);
        brandAdapter.setOnItemClickListener(new OnItemClickListener<Brand>() {
            @Override
            public void onItemClick(final Brand brand) {
                if (!ClickUtil.isFastClick()) skipCarSeries(brand);
            }
        });

        wrapper = new FooterWrapperAdapter<>(brandAdapter);
        wrapper.addHeaderView(hotBrandLayout);
        rvVehicleBrand.setAdapter(wrapper);

        rvVehicleBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title height is read here rather than in setUpView because the title may not
                // be measured yet when the views are found.
                brandSuspensionHeight = tvHotBrand.getHeight();
                //滚动到目标position
                if (isMoving) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isMoving = false;
                        smoothMoveToPosition(selectItemPosition);
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // When the row after the first visible one has view type 1 and its top enters the
                // title's height, the title moves up by the overlap. For example, with height 40
                // and top 25 it moves to y -15; otherwise a shifted title is reset to 0.
                if (wrapper.getItemViewType(brandCurrentPosition + 1) == 1) {
                    View view = brandLinearLayoutManager.findViewByPosition(brandCurrentPosition + 1);
                    if (view != null) {
                        if (view.getTop() <= brandSuspensionHeight) {
                            tvHotBrand.setY(-(brandSuspensionHeight - view.getTop()));
                        } else if (tvHotBrand.getY() != 0) {
                            tvHotBrand.setY(0);
                        }
                    }
                }
                // Position 0 in the wrapper is the hot-brand header, so the title and side bar
                // show "热门品牌" and "#" there. Other positions index brandList one lower to skip
                // the header, and the size check keeps that lookup in range.
                if (brandCurrentPosition != brandLinearLayoutManager.findFirstVisibleItemPosition()) {
                    brandCurrentPosition = brandLinearLayoutManager.findFirstVisibleItemPosition();
                    // A new first row restarts the title at y 0 before its text changes, so a push
                    // from the previous section does not carry over.
                    if (tvHotBrand.getY() != 0) tvHotBrand.setY(0);
                    if (brandCurrentPosition == 0) {
                        tvHotBrand.setText("热门品牌");
                        sideBar.setChooseText("#");
                    } else if (brandCurrentPosition > 0 && brandCurrentPosition <= brandList.size()) {
                        tvHotBrand.setText(brandList.get(brandCurrentPosition - 1).getSortLetters());
                        sideBar.setChooseText(brandList.get(brandCurrentPosition - 1).getSortLetters());
                    }
                }

            }
        });

        // Called only after both adapters and their lists exist, because the callback appends into
        // those lists.
        getCarBrand();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                tvDialog.setVisibility(View.VISIBLE);
                tvDialog.setText(s);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvDialog.setVisibility(View.GONE);
                    }
                }, 1000);

                // "#" stands for the hot-brand header, so it jumps to position 0.
                if (s.equals("#")) {
                    smoothMoveToPosition(0);
                    return;
                }
                // 该字母首次出现的位置
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    position += 1;
                    if (position < brandLinearLayoutManager.getItemCount()) {
                        smoothMoveToPosition(position);
                    }
                }
            }
        });
        // Runs last, so the list is already set up when bridge arguments open the series page
        // straight away.
        trySkipToSelectCarSeriesIfBridgeParams();
    }

    /**
     * 从 bridge 参数跳转至车系选择页所需的参数
     * brandName
     * imageUrl / brandImage 两种key都有兼容
     * carBrandAlias
     */
    private void trySkipToSelectCarSeriesIfBridgeParams() {
        // All three values must be non-empty, with "brandImage" used when "imageUrl" is empty.
        // This path sends no tracking event and skips the limit-reason check.
        if (getArguments() == null) return;
        final String brandName = getArguments().getString("brandName");
        String imageUrl = getArguments().getString("imageUrl");
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = getArguments().getString("brandImage");
        }
        final String carBrandAlias = getArguments().getString("carBrandAlias");
        if (TextUtils.isEmpty(brandName) ||
                TextUtils.isEmpty(imageUrl) ||
                TextUtils.isEmpty(carBrandAlias)) return;

        skipToCarSeries(brandName, carBrandAlias, imageUrl);
    }

    /**
     * A null brand or brand name is ignored. A non-empty limit reason shows a message, reports it
     * and blocks the series page.
     */
    private void skipCarSeries(final Brand brand) {
        if (brand == null || brand.getBrand() == null) return;
        if (!TextUtils.isEmpty(addCarLimitReason)) {
            NotifyMsgHelper.showMessage(context, addCarLimitReason);
            KeyNodeReporter.reportInfo("手动加车 限制加车原因" + addCarLimitReason,
                    FilterRouterAtivityEnums.CarBrandActivity.getFormat(),
                    "加车链路");
            return;
        }

        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "",
                "选择品牌", "", source);
        // The tracked brand is the name after TextUtil.suffixAfterDashOrSelf and trim, and
        // isHotBrand picks the area label.
        trackForCarAddBean.mContent = TextUtil.suffixAfterDashOrSelf(brand.getBrand()).trim();
        //brand.isHotBrand()，判断点击的是热门车型，还是通用索引区域。
        trackForCarAddBean.mContentArea = brand.isHotBrand() ? "热门品牌区域" : "普通索引区域";
        trackForCarAddBean.mCarBrand = trackForCarAddBean.mContent;
        trackForCarAddBean.vehicleClass = vehicleClass;
        trackForCarAddBean.mType = "手动选车";
        JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
        skipToCarSeries(brand.getBrand(), brand.getCarBrandAlias(), brand.getUrl());
    }

    /**
     * 跳转至车系选择页
     */
    public void skipToCarSeries(String brandName,
                                String carBrandAlias,
                                String imageUrl) {
        Intent intent = new Intent(context, SelectCarSeriesActivity.class);
        if (getArguments() != null) intent.putExtras(getArguments());
        if (priviRaDetailModel == null) {
            priviRaDetailModel = new PriviRaDetailModel();
        }
        if (!TextUtils.isEmpty(carNum)) {
            priviRaDetailModel.setCarNumber(carNum);
            priviRaDetailModel.setPlateNoType(plateNoType);
        }
        priviRaDetailModel.setVehicleClass(vehicleClass);
        intent.putExtra("car", priviRaDetailModel);

        intent.putExtra("brandName", brandName);
        intent.putExtra("carBrandAlias", carBrandAlias);
        intent.putExtra("imageUrl", imageUrl);
        startActivityForResult(intent, 1000);
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(int position) {
        selectItemPosition = position;
        ((LinearLayoutManager) rvVehicleBrand.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * The results are appended to the existing lists, never replacing them. The callback does
     * nothing once the fragment is detached, has no context, or gets a null result. Main brands
     * are marked with false and hot brands with true, and skipCarSeries later reads isHotBrand.
     */
    public void getCarBrand() {
        VehicleRepository repository = new VehicleRepository(context);
        repository.selectBrands2(searchChannel, vehicleClass, new ResultCallback2<ResponseBrand>() {
            @Override
            public void onSuccess(ResponseBrand result) {
                if (context == null || !isAdded() || result == null) return;
                List<Brand> brands = result.getBrands();
                if (brands != null && !brands.isEmpty()) {
                    brandList.addAll(JaldaTiaUtil.markBrands(brands, false));
                    brandAdapter.notifyDataSetChanged();
                }
                List<Brand> hotBrands = result.getHotBrands();
                if (hotBrands != null && !hotBrands.isEmpty()) {
                    hotBrandList.addAll(JaldaTiaUtil.markBrands(hotBrands, true));
                    hotBrandAdapter.notifyDataSetChanged();
                }
                // The wrapper holds the header and brandAdapter's rows, so it needs its own
                // refresh after either list changes.
                wrapper.notifyDataSetChanged();
                // Brands are saved only when both lists are non-empty, as one list with the main
                // brands first and the hot brands after them.
                if (brandList != null && brandList.size() > 0
                        && hotBrandList != null && hotBrandList.size() > 0) {
                    List<Brand> list = new ArrayList<>();
                    list.addAll(brandList);
                    list.addAll(hotBrandList);
                    Brand.save(list);
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    @Override
    public void setUpView() {
        // These views are found here because setUpData, the scroll listener and the side-bar
        // listener all use them.
        searchBox = rootView.findViewById(R.id.search_car_brand);
        searchBox.setOnClickListener(this);
        rvVehicleBrand = rootView.findViewById(R.id.recyclerView_vehicle_brand);
        tvHotBrand = rootView.findViewById(cn.dortemex.kf.R.id.tv_hot_brand_title);
        tvHotBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sideBar = rootView.findViewById(R.id.letters_sidebar);
        tvDialog = rootView.findViewById(cn.dortemex.kf.R.id.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, which is what a fragment's onCreateView
        // must return.
        return inflater.inflate(R.layout.fragment_manual_choose_car, container, false);
    }

    /**
     * A non-empty reason blocks brand taps in skipCarSeries. It does not block the search box or
     * the bridge path.
     */
    public void setCarLimitReason(String addCarLimitReason) {
        this.addCarLimitReason = addCarLimitReason;
    }

    /**
     * carNum and plateNoType go into the launched intents and the car model only when carNum is
     * non-empty.
     */
    public void setCarNum(String carNum, int plateNoType) {
        this.carNum = carNum;
        this.plateNoType = plateNoType;
    }

    public void setOnItemClickListener(OnItemClickListener<Boolean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
