/*
 * Lets the user pick a car by brand, then by series. It can also add the car through a plate
 * callback or a licence or VIN scan flow, and it returns the finished car to the host activity.
 * setUpView binds the views and scroll listeners, and setUpData builds the adapters, loads brands
 * from the local store or the network, and may start a scan straight away. Choosing a brand opens
 * a side drawer with that brand's series. Choosing a series fills selectedCar, then either fetches
 * vehicle detail, saves the car, or opens a page to complete more levels. Every path ends in
 * finishWithCar, which reports tracking, posts refresh events and finishes the activity with the
 * car as its result.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.CarSelectActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaStatistics;
import cn.DorteMex.Activity.JaldaTia.adapter.BuffetChooseCarAdapter;
import cn.DorteMex.Activity.JaldaTia.adapter.HotBrandAdapter;
import cn.DorteMex.Activity.JaldaTia.adapter.VehicleAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.ResponseBrand;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.ui.AppFeatureFlags;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.NewMaintenance.adapter.FooterWrapperAdapter;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.SideBar;
import cn.DorteMex.util.DensityUtil;

import com.android.tuhukefu.callback.DataCallback;
import com.android.tuhukefu.callback.StringCallback;
import listeners.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import event.CarInfoChangedEvent;

/**
 * 手动选择品牌与车系
 */
@Deprecated
public class BuffetChooseCarFragment extends Base4Fragment {

    /**
     * Wraps carSearchAdapter and puts the hot-brand header at adapter position 0, so every brand
     * row sits one position above its index in brandList.
     */
    private FooterWrapperAdapter brandConcatAdapter;
    private BuffetChooseCarAdapter carSearchAdapter;
    /**
     * Backs carSearchAdapter. It is filled once by loadBrands, from the local store or from the
     * network response.
     */
    private List<Brand> brandList;
    /**
     * Floating section title over the brand list. The brand scroll listener rewrites its text and
     * shifts its Y to imitate a sticky header.
     */
    private TextView hotBrandTitle;

    private RecyclerView brandRecyclerView;
    private LinearLayoutManager brandLayoutManager;
    private SideBar sideBar;
    private TextView dialogText;
    private HotBrandAdapter hotBrandAdapter;
    private View hotBrandHeader;
    private List<Brand> hotBrandList;
    private ScrollGridView hotBrandGrid;
    /**
     * Last first-visible adapter position seen by the brand list scroll listener. The text of the
     * floating title is only updated when this changes.
     */
    private int brandIndex = 0;
    /**
     * Height of the floating brand title. It is read on each scroll-state change and stays 0 until
     * the first one.
     */
    private int brandHeaderHeight = 0;
    private TextView brandTypeText;
    /**
     * Same role as brandIndex, but for the vehicle list and its floating brandTypeText title.
     */
    private int vehicleIndex = 0;
    private int vehicleHeaderHeight = 0;
    private RecyclerView vehicleRecyclerView;
    private VehicleAdapter vehicleAdapter;
    private LinearLayoutManager vehicleLayoutManager;
    private ImageView brandImage;
    private DrawerLayout drawerLayout;
    /**
     * Backs vehicleAdapter. chooseBrand clears it and showModels appends to it, so it holds only
     * the current brand's series.
     */
    private List<Vehicle> vehicleList;
    private LinearLayout brandDrawerContainer;
    private ShadowLayout addCarWays;
    private LinearLayout addCarTips;
    private TextView brandNameText;
    /**
     * When true and the user is logged in, saveCar uploads the car before finishing. Otherwise the
     * car is only cached locally.
     */
    private boolean isByAdd = true;
    /**
     * Request codes that onActivityResult matches to decide which flow a returning activity
     * belongs to. The three public codes are also passed to CarArchivesTracker when scans are
     * started.
     */
    private static final int REQUEST_SELECT_VEHICLE = 1001;
    private static final int REQUEST_ADD_CAR = 1002;
    public static final int REQUEST_SCAN_VEHICLE_LICENSE = 1003;
    public static final int REQUEST_SCAN_LICENSE = 1004;
    public static final int REQUEST_VIN_SCAN = 1005;
    public static final int DEFAULT_STATE = 0;
    /**
     * Car being built. It may arrive through the "car" argument, which keeps its PKID. Otherwise
     * fillCarFromVehicle creates it when a series is chosen.
     */
    private PriviRaDetailModel selectedCar;
    private PriviRaDetailModel pendingCar;
    /**
     * Plate number supplied by the host through setCarNumber. It is applied to selectedCar only in
     * openAddCarPage.
     */
    private String carNumber;
    private DataCallback<Boolean> plateCallback;
    /**
     * PKID of the incoming car, or an empty string for a new car. It is sent with every tracking
     * event and as "carID" to the search page.
     */
    private String pkid;
    private String source;
    /**
     * Number of levels the car must be completed to. Values above 2 make onVehicleChosen and
     * saveCar go on to vehicle detail or the add-car page.
     */
    private int carLevel;
    /**
     * Main-thread handler, used only to hide the side-bar letter bubble after a delay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Brand shown in the drawer. onSaveInstanceState writes it out and onViewStateRestored
     * rebuilds it.
     */
    private Brand selectedBrand;
    /**
     * Last position passed to scrollToBrand. The brand scroll listener scrolls to it again when a
     * pending scroll settles.
     */
    private int targetPosition;
    private boolean isScrollPending;
    /**
     * Shared guard for the brand-models request and the vehicle-detail request. While it is set,
     * chooseBrand and loadVehicleDetail return at once, so only one of these requests runs at a
     * time.
     */
    private boolean isRequesting;
    /**
     * Set in onVehicleChosen and cleared when the detail or save request ends, so a second series
     * tap cannot start a second submission.
     */
    private boolean isSubmitting;
    /**
     * In-memory cache of series lists keyed by brand name. Only non-empty responses are stored, so
     * a failed or empty fetch is retried on the next tap.
     */
    private Map<String, List<Vehicle>> modelsByBrand;
    /**
     * Optional host listener, told about the final car in finishWithCar before the activity
     * finishes.
     */
    private ChooseCarPYMFragment.CarSelectListener resultListener;

