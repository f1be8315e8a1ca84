/*
 * Shows the car model-year screen under a titled header whose top-left button closes it with a
 * downward exit animation.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.dortemex.thcrashreporter.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//选择车年款
public class ChooseCarYearActivity extends BaseActivity implements
		OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(cn.DorteMex.android.R.layout.car_year);

		top_left_button.setOnClickListener(this);
		
		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText(cn.DorteMex.android.R.string.how_car_years);
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only the top-left button is handled; every click, handled or not, is then reported to
		// Sensors Data.
		switch (v.getId()) {
		case R.id.btn_top_left:
			this.finish();
			overridePendingTransition(NOT_ANIMATION, ANIMATION_DOWN);
			break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
