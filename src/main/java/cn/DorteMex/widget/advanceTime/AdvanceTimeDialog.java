/*
 * Bottom-anchored dialog fragment for picking a time: a tab strip and a ViewPager hold one
 * AdvanceFragment per AdvanceTime entry. A newInstance factory packs the list and preselection
 * indexes into arguments, and onCreate reads them back. onCreateView styles the window and binds
 * the views. onViewCreated then builds the tabs and fragments and seeds the current region/plate
 * selection from the preselected tab. Child fragments report taps through the FragmentTimeListener
 * callbacks, which update that selection. Confirm passes it to the AdvanceTimeListener, cancel
 * notifies the listeners, and both dismiss the dialog.
 */
package cn.DorteMex.widget.advanceTime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Adapter.FragmentPagerTabAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.tabIndicator.content.ColorTransitionPagerTitleView;
import cn.DorteMex.util.tabIndicator.content.CommonNavigator;
import cn.DorteMex.util.tabIndicator.content.LinePagerIndicator;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import cn.DorteMex.widget.advanceTime.fragment.AdvanceFragment;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator;
import cn.DorteMex.util.tabIndicator.listener.IPagerTitleView;
import cn.DorteMex.util.tabIndicator.base.CommonNavigatorAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import advancetime.AdvanceTimeListener;
import advancetime.FragmentTimeListener;
import app.track3.OrderTrackReporter;

/**
 * Registered as the FragmentTimeListener of every child AdvanceFragment it creates.
 */
public class AdvanceTimeDialog extends BaseRxV4DialogFragment implements FragmentTimeListener {

    //分类
    @BindView(R.id.page_tab_indicator)
    public PageTabIndicator pageTabIndicator;
    @BindView(R.id.page_viewpager)
    public ViewPager pagerViewPager;
    @BindView(R.id.advance_cancel)
    public Button cancel;
    @BindView(R.id.advance_confirm)
    public Button confirm;
    @BindView(R.id.icon_advance_close)
    public THDesignIconFontTextView iconClose;
    @BindView(R.id.advance_title)
    public TextView tv_advance_title;
    /**
     * Banner image whose size initData derives from the screen width.
     */
    @BindView(R.id.img_order_advance_time_content)
    public ImageView img_order_advance_time_content;
    private FragmentPagerTabAdapter fragmentTabAdapter;

    ///选择的下标
    private int regionPosition;
    /**
     * Defaults to -1 when no argument was supplied; passed unchanged to every AdvanceFragment.
     */
    private int platePosition;
    /**
     * Tab shown first, and the only tab whose data seeds regionData and plateData.
     */
    private int positionTitleIndex;


    /**
     * One fragment per AdvanceTime, in the same order as the tabs, so a page index is also an
     * index here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built lazily once and shared by onCreateDialog, onCreateView and onResume, so window
     * settings made in onCreateView apply to the dialog actually shown.
     */
    private Dialog dialog;
    /**
     * True only when the dialog comes from the factory that takes a plate position; it selects
     * which AdvanceFragment factory is used.
     */
    private boolean positionChoose;

    private List<String> titleList;

    //数据
    private List<AdvanceTime> advanceTimeList;

    private Unbinder unbinder;
    /**
     * Fraction of the screen height; 0 means unset, and onResume then uses 0.56.
     */
    private float height;
    private AdvanceTimeListener advanceTimeListener;
    private android.content.DialogInterface.OnCancelListener closeListener;

    /**
     * Current selection sent to the listener on confirm; a null plateData blocks confirm.
     */
    private AdvanceTimeData regionData;
    private AdvanceTimeData plateData;

    /**
     * Changes only when a selection includes a plate, and is pushed into each tab as it becomes
     * selected.
     */
    private AdvanceTimeData regionDataNew;
    private AdvanceTimeData plateDataNew;

