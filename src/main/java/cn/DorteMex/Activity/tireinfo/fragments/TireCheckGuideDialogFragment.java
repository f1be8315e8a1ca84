/*
 * Shows a guide dialog that the user closes by tapping a "know" view. newInstance stores a bottom
 * offset in the arguments, and onCreate applies the dialog style. onCreateView sets up the window,
 * inflates the layout and finds the views. onActivityCreated runs after the view exists and uses
 * the offset as the guide layout's bottom margin. Touching outside the dialog does not dismiss it.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.util.StringUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;


import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.tire.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TireCheckGuideDialogFragment extends BaseRxV4DialogFragment {

    private RelativeLayout rootLayout;
    private RelativeLayout guideLayout;
    private TextView knowView;
    private ImageView enterImage;
    private int paddingBottom;

    /**
     * paddingBottom becomes a layout margin, so it is read as pixels.
     */
    public static TireCheckGuideDialogFragment newInstance(int paddingBottom) {
        Bundle args = StringUtils.newBundleInt("paddingBottom", paddingBottom);
        TireCheckGuideDialogFragment fragment = new TireCheckGuideDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why this happens in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TireGuideDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, and paddingBottom also stays 0 when there
            // are no arguments, so the guide then sits with no bottom margin.
            paddingBottom = getArguments().getInt("paddingBottom");
        }
        // The cast requires the parent of guideLayout to be a RelativeLayout. guideLayout itself
        // is set in onCreateView, which runs before this method.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        layoutParams.bottomMargin = paddingBottom;
        guideLayout.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Guarded because getDialog or its window can be null, and the window setup is then
        // skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            //去掉系统自带的title
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //点击外部dialog不消失
            getDialog().setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams winParams = getDialog().getWindow().getAttributes();
            // Applies the tireGuideDialogAnimation style to the window's enter and exit.
            winParams.windowAnimations = R.style.tireGuideDialogAnimation;
            getDialog().getWindow().setAttributes(winParams);
        }
        View view = inflater.inflate(R.layout.include_tire_check_guide, container, false);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_tire_check_guide_root);
        guideLayout = (RelativeLayout) view.findViewById(R.id.rl_tire_check_guide);
        enterImage = (ImageView) view.findViewById(R.id.img_tire_guide_enter);
        knowView = (TextView) view.findViewById(R.id.tv_tire_check_know);
        // The "know" view is the only control wired here, and tapping it dismisses the dialog.
        knowView.setOnClickListener(v -> onKnowClick(v));
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onKnowClick(View view){
        // The dialog is dismissed first, allowing state loss so the call does not throw after the
        // state is saved, and then the tap is recorded for analytics.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
