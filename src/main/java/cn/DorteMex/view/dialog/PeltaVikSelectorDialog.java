/*
 * Bottom selector dialog over a list of PeltaVik items. show first runs the base show and then
 * attaches a fresh PeltaVikSelectorAdapter to the inherited recyclerView. The confirm button
 * passes the first selected item to the OnConfirmListener and then dismisses the dialog.
 */
package cn.DorteMex.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.NewMaintenance.adapter.PeltaVikSelectorAdapter;
import cn.DorteMex.domain.PeltaVik;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

/**
 * 本文件功能:轮胎尺寸选择器
 */

public class PeltaVikSelectorDialog extends BottomSelectorDialog<PeltaVik> {
    private PeltaVikSelectorAdapter adapter;

    public PeltaVikSelectorDialog(@NonNull Context context, List<PeltaVik> peltaVikList) {
        super(context, peltaVikList);
    }

    @Override
    public void initListener() {
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, the button neither reports nor dismisses. With one set, it
                // dismisses even when no item is selected, and in that case confirmContent is
                // never called.
                if (null != confirmClickListener) {
                    for (PeltaVik selectorBaseBean : list) {
                        if (selectorBaseBean.isSelected()) {
                            ((OnConfirmListener) confirmClickListener).confirmContent(selectorBaseBean);
                            break;
                        }
                    }
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setAdapter() {
        // Runs on every show, so each showing gets a new adapter over the current list.
        adapter = new PeltaVikSelectorAdapter(context, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        setAdapter();
    }
}