    /**
     * The bundle becomes the fragment arguments. setUpData reads carLevel, car, isBYAdd, source
     * and tab from it, and openAddCarPage and finishWithCar later add to it or copy it.
     */
    public static BuffetChooseCarFragment newInstance(Bundle intentParams) {
        BuffetChooseCarFragment fragment = new BuffetChooseCarFragment();
        fragment.setArguments(intentParams);
        return fragment;
    }

    /**
     * Uses hotBrandGrid, hotBrandHeader and both recycler views, which setUpView creates, so
     * setUpView must run before this method.
     */
    @Override
    protected void setUpData() {
        try {
            // With no "carLevel" argument the level is 5, and isBYAdd defaults to true.
            carLevel = getArguments().getInt("carLevel", 5);
            selectedCar = (PriviRaDetailModel) getArguments().getSerializable("car");
            isByAdd = getArguments().getBoolean("isBYAdd", true);
            source = getArguments().getString("source", "");
        } catch (Exception e) {
            // A null arguments bundle or a failed cast ends up here. The level falls back to 4,
            // which the check below turns into 5.
            DTReportAPI.reportException(e, null);
            carLevel = 4;
            isByAdd = true;
        }

        // Level 4 is treated as 5. For example, an argument of 4, or the fallback in the catch,
        // leaves carLevel at 5, so onVehicleChosen goes on to fetch vehicle detail.
        if (carLevel == 4) {
            carLevel = 5;
        }

        // The top scan entry is hidden here, although onClick still handles it. Scanning is
        // reached through scan_driving_license, the "scan" tab or a VIN result.
        rootView.findViewById(R.id.it_scan).setVisibility(View.GONE);

        pkid = selectedCar != null ? selectedCar.getPKID() : "";
        // Logs the start step of the manual-selection flow with the level, PKID and source. Later
        // steps send the same three values, so the events can be joined.
        TrackForCarAddBean startBean = new TrackForCarAddBean(
                carLevel + "",
                "开始",
                pkid,
                source
        );
        startBean.mType = "手动选车";
        JaldaTiaUtil.trackCarAddEvent(startBean);
        brandList = new ArrayList<>();
        // brandList is still empty at this point. loadBrands fills it in place, so the adapter
        // must keep this same list instance.
        carSearchAdapter = new BuffetChooseCarAdapter(context, brandList);

        hotBrandList = new ArrayList<>();
        hotBrandAdapter = new HotBrandAdapter(context, hotBrandList);
        hotBrandGrid.setAdapter(hotBrandAdapter);
        hotBrandAdapter.setOnItemClickListener(new OnItemClickListener<Brand>() {
            @Override
            public void onItemClick(Brand brand) {
                chooseBrand(brand);
            }
        });

        // The hot-brand grid becomes header row 0 of the wrapper. This is why the side bar adds 1
        // to a section index and the scroll listener reads brandList at position minus 1.
        brandConcatAdapter = new FooterWrapperAdapter<>(carSearchAdapter);
        brandConcatAdapter.addHeaderView(hotBrandHeader);
        brandRecyclerView.setAdapter(brandConcatAdapter);
        carSearchAdapter.setOnItemClickListener(new OnItemClickListener<Brand>() {
            @Override
            public void onItemClick(Brand brand) {
                chooseBrand(brand);
            }
        });

        modelsByBrand = new HashMap<>();
        vehicleList = new ArrayList<>();
        vehicleAdapter = new VehicleAdapter(context, vehicleList);
        vehicleRecyclerView.setAdapter(vehicleAdapter);
        // A tap on a series is dropped if ClickUtil reports a fast repeat click. Otherwise the
        // series step is tracked with the brand and series names, and the vehicle is passed on to
        // onVehicleChosen.
        vehicleAdapter.setClickCallback(new StringCallback<Vehicle>() {
            @Override
            public void onResult(Vehicle vehicle) {
                if (ClickUtil.isFastClick()) return;
                TrackForCarAddBean seriesBean = new TrackForCarAddBean(
                        carLevel + "",
                        "选择车系",
                        pkid,
                        source
                );
                seriesBean.mContent = vehicle.getCarName();
                seriesBean.mCarBrand = vehicle.getBrand();
                seriesBean.mCarSeries = vehicle.getCarName();
                seriesBean.mType = "手动选车";
                JaldaTiaUtil.trackCarAddEvent(seriesBean);
                onVehicleChosen(vehicle);
            }
        });

        loadBrands();

        // With tab "scan", a scan starts as soon as the page is set up. The VIN flow is used when
        // the feature flag is on and the licence scan otherwise, and each result comes back under
        // its own request code.
        if (getArguments() != null && TextUtils.equals("scan", getArguments().getString("tab"))) {
            if (AppFeatureFlags.vinScanEnabled) {
                CarArchivesTracker.getInstance().startVinScanFromFragment(this, "选择品牌", REQUEST_SCAN_VEHICLE_LICENSE);
            } else {
                CarArchivesTracker.getInstance().startScanFromFragment(this, "选择品牌", REQUEST_SCAN_LICENSE);
            }
        }
    }

