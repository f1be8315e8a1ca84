/*
 * Shows vehicle entries from a name-to-count map as a horizontal list ranked by count, each with
 * its share of the total as a percentage. bindData checks the reply, passes a non-empty map to
 * bindVehicles, and reports success or failure to the inherited load-finished listener.
 * bindVehicles sorts entries in descending order, computes each share against the sum of all
 * counts, numbers named entries from 1, places an entry with an empty name last, and installs a
 * new adapter.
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

import cn.DorteMex.Activity.tireinfo.adapter.TireRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.entity.HostInfoEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.TireVehiclesData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TheSameTireHolder extends BaseHolder<TireVehiclesData> {
    @BindView(R.id.rv_fragment_tire_info_host)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_fragment_tire_info_car_host)
    LinearLayout mLlCarHost;
    @BindView(R.id.rl_fragment_tire_info_car_host_hint)
    RelativeLayout mRlCarHostHint;

    public TheSameTireHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_tire_info_car_host, null);
    }

    @Override
    public void show() {
        mLlCarHost.setVisibility(View.VISIBLE);
    }

    /**
     * Descending by count, e.g. {A:3, B:5} gives B then A; Collections.sort is stable, so ties
     * keep the map's iteration order.
     */
    private ArrayList<Map.Entry<String, Integer>> sortEntriesByCount(@NonNull Map<String, Integer> map) {
        ArrayList<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> v1, Map.Entry<String, Integer> v2) {
                return v2.getValue() - v1.getValue();
            }
        });
        return list;
    }

    @Override
    public void bindData(TireVehiclesData vehiclesData) {
        // An unsuccessful reply only reports false; an empty map also hides the container.
        if (null != vehiclesData && vehiclesData.isSuccessful()) {
            Map<String, Integer> map = vehiclesData.getVehicles();
            if (null != map && !map.isEmpty()) {
                bindVehicles(map);
                if (null != loadFinishedListener) {
                    loadFinishedListener.onLoadFinished(true);
                }
            } else {
                mLlCarHost.setVisibility(View.GONE);
                if (null != loadFinishedListener) {
                    loadFinishedListener.onLoadFinished(false);
                }
            }
        } else {
            if (null != loadFinishedListener) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    private void bindVehicles(Map<String, Integer> map) {
        if (map == null) return;

        // The hint is shown only when there are 4 or more entries.
        if (map.size() < 4) {
            mRlCarHostHint.setVisibility(View.GONE);
        } else {
            mRlCarHostHint.setVisibility(View.VISIBLE);
        }

        List<HostInfoEntity> listInfo = new ArrayList<>();
        ArrayList<Map.Entry<String, Integer>> entries = sortEntriesByCount(map);
        Map.Entry<String, Integer> entry;
        String key;
        String value;
        // Sum of all counts, including any empty-named entry, so the shares add up to about 100%.
        int totalCount = 0;
        for (int i = 0; i < entries.size(); ++i) {
            entry = entries.get(i);
            if (entry != null) {
                totalCount += entry.getValue();
            }
        }
        // Named entries get ranks 1, 2, 3 and so on in sorted order.
        int count = 0;
        for (int i = 0; i < entries.size(); ++i) {
            entry = entries.get(i);
            key = entry.getKey();
            value = formatPercent(entry.getValue(), totalCount);
            if (!"".equals(key)) {
                listInfo.add(new HostInfoEntity(String.valueOf(++count), value, key));
            }
        }
        // entries with an empty key are appended last
        for (int i = 0; i < entries.size(); ++i) {
            entry = entries.get(i);
            key = entry.getKey();
            value = formatPercent(entry.getValue(), totalCount);
            if ("".equals(key)) {
                // An empty-named entry gets entries.size() as its rank, e.g. with 4 entries, one
                // unnamed, the named ones get 1-3 and the unnamed one gets "4".
                listInfo.add(new HostInfoEntity(String.valueOf(entries.size()), value, key));
            }
        }

        // A fresh layout manager and adapter are set on every bind, replacing the previous list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new TireRecyclerViewAdapter(activity, listInfo));
    }

    /**
     * Rounds half-up to one decimal: 3 of 8 gives "37.5%", 1 of 3 gives "33.3%", 2 of 3 gives
     * "66.7%".
     */
    private String formatPercent(int val, int total) {
        return new BigDecimal(
                ((val * 1.0f) / (total * 1.0f)) * 100)
                .setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
    }

}
