/*
 * A deprecated fragment that walks the user through narrowing a partly chosen car across pager
 * steps: engine displacement, production year, then trim. setUpData reads the car and options from
 * the arguments, picks the starting page and builds a pager whose pages are PYMListView instances
 * kept in listViews. Each page reports choices back through CarPagerAdapter.onSelectionChanged,
 * which either moves to the next page or, once the model is complete, calls saveCar. saveCar
 * stores the car on the server or only in the local cache, then ends in finishWithCar (returns the
 * car as the activity result) or openFillInVehicle (routes onward). Scan and plate-recognition
 * screens report back through onActivityResult and rejoin that same save-and-finish path, while a
 * timed animation on the plate-recognition button restarts on resume and on page moves and is
 * cleared on pause.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaStatistics;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao;
import cn.DorteMex.Activity.JaldaTia.widget.CanNotSlidingViewpager;
import cn.DorteMex.Activity.JaldaTia.widget.PYMListView;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.AppFeatureFlags;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.models.ModelsManager;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfigHolder;

/**
 * 选车的fragment
 */
@Deprecated
public class ChooseCarPYMFragment extends Base4Fragment {

    /********************************
     * [ Binding View and events ]
     ********************************/

    private CanNotSlidingViewpager viewPager;
    /**
     * One page per pager position, filled lazily by instantiateItem; an entry stays null until the
     * pager creates that page, which is why updateWrongHint checks for null.
     */
    private PYMListView[] listViews;
    private TextView titleView;
    private ImageView carBrandIcon;
    private TextView carBrandText;
    private TextView chooseHintText;
    private RelativeLayout wrongHintLayout;
    private IconFontTextView wrongHintIcon;
    private LinearLayout hintLayout;
    private TextView pailiangText;
    private TextView nianText;
    private IconFontTextView nianArrow;
    private IconFontTextView kxArrow;
    private TextView hintText;
    private IconFontTextView scanIcon;
    /**
     * Read from the "isBYAdd" argument; when false, or when the user is not logged in, saveCar
     * only caches the car locally and never calls the server.
     */
    private boolean saveToServer = true;
    /**
     * Starting page from the arguments, clamped in setUpData; instantiateItem also uses it to
     * decide which pages get the current car bound at creation.
     */
    private int currentItem;//当前显示的viewpager,默认为第一个
    private String wrongHintUrl;
    /**
     * Set to "3", "4" or "5" for a start on page 0, 1 or 2, or to "1" when entryFrom is "addCar";
     * it is sent with every tracking bean built here.
     */
    private String trackStep;//当前处于哪个步骤
    private String pkid;
    private int carLevel;
    private String source;
    private String entryFrom;
    /**
     * Forced to true for the garage and archives sources; after a successful server save it
     * decides between openFillInVehicle and finishWithCar.
     */
    boolean jumpCompleteCar;
    private String extraKey;
    /**
     * The current selection; replaced on every onSelectionChanged callback and by a car returned
     * under request code 10002.
     */
    private PriviRaDetailModel car;

    private View plateIdentifyView;
    private THDesignTextView plateIdentifyText;
    /**
     * The handler, animator and hideHintTask drive the plate-recognition hint; hideHintTask is
     * created once and reused so that removeCallbacks can match the pending post.
     */
    private Handler handler = new Handler();
    private ValueAnimator animator;
    private Runnable hideHintTask;
    /*********************************
     * [ Activity result code ]
     *********************************/
    private static final int REQUEST_SCAN = 1003;
    /**
     * Route results in onActivityResult: REQUEST_PLATE_SCAN returns OCR licence data, REQUEST_VIN
     * returns a chosen car to save, and REQUEST_CAR_RESULT and REQUEST_PLATE_ADD_CAR return a
     * finished car that skips saving. Codes 353 and 10002 are used inline.
     */
    private static final int REQUEST_PLATE_SCAN = 1004;
    private static final int REQUEST_VIN = 1005;
    private static final int REQUEST_CAR_RESULT = 1200;
    private static final int REQUEST_PLATE_ADD_CAR = 1006;

    /**
     * Guards saveCar against a second save while one is running; it is cleared in both server
     * callbacks and on the local-only path.
     */
    private boolean saving;

