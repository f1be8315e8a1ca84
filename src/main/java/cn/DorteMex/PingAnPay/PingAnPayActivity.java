/*
 * Hosts the bank-card payment pages. It requires an orderid extra, places BankCardListFragment in
 * the container, and gives fragments access to its header views and a ProgressActivity that
 * switches between loading, content, empty and error views. Saved state and all key, touch and
 * motion dispatch go through the single mImpl built with this activity. A missing or empty orderid
 * shows a toast and ends the activity before any page is added.
 */
package cn.DorteMex.PingAnPay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.view.ProgressActivity;

import com.fragmentmaster.app.Request;
import com.fragmentmaster.app.i;
import com.fragmentmaster.app.j;
import com.fragmentmaster.app.k;

public class PingAnPayActivity extends BaseActivity implements i {
	private final k mImpl = new k(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.mImpl.b(outState);
	}

	private ProgressActivity progressActivity;

	public void showContent() {
		progressActivity.showContent();
	}

	public void showEmpty(int id, String title, String des) {
		progressActivity.showEmpty(getResources().getDrawable(id), title, des);
	}

	public ProgressActivity getProgressActivity() {
		return progressActivity;
	}

	public void showLoading() {
		progressActivity.showLoading();
	}

	public LinearLayout getRightLayoutId() {
		return top_right_layout;
	}

	public TextView getCenterTextView() {
		return top_center_text;
	}

	public TextView getRightTextView() {
		return top_right_center_text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate. initHead uses the inherited header views, so
		// it must come after super.onCreate.
		setContentView(R.layout.pinganpay);
		super.onCreate(savedInstanceState);
		mImpl.a(savedInstanceState);
		initHead();
		progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
		String orderid = getIntent().getStringExtra("orderid");
		if (orderid == null || orderid.isEmpty()) {
			showToast("支付异常！请更新版本或联系客服！");
			// finish() does not return from this method, so return here to skip pushing the
			// first fragment when orderid is missing.
			finish();
			return;
		}
		getFragmentMaster().a(R.id.panpay_container,
				new Request(BankCardListFragment.class).a("orderid", orderid), true);

	}

	private void initHead() {
		top_right_layout.setVisibility(View.VISIBLE);
		top_right_center_text.setVisibility(View.VISIBLE);
		top_right_center_text.setText("编辑");
		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText("选择银行卡");

		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list page, matched by its toString, or an empty stack finishes the activity.
				// Any other page only has its own finish called.
				j fragmentPage = getFragmentMaster().e();
				if (fragmentPage != null) {
					Logger.log(fragmentPage.toString());
					if ("BankCardListFragment".equals(fragmentPage.toString())) {
						finish();
					} else {
						fragmentPage.finish();
					}
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public com.fragmentmaster.app.e getFragmentMaster() {
		return this.mImpl.a();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Each dispatch override hands the event to mImpl in place of the default dispatch and
		// returns its result.
		return mImpl.a(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return mImpl.b(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return mImpl.a(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return mImpl.b(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return mImpl.c(event);
	}

}
