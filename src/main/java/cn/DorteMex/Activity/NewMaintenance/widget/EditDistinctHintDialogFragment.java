/*
 * Shows a full-screen, untitled hint dialog with a transparent window background that closes from
 * one button or from a touch outside it. newInstance builds it with empty arguments, and
 * onCreateView configures the window and inflates the layout. onViewCreated then wires the close
 * button to onClick, and onResume stretches the window to the screen size held in CGlobal.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * describe：提供了提示信息的dialog
 */
public class EditDistinctHintDialogFragment extends BaseRxV4DialogFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public EditDistinctHintDialogFragment() {
        super();
    }

    private void initView(){
        mView.findViewById(R.id.close_hide).setOnClickListener(this);
    }

    public static EditDistinctHintDialogFragment newInstance(){
        Bundle bundle = new Bundle();
        EditDistinctHintDialogFragment fragment = new EditDistinctHintDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // dismissAllowingStateLoss does not throw if the host's state is already saved; the click
        // is then reported to the analytics helper for every view, close button or not.
        if(v.getId()==R.id.close_hide){
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before content is added to the window, which is why it happens
        // here, before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.widget_edit_distinct_hint,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        // Runs on every resume, before super.onResume, so the window is sized to CGlobal's width
        // and height each time.
        getDialog().getWindow().setLayout(CGlobal.screenWidth, CGlobal.screenHeight);
        super.onResume();
    }
}
