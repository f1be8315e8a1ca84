/*
 * Asks the server for the tyre specifications of the car given in the "car" extra and shows one
 * button per specification. A tap on a button hands that text back to the caller as "xh" with
 * result code 100. The request sends the car's vehicle ID as ProductID to "/Car/GetTires". The
 * reply's "Tires" object has a "Value" string whose entries are split on ';'. A missing car or a
 * failed request shows the tyre_type_not_found text instead.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择轮胎型号
 */
@Deprecated
public class ChooseTyreTypeXZActivity extends BaseActivity implements
		View.OnClickListener {

	private String ProductID = null;
	private TextView choose_tyre_type_des;
	private LinearLayout car_tyre_types_container;
	private List<String> typeList = new ArrayList<String>();
	private PriviRaDetailModel carModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.tyre_typexz);
		super.onCreate(savedInstanceState);
		carModel = (PriviRaDetailModel) getIntent().getSerializableExtra(
				"car");
		initHead();
		choose_tyre_type_des = (TextView) findViewById(R.id.tv_choose_car_tyre_type_des);
		car_tyre_types_container = (LinearLayout) findViewById(R.id.ll_containers);
		// With no car there is no ProductID, so no request is made and only the message is shown.
		if (carModel != null) {
			ProductID = carModel.getVehicleID();
			getTyreTypeByProductID(ProductID);
		} else {
			this.choose_tyre_type_des.setText(getResources().getString(
					R.string.tyre_type_not_found));
		}
	}

	private void getTyreTypeByProductID(String ProductID) {
		XGGnetTask mTaskCarTyreType = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("ProductID", ProductID);
		// The finish listener is registered below, before start() runs the task, so the reply is
		// not missed.
		mTaskCarTyreType.request(params, "/Car/GetTires");
		mTaskCarTyreType.setShowDialog(true);
		mTaskCarTyreType
				.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

					@Override
					public void onTaskFinish(Response taskResult) {

						if (taskResult != null) {
							if (taskResult.isSuccess()) {
								// Clearing first keeps a repeated reply from adding to the entries
								// of an earlier one.
								typeList.clear();
								JSONObject obj = taskResult
										.getJSONObject("Tires");
								if (obj != null) {
									try {
										// For example, "A;B" gives two entries. String.split drops
										// trailing empty pieces, so "A;B;" also gives two, ""
										// gives a single empty entry and ";" gives none.
										String[] models = obj.getString(
												"Value").split(";");
										for (int i = 0; i < models.length; i++) {
											typeList.add(models[i]);
										}
										// An empty value, or one made only of separators, adds the
										// not-found text to typeList instead of drawing buttons.
										if (typeList.isEmpty()
												|| (models.length == 1 && models[0].equals(""))) {
											typeList.add(getResources()
													.getString(
															R.string.tyre_type_not_found));
										} else {
											setViewInfo();
										}
									} catch (JSONException e) {
										// A reply without a "Value" string is only logged, so the
										// screen keeps what it showed before.
										LogUtil.error(e.getMessage(), e);
									}
								}
							} else {
								choose_tyre_type_des.setText(getResources()
										.getString(R.string.tyre_type_not_found));
							}
						}
					}
				});
		mTaskCarTyreType.start();
	}

	/**
	 * removeAllViews makes each call replace the earlier buttons instead of adding to them.
	 */
	private void setViewInfo() {
		car_tyre_types_container.removeAllViews();
		if (typeList.size() > 0) {
			for (int i = 0; i < typeList.size(); i++) {
				LinearLayout.LayoutParams typeButtonParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Button btn = new Button(this);
				btn.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
				btn.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
				btn.setLayoutParams(typeButtonParams);
				btn.setGravity(Gravity.CENTER);
				btn.setTextColor(getResources().getColor(
						R.color.car_name_lack));
				btn.setText(typeList.get(i));
				btn.setBackgroundResource(R.drawable.item_information_selector);
				// The listener keeps a reference to the button it is attached to, so a tap reads
				// back that button's own specification text.
				setButtonClick(btn);
				car_tyre_types_container.addView(btn);
			}
		}else {
			Intent intent = new Intent(this, TireUI.class);
			intent.putExtra("Car", carModel);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	private void setButtonClick(final Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String xh = (String) button.getText();
				Intent intent = new Intent(ChooseTyreTypeXZActivity.this,
						MyJaldaTiaActivity.class);
				intent.putExtra("xh", xh);
				// The caller gets "xh" in onActivityResult with result code 100; the class named
				// in this intent does not affect where the result goes.
				setResult(100, intent);
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

	}

	/**
	 * The back button is looked up again from the layout here, and the tyre title view is used
	 * instead of the centre title.
	 */
	private void initHead() {
		top_left_button = (ImageView) findViewById(R.id.btn_top_left);
		top_tyre_text.setVisibility(View.VISIBLE);
		top_tyre_text.setText(R.string.tyre_type_choose);
		top_left_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		default:
			break;
		}
	}
}
