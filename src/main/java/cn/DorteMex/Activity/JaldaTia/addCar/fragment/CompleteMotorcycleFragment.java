/*
 * Loads the motorcycle models for one vehicle and lists them in one recycler of a two-column
 * layout, hiding the other. setUpView must run before setUpData, which wires the
 * MotorcycleModelAdapter, reads the search channel and vehicle from the arguments, and queries
 * VehicleRepository by vehicle ID. A non-empty result fills the adapter. Status -1 or -2, or a
 * request failure, shows a dialog whose confirm closes the host activity. Taps on a model are
 * forwarded to the ResultCallback2 set by the host.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.monitor.KeyNodeReporter;
import app.vehicle.VehicleRepository;


import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.MotorcycleModelAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.MotorcycleInfoModel;
import cn.DorteMex.Activity.JaldaTia.bean.MotorcycleModelListBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 完整版摩托车选车
 */
public class CompleteMotorcycleFragment extends Base4Fragment {

    private List<MotorcycleInfoModel> motorCycleList = new ArrayList<>();

    private XRecyclerView rlLeft, rlRight;

    /**
     * Read when a row is tapped, not when setUpData runs, so the host may set it before or after
     * loading.
     */
    private ResultCallback2<MotorcycleInfoModel> onItemClickListener;

    private MotorcycleModelAdapter mMotorcycleAdapter;

    public static CompleteMotorcycleFragment newInstance(Bundle bundle) {
        CompleteMotorcycleFragment fragment = new CompleteMotorcycleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only reports the click to analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_select_pym, container, false);
    }

    public void setOnItemClickListener(final ResultCallback2<MotorcycleInfoModel> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setUpData() {
        // Only the right recycler is used; the left column of the shared layout is hidden.
        rlLeft.setVisibility(View.GONE);
        LinearLayoutManager configManager = new LinearLayoutManager(context);
        configManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRight.setLayoutManager(configManager);
        mMotorcycleAdapter = new MotorcycleModelAdapter(getActivity());
        rlRight.setAdapter(mMotorcycleAdapter);
        motorCycleList.clear();
        // Null models are dropped, so the host callback never receives null.
        mMotorcycleAdapter.setOnItemClickListener(model -> {
            if (onItemClickListener != null && model != null) {
                onItemClickListener.onResult(model);
            }
        });
        // Without arguments nothing is loaded; the gap is reported as a key node of the "加车链路"
        // flow and the list stays empty.
        if (getArguments() == null) {
            KeyNodeReporter.reportInfo("CompleteMotorcycleFragment初始化：Arguments为空", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
            return;
        }
        // Falls back to "all" when the host passes no searchChannel.
        String searchChannel = getArguments().getString("searchChannel", "all");
        PriviRaDetailModel carDetail = (PriviRaDetailModel) getArguments().getSerializable("car");
        // A missing "car" argument falls back to the secondary car from ModelsManager; if that is
        // also null, the list stays empty and no dialog is shown.
        if (carDetail == null) {
            carDetail = ModelsManager.getInstance().getSecondaryCar();
        }
        if (carDetail == null) {
            return;
        }
        VehicleRepository repository = new VehicleRepository(context);
        // Queries by the vehicle's ID and the chosen channel; results are appended to the adapter
        // through addData.
        repository.selectVehiclesByModelCode2(carDetail.getVehicleID(), searchChannel, new callback.ResultCallback2<MotorcycleModelListBean>() {
            @Override
            public void onSuccess(MotorcycleModelListBean data) {
                if (data != null && data.getVehicles() != null && !data.getVehicles().isEmpty()) {
                    mMotorcycleAdapter.addData(data.getVehicles());
                } else if (data != null) {
                    int status = data.getStatus();
                    if (status == -1 || status == -2) {
                        showAlertDialog(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                showAlertDialog(message);
            }
        });

    }

    @Override
    public void setUpView() {
        rlLeft = rootView.findViewById(R.id.recycler_left);
        rlRight = rootView.findViewById(R.id.recycler_right);
    }

    private void showAlertDialog(String content) {
        // Null or empty messages show nothing, so the activity is not closed for them.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        IOSAlertDialog.Builder builder = new IOSAlertDialog.Builder(activity);
        builder.setMessage(content);
        builder.setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Confirming closes the host activity; this is skipped when the fragment is
                // detached or the activity is already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

        });
        builder.create().show();
    }
}
