/*
 * Shows the delivery status of one order as two linked lists: one names each delivery, the other
 * shows the entries of the selected delivery. The order's PKID from the intent is posted as
 * orderID to the delivery endpoint. onTaskFinish fills both adapters and shows delivery 0 first,
 * and item clicks switch the entries to the tapped delivery. A response code of 2 shows the
 * empty-state views instead, and any other failure shows a toast.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.WuLiuInfoAdapter;
import cn.DorteMex.Activity.Adapter.WuLiuTitleAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiu;
import cn.DorteMex.domain.WuLiuList;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 物流状态
 */
public class WuLiuStatusActivity extends BaseActivity implements
		OnClickListener, XGGnetTask.OnTaskFinishListener {
	private ListView wuliu_list, wuliu_info;
	private WuLiuTitleAdapter adapter;
	private WuLiuInfoAdapter adapterInfo;
	private String PKID;
	/**
	 * Deliveries from the last successful response; null until it arrives.
	 */
	private List<WuLiuList> mWuLs;
	private LinearLayout zanwu_layout;
	private TextView zanwu_1, zanwu_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.wuliustatus);
		super.onCreate(savedInstanceState);

		initHead();
		iniView();
	}

	/** 初始化头部控件 */
	private void initHead() {
		top_left_button.setOnClickListener(this);// 返回
		top_center_text.setText(R.string.wuliu_sta);// 标题
	}

	private void iniView() {
		PKID = getIntent().getStringExtra("PKID");
		zanwu_1 = (TextView) findViewById(R.id.zanwu_1);
		zanwu_2 = (TextView) findViewById(R.id.zanwu_2);
		zanwu_layout = (LinearLayout) findViewById(R.id.zanwu_layout);

		wuliu_list = (ListView) findViewById(R.id.wuliu_list);
		adapter = new WuLiuTitleAdapter(this);
		// Highlights the first title from the start, matching onTaskFinish, which shows delivery
		// 0's entries first.
		adapter.setSelectItem(0);
		wuliu_list.setAdapter(adapter);

		wuliu_info = (ListView) findViewById(R.id.wuliu_info);
		adapterInfo = new WuLiuInfoAdapter(this);
		wuliu_info.setAdapter(adapterInfo);

		wuliu_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both adapters are refreshed after the entries and the selection change, so the
				// highlight and the shown entries move together.
				List<WuLiu> mInfo = getWuLiuInfo(mWuLs, position);
				LogUtil.log("点击position:" + position + "---相应的数据:" + mInfo);
				adapterInfo.addList(mInfo);
				adapter.setSelectItem(position);
				adapter.notifyDataSetChanged();
				adapterInfo.notifyDataSetChanged();
			}
		});

		getdata(PKID);
	}

	/**
	 * Returns the WuLiu entries of the delivery at position, or null when position is outside the
	 * list. With three deliveries, 1 gives the second delivery's entries and 5 gives null.
	 */
	private List<WuLiu> getWuLiuInfo(List<WuLiuList> mWuls, int position) {
		List<WuLiu> mInfo = null;
		for (int i = 0; i < mWuls.size(); i++) {
			if (i == position) {
				WuLiuList wL = mWuls.get(i);
				mInfo = wL.getWlList();
				break;
			}
		}
		return mInfo;
	}

	/**
	 * 网络请求
	 * */
	private void getdata(String pKID2) {
		XGGnetTask task = new XGGnetTask(WuLiuStatusActivity.this);
		// The task shows a progress indicator and calls onTaskFinish on this activity when it is
		// done.
		task.setRequest(setParams(pKID2), "/order/GetDeliveryByOrderID");
		task.setShowProgress(true);
		task.setOnTaskFinishListener(this);
		task.start();
	}

	/**
	 * 上传的参数
	 * */
	private AjaxParams setParams(String PKID2) {
		AjaxParams params = new AjaxParams();
		params.put("orderID", PKID2);
		return params;
	}

	/*
	 * 网络请求回调
	 * */
	@Override
	public void onTaskFinish(Response result) {
		// A null result is ignored, which leaves the screen as it is.
		if (result != null) {
			if (result.isSuccess()) {
				mWuLs = (ArrayList<WuLiuList>) result.getList("DeliveryList",
						new WuLiuList());
				LogUtil.log("物流返回的信息:" + mWuLs + "---数量:" + mWuLs.size());
				if (mWuLs != null) {
					adapter.addList(mWuLs);
					adapter.notifyDataSetChanged();
					adapterInfo.addList(getWuLiuInfo(mWuLs, 0));
					adapterInfo.notifyDataSetChanged();
				}
			} else {
				// Code 2 reveals the empty-state views; any other failure only shows a toast.
				if (result.getCode() == 2) {
					zanwu_1.setVisibility(View.VISIBLE);
					zanwu_2.setVisibility(View.VISIBLE);
					zanwu_layout.setVisibility(View.VISIBLE);
				} else
					Toast.makeText(WuLiuStatusActivity.this, "您的订单有误，请重试！",
							Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the header back button is handled.
		switch (v.getId()) {
		case R.id.btn_top_left:// 返回
			this.finish();
			break;
		}
	}

	@Override
	public void finish() {
		// Every close through finish, including the back button above, plays the right-slide
		// animation.
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
