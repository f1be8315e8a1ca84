/*
 * Shows a bottom-anchored dialog that lists the store services passed in the fragment arguments
 * under "labels". onCreateView styles the dialog window, inflates the layout and calls initView.
 * initView wires the close icon and the list adapter, then hands the services to the adapter.
 * onResume sizes the window and reports a display event.
 */
package cn.DorteMex.Activity.stores.painting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.painting.adapter.PaintingDialogAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.MetalService;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PaintingServiceDialog extends BaseV4DialogFragment {

    RecyclerView recyclerView;

    IconFontTextView closeIcon;

    PaintingDialogAdapter adapter;

    private ArrayList<MetalService> services;

    private void initData() {
        // Arguments must be set with an ArrayList of MetalService under "labels", or the
        // getArguments call or the cast fails. This runs only after the adapter exists, since the
        // list goes straight to it.
        services = (ArrayList<MetalService>) getArguments().getSerializable("labels");
        adapter.setServices(services);
    }

    private void initView(View view) {
        closeIcon = view.findViewById(R.id.iftv_painting_service_close);
        recyclerView = view.findViewById(R.id.rv_painting_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The dialog itself is the listener, so onClick receives taps on the close icon.
        closeIcon.setOnClickListener(this);
        adapter = new PaintingDialogAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iftv_painting_service_close) {
            dismiss();
        }
        // Recorded for every click, including ones that do not dismiss the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this comes
        // before the view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowParams.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(windowParams);

        View view = inflater.inflate(R.layout.layout_painting_service_description, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        TrackUtil.reportShowElementExtra("shopList_specialServiceDesc_popover", null, null);
        if (getDialog().getWindow() != null) {
            // Full screen width and 40 percent of screen height; for example, a screen 2000 px
            // tall gives (int)(2000 * 0.4f) = 800 px.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.4f));
        }
        super.onResume();
    }
}
