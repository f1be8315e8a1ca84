/*
 * Shows a bottom-anchored dialog where the user picks a tire size on three linked wheels: width,
 * aspect ratio and rim. onCreateView styles the window, binds the views, reads the car model from
 * the arguments and then requests the available sizes. The response fills widthList and
 * peltaVikList in step, reveals the wheels, builds them with initWheels and preselects the car's
 * own size or the defaults. Turning the width wheel rebuilds the aspect-ratio and rim wheels, and
 * turning the aspect-ratio wheel rebuilds the rim wheel. The check button reads the three wheel
 * positions, hands the joined size to the listener and dismisses.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.TirChoose.entity.AspectRatioType;
import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVik;
import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVikData;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.SensorsReporter;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import strings.AddressFormatter;

import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.Nullable;

public class ChooseTireScaleFragment extends BaseRxV4DialogFragment {
    /**
     * Fallback values for selectCurrentPeltaVik, used when the car has no size or has a special
     * one; each is looked up by text in the matching wheel list.
     */
    private static final String DEFAULT_WIDTH = "205";
    private static final String DEFAULT_ASPECT_RATIO = "55";
    private static final String DEFAULT_RIM = "16";
    private static final String TIRE_CALCULATOR_URL = "http://wx.tirecalc.example/Tires/Calculator";

    private IconFontTextView closeIcon;
    private TextView computeText;
    private TextView noPeltaVikText;
    private ImageView tireScaleImage;

    private TireScaleWheelView widthWheel;
    private TireScaleWheelView aspectRatioWheel;
    private TireScaleWheelView rimWheel;
    private LinearLayout wheelLayout;
    private TextView checkButton;

    /**
     * Size text for the car; it is first read from priviRa and then overwritten with the joined
     * wheel values when the user confirms.
     */
    private String peltaVik;
    /**
     * Trimmed, distinct widths in server order; index i always matches peltaVikList index i, so a
     * width-wheel position picks its OptionPeltaVik directly.
     */
    private List<String> widthList;
    /**
     * Text shown on the aspect-ratio wheel for the current width; refreshAspectRatioWheel replaces
     * it each time the width changes.
     */
    private List<String> aspectRatioList = new ArrayList<>();
    /**
     * Text shown on the rim wheel for the current width and aspect ratio; it is replaced each time
     * either of those changes.
     */
    private List<String> rimList = new ArrayList<>();

    private PriviRaDetailModel priviRa;

    /**
     * Pixel size read from a dimension resource in onCreateView and applied to a wheel's value
     * paint whenever that wheel moves.
     */
    private int textSize;

    /**
     * Holds the first OptionPeltaVik for each distinct width; it stays null until a usable
     * response arrives, which is why refreshAspectRatioWheel checks it.
     */
    private List<OptionPeltaVik> peltaVikList;
    private LinearLayout computeLayout;

    /**
     * Stores the car in the argument bundle rather than a field, so that initData can read it back
     * from getArguments after the fragment is recreated.
     */
    public static ChooseTireScaleFragment newInstance(PriviRaDetailModel car) {
        Bundle args = new Bundle();
        args.putSerializable("", car);
        ChooseTireScaleFragment chooseTireScaleFragment = new ChooseTireScaleFragment();
        chooseTireScaleFragment.setArguments(args);
        return chooseTireScaleFragment;
    }

    private void initData() {
        if (getArguments() == null) return;
        priviRa = (PriviRaDetailModel) getArguments().getSerializable("");
    }

    private void initView(View view) {
        closeIcon = (IconFontTextView) view.findViewById(R.id.iftv_close);
        closeIcon.setOnClickListener(this);
        computeText = (TextView) view.findViewById(R.id.tv_compute_text);
        computeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noPeltaVikText = (TextView) view.findViewById(R.id.tv_no_tise_size);
        noPeltaVikText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noPeltaVikText.setOnClickListener(this);
        computeLayout = (LinearLayout) view.findViewById(R.id.ll_choose_tire_scale_compute);
        computeLayout.setOnClickListener(this);
        tireScaleImage = (ImageView) view.findViewById(R.id.iv_choose_tire_scale_img);
        // The image spans the screen width minus the 12dp margins on each side, with height at
        // 102/351 of that width; on a 1080px screen at 3x density, (1080 - 72) * 102 / 351 =
        // 292px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (ScreenUtil.screenWidth - DensityUtil.dp2px(getContext(), 24)) * 102 / 351);
        layoutParams.setMargins(DensityUtil.dp2px(getContext(), 12), 0, DensityUtil.dp2px(getContext(), 12), 0);
        ImageLoader.with(getContext()).displayImage(R.drawable.lable_zhanwei, "", tireScaleImage);
        tireScaleImage.setLayoutParams(layoutParams);
        wheelLayout = (LinearLayout) view.findViewById(R.id.layout_wheel);
        wheelLayout.setVisibility(View.GONE);
        widthWheel = (TireScaleWheelView) view.findViewById(R.id.whlee_edtmk);
        aspectRatioWheel = (TireScaleWheelView) view.findViewById(R.id.whlee_edbpb);
        rimWheel = (TireScaleWheelView) view.findViewById(R.id.whlee_zj);
        setupWheel(widthWheel);
        setupWheel(aspectRatioWheel);
        setupWheel(rimWheel);
        checkButton = (TextView) view.findViewById(R.id.tv_check_matching_degree);
        checkButton.setOnClickListener(this);
    }

    private void loadTireSizes() {
        // The request is asynchronous, so the wheels stay hidden (set in initView) until
        // onResponse finds at least one usable width.
        new ExactPeltaVikRequest(hostActivity).getOptionalTireSizes(new CommonMaybeObserver<Response<OptionPeltaVikData>>() {
            @Override
            protected void onResponse(@Nullable Response<OptionPeltaVikData> response) {
                // A failed, empty or null-data response returns early, so the wheel layout stays
                // GONE and the user only sees the calculator and search links.
                if (response == null || !response.isSuccessful()) return;
                OptionPeltaVikData data = response.getData();
                if (data == null) return;
                List<OptionPeltaVik> optionPeltaVikList = data.getOptionPeltaVikList();
                if (optionPeltaVikList == null) return;
                peltaVikList = new ArrayList<>();
                widthList = new ArrayList<>();
                for (int i = 0; i < optionPeltaVikList.size(); i++) {
                    OptionPeltaVik optionPeltaVik = optionPeltaVikList.get(i);
                    if (optionPeltaVik == null) continue;
                    String width = optionPeltaVik.getWidth();
                    if (TextUtils.isEmpty(width) || TextUtils.isEmpty(width.trim())) continue;
                    // Widths are compared after trimming, so " 205" and "205" count as one width;
                    // only the first option with that width is kept, and later duplicates with
                    // their aspect ratios are dropped.
                    if (!widthList.contains(width.trim())) {
                        peltaVikList.add(optionPeltaVik);
                        widthList.add(width.trim());
                    }
                }
                // The list is empty when every entry had a null or blank width; the wheels then
                // stay hidden and are never built.
                if (widthList == null || widthList.isEmpty()) return;
                wheelLayout.setVisibility(View.VISIBLE);
                // initWheels must run before selectCurrentPeltaVik, because preselection looks up
                // positions in the lists that initWheels and refreshAspectRatioWheel fill.
                initWheels();
                selectCurrentPeltaVik();
            }
        });
    }

    private void selectCurrentPeltaVik() {
        if (priviRa == null) return;
        peltaVik = priviRa.getPeltaVikForSingle();
        // The defaults are used both when the car has no size and when it has a special size; only
        // a plain size is parsed into wheel positions.
        if (TextUtils.isEmpty(peltaVik) || !TextUtils.isEmpty(priviRa.getSpecialPeltaVikForSingle())) {
            if (widthList != null && !widthList.isEmpty()) {
                // A value is only looked up in a list that has entries; a text that is not in the
                // list gives an index of -1, which is passed to the wheel as it is.
                int width = widthList.indexOf(DEFAULT_WIDTH);
                widthWheel.setCurrentItem(width);
            }
            if (aspectRatioList != null && !aspectRatioList.isEmpty()) {
                int aspectRatio = aspectRatioList.indexOf(DEFAULT_ASPECT_RATIO);
                aspectRatioWheel.setCurrentItem(aspectRatio);
            }
            if (rimList != null && !rimList.isEmpty()) {
                int rim = rimList.indexOf(DEFAULT_RIM);
                rimWheel.setCurrentItem(rim);
            }
        } else {
            if (TextUtils.isEmpty(peltaVik)) return;
            SensorsReporter.getInstance().putProperty("", peltaVik);
            // The width is the text before the first "/"; the aspect ratio and rim are cut from
            // the remainder around a second split point, and the method gives up if either split
            // point is missing.
            int firstIndex = peltaVik.indexOf("/");
            if (-1 == firstIndex) return;
            String width = peltaVik.substring(0, firstIndex);
            int secondIndex = peltaVik.indexOf("");
            if (-1 == secondIndex) return;
            String aspectRatio = peltaVik.substring(firstIndex + 1, secondIndex);
            String rim = peltaVik.substring(secondIndex + 1);

            if (widthList != null && !widthList.isEmpty()) {
                int index = widthList.indexOf(width);
                widthWheel.setCurrentItem(index);
            }
            if (aspectRatioList != null && !aspectRatioList.isEmpty()) {
                int index = aspectRatioList.indexOf(aspectRatio);
                aspectRatioWheel.setCurrentItem(index);
            }
            if (rimList != null && !rimList.isEmpty()) {
                int index = rimList.indexOf(rim);
                rimWheel.setCurrentItem(index);
            }
        }
    }

    /**
     * Runs when the aspect-ratio wheel moves. It takes the AspectRatioType at the current aspect
     * index of the current width's option, loads that type's rims and resets the rim wheel to its
     * first entry.
     */
    private void refreshRimWheel() {
        int widthIndex = widthWheel.getCurrentItem();
        int aspectRatioIndex = aspectRatioWheel.getCurrentItem();
        AspectRatioType aspectRatioType = peltaVikList.get(widthIndex).getAspectRatioList().get(aspectRatioIndex);
        rimList = aspectRatioType.getRimStringList();
        String[] arr = new String[rimList.size()];
        rimList.toArray(arr);
        rimWheel.setAdapter(new ArrayWheelAdapter<>(arr, 0));
        rimWheel.setCurrentItem(0);
    }

    /**
     * Runs on the first build and whenever the width changes. It reloads the aspect ratios for the
     * current width, resets that wheel to position 0 and fills the rim wheel from the first
     * aspect-ratio type to match that reset position.
     */
    private void refreshAspectRatioWheel() {
        if (peltaVikList == null) return;
        int widthIndex = widthWheel.getCurrentItem();
        OptionPeltaVik optionTirSize = peltaVikList.get(widthIndex);
        aspectRatioList = optionTirSize.getAspectRatioStringList();
        if (aspectRatioList == null) return;
        String[] aspectRatiosArr = new String[aspectRatioList.size()];
        aspectRatioList.toArray(aspectRatiosArr);
        aspectRatioWheel.setAdapter(new ArrayWheelAdapter<>(aspectRatiosArr, 0));
        aspectRatioWheel.setCurrentItem(0);
        // This local shadows the field: the field keeps the display strings and the local keeps
        // the typed entries, and the two are read by the same index.
        List<AspectRatioType> aspectRatioList = optionTirSize.getAspectRatioList();
        if (aspectRatioList == null || aspectRatioList.isEmpty()) {
            // When the width has no aspect-ratio types, an empty rim list is still given to the
            // wheel so that it does not keep rims from the previous width.
            rimList = new ArrayList<>();
        } else {
            rimList = aspectRatioList.get(0).getRimStringList();
        }
        String[] rimStrings = new String[rimList.size()];
        rimList.toArray(rimStrings);
        rimWheel.setAdapter(new ArrayWheelAdapter<>(rimStrings, 0));
        rimWheel.setCurrentItem(0);
    }

    private void openSearch() {
        RouterBuilder.build(FilterRouterAtivityEnums.search.getFormat()).navigation(this);
    }

    /**
     * Set by the host; it may be null, and then confirming only dismisses the dialog.
     */
    private PeltaVikSelectListener listener;

    public void setOnPeltaVikSelectedListener(PeltaVikSelectListener listener) {
        this.listener = listener;
    }

    interface PeltaVikSelectListener {
        void onPeltaVikSelected(String peltaVik);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each early-return branch below calls trackViewOnClick itself, because the shared call at
        // the end of the method would otherwise be skipped.
        if (v.getId() == R.id.iftv_close) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.ll_choose_tire_scale_compute) {
            Intent i = new Intent();
            i.putExtra("Url", TIRE_CALCULATOR_URL);
            i.putExtra("Name", "");
            RouterBuilder.build(FilterRouterAtivityEnums.webView.getFormat()).with(i.getExtras()).navigation(this);
        } else if (v.getId() == R.id.tv_check_matching_degree) {
            if (priviRa == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Each wheel position is bounds-checked against its own list, and an empty string
            // means "no value"; for example, with rimList empty, rim stays "" and the dialog stays
            // open without a callback.
            int widthIndex = widthWheel.getCurrentItem();
            String width = "";
            if (widthList != null && widthIndex >= 0 && widthIndex < widthList.size()) {
                width = widthList.get(widthIndex);
            }
            int aspectRatioIndex = aspectRatioWheel.getCurrentItem();
            String aspectRatio = "";
            if (aspectRatioList != null && aspectRatioIndex >= 0 && aspectRatioIndex < aspectRatioList.size()) {
                aspectRatio = aspectRatioList.get(aspectRatioIndex);
            }
            int rimIndex = rimWheel.getCurrentItem();
            String rim = "";
            if (rimList != null && rimIndex >= 0 && rimIndex < rimList.size()) {
                rim = rimList.get(rimIndex);
            }
            if (TextUtils.isEmpty(width) || TextUtils.isEmpty(aspectRatio) || TextUtils.isEmpty(rim)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            peltaVik = AddressFormatter.concat(width, "", aspectRatio, "", rim);
            if (listener != null) {
                listener.onPeltaVikSelected(peltaVik);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_no_tise_size) {
            openSearch();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is styled here, before the content view is attached, since requestFeature is
        // only accepted before that; the sheet is anchored to the bottom and does not close on an
        // outside tap.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
            wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            wl.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(wl);
        }
        textSize = (int) getResources().getDimension(R.dimen.btnTextSizeba);
        View view = inflater.inflate(R.layout.activity_choose_tire_scale_new_fragment, container, false);
        // The views must be bound before loadTireSizes, because its response writes to the wheels,
        // and initData must run first so that priviRa is available for preselection.
        initView(view);
        initData();
        loadTireSizes();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window is sized to full screen width by 550dp on every resume, which replaces
            // the default dialog size.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, DensityUtil.dp2px(getContext(), 550));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 初始化滚轮
     */
    public void initWheels() {
        // This method expects widthList to be non-empty and is called only from onResponse after
        // that check; the width wheel starts at 0 and the dependent wheels are filled to match.
        String[] widthArr = new String[widthList.size()];
        widthList.toArray(widthArr);
        widthWheel.setAdapter(new ArrayWheelAdapter<>(widthArr, 0));
        widthWheel.setCurrentItem(0);
        refreshAspectRatioWheel();
        widthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                // Each listener resets its wheel's value text size to textSize whenever the wheel
                // moves, then refreshes the wheels that depend on it.
                Paint paint = wheel.valuePaint;
                if (null != paint) {
                    paint.setTextSize(widthWheel.valueTextSize = textSize);
                }
                refreshAspectRatioWheel();
            }
        });
        aspectRatioWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                Paint paint = wheel.valuePaint;
                if (null != paint) {
                    paint.setTextSize(aspectRatioWheel.valueTextSize = textSize);
                }
                refreshRimWheel();
            }
        });
        rimWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                Paint paint = wheel.valuePaint;
                if (null != paint) {
                    paint.setTextSize(rimWheel.valueTextSize = textSize);
                }
            }
        });
    }

    /**
     * Null-tolerant, so a layout without one of the wheel ids does not fail here; it sets the
     * value, item and indicator colours.
     */
    private void setupWheel(TireScaleWheelView wheel) {
        if (null == wheel) return;
        // The colour values are not in the source; the wheel's own defaults are set.
        wheel.setTextPaintColor("#333333");
        wheel.setDrawItemsText("#999999");
        wheel.setDrawToPectPain("#DF3348");
    }

}