    public static ChooseCarPYMFragment newInstance(Bundle args) {
        ChooseCarPYMFragment fragment = new ChooseCarPYMFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView() {
        titleView = rootView.findViewById(R.id.tv_title);
        carBrandIcon = rootView.findViewById(R.id.iv_car_brand);
        carBrandText = rootView.findViewById(R.id.tv_car_brand);
        chooseHintText = rootView.findViewById(R.id.tv_choose_hint);
        chooseHintText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        wrongHintLayout = rootView.findViewById(R.id.rlWrongHint);
        wrongHintIcon = rootView.findViewById(R.id.wrongHint);
        viewPager = rootView.findViewById(R.id.view_pager);
        hintLayout = rootView.findViewById(R.id.ll_hint);
        pailiangText = rootView.findViewById(R.id.tv_pailiang);
        nianText = rootView.findViewById(R.id.tv_nian);
        nianArrow = rootView.findViewById(R.id.iv_arrow_nian);
        kxArrow = rootView.findViewById(R.id.iv_arrow_kx);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        wrongHintLayout.setOnClickListener(this);
        hintText = rootView.findViewById(R.id.tv_hint);
        scanIcon = rootView.findViewById(R.id.it_scan);
        scanIcon.setOnClickListener(this);
        // setUpData later hides this icon again whatever the config says.
        scanIcon.setVisibility(AppConfigHolder.config.isShowScanChooseCar() ? View.VISIBLE : View.GONE);
        plateIdentifyView = rootView.findViewById(R.id.plate_identify);
        plateIdentifyText = rootView.findViewById(R.id.plate_identify_tv);
        plateIdentifyView.setOnClickListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_car_pym, container, false);
    }

