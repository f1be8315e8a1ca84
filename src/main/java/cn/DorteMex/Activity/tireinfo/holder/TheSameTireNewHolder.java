/*
 * Shows a horizontal row of vehicle entries for a tire and tells the inherited
 * loadFinishedListener whether anything was shown. bindData checks the TireVehiclesData for
 * success and a non-empty vehicle list. It then either fills the RecyclerView through a new
 * SameTireRecyclerViewAdapter or hides the mLlCarHost container. show() is what makes that
 * container visible. TheSameTireNewHolder_ViewBinding assigns the view fields from the inflated
 * layout, and the percent and sort helpers use no holder state.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.tireinfo.adapter.SameTireRecyclerViewAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.TireVehiclesData;
import cn.DorteMex.domain.tireInfo.VehicleData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TheSameTireNewHolder extends BaseHolder<TireVehiclesData> {

    @BindView(R.id.rv_fragment_tire_info_host)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_fragment_tire_info_car_host_hint)
    RelativeLayout mRlCarHostHint;
    @BindView(R.id.ll_fragment_tire_info_car_host)
    LinearLayout mLlCarHost;

    public TheSameTireNewHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_tire_info_car_host_new, null);
    }

    @Override
    public void show() {
        mLlCarHost.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(TireVehiclesData tireVehiclesData) {
        // A null result, a failed result and an empty list all end the same way: the container is
        // hidden and the listener gets false. Only a non-empty list from a successful result
        // reports true, and bindData never sets the container visible itself.
        if(tireVehiclesData != null && tireVehiclesData.isSuccessful()){
            List<VehicleData> vehicles = tireVehiclesData.getVehiclesData();
            if (null == vehicles || vehicles.isEmpty()) {
                mLlCarHost.setVisibility(View.GONE);
                if(loadFinishedListener != null)
                    loadFinishedListener.onLoadFinished(false);
            }else{
                populateVehicles(tireVehiclesData);
                if(loadFinishedListener != null)
                    loadFinishedListener.onLoadFinished(true);
            }
        }else{
            mLlCarHost.setVisibility(View.GONE);
            if(loadFinishedListener != null)
                loadFinishedListener.onLoadFinished(false);
        }

    }

    private void populateVehicles(TireVehiclesData tireVehiclesData) {
        List<VehicleData> vehicles = tireVehiclesData.getVehiclesData();
        if (null == vehicles || vehicles.isEmpty()) {
            return;
        }
        // A new horizontal LinearLayoutManager and a new adapter are set on each call, so binding
        // again replaces the earlier list instead of appending to it.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
        // 不获取焦点
        mRecyclerView.setFocusable(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        SameTireRecyclerViewAdapter adapter = new SameTireRecyclerViewAdapter(activity);
        adapter.setData(vehicles);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 计算百分比
     *
     * @param num
     *            当前值
     * @param total
     *            总值
     * @return 百分比
     */
    private String calculatePercent(int num, int total) {
        // Divides as floats and rounds to one decimal with HALF_UP: num 1 and total 3 give
        // 33.333332 and then "33.3%". A total of 0 gives an infinite or NaN double, which new
        // BigDecimal rejects with NumberFormatException.
        return new BigDecimal(num * 1.0f / (total * 1.0f) * 100)
                .setScale(1, RoundingMode.HALF_UP) + "%";
    }

    /**
     * 降序排序
     *
     * @param map
     *            Map
     * @return ArrayList
     */
    private ArrayList<Map.Entry<String, Integer>> sortByValueDesc(
            @NonNull Map<String, Integer> map) {
        ArrayList<Map.Entry<String, Integer>> list = new ArrayList<>(
                map.entrySet());
        Collections.sort(list,
                new Comparator<Map.Entry<String, Integer>>() {
                    @Override
                    public int compare(Map.Entry<String, Integer> o1,
                                       Map.Entry<String, Integer> o2) {
                        // Subtracting o1 from o2 puts larger counts first, so {a=2, b=5} sorts to
                        // [b=5, a=2]. Collections.sort is stable, so equal counts keep the map's
                        // iteration order, and a null value fails on unboxing.
                        return (o2.getValue() - o1.getValue());
                    }
                });
        return list;
    }
}
