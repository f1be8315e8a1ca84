/*
 * Shows a bottom-anchored dialog with three linked wheel pickers for tire width, aspect ratio and
 * rim diameter, filled from the fragment arguments, and on confirm hands a size string such as
 * "205/55R16" to a listener. onCreateView sets up the window and binds the views. onViewCreated
 * then runs initData followed by initView. Turning the width wheel rebuilds the ratio and rim
 * wheels, and turning the ratio wheel rebuilds the rim wheel. mRatioList and mRimList always
 * mirror what those two wheels display, so the confirm handler can turn wheel positions back into
 * strings.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import androidx.fragment.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.Activity.TirChoose.entity.PickAspectRatioBean;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HubOtherSizeDialogFragment extends BaseRxDialogFragment implements View.OnClickListener {

    /**
     * Used as the fragment transaction tag in show.
     */
    private static final String TAG = "HubOtherSizeDialogFragment";
    @BindView(R.id.rl_hub_detail_choose_other_tire_back)
    RelativeLayout rlHubDetailChooseOtherTireBack;
    @BindView(R.id.rl_hub_detail_choose_other_tire_sure)
    RelativeLayout rlOtherTireSure;
    @BindView(R.id.rl_hub_detail_choose_other_tire)
    RelativeLayout rlHubDetailChooseOtherTire;
    @BindView(R.id.type_ios)
    LinearLayout typeIos;
    @BindView(R.id.hub_whlee_edtmk)
    TireScaleWheelView mWheelViewTireWidth;
    @BindView(R.id.hub_whlee_edbpb)
    TireScaleWheelView mWheelViewRatio;
    @BindView(R.id.hub_whlee_zj)
    TireScaleWheelView mWheelViewDiameter;
    @BindView(R.id.hub_type_scroll)
    ScrollView mOtherTireScrollView;

    private Unbinder unbinder;
    /**
     * Pixel text size from a dimension resource, set in initWheelViewData and reapplied to a
     * wheel's value paint on every change of that wheel.
     */
    private int size;
    private List<PickPeltaVik> dataGroup;
    private List<String> mTireWidthList;
    /**
     * Replaced together with the wheel adapters; the confirm handler reads a wheel index against
     * these lists, so they must hold exactly what is shown.
     */
    private List<String> mRatioList = new ArrayList<>();
    private List<String> mRimList = new ArrayList<>();

     /**
      * Reads the "peltaVik" and "tireWidth" arguments; both lists are indexed by the same width
      * wheel position, so entry i of the width strings must describe dataGroup entry i. A missing
      * Bundle or list fails here with a null dereference.
      */
     private void initData() {
        Bundle arguments = getArguments();
        dataGroup = (List<PickPeltaVik>) arguments.getSerializable("peltaVik");
        mTireWidthList = arguments.getStringArrayList("tireWidth");
        initWheelViewData();
    }

    /**
     * Rebuilds the rim wheel from the aspect-ratio entry at the current width and ratio positions
     * and resets it to the first rim; for example, width index 2 and ratio index 1 read
     * dataGroup[2].getAspectRatioList()[1].
     */
    private void initRatioChosen(){
        int tireWidthIndex = mWheelViewTireWidth.getCurrentItem();
        int ratioIndex = mWheelViewRatio.getCurrentItem();
        List<String> rimStringList = dataGroup.get(tireWidthIndex).
                getAspectRatioList().get(ratioIndex).getRimStringList();
        // The displayed list is kept so the confirm handler maps the rim index to the same string.
        mRimList = rimStringList;
        String[] str2 = rimStringList.toArray(new String[rimStringList.size()]);
        mWheelViewDiameter.setAdapter(new ArrayWheelAdapter<>(str2));
        mWheelViewDiameter.setCurrentItem(0);
    }

    /**
     * Rebuilds the ratio and rim wheels for the current width, resets both to index 0, and takes
     * rims from the first aspect-ratio entry so they match the ratio shown at position 0.
     */
    private void initTireWidthChosen(){
        int tireWidthIndex = mWheelViewTireWidth.getCurrentItem();
        List<String> aspectRatioStringList = dataGroup.get(tireWidthIndex).getAspectRatioStringList();
        mRatioList = aspectRatioStringList;
        String[] str = aspectRatioStringList.toArray(new String[aspectRatioStringList.size()]);
        mWheelViewRatio.setAdapter(new ArrayWheelAdapter<String>(str));
        mWheelViewRatio.setCurrentItem(0);
        List<PickAspectRatioBean> aspectRatioBeanList = dataGroup.get(tireWidthIndex).getAspectRatioList();
        // A null or empty aspect-ratio list gives an empty rim wheel, so confirm finds rim "" and
        // leaves the dialog open.
        if (aspectRatioBeanList == null || aspectRatioBeanList.isEmpty()) {
            mRimList = new ArrayList<>();
        } else {
            mRimList = aspectRatioBeanList.get(0).getRimStringList();
        }
        String[] rim = mRimList.toArray(new String[mRimList.size()]);
        mWheelViewDiameter.setAdapter(new ArrayWheelAdapter<String>(rim));
        mWheelViewDiameter.setCurrentItem(0);
    }



    private void initView() {
        //设置滚动控件样式
        setWheelViewStyle(mWheelViewTireWidth);
        setWheelViewStyle(mWheelViewRatio);
        setWheelViewStyle(mWheelViewDiameter);
        // Touching the scroll view lets it intercept again, undoing the request each wheel makes
        // when touched; returning false lets normal handling continue.
        mOtherTireScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mWheelViewTireWidth.getParent().requestDisallowInterceptTouchEvent(false);
                mWheelViewRatio.getParent().requestDisallowInterceptTouchEvent(false);
                mWheelViewDiameter.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        rlOtherTireSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each part defaults to "" and is read only when its index lies inside its list,
                // so a wheel with no matching entry yields "".
                String tireWidth = "";
                int itemIndex = mWheelViewTireWidth.getCurrentItem();
                if (mTireWidthList != null && itemIndex >= 0 && itemIndex < mTireWidthList.size()) {
                    tireWidth = mTireWidthList.get(itemIndex);
                }

                String ratio = "";
                int ratioIndex = mWheelViewRatio.getCurrentItem();
                if (mRatioList != null && ratioIndex >= 0 && ratioIndex < mRatioList.size()) {
                    ratio = mRatioList.get(ratioIndex);
                }

                String rim = "";
                int rimIndex = mWheelViewDiameter.getCurrentItem();
                if (mRimList != null && rimIndex >= 0 && rimIndex < mRimList.size()) {
                    rim = mRimList.get(rimIndex);
                }

                // Only with all three parts present is the text composed: "205", "55", "16" become
                // "205/55R16", the listener is told if set, and the dialog closes; otherwise it
                // stays open.
                if (!TextUtils.isEmpty(tireWidth) && !TextUtils.isEmpty(ratio) && !TextUtils.isEmpty(rim)) {
                    String text = tireWidth + "/" + ratio + "R" + rim;
                    if (!TextUtils.isEmpty(text) && otherPeltaVikWidgetClickListener != null) {
                        otherPeltaVikWidgetClickListener.onPeltaVikSelected(text);
                    }
                    dismissAllowingStateLoss();
                }
                // Recorded whether or not a size was chosen.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The Bundle must carry the "peltaVik" list and the "tireWidth" string list read in initData.
     */
    public static HubOtherSizeDialogFragment newInstance(Bundle arguments) {
        HubOtherSizeDialogFragment fragment = new HubOtherSizeDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    /**
     * Applies colours given as hex strings. It also keeps the parent from intercepting a touch on
     * a wheel, so dragging turns the wheel instead of scrolling the ScrollView; returning false
     * lets the wheel still handle the event.
     */
    private void setWheelViewStyle(TireScaleWheelView wheelView) {
        if (wheelView == null) return;
        wheelView.setTextPaintColor("#333333");
        wheelView.setDrawItemsText("#999999");
        wheelView.setDrawToPectPain("#999999");
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }
    /**
     * May be null; the confirm handler checks before calling it.
     */
    private OnPeltaVikSelectedListener otherPeltaVikWidgetClickListener;

    public interface OnPeltaVikSelectedListener {
        void onPeltaVikSelected(String item);
    }

    public void setOtherPeltaVikWidgetClickListener(OnPeltaVikSelectedListener otherPeltaVikWidgetClickListener) {
        this.otherPeltaVikWidgetClickListener = otherPeltaVikWidgetClickListener;
    }

    /**
     * Only records the click for analytics and takes no dialog action.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * A null manager is ignored rather than passed on.
     */
    public void show(FragmentManager manager) {
        if (manager == null) return;
        super.show(manager, TAG);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //调用dialog的requestFeature来去除dialog的title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //点击外部是否可以取消
        getDialog().setCanceledOnTouchOutside(true);
        //设置dialog的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchors the window to the bottom centre and sets its enter and exit animation style.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        //设置dialog的进入动画和退出动画
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.activity_hub_detail_other_tire, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the back view's click listener after the view is destroyed.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        // Sizes the window to full screen width and 60% of screen height, for example 2000 px high
        // gives 1200 px, before the base resume runs.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.6));
        }
        super.onResume();
    }
    @OnClick({R.id.rl_hub_detail_choose_other_tire_back})
    public void onViewClicked(View view) {
        // The binding routes only the back view here.
        if (view.getId() == R.id.rl_hub_detail_choose_other_tire_back) {
            dismissAllowingStateLoss();
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are already bound in onCreateView; initData fills the wheels before initView
        // styles them and wires the confirm button.
        initData();
        initView();
    }
    public void initWheelViewData() {
        // The dimension is truncated to whole pixels.
        size = (int) getContext().getResources().getDimension(R.dimen.btnTextSizeba);
        String[] str1 = mTireWidthList.toArray(new String[mTireWidthList.size()]);
        mWheelViewTireWidth.setAdapter(new ArrayWheelAdapter<String>(str1));
        // The first width is selected and its dependent wheels are filled directly, before any
        // change listener is attached, so the first fill does not rely on a change callback.
        mWheelViewTireWidth.setCurrentItem(0);
        initTireWidthChosen();
        mWheelViewTireWidth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                // The assignment inside the call stores size in the wheel's valueTextSize and sets
                // it on the paint in one step.
                wheel.valuePaint.setTextSize(mWheelViewTireWidth.valueTextSize = size);
                initTireWidthChosen();
            }
        });
        mWheelViewRatio.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                wheel.valuePaint.setTextSize(mWheelViewRatio.valueTextSize = size);
                // A new ratio changes only the rim wheel; the width stays as it is.
                initRatioChosen();
            }
        });
        mWheelViewDiameter.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                wheel.valuePaint.setTextSize(mWheelViewDiameter.valueTextSize = size);
            }
        });
    }
}
