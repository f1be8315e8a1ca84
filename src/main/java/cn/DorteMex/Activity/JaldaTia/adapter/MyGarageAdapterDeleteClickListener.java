/*
 * Handles the delete tap on one garage row: it records the click for analytics, marks the row and
 * its position as selected on the adapter, and asks the adapter's presenter whether the car can be
 * deleted. Its fields are public because the callback created here reads the adapter and car back
 * from it when the answer arrives.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.view.View;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.TrackUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MyGarageAdapterDeleteClickListener implements View.OnClickListener {

    public final MyGarageAdapter adapter;
    public final PriviRaDetailModel model;
    public final View itemView;
    public final int position;

    public MyGarageAdapterDeleteClickListener(MyGarageAdapter adapter, PriviRaDetailModel model, View itemView, int position) {
        this.adapter = adapter;
        this.model = model;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // While the adapter reports a running animation, the tap does nothing except the click
        // tracking below.
        if (!MyGarageAdapter.accessIsAnimationIng(adapter)) {
            TrackUtil.reportClickCarStatus("a1.b114.c1752.clickElement",
                    "删除",
                    model.getPKID(),
                    MyGarageAdapter.accessStatusText(adapter, model.getCertificationStatus()));
            MyGarageAdapter.accessSetSelectedView(adapter, itemView);
            MyGarageAdapter.accessSetSelectPosition(adapter, position);
            MyGarageAdapter.accessGaragePresenter(adapter).checkDeleteCar(model, new DeleteCarCallback(MyGarageAdapterDeleteClickListener.this));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
