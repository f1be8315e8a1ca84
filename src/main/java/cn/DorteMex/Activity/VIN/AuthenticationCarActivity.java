/*
 * Presents a pull-to-refresh list from which the user chooses the car model matching the VIN
 * quoted in the prompt. After the layout and base setup, initHead makes the header back button
 * finish the activity and sets the title. initView then binds the prompt, the refresh callback and
 * an AuthenticationCarAdapter built from this activity. A refresh or a row tap just pops a brief
 * message via showAppMsg.
 */
package cn.DorteMex.Activity.VIN;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.AuthenticationCarAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationCarActivity extends BaseActivity implements
		View.OnClickListener,
		AdapterView.OnItemClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView comes before super.onCreate, and initHead and initView follow both, once
		// the layout's views exist.
		setContentView(R.layout.activity_authenticationcar);
		super.onCreate(savedInstanceState);
		initHead();
		initView();
	}

	private PullRefreshLayout layout;
	private TextView authenticationcar_text;
	private XGGListView authenticationcar_list;
	private AuthenticationCarAdapter authenticationCarAdapter;
	private List<PriviRaDetailModel> listCar;

	private void initHead() {
		// The header views come from BaseActivity, and this activity is registered as their click
		// listener.
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.authentication_head1);
		top_center_text.setVisibility(View.VISIBLE);
	}

	private void initView() {
		authenticationcar_text = (TextView) findViewById(R.id.authenticationcar_text);
		authenticationcar_text.setText("请选择跟您的VIN码（"+"1G1BL52P7TR115520）匹配的车型并进行认证");
		layout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				showAppMsg("你触发了刷新");
			}
		});
		authenticationcar_list = (XGGListView) findViewById(R.id.authenticationcar_list);
		listCar = new ArrayList<PriviRaDetailModel>();
		authenticationCarAdapter = new AuthenticationCarAdapter(this);
		authenticationcar_list.setAdapter(authenticationCarAdapter);
		authenticationcar_list.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no default branch, a click from any id other than btn_top_left is ignored.
		switch (v.getId()) {

		case R.id.btn_top_left: {
			finish();
			break;
		}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		showAppMsg("单击事件");
	}
}