    @Override
    protected void setUpView() {
        drawerLayout = rootView.findViewById(R.id.drawerLayout);
        // The drawer cannot be swiped open. It opens only from chooseBrand, and the listener
        // unlocks it while open so it can be swiped closed, then locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A transparent scrim leaves the brand list fully visible behind the open drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocks the drawer while it is open and slides the floating add-car panel away.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showAddWays();
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(@NonNull View drawerView) {
                // Locks the drawer closed again and slides the add-car panel back into place.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                hideAddWays();
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        brandDrawerContainer = rootView.findViewById(R.id.llVehicle);

        // Search, scan and the two add-car entries all go through onClick on this fragment.
        rootView.findViewById(R.id.search).setOnClickListener(this);

        rootView.findViewById(R.id.it_scan).setOnClickListener(this);

        hotBrandTitle = rootView.findViewById(R.id.hotBrand);
        hotBrandTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        brandRecyclerView = rootView.findViewById(R.id.recyclerView);
        brandLayoutManager = new LinearLayoutManager(context);
        brandRecyclerView.setLayoutManager(brandLayoutManager);
        sideBar = rootView.findViewById(R.id.sidebar);
        dialogText = rootView.findViewById(R.id.dialog);
        vehicleRecyclerView = rootView.findViewById(R.id.vehicleRecyclerView);
        vehicleLayoutManager = new LinearLayoutManager(context);
        vehicleRecyclerView.setLayoutManager(vehicleLayoutManager);

        brandTypeText = rootView.findViewById(R.id.brandType);
        brandTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        brandImage = rootView.findViewById(R.id.image);

        brandTypeText = rootView.findViewById(R.id.brandType);

        brandImage = rootView.findViewById(R.id.image);

        brandNameText = rootView.findViewById(R.id.name);
        brandNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // Shows the picked letter in the centre bubble, and a delayed post hides it again
                // 1000 ms later.
                dialogText.setVisibility(View.VISIBLE);
                dialogText.setText(s);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogText.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                // "#" stands for the hot-brand header, which is always at position 0.
                if (s.equals("#")) {
                    scrollToBrand(0);
                } else {
                    // The adapter returns the first brand index for the letter, or -1 if there is
                    // none. For example, if the first "B" brand is at index 3, the list scrolls to
                    // position 4, and only if that position is less than the item count.
                    int index = carSearchAdapter.getPositionForSection(s.charAt(0));
                    if (index != -1) {
                        index += 1;// +1 position holder
                        if (index < brandLayoutManager.getItemCount()) {
                            scrollToBrand(index);
                        }
                    }
                }
            }
        });

        // Inflated with no parent because the wrapper adapter takes ownership of it as a header
        // view.
        hotBrandHeader = LayoutInflater.from(context).inflate(R.layout.layout_hot_brand, null);
        hotBrandGrid = hotBrandHeader.findViewById(R.id.grid_view);
        brandRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The height of the floating title is refreshed here. Until the first scroll-state
                // change it stays 0.
                brandHeaderHeight = hotBrandTitle.getHeight();
                // When a pending scroll is flagged and the list has settled, the stored target is
                // scrolled to again and the flag is cleared.
                if (isScrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollPending = false;
                    scrollToBrand(targetPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // If the row just below the first visible one is a section header (view type 1),
                // the floating title is pushed up as that header rises into it. For example, with
                // a 40 px title and the next header's top at 25 px, the title moves to Y = -15.
                // Once the header is lower than the title height, the title goes back to 0.
                if (brandConcatAdapter.getItemViewType(brandIndex + 1) == 1) {
                    View headerView = brandLayoutManager.findViewByPosition(brandIndex + 1);
                    if (headerView != null) {
                        if (headerView.getTop() <= brandHeaderHeight) {
                            hotBrandTitle.setY(-(brandHeaderHeight - headerView.getTop()));
                        } else {
                            if (hotBrandTitle.getY() != 0) {
                                hotBrandTitle.setY(0);
                            }
                        }
                    }
                }
                // Text changes only when the first visible position changes. The Y offset is reset
                // first, so a title pushed up for the old section does not carry over.
                if (brandIndex != brandLayoutManager.findFirstVisibleItemPosition()) {
                    brandIndex = brandLayoutManager.findFirstVisibleItemPosition();
                    if (hotBrandTitle.getY() != 0) {
                        hotBrandTitle.setY(0);
                    }
                    // Row 0 is the hot-brand header, so it maps to "#" on the side bar; other rows
                    // read the brand list one lower to skip the header, and the bounds check keeps
                    // that lookup in range.
                    if (brandIndex == 0) {
                        hotBrandTitle.setText("热门品牌");
                        sideBar.setChooseText("#");
                    } else if (brandIndex > 0 && brandIndex <= brandList.size()) {
                        hotBrandTitle.setText(brandList.get(brandIndex - 1).getSortLetters());
                        sideBar.setChooseText(brandList.get(brandIndex - 1).getSortLetters());
                    }
                }
            }
        });

        vehicleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Plays the same role for the vehicle list as brandHeaderHeight does for the brand
                // list.
                vehicleHeaderHeight = brandTypeText.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Same push-up effect as in the brand list, applied to brandTypeText over the
                // vehicle list, whose header rows also use view type 1.
                if (vehicleAdapter.getItemViewType(vehicleIndex + 1) == 1) {
                    View headerView = vehicleLayoutManager.findViewByPosition(vehicleIndex + 1);
                    if (headerView != null) {
                        if (headerView.getTop() <= vehicleHeaderHeight) {
                            brandTypeText.setY(-(vehicleHeaderHeight - headerView.getTop()));
                        } else {
                            if (brandTypeText.getY() != 0) {
                                brandTypeText.setY(0);
                            }
                        }
                    }
                }
                if (vehicleIndex != vehicleLayoutManager.findFirstVisibleItemPosition()) {
                    vehicleIndex = vehicleLayoutManager.findFirstVisibleItemPosition();
                    if (brandTypeText.getY() != 0) {
                        brandTypeText.setY(0);
                    }
                    // findFirstVisibleItemPosition returns -1 for an empty list, so the range
                    // check avoids indexing vehicleList in that case. The vehicle list has no
                    // header row, so the position is used as it is.
                    if (vehicleIndex >= 0 && vehicleIndex < vehicleList.size()) {
                        brandTypeText.setText(vehicleList.get(vehicleIndex).getBrandType());
                    }
                }
            }
        });

        addCarWays = rootView.findViewById(R.id.float_add_car_ways);
        addCarTips = rootView.findViewById(R.id.ll_add_car_tips);

        rootView.findViewById(R.id.plate_number_way).setOnClickListener(this);
        rootView.findViewById(R.id.scan_driving_license).setOnClickListener(this);

        // Both add-car entry areas start visible, and the drawer listener later moves the floating
        // one in and out.
        addCarWays.setVisibility(View.VISIBLE);
        addCarTips.setVisibility(View.VISIBLE);

        addCarWays.setPerfectPadding(true);
    }

    private void showAddWays() {

        if (addCarWays != null) {
            // Animates the panel's bottom margin from 0 to minus its own height over 500 ms. The
            // cast needs the panel's parent to be a LinearLayout. hideAddWays runs the same
            // animation in reverse.
            ValueAnimator animator = ValueAnimator.ofInt(0, -addCarWays.getHeight());
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (addCarWays != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addCarWays.getLayoutParams();
                        params.bottomMargin = (Integer) animation.getAnimatedValue();
                        addCarWays.setLayoutParams(params);
                    }
                }
            });
            animator.start();
        }
    }

    private void hideAddWays() {

        if (addCarWays != null) {
            // Reverse of showAddWays: the margin goes from minus the panel height back to 0 over
            // 500 ms.
            ValueAnimator animator = ValueAnimator.ofInt(-addCarWays.getHeight(), 0);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (addCarWays != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addCarWays.getLayoutParams();
                        params.bottomMargin = (Integer) animation.getAnimatedValue();
                        addCarWays.setLayoutParams(params);
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and all others are ignored. A vehicle returned by
        // the search page goes through the same onVehicleChosen path as a tap in the drawer.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_VEHICLE) {
            Vehicle vehicle = (Vehicle) data.getSerializableExtra("vehicle");
            if (vehicle != null) {
                onVehicleChosen(vehicle);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_CAR) {
            if (data == null || !data.hasExtra("car")) {
                return;
            }
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car == null) {
                return;
            }
            finishWithCar(car);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN_VEHICLE_LICENSE) {
            if (data != null) {
                String scanType = data.getStringExtra("resultType");
                if (TextUtils.equals(scanType, "scanVehicleLicense")) {
                    // 扫行驶证
                    CarArchivesTracker.getInstance().startScanFromFragment(this, "选择品牌", REQUEST_SCAN_LICENSE);
                } else if (TextUtils.equals(scanType, "vinRecognition")) {
                    // vin扫描
                    String vin = data.getStringExtra("vin");
                    if (TextUtils.isEmpty(vin)) {
                        NotifyMsgHelper.showToast(activity, "图片识别失败，请重新拍照识别", true, Gravity.CENTER);
                    } else {
                        CarArchivesTracker.getInstance().openVinSelectFromVinFragment(this, vin, REQUEST_VIN_SCAN);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN_LICENSE) {
            // A licence scan needs a VIN in its OCR result to move on to VIN selection. A missing
            // result or an empty VIN only shows a toast.
            OCRFrontInfoData ocrData = JaldaTiaUtil.getOcrFrontResult(data);
            if (ocrData == null || TextUtils.isEmpty(ocrData.getVin())) {
                NotifyMsgHelper.showToast(activity, "未能识别，请重新扫描", true, Gravity.CENTER);
            } else {
                CarArchivesTracker.getInstance().openVinSelectFromLicenseFragment(this, ocrData, REQUEST_VIN_SCAN);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VIN_SCAN) {
            if (data == null || !data.hasExtra("car")) {
                return;
            }
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car == null) {
                return;
            }
            finishWithCar(car);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // After the switch, every click is reported to the auto-track helper, whichever view was
        // clicked.
        switch (v.getId()) {
            case R.id.it_scan:
                startPlateScan();
                break;
            case R.id.search:
                // Opens the search page with the current PKID and all of this fragment's
                // arguments. The picked vehicle comes back under REQUEST_SELECT_VEHICLE.
                Intent intent = new Intent(context, CarSelectActivity.class);
                intent.putExtra("carID", pkid);
                if (getArguments() != null) {
                    intent.putExtras(getArguments());
                }
                startActivityForResult(intent, REQUEST_SELECT_VEHICLE);
                break;
            case R.id.plate_number_way:
                // Plate entry is handled entirely by the host through plateCallback. With no
                // callback set, the click does nothing and is not tracked.
                if (plateCallback != null) {
                    plateCallback.onCallback(true);
                    JaldaTiaStatistics.trackClick("a1.b647.c706.clickElement", "carAdd_convenience", "registration");
                }
                break;
            case R.id.scan_driving_license:
                startPlateScan();
                JaldaTiaStatistics.trackClick("a1.b647.c706.clickElement", "carAdd_convenience", "license");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buffet_choose_car, container, false);
    }

    /**
     * The local brand tables are used only when both the full list and the hot list are non-empty.
     * Otherwise both come from the network, and the combined result is saved only if both lists
     * came back non-empty. The lists are appended to, not replaced, so this method expects to run
     * once on empty lists. On failure the lists stay empty and only the header is shown.
     */
    public void loadBrands() {
        List<Brand> dbBrands = Brand.selectAllBrand();
        List<Brand> dbHotBrands = Brand.selectAllBrand(true);
        if (dbBrands != null && dbBrands.size() > 0 && dbHotBrands != null && dbHotBrands.size() > 0) {
            brandList.addAll(dbBrands);
            carSearchAdapter.notifyDataSetChanged();

            hotBrandList.addAll(dbHotBrands);
            hotBrandAdapter.notifyDataSetChanged();

            // The wrapper is notified as well, because it owns the header row and the overall item
            // count.
            brandConcatAdapter.notifyDataSetChanged();
            return;
        }
        // 本地没有则请求接口
        new ProvinceMappingDao(context).getBrands(null, new ApiResCallback<ResponseBrand>() {
            @Override
            public void onSuccess(ResponseBrand data) {
                // The response is ignored if the fragment has been detached while the request was
                // in flight.
                if (context == null || !isAdded() || data == null) return;
                List<Brand> brandEntities = data.getBrands();
                if (brandEntities != null && !brandEntities.isEmpty()) {
                    // The false and true flags tell markBrands whether these are normal brands or
                    // hot brands.
                    brandList.addAll(JaldaTiaUtil.markBrands(brandEntities, false));
                    carSearchAdapter.notifyDataSetChanged();
                }

                List<Brand> hotBrandEntities = data.getHotBrands();
                if (hotBrandEntities != null && !hotBrandEntities.isEmpty()) {
                    hotBrandList.addAll(JaldaTiaUtil.markBrands(hotBrandEntities, true));
                    hotBrandAdapter.notifyDataSetChanged();
                }

                brandConcatAdapter.notifyDataSetChanged();
                if (brandList != null && brandList.size() > 0 && hotBrandList != null && hotBrandList.size() > 0) {
                    List<Brand> saveList = new ArrayList<>();
                    saveList.addAll(brandList);
                    saveList.addAll(hotBrandList);
                    // Normal and hot brands are saved together, so both lists are present the next
                    // time the local store is read.
                    Brand.save(saveList);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Ignored while any brand or detail request is in flight. Otherwise it opens the drawer, shows
     * the brand name and logo (30 dp square), clears the old series, logs the brand step with its
     * area, and then shows cached series or requests them.
     */
    private void chooseBrand(Brand brand) {
        if (isRequesting) return;
        if (!drawerLayout.isDrawerOpen(brandDrawerContainer)) {
            drawerLayout.openDrawer(brandDrawerContainer);
        }
        selectedBrand = brand;
        brandNameText.setText(StringUtil.safeText(brand.getBrand()));
        brandTypeText.setText("");
        vehicleList.clear();
        vehicleAdapter.notifyDataSetChanged();

        TrackForCarAddBean carAddBean = new TrackForCarAddBean(
                carLevel + "",
                "选择品牌",
                pkid,
                source
        );
        carAddBean.mContent = StringUtil.safeText(brand.getBrand());
        carAddBean.mContentArea = brand.isHotBrand()
                ? "热门品牌区域"
                : "普通索引区域";
        carAddBean.mCarBrand = brand.getBrand();
        carAddBean.mType = "手动选车";
        JaldaTiaUtil.trackCarAddEvent(carAddBean);

        ImageLoader.with(context).loadImage(brand.getUrl(), brandImage, DensityUtil.dp2px(context, 30.0f), DensityUtil.dp2px(context, 30.0f));

        // A cached list is shown without a new request. Because only non-empty lists are cached,
        // the empty check below is a guard that normally never triggers.
        if (modelsByBrand.containsKey(brand.getBrand())) {
            List<Vehicle> models = modelsByBrand.get(brand.getBrand());
            if (models == null || models.isEmpty()) return;
            showModels(models);
        } else {
            // The guard is cleared on success and on failure. A response that arrives when the
            // fragment is no longer visible is dropped without being cached.
            isRequesting = true;
            new ProvinceMappingDao(context).getVehicleModels(brand.getBrand(), null, new ApiResCallback<ResponseVehicle>() {
                @Override
                public void onSuccess(ResponseVehicle data) {
                    isRequesting = false;
                    if (context == null || !isAdded() || !isVisible() || data == null) return;
                    List<Vehicle> models = data.getModels();
                    if (models == null || models.isEmpty()) return;
                    modelsByBrand.put(brand.getBrand(), models);
                    showModels(models);
                }

                @Override
                public void onFailure(String message) {
                    isRequesting = false;
                }
            });
        }
    }

    /**
     * Asks for camera and storage permissions under request code 353. Once they are ready, the
     * scan starts the same way as with the "scan" tab, with the feature flag choosing between the
     * VIN flow and the licence flow.
     */
    private void startPlateScan() {
        TuhuPermission.with(BuffetChooseCarFragment.this)
                .setRequestCode(353)
                .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setRationale(new TuhuPermissionRationalListner() {
                    @Override
                    public void onCancel(String[] deniedPermissions) {
                    }

                    @Override
                    public void permissionReady(String[] deniedPermissions) {
                        JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("立即扫描"));
                        if (AppFeatureFlags.vinScanEnabled) {
                            CarArchivesTracker.getInstance().startVinScanFromFragment(BuffetChooseCarFragment.this, "选择品牌", REQUEST_SCAN_VEHICLE_LICENSE);
                        } else {
                            CarArchivesTracker.getInstance().startScanFromFragment(BuffetChooseCarFragment.this, "选择品牌", REQUEST_SCAN_LICENSE);
                        }
                    }
                }, getResources().getString(R.string.permissions_up_photo_hint))
                .requestPermissions2();
    }

    @SuppressLint("AutoDispose")
    private void showModels(List<Vehicle> models) {
        brandTypeText.setText(models.get(0).getBrandType());
        vehicleList.addAll(JaldaTiaUtil.markFirstVehicles(models));
        vehicleAdapter.notifyDataSetChanged();
        // 延迟滚动到顶部
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BuffetChooseCarFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        vehicleLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                });
    }

    /**
     * Level decides the next step. For example, with carLevel 5 the vehicle detail is fetched, and
     * with carLevel 2 the car is saved straight away.
     */
    private void onVehicleChosen(Vehicle vehicle) {
        if (isSubmitting) return;
        isSubmitting = true;
        fillCarFromVehicle(vehicle);
        if (carLevel > 2) {
            loadVehicleDetail(vehicle.getProductID());
        } else {
            saveCar(selectedCar);
        }
    }

    /**
     * The request sends a new model that carries only the vehicle ID. No displacements in the
     * response means the car stops at two levels and is saved. Displacements mean more levels
     * exist, so the add-car page opens. On failure the car is saved with what it already has.
     */
    private void loadVehicleDetail(String productId) {
        if (isRequesting) return;
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setVehicleID(productId);
        isRequesting = true;
        new ProvinceMappingDao(context).getVehicleDetail(car, new ApiResCallback<ResponseVehicle>() {
            @Override
            public void onSuccess(ResponseVehicle data) {
                isRequesting = false;
                isSubmitting = false;
                if (context == null || !isAdded() || !isVisible()) return;
                if (data == null || data.getDisplacements() == null || data.getDisplacements().size() <= 0) {
                    selectedCar.setOnlyHasTwo(true);
                    saveCar(selectedCar);
                } else {
                    openAddCarPage();
                }
            }

            @Override
            public void onFailure(String message) {
                isRequesting = false;
                isSubmitting = false;
                if (context == null || !isAdded() || !isVisible()) return;
                saveCar(selectedCar);
            }
        });
    }

    /**
     * With isBYAdd set and a logged-in user, the car is uploaded first. A car without a PKID takes
     * the ID from the response and a fresh timestamp, and the call's flag marks the car as
     * uploaded when it is cached as default. On failure the server message is shown and the user
     * stays on the page. Either path then opens the add-car page if more than two levels are
     * needed and the car is not two-level only; otherwise it finishes.
     */
    private void saveCar(PriviRaDetailModel carModel) {
        if (isByAdd && UserUtil.getInstance().isLogin(getActivity())) {
            new ProvinceMappingDao(context).addOrUpdateCar(carModel, true, new ApiResCallback<AddOrUpdateCarBean>() {
                @Override
                public void onSuccess(AddOrUpdateCarBean data) {
                    isSubmitting = false;
                    if (context == null || !isAdded() || !isVisible() || data == null) return;
                    if (TextUtils.isEmpty(carModel.getPKID())) {
                        carModel.setPKID(data.getCarId());
                        carModel.setLastUpDateTime(System.currentTimeMillis() + "");
                    }

                    JaldaTiaUtil.cacheDefaultCarIfDefault(carModel, true);

                    // Reached with carLevel above 2, for example after a failed detail request, so
                    // the car is saved first and then completed on the add-car page.
                    if (carLevel > 2 && !carModel.isOnlyHasTwo()) {
                        openAddCarPage();
                    } else {
                        finishWithCar(carModel);
                    }
                }

                @Override
                public void onFailure(String message) {
                    isSubmitting = false;
                    if (context == null || !isAdded()) return;
                    NotifyMsgHelper.showMessage(getActivity(), message, false);
                }
            });
        } else {
            isSubmitting = false;
            JaldaTiaUtil.cacheDefaultCarIfDefault(carModel, false);

            if (carLevel > 2 && !carModel.isOnlyHasTwo()) {
                openAddCarPage();
            } else {
                finishWithCar(carModel);
            }
        }
    }

    /**
     * Writes the car, and "from" set to "addCar", into this fragment's own arguments bundle, so
     * finishWithCar later copies those extras into the result too. The completed car comes back
     * under REQUEST_ADD_CAR.
     */
    private void openAddCarPage() {
        if (selectedCar == null || getArguments() == null) return;
        if (carNumber != null) {
            selectedCar.setCarNumber(carNumber);
        }
        Bundle params = getArguments();
        params.putSerializable("car", selectedCar);
        params.putString("from", "addCar");
        ModelsManager.getInstance().complementFromFragment(BuffetChooseCarFragment.this, params, REQUEST_ADD_CAR);
    }

    /**
     * An incoming car is updated in place, so its PKID is kept and saveCar updates it rather than
     * adding a new one. The vehicle's tyre value fills both the normal and standard fields, and
     * the car is always marked as default.
     */
    private void fillCarFromVehicle(Vehicle vehicle) {
        if (selectedCar == null) {
            selectedCar = new PriviRaDetailModel();
        }
        selectedCar.setBrand(vehicle.getBrand());
        selectedCar.setVehicleName(vehicle.getVehicle());
        selectedCar.setVehicleLogin(vehicle.getUrl());
        selectedCar.setVehicleID(vehicle.getProductID());
        selectedCar.setVehicleImage(vehicle.getSrc());
        selectedCar.setLastUpDateTime(System.currentTimeMillis() + "");
        selectedCar.setPeltaVik(vehicle.getTires());
        selectedCar.setStandardPeltaVik(vehicle.getTires());
        selectedCar.setSpecialPeltaVik(vehicle.getSpecialPeltaVik());
        selectedCar.setCarName(vehicle.getCarName());
        selectedCar.setModelPicture(vehicle.getDefaultPicture());
        selectedCar.setCarBrand(vehicle.getBrandType());
        selectedCar.setModelDisplayName(vehicle.getDisplayName());
        selectedCar.setIsDefaultCar(true);
    }

    /**
     * Tracking is sent before the activity check, so the finish step is logged even when the
     * activity is already finishing. The finished level is "2" for a two-level-only car and
     * carLevel otherwise.
     */
    private void finishWithCar(PriviRaDetailModel car) {
        TrackForCarAddBean carAddBean = new TrackForCarAddBean(
                carLevel + "",
                "完成",
                pkid,
                source
        );
        carAddBean.mLevelFinished = car.isOnlyHasTwo() ? "2" : carLevel + "";
        carAddBean.mContent = JaldaTiaUtil.getDisPlayName(car);
        carAddBean.mCarBrand = car.getCarBrand();
        carAddBean.mCarSeries = car.getCarName();
        carAddBean.mVehicleId = car.getVehicleID();
        carAddBean.mTid = car.getTID();
        carAddBean.mType = "手动选车";
        JaldaTiaUtil.trackCarAddEvent(carAddBean);

        // Without a live activity there is nothing to return a result to, so the listener and
        // events are also skipped.
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (resultListener != null) {
            resultListener.onCarSelected(car);
        }
        // RefreshCarEvent is posted as sticky, so subscribers that register after this still
        // receive it. CarInfoChangedEvent is posted only to current subscribers.
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        EventBus.getDefault().post(new CarInfoChangedEvent(true));

        // The result carries all the fragment arguments plus the final car under "car". This
        // replaces the "car" value that openAddCarPage may have put in the arguments.
        Intent result = new Intent();
        if (getArguments() != null) {
            result.putExtras(getArguments());
        }
        result.putExtra("car", car);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    /**
     * Lets the host check the drawer state, for example before handling back.
     */
    public boolean isDrawerClosed() {
        return !drawerLayout.isDrawerOpen(brandDrawerContainer);
    }

    public void closeBrandDrawer() {
        if (drawerLayout.isDrawerOpen(brandDrawerContainer)) {
            drawerLayout.closeDrawer(brandDrawerContainer);
        }
    }

    /**
     * Only takes effect if openAddCarPage runs afterwards, since that is the only place it is
     * copied onto selectedCar.
     */
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /**
     * Invoked with true when the plate-number entry is tapped.
     */
    public void setPlateCallback(DataCallback<Boolean> plateCallback) {
        this.plateCallback = plateCallback;
    }

    /**
     * 设置选中回调
     */
    public void setResultListener(ChooseCarPYMFragment.CarSelectListener listener) {
        // Called from finishWithCar before the refresh events are posted and the activity
        // finishes.
        this.resultListener = listener;
    }

    /**
     * Places the target row at the top of the brand list, and records it so the scroll listener
     * can repeat the scroll once the list is idle.
     */
    private void scrollToBrand(int position) {
        targetPosition = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) brandRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to TuhuPermission. For request code 353, success starts the licence
        // scan and failure shows a rationale dialog. Other codes are ignored here.
        TuhuPermission.onRequestPermissionsResult(activity, requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == 353) {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("立即扫描"));
                    CarArchivesTracker.getInstance().startScanFromFragment(BuffetChooseCarFragment.this, "选择品牌", REQUEST_SCAN_LICENSE);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 353) {
                    TuhuPermission.showRationaleDialog(activity, "当前操作", getString(R.string.permissions_up_photo_type4_name));
                }
            }
        });
    }

    /**
     * Only a selected brand is saved, field by field, since Brand itself is not put into the
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (selectedBrand != null) {
            outState.putString("brand", selectedBrand.getBrand());
            outState.putString("imageUrl", selectedBrand.getUrl());
            outState.putBoolean("isHotBrand", selectedBrand.isHotBrand());
            outState.putBoolean("isFirst", selectedBrand.isFirst());
            outState.putString("sortLetters", selectedBrand.getSortLetters());
            outState.putInt("id", selectedBrand.getId());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds the brand from the saved fields and runs chooseBrand again. This reopens the
     * drawer, reloads its series through the cache or the network, and logs the brand step again.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null || savedInstanceState.getString("brand") == null) return;
        Brand brand = new Brand();
        brand.setBrand(savedInstanceState.getString("brand"));
        brand.setUrl(savedInstanceState.getString("imageUrl"));
        brand.setHotBrand(savedInstanceState.getBoolean("isHotBrand"));
        brand.setFirst(savedInstanceState.getBoolean("isFirst"));
        brand.setSortLetters(savedInstanceState.getString("sortLetters"));
        brand.setId(savedInstanceState.getInt("id"));

        chooseBrand(brand);
    }
}
