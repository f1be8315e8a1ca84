/*
 * Shows an activity's rules as a bottom-anchored dialog holding a scrolling list. newInstance
 * stores an activity id and a source tag in the arguments. Once the view exists, onViewCreated
 * builds the list adapter, and initData then reads those arguments and asks RuleInfoRequester for
 * the rules, which go straight into the adapter. The close button dismisses the dialog, and on
 * dismissal a registered listener is told only when the source tag equals preSale.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.adapter.RuleInfoAdapter;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.RuleInfoBean;
import cn.DorteMex.util.AppState;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

public class TireRuleInfoDialogFragment extends BaseRxV4DialogFragment {

    private Unbinder unbinder;
    @BindView(R.id.rv_rules)
    public RecyclerView rvRules;
    /**
     * Created in initView and filled by the request callback in initData, so it must exist before
     * initData runs.
     */
    private RuleInfoAdapter mRuleInfoAdapter;
    /**
     * Optional; it is set through setRuleInfoWidgetClick and only read in onDismiss.
     */
    private OnDismissListener mRuleInfoWidgetClick;

    private String activityId;
    private String mFrom;

    private void initData() {
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
            mFrom = getArguments().getString("from");
        }
        // Without an id no request is made and the list stays empty.
        if (!TextUtils.isEmpty(activityId)) {
            new RuleInfoRequester().requestActivityRules(this, activityId, new CommonMaybeObserver<Response<List<RuleInfoBean>>>() {
                @Override
                public void onResponse(@Nullable Response<List<RuleInfoBean>> response) {
                    if (response != null) {
                        // getData() is handed over as is; a null response leaves whatever the
                        // adapter already held.
                        mRuleInfoAdapter.setData(response.getData());
                    }
                }
            });
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvRules.setLayoutManager(layoutManager);
        mRuleInfoAdapter = new RuleInfoAdapter(mContext, false, R.layout.item_rule_info);
        rvRules.setAdapter(mRuleInfoAdapter);
    }

    public static TireRuleInfoDialogFragment newInstance(String activityId, String from) {
        // These keys must match the ones initData reads back, activityId and from.
        Bundle args = BundleFactory.create("activityId", activityId, "from", from);
        TireRuleInfoDialogFragment fragment = new TireRuleInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window feature and style are set here, before the dialog receives its content view,
        // because requestFeature has to come before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(wlp);
        View view = inflater.inflate(R.layout.widget_tire_rule, container, false);
        // Binding assigns rvRules and the close click handler; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mRuleInfoWidgetClick != null) {
            // Only a preSale origin triggers the callback; any other from value, including null,
            // dismisses silently.
            if (TextUtils.equals(mFrom, "preSale")) {
                mRuleInfoWidgetClick.onDismissed();
            }
        }
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Width is AppState.launchCount and height is 65% of AppState.lastVersionCode
            // truncated to int, so a value of 2000 gives 1300; this is reapplied on every resume.
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * 0.65));
        }
        super.onResume();
    }

    @OnClick({R.id.tv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            // Allows dismissal even after state has been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapter that the callback started by initData writes
        // into.
        initView();
        initData();
    }

    public void setRuleInfoWidgetClick(OnDismissListener ruleInfoWidgetClick) {
        mRuleInfoWidgetClick = ruleInfoWidgetClick;
    }

    public interface OnDismissListener {
        void onDismissed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to the Sensors Data auto-tracking helper; nothing else handles it
        // here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
