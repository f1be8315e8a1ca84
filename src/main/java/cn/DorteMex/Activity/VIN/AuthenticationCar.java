/*
 * Shows a pull-to-refresh list where the user picks the car model that matches a VIN shown in the
 * prompt above it. After the layout and base setup, the header back button and title are wired,
 * then the prompt text, refresh callback and list adapter are bound. The back button closes the
 * screen; pulling to refresh or tapping a row only shows a short message through showAppMsg.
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

public class AuthenticationCar extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and initHead and initView run only after both,
		// so they work on views of this layout.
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
		// top_left_button and top_center_text are inherited from BaseActivity; the activity itself
		// is the listener and onClick dispatches on the view id.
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
		listCar = new ArrayList<>();
		authenticationCarAdapter = new AuthenticationCarAdapter(this);
		authenticationcar_list.setAdapter(authenticationCarAdapter);
		authenticationcar_list.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the left header button does anything; any other id takes the empty default branch.
		case R.id.btn_top_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
							long id) {
		showAppMsg("单击事件");
	}
}
