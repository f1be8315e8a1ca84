/*
 * Shows the production years available for the chosen car as a single list, hiding the left column
 * of the two-column layout. setUpData wires YearAdapter so that a tapped year is forwarded to the
 * listener set through setOnItemClickListener. It then reads the car and search channel from the
 * arguments, falling back to ModelsManager's current car, and requests the years for the car's
 * TID. setUpView must have assigned both list views before setUpData runs.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.monitor.KeyNodeReporter;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.YearAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.android.models.ModelsManager;

import callback.ResultCallback2;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectYearFragment extends Base4Fragment {

    private XRecyclerView rlLeft;
    private XRecyclerView rlRight;

    private YearAdapter mYearAdapter;

    /**
     * Cleared at setup and replaced by the response's list on success.
     */
    private List<String> yearList = new ArrayList<>();

    private OnItemClickListener<String> onItemClickListener;

    public static SelectYearFragment newInstance(Bundle bundle) {
        SelectYearFragment sf = new SelectYearFragment();
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_select_pym, container, false);

    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setUpData() {

        // The layout is shared with the displacement picker; only the right list is used here.
        rlLeft.setVisibility(View.GONE);

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);

        rlRight.setLayoutManager(manager);

        mYearAdapter = new YearAdapter(getActivity());

        rlRight.setAdapter(mYearAdapter);

        yearList.clear();

        // The tap callback is wired before the argument checks, so the adapter has it even when no
        // request is made and the list stays empty.
        mYearAdapter.setOnItemClickListener(data -> {

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data);
            }

        });

        // Missing arguments are reported and nothing is requested.
        if (getArguments() == null) {
            KeyNodeReporter.reportInfo("年产fragment初始化：Arguments为空", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
            return;
        }
        String searchChannel = getArguments().getString("searchChannel", "all");
        PriviRaDetailModel car = (PriviRaDetailModel) getArguments().getSerializable("car");

        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
        }

        // With no car from either the arguments or ModelsManager the method returns silently,
        // leaving the list empty.
        if (car == null)
            return;

        VehicleRepository repository = new VehicleRepository(context);
        repository.selectProductYearsV22(car.getTID(),searchChannel, new ResultCallback2<ResponseVehicle>() {
            @Override
            public void onSuccess(ResponseVehicle responseVehicle) {

                // The response can arrive after the activity has gone; in that case it is reported
                // and dropped rather than bound to the views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    KeyNodeReporter.reportInfo("主接口返回：页面已销毁", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
                    return;
                }

                // Only status 0 with at least one year adds rows; any other response, and any
                // failure, leaves the list as it was.
                if (responseVehicle != null && responseVehicle.getStatus() == 0 && responseVehicle.getProductYears() != null
                        && responseVehicle.getProductYears().size() > 0) {

                    yearList = responseVehicle.getProductYears();

                    mYearAdapter.addData(yearList);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });


    }


    @Override
    public void setUpView() {
        // Assigns the views that setUpData relies on.
        rlLeft = (XRecyclerView) rootView.findViewById(R.id.recycler_left);
        rlRight = (XRecyclerView) rootView.findViewById(R.id.recycler_right);
    }


}
