/*
 * Shows a bottom-anchored dialog that lists the slogan entries of a serialized TireExtendInfoBean.
 * newInstance stores the bean in the arguments; onCreateView sets up the dialog window and binds
 * the views through ButterKnife. onViewCreated then reads the bean, builds the adapter and
 * attaches it to the RecyclerView, so the views are bound before either step touches them.
 * onResume sizes the window, and tapping the close view dismisses the dialog.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.adapter.TireAttributeAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TireExtendInfoBean;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TireAttributeDialogFragment extends BaseRxV4DialogFragment {

    @BindView(R.id.rv_slogan)
    RecyclerView rvSlogan;
    @BindView(R.id.tv_attribute_title)
    TextView tvAttributeTitle;
    private TireExtendInfoBean extendInfo;
    private TireAttributeAdapter sloganAdapter;
    private Unbinder unbinder;

    /**
     * The bean travels in the arguments Bundle under "tireExtendInfo" so that initData can read it
     * back if the fragment is recreated; putSerializable requires the bean to be Serializable.
     */
    public static TireAttributeDialogFragment newInstance(TireExtendInfoBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("tireExtendInfo", bean);

        TireAttributeDialogFragment fragment = new TireAttributeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments or no bean, sloganAdapter stays null, and initView then leaves the list
     * without an adapter, so it shows nothing.
     */
    private void initData() {
        if (getArguments() != null) {
            extendInfo = (TireExtendInfoBean) getArguments().getSerializable("tireExtendInfo");
        }
        if (extendInfo != null) {
            sloganAdapter = new TireAttributeAdapter(context, extendInfo.getSloganList(), R.layout.item_tire_attribute);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because initView only attaches sloganAdapter if
        // initData has created it.
        initData();
        initView();
    }

    private void initView() {
        // Fake bold makes the paint draw heavier strokes without needing a bold typeface.
        tvAttributeTitle.getPaint().setFakeBoldText(true);
        LinearLayoutManager managerLeft = new LinearLayoutManager(context);
        rvSlogan.setLayoutManager(managerLeft);
        if (sloganAdapter != null) {
            rvSlogan.setAdapter(sloganAdapter);
            sloganAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去掉系统自带的title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //点击外部dialog消失
        getDialog().setCanceledOnTouchOutside(true);
        //设置背景全透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置位置
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Anchors the window to the bottom edge, centred horizontally, and plays
        // ActionSheetDialogAnimation on enter and exit.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.widget_tire_attrubute, container, false);
        // The returned Unbinder is kept so that onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the close listener, so the fragment no longer
        // holds the destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Width is the full screen and height is 65% of the screen, truncated by the cast; for
            // example, a height of 1999 gives 1299.35 and so 1299 pixels.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.65));
        }
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only reports the click to analytics; it does not dismiss anything.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            // dismissAllowingStateLoss still dismisses after the instance state has been saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }
}