    @Override
    protected void setUpData() {
        // Without arguments there is no car to refine. No adapter is set yet, so the pager reports
        // page 0 and goToPreviousStep finishes the activity.
        if (getArguments() == null || getArguments().isEmpty()) {
            NotifyMsgHelper.showMessage(getActivity(), "请先选择车型", false);
            goToPreviousStep();
            return;
        }
        scanIcon.setVisibility(View.GONE);
        // If reading the arguments throws, the code falls back to level 4 (turned into 5 below), a
        // server save and page 0. car may still be null here, so the default-car lookup below
        // covers it.
        try {
            car = (PriviRaDetailModel) getArguments().getSerializable("car");
            carLevel = getArguments().getInt("carLevel", 5);
            saveToServer = getArguments().getBoolean("isBYAdd", true);
            currentItem = getArguments().getInt("CurrentItem", 0);
            source = getArguments().getString("source", "");
            entryFrom = getArguments().getString("from");
            jumpCompleteCar = getArguments().getBoolean("jumpCompleteCar", false);
            // Coming from the garage or archives screen always sends a saved car on to the
            // vehicle-condition screen, whatever the argument said.
            if (FilterRouterAtivityEnums.MyGarageActivity.getFormat().equals(source)
                    || FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat().equals(source)) {
                jumpCompleteCar = true;
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            carLevel = 4;
            saveToServer = true;
            currentItem = 0;
        }
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        if (car == null) {
            NotifyMsgHelper.showMessage(getActivity(), "请先选择车型", false);
            goToPreviousStep();
            return;
        }
        // A requested level of 4 is treated as 5, so the trim step is kept.
        if (carLevel == 4) carLevel = 5;
        pkid = car.getPKID();
        // A start index above 2 falls back to the first page whose field is still empty. For
        // example, index 7 with displacement "1.6L" and an empty year gives 1. If all three fields
        // are filled, the index is left unchanged.
        if (currentItem > 2) {//防止大于2的情况
            if (TextUtils.isEmpty(car.getPaiLiang())) {
                currentItem = 0;
            } else if (TextUtils.isEmpty(car.getNian())) {
                currentItem = 1;
            } else if (TextUtils.isEmpty(car.getTID())) {
                currentItem = 2;
            }
        }
        if (currentItem == 0) {
            trackStep = "3";
        } else if (currentItem == 1) {
            trackStep = "4";
        } else if (currentItem == 2) {
            trackStep = "5";
        }
        // The "addCar" entry only sets its step and sends no start event; finishWithCar also skips
        // its completion event for this entry.
        if (TextUtils.equals(entryFrom, "addCar")) {
            trackStep = "1";
        } else {
            TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "", trackStep, "开始", pkid, source);
            trackForCarAddBean.mCarBrand = StringUtil.nullToEmpty(car.getBrand()).trim();
            trackForCarAddBean.mCarSeries = car.getCarName();
            trackForCarAddBean.mVehicleId = car.getVehicleID();
            trackForCarAddBean.mType = "手动选车";
            JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
        }
        ImageLoader.with(context).load(car.getVehicleLogin(), carBrandIcon);
        carBrandText.setText(ModelsManager.getInstance().getDisplayName(car));
        int size = carLevel == 4 ? 2 : 3;
        listViews = new PYMListView[size];
        CarPagerAdapter pagerAdapter = new CarPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the page count keeps every page instantiated, so
        // listViews entries stay attached while the user pages back and forth.
        viewPager.setOffscreenPageLimit(size);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateSelectionHints(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not dispatch onPageSelected when the requested page is already current,
        // as it is for page 0, so the hints are refreshed directly.
        viewPager.setCurrentItem(currentItem);
        updateSelectionHints(currentItem);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id; the scan and plate-recognition entries use
        // ClickUtil.isFastClick to drop rapid repeat taps.
        switch (view.getId()) {
            case R.id.it_scan:
                if (ClickUtil.isFastClick()) return;
                startScan();
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.rlWrongHint:
                // The guide link is set only by updateWrongHint. With no link or no car the click
                // does nothing; otherwise it tracks the car's fields and then opens the link.
                if (TextUtils.isEmpty(wrongHintUrl) || car == null) return;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carBrand", car.getBrand());
                    jsonObject.put("carSeries", car.getVehicleName());
                    jsonObject.put("carDisplacement", car.getPaiLiang());
                    jsonObject.put("carYear", car.getNian());
                    jsonObject.put("carEnginType", car.getLiYangName());
                    EventTracker.getInstance().trackEvent("carProfile_selectCarGuide_click", jsonObject);
                } catch (JSONException e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
                RouterUtil.open(getActivity(), wrongHintUrl);
                break;
            case R.id.plate_identify:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (ClickUtil.isFastClick()) return;
                // index + 3 gives 3, 4 or 5 for pages 0 to 2, the same numbering used for
                // trackStep.
                int index = viewPager.getCurrentItem();
                JaldaTiaStatistics.trackClick("a1.b647.c707.clickElement",
                        "carAdd_licenseSearch",
                        index + 3);
                // The brand screen gets every original argument plus isPlateAddCar, and its car
                // comes back under REQUEST_PLATE_ADD_CAR, where it is finished without saving.
                Intent in = new Intent(getActivity(), CarBrandActivity.class);
                if (getArguments() != null)
                    in.putExtras(getArguments());
                in.putExtra("isPlateAddCar", true);
                startActivityForResult(in, REQUEST_PLATE_ADD_CAR);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The save callbacks check context for null, so a server response that arrives after the
        // view is gone is dropped.
        context = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint restarts in its short form each time the fragment returns to the foreground.
        showPlateIdentifyHint();
    }

    @Override
    public void onPause() {
        // Drops the pending switch to the long hint and stops any running slide, so neither runs
        // while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        super.onPause();
    }

    /**
     * Resets the button to the short label at margin 0 and schedules animatePlateHint for 3000 ms
     * later. The same runnable is removed first, so repeated calls restart the timer instead of
     * stacking posts.
     */
    private void showPlateIdentifyHint() {
        if (animator != null) {
            animator.cancel();
        }
        if (hideHintTask == null) {
            hideHintTask = () -> animatePlateHint();
        }
        handler.removeCallbacks(hideHintTask);
        plateIdentifyView.setVisibility(View.VISIBLE);
        plateIdentifyText.setText("车牌识车");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) plateIdentifyView.getLayoutParams();
        lp.rightMargin = 0;
        plateIdentifyView.setLayoutParams(lp);
        handler.postDelayed(hideHintTask, 3000);
    }

    /**
     * Records the width of the short label, switches to the long text and hides the view with
     * INVISIBLE until the next layout. The posted runnable then measures the new width. With 200
     * px before and 500 px after, val is -300, so the view starts at a right margin of -300 and
     * eases to 0 over 1000 ms.
     */
    private void animatePlateHint() {
        if (plateIdentifyView == null || plateIdentifyText == null) return;
        final int hintWidth = plateIdentifyView.getWidth();
        plateIdentifyText.setText("记不清了？车牌识车更准确");
        plateIdentifyView.setVisibility(View.INVISIBLE);
        plateIdentifyView.post(new Runnable() {
            @Override
            public void run() {
                if (plateIdentifyView != null) {
                    plateIdentifyView.setVisibility(View.VISIBLE);
                    int width = plateIdentifyView.getWidth();
                    int val = hintWidth - width;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) plateIdentifyView.getLayoutParams();
                    lp.rightMargin = val;
                    plateIdentifyView.setLayoutParams(lp);
                    // The animator and its listener are built once; later runs call start on the
                    // same instance.
                    if (animator == null) {
                        animator = ValueAnimator.ofInt(val, 0);
                        animator.setDuration(1000);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (plateIdentifyView != null) {
                                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) plateIdentifyView.getLayoutParams();
                                    lp.rightMargin = (int) animation.getAnimatedValue();
                                    plateIdentifyView.setLayoutParams(lp);
                                }
                            }
                        });
                    }
                    animator.start();
                }
            }
        });

    }

    /**
     * Asks for camera and storage permissions (request 353). Once they are granted, it tracks the
     * tap and opens either the VIN scanner (REQUEST_SCAN) or the licence scanner
     * (REQUEST_PLATE_SCAN), depending on AppFeatureFlags.useScanV2, passing the current step
     * label. Denial does nothing.
     */
    private void startScan() {
        TuhuPermission.with(this)
                .setRequestCode(353)
                .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setRationale(new TuhuPermissionRationalListner() {
                    @Override
                    public void permissionReady(String[] permissions) {
                        JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("立即扫描"));
                        if (AppFeatureFlags.useScanV2) {
                            CarArchivesTracker.getInstance().startVinScanFromFragment(ChooseCarPYMFragment.this, getSelectHint(), REQUEST_SCAN);
                        } else {
                            CarArchivesTracker.getInstance().startScanFromFragment(ChooseCarPYMFragment.this, getSelectHint(), REQUEST_PLATE_SCAN);
                        }
                    }

                    @Override
                    public void onCancel(String[] permissions) {

                    }
                }, getResources().getString(R.string.permissions_up_photo_hint)).requestPermissions2();
    }

    /**
     * Binds the current car into the target page before switching to it, so that page lists
     * options under the choices already made. An index at or past the array length is ignored.
     */
    public void setCurrentItem(int item) {
        if (listViews.length > item) {
            listViews[item].bindData(car);
            viewPager.setCurrentItem(item);
        }
    }

    /**
     * Builds a breadcrumb of earlier choices: page 0 shows none, page 1 shows the displacement and
     * page 2 shows displacement and year. Any other position leaves the title, hint and guide
     * texts empty.
     */
    private void updateSelectionHints(int position) {
        String titleText = "";
        String chooseHintText = "";
        String wrongHintIconText = "";
        switch (position) {
            case 0:
                hintLayout.setVisibility(View.GONE);
                pailiangText.setVisibility(View.GONE);
                nianArrow.setVisibility(View.GONE);
                nianText.setVisibility(View.GONE);
                kxArrow.setVisibility(View.GONE);

                titleText = "请选择发动机排量";
                chooseHintText = "选择发动机排量";
                wrongHintIconText = "好多车主都把这款车的排量选错啦～\n先看看《选车攻略》再选择吧";
                break;
            case 1:
                hintLayout.setVisibility(View.VISIBLE);
                pailiangText.setVisibility(View.VISIBLE);
                pailiangText.setText(car.getPaiLiang());
                nianArrow.setVisibility(View.VISIBLE);
                nianText.setVisibility(View.GONE);
                kxArrow.setVisibility(View.GONE);

                titleText = "请选择生产年份";
                chooseHintText = "选择生产年份";
                wrongHintIconText = "好多车主都把这款车的年份选错啦～\n先看看《选车攻略》再选择吧";
                break;
            case 2:
                hintLayout.setVisibility(View.VISIBLE);
                pailiangText.setVisibility(View.VISIBLE);
                pailiangText.setText(car.getPaiLiang());
                nianArrow.setVisibility(View.VISIBLE);
                nianText.setVisibility(View.VISIBLE);
                nianText.setText(car.getNian());
                kxArrow.setVisibility(View.VISIBLE);

                titleText = "请选择车型";
                chooseHintText = "选择车型";
                wrongHintIconText = "好多车主都把这款车的款型选错啦～\n先看看《选车攻略》再选择吧";
                break;
        }
        titleView.setText(titleText);
        this.chooseHintText.setText(chooseHintText);
        wrongHintIcon.setText(wrongHintIconText);
        // The guide link belongs to the current page's list, so it is re-read on every page change
        // and again when a page finishes loading.
        updateWrongHint();
    }

    private void updateWrongHint() {
        // 车型选择失败的提示链接
        PYMListView listView = listViews[viewPager.getCurrentItem()];
        if (listView == null) return;
        wrongHintUrl = listView.getArticleWebview();
        if (TextUtils.isEmpty(wrongHintUrl)) {
            wrongHintLayout.setVisibility(View.GONE);
            // With no guide link, the config hint is shown only when the entry is not "addCar" and
            // JaldaTiaUtil.isSameText(source, hint) holds; otherwise both hint views are hidden.
            if (TextUtils.equals(entryFrom, "addCar") || !JaldaTiaUtil.isSameText(source, AppConfigHolder.config != null ? AppConfigHolder.config.getChooseCarHint() : "")) {
                hintText.setVisibility(View.GONE);
            } else {
                hintText.setText(AppConfigHolder.config.getChooseCarHint());
                hintText.setVisibility(View.VISIBLE);
            }
        } else {
            wrongHintLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * A car with no PKID is new and is marked as the default. The server path needs both
     * saveToServer and a logged-in user. Each callback clears saving first, so a later retry works
     * even if the fragment is gone when the response arrives.
     */
    private void saveCar(final PriviRaDetailModel model) {
        if (saving) return;
        saving = true;
        if (TextUtils.isEmpty(model.getPKID())) {
            model.setIsDefaultCar(true);
        }
        model.setPropertyList("");
        if (saveToServer && UserUtil.getInstance().isLogin(getActivity())) {
            new ProvinceMappingDao(context).saveOrUpdate(model, true, new ApiResCallback<AddOrUpdateCarBean>() {
                @Override
                public void onFailure(String message) {
                    saving = false;
                    if (context == null || !isAdded()) return;
                    NotifyMsgHelper.showMessage(getActivity(), message, false);
                }

                @Override
                public void onSuccess(AddOrUpdateCarBean addOrUpdateCarReturn) {
                    saving = false;
                    // A response that arrives while the fragment is detached or not visible, or an
                    // empty response, is dropped without finishing.
                    if (context == null || !isAdded() || !isVisible() || addOrUpdateCarReturn == null)
                        return;
                    if (TextUtils.isEmpty(model.getPKID())) {
                        // A newly created car takes the server's carId as its PKID, and its update
                        // time is set to the current epoch milliseconds.
                        model.setPKID(addOrUpdateCarReturn.getCarId());
                        model.setLastUpDateTime(System.currentTimeMillis() + "");
                    }
                    JaldaTiaUtil.cacheDefaultCarIfDefault(model, true);
                    if (jumpCompleteCar) {
                        openFillInVehicle(model);
                    } else {
                        finishWithCar(model);
                    }
                }
            });
        } else {
            // The local path always finishes directly and never reaches the vehicle-condition
            // screen, whatever jumpCompleteCar says.
            saving = false;
            JaldaTiaUtil.cacheDefaultCarIfDefault(model, false);
            finishWithCar(model);
        }
    }

    /**
     * Sends the completion event unless the entry is "addCar", then returns RESULT_OK with every
     * original argument plus the car under "car". mLevelFinished reports "2" for a car with only
     * two levels and the requested level otherwise.
     */
    private void finishWithCar(PriviRaDetailModel car) {
        if (!TextUtils.equals(entryFrom, "addCar")) {
            TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "",
                    trackStep, "完成", pkid, source);
            trackForCarAddBean.mLevelFinished = car.isOnlyHasTwo() ?
                    "2" : carLevel + "";
            trackForCarAddBean.mContent = JaldaTiaUtil.getDisPlayName(car);
            trackForCarAddBean.mCarBrand = car.getCarBrand();
            trackForCarAddBean.mCarSeries = car.getCarName();
            trackForCarAddBean.mVehicleId = car.getVehicleID();
            trackForCarAddBean.mTid = car.getTID();
            trackForCarAddBean.mType = "手动选车";
            JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
        }
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Intent intent = new Intent();
        intent.putExtras(getArguments());
        intent.putExtra("car", car);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Forwards the original arguments with the saved car. That screen's result comes back under
     * REQUEST_CAR_RESULT and is finished without another save.
     */
    private void openFillInVehicle(PriviRaDetailModel car) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Bundle bundle = new Bundle();
        bundle.putAll(getArguments());
        bundle.putSerializable("car", car);
        RouterBuilder.create(FilterRouterAtivityEnums.fillInVehicleCondition.getFormat())
                .bundle(bundle).requestCode(REQUEST_CAR_RESULT).start(ChooseCarPYMFragment.this);
    }

    /**
     * Label for the current step that is passed to the scanners; any page past 2 gives an empty
     * string.
     */
    private String getSelectHint() {
        String hint = "";
        if (viewPager.getCurrentItem() == 0) {
            hint = "选择排量";
        } else if (viewPager.getCurrentItem() == 1) {
            hint = "选择年份";
        } else if (viewPager.getCurrentItem() == 2) {
            hint = "选择款型";
        }
        return hint;
    }

    /**
     * Shown for a page error. The branch depends on the which value passed in from onError, not on
     * the button the user taps: a negative code goes back to page 0, and a positive one opens a
     * two-level add-car flow whose result comes back under 10002.
     */
    private void showConfirmDialog(final int which, String msg) {
        new IOSAlertDialog.Builder(activity)
            .setMessage(msg)
            .setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        setCurrentItem(0);
                    } else if (which == DialogInterface.BUTTON_POSITIVE) {
                        Bundle bundle = new Bundle();
                        PriviRaDetailModel clone = ModelsManager.getInstance().copyCar(car);

                        bundle.putSerializable("car", clone);
                        bundle.putInt("carLevel", 2);
                        bundle.putString("source", "/carParameters");
                        bundle.putBoolean("isBYAdd", false);
                        ModelsManager.getInstance().addCarFromFragment(ChooseCarPYMFragment.this, bundle, 10002);
                    }
                }
            })
            .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10002 replaces the car, refreshes the brand header and restarts at page 0. The scan
        // results chain together: the VIN scanner can hand off to the licence scanner, and both
        // lead to VIN selection, whose car goes to saveCar.
        if (data != null && requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            PriviRaDetailModel cdm = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (cdm != null) {
                car = cdm;
                ImageLoader.with(context).load(car.getVehicleLogin(), carBrandIcon);
                carBrandText.setText(ModelsManager.getInstance().getDisplayName(car));
                setCurrentItem(0);
                updateSelectionHints(0);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN) {
            if (data != null) {
                String resultType = data.getStringExtra("resultType");
                if (TextUtils.equals(resultType, "scanVehicleLicense")) {
                    CarArchivesTracker.getInstance().startScanFromFragment(this, getSelectHint(), REQUEST_PLATE_SCAN);
                } else if (TextUtils.equals(resultType, "vinRecognition")) {
                    String vin = data.getStringExtra("vin");
                    if (TextUtils.isEmpty(vin)) {
                        // An empty VIN from recognition shows a retry message and stops there.
                        NotifyMsgHelper.showMessage(activity, "图片识别失败，请重新拍照识别", true, Gravity.CENTER);
                        return;
                    } else {
                        CarArchivesTracker.getInstance().openVinSelectFromVinFragment(this, vin, REQUEST_VIN);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PLATE_SCAN) {
            OCRFrontInfoData ocrFrontInfoData = JaldaTiaUtil.getOcrFrontResult(data);
            // Licence OCR counts as successful only when it yields a VIN, which is then used for
            // VIN selection.
            if (ocrFrontInfoData == null || TextUtils.isEmpty(ocrFrontInfoData.getVin())) {
                NotifyMsgHelper.showMessage(activity, "未能识别，请重新扫描", true, Gravity.CENTER);
            } else {
                CarArchivesTracker.getInstance().openVinSelectFromLicenseFragment(this, ocrFrontInfoData, REQUEST_VIN);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VIN) {
            if (data == null) return;
            saveCar((PriviRaDetailModel) data.getSerializableExtra("car"));
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAR_RESULT) {
            if (data == null) return;
            finishWithCar((PriviRaDetailModel) data.getSerializableExtra("car"));
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PLATE_ADD_CAR) {
            if (data == null) return;
            finishWithCar((PriviRaDetailModel) data.getSerializableExtra("car"));
        }
    }

    /**
     * Steps back one page and restarts the hint; on the first page it finishes the activity
     * instead.
     */
    public void goToPreviousStep() {
        int index = viewPager.getCurrentItem();
        if (index > 0) {
            viewPager.setCurrentItem(index - 1);
            showPlateIdentifyHint();
        } else {
            getActivity().finish();
        }
    }

    public interface CarSelectListener {
        void onCarSelected(PriviRaDetailModel priviRaDetailModel);
    }

    /**
     * Supplies the pager pages and receives their callbacks, so selection, error and load events
     * from every page pass through this adapter.
     */
    public class CarPagerAdapter extends PagerAdapter implements PYMListView.OnPymSelectListener {

        @Override
        public int getCount() {
            return listViews.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // match.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(listViews[position]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Only pages up to the starting page get the car at creation, so they show the
            // existing choices; later pages are bound by setCurrentItem when the user moves
            // forward.
            PYMListView carList = new PYMListView(context, extraKey, position);
            if (position <= currentItem) {
                // 起始页及之前的页面需要带上当前车型
                carList.bindData(car);
            }
            carList.setListener(this);
            listViews[position] = carList;
            container.addView(carList.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return carList.getView();
        }

        @Override
        public void onError(int type, String msg) {
            showConfirmDialog(type, msg);
        }

        @Override
        public void onDataLoaded() {
            // The guide link comes from loaded list data, so it can only be shown after a page
            // reports that its data has loaded.
            updateWrongHint();
        }

        @Override
        public void onSelectionChanged(boolean completeModel, int pos, PriviRaDetailModel carDetailModel) {
            // For example, at level 5: picking "1.6L" on page 0 binds page 1 and moves to it;
            // picking a year moves to page 2; and picking a trim arrives with completeModel true
            // and calls saveCar. The trim event is skipped for a car with only two levels.
            car = carDetailModel;
            if (completeModel) {// 款型选择结束
                if (!car.isOnlyHasTwo()) {
                    TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "", trackStep, "选择款型", pkid, source);
                    trackForCarAddBean.mContent = carDetailModel.getLiYangName();
                    trackForCarAddBean.mCarBrand = carDetailModel.getCarBrand();
                    trackForCarAddBean.mCarSeries = carDetailModel.getCarName();
                    trackForCarAddBean.mVehicleId = carDetailModel.getVehicleID();
                    trackForCarAddBean.mType = "手动选车";
                    JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
                }
                saveCar(car);
            } else if (pos == 0) {//排量 再次选择年份
                setCurrentItem(pos + 1);
                TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "", trackStep, "选择排量", pkid, source);
                trackForCarAddBean.mContent = carDetailModel.getPaiLiang();
                trackForCarAddBean.mCarBrand = carDetailModel.getCarBrand();
                trackForCarAddBean.mCarSeries = carDetailModel.getCarName();
                trackForCarAddBean.mVehicleId = carDetailModel.getVehicleID();
                trackForCarAddBean.mType = "手动选车";
                JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
                showPlateIdentifyHint();
            } else if (pos == 1) {//年份
                TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(carLevel + "", trackStep, "选择生产年份", pkid, source);
                trackForCarAddBean.mContent = carDetailModel.getNian();
                trackForCarAddBean.mCarBrand = carDetailModel.getCarBrand();
                trackForCarAddBean.mCarSeries = carDetailModel.getCarName();
                trackForCarAddBean.mVehicleId = carDetailModel.getVehicleID();
                trackForCarAddBean.mType = "手动选车";
                JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
                // Level 4 saves right after the year; level 5 moves on to the trim page; any other
                // level does neither.
                if (carLevel == 4) {
                    saveCar(car);
                } else if (carLevel == 5) {
                    setCurrentItem(pos + 1);
                }
                showPlateIdentifyHint();
            }
        }
    }

}
