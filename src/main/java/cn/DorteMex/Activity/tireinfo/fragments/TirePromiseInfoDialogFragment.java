/*
 * Bottom-anchored dialog that lists tire promise entries. newInstance stores the list in the
 * arguments, and onCreateView styles the dialog window and binds the views. onViewCreated then
 * builds the adapter before handing it the list from the arguments. onResume sizes the window to
 * the full screen width and 65% of the screen height. The close button dismisses the dialog.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.adapter.PromiseInfoAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class TirePromiseInfoDialogFragment extends BaseRxV4DialogFragment {

    @BindView(R.id.rv_promise)
    RecyclerView rvPromise;
    private Unbinder unbinder;
    private PromiseInfoAdapter adapter;
    private List<TirePromiseInfo> promiseInfoList;

    /**
     * The list is stored by serialization, so it must implement Serializable or the cast throws. A
     * null list is stored as null and later reaches the adapter as null.
     */
    public static TirePromiseInfoDialogFragment newInstance(List<TirePromiseInfo> tirePromiseInfoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tirePromiseInfoList", (Serializable) tirePromiseInfoList);
        TirePromiseInfoDialogFragment fragment = new TirePromiseInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature must be requested before content is set. onCreateView runs before the
        // dialog receives its content, so this is the place to request it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);

        View inflate = inflater.inflate(R.layout.widget_tire_promise, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having bound the views, which is where unbinder is assigned.
        unbinder.unbind();
    }

    /**
     * Must run before initData, which only fills the adapter when it already exists.
     */
    private void initView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvPromise.setLayoutManager(layoutManager);
        adapter = new PromiseInfoAdapter(context, R.layout.widget_item_promise_info, 1);
        rvPromise.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            promiseInfoList = (List<TirePromiseInfo>) arguments.getSerializable("tirePromiseInfoList");
            if (adapter != null) {
                adapter.setData(promiseInfoList);
            }
        }
    }

    @Override
    public void onResume() {
        // The size comes from the ScreenUtil values. For example, a screen 2000 pixels tall gives
        // a window height of (int) (2000 * 0.65) = 1300.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.65));
        }
        super.onResume();
    }

    /**
     * Only reports the click to Sensors Analytics and takes no other action.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Bound to tv_close through the generated binding. dismissAllowingStateLoss also works after
     * the activity has saved its state.
     */
    @OnClick({R.id.tv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            dismissAllowingStateLoss();
        }
    }
}