    private String topTitle;
    /**
     * Analytics labels; onDialogConfirm reports only when both are non-blank.
     */
    private String elementId, type;//埋点


    ///是否需要显示关闭按钮
    private boolean needShowIconClose = false;
    ///是否选择时间之后就关闭
    private boolean selectTimeAndClose = false;


    public static AdvanceTimeDialog newInstance(Context context, List<AdvanceTime> list) {
        AdvanceTimeDialog advanceTimeDialog = new AdvanceTimeDialog();
        Bundle bundle = new Bundle();
        // The list's class must implement Serializable or this cast throws.
        bundle.putSerializable("data", (Serializable) list);
        advanceTimeDialog.setArguments(bundle);
        return advanceTimeDialog;
    }

    /**
     * Maps childPosition to regionPosition and titlePosition to positionTitleIndex, and sets
     * positionChoose.
     */
    public static AdvanceTimeDialog newInstance(Context context, List<AdvanceTime> list, int titlePosition, int childPosition, int platePosition) {
        AdvanceTimeDialog advanceTimeDialog = new AdvanceTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("regionPosition", childPosition);
        // A negative plate index is clamped, so -1 becomes 0.
        if (platePosition < 0) {
            platePosition = 0;
        }
        bundle.putBoolean("positionChoose", true);
        bundle.putInt("platePosition", platePosition);
        bundle.putInt("positionTitleIndex", titlePosition);
        bundle.putSerializable("data", (Serializable) list);
        advanceTimeDialog.setArguments(bundle);
        return advanceTimeDialog;
    }


    /**
     * Close-icon variant with optional auto-confirm and title; platePosition stays at its default
     * of -1.
     */
    public static AdvanceTimeDialog newInstance(Context context, List<AdvanceTime> list, int titlePosition, int childPosition, boolean needShowIconClose, boolean selectTimeAndClose, String topTitle) {
        AdvanceTimeDialog advanceTimeDialog = new AdvanceTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("topTitle", topTitle);
        bundle.putBoolean("needShowIconClose", needShowIconClose);
        bundle.putBoolean("selectTimeAndClose", selectTimeAndClose);
        bundle.putInt("regionPosition", childPosition);
        bundle.putInt("positionTitleIndex", titlePosition);
        bundle.putSerializable("data", (Serializable) list);
        advanceTimeDialog.setArguments(bundle);
        return advanceTimeDialog;
    }


