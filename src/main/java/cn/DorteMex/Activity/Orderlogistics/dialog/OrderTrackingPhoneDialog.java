/*
 * Shows a bottom sheet that offers to call one phone number or to cancel. newInstance stores the
 * number in the fragment's arguments, onCreateView sets up the window before inflating the layout,
 * and initView reads the number back after the view exists. onResume then sizes the window to the
 * full screen width and a fixed height.
 */
package cn.DorteMex.Activity.Orderlogistics.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.R;

/**
 * Must be created through newInstance, because initView reads the arguments bundle without a null
 * check.
 */
public class OrderTrackingPhoneDialog extends BaseV4DialogFragment {
    private TextView callText;
    private TextView stockText;
    private String phone;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookup runs after the view exists because initView reads views from rootView.
        initView();
    }

    /**
     * Both views come from the base class's rootView, so this must run after onCreateView has
     * returned the inflated layout.
     */
    private void initView() {
        callText = (TextView) rootView.findViewById(cn.DorteMex.android.R.id.tv_call_phone);
        stockText = (TextView) rootView.findViewById(cn.DorteMex.android.R.id.txt_cancel);
        // Reads the key written by newInstance; the two must use the same "phone" key.
        phone = getArguments().getString("phone");
        // A null number hides the call option, leaving only cancel; an empty string still shows
        // it.
        if (null != phone) {
            callText.setVisibility(View.VISIBLE);
            // Shows the label followed by the number, e.g. "直接拨打  " then the digits.
            AppendTextUtil.appendAndSet(new StringBuilder("直接拨打  "), phone, callText);
        } else {
            callText.setVisibility(View.GONE);
        }
        callText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Passes the stored number to PhoneCallUtil; the listener is attached even when
                // the call view is hidden.
                PhoneCallUtil.call(context, phone);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        stockText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // getDialog() can be null when the fragment is not shown as a dialog, hence the
                // guard before dismissing.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Static factory that puts the number in the arguments so it can be read back in initView.
     */
    public static OrderTrackingPhoneDialog newInstance(String phone) {
        Bundle args = ApiHelper.bundleOf("phone", phone);
        OrderTrackingPhoneDialog dialog = new OrderTrackingPhoneDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Records the click for analytics and does nothing else.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window must be set up before inflation, because Android rejects requestFeature once
        // content has been added.
        setupWindow();
        return inflater.inflate(cn.DorteMex.android.R.layout.layout_order_tracking_phone_dialog, container, false);
    }

    private void setupWindow() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Anchors the sheet to the bottom centre and uses a slide-style animation style for
        // entering and leaving.
        attributes.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        attributes.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void onResume() {
        // Sets the size on every resume, before the base call: full screen width and 178dp
        // converted to pixels.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ScreenUtil2.getScreenWidth(context), DensityUtil.dp2px(context, 178));
        }
        super.onResume();
    }
}
