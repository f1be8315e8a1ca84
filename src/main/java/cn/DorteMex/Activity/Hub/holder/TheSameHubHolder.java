/*
 * Shows the vehicles that fit the same hub as a horizontal list. bindData hides the section and
 * reports failure to the inherited loadFinishedListener when the response is missing,
 * unsuccessful, or has no vehicles. Otherwise it fills the list and reports success. formatShare
 * and sortEntriesDesc turn counts into percentage text and rank entries by count.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.tireinfo.adapter.VehicleAdapter2;
import cn.DorteMex.Activity.tireinfo.holder.TireHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.tireInfo.VehicleData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * @Description 同款轮毂适用车型 holder
 */
public class TheSameHubHolder extends TireHolder<HubVehiclesData> {

    @BindView(R.id.rv_fragment_tire_info_host)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_fragment_tire_info_car_host_hint)
    RelativeLayout mRlCarHostHint;
    @BindView(R.id.ll_fragment_tire_info_car_host)
    LinearLayout mLlCarHost;

    public TheSameHubHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    private String formatShare(int count, int total) {
        // The share is in percent, rounded half up to one decimal: 1 of 3 gives 33.33…, and so
        // "33.3%". A total of 0 gives NaN or infinity, which the BigDecimal constructor rejects
        // with a NumberFormatException.
        float v = count * 1.0f / (total * 1.0f) * 100;
        BigDecimal decimal = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP);
        return decimal + "%";
    }

    private void bindVehicles(HubVehiclesData vehicles) {

        List<VehicleData> vehiclesData = vehicles.getVehiclesData();
        // Returns early on a null or empty list, leaving any previous adapter in place.
        if (vehiclesData == null || vehiclesData.isEmpty()) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setFocusable(false);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(layoutManager);

        // A new adapter is created and set on each call rather than updating the old one.
        VehicleAdapter2 adapter = new VehicleAdapter2(context);
        adapter.setData(vehiclesData);
        mRecyclerView.setAdapter(adapter);
    }

    private ArrayList<Map.Entry<String, Integer>> sortEntriesDesc(@NonNull Map<String, Integer> map) {

        ArrayList<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
        // Sorts a copy of the entries, largest value first, and the map itself is not changed.
        // Values must not be null since they are unboxed, and the stable sort keeps map order
        // among equal counts.
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                return o2.getValue() - o1.getValue();
            }
        });
        return list;
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.include_fragment_hub_info_car_host_new, null);
    }

    @Override
    public void show() {
        mLlCarHost.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(HubVehiclesData hubVehiclesData) {
        // A missing or unsuccessful response hides the whole section and reports failure.
        if (hubVehiclesData == null || !hubVehiclesData.isSuccessful()) {
            mLlCarHost.setVisibility(View.GONE);
            if (this.loadFinishedListener != null)
                this.loadFinishedListener.onLoadFinished(false);
            return;
        }

        List<VehicleData> vehiclesData = hubVehiclesData.getVehiclesData();

        // A successful response with no vehicles is handled the same way.
        if (vehiclesData == null || vehiclesData.isEmpty()) {
            mLlCarHost.setVisibility(View.GONE);
            if (this.loadFinishedListener != null)
                this.loadFinishedListener.onLoadFinished(false);
            return;
        }
        bindVehicles(hubVehiclesData);

        // Success is reported only after the list has its adapter.
        if (this.loadFinishedListener != null)
            this.loadFinishedListener.onLoadFinished(true);
    }


}