    /**
     * Returns early when the context is missing or there is no data, leaving the tab strip empty.
     */
    private void iniTabIndicator() {
        if (mContext == null) return;
        if (advanceTimeList == null || advanceTimeList.isEmpty()) return;
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        // Cleared first so repeated calls do not duplicate titles.
        titleList.clear();
        int adv_size = advanceTimeList.size();
        for (int i = 0; i < adv_size; i++) {
            String title = advanceTimeList.get(i).getTitle();
            titleList.add(title);
        }

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setLayoutTextWidth(DisplayUtil.dpToPxStatic(80));
        navigator.setBottomIndicatorPadding(0, 0, 0, DisplayUtil.dpToPxStatic(5));
        navigator.setTitlesPadding(DisplayUtil.dpToPxStatic(10), 0, 0, 0);
        navigator.setAdjustMode(true);
        navigator.setAdjustWidthMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList != null ? titleList.size() : 0;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setMode(1);
                pagerIndicator.setColors(context.getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
                pagerIndicator.setLineHeight(DisplayUtil.dpToPxStatic(2));
                return pagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(cn.dortemex.kf.R.color.gray33));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);

                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // Tapping a title switches the page; the indicator then follows through the
                    // page-change listener below.
                    pagerViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return colorTransitionPagerTitleView;
            }
        });
        pageTabIndicator.setNavigator(navigator);
        // Forwards pager events so the indicator tracks swipes.
        pagerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                pageTabIndicator.onPageSelected(position);
                // Every entry is an AdvanceFragment added by addFragmentManager; initView runs
                // that method after this one, but this callback only fires once it has set the
                // adapter.
                AdvanceFragment advanceFragment = (AdvanceFragment) fragments.get(position);
                // Gives the newly shown tab the last selection that included a plate.
                advanceFragment.reSetData(regionDataNew, plateDataNew);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageTabIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Creates one fragment per AdvanceTime, seeds the selection from the preselected tab, and
     * attaches everything to the pager.
     */
    private void addFragmentManager() {
        if (mContext == null) return;
        if (advanceTimeList == null || advanceTimeList.isEmpty()) return;
        List<String> listTitles = new ArrayList<>();
        int adv_size = advanceTimeList.size();
        for (int i = 0; i < adv_size; i++) {
            AdvanceTime advanceTime = advanceTimeList.get(i);
            String title = advanceTime.getTitle();
            List<AdvanceTimeData> list = advanceTime.getAdvanceTimeList();

            AdvanceFragment fragment;
            // Only the positionChoose factory receives regionPosition.
            if (positionChoose) {
                fragment = AdvanceFragment.newInstance(i, title, list, regionPosition, platePosition);
            } else {
                fragment = AdvanceFragment.newInstance(i, title, list, platePosition);
            }


            // Only the tab equal to positionTitleIndex changes regionData and plateData.
            onAdvanceTimeData(i, list);

            fragment.setFragmentTimeListener(this);
            fragments.add(fragment);
            listTitles.add(title);
        }

        // The child manager ties the pages to this dialog's lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentTabAdapter = new FragmentPagerTabAdapter(fragmentManager);
        fragmentTabAdapter.setFragment(fragments);
        fragmentTabAdapter.setFragmentTitles(listTitles);

        pagerViewPager.setAdapter(fragmentTabAdapter);
        // The limit equals the tab count, so no tab's fragment is torn down while swiping.
        pagerViewPager.setOffscreenPageLimit(adv_size);
        // ViewPager clamps an index outside the tab range to the nearest valid page.
        pagerViewPager.setCurrentItem(positionTitleIndex);
    }

    /**
     * For the preselected tab, takes the entry at regionPosition as the region and its first plate
     * with isCheck as the plate. Example: regionPosition 2 and plates [unchecked, checked,
     * checked] give the third entry and the second plate. If regionPosition is past the end,
     * nothing is set.
     */
    private void onAdvanceTimeData(int currentIndex, List<AdvanceTimeData> dataList) {
        if (positionTitleIndex != currentIndex || dataList == null || dataList.isEmpty()) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (i == regionPosition) {
                regionData = dataList.get(i);
                regionDataNew = dataList.get(i);
                List<AdvanceTimeData> plateList = regionData.getPlateList();
                // A region without plates leaves plateData null, so confirm warns until the user
                // picks one.
                if (plateList == null || plateList.isEmpty()) {
                    return;
                }
                int plateSize = plateList.size();
                for (int j = 0; j < plateSize; j++) {
                    AdvanceTimeData plateData = plateList.get(j);
                    boolean check = plateData.isCheck();
                    if (check) {
                        this.plateData = plateData;
                        this.plateDataNew = plateData;
                        break;
                    }
                }
                // Stops once the region at regionPosition has been handled.
                break;
            }

        }
    }


    /**
     * Needs the ButterKnife bindings made in onCreateView; close-icon mode hides the confirm and
     * cancel buttons.
     */
    private void initView() {
        if (needShowIconClose) {
            iconClose.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        } else {
            iconClose.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        }
        iniTabIndicator();
        addFragmentManager();
    }

    /**
     * Applied in onResume, so it must be set before the dialog resumes; for example 0.5 on a 2000
     * px screen gives 1000 px.
     */
    public void setDialogHeight(float percentage) {
        height = percentage;
    }

    /**
     * Cancel is switched off here; onCreateView later enables cancel on an outside touch.
     */
    private Dialog getDialogView() {
        if (this.dialog == null) {
            this.dialog = new LifecycleDialog(mContext, R.style.MMThemeCancelDialog);
            this.dialog.setCancelable(false);
        }
        return this.dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Fits the banner inside the screen width minus 4dp and at most 120dp tall, keeping a 1125:300
     * ratio. Example: a 1080 px screen at 3x density gives a width of 1068 and a height of 284.8,
     * under the 360 px cap, so the size is 1068×284.
     */
    public void initData() {
        setDialogTitle(topTitle);

        float maxHeight = DisplayUtil.dpToPx(mContext, 120);
        float maxWidth = AppState.screenWidth * 1f - DisplayUtil.dpToPx(mContext, 4);

        float v = maxWidth / (1125f / 300f);
        // When the ratio-derived height exceeds the cap, the width shrinks instead.
        if (v > maxHeight) {
            maxWidth = maxHeight * (1125f / 300f);
        } else {
            maxHeight = v;
        }
        ViewGroup.LayoutParams layoutParams = img_order_advance_time_content.getLayoutParams();
        layoutParams.width = (int) maxWidth;
        layoutParams.height = (int) maxHeight;
        img_order_advance_time_content.setLayoutParams(layoutParams);
        String url = "https://img1.example/orgrimmar/4492/kunoH4D_Js9nPHvisqkjCQ_w1125_h300.png";
        GlideImageLoader.withContext(mContext).loadSimple(url, img_order_advance_time_content);
    }

    /**
     * Ignored before the views are bound or when the title is blank, which keeps the layout's own
     * text.
     */
    public void setDialogTitle(String title) {
        if (tv_advance_title != null && !TextUtil.isBlankText(title)) {
            tv_advance_title.setText(title);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before the
        // layout is inflated.
        Window window = getDialogView().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.requestFeature(Window.FEATURE_NO_TITLE);
            getDialogView().setCanceledOnTouchOutside(true);//设置可取消
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.advance_time_dialog_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Gives the confirm button a fixed analytics view id.
        SensorsDataAPI.sharedInstance().setViewID(confirm, "placeOrder_service_time_pop_confirm");
        return view;
    }

    /**
     * Resizes on every resume to the full screen width and the chosen fraction of the height.
     */
    @Override
    public void onResume() {
        if (getDialogView().getWindow() != null) {
            // For example, on a 2000 px tall screen the default fraction gives 1120 px.
            if (height == 0) {
                setDialogHeight(0.56f);
            }
            getDialogView().getWindow().setLayout(DisplayUtil.getScreenWidth(mContext), (int) (DisplayUtil.getScreenHeight(mContext) * height));
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings together with the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Returns the shared lazily built dialog, so the window setup in onCreateView applies to it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return getDialogView();
    }

    /**
     * True when the host context is null, an invalid Activity, a Fragment that is not added, or
     * any other kind of context; an application context, for example, counts as finishing.
     */
    public boolean BaseProductFinishing() {
        if (mContext == null) {
            return true;
        } else if (mContext instanceof Activity) {
            return Util.isContextInvalid(mContext);
        } else if ((Object) mContext instanceof Fragment) {
            return !((Fragment) (Object) mContext).isAdded();
        } else {
            return true;
        }
    }

    /**
     * Skips the dismiss when the host is finishing or the dialog is not showing.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (BaseProductFinishing()) return;
        if (isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Without arguments every field keeps its default and advanceTimeList stays null, so initView
     * builds no tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        regionPosition = getArguments().getInt("regionPosition", 0);
        platePosition = getArguments().getInt("platePosition", -1);
        positionChoose = getArguments().getBoolean("positionChoose", false);
        needShowIconClose = getArguments().getBoolean("needShowIconClose", false);
        topTitle = getArguments().getString("topTitle", "");
        selectTimeAndClose = getArguments().getBoolean("selectTimeAndClose", false);
        positionTitleIndex = getArguments().getInt("positionTitleIndex", 0);
        advanceTimeList = (List<AdvanceTime>) getArguments().getSerializable("data");
    }

    /**
     * A rapid repeat tap is ignored but still tracked.
     */
    @Override
    @OnClick({R.id.advance_confirm, R.id.advance_cancel, R.id.icon_advance_close})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.advance_cancel:
            case R.id.icon_advance_close:
                // Cancel and the close icon share one path.
                onDialogCancel();
                break;
            case R.id.advance_confirm:
                onDialogConfirm();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Always records the selection, but updates the pair pushed into tabs only when a plate is
     * present. When selectTimeAndClose is on and tabPosition is 1, it confirms at once.
     */
    @Override
    public void onItemClick(int tabPosition, AdvanceTimeData regionData, AdvanceTimeData plateData) {
        this.regionData = regionData;
        this.plateData = plateData;


        if (plateData != null) {
            regionDataNew = regionData;
            plateDataNew = plateData;
        }


        if (selectTimeAndClose && tabPosition == 1) {
            onDialogConfirm();
        }
    }

    /**
     * Stores tabPosition into regionPosition along with platePosition and records the selection,
     * leaving the pair pushed into tabs unchanged.
     */
    @Override
    public void onItemClick(int tabPosition, AdvanceTimeData regionData, int platePosition, AdvanceTimeData plateData) {
        this.regionPosition = tabPosition;
        this.platePosition = platePosition;

        this.regionData = regionData;
        this.plateData = plateData;
    }

    /**
     * Both values must be non-blank for onDialogConfirm to report.
     */
    public void setAppClickElementId(String type, String elementId) {
        this.type = type;
        this.elementId = elementId;
    }

    /**
     * Needs a plate; it notifies the listener, dismisses the dialog, then optionally reports to
     * analytics.
     */
    private void onDialogConfirm() {
        if (plateData == null) {
            // The dialog stays open so the user can pick a time.
            NotifyMsgHelper.showMessage(mContext, "请选择时间段！", getView());
            return;
        }
        if (advanceTimeListener != null) {
            advanceTimeListener.onAdvanceConfirm(regionData, plateData);
        }
        // The analytics report below still runs after the dismiss, using the confirm button view.
        dismissAllowingStateLoss();

        if (TextUtil.isBlankText(type) || TextUtil.isBlankText(elementId)) {
            return;
        }

        // Pads single-digit values, so month "3" becomes "03", while "11" keeps its original
        // string.
        int month = TextUtil.parseIntegerSafe(regionData.getMonth());
        int days = TextUtil.parseIntegerSafe(regionData.getDays());
        String content = regionData.getYear() + "-" + (month < 10 ? "0" + month : regionData.getMonth()) + "-" + (days < 10 ? "0" + days : regionData.getDays()) + " " + plateData.getValue();


        // Non-blank extension content replaces the whole text with a fixed label.
        if (!TextUtil.isBlankText(plateData.getExtensionContent())) {
            content = "立即送达";
        }

        OrderTrackReporter.setViewOrderTypeContent(confirm, type, content);
    }

    /**
     * Notifies the listener, then the close listener with the dialog (skipped when there is no
     * dialog), then dismisses.
     */
    private void onDialogCancel() {
        if (advanceTimeListener != null) {
            advanceTimeListener.onAdvanceCancel();
        }
        if (closeListener != null && getDialog() != null) {
            closeListener.onCancel(getDialog());
        }
        dismissAllowingStateLoss();
    }

    /**
     * Called with the dialog when the user closes it with the cancel button or the close icon.
     */
    public void setOnCloseListener(android.content.DialogInterface.OnCancelListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Optional; without it, confirm and cancel still dismiss the dialog.
     */
    public void setAdvanceTimeListener(AdvanceTimeListener advanceTimeListener) {
        this.advanceTimeListener = advanceTimeListener;
    }

}
