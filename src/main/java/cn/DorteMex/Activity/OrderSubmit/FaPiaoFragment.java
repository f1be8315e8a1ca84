/*
 * Lets the user choose between no invoice and an ordinary invoice and reports every choice to a
 * listener. The starting choice and content come from the arguments "isNeedFaPiao" and
 * "FaPiaoContent"; restoreState applies them and notifies the listener once while the view is
 * created. A tap on either radio button or its row sets the flag, updates both radios and the
 * content row, and calls the listener. setStateListener must be called before the view is created,
 * because the listener is called with no null check.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 发票类型（不需要发票、普通发票）
 */
public class FaPiaoFragment extends Fragment implements View.OnClickListener {
    /** 是否需要发票 */
    private boolean needFaPiao;

    private View rootView;
    private LinearLayout bkLayout; // 不需要发票Layout
    private LinearLayout ptfpLayout; // 普通发票Layout
    /**
     * Visible only while an invoice is wanted.
     */
    private LinearLayout fpAddressLayout; // 显示发票类型Layout

    private RadioButton bkRadio;// 不开发票RadioButton
    private RadioButton ptfpRadio;// 普通发票颗RadioButton
    private EditText fpAddressEdit; // 发票内容
    private ImageView fpImage;

    private String fapiaoTitle;
    /* 发票内容 */
    private String faPiaoContent;

    /** 状态监听 */
    private InvoiceStateListener stateListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setRetainInstance(true);
        // Arguments must have been set; with no bundle this line throws NullPointerException.
        Bundle args = getArguments();
        needFaPiao = args.getBoolean("isNeedFaPiao", false);
        faPiaoContent = args.getString("FaPiaoContent");
        rootView = inflater.inflate(R.layout.fabao_layout, container, false);
        initView();
        restoreState();
        return rootView;
    }

    private void initView() {
        bkLayout = (LinearLayout) rootView.findViewById(R.id.bk_layout);
        bkLayout.setOnClickListener(this);
        ptfpLayout = (LinearLayout) rootView.findViewById(R.id.ptfp_layout);
        ptfpLayout.setOnClickListener(this);

        fpAddressLayout = (LinearLayout) rootView
                .findViewById(R.id.fpadrees_layout);
        bkRadio = (RadioButton) rootView.findViewById(R.id.bk_cb);
        bkRadio.setOnClickListener(this);
        ptfpRadio = (RadioButton) rootView.findViewById(R.id.ptfp_cb);
        ptfpRadio.setOnClickListener(this);
        fpAddressEdit = (EditText) rootView.findViewById(R.id.fpadrees_et);

        fpImage = (ImageView) rootView.findViewById(R.id.fp_img);
    }

    /**
     * Content is restored only when non-empty. The listener here gets the EditText whatever the
     * flag, while onClick passes null when no invoice is chosen.
     */
    private void restoreState() {
        updateRadioState(needFaPiao);
        if (!TextUtils.isEmpty(faPiaoContent)) {
            fpAddressEdit.setText(faPiaoContent);
        }
        stateListener.onStateChanged(fpAddressEdit, needFaPiao);
    }

    /**
     *
     * @param isNeedFp 是否显示发票
     */
    private void updateRadioState(boolean isNeedFp) {
        // Both radios are set by hand so that exactly one is checked, and the content row follows
        // the same flag.
        if (isNeedFp) {
            bkRadio.setChecked(false);
            ptfpRadio.setChecked(true);

            fpAddressLayout.setVisibility(View.VISIBLE);
        } else {
            bkRadio.setChecked(true);
            ptfpRadio.setChecked(false);
            fpAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needed before onCreateView, since restoreState calls the listener.
     */
    public void setStateListener(InvoiceStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A row and its radio button share the same handling, so a tap anywhere on the row gives
        // the same result.
        switch (v.getId()) {
            case R.id.bk_cb:
                // 不开
                needFaPiao = false;
                updateRadioState(needFaPiao);
                stateListener.onStateChanged(null, needFaPiao);
                break;
            case R.id.bk_layout:
                // 不开
                needFaPiao = false;
                updateRadioState(needFaPiao);
                stateListener.onStateChanged(null, needFaPiao);
                break;
            case R.id.ptfp_cb:
                // 显示发票
                needFaPiao = true;
                updateRadioState(needFaPiao);
                stateListener.onStateChanged(fpAddressEdit, needFaPiao);
                break;
            case R.id.ptfp_layout:
                // 显示发票
                needFaPiao = true;
                updateRadioState(needFaPiao);
                stateListener.onStateChanged(fpAddressEdit, needFaPiao);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 监听不同状态下的点击事件
     */
    public interface InvoiceStateListener {

        /**
         * On a tap, editText is the content field when an invoice is chosen and null when it is
         * not.
         */
        void onStateChanged(EditText editText, boolean needFaPiao);

    }

    /**
     * This override and the ones below only call super and then report to the analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
